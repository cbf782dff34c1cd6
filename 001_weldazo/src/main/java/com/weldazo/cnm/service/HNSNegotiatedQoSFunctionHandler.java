/*
 * Sends the CGEQNEG command and returns its parsed reply, polling a shared device state before
 * sending and a response queue after. A single countdown, taken from the timeout configured for
 * CGEQNEG, limits both waits together. Sending happens only when UTContext reports idle. Busy
 * states sleep and retry, while asleep, error and fatal states throw at once with distinct codes.
 * Mode is read when info is null and set otherwise. After sending, ResponseProcessor is polled
 * until a reply registered under "CGEQNEG" arrives; the command object parses it, and the result
 * or the error fills the UTResponse.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGEQNEG;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Handles Negotiated QoS function handler.
 * Handles request for CGEQNEG command.
 */
public class HNSNegotiatedQoSFunctionHandler implements FunctionHandler{
	/**
	 * Countdown in wait-period units, set afresh per request and consumed by both loops in turn.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	
	/* (non-Javadoc)
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
	 */	
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		UTResponse utResponse = null;
		CGEQNEG cmdCGEQNEG = new CGEQNEG();
		
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		
		// Example: a wait of 200 and a timeout of 1000 allow five passes in total, split between
		// waiting to send and waiting for the reply.
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGEQNEG");

		while(m_nTimeOut > 0)
		{
			UTState state = UTContext.requestToSend();
			if(state.isIdle())
			{ 
				/*Sets the mode*/
				if(info == null)
					mode = "read";
				else
					mode = "set";
			
				// Registration precedes execution, so the reply key is in place when the command
				// goes out.
				ResponseProcessor.register("CGEQNEG");
				cmdCGEQNEG.execute(mode, info, state);
				dataSent = true;
				break;
			}
		
			// Only busy sleeps; an unrecognised non-idle state counts down without any delay.
			if(state.isBusy())
				try { Thread.sleep(m_nSleepPeriod); } catch(InterruptedException ie) { ie.printStackTrace(); }
			
			if(state.isAsleep()) {
				throw new UTStateErrorException("MMI_9020");
			}				
			if(state.isError()) {
				throw new UTStateErrorException("MMI_9010");
			}				
			if(state.isFatal()) {
				throw new UTStateFatalException("MMI_9011");
			}			
			m_nTimeOut -= m_nSleepPeriod;
		}
		/*If the command was not sent raise timeout exception*/
		if(!dataSent) {
			// Reached when the budget ran out while the state never became idle.
			throw new TimeOutException("MMI_9012"); 
		}
			
		/*For the processed command, check the response.*/
		while(m_nTimeOut > 0) 
		{
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			// When a reply is already waiting, it is taken without sleeping first.
			if (!hasResponseCome)  try { Thread.sleep(m_nSleepPeriod); } catch(InterruptedException ie) { ie.printStackTrace(); }	
			if (hasResponseCome) {
				receivedData = ResponseProcessor.getResponse();
				
				responseArrived = true;
				
				break;
			}
			m_nTimeOut -= m_nSleepPeriod;		
		}
		/*No Response, then raise timeout exception*/
		if(!responseArrived) { 
			// Resets the interface to IDLE and flags the timeout before throwing, so the
			// unanswered command does not hold the interface.
			UTContext.notify("IDLE");  
			ResponseProcessor.responseTimedOut(true); 
			throw new TimeOutException("MMI_9012"); 
		}
		
		/*Process and set Response Attributes*/
		response = cmdCGEQNEG.processResponse(receivedData);
				
		// The error and the result are mutually exclusive in the built UTResponse.
		if(response.hasErrors()) 
			utResponse = new UTResponse(null, (String)response.getError());
		else
			utResponse = new UTResponse(response.getResponse(), null);
	
		return utResponse;
		
	}
}
