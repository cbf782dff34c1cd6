/*
 * Sends +CGMR through the shared UTContext and ResponseProcessor and polls for its reply under a
 * fixed 1000 ms budget spent in 100 ms steps. One loop waits for the context to become idle, then
 * registers the +CGMR prefix and executes the command. A second loop waits for the processor to
 * hold a reply. Both loops draw on the same countdown, and the parsed reply becomes a UTResponse
 * carrying either the response or the error.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGMR;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * The function handler in the core component responsible for processing 
 * the +CGMR command.
 */

public class AddValueCGMRFunctionHandler implements FunctionHandler {

	private int m_nTimeOut = 1000;
	private int m_nSleepPeriod = 100;
	
	/**
	 * The wait budget is copied from the field m_nTimeOut into a local variable, which this method
	 * counts down. Each later call on the same instance therefore starts with the full budget.
	 */
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException ,ConnectionException {
		UTResponse utResponse = null;
		CGMR cmdCGMR =  new CGMR();
	    boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		int m_nTimeOut = this.m_nTimeOut;
		
		while (m_nTimeOut > 0) {
			UTState state = UTContext.requestToSend();
			if (state.isIdle()) {
				// With no info the command runs in "exec" mode; otherwise mode keeps its initial
				// value and info is handed to execute.
				if (info == null) 
					mode = "exec";
				ResponseProcessor.register("+CGMR");
				cmdCGMR.execute(mode, info, state);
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
				throw new UTStateErrorException("MMI_9010");
			} else if (state.isError()) {
				throw new UTStateErrorException("MMI_9010");
			} else if (state.isFatal()) {
				throw new UTStateFatalException("MMI_9011");
			}
			// Each pass that does not send costs one step, even when nothing slept; three busy
			// polls, for instance, leave 700 of the 1000 for the reply loop.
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
		
		// Before the timeout is thrown, the context is set back to IDLE and the processor is
		// flagged as timed out.
		if (!responseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}		
		
		response = cmdCGMR.processResponse(receivedData);
		
		if (response.hasErrors()) {
			utResponse = new UTResponse(null, (String)response.getError());
		}
		else {
			utResponse = new UTResponse(response.getResponse(), null);
		}
		
		return utResponse;
	}
}
