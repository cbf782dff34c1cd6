package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.ui.LaunchPad;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * This class gets the called when Pairing Request
 * configuration has to be done of the UT
 * 
 */
public class PairingRequestConfigHandler {
	
	public PairingRequestConfigHandler() {
		
	}// End of PairingRequestConfigHandler() 

	/**
	 * This method will be called when configuration should be made
	 */
	public void handleConfiguration(String eventName, Object info) {

		// Resultant function to be executed
		String functionName = "";

		// Name of the current UT
		String utName = "";

		// Error code returned by the UT
		String errorCode = "";

		// Keeps the reference to mapping object
		Mapping mapping = null;

		// Reference to config processor object
		ConfigProcessor configProcessor = null;

		UTResponse utResponse = null;

		String message = "";

		String message1 = "";

		LogController m_LogController = null;

		Map screenMap = null;

		// The instance is discarded; only the static getScreenElements is used below.
		new ScreenResourceManager();

		try {
			// Dialog text is read from the screen resources; if that file is missing, fixed
			// English texts are used instead.
			screenMap = ScreenResourceManager.getScreenElements("PairingRequestScreen");
			// message2 becomes the dialog body and message3 becomes its title.
			message = (String) screenMap.get("message2");
			message1 = (String) screenMap.get("message3");

		} catch (FileNotFoundException fnfe) {
			message = "Pairing procedure successfully completed";
			message1 = "Pairing Success";

		}

		try {
			// Logger lookup failures are ignored; the logger is not used afterwards.
			m_LogController = LogController.getLogController();
		} catch (IOException e) {
			// Do nothing
		}

		// Needs an active session; the UT name and the event mapping select the function that
		// ConfigProcessor runs.
		utName = this.getCurrentUTName();
		mapping = Mapping.getInstance();
		functionName = (String) mapping.get(eventName);

		configProcessor = new ConfigProcessor(utName, functionName);
		try {

			utResponse = configProcessor.processConfiguration(info);
			// On a UT error no success dialog is shown, only the mapped error message.
			if (utResponse.hasErrors()) {

				errorCode = (String) utResponse.getError();
				ErrorMessageDisplayer.displayMessage(errorCode);
			} else {

				// The native look and feel applies only while the success dialog is open, and the
				// old one is restored after the dialog closes.
				LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
				setNativeLookAndFeel();
				// The icon path is resolved as a file path relative to the working directory, not
				// as a classpath resource.
				JOptionPane.showMessageDialog(
						LaunchPad.getLaunchPadFrame(), message, message1,
						JOptionPane.INFORMATION_MESSAGE,
						new ImageIcon(
								"com/weldazo/startup/resource/images/Info.gif"));
				setLookAndFeel(oldLookAndFeel);

			}

		} catch (UTStateFatalException ufe) {
			MessageHandler.displayMessage(ufe.getMessage());
		} catch (TimeOutException toe) {
			MessageHandler.displayMessage(toe.getMessage());
		} catch (ConnectionException ce) {
			MessageHandler.displayMessage(ce.getMessage());

		} catch (java.lang.ClassNotFoundException cnfe) {
			MessageHandler.displayMessage(cnfe.getMessage());
		} catch (BusinessException be) {
			// Do nothing
		}

	}// End of handleConfiguration()

	/**
	 * Get the Current UtName during configuration
	 */
	private String getCurrentUTName() {
		
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager
				.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		return sessionInfo.getUTName();
	}// End of getCurrentUTName()

	/**
	 * Set the original Look and Feel
	 * 
	 * @param laf
	 */
	private void setLookAndFeel(LookAndFeel laf) {
		
		try {
			UIManager.setLookAndFeel(laf);
		} catch (Exception e) {
			//Do Nothing
		}
	}// End of setLookAndFeel()

	/**
	 * Set the Native Look and Feel
	 */
	private void setNativeLookAndFeel() {

		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

		} catch (Exception e) {
			//Do Nothing
		}

	}// End of setNativeLookAndFeel()


}// End of PairingRequestConfigHandler()
