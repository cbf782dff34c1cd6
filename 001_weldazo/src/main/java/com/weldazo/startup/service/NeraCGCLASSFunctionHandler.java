/*
 * Sends the CGCLASS command to the device and turns its reply into a UTResponse. One timeout
 * budget, read per call, is spent by two polling loops in turn: first waiting for the UT to become
 * idle so the command can be sent, then waiting for ResponseProcessor to report a reply. Asleep,
 * error and fatal states raise state exceptions, and an exhausted budget raises TimeOutException.
 * A null info reads the setting; any other value sets it.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGCLASS;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

public class NeraCGCLASSFunctionHandler 
	implements FunctionHandler {

	/**
	 * Remaining wait budget, reset from InterfaceManager on each call and reduced by the sleep
	 * period on each polling pass.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = Timer.getSleepPeriod();

	public UTResponse processRequest(Object info) 
		throws UTStateErrorException,
			   UTStateFatalException,
			   TimeOutException,
			   ConnectionException {
		
		UTResponse utResponse = null;						
		CGCLASS cmdCGCLASS = new CGCLASS();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		
		// Both loops share this budget: a budget of 1000 with a sleep period of 200 allows five
		// passes in total, so time spent waiting for idle shortens the wait for the reply.
		m_nTimeOut = InterfaceManager.getInstance().
				getTimeOutPeriod("CGCLASS");
		
		while(m_nTimeOut > 0) {
			
			//get the current state
			UTState state = UTContext.requestToSend();
		
			//	Check the UT state
			if(!state.isIdle()) {			
				if(state.isBusy()) {
					try{
						Thread.sleep(m_nSleepPeriod);
					}
					catch(InterruptedException ie){
						ie.printStackTrace();
					}
				}
				if (state.isAsleep()) {
					throw new UTStateErrorException("MMI_9020");
				}	
				if (state.isError()) {
					throw new UTStateErrorException("MMI_9010");
				}
				if(state.isFatal()) {
					throw new UTStateFatalException("MMI_9011");
				}	
				m_nTimeOut -= m_nSleepPeriod;
			}
			else {
				if(info == null) {
					mode = "read";
				}
				else {
					mode = "set";
				}
				
				// Registering before execute means the processor already expects a +CGCLASS reply
				// when the device answers.
				ResponseProcessor.register("+CGCLASS");
				
				cmdCGCLASS.execute(mode, info, state);
				
				dataSent = true;
				
				break;
			}									
		}//while close
		
		if(!dataSent) {
			throw new TimeOutException("MMI_9012");
		}
					
		//Now wait for the response of this command from device
		while(m_nTimeOut > 0) {
		
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
		 
			if(!hasResponseCome) {
			
				try {
				
					Thread.sleep(m_nSleepPeriod);
				}
				catch(InterruptedException ie){
					
					ie.printStackTrace();
				}
			}
			
			if(hasResponseCome) {
				
				receivedData = ResponseProcessor.getResponse();				
					
				responseArrived = true;
				
				break;
			}
			
			m_nTimeOut -= m_nSleepPeriod;
		}
		
		// Before throwing, the UT is set back to IDLE and the processor is told this request timed
		// out.
		if(!responseArrived) {
				
			//timeout 
			UTContext.notify("IDLE");
				
			//inform to responseProcessor that this request is gone
			ResponseProcessor.responseTimedOut(true);
				
			throw new TimeOutException("MMI_9012");	
		}
		
		response = cmdCGCLASS.processResponse(receivedData);
		
		// A device error is returned inside the UTResponse, with the response part left null,
		// rather than thrown.
		if(response.hasErrors()) {
			
			utResponse = new UTResponse(null, (String)response.getError());
		}
		else {
			
			utResponse = new UTResponse(response.getResponse(), null);
			
		}							
		
		return utResponse;
	}
}
