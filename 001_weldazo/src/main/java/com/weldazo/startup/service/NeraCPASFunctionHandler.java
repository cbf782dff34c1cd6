/*
 * Sends CPAS and returns the parsed reply as a UTResponse. processRequest waits for UTContext to
 * report idle, registers "+CPAS" with ResponseProcessor, executes the command and polls for the
 * reply. The budget from getTimeOutPeriod("CPAS") is shared between both waits and drops by one
 * wait period each pass.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPAS;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class NeraCPASFunctionHandler implements FunctionHandler {
	/**
	 * Read by the initializer of m_nSleepPeriod, so it must stay declared first.
	 */
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	/**
	 * Reset on each call and carried from the send loop into the reply loop, so a long wait to
	 * send shortens the reply wait.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();

	public NeraCPASFunctionHandler() {
		
	}

	@Override
	public UTResponse processRequest(Object info)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {
		UTResponse utResponse = null;
		CPAS cmdCPAS = new CPAS();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CPAS");
		// Example: a budget of 2500 and a period of 500 allow at most five non-idle polls before
		// the timeout.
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
					// Asleep and error raise the same MMI_9010 code.
					throw new UTStateErrorException("MMI_9010");
				} else if (state.isError()) {
					throw new UTStateErrorException("MMI_9010");
				} else if (state.isFatal()) {
					throw new UTStateFatalException("MMI_9011");
				}
				// Charged even when the state was not busy and no sleep took place.
				m_nTimeOut -= m_nSleepPeriod;
			} else {
				if(info == null){
					// A null info selects exec; otherwise mode stays empty and goes to execute as
					// it is.
					mode = "exec";
				}
				ResponseProcessor.register("+CPAS");
				cmdCPAS.execute(mode, info, state);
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
		
		// The context goes back to IDLE and the processor is told of the timeout before MMI_9012
		// is thrown.
		if(!responseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");	
		}		
		
		response = cmdCPAS.processResponse(receivedData);
		if(response.hasErrors()) {			
			utResponse = new UTResponse(null, (String)response.getError()); 
		} else {			
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;

	}
}
