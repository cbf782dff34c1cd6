/*
 * Queries or sets call waiting through a CCWA command and returns the parsed reply. processRequest
 * first waits for UTContext to report idle, then registers "+CCWA" and sends the command with the
 * request as payload. It then waits on ResponseProcessor for the reply. The terminal's asleep,
 * error and fatal states end the call with a state exception. Running out of the shared timeout in
 * either phase ends it with TimeOutException.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CCWA;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

public class NeraCallWaitingFunctionHandler implements FunctionHandler {

	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = Timer.getSleepPeriod();

	public UTResponse processRequest(Object info)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		UTResponse utResponse = null;
		CCWA cmdCCWA = new CCWA();

		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		UTState state;
		String mode = "";

		// The timeout is read per call, so a change in InterfaceManager takes effect on the next
		// request.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CCWA");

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

				// Mode follows from null: no payload reads the current setting; a payload is sent
				// as set.
				if (null == info) {
					mode = "read";
				} else {
					mode = "set";
				}

				// Registered ahead of execute, so the prefix is set up before the terminal can
				// reply.
				ResponseProcessor.register("+CCWA");
				cmdCCWA.execute(mode, info, state);
				dataSent = true;
				break;
			}
		}
		if (!dataSent) {
			throw new TimeOutException("MMI_9012");

		} else {
			while (m_nTimeOut > 0) {

				// Each empty poll sleeps once and then spends one sleep period of the budget. An
				// interrupted sleep is only printed and is still charged.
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
				// Before throwing, the context goes back to IDLE and ResponseProcessor is flagged
				// that this response timed out.
				UTContext.notify("IDLE");
				ResponseProcessor.responseTimedOut(true);
				throw new TimeOutException("MMI_9012");
			}
			response = cmdCCWA.processResponse(receivedData);

			// The result carries either the error string or the parsed response, never both.
			if (response.hasErrors()) {
				utResponse = new UTResponse(null, (String) response.getError());
			} else {
				utResponse = new UTResponse(response.getResponse(), null);
			}
		}

		return utResponse;

	}
}
