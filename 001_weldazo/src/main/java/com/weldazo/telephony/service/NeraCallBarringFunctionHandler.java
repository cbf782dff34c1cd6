/*
 * Sends a CLCK command to the terminal and turns the reply into a UTResponse. processRequest works
 * in two phases that share one time budget taken from InterfaceManager. First it polls
 * UTContext.requestToSend until the state is idle, then registers "+CLCK" and executes the
 * command. After that it polls ResponseProcessor until a reply arrives. A null request reads, and
 * any other value is passed on unchanged as a set.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CLCK;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

public class NeraCallBarringFunctionHandler implements FunctionHandler {

	/**
	 * Remaining wait budget for the current call; it is reloaded at the start of each
	 * processRequest and drawn down by both loops.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = Timer.getSleepPeriod();

	public UTResponse processRequest(Object info)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		UTResponse utResponse = null;
		CLCK cmdCLCK = new CLCK();

		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		UTState state;
		String mode = "";

		// Example: a budget of 3000 with a sleep period of 500. Two busy polls leave 2000, which
		// allows four reply polls (2000, 1500, 1000, 500). A budget of zero or less skips sending
		// and throws TimeOutException.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CLCK");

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

				if (null == info) {
					mode = "read";
				} else {
					mode = "set";
				}

				// The reply prefix is registered before execute, so it is in place before the
				// command goes out.
				ResponseProcessor.register("+CLCK");
				cmdCLCK.execute(mode, info, state);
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
				// Only this timeout path resets the context to IDLE and flags ResponseProcessor;
				// the state exceptions thrown above touch neither.
				UTContext.notify("IDLE");
				ResponseProcessor.responseTimedOut(true);
				throw new TimeOutException("MMI_9012");
			}
			response = cmdCLCK.processResponse(receivedData);

			// Only one side of the UTResponse is filled: the error string when parsing reports
			// errors, otherwise the parsed response.
			if (response.hasErrors()) {
				utResponse = new UTResponse(null, (String) response.getError());
			} else {
				utResponse = new UTResponse(response.getResponse(), null);
			}
		}
		return utResponse;
	}
}
