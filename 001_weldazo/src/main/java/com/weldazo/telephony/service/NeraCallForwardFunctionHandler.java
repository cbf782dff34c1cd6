/*
 * Issues a CCFC command once the terminal is free and waits for its reply, returning it as a
 * UTResponse. UTContext.requestToSend is polled until the state is idle; asleep, error and fatal
 * states throw at once. An idle state registers "+CCFC", runs the command and moves to polling
 * ResponseProcessor. Both phases spend the same budget, so a slow send leaves less time for the
 * reply.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CCFC;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

public class NeraCallForwardFunctionHandler implements FunctionHandler {

	/**
	 * Budget shared by the send and reply loops; overwritten from InterfaceManager on every call.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = Timer.getSleepPeriod();

	public UTResponse processRequest(Object info)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		UTResponse utResponse = null;
		CCFC cmdCCFC = new CCFC();

		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		UTState state;
		String mode = "";

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CCFC");

		while (m_nTimeOut > 0) {

			state = UTContext.requestToSend();

			// A busy terminal costs one sleep before retrying. Any other non-idle state that is
			// not caught below is charged the period without sleeping.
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

				// Null info means a read. Otherwise info itself is handed to execute as the set
				// payload.
				if (null == info) {
					// read
					mode = "read";
				} else {
					mode = "set";
				}

				// Registration comes before execute, so the prefix is already known when the
				// terminal answers.
				ResponseProcessor.register("+CCFC");
				cmdCCFC.execute(mode, info, state);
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
				// On a reply timeout the context is put back to IDLE and ResponseProcessor is told
				// the response timed out, then TimeOutException is thrown.
				UTContext.notify("IDLE");
				ResponseProcessor.responseTimedOut(true);
				throw new TimeOutException("MMI_9012");
			}


			response = cmdCCFC.processResponse(receivedData);

			// Errors from parsing go into the error slot with a null response; success fills the
			// response slot and leaves the error null.
			if (response.hasErrors()) {
				utResponse = new UTResponse(null, (String) response.getError());
			} else {
				utResponse = new UTResponse(response.getResponse(), null);
			}
		}

		return utResponse;

	}
}
