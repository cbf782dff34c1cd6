package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGSN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/* Purpose	 : This Handler is responsible for sending the at command to device and
 *			   processes the response coming from the device.
 */

public class NeraCGSNFunctionHandler 
	implements FunctionHandler {

	/**
	 * The sleep step is fixed at construction; the timeout is fetched anew per request.
	 */
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
	
	/**
	 * Send the command to the device 
	 * 
	 * @param info the parameter that needs to be set on the device 
	 * @return UTResponse the response from the device
	 * @throws UTStateErrorException thrown in case of UT state is in error.
	 * @throws UTStateFatalException thrown in case of UT state is in fatal.
	 * @throws TimeOutException thrown when any time out occurred when performing the task.
	 * @throws ConnectionException thrown when there is some connection error with the device.
	 * 
	 * */
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		
		UTResponse utResponse = null;						
		CGSN cmdCGSN = new CGSN();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		
		//	get the Timeout period
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGSN");
		
		// The loop ends only by sending, by throwing on asleep, error or fatal, or by exhausting
		// the budget.
		while(m_nTimeOut > 0) {
			//	Get the current UT state
			UTState state = UTContext.requestToSend();		
			//	Check the UT state
			if(state.isIdle()) {
				
				// Non-null info leaves the mode empty; only null info selects exec.
				if(info == null) {
					mode = "exec";
				}
				// Register this command that will response for this.
				ResponseProcessor.register("+CGSN");
				//	Now send the command
				cmdCGSN.execute(mode, info, state);
				dataSent = true;
				break;
			}
			else {
				// States that are neither busy nor terminal still use up one sleep period without
				// sleeping.
				if(state.isBusy()) {
					try{
						Thread.sleep(m_nSleepPeriod);
					}
					catch(InterruptedException ie){
						// Interrupts are printed and ignored; the interrupt flag is not restored.
						ie.printStackTrace();
					}
				}
				if (state.isAsleep()) {
					throw new UTStateErrorException("MMI_9010");
				}	
				if (state.isError()) {
					throw new UTStateErrorException("MMI_9010");
				}
				if(state.isFatal()) {
					throw new UTStateFatalException("MMI_9011");
				}	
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
		
		// On timeout the UT is reset to idle and the request marked timed out before throwing.
		if(!responseArrived) {
			//	notify IDLE
			UTContext.notify("IDLE");
			//	inform Responseprocessor that the response is timed out
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");	
		}
		
		//	process the response		
		response = cmdCGSN.processResponse(receivedData);
		
		// A device error goes in the error field with a null value rather than being thrown.
		if(response.hasErrors()) {
			utResponse = new UTResponse(null, (String)response.getError());
		}
		else {
			utResponse = new UTResponse(response.getResponse(), null);			
		}	

		return utResponse;
	}

}
