/*
 * Sends the CLIP command to the terminal, in read mode or, when info is given, in set mode, and
 * returns the parsed reply as a UTResponse. processRequest waits for UTContext to report an idle
 * terminal, registers "+CLIP" with ResponseProcessor and executes the command. It then polls
 * ResponseProcessor for the reply and parses it with CLIP.processResponse. One timeout budget from
 * InterfaceManager covers both waits and drops by the sleep period on every pass that does not
 * succeed. An asleep, error or fatal terminal state aborts the call at once with
 * UTStateErrorException or UTStateFatalException.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CLIP;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

public class HNSCLIPFunctionHandler implements FunctionHandler
{
	/**
	 * Reset from InterfaceManager on each call and shared by the send and receive loops.
	 */
	private int m_nTimeOut      = 0;
	/**
	 * Thread.sleep argument in milliseconds, and also the amount taken off the budget on each
	 * pass.
	 */
	private int m_nSleepPeriod  = Timer.getSleepPeriod();
			
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		// Variable declaration     
		UTResponse 	 	utResponse     = null;			
		CLIP        	cmdCLIP         = new CLIP();                   
		boolean     	dataSent       = false;    
		boolean     	responseArrived = false;
		String      	receivedData   = "";
		Response		response       = null;
		String			mode = ""; 
		//Getting time out period from interface manager
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CLIP");
		// With a budget of 1500 and a sleep period of 500, three non-idle passes run
		// (1500→1000→500→0) before TimeOutException; a budget of zero or less sends nothing.
		while (m_nTimeOut > 0)
		{  
			UTState state = UTContext.requestToSend();
			if(state.isIdle())
			{
				
			  	// A null info reads the current setting; anything else is handed to the command in
			  	// set mode.
			  	if(info == null)
						mode = "read";
				else
						mode = "set";			  
				// Registration comes before execute, so the expected prefix is set when the
				// command is sent.
				ResponseProcessor.register("+CLIP");
				cmdCLIP.execute(mode, info, state);  
				dataSent = true;
				break;
			}						
			else
			{
				if(state.isBusy())
				{
					try
					{            		        	  
						Thread.sleep(m_nSleepPeriod);
					}
					catch (InterruptedException ie)
					{
						ie.printStackTrace();
					}
				}
				if(state.isAsleep())
					throw new UTStateErrorException("MMI_9020");
				if(state.isError())
					throw new UTStateErrorException("MMI_9010");
				if(state.isFatal())
					throw new UTStateFatalException("MMI_9011");			   		   		
				//A time constraint has been built into the while loop ,
				//which makes sure that we don't wait forever
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}      	
		}
		//Might have timed out waiting for request to be sent
		if(!dataSent)
			throw new TimeOutException("MMI_9012");        
		 //Might have timed out waiting for the response
		boolean hasResponseCome = false;
		// Continues on the budget the first loop left rather than starting afresh.
		while (m_nTimeOut > 0)
		{
			hasResponseCome =ResponseProcessor.hasResponseCome();
			if(!hasResponseCome)
			{
				try
				{            		        	  
					Thread.sleep(m_nSleepPeriod);
				}
				catch (InterruptedException ie)
				{
					ie.printStackTrace();
				}
			}
			if(hasResponseCome)
			{
				receivedData    = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			//A time constraint has been built into the while loop ,
			//which makes sure that we don't wait forever
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;        	
		}
		
		if(!responseArrived)
		{
			// On reply timeout, the context is reset to IDLE and the response processor is flagged
			// as timed out before the exception propagates.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");        	
		}
		response = cmdCLIP.processResponse(receivedData);
		// Exactly one argument of the UTResponse is filled from the command result; the other is
		// null.
		if(response.hasErrors())
		{			
			utResponse = new UTResponse(null, (String)response.getError());			
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(), null);
		}
		return utResponse;
	}
}
