/*
 * Sends the CNUM command to the terminal and returns its parsed reply as a UTResponse.
 * processRequest polls UTContext until the terminal reports idle, registers the "+CNUM" prefix
 * with ResponseProcessor and executes the command. It then polls ResponseProcessor until a reply
 * arrives and hands the raw text to CNUM.processResponse. Both waits draw on one timeout budget
 * from InterfaceManager, which shrinks by the sleep period on each pass that does not succeed. An
 * asleep, error or fatal terminal ends the call with an exception at once, and an exhausted budget
 * in either wait throws TimeOutException.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CNUM;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

public class AddValueTelNumFunctionHandler implements FunctionHandler
{
	/**
	 * Remaining wait budget. It is reset at the start of every call, and both loops subtract from
	 * it.
	 */
	private int m_nTimeOut      = 0;
	/**
	 * Read once when the handler is created and passed to Thread.sleep, so it is in milliseconds;
	 * it is also the amount taken off the budget on each pass.
	 */
	private int m_nSleepPeriod  = Timer.getSleepPeriod();
		
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		// Variable declaration     
		UTResponse 	 	utResponse     = null;			
		CNUM        	cmdCNUM         = new CNUM();                   
		boolean     	dataSent       = false;    
		boolean     	responseArrived = false;
		String      	receivedData   = "";
		Response		response       = null;
		String			mode = ""; 
		//Getting time out period from interface manager
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CNUM");
		// With a budget of 1000 and a sleep period of 250, four busy passes take it
		// 1000→750→500→250→0 and end the loop; a budget of zero or less skips sending and throws
		// TimeOutException.
		while (m_nTimeOut > 0)
		{  
			UTState state = UTContext.requestToSend();
			if(state.isIdle())
			{	
			  	// A null info sends the command in exec mode; any other value is passed through to
			  	// the command in set mode.
			  	if(info == null)
						mode = "exec";
				else
						mode = "set";			  
				// The prefix is registered before execute, so it is in place by the time the
				// command goes out.
				ResponseProcessor.register("+CNUM");
				cmdCNUM.execute(mode, info, state);  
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
		// Uses whatever budget the send loop left, so a long wait for an idle terminal shortens
		// the wait for the reply.
		while (m_nTimeOut > 0)
		{
			hasResponseCome = ResponseProcessor.hasResponseCome();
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
			// Before the timeout is thrown, the context goes back to IDLE and the response
			// processor is told the wait timed out.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");        	
		}
		response = cmdCNUM.processResponse(receivedData);
		// The returned UTResponse carries either the error text or the parsed response, with null
		// in the other slot.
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
