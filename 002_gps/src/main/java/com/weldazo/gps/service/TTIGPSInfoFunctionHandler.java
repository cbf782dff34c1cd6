package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IGPSINFO;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

/**
 * @Description :Handles the request for the IGPSINFO command and returns the
 *              parsed response.
 */
public class TTIGPSInfoFunctionHandler implements FunctionHandler {

	/** The timeout value. */
	private int m_nTimeOut = 0;
	
	/** The period which the thread should sleep.*/
	private int m_nSleepPeriod = 0;

	// Get the logger instance
	private static LogController m_logController = getLogger();

	// Returns the Logger instance
	private static LogController getLogger() {
		LogController logCont = null;

		try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
		return logCont;
	}

	/*
	 * Handles the request by sending the IGPSINFO command in set mode.
	 */
	public UTResponse processRequest(final Object obj)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		UTResponse utResponse = null;

		IGPSINFO cmdIGPSINFO = null;

		UTState state = null;

		boolean m_bDataSent = false;
		boolean m_bResponseArrived = false;
		String m_strReceivedData = " ";

		Response response = null;

		String m_strMode = "set";
		// Initialise the sleep period
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// get the time out for the IGPSINFO cmd
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IGPSINFO");

		// This loop waits for the UT to become idle before sending, spending the IGPSINFO timeout.
		// Asleep and error states throw a state error, and a fatal state throws a fatal exception.
		while (m_nTimeOut > 0) {

			state = UTContext.requestToSend();

			if (state.isIdle() == true) {

				// Register with the ResponseProcessor for
				// receiving the reponse.
				ResponseProcessor.register("IGPSINFO");
				// Create the command
				cmdIGPSINFO = new IGPSINFO();
				// Execute the command
				cmdIGPSINFO.execute(m_strMode, obj, state);
				// Set the data sent flag to true
				m_bDataSent = true;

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

			// The wait period is subtracted on every pass, even a pass that did not sleep. This
			// makes the timeout a poll budget that both loops share.
			m_nTimeOut -= m_nSleepPeriod; // remove from the time out

		} // end while(m_nTimeOut>0)

		/*
		 * If the data was not sent to the satellite then the routine times
		 * out.
		 */
		if (m_bDataSent == false) {

			throw new TimeOutException("MMI_9012");
		}

		// This loop polls for the reply using whatever timeout the send loop left over.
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
				m_strReceivedData = ResponseProcessor.getResponse();
				m_bResponseArrived = true;
				break;
			}

			m_nTimeOut -= m_nSleepPeriod; // remove from the time out

		} // end while(m_nTimeOut>0)

		/*
		 * If the response timed out, then the routine times out.
		 */
		if (m_bResponseArrived == false) {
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

		response = cmdIGPSINFO.processResponse(m_strReceivedData);

		/*
		 * If the response has errors, then the error is returned, otherwise
		 * the response data.
		 */
		if (response.hasErrors()) {

			utResponse = new UTResponse(null, response.getError());
		} else {

			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}
}
