/*
 * Sends +CIND and polls for its reply. The budget comes from InterfaceManager's "CIND" timeout,
 * and the step comes from Timer. A send loop waits for UTContext to report idle, registers the
 * +CIND prefix and executes the command in read or set mode. A reply loop then polls
 * ResponseProcessor on the same countdown. The parsed reply is returned as a UTResponse with
 * either the response or the error filled. The countdown is an instance field, reloaded at the
 * start of every call.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CIND;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

/**
 * The function handler in the core component responsible for processing 
 * the +CIND command.
 */

public class AddValueCINDFunctionHandler implements FunctionHandler {

	private int m_nTimeOut = 0;
	/**
	 * The step comes from Timer, while the budget still comes from InterfaceManager.
	 */
	private int m_nSleepPeriod = Timer.getSleepPeriod();
	
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException ,ConnectionException {
		UTResponse utResponse = null;
		CIND cmdCIND =  new CIND();
	    boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";

		// Obtain the time in milliseconds for this Command
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CIND");
		while (m_nTimeOut > 0) {
			UTState state = UTContext.requestToSend();
			if (state.isIdle()) {
				// No info selects "read" and any info selects "set", so mode never keeps its
				// initial value here.
				if (info == null) 
					mode = "read";
				else
					mode = "set";
				ResponseProcessor.register("+CIND");
				cmdCIND.execute(mode, info, state);
				dataSent = true;
				break;
			}
			if (state.isBusy()) {
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
			if (state.isAsleep()) {
				// An asleep state raises MMI_9020, separate from the MMI_9010 raised for the error
				// state.
				throw new UTStateErrorException("MMI_9020");
			} else if (state.isError()) {
				throw new UTStateErrorException("MMI_9010");
			} else if (state.isFatal()) {
				throw new UTStateFatalException("MMI_9011");
			}
			// Every unsent pass costs one step; with a 2000 budget and a 100 step, five busy polls
			// leave 1500 for the reply wait.
			m_nTimeOut -= m_nSleepPeriod;	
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
			
			if (hasResponseCome) {
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			m_nTimeOut -= m_nSleepPeriod;
		}
		
		// If no reply came, the context is reset to IDLE and the timeout is flagged before
		// throwing.
		if (!responseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}		
		
		response = cmdCIND.processResponse(receivedData);
		
		if (response.hasErrors()) {
			utResponse = new UTResponse(null, (String)response.getError());
		}
		else {
			utResponse = new UTResponse(response.getResponse(), null);
		}
		
		return utResponse;
	}
}
