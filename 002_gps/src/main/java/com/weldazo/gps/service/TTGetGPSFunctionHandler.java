package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IGPS;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

import java.util.List;
import java.util.Vector;

/**
 * @description : Handles the request for the GPS coordinates and returns the
 *              response.
 */
public class TTGetGPSFunctionHandler implements FunctionHandler {

	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	/** The period which the thread should sleep. */
	private int m_nSleepPeriod = 0;

	/** The timeout value. */
	private int m_nTimeOut = 0;

	private boolean m_bDataSent = false;

	private boolean m_bResponseArrived = false;

	private String m_strReceivedData;

	Response response = null;

	UTResponse utResponse = null;

	UTState state = null;

	IGPS cmdIGPS;

	/**
	 * A fresh list is made for each request, so responses do not build up across calls.
	 */
	List m_utResponseList = new Vector();

	Response atResponse = null;

	// Get the logger instance
	private static LogController m_logController = getLogger();

	// Returns the Logger instance
	private static LogController getLogger() {
		LogController logCont = null;

		try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
		return logCont;
	}

	/*
	 * Handles the request for the GPS data: sends the IGPS command in test and
	 * then in read mode and collects the responses.
	 */
	public UTResponse processRequest(final Object obj)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		final String[] strMode = { "test", "read" };
		final String[] strCmd = { "_IGPS", "_IGPS" };
		boolean errorFlag = false;
		m_utResponseList = new Vector();
		for (int i = 0; i < 2; i++) {

			// Two IGPS commands go out in sequence, test mode first and then read mode, each
			// waiting on its own timeout. If the first response has errors, the read-mode command
			// is never sent.
			atResponse = getResponse(strMode[i], obj, strCmd[i]);

			if (atResponse.hasErrors()) {

				errorFlag = true;
				utResponse = new UTResponse(null, atResponse.getError());
				break;
			}

			// The list holds the test-mode response first and then the read-mode response. Callers
			// can rely on that order.
			m_utResponseList.add(atResponse.getResponse());
		}
		if (!errorFlag) {
			utResponse = new UTResponse(m_utResponseList, null);
		}
		return utResponse;
	}

	/**
	 * Sends the command once the UT is idle and waits for its response.
	 * 
	 * @param mode
	 *            the mode in which the command is executed
	 * @param obj
	 * @param cmd
	 * @return the processed response of the command
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 */
	private Response getResponse(final String mode, final Object obj,
			final String cmd) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException {

		m_bDataSent = false;
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// initialise the time out for the particular command
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(cmd);

		// The timeout budget is shared by both loops. Time spent waiting for the UT to go idle is
		// not available for waiting on the response.
		while (m_nTimeOut > 0) {

			state = UTContext.requestToSend();

			// Once the UT is idle, the command is sent and the state polling stops. The state is
			// not checked again while waiting for the response.
			if (state.isIdle() == true) {

				executeCmd(mode, obj, cmd);

				break;
			}

			// If the state is busy, the loop sleeps and polls again. Asleep, error and fatal
			// states fail at once instead of using up the timeout.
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

			// The timeout is reduced by the wait period even when no sleep happened, so it works
			// as a count of polls rather than a measured time. If the wait period is zero or
			// negative, this loop never ends.
			m_nTimeOut -= m_nSleepPeriod; // remove from the time out

		} // end while(m_nTimeOut>0)

		/*
		 * If the data was not sent to the satellite then the routine times
		 * out.
		 */
		if (m_bDataSent == false) {

			throw new TimeOutException("MMI_9012");
		}

		// This loop keeps the timeout left over from the send loop. If the send used up the whole
		// budget, the loop is skipped and the call fails with a timeout.
		while (m_nTimeOut > 0) {

			responseCheck();

			if (m_bResponseArrived == true) {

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

		response = cmdIGPS.processResponse(m_strReceivedData);

		return response;
	}

	/**
	 * Registers for the response and executes the IGPS command.
	 * 
	 * @param mode
	 *            the mode in which the command is executed
	 * @param obj
	 * @param cmd
	 * @throws ConnectionException
	 */
	private void executeCmd(final String mode, final Object obj, final String cmd)
			throws ConnectionException {
		/*
		 * Register with the ResponseProcessor for
		 * receiving the reponse.
		 */
		ResponseProcessor.register(cmd);

		// A new IGPS object is created for each send, and this field keeps the latest one.
		// getResponse later uses it to parse the reply to that same send.
		cmdIGPS = new IGPS();

		cmdIGPS.execute(mode, obj, state);
		// Set the data sent flag to true
		m_bDataSent = true;

	}

	/**
	 * The method checks the hasResponseCome method of ResponseProcessor, if
	 * true then fetches the response, otherwise sleeps for the wait period.
	 */
	private void responseCheck() {
		boolean hasResponseCome = ResponseProcessor.hasResponseCome();
		// The flag is cleared first, so a result left over from an earlier check or call cannot
		// end the wait.
		m_bResponseArrived = false;

		// If the Response is not Arrived, Sleep
		if (hasResponseCome == false) {
			try {
				Thread.sleep(m_nSleepPeriod);

			} catch (final InterruptedException ie) {

				m_logController.addLogMsg("event", "error", ie.getMessage());
			}
		} else {

			m_strReceivedData = ResponseProcessor.getResponse();
			m_bResponseArrived = true;
		}
	}
}
