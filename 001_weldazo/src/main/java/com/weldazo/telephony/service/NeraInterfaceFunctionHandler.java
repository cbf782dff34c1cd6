/*
 * Sends an INIS command and converts the terminal's reply into a UTResponse. The method waits for
 * an idle UTContext state, registers "_INIS" and executes the command, a read when the request is
 * null and a set otherwise. It then polls ResponseProcessor until a reply arrives. One timeout
 * budget from InterfaceManager covers both waits. The reply is parsed by the same INIS instance
 * that sent it, with trace lines printed to standard output around parsing.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.INIS;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

public class NeraInterfaceFunctionHandler implements FunctionHandler {

	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = Timer.getSleepPeriod();

	public UTResponse processRequest(Object info)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		UTResponse utResponse = null;
		INIS cmdINIS = new INIS();

		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		UTState state;
		String mode = "";

		// Example: a budget of 1500 and a sleep period of 500 allow three charged passes before
		// TimeOutException, split between waiting for idle and waiting for the reply.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("INIS");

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

				// The request is forwarded to execute unchanged; a null request becomes a read
				// with a null payload.
				if (null == info) {
					mode = "read";
				} else {
					mode = "set";
				}

				// The prefix is registered first, so it is in place before the command goes out.
				ResponseProcessor.register("_INIS");
				cmdINIS.execute(mode, info, state);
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
				// Only a reply timeout resets the context to IDLE and sets the timed-out flag;
				// asleep, error and fatal states throw without doing so.
				UTContext.notify("IDLE");
				ResponseProcessor.responseTimedOut(true);
				throw new TimeOutException("MMI_9012");
			}
// Console trace before parsing. The line after parsing prints the Response through string
// concatenation.
System.out.println("In NeraInterfaceFunctionHandler Before cmdINIS.processResponse(receivedData)");
			response = cmdINIS.processResponse(receivedData);

			System.out.println("In NeraInterfaceFunctionHandler After cmdINIS.processResponse(receivedData): " + response);
			// Parse errors fill only the error slot, cast to String; a clean parse fills only the
			// response slot.
			if (response.hasErrors()) {
				utResponse = new UTResponse(null, (String) response.getError());
			} else {
				utResponse = new UTResponse(response.getResponse(), null);
			}
		}

		return utResponse;

	}
}
