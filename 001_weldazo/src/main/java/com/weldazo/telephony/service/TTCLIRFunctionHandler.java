/*
 * Drives one 'CLIR' exchange with the UT and returns the parsed result. The handler first waits,
 * in sleep-period steps, for UTContext to report an idle state, then registers "+CLIR" and
 * executes the command. It then waits for ResponseProcessor to hold the reply and parses it with
 * the same CLIR object. A single timeout, read from InterfaceManager under "CLIR", limits both
 * waits together.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CLIR;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

/**
 * Function handler for command 'CLIR'.
 * 
 */
public class TTCLIRFunctionHandler implements FunctionHandler {

	/**
	 * Counts down in the same units as the sleep period, which Thread.sleep takes as milliseconds.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = Timer.getSleepPeriod();

	/**
	 * This method invokes UTContext to get the UTState.
	 * Then on the basis of UTState sends the request
	 * and returns the response.
	 * 
	 * @param info Object	Request Arguments.
	 * @return utResponse UTResponse Object
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException 
	 * 
	 */	
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		UTResponse utResponse = null;
		CLIR cmdCLIR = new CLIR();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(
				"CLIR");

		while (m_nTimeOut > 0) {

			UTState state = UTContext.requestToSend();

			if (state.isIdle()) {
				// A null argument selects read mode; any other argument selects set mode and is
				// passed on to execute.
				if (info == null) {
					mode = "read";
				}else{
					mode = "set";
				}
				
				ResponseProcessor.register("+CLIR");
				cmdCLIR.execute(mode, info, state);
				dataSent = true;
				break;
			} else {
				// Only the busy state sleeps. A state that is neither idle, busy nor one of the
				// three failing states loops again at once, still losing a sleep period of budget.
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
				}

				m_nTimeOut -= m_nSleepPeriod;
			}
		}

		// Budget ran out before the state became idle, so nothing was sent and no timeout is
		// reported to UTContext or ResponseProcessor.
		if (!dataSent) {
			throw new TimeOutException("MMI_9012");
		}

		while (m_nTimeOut > 0) {
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();

			// On each poll a missing reply costs one sleep; a present reply is read at once and
			// ends the loop without reducing the budget.
			if (!hasResponseCome) {
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}

			if (hasResponseCome) {
				receivedData = ResponseProcessor
						.getResponse();
				responseArrived = true;
				break;
			}

			m_nTimeOut -= m_nSleepPeriod;
		}

		// After a send with no reply, IDLE is reported to UTContext and ResponseProcessor is told
		// the response timed out, and only then is the exception thrown.
		if (!responseArrived) {
			UTContext.notify("IDLE");

			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}

		response = cmdCLIR.processResponse(receivedData);

		if (response.hasErrors()) {
			utResponse = new UTResponse(null, (String) response.getError());
		} else {
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}
}
