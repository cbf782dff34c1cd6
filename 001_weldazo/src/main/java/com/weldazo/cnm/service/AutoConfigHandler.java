package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.ErrorMessageDisplayer;
import com.weldazo.cnm.bo.IHDEFCNTInfo;
import com.weldazo.cnm.ui.AutoConnectScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.security.bo.SessionInfo;

/**
 * Responsible for handling the operations relating to the AutoConfig Screen.
 * 
 */
public class AutoConfigHandler {

	/**
	 * A reference to the PDPRequestProcessor
	 * 
	 * 
	 */
	private PDPRequestProcessor m_pdpRequestProcessor;

    private AutoConnectScreen m_autoConnectScreen;
	
	public AutoConfigHandler(AutoConnectScreen autoConnectScreen) {
        super();
        m_autoConnectScreen = autoConnectScreen;
    }

    /**
	 * Requests the auto context of the current UT and refreshes the
	 * AutoConfig Screen with it.
	 * 
	 * 
	 *  
	 */
	public void handleConfiguration() {

		String utName = "";

		String errorCode = "";

		// A new processor is created on every call, so no request state carries over between
		// refreshes.
		m_pdpRequestProcessor = new PDPRequestProcessor();

		// Read before the try block, so a failure to obtain the session name is not caught by the
		// handlers below and reaches the caller.
		utName = getCurrentUTName();
		try {
			/*
			 * Uses the PDPRequestprocessor to process the request. This is not
			 * done in a worker thread.
			 */
			UTResponse utResponse = m_pdpRequestProcessor.processRequest(
					utName, "UTAutoContext");

			/*
			 * If the response has any errors, then call the method
			 * displayMessage of ErrorMessageDisplayer class to display the
			 * error.Else refresh the Auto Connect Screen with the response.
			 */
			if (utResponse.hasErrors()) {

				// The error object is cast to String, so any other error type throws
				// ClassCastException here.
				errorCode = (String) utResponse
						.getError();
				ErrorMessageDisplayer.displayMessage(errorCode);
			} else {
				// A successful response that is not IHDEFCNTInfo still refreshes the screen, with
				// no argument.
				if (utResponse.getResponse() instanceof IHDEFCNTInfo) {
					IHDEFCNTInfo ihdefInfo = (IHDEFCNTInfo)  utResponse.getResponse();
					m_autoConnectScreen.refresh(ihdefInfo);
			}else {
				m_autoConnectScreen.refresh();
			}


			}
		} catch (UTStateFatalException ufe) {
			// Each failure type only shows its message; nothing is retried and the screen is left
			// unrefreshed.
			MessageHandler.displayMessage(ufe.getMessage());
		}

		catch (TimeOutException toe) {
			MessageHandler.displayMessage(toe.getMessage());

		}

		catch (ConnectionException ce) {
			MessageHandler.displayMessage(ce.getMessage());
		}

		catch (BusinessException be) {
			MessageHandler.displayMessage(be.getMessage());
		}

	}

	/**
	 * gets the current UT Name from SessionInfo object.
	 * 
	 * 
	 * @return String - The utName
	 */

	private String getCurrentUTName() {
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		return sessionInfo.getUTName();
	}

}
