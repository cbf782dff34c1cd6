/*
 * Sends the CIMI command to the terminal and turns its reply into a UTResponse. processRequest
 * first polls UTContext until the state is idle, then registers the "+CIMI" prefix with
 * ResponseProcessor, executes the command and polls for the reply. One timeout budget from the
 * interface manager covers both waits.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CIMI;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class NeraCIMIFunctionHandler implements FunctionHandler{

	/**
	 * Declared above m_nSleepPeriod because field initializers run in textual order and the next
	 * line reads it.
	 */
	InterfaceManager interfaceManager = InterfaceManager.getInstance();	
	/**
	 * Held in a field so the budget left after sending carries into the reply wait; it is reset at
	 * the start of each call.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
	
	@Override
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		UTResponse utResponse = null;		
		CIMI cmdCIMI = new CIMI(); 
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode ="";

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CIMI");
		// Example: with a budget of 3000 and a sleep period of 500, at most six non-idle polls
		// happen before MMI_9012 is thrown.
		while (m_nTimeOut > 0) {
			UTState state = UTContext.requestToSend();

			if (!state.isIdle()) {
				if (state.isBusy()) {
					try {
						Thread.sleep(m_nSleepPeriod);
					} catch(InterruptedException ie) {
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
				// Charged on every non-idle pass, even when no sleep happened because the state
				// was not busy.
				m_nTimeOut -= m_nSleepPeriod;
			} else {
				if(info == null){
					// When info is present, mode stays empty and is passed to execute unchanged.
					mode = "exec";
				}
				ResponseProcessor.register("+CIMI");
				cmdCIMI.execute(mode, info, state);
				dataSent = true;
				break;
			}
		}

		if (!dataSent) {
			throw new TimeOutException("MMI_9012");
		}
		
		do {			
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if(!hasResponseCome){
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch(InterruptedException ie) {
					ie.printStackTrace();					
				}
			}			
			if(hasResponseCome){						
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			m_nTimeOut -= m_nSleepPeriod;
		} while(m_nTimeOut > 0);
		
		// Before throwing, the context is set back to IDLE and the processor is told that the
		// reply timed out.
		if(!responseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");	
		}		
		
		response = cmdCIMI.processResponse(receivedData);
		if(response.hasErrors()) {			
			utResponse = new UTResponse(null, (String)response.getError()); 
		} else {			
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}
}
