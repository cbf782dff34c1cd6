package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.connection.UTConnection;
import com.weldazo.log.service.LogController;

import java.io.IOException;

/**
 * This class represents the ERROR state of the UT.
 */
public class UTERROR implements UTState {

	/** The Unique instance of the UTERROR */
	private static UTERROR s_UTError;

	/**
	 * Private Constructor
	 */
	private UTERROR() {
	}

	/**
	 * To get the Singleton instance of the UTERROR class.
	 *
	 * @return The unique instance of the UTERROR
	 */
	public synchronized static UTERROR getInstance() {
		// ERROR state: request handlers throw UTStateErrorException when they see it.
		LogController m_LogController = null;

		if (s_UTError == null) {
			try {
				// A failure here leaves the logger null, and addLogMsg below throws on first
				// creation.
				m_LogController = LogController.getLogController();
			} catch (IOException ioe) {
			}
			// Lazy singleton. getInstance is synchronized, so only one instance is ever made.
			s_UTError = new UTERROR();
			System.out.println("New instance of UTERROR created");
			m_LogController.addLogMsg("event", "info","New instance of UTERROR created");
		}
		return s_UTError;
	}

	//Checks if in a idle state
	/**
	 *  Checks if the UT is in a IDLE state.
	 *
	 * @return boolean The Idle status of the UT.
	 */
	public boolean isIdle() {
		return false;
	}

	//Checks if in a asleep state
	/**
	 * Checks if the UT is in a ASLEEP state.
	 *
	 * @return boolean The Asleep status of the UT.
	 */
	public boolean isAsleep() {
		return false;
	}

	//Checks if in busy state
	/**
	 * Checks if the UT is in a BUSY state.
	 *
	 * @return boolean The Busy status of the UT.
	 */
	public boolean isBusy() {
		return false;
	}

	//Checks if in a error state
	/**
	 * Checks if the UT is in an ERROR state.
	 *
	 * @return boolean The Error status of the UT.
	 */
	public boolean isError() {
		// isError is the only flag that is true for this state.
		return true;
	}

	//Checks if in a fatal state
	/**
	 * Checks if the UT is in a FATAL state.
	 *
	 * @return boolean The Fatal status of the UT.
	 */
	public boolean isFatal() {
		return false;
	}

	/**
	 * Sends the Command to the UT.
	 *
	 * @param strCommand Command to send to the UT.
	 * @exception ConnectionException Exception occurred during I/O Exceptions.
	 */
	public void sendData(String strCommand) throws ConnectionException {
		System.out.println("Command sent to the UT is: " + strCommand);
		UTConnection conn = UTContext.getConnection();
		// With no connection set, the command is printed but not sent.
		if (conn != null) {
			conn.sendData(strCommand);
		}
	}
}
