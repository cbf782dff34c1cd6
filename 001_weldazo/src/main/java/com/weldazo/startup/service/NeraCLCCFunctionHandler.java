/*
 * Sends CLCC and returns the parsed reply. One timeout budget from the interface manager covers
 * the wait for an idle UTContext state and the wait for ResponseProcessor to report a reply.
 * Registering "+CLCC" with the processor comes before execute, so the prefix is in place before
 * the command goes out.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CLCC;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

public class NeraCLCCFunctionHandler  implements FunctionHandler{

	private int m_nTimeOut = 0;
	/**
	 * Comes from Timer. Each pass of either loop subtracts it from m_nTimeOut.
	 */
	private int m_nSleepPeriod = Timer.getSleepPeriod();
	@Override
	public UTResponse processRequest(Object info) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException {
		UTResponse utResponse = null;		
		CLCC cmdCLCC = new CLCC(); 
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode ="";

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CLCC");
		// Example: a budget of 2000 with a period of 500 gives at most four polls of the state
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
				
				// Asleep maps to MMI_9020 and error maps to MMI_9010, both as
				// UTStateErrorException. Fatal throws UTStateFatalException instead.
				if (state.isAsleep()) {
					throw new UTStateErrorException("MMI_9020");
				} else if (state.isError()) {
					throw new UTStateErrorException("MMI_9010");
				} else if (state.isFatal()) {
					throw new UTStateFatalException("MMI_9011");
				}
				m_nTimeOut -= m_nSleepPeriod;
			} else {
				if(info == null){
					// A null info selects read, and any non-null value selects set.
					mode = "read";
				}else{
					mode = "set";
				}
				ResponseProcessor.register("+CLCC");
				cmdCLCC.execute(mode, info, state);
				dataSent = true;
				break;
			}
		}

		if (!dataSent) {
			throw new TimeOutException("MMI_9012");
		}
		
		// The send loop breaks only while the budget is positive, so this loop starts with budget
		// left. The remainder after the first wait is all it gets.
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
		
		// On timeout, the context is reset to IDLE and the processor is flagged before the
		// exception is thrown.
		if(!responseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");	
		}		
		
		response = cmdCLCC.processResponse(receivedData);		
		if(response.hasErrors()) {			
			utResponse = new UTResponse(null, (String)response.getError()); 
		} else {			
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}

}
