package com.weldazo.cif.service;

import com.weldazo.cif.bo.USBConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.ui.ConfigureUSBScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This class process the requests for configuring the Configure USB screen
 */
public class USBConfigHandler
{
	/**
	 * To perform the configuration
	 *
	 * @param eventName
	 * @param info
	 */
	public void handleConfiguration(String eventName, Object info)
	{
		// Handles events from the Configure USB screen and shows the UT's USB mode in its combo
		// box.
		String utName = "";

		/** To store the function name*/
		String functionName = "";

		/** To keep track of the mode */
		String mode = "";

		/** To store the value */
		String value = "";

		/**
		 * To store the name of the error code
		 */
		String errorCode = "";

		/** To store the UTResponse object */
		UTResponse utResponse = null;

		/** To store the USB configuration */
		USBConfig usbConfig = null;

		/** To store the ConfigProcessor*/
		ConfigProcessor configProcessor = null;

		//The variable to store the instance of the LogController
		LogController m_LogController = null;

		try
		{
			// An IOException leaves the logger null. It is not used afterwards in this method.
			m_LogController = LogController.getLogController();
		}
		catch (IOException ioe)
		{
		}

		// Any null in the security manager, session or UT name chain causes a NullPointerException
		// here, before any error handling.
		utName = getCurrentUTName();

		//Mapping object is instantiated
		Mapping mapping = Mapping.getInstance();

		//Obtain the function name for the specified type of event
		functionName = (String) mapping.get(eventName);

		// The event name is mapped to a function name, and an unmapped event gives null.
		configProcessor = new ConfigProcessor(utName, functionName);

		try
		{
			//The configuration is performed
			utResponse = configProcessor.processConfiguration(info);

			//Checking for errors
			if (utResponse.hasErrors())
			{
				errorCode = (String) utResponse.getError();

				//The error message is displayed
				ErrorMessageDisplayer.displayMessage(errorCode);
			}
			//If no errors, set the display accordingly
			else if (utResponse.getResponse() instanceof USBConfig)
			{
				//The USB configuration object is obtained
				usbConfig = (USBConfig) utResponse.getResponse();

				//The mode is obtained
				mode = usbConfig.getMode();

				// The UT's mode value is looked up as a key in the properties file to get the text
				// shown in the combo box.
				value = DataFetcher.getValue("com/weldazo/cif/resource/usbmodes.properties", mode);

				//Combo box is set accordingly
				ConfigureUSBScreen.s_ModeComboBox.setSelectedItem(value);
			}
		}
		catch (UTStateFatalException ufe)
		{
			MessageHandler.displayMessage(ufe.getMessage());
		}
		catch (TimeOutException toe)
		{
			MessageHandler.displayMessage(toe.getMessage());
		}
		catch (ConnectionException ce)
		{
			MessageHandler.displayMessage(ce.getMessage());
		}
		catch (FileNotFoundException fnfe)
		{
			// A missing properties file is reported with the file name as an extra message
			// argument.
			MessageHandler.displayMessage(fnfe.getMessage(), "usbmodes.properties");
		}
		catch (ClassNotFoundException cnfe)
		{
			MessageHandler.displayMessage(cnfe.getMessage());
		}
		catch (BusinessException be)
		{
			MessageHandler.displayMessage(be.getMessage());
		}
	}

	//Gets the name of the current UT
	private String getCurrentUTName()
	{
		// Uses the fully qualified name so it does not clash with java.lang.SecurityManager.
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		return sessionInfo.getUTName();
	}
}
