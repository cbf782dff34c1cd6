/*
 * Runs a CNUM command on the terminal and returns the parsed reply as a UTResponse. processRequest
 * polls UTContext until the state is idle, failing fast on asleep, error or fatal states. It then
 * registers "+CNUM", executes and polls ResponseProcessor for the reply. Unlike its sibling
 * handlers, a null request selects exec rather than read. One timeout budget from InterfaceManager
 * is spent across both waiting phases.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CNUM;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

public class NeraTelNumFunctionHandler implements FunctionHandler {

	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = Timer.getSleepPeriod();

		public UTResponse processRequest(Object info)
				throws UTStateErrorException, UTStateFatalException,
				TimeOutException, ConnectionException {

			UTResponse utResponse = null;
			CNUM cmdCNUM = new CNUM();

			boolean dataSent = false;
			boolean responseArrived = false;
			String receivedData = "";
			Response response = null;
			UTState state;
			String mode = "";

			// A non-positive budget skips both loops and throws TimeOutException before anything
			// is sent.
			m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CNUM");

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

					// With no payload the command is run in exec mode. A non-null request is
					// passed unchanged as the set payload.
					if (null == info) {
						mode = "exec";
					} else {
						mode = "set";
					}

					// Registration precedes execute, so the prefix is in place before the terminal
					// can answer.
					ResponseProcessor.register("+CNUM");
					cmdCNUM.execute(mode, info, state);
					dataSent = true;

					break;
				}
			}
			if (!dataSent) {
				throw new TimeOutException("MMI_9012");

			} else {
				while (m_nTimeOut > 0) {

					// Example: 1000 left after sending and a sleep period of 250 allow four reply
					// polls before timing out.
					boolean hasResponseCome = ResponseProcessor
							.hasResponseCome();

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
					// Timing out here resets the context to IDLE and tells ResponseProcessor the
					// response timed out, then throws.
					UTContext.notify("IDLE");
					ResponseProcessor.responseTimedOut(true);
					throw new TimeOutException("MMI_9012");
				}

				response = cmdCNUM.processResponse(receivedData);

				// Only one slot of the result is set: the error cast to String, or the parsed
				// response.
				if (response.hasErrors()) {
					utResponse = new UTResponse(null,
							(String) response.getError());
				} else {
					utResponse = new UTResponse(response.getResponse(), null);
				}
			}

			return utResponse;

		}

}
