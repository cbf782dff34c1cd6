/*
 * Reads and writes the WiFi white list through WIFIRequestProcessor under the function name
 * "ITWLANF", sending null to read and a WhiteListSetting to write. Error responses store their
 * code in errorCode and are shown through ErrorMessageDisplayer. Checked exceptions are mapped to
 * fixed message codes instead of being rethrown.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.WhiteListSetting;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;

/**
 * This class will act as an interface b/w the clients and the
 * business logic implementation which is responsible for performing WiFi WhiteList
 * Configuration releated task.
 */

public class WhiteListHandler {

	/**
	 * Set only on a successful read and never cleared, so a failed getCurrentSetting returns the
	 * previous result, or null before any success.
	 */
	public WhiteListSetting m_currentSettings;

	public WIFIRequestProcessor configProcessor = null;

	/**
	 * Holds the last error code from a response and is not reset on success.
	 */
	public String errorCode;

	public WhiteListSetting getCurrentSetting() {

		String functionName = "ITWLANF";
		configProcessor = new WIFIRequestProcessor();

		try {
			// Traces the call to standard output before the request is sent.
			System.out.println("In the WhiteListHandler" + functionName);

			UTResponse utResponse = configProcessor.process(functionName, null);

			if (utResponse.hasErrors()) {
				errorCode = (String) utResponse.getError();
				ErrorMessageDisplayer.displayMessage(errorCode);
			} else {
				m_currentSettings = (WhiteListSetting) utResponse.getResponse();
			}
		} catch (UTStateFatalException ut) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (TimeOutException toe) {
			MessageHandler.displayMessage("MMI_9012");
		} catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		} catch (ClassNotFoundException cnf) {
			MessageHandler.displayMessage("MMI_9002");
		} catch (BusinessException be) {
			MessageHandler.displayMessage("CIF_0017");
		}

		return m_currentSettings;
	}

	/**
	 * Returns true only when the response reports no errors. An error response or any caught
	 * exception yields false after its message is shown.
	 */
	public boolean setNewSetting(WhiteListSetting l_newSetting) {

		String functionName = "ITWLANF";
		boolean bRet = false;

		configProcessor = new WIFIRequestProcessor();

		try {
			System.out.println("In the WhiteListHandler save method"
					+ functionName);

			UTResponse utResponse = configProcessor.process(functionName,
					l_newSetting);

			if (utResponse.hasErrors()) {
				bRet = false;
				errorCode = (String) utResponse.getError();
				ErrorMessageDisplayer.displayMessage(errorCode);
			} else {
				bRet = true;
			}
		} catch (UTStateFatalException ut) {
			bRet = false;
			MessageHandler.displayMessage("MMI_9011");
		} catch (TimeOutException toe) {
			bRet = false;
			MessageHandler.displayMessage("MMI_9012");
		} catch (ConnectionException ce) {
			bRet = false;
			MessageHandler.displayMessage("MMI_9004");
		} catch (ClassNotFoundException cnf) {
			bRet = false;
			MessageHandler.displayMessage("MMI_9002");
		} catch (BusinessException be) {
			bRet = false;
			MessageHandler.displayMessage("CIF_0016");
		}
		
		return bRet;

	}
}
