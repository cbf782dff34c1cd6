package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.log.service.LogController;

import java.io.IOException;

/**
 * This class represents the BUSY state of the UT.
 */

public class UTBUSY implements UTState {

	/** The Unique instance of the UTBUSY */
	private static UTBUSY s_UTBusy = null;

	/**
	 * Private constructor
	 */
	private UTBUSY() {
	}

	/**
	 * To get the Singleton instance of the UTBUSY class.
	 *
	 * @return The unique instance of the UTBUSY
	 */
	public synchronized static UTBUSY getInstance() {
		// BUSY state: the only state whose isBusy is true. Callers sleep and retry while it holds.
		LogController m_LogController = null;
		if (s_UTBusy == null) {
			try {
				// If this throws, the logger stays null and the addLogMsg call below fails on
				// first creation.
				m_LogController = LogController.getLogController();
			} catch (IOException ioe) {
			}
			// Created lazily under the class lock, so there is only ever one instance.
			s_UTBusy = new UTBUSY();
			System.out.println("New instance of UTBUSY created");
			m_LogController.addLogMsg("event", "info","New instance of UTBUSY created");
		}
		return s_UTBusy;
	}

	//Checks if in a idle state
	/**
	 *  Checks if the UT is in a IDLE state.
	 *
	 * @return boolean The Idle status of the UT.
	 */
	public boolean isIdle() {
		// Because isIdle is false, requestToSend leaves a BUSY context unchanged and returns this
		// state.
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
		return true;
	}

	//Checks if in a error state
	/**
	 * Checks if the UT is in an ERROR state.
	 *
	 * @return boolean The Error status of the UT.
	 */
	public boolean isError() {
		return false;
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
	 * @param strCommand The Command to send to the UT.
	 * @exception ConnectionException Exception occurred during I/O Exceptions.
	 */
	public void sendData(String strCommand) throws ConnectionException {
		//No implementation
	}
}
