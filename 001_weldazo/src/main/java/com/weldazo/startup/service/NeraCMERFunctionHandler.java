/*
 * Sends CMER and returns the parsed reply. The terminal state is polled through UTContext until
 * idle, then "+CMER" is registered with ResponseProcessor and the command is executed, after which
 * the processor is polled for a reply. One budget from the interface manager, spent one wait
 * period per pass, bounds both loops.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMER;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class NeraCMERFunctionHandler implements FunctionHandler {

	/**
	 * Initialized before m_nSleepPeriod because that field's initializer uses it, and initializers
	 * run in declaration order.
	 */
	InterfaceManager interfaceManager = InterfaceManager.getInstance();	
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
	@Override
	public UTResponse processRequest(Object info) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException {
		
		UTResponse utResponse = null;		
		CMER cmdCMER = new CMER(); 
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode ="";

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CMER");
		// Example: a budget of 1500 with a period of 500 allows at most three non-idle polls
		// before MMI_9012.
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
											
				// Asleep gives the same MMI_9010 code as error; fatal gives MMI_9011.
				if (state.isAsleep()) {
					throw new UTStateErrorException("MMI_9010");
				} else if (state.isError()) {
					throw new UTStateErrorException("MMI_9010");
				} else if (state.isFatal()) {
					throw new UTStateFatalException("MMI_9011");
				}
				m_nTimeOut -= m_nSleepPeriod;
			} else {
				if(info != null){
					// Only a non-null info selects set; otherwise mode is left empty.
					mode = "set";
				}
				ResponseProcessor.register("+CMER");
				cmdCMER.execute(mode, info, state);
				dataSent = true;
				break;
			}
		}

		if (!dataSent) {
			throw new TimeOutException("MMI_9012");
		}
		
		// Inherits whatever budget the send loop left. It checks for a reply before each sleep, so
		// a reply already waiting is taken at once.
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
		
		// A timeout resets the context to IDLE and flags ResponseProcessor, then throws MMI_9012.
		if(!responseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");	
		}		
		
		response = cmdCMER.processResponse(receivedData);
		if(response.hasErrors()) {			
			utResponse = new UTResponse(null, (String)response.getError()); 
		} else {			
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}
}
