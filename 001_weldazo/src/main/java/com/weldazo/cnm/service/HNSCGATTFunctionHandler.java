/*
 * Sends the CGATT AT command to the terminal and waits for its reply. One timeout budget for
 * "CGATT" is shared between waiting for the terminal to go idle and waiting for the reply. The
 * budget shrinks by the wait period on each poll. Bad terminal states and timeouts end the call as
 * exceptions, and the reply comes back as a UTResponse holding either data or an error.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGATT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
*	Handler class for CGATT command.
*  
*/
public class HNSCGATTFunctionHandler implements FunctionHandler 
{


	/**
	 * Both fields are reloaded at the start of each call, so no value carries over between
	 * requests.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
		
	/**
	 * Executes the CGATT command and returns the result.
	 * @param info null for a read, otherwise the set parameters
	 */
	public UTResponse processRequest(Object info) throws UTStateErrorException,UTStateFatalException, TimeOutException, ConnectionException, BusinessException		
	{
		UTResponse utResponse = null;	
		CGATT cmdCGATT = new CGATT();		
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode="";

		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGATT");
		
		// With a 2000 ms budget and a 500 ms wait, four busy polls use up the budget and the call
		// fails with MMI_9012.
		while(m_nTimeOut > 0)
		{			 
			UTState state = UTContext.requestToSend();
			if (!state.isIdle())
			{				 			
				if (state.isBusy())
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
				// Asleep, error and fatal states end the request at once, each with its own
				// message code.
				if(state.isAsleep())
				{
					throw new UTStateErrorException("MMI_9020");					
				}
				if (state.isError())
				{					
					throw new UTStateErrorException("MMI_9010");					
				}
				if(state.isFatal())
				{					
					throw new UTStateFatalException("MMI_9011");
				}
				// The budget shrinks on every non-idle poll that does not throw.
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
			else
			{
				// A null info reads the setting, and any other value sets it.
				if(info==null)
					mode="read";
				else
					mode="set";
				
				// The reply prefix is registered before execute sends the command.
				ResponseProcessor.register("+CGATT");
				cmdCGATT.execute(mode,info,state);
				dataSent = true;				
				break;
			}
		}

		if (!dataSent)
		{
			throw new TimeOutException("MMI_9012");			
		}

		// The reply gets only what the send wait left; if 500 ms of 2000 was used, three polls
		// remain.
		while(m_nTimeOut > 0)
	   	{					 												
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if(!hasResponseCome)
			{
				// If response is not yet received put the process to sleep 
				try 
				{
					Thread.sleep(m_nSleepPeriod);
				} 
				catch (InterruptedException ie){ie.printStackTrace();}
			}

			if(hasResponseCome)
			{	
				//If the response has come
				receivedData = ResponseProcessor.getResponse();			
				responseArrived = true;
				break;
			}
			else
			{
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
		}


	        // Before the timeout is thrown, the terminal state is set back to IDLE and
	        // ResponseProcessor is told the reply timed out.
	        if(!responseArrived)
		{
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);			
			throw new TimeOutException("MMI_9012");
		}
	        else
		{
	        	//Process the response
	        	response = cmdCGATT.processResponse(receivedData);
	
			// The result holds exactly one of the two: an error string with a null response, or
			// the response with a null error.
			if(response.hasErrors())
	        	{
				utResponse = new UTResponse(null,(String)response.getError());		
			}
			else
				utResponse = new UTResponse(response.getResponse(),null);
	        }
	        			
		return utResponse;
			
	}
	
}
