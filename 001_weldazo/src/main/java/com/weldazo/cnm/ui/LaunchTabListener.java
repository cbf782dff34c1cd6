/*
 * Reacts to clicks on connection buttons by opening or closing the matching PDP connection on a
 * new worker thread, so the Swing event thread is not held during the slow connection calls. The
 * button's state string picks the action. When the calls raise a background or streaming request
 * exception, existing MMI connections are closed, the worker sleeps, and the open is retried once.
 * A public flag shared between the event thread and the worker lets only one worker run at a time,
 * and the worker's finally block restores the stop flag, the cursor and that guard.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.EthernetConfigHelper;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.exception.BackgroundPDPRequestException;
import com.weldazo.cnm.exception.PrimaryPDPRequiredException;
import com.weldazo.cnm.exception.StreamingPDPRequestException;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.cnm.service.DisplayPDPStatus;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class LaunchTabListener implements ActionListener {
	Map m_launchPadMap;
	/**
	 * Obtained once per listener when the object is built; every worker started by this listener
	 * shares it.
	 */
	ConnectionManager m_connectionManager = ConnectionManager.newInstance();
	LogController	 m_LogController  ;
	/**
	 * Set to true before the worker thread is started and reset to false in the worker's finally
	 * block, so clicks arriving while a request is in progress are only logged. It is public and
	 * not volatile, and is written from both the event thread and the worker.
	 */
	public boolean m_bDenyMultipleClicksOnConnIcon = false;
	/**
	 * Looked up during field initialisation, before the constructor body runs, so LaunchPad's menu
	 * zone has to be available when this listener is created.
	 */
	JMenuItem jMenuItem = LaunchPad.getMenuZone().
		getMenuItem("Close all satellite connections");
	LaunchTab m_launchTab;

	/**
	 * m_LogController is assigned after the screen elements load, so an IOException leaves both it
	 * and m_launchPadMap null while only MMI_9005 is shown.
	 */
	public LaunchTabListener(){
		try{
			new ScreenResourceManager();
			m_launchPadMap = ScreenResourceManager.getScreenElements("CNMMessages");
			m_LogController = LogController.getLogController();
		}catch(IOException ie){
			MessageHandler.displayMessage("MMI_9005");
		}
		
	}

	/**
	 * A new worker thread is built on every click, but it is started only when the click guard is
	 * clear; otherwise it is discarded and the click is just logged.
	 */
	public void actionPerformed (ActionEvent ae){
		// Stored in a field rather than a local, so the worker reads whatever LaunchTab was
		// fetched at the latest click.
		m_launchTab = LaunchTab.getLaunchTab();
		// The event source must be a ConnectionButton; any other source fails this cast on the
		// event thread before a worker is created.
		final ConnectionButton connButton = (ConnectionButton) ae.getSource();
		Thread t = new Thread(){
			public void run(){
				int connId = connButton.getConnId();
				// Connection details are keyed by the button's id, boxed as an Integer, in
				// LaunchTab's UI info.
				ConnectionInfo connectionInfo = LaunchTab.getUIInfo(new Integer(connId));
				try {

					String m_strIconState = connectionInfo.getButtonState();
					System.out.println("In LaunchTabListener, Icon state is "+ m_strIconState);
					// States "availableRole" or "available" open the connection and "activeRole"
					// or "active" close it; any other state skips both and only refreshes the
					// button panel.
					if(m_strIconState.equals("availableRole") ||m_strIconState.equals("available")){
						LaunchPad.getLaunchPadFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
						System.out.println("In LaunchTabListener, Icon state is Available, and clicked to open connection");
						System.out.println("In LaunchTabListener the terminal exit pointing status is "+
																					MapHandler.getIsExitPointingFlag());
						// Opening goes ahead only while the exit-pointing flag is true; otherwise
						// the click is only logged.
						if(MapHandler.getIsExitPointingFlag()){
							m_LogController.addLogMsg("event","info","User has clicked on a connection icon to opean a PDP context");
							boolean connSuccess = m_connectionManager.openConnection(connectionInfo);
							// LaunchTab is notified only on a true result; a false result just
							// logs.
							if(connSuccess){
								m_launchTab.notifyConnectionOpened(connId);
							}else{
								m_LogController.addLogMsg("event","info","Not highlighting the Data connection icon since failed to open the data connection");
							}
						}else{
							m_LogController.addLogMsg("event","info","User has clicked on a connection icon to opean a PDP context but the terminal is in Pointing mode, Please exit the pointing mode");
						}
					}else if(m_strIconState.equals("activeRole") ||m_strIconState.equals("active") ){
						System.out.println("In LaunchTabListener, Icon is active and clicked to close connection CONN ID "+connId);
						m_LogController.addLogMsg("event","info","User has clicked on a connection icon to close the PDP context");
						LaunchPad.getLaunchPadFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
						PDPContext pdpContext = (PDPContext) m_connectionManager.getMyPDPContexts().get(new Integer(connId));
						// When ConnectionManager holds no PDP context for this id, closeConnection
						// is not called and LaunchTab is told directly that the connection is
						// closed.
						if(pdpContext !=null){
							boolean connCloseSuccess = m_connectionManager.closeConnection(connId);
							if(!connCloseSuccess){
								m_LogController.addLogMsg("event","info","Not Un-highlighting the Data connection icon since failed to close the data connection");
							}
						}else{
							m_LogController.addLogMsg("event","info","The corresponding CID for this data connection icon is not available in LaunchPad active connections database ");
							m_launchTab.notifyConnectionClosed(connId);
						}
					}
					// Reached after the open or close attempt whether it returned true or false;
					// any exception caught below skips this refresh.
					LaunchTab.getLaunchTab().refreshButtonPanel();
				}catch (UTStateFatalException e){
					MessageHandler.displayMessage(e.getMessage());
				}catch (TimeOutException e) {
					MessageHandler.displayMessage(e.getMessage());
				}catch (ConnectionException e) {
					MessageHandler.displayMessage(e.getMessage());
				}catch(BackgroundPDPRequestException bpre) {
					String m_utName = SecurityManager.getSecurityManager().getSessionInfo().getUTName();
					if (m_utName.equalsIgnoreCase("AddValue") && 
							(EthernetConfigHelper.s_naddValueUtMode == 1)) {
						
						new AddValueIPModeConnectionRequestScreen();
					}
					else {
					try {
						LaunchPad.getLaunchPadFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
						m_LogController.addLogMsg("event","info","Existing connections will be closed in order to open the new Background connection");
						boolean closeSuccess = m_connectionManager.closeMMIConnections();
						if(!closeSuccess){
							m_LogController.addLogMsg("event","info","Failed to close the existing connections inorder to open a new connection");
							// Returning here still runs the outer finally block, so the cursor and
							// click guard are reset even though no retry happens.
							return;
						}	
						String strUTName = SecurityManager.getSecurityManager().getSessionInfo().getUTName();
						LaunchPad.getLaunchPadFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
						m_LogController.addLogMsg("event","info","Launchpad is waiting for 3 seconds to get the CGEV/free the Modem");
                        // The wait is 20000 ms for the "AddValue" UT and 3000 ms for any other; an
                        // interrupt cuts the sleep short and the retry goes ahead.
                        if(strUTName.equalsIgnoreCase("AddValue")) {
						    try { Thread.sleep(20000);
						    } catch (InterruptedException ie1){}                 
                        }
                        else {
                            try { Thread.sleep(3000);
                            } catch (InterruptedException ie1){}                 
                        }
						boolean connSuccess = m_connectionManager.openConnection(connectionInfo);
						if(connSuccess){
							m_launchTab.notifyConnectionOpened(connId);
						}
					}catch (UTStateFatalException utei){
						MessageHandler.displayMessage(utei.getMessage());
					}catch (TimeOutException tei) {
						MessageHandler.displayMessage(tei.getMessage());
					}catch (ConnectionException ie) {
						MessageHandler.displayMessage(ie.getMessage());
					}catch(BackgroundPDPRequestException eii) {
						JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
							(String)m_launchPadMap.get("closeFail_toOpenNewOne"));
					}catch(StreamingPDPRequestException ei) {
						JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
							(String)m_launchPadMap.get("closeFail_toOpenNewOne"));							
					}catch (BusinessException ei)   {
						MessageHandler.displayMessage(ei.getMessage());
					}
					} 
				}catch(StreamingPDPRequestException spre) {
					String m_utName = SecurityManager.getSecurityManager().getSessionInfo().getUTName();
					if (m_utName.equalsIgnoreCase("AddValue") &&
						(EthernetConfigHelper.s_naddValueUtMode == 1)) {

						new AddValueIPModeConnectionRequestScreen();							

					} else {
					try{
						// m_okFlag is read straight after construction, so the streaming
						// confirmation has to be settled inside the StartStreamingClass
						// constructor; false means nothing is closed and only the cancellation is
						// logged.
						StartStreamingClass strClass = new StartStreamingClass();
						if(strClass.m_okFlag){

							m_LogController.addLogMsg("event","info","Existing connections will be closed in order to open the new Streaming connection");
							boolean closeSuccess = m_connectionManager.closeMMIConnections();
							if(!closeSuccess){
								m_LogController.addLogMsg("event","info","Failed to close the existing connections inorder to open a new connection");
								return;
							}	
							// Set only after the existing connections closed successfully and
							// before the delayed retry; this listener never clears it.
							ConnectionManager.s_bPDPExitStreamingRequestFlag = true;
							String strUTName = SecurityManager.getSecurityManager().getSessionInfo().getUTName();
							LaunchPad.getLaunchPadFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
							m_LogController.addLogMsg("event","info","Launchpad is waiting for 3 seconds to get the CGEV/free the Modem");
                            if(strUTName.equalsIgnoreCase("AddValue")) {
							        try { Thread.sleep(20000);
							        } catch (InterruptedException ie1){}                 
                            }
                            else {
                                    try { Thread.sleep(3000);
                                    } catch (InterruptedException ie1){}                 
                            }
							boolean connSuccess = m_connectionManager.openConnection(connectionInfo);
							if(connSuccess){
								m_launchTab.notifyConnectionOpened(connId);
							}
						}else{
							m_LogController.addLogMsg("event","info","User cancelled the activation of new streaming connection");
						}
					}catch (UTStateFatalException ute){
						MessageHandler.displayMessage(ute.getMessage());
					}catch (TimeOutException te) {
						MessageHandler.displayMessage(te.getMessage());
					}catch (ConnectionException ce) {
						MessageHandler.displayMessage(ce.getMessage());
					}catch(BackgroundPDPRequestException eii) {
						JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
							(String)m_launchPadMap.get("closeFail_toOpenNewOne"));
					}catch(StreamingPDPRequestException ei) {
						JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
							(String)m_launchPadMap.get("closeFail_toOpenNewOne"));							
					}catch(BusinessException be) {
						MessageHandler.displayMessage(be.getMessage());
					}
					} 
				}catch(PrimaryPDPRequiredException ppre){
					MessageHandler.displayMessage("CNM_0569");
				}catch(BusinessException e){
					MessageHandler.displayMessage(e.getMessage());
				}finally{
					System.out.println("In LaunchTabListener: changing m_bDenyMultipleClicksOnConnIcon flag to false");
					DisplayPDPStatus.setStopFlag(false);
					LaunchPad.getLaunchPadFrame().setCursor(null);
					m_bDenyMultipleClicksOnConnIcon = false;
				}
			}
		};
		System.out.println("In LaunchTabListener: Context open status Flag is "+m_bDenyMultipleClicksOnConnIcon);
		// Checked and set on the event thread, so a second click handled while a worker is still
		// running sees the flag already true.
		if(!m_bDenyMultipleClicksOnConnIcon){
			// Set before start(), so the worker's finally block always resets it afterwards. If
			// start() threw, no finally block runs to reset it, so later clicks stay rejected.
			m_bDenyMultipleClicksOnConnIcon = true;
			try{
				t.start();
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			m_LogController.addLogMsg("event","info","LaunchPad is busy in Opening/closing the PDP connection, please wait.....");
			System.out.println("#########################################Opening PDP connection, Please wait...............");
		}
	}
}
