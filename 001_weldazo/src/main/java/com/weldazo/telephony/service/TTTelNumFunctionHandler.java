/*
 * Sends the CNUM command to the terminal and returns its parsed reply. Both phases share one time
 * budget, which InterfaceManager gives for "CNUM". The first loop polls UTContext until the
 * terminal is idle and then sends. The second loop polls ResponseProcessor until a reply is
 * stored, and the CNUM object that sent the command then parses it. For example, with a budget of
 * 3000 and a sleep of 500, two busy polls leave 2000, which allows at most four reply polls.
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

public class TTTelNumFunctionHandler implements FunctionHandler{

	/**
	 * Remaining wait budget. It is reset at the start of each call, so nothing carries over from
	 * an earlier request.
	 */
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
		String mode = "";
		
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CNUM");
		
		while (m_nTimeOut > 0) {
			UTState state = UTContext.requestToSend();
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
				}
				if (state.isError()) {
					throw new UTStateErrorException("MMI_9010");
				}
				if (state.isFatal()) {
					throw new UTStateFatalException("MMI_9011");
				}
				m_nTimeOut -= m_nSleepPeriod;
				continue;
			} else {

				// A null info sends the command in exec mode, and any other value sends it in set
				// mode with info passed on to CNUM.
				if (info == null) {
					mode = "exec";
				} else {
					mode = "set";
				}
				// Registration comes before execute, so ResponseProcessor already expects "+CNUM"
				// when the command goes out.
				ResponseProcessor.register("+CNUM");

				cmdCNUM.execute(mode, info, state);

				dataSent = true;
				break;
			}
		}

		// This is reached only when the budget ran out, including a budget that was zero or less
		// from the start.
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

			if (hasResponseCome) {
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			m_nTimeOut -= m_nSleepPeriod;
		}

		// Before throwing, the terminal state is set back to IDLE and ResponseProcessor is told
		// that the wait timed out.
		if (!responseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}

		response = cmdCNUM.processResponse(receivedData);
		// An error reply gives a UTResponse with only the error set; otherwise only the parsed
		// result is set.
		if (response.hasErrors()) {
			utResponse = new UTResponse(null, (String) response.getError());
		} else {
			utResponse = new UTResponse(response.getResponse(), null);
		}
		
		
		return utResponse;
	}

}
