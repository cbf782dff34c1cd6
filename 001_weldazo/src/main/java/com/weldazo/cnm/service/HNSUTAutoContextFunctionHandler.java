/*
 * Sends IHDEFCNT to the device interface and turns its reply into a UTResponse, with both the send
 * wait and the reply wait limited by one countdown. Sending waits for UTContext to report idle.
 * While busy it sleeps one wait period, and asleep, error or fatal states throw straight away. The
 * command runs in read mode when info is null and in set mode otherwise, after the reply key
 * "_IHDEFCNT" is registered. ResponseProcessor is then polled until the reply comes, and the
 * command object parses it. A timeout in either phase raises TimeOutException, and after sending
 * it also resets the interface to IDLE.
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
 *
 */
public class HNSUTAutoContextFunctionHandler implements FunctionHandler {

	/**
	 * Starts at the configured IHDEFCNT timeout and drops by one wait period per pass of either
	 * loop; no time is set aside for the reply phase.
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

		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// Example: timeout 800, wait 100; if three passes go by before idle, at most five polls
		// remain for the reply.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IHDEFCNT");

		while(m_nTimeOut > 0)
		{
			UTState state = UTContext.requestToSend();
			if(state.isIdle())
			{ 
				// Sets the mode
				if(info == null)
					mode = "read";
				else
					mode = "set";

				// Registered before execute, so the reply key is in place when the command is
				// sent.
				ResponseProcessor.register("_IHDEFCNT");
				cmdIHDEFCNT.execute(mode, info, state);
				dataSent = true;
				break;																													
			}

			// Busy is the only state that sleeps; the state checks that follow run on every pass
			// that does not send.
			if(state.isBusy())
				try { Thread.sleep(m_nSleepPeriod); } catch(InterruptedException ie) { ie.printStackTrace(); }

			if(state.isAsleep())
				throw new UTStateErrorException("MMI_9020");
			if(state.isError())
				throw new UTStateErrorException("MMI_9010");
			if(state.isFatal())
				throw new UTStateFatalException("MMI_9011");

			// Reached on every pass that does not send or throw, including passes where the state
			// matched none of the checks.
			m_nTimeOut -= m_nSleepPeriod;
		}
		// If the command was not sent raise timeout exception
		if(!dataSent) throw new TimeOutException("MMI_9012"); 

		// For the processed command, check the response.
		while(m_nTimeOut > 0) 
		{
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			// Sleeps only when nothing has arrived; a reply already present is read on the same
			// pass.
			if (!hasResponseCome)  try { Thread.sleep(m_nSleepPeriod); } catch(InterruptedException ie) { ie.printStackTrace(); }	
			if (hasResponseCome) {
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;																																						
			}																																																																				
			m_nTimeOut -= m_nSleepPeriod;		
		}
		// No Response, then raise timeout exception
		if(!responseArrived) { 
			// Resets the interface to IDLE and flags the timeout for ResponseProcessor, so the
			// unanswered command does not hold the interface.
			UTContext.notify("IDLE");  
			ResponseProcessor.responseTimedOut(true); 
			throw new TimeOutException("MMI_9012"); 
		}

		// Process and set Response Attributes
		response = cmdIHDEFCNT.processResponse(receivedData);
		// On success the error slot is null; on error the result slot is null and the error is
		// cast to String.
		if(response.hasErrors()) 
			utResponse = new UTResponse(null, (String)response.getError());
		else
			utResponse = new UTResponse(response.getResponse(), null);
					
		return utResponse;
	}
}
