/*
 * Sends the 'CCUG' command to the UT and returns its parsed reply. processRequest waits for
 * UTContext to report idle, chooses read mode for a null argument and set mode otherwise,
 * registers "+CCUG" and executes the command. It then waits for ResponseProcessor to hold the
 * reply and parses it with the same CCUG object. Both waits share one timeout budget from
 * InterfaceManager.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CCUG;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

/**
 * Function handler for command 'CCUG'.
 * 
 */
public class TTCUGFunctionHandler implements FunctionHandler {

	/**
	 * The remaining budget, counted in the same units as the sleep period and reloaded under
	 * "CCUG" on every call.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = Timer.getSleepPeriod();

	public UTResponse processRequest(Object info) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException {
		UTResponse utResponse = null;
		CCUG cmdCCUG = new CCUG();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CCUG");

		while (m_nTimeOut > 0) {
			UTState state = UTContext.requestToSend();
			if (state.isIdle()) {
				
				if (info == null) 
				{
					mode = "read";
				}else
				{
					mode = "set";
				}
				
				// The prefix is registered before the command is executed, so it is already in
				// place by the time the reply can come back.
				ResponseProcessor.register("+CCUG");
				cmdCCUG.execute(mode, info, state);
				dataSent = true;
				break;
			} else {
				// Only a busy state sleeps; the three failing states throw, and any other non-idle
				// state costs one sleep period without sleeping.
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

				// Example: a timeout of 400 and a sleep period of 100 allow four non-idle rounds,
				// and all four can be used up without sending anything.
				m_nTimeOut -= m_nSleepPeriod;
			}
		}

		if (!dataSent) {
			throw new TimeOutException("MMI_9012");
		}

		while (m_nTimeOut > 0) {
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();

			if (!hasResponseCome) {
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}

			// A reply seen on this poll is read at once and ends the wait without reducing the
			// budget.
			if (hasResponseCome) {
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}

			m_nTimeOut -= m_nSleepPeriod;
		}

		// This is a send with no reply: IDLE is reported and the timeout is flagged, unlike the
		// failed send above.
		if (!responseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}

		response = cmdCCUG.processResponse(receivedData);
		// Exactly one of the payload and the error String is set on the returned UTResponse.
		if (response.hasErrors()) {
			utResponse = new UTResponse(null, (String) response.getError());
		} else {
			utResponse = new UTResponse(response.getResponse(), null);
		}
		return utResponse;
	}
}
