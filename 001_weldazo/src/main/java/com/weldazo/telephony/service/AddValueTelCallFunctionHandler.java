/*
 * Sends one ATD dial command and waits for its reply in two timed phases that share one budget,
 * read from InterfaceManager under the key "D". It first polls UTContext until the terminal is
 * idle, registers "D" with ResponseProcessor and sends. It then polls ResponseProcessor until a
 * reply arrives and turns the parsed reply into a UTResponse that carries either the result or the
 * error.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.D;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

/**
 * Dials a voice call (ATD) to the number of the request, ended with ";" where the caller has not
 * (the headset and voicemail hand the bare number). The reply is the final result: OK, NO
 * CARRIER, BUSY ...
 */
public class AddValueTelCallFunctionHandler implements FunctionHandler {

	/**
	 * Remaining wait budget, reset from the configured timeout at the start of each request. Both
	 * phases subtract from it, so time spent waiting for an idle terminal leaves less time to wait
	 * for the reply.
	 */
	private int m_nTimeOut = 0;
	/**
	 * Read once when the handler is built. Each pass that sleeps subtracts this from the budget,
	 * so a budget of 10000 with a period of 500 allows twenty such passes.
	 */
	private int m_nSleepPeriod = Timer.getSleepPeriod();

	public UTResponse processRequest(Object info)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		UTResponse utResponse = null;
		D cmdD = new D();

		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		UTState state;
		String mode = "";

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("D");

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
				// Asleep, error and fatal states end the request at once, and fatal gets its own
				// exception type. Only the other non-idle states cost a period of budget and
				// retry.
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

				mode = "set";
				ResponseProcessor.register("D");
				// info must be a non-null String. "12345" is sent as "12345;", while "12345;" goes
				// unchanged, so the semicolon is never doubled.
				cmdD.execute(mode, ((String) info).endsWith(";") ? info : info + ";", state);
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
				// The command went out but no reply came in time. The shared state is set back to
				// IDLE and the processor is told this wait gave up before the timeout is thrown.
				UTContext.notify("IDLE");
				ResponseProcessor.responseTimedOut(true);
				throw new TimeOutException("MMI_9012");
			}

			response = cmdD.processResponse(receivedData);

			if (response.hasErrors()) {
				utResponse = new UTResponse(null, (String) response.getError());
			} else {
				utResponse = new UTResponse(response.getResponse(), null);
			}
		}

		return utResponse;

	}

}
