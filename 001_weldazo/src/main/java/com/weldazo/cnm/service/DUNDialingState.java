package com.weldazo.cnm.service;

import JDUN.DialingNotification;

import com.weldazo.log.service.LogController;

import java.io.IOException;

/**
 * Receives dial-up state callbacks from JDUN and writes each known state to both the event and
 * network logs.
 */
public class DUNDialingState implements DialingNotification {
private LogController m_logController;

	/**
	 * If the logger cannot be obtained, the failure is swallowed and m_logController may stay
	 * null, which would make the logging below fail.
	 */
	public void notifyDialingState(String entryName, int dialingState, int errorCode) {
		try {
			m_logController = LogController.getLogController();
				} catch (IOException e) {
				}

		// disconnected
		if (dialingState == 29) {
			JDUNTrial.dialUpManager.deleteEntry("BGAN LaunchPad Connection");
			m_logController.addLogMsg("event","info","Notification from JDUN: DUN connection "+entryName+" disconnected");
//message to the network log
			m_logController.addLogMsg("network","info", "Notification from JDUN: DUN connection "+entryName+" disconnected");

		}

		// connected
		else if (dialingState == 28) {
//message to the event log
			m_logController.addLogMsg("event","info", "Notification from JDUN: DUN connection "+entryName+" connected");
//message to the network log
			m_logController.addLogMsg("network","info", "Notification from JDUN: DUN connection "+entryName+" connected");
System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXJDUN CALLBACK.....CONNECTEDDDDDDDDdddddd");
		}
		// logging on network
		else if (dialingState == 21) {
//message to the event log
			m_logController.addLogMsg("event","info", "Notification from JDUN: Logging on network for DUN connection "+entryName);
//message to the network log
			m_logController.addLogMsg("network","info", "Notification from JDUN: Logging on network for DUN connection "+entryName);
System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXJDUN CALLBACK.....LogonNetworkkkkkkkkkkkkkkkkk");
		}

		// port opened
		else if (dialingState == 1) {
//message to the event log
			m_logController.addLogMsg("event","info", "Notification from JDUN: port opened for DUN connection "+entryName);
//message to the network log
			m_logController.addLogMsg("network","info", "Notification from JDUN: port opened for DUN connection "+entryName);
System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXJDUN CALLBACK.....PortOpenedddddddddddddddddddddd");
		}
	// authenticating
	else if (dialingState == 19) {
//message to the event log
		m_logController.addLogMsg("event","info", "Notification from JDUN: Authenticating for DUN connection "+entryName);
//message to the network log
		m_logController.addLogMsg("network","info", "Notification from JDUN: Authenticating for DUN connection "+entryName);
System.out.println("XXXXXXXXXXXXXXXXXXXXXXJDUN CALLBACK.....StartAuthenticationnnnnnnnnnn");
	}
	}



}
