/*
 * Reads or writes the NAT setting of the unit named in the current session. It turns an event name
 * into a function name through Mapping and passes parameters to a ConfigProcessor. Both public
 * methods follow the same flow: with null info they query the eth interface and interpret the
 * reply, and otherwise they pass info on as a setting. handleConfiguration shows the read result
 * by selecting a radio button on ConfigureNATScreen. getNATConfiguration instead records it in the
 * static isModemFlag, which isModemMode reads and setModemMode clears. Reply errors and the listed
 * exceptions are shown to the user rather than propagated.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.NATMode;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.ui.ConfigureNATScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

public class NATConfigHandler {

	/**
	 * Shared by all callers: it becomes true after a read reports status 0 for eth, and false
	 * after status 1 or a call to setModemMode.
	 */
	public static boolean isModemFlag = false;

	public  UTResponse handleConfiguration(String eventName, Object info) {
		
		String interfaceName = "";
		String status = "";
		String errorCode = "";

	
		Mapping mapping = null;
		UTResponse utResponse = null;
		List parameters = null;
		List modes = null;
		List response = null;
		NATMode natMode = null;

		LogController m_LogController = null;
		try {
			m_LogController = LogController.getLogController();
		} catch (IOException e1) {

		}

		String utName = getCurrentUTName();
		mapping = Mapping.getInstance();
		// An event name missing from Mapping yields a null function name here.
		String functionName = (String) mapping.get(eventName);

		ConfigProcessor configProcessor = new ConfigProcessor(utName,
				functionName);

		try { 
					

			// Null info means a read, whose only parameter is the interface name eth.
			if (info == null) {
				parameters = new Vector();
				parameters.add("eth");
				
				utResponse = configProcessor.processConfiguration(parameters);

				if (!utResponse.hasErrors()) {
					// The reply is a list of per-item UTResponse objects. utResponse is reassigned
					// to each one in turn, so the value returned below is the last item, not the
					// outer reply.
					response = (List) utResponse.getResponse();

					for (int j = 0; j < response.size(); j++) {
						utResponse = (UTResponse) response.get(j);
					
						if (utResponse.getResponse() instanceof List) {

							// Each item is read as [[interfaceName], [status]]. For example,
							// [["eth"], ["1"]] selects the NAT button, [["eth"], ["0"]] selects
							// the modem button, and any other status changes nothing.
							List interfaceModesList = (List) utResponse
									.getResponse();
							interfaceName = (String) ((List) interfaceModesList
									.get(0)).get(0);

							status = (String) ((List) interfaceModesList.get(1))
									.get(0);
										
							if (interfaceName.equalsIgnoreCase("eth")) {
								if (status.equals("0")) {
									ConfigureNATScreen.s_EthModemRadioButton.setSelected(true);
								}
								if (status.equals("1")) {
									ConfigureNATScreen.s_EthNATRadioButton.setSelected(true);
								}
							}
						}
					}
					return utResponse;
				}

				else {
					errorCode = (String) utResponse.getError();
					ErrorMessageDisplayer.displayMessage(errorCode);
				}

			} else {
				// Non-null info makes the call a write, and a successful reply is returned without
				// any display.
				utResponse = configProcessor.processConfiguration(info);
				if (utResponse.hasErrors()) {

					errorCode = (String) utResponse.getError();

					ErrorMessageDisplayer.displayMessage(errorCode);
				}
			}

		} catch (UTStateFatalException ufe) {
			MessageHandler.displayMessage(ufe.getMessage());
		} catch (TimeOutException toe) {
			MessageHandler.displayMessage(toe.getMessage());
		} catch (ConnectionException ce) {
			MessageHandler.displayMessage(ce.getMessage());
		}catch ( ClassNotFoundException cnfe) {
			MessageHandler.displayMessage(cnfe.getMessage());
		} catch (BusinessException be) {

		}

		// Reached after an error display or a caught exception; if processConfiguration itself
		// threw, utResponse is still null here.
		return utResponse;


	} //end of handleConfiguration

	/**
	 * Follows the same read and write flow as handleConfiguration, but the read result goes to
	 * isModemFlag instead of the screen, and nothing is returned.
	 */
	public  void getNATConfiguration(String eventName, Object info) {

			String interfaceName = "";
			String status = "";
			String errorCode = "";

	
			Mapping mapping = null;
			UTResponse utResponse = null;
			List parameters = null;
			List modes = null;
			List response = null;
			NATMode natMode = null;

			LogController m_LogController = null;
			try {
				m_LogController = LogController.getLogController();
			} catch (IOException e1) {

			}

			String utName = getCurrentUTName();
			mapping = Mapping.getInstance();
			String functionName = (String) mapping.get(eventName);

			ConfigProcessor configProcessor = new ConfigProcessor(utName,
					functionName);

			try { 
						

				if (info == null) {
					parameters = new Vector();
					parameters.add("eth");
					
					utResponse = configProcessor.processConfiguration(parameters);

					if (!utResponse.hasErrors()) {
						response = (List) utResponse.getResponse();

						for (int j = 0; j < response.size(); j++) {
							utResponse = (UTResponse) response.get(j);
						
							if (utResponse.getResponse() instanceof List) {

								List interfaceModesList = (List) utResponse
										.getResponse();
								interfaceName = (String) ((List) interfaceModesList
										.get(0)).get(0);

								status = (String) ((List) interfaceModesList.get(1))
										.get(0);
											
								if (interfaceName.equalsIgnoreCase("eth")) {
									// A status other than 0 or 1 leaves the flag as it was.
									if (status.equals("0")) {
										isModemFlag = true;
									}
									if (status.equals("1")) {
										isModemFlag = false;
									}
								}
							}
						}
						return;
					}

					else {
						errorCode = (String) utResponse.getError();
						ErrorMessageDisplayer.displayMessage(errorCode);
					}

				} else {
					utResponse = configProcessor.processConfiguration(info);
					if (utResponse.hasErrors()) {

						errorCode = (String) utResponse.getError();

						ErrorMessageDisplayer.displayMessage(errorCode);
					}
				}

			} catch (UTStateFatalException ufe) {
				MessageHandler.displayMessage(ufe.getMessage());
			} catch (TimeOutException toe) {
				MessageHandler.displayMessage(toe.getMessage());
			} catch (ConnectionException ce) {
				MessageHandler.displayMessage(ce.getMessage());
			}catch ( ClassNotFoundException cnfe) {
				MessageHandler.displayMessage(cnfe.getMessage());
			} catch (BusinessException be) {

			}
	
			return ;
	}		
	/**
	 * Takes the unit name from the session held by the security manager, so a session has to be in
	 * place before either public method runs.
	 */
	private String getCurrentUTName() {
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		return sessionInfo.getUTName();
	}

	public static boolean isModemMode() {
		return isModemFlag;
	}

	/**
	 * Sets the flag to false, the same state a status 1 read leaves.
	 */
	public static void setModemMode() {
		isModemFlag = false;
	}
}
