/*
 * Sends CMEE and returns its parsed reply as a UTResponse. processRequest polls UTContext until
 * idle, registers "+CMEE" with ResponseProcessor, executes the command and then polls for the
 * reply. A single budget from getTimeOutPeriod("CMEE") covers both phases, each pass costing one
 * wait period.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMEE;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class NeraCMEEFunctionHandler implements FunctionHandler{

	/**
	 * Must stay above m_nSleepPeriod, whose initializer reads it; Java runs field initializers top
	 * to bottom.
	 */
	InterfaceManager interfaceManager = InterfaceManager.getInstance();	
	/**
	 * A field rather than a local, so the budget left after sending limits the reply wait;
	 * reassigned on every call.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
	@Override
	public UTResponse processRequest(Object info) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException {
		
		UTResponse utResponse = null;		
		CMEE cmdCMEE = new CMEE(); 
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode ="";

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CMEE");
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
					// Asleep and error states throw the same MMI_9010 code.
					throw new UTStateErrorException("MMI_9010");
				} else if (state.isError()) {
					throw new UTStateErrorException("MMI_9010");
				} else if (state.isFatal()) {
					throw new UTStateFatalException("MMI_9011");
				}
				// A state that is not idle, busy or terminal loops straight back without sleeping,
				// yet this budget is still charged.
				m_nTimeOut -= m_nSleepPeriod;
			} else {
				if(info != null){
					// Without info, mode stays empty and is passed to execute as it stands.
					mode = "set";
				}
				ResponseProcessor.register("+CMEE");
				cmdCMEE.execute(mode, info, state);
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
		
		// The context is set back to IDLE and the processor is marked timed out before MMI_9012 is
		// thrown.
		if(!responseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");	
		}		
		
		response = cmdCMEE.processResponse(receivedData);
		if(response.hasErrors()) {			
			utResponse = new UTResponse(null, (String)response.getError()); 
		} else {			
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}

}
