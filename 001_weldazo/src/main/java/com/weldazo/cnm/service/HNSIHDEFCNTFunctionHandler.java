/*
 * Sends one IHDEFCNT command to the shared device interface and waits for its reply, in two
 * polling phases that share a single countdown. The first phase asks UTContext for the current
 * state until it is idle, sleeping while busy and throwing on asleep, error or fatal states. On
 * idle, it registers the reply key and executes in read mode when info is null, or in set mode
 * otherwise. The second phase polls ResponseProcessor until a reply arrives, and the same command
 * object then parses it into a UTResponse that holds either the result or the error.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.ut.hns.IHDEFCNT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Handles request for IHDEFCNT command.
 */
public class HNSIHDEFCNTFunctionHandler implements FunctionHandler{

	/**
	 * Remaining time budget in the units of the wait period; both loops draw on it, so time spent
	 * waiting to send is no longer available for waiting on the reply.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;

	/* (non-Javadoc)
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
	 */	
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		UTResponse utResponse = null;
		IHDEFCNT cmdIHDEFCNT = new IHDEFCNT();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		
		// Both periods are read again on every request, not cached.
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IHDEFCNT");
		
		// Example: a timeout of 1000 and a wait of 100 allow about ten polls in total across both
		// loops; a timeout of zero or less skips both loops and ends in TimeOutException.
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
			
				// The reply key is registered before the command is executed.
				ResponseProcessor.register("_IHDEFCNT");
				cmdIHDEFCNT.execute(mode, info, state);
				dataSent = true;
				break;
			}
		
			// Only a busy state sleeps; any other non-idle state that is not asleep, error or
			// fatal still counts down one period without waiting.
			if(state.isBusy())
				try { Thread.sleep(m_nSleepPeriod); } catch(InterruptedException ie) { ie.printStackTrace(); }
			
			if(state.isAsleep())
				throw new UTStateErrorException("MMI_9020");
			if(state.isError())
				throw new UTStateErrorException("MMI_9010");
			if(state.isFatal())
				throw new UTStateFatalException("MMI_9011");
			
			m_nTimeOut -= m_nSleepPeriod;
		}
		/*If the command was not sent raise timeout exception*/
		if(!dataSent) throw new TimeOutException("MMI_9012"); 
		
		/*For the processed command, check the response.*/
		while(m_nTimeOut > 0) 
		{
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			// The reply check comes before the sleep, so a reply that is already present is taken
			// at once.
			if (!hasResponseCome)  try { Thread.sleep(m_nSleepPeriod); } catch(InterruptedException ie) { ie.printStackTrace(); }	
			if (hasResponseCome) {
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			m_nTimeOut -= m_nSleepPeriod;		
		}
		/*No Response, then raise timeout exception*/
		if(!responseArrived) { UTContext.notify("IDLE");  ResponseProcessor.responseTimedOut(true); throw new TimeOutException("MMI_9012"); }
		
		/*Process and set Response Attributes*/
		response = cmdIHDEFCNT.processResponse(receivedData);
		// Exactly one slot is filled: the parsed result on success, or the error text with null
		// for the result.
		if(response.hasErrors()) 
			utResponse = new UTResponse(null, (String)response.getError());
		else
			utResponse = new UTResponse(response.getResponse(), null);
	
		return utResponse;
	}

}
