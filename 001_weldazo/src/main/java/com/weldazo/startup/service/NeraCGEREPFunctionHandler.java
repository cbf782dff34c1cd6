package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGEREP;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Same send-then-wait flow as the other handlers, using the wait period from InterfaceManager as
 * the sleep step.
 */
public class NeraCGEREPFunctionHandler 
	implements FunctionHandler {

	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();

	public UTResponse processRequest(Object info) 
			throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		UTResponse utResponse = null;						
		CGEREP cmdCGEREP = new CGEREP();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		
		//	get the Timeout period
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGEREP");
		
		while(m_nTimeOut > 0) {
			//	Get the current UT state
			UTState state = UTContext.requestToSend();		
			//	Check the UT state
			if(state.isIdle()) {
				// With null info the mode stays the empty string rather than a read mode; execute
				// receives that empty mode.
				if(info != null) {
					mode = "set";
				}
				// Register this command that will response for this.
				ResponseProcessor.register("+CGEREP");
				//	Now send the command
				cmdCGEREP.execute(mode, info, state);
				dataSent = true;
				break;
			}
			else {
				if(state.isBusy()) {
					try{
						Thread.sleep(m_nSleepPeriod);
					}
					catch(InterruptedException ie){
						ie.printStackTrace();
					}
				}
				// Asleep and error both raise the same code here.
				if (state.isAsleep()) {
					throw new UTStateErrorException("MMI_9010");
				}	
				if (state.isError()) {
					throw new UTStateErrorException("MMI_9010");
				}
				if(state.isFatal()) {
					throw new UTStateFatalException("MMI_9011");
				}	
				// The budget falls by one sleep period per non-idle poll, e.g. 3000 with a step of
				// 500 allows six polls.
				m_nTimeOut -= m_nSleepPeriod;
			}				
						
		}//while close
		
		if(!dataSent) {
			throw new TimeOutException("MMI_9012");
		}
		
		//Now wait for the response of this command from device
		while(m_nTimeOut > 0) {
			//	check if response arrived
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			//	Check for any response
			if(!hasResponseCome) {
				try {
					Thread.sleep(m_nSleepPeriod);
				}
				catch(InterruptedException ie){
					ie.printStackTrace();
				}
			}
			
			if(hasResponseCome) {
				//	Get the Response
				receivedData = ResponseProcessor.getResponse();						
				responseArrived = true;
				break;
			}			
			m_nTimeOut -= m_nSleepPeriod;
		}//while close
		
		// Clearing state and flagging the timed-out request must both happen before the throw, or
		// the UT stays blocked.
		if(!responseArrived) {
			//	notify IDLE
			UTContext.notify("IDLE");
			//	inform Responseprocessor that the response is timed out
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");	
		}
		
		//	process the response		
		response = cmdCGEREP.processResponse(receivedData);
		
		// Errors from the device come back inside UTResponse, not as exceptions.
		if(response.hasErrors()) {
			utResponse = new UTResponse(null, (String)response.getError());
		}
		else {
			utResponse = new UTResponse(response.getResponse(), null);			
		}							
		
		return utResponse;
	}

}
