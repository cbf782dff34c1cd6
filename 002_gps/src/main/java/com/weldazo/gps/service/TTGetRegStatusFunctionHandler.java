package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CREG;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

/**
 * @description : Handles the request for the registration status and returns
 *              the response.
 */
public class TTGetRegStatusFunctionHandler implements FunctionHandler {

	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	/** The period which the thread should sleep. */
	private int m_nSleepPeriod = 0;

	/** The timeout value. */
	private int m_nTimeOut = 0;

	// Get the logger instance
	private static LogController m_logController = getLogger();

	// Returns the Logger instance
	private static LogController getLogger() {
		LogController logCont = null;

		try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
		return logCont;
	}

	/*
	 * Handles the request for the registration status by sending the CREG
	 * command in read mode.
	 */
	public UTResponse processRequest(final Object info)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		UTResponse utResponse = null;

		CREG cmdCREG = new CREG();

		UTState state = null;

		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";

		Response response = null;

		String mode = "";

		// Gets the wait time
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();

		// Gets the time out value
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CREG");

		// The UT is polled until it is idle or the CREG timeout runs out. Busy states sleep, and
		// asleep, error and fatal states throw straight away.
		while (m_nTimeOut > 0) {

			state = UTContext.requestToSend();

			if (state.isIdle() == true) {

				// The command is sent in read mode
				mode = "read";
				// Register with the ResponseProcessor for
				// receiving the reponse.
				ResponseProcessor.register("+CREG");

				cmdCREG.execute(mode, info, state);
				// Set the data sent flag to true
				dataSent = true;

				break;
			}

			if (state.isBusy()) {
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch (final InterruptedException ie) {
					m_logController.addLogMsg("event", "error", ie.getMessage());
				}
			}

			if (state.isAsleep()) { // intimate to caller

				throw new UTStateErrorException("MMI_9010");
			} else if (state.isError()) { // intimate to caller

				throw new UTStateErrorException("MMI_9010");
			} else if (state.isFatal()) { // intimate to caller

				throw new UTStateFatalException("MMI_9011");
			}

			// Each pass takes one wait period off the timeout, whether or not it slept. The send
			// wait and the response wait share the same budget.
			m_nTimeOut -= m_nSleepPeriod; // remove from the time out

		} // end while(m_nTimeOut>0)

		/*
		 * If the data was not sent to the satellite then the routine times
		 * out.
		 */
		if (dataSent == false) {

			throw new TimeOutException("MMI_9012");
		}

		// The response is polled until it arrives or the remaining timeout reaches zero. The
		// response is checked before the decrement, so a reply found on the last pass is still
		// accepted.
		while (m_nTimeOut > 0) {
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();

			// If the Response is not Arrived, Sleep
			if (hasResponseCome == false) {

				try {
					Thread.sleep(m_nSleepPeriod);

				} catch (final InterruptedException ie) {

					m_logController.addLogMsg("event", "error", ie.getMessage());
				}
			}

			if (hasResponseCome == true) {

				// Store the response to a variable.
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;

			}

			m_nTimeOut -= m_nSleepPeriod; // remove from the time out

		} // end while(m_nTimeOut>0)

		/*
		 * If the response timed out, then the routine times out.
		 */
		if (responseArrived == false) {
			/*
			 * If the response is timed out, then notify the state as idle. So
			 * that the other threads are not blocked forever.
			 */
			UTContext.notify("IDLE");
			// response timed out
			ResponseProcessor.responseTimedOut(true);

			throw new TimeOutException("MMI_9012");
		}

		/*
		 * Call the processResponse method of the functional class. Processes
		 * the response to check for errors.
		 */

		response = cmdCREG.processResponse(receivedData);

		/*
		 * If the response has errors, then the error is returned, otherwise
		 * the response data.
		 */
		if (response.hasErrors()) {

			// The cast to String is needed because the UTResponse constructor here takes the error
			// as a String.
			utResponse = new UTResponse(null, (String) response.getError());
		} else {

			utResponse = new UTResponse(response.getResponse(), null);

		}

		return utResponse;
	}
}
