package com.weldazo.update.service;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.log.service.LogController;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.UpdateCheckInfo;
import com.weldazo.update.bo.UpdateVersionInfo;
import com.weldazo.update.service.connection.Connection;
import com.weldazo.update.ui.MessageConstants;
import com.weldazo.update.ui.UpdateCheckScreen;
import com.weldazo.update.ui.UpdateConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.xml.rpc.ServiceException;

/**
* This class : send request to server and
* 				get response in the form of xml 
*/
public class UpdateConnectionHandler {
	/**
	 * progressbar dialog shown while connecting to server
	 */
	UpdateDialog updateDialog;
	/**
	 * response xml from server
	 */
	String updates = "";
	
	/**
	 * xml sent to server from this class
	 */
	String strInputXMLString= "";
	
	LogController m_logController;
	/**
	 * Cleared by the worker thread when the server call throws; read once the modal dialog closes.
	 */
	boolean bConnectionStatus=true;
	
	/**
	 * method to connect to server for available updates
	 * progressbar dialog will be displayed to show the work in background
	 * @param UpdChkInfo
	 * @return list of available update versions
	 * @throws RemoteException
	 * @throws ServiceException
	 */
	public List getUpdateInfo(UpdateCheckInfo UpdChkInfo)throws RemoteException, ServiceException {
		
			MessageConstants messageConstants=MessageConstants.getInstance();
		try {
			m_logController=LogController.getLogController();
		} catch (IOException e1) {
		}
			
			List updateInfoList = new ArrayList();
			// Must be set before the dialog is built, because the dialog's worker thread sends
			// this string to the server.
			strInputXMLString = new UpdateConnectionHandlerHelper().getCurrentVersions(UpdChkInfo);
			
			// If the logger failed to initialise above, m_logController is null here and this call
			// throws.
			m_logController.addLogMsg("event", "info", "Update Functinality ::xml client request  ::"+strInputXMLString);
			
			/**
			 * display progressbar dialog
			 */ 
		    updateDialog = new UpdateDialog(this);
			// Constructing UpdateDialog blocks until the modal dialog is disposed, so by this
			// point the worker thread has already filled in updates or cleared bConnectionStatus.
			try{ 
			if (updates==null||updates.equalsIgnoreCase("")||!bConnectionStatus){
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
						messageConstants.getMapValue("msgConnectionFailed"),
				  							  messageConstants.getMapValue("msgMessage"),
												JOptionPane.INFORMATION_MESSAGE,
												new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
				UpdateCheckScreen.m_strStatusValue = messageConstants.getMapValue("mssgStatusConnectionFail");
				UpdateCheckScreen.m_lblStatusValue.setText(UpdateCheckScreen.m_strStatusValue);
				System.out.println("papapapappapapap");
				return updateInfoList;
			}
			// Writes the raw response to SERVER_XML; any exception while writing is swallowed and
			// parsing continues.
			FileOutputStream		objFile = new FileOutputStream(new File(UpdateConstants.SERVER_XML));	
			objFile.write(updates.getBytes());
			objFile.close(); 
			}catch (Exception e){}
			
			updateInfoList = new ResponseParser().parseResponse(updates);
			
			/**
			 * Replace all TT, TT1, TT2... component names with TT.
			 */
			for(int i =0; i<updateInfoList.size(); i++){
				UpdateVersionInfo updateVersionInfo = (UpdateVersionInfo)updateInfoList.get(i); 
				// Folds every component whose name starts with "TT" into the single name "TT", so
				// those entries all match the same current component.
				if(updateVersionInfo.getComponentName().startsWith("TT"))
					updateVersionInfo.setComponentName("TT");
			}
			return updateInfoList;
	}
		
	/**
	 * display progress bar
	 */
	static class UpdateDialog extends JDialog implements Runnable{
		// for displaying progress bar
		JProgressBar progressbar;
		MessageConstants messageConstants;
		UpdateConnectionHandler connectionHandler;
		
		/**
		 * constructor call from UpdateConnectionHandler
		 * @param handler
		 */
		public UpdateDialog(UpdateConnectionHandler handler){
			// Modal on the launch pad frame, so setVisible below blocks the calling thread until
			// dispose.
			super(LaunchPad.getLaunchPadFrame(), true);
			connectionHandler = handler;
			this.messageConstants = MessageConstants.getInstance();
			MessageConstants messageConstants=MessageConstants.getInstance();
			/**
			 * set title for progressbar dialog
			 */
			setTitle(messageConstants.getMapValue("titleConnection"));
			getContentPane().setLayout(null);
			
			Toolkit toolkit = null;
			Dimension dimension = null;
			toolkit = Toolkit.getDefaultToolkit();
			dimension = toolkit.getScreenSize();
			int nScreenHeight = (int) dimension.getHeight();
			int nScreenWidth = (int) dimension.getWidth();
			int nFrameHeight = getHeight();
			int nFrameWidth = getWidth();
			// getHeight and getWidth are still zero before setSize, so the position is based only
			// on the screen size and shifted 110 pixels left.
			setLocation((nScreenWidth - nFrameWidth) / 2-110,
					(nScreenHeight - nFrameHeight) / 2);
			
			JPanel panel = new JPanel(new FlowLayout());
			panel.setBounds(0, 0, 220, 90);
			
			progressbar = new JProgressBar(0, 100);
			progressbar.setValue(50);
			progressbar.setStringPainted(true);
			JPanel progressbarPanel= new JPanel(new BorderLayout());
			progressbarPanel.add(progressbar);
			panel.add(progressbarPanel);
			
			JLabel label= new JLabel(messageConstants.getMapValue("lblConnection"),JLabel.LEFT);
			label.setFont(ConstantClass.T2FONT_BOLD);
			label.setBounds(0, 60, 220, 20);
			label.setForeground(Color.darkGray);
			panel.add(label);
			panel.setVisible(true);
			getContentPane().add(panel);
			setSize(220, 90);
			setResizable(false);
			// Closing the window does nothing (a JDialog takes no EXIT_ON_CLOSE); only the
			// worker's dispose ends the dialog.
			setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			// The worker starts and the dialog shows on the event thread, where the worker's dispose
			// runs only once the modal dialog is up; setVisible blocks until that dispose.
			Thread t = new Thread(this);
			t.setPriority(Thread.MIN_PRIORITY);
			Runnable show = () -> { t.start(); setVisible(true); };
			if (SwingUtilities.isEventDispatchThread()) show.run();
			else try { SwingUtilities.invokeAndWait(show); } catch (Exception e) { e.printStackTrace(); }
			setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		}
		
		public void run(){
		
			System.out.println(" in the dialog request  ");
			Connection connection;
			Thread t=null;
			try{
			connection = new Connection();	
			connectionHandler.updates =  connection.getUpdates(connectionHandler.strInputXMLString);
			System.out.println("0000000000"+connectionHandler.updates);
			connectionHandler.m_logController.addLogMsg("event", "info", "Update Functinality ::xml server response ::"+connectionHandler.updates);
			
			}catch(Exception e){
				connectionHandler.m_logController.addLogMsg("event", "info", "Update Functinality ::Failed to connect to server.....");	
				connectionHandler.bConnectionStatus=false;
				// Disposing without storing a response leaves updates empty and bConnectionStatus
				// false, which makes the caller show the connection-failed message.
				dispose();
				return;
			}
			
			// Progress values are fixed steps with one-second pauses and do not track the actual
			// transfer.
			progressbar.setValue(80);
			try{
			Thread.sleep(1000);
			}catch(InterruptedException ie){
				ie.printStackTrace();
			}
			progressbar.setValue(100);
				try{
					Thread.sleep(1000);
				}
				catch(InterruptedException ie){
					ie.printStackTrace();
				}
			dispose();
		}
	}
}//End of UpdateConnectionHandler class
