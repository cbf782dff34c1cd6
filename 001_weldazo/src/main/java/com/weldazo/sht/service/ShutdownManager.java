package com.weldazo.sht.service;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.log.service.LogController;
import com.weldazo.nativeresource.win.PEPIOWrapper;
import com.weldazo.pep.service.PEPInterfaceManager;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * This class handles shut down of Launchpad.
 * This invokes ApplicationHandler, SMSHandler, UserUpdator 
 * to handle unsent SMS, Close All connection in UT, Update session information.
*/
public class ShutdownManager {
    

    /** Represents ApplicationHandler Object */
    private ApplicationHandler m_appHandler;
    
    /** Represents SMSHandler Object */
    private SMSHandler m_smsHandler;
    
    /** Represents ShutdownMusic Object */
    private ShutdownMusic m_shutdownMusic;
    
    /** Represents LogController Object */
    private LogController m_logController;
    
    /** Represents Flag */
    private boolean m_bAllConnectionsClosed;

    /** Represents Map Object */
    private Map map;	
	public static boolean shutDownInitiated = false;	
	
    /**
     * It calls different classes to handle the shutdown of LaunchPad.
    */   
    
	public void shutDown() {
		// If the logger cannot be obtained, m_logController stays null and the log calls after
		// confirmation are skipped.
		try
		{
			m_logController = LogController.getLogController();
		}
		catch (IOException ioException)
		{
			// User is not informed.
		}
		try {
		   new ScreenResourceManager();
		   // If the resource file is missing, map stays null; the dialog then throws inside the
		   // try and confirmResult stays 0.
		   map = ScreenResourceManager.getScreenElements("shutdownMsg");
		}catch(FileNotFoundException ffe){
							ffe.printStackTrace();
		}
		
		// Starting at 0 means a failure to show the dialog counts as Yes and shutdown continues.
		int confirmResult = 0;
		try {
			ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
			LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
			// The confirmation uses the system look and feel, and the previous one is put back
			// afterwards.
			setNativeLookAndFeel();
			confirmResult = JOptionPane.showConfirmDialog(LaunchPad.getLaunchPadFrame(),
									(String) map.get("shutdown"),
				 					(String) map.get("confirmation"),
									JOptionPane.YES_NO_OPTION,
                              		JOptionPane.INFORMATION_MESSAGE,
                              		icon);
			// This is skipped if the dialog throws, leaving the system look and feel in place.
			setLookAndFeel(oldLookAndFeel);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// No or closing the dialog leaves the LaunchPad running.
		if(confirmResult == JOptionPane.YES_OPTION) {// yes clicked
			// Set before any cleanup, so other code can see a shutdown is under way.
			shutDownInitiated = true;
			if(m_logController != null) m_logController.addLogMsg("event","info","User requested to shut down the LaunchPad");			
			m_appHandler = new ApplicationHandler();	
			if(StartupManager.isConnectionAvailable()) {				
				if(m_logController != null) m_logController.addLogMsg("event","info","Shutting down LaunchPad..Checking for the active connections in UT");
				m_bAllConnectionsClosed = m_appHandler.showAvailableConnections();
			} else {
				// Without a UT connection there is nothing to close, so exit is allowed.
				m_bAllConnectionsClosed = true;
			}

			if(m_logController != null) m_logController.addLogMsg("event","info","Shutting down LaunchPad..Checking for the unsent text messages");
			
			m_smsHandler = new SMSHandler();
			m_smsHandler.exit();

			// Session info is saved whether or not the process exits afterwards.
			UserUpdator userUpdator = new UserUpdator();
			userUpdator.update();
			
			if(m_bAllConnectionsClosed) {
			   // Disable the TCP PEP spoofing if the UT supports it and the PEP module has no error
			   if(InterfaceManager.getInstance().getUTGeneral() != null)
			   {
				  // Spoofing is disabled only if the native library flag is clear, the UT reports
				  // PEP support, and the PEP module has no error.
				  if(!PEPIOWrapper.dllstatusflag) {
				  	boolean pepSupport = InterfaceManager.getInstance().getUTGeneral().isTCPPEPSupported();
				  	if(pepSupport) {
				  		PEPInterfaceManager pepIntf = PEPInterfaceManager.getInstance();
				      	if(!pepIntf.hasError()) {
				        	 if(m_logController != null) m_logController.addLogMsg("event", "info", "Shutting down LaunchPad..Disabling the TCP PEP spoofing");
				          	PEPInterfaceManager.getInstance().spoofing(PEPIOWrapper.DISABLE_SPOOFING);
				      	}
				    }
				  }
			   }
				
				// Exit happens only when all connections are closed; otherwise the frame is
				// minimized and the process keeps running.
				System.exit(0);
			} else { 
			  if(m_logController != null) m_logController.addLogMsg("event","info","User requested to shut down the LaunchPad but there are some active connections in UT");
			  if(m_logController != null) m_logController.addLogMsg("event","info","So, minimizing the LaunchPad screen.");
				
				LaunchPad.minimizeLaunchPadFrame();
			}
		}
	}


		public static void main(String args[]) {
			new ShutdownManager().shutDown();
		}
		
		private void setLookAndFeel(LookAndFeel lookAndFeel) {
			// Look-and-feel failures are ignored so they never block shutdown.
			try {
				UIManager.setLookAndFeel(lookAndFeel);
			} catch(Exception exc) {
			}
		}

		private void setNativeLookAndFeel() {
			try {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch(Exception exc) {
			}
		}
}
