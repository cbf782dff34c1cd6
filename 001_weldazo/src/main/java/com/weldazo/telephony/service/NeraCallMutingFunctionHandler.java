/*
 * Sends the INBTHSPHUP command and reports the terminal's answer as a UTResponse. The call waits
 * for an idle UTContext state, registers "_INBTHSPHUP", executes the command, then polls
 * ResponseProcessor for the reply and parses it. Both waits draw on one timeout read from
 * InterfaceManager, charged one sleep period per pass. A null request selects read mode; anything
 * else is sent as a set.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.ut.nera.INBTHSPHUP;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

public class NeraCallMutingFunctionHandler implements FunctionHandler {

	private int m_nTimeOut = 0;
	/**
	 * Poll interval in the same units as the timeout, fixed when the handler is constructed.
	 */
	private int m_nSleepPeriod = Timer.getSleepPeriod();

	public UTResponse processRequest(Object info)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		UTResponse utResponse = null;
		INBTHSPHUP cmdCMUT = new INBTHSPHUP();

		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		UTState state;
		String mode = "";

		// Example: a timeout of 2000 and a sleep period of 500 give at most four passes in total
		// across both loops, since each pass charges 500.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("INBTHSPHUP");

		while (m_nTimeOut > 0) {

			state = UTContext.requestToSend();

			if (!state.isIdle()) {
				if (state.isBusy()) {
					try {
						Thread.sleep(m_nSleepPeriod);
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}
				if (state.isAsleep()) {
					throw new UTStateErrorException("MMI_9020");
				} else if (state.isError()) {
					throw new UTStateErrorException("MMI_9010");
				} else if (state.isFatal()) {
					throw new UTStateFatalException("MMI_9011");
				} else {
					m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
				}

			} else {

				// The request object is passed to execute as is; only its being null decides the
				// mode.
				if (null == info) {
					mode = "read";
				} else {
					mode = "set";
				}

				// The prefix must be registered before execute so the reply to this command can be
				// picked up by the polls below.
				ResponseProcessor.register("_INBTHSPHUP");
				cmdCMUT.execute(mode, info, state);
				dataSent = true;
				break;
			}
		}
		if (!dataSent) {
			throw new TimeOutException("MMI_9012");

		} else {
			while (m_nTimeOut > 0) {

				boolean hasResponseCome = ResponseProcessor.hasResponseCome();

				if (!hasResponseCome) {
					try {
						Thread.sleep(m_nSleepPeriod);
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}

				if (hasResponseCome) {
					receivedData = ResponseProcessor.getResponse();
					responseArrived = true;
					break;
				} else {
					m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
				}
			}

			if (!responseArrived) {
				// Timing out here, after the command was sent, resets the context to IDLE and
				// marks the response as timed out. A send-phase timeout does neither.
				UTContext.notify("IDLE");
				ResponseProcessor.responseTimedOut(true);
				throw new TimeOutException("MMI_9012");
			}

			response = cmdCMUT.processResponse(receivedData);

			// The error value is cast to String, and the response slot stays null in that case.
			if (response.hasErrors()) {
				utResponse = new UTResponse(null, (String) response.getError());
			} else {
				utResponse = new UTResponse(response.getResponse(), null);
			}
		}

		return utResponse;

	}

}
