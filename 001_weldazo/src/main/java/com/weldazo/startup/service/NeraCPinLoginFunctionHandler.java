/*
 * Sends CPIN either to set a value or to read the current state, then returns the parsed reply.
 * processRequest polls UTContext until idle, registers "+CPIN" with ResponseProcessor, executes
 * the command, and then polls for the reply. A single budget from getTimeOutPeriod("CPIN") bounds
 * both waits, each pass spending one wait period.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPIN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;

public class NeraCPinLoginFunctionHandler implements FunctionHandler {
	/**
	 * Must precede m_nSleepPeriod, whose initializer reads it; field initializers run in
	 * declaration order.
	 */
	private InterfaceManager m_interfaceManager = InterfaceManager
			.getInstance();

	/**
	 * A field so the budget left after sending limits the reply wait; reassigned at the start of
	 * every call.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = m_interfaceManager.getWaitPeriod();

	@Override
	public UTResponse processRequest(Object info)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		UTResponse utResponse = null;
		UTState utState = null;
		// Left null until the idle branch runs. The code below the send loop runs only when
		// bDataSend is true, so it is set by then.
		CPIN cmdCPIN = null;
		boolean bDataSend = false;
		boolean bRespArrived = false;
		String strReceivedData = "";
		Response response = null;

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CPIN");
		// Example: a budget of 2000 and a period of 400 give at most five non-idle polls before
		// MMI_9012.
		while (m_nTimeOut > 0) {
			utState = UTContext.requestToSend();

			if (!utState.isIdle()) {
				if (utState.isBusy()) {
					try {
						Thread.sleep(m_nSleepPeriod);
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}

				if (utState.isAsleep()) {
					throw new UTStateErrorException("MMI_9010");
				} else if (utState.isError()) {
					throw new UTStateErrorException("MMI_9010");
				} else if (utState.isFatal()) {
					throw new UTStateFatalException("MMI_9011");
				}
				// Charged on every non-idle pass, including ones where the state was not busy and
				// no sleep happened.
				m_nTimeOut -= m_nSleepPeriod;
			} else {
				cmdCPIN = new CPIN();
				// Only a List selects set. null or any other type falls through to read, with info
				// still passed along.
				if (info instanceof List<?>) {
					ResponseProcessor.register("+CPIN");
					cmdCPIN.execute("set", info, utState);
				} else {
					ResponseProcessor.register("+CPIN");
					cmdCPIN.execute("read", info, utState);
				}
				bDataSend = true;
				break;
			}
		}

		if (!bDataSend) {
			throw new TimeOutException("MMI_9012");
		}

		do {
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if (!hasResponseCome) {
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
			if (hasResponseCome) {
				strReceivedData = ResponseProcessor.getResponse();
				bRespArrived = true;
				break;
			}
			m_nTimeOut -= m_nSleepPeriod;
		} while (m_nTimeOut > 0);

		// On timeout, the context is reset to IDLE and the processor flagged before throwing.
		if (!bRespArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}

		response = cmdCPIN.processResponse(strReceivedData);

		if (response.hasErrors()) {
			// The result holds either the parsed payload or the error, with the other left null.
			utResponse = new UTResponse(null, response.getError());
		} else {
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}
}
