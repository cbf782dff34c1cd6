/*
 * Handles the OK, Cancel and radio events of the CloseSatelliteConnections dialog. Each event
 * first reloads the label map and the log controller. On OK, it reads which radio button of the
 * dialog is selected, asks for confirmation, logs the request, and calls either
 * closeAllConnections or closeMMIConnections on ConnectionManager. A true result disables the
 * close-all menu item, and a service exception's message is shown as an error code. After a
 * confirmed request the dialog is disposed whatever the outcome, while Cancel disposes it
 * directly.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class CloseSatelliteConnListener implements ActionListener {

	private CloseSatelliteConnections m_satConn;
	
    private LogController m_logController;
	
	private Map m_bganLabelMap;
	
	JMenuItem jMenuItem = 
		LaunchPad.getMenuZone().getMenuItem("Close all satellite connections");
	
	ImageIcon icon = new ImageIcon(
    "com/weldazo/startup/resource/images/Alert.gif");
	
	public CloseSatelliteConnListener(CloseSatelliteConnections satconn) {
		
		m_satConn = satconn ;
		
	}
	
	public void actionPerformed(ActionEvent ae) {
		
		try
		{
			// The new instance is discarded; getScreenElements is called statically on the class.
			new ScreenResourceManager();
			m_bganLabelMap = 
				ScreenResourceManager.getScreenElements("BGanConnectionsPanel");
			m_logController = LogController.getLogController();
		} 
		catch (FileNotFoundException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		} 
		catch (IOException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}//catch
		
		// Radio clicks carry the commands allconn and myconn, which match neither branch, so for
		// those events only the reloading above takes effect.
		if (ae.getActionCommand().equals("ok"))
		{
			// The dialog's ButtonGroup, together with the all-connections button being selected by
			// default, means one of these two branches is normally taken.
			if (m_satConn.m_allDataConn.isSelected())
			{	
				   int choice = JOptionPane.showConfirmDialog(m_satConn, (String)m_bganLabelMap.get("closeAllConnections"),
                           (String)m_bganLabelMap.get("Closeconfirmation"), JOptionPane.YES_NO_OPTION, 
                           JOptionPane.INFORMATION_MESSAGE, icon);

				// Answering NO keeps the dialog open, so the user can pick again or cancel.
				if (choice == JOptionPane.YES_OPTION)
				{			
					try
					{
			            m_logController.addLogMsg("event", "info",
                        "User requested to close all the Data connections in UT");
						boolean closeSuccess = 
			               ConnectionManager.newInstance().closeAllConnections();
						
						if (closeSuccess)
						{
						jMenuItem.setEnabled(false);
						}
					}
					catch(UTStateFatalException e)
					{
						String errCode = e.getMessage();
						
						MessageHandler.displayMessage(errCode);
						
					}
					catch(TimeOutException e)
					{
						String errCode = e.getMessage();
						
						MessageHandler.displayMessage(errCode);
						
					}
					catch(ConnectionException e)
					{
						String errCode = e.getMessage();
						MessageHandler.displayMessage(errCode);
						
					}
					catch(BusinessException e)
					{
						String errCode = e.getMessage();
						
						MessageHandler.displayMessage(errCode);
					}
					
					// This runs alike after success, after a false result or after a caught
					// exception, closing the modal dialog.
					m_satConn.dispose();
				}//if
			}//if
			else if (m_satConn.m_myDataConn.isSelected())
			{							
				   int choice = JOptionPane.showConfirmDialog(m_satConn, (String)m_bganLabelMap.get("closeAllConnections"),
                           (String)m_bganLabelMap.get("Closeconfirmation"), JOptionPane.YES_NO_OPTION, 
                           JOptionPane.INFORMATION_MESSAGE, icon);

				
				if (choice == JOptionPane.YES_OPTION)
				{
					// In this branch the request is logged before the try block, whereas the
					// all-connections branch logs inside it.
					m_logController.addLogMsg("event", "info",
                    "User requested to close all the Data connections opened by this TE");
					try
					{
						boolean closeSuccess = 
			               ConnectionManager.newInstance().closeMMIConnections();

						if (closeSuccess)
						{
						jMenuItem.setEnabled(false);
						}
					}
					catch(UTStateFatalException e)
					{
						String errCode = e.getMessage();
						
						MessageHandler.displayMessage(errCode);
						
					}
					catch(TimeOutException e)
					{
						String errCode = e.getMessage();
						
						MessageHandler.displayMessage(errCode);
						
					}
					catch(ConnectionException e)
					{
						String errCode = e.getMessage();
						MessageHandler.displayMessage(errCode);
						
					}
					catch(BusinessException e)
					{
						String errCode = e.getMessage();
						
						MessageHandler.displayMessage(errCode);
					}
					
					m_satConn.dispose();
			
				}//if				
			}//else if
		}//if
		else if (ae.getActionCommand().equals("cancel"))
		{
			m_satConn.dispose();
		}//else if
	}
}
