package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGACT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
*	Handler class for CGACT function
*  
*/
public class HNSCGACTFunctionHandler implements FunctionHandler 
{


	/**
	 * These are instance fields that are reset on every call, so concurrent calls on one handler
	 * instance would interfere with each other.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
		
	/**
	 * Executes the CGACT command and returns the result.
	 * @param info null for a read, otherwise the set parameters
	 */
	public UTResponse processRequest(Object info) throws UTStateErrorException,UTStateFatalException, TimeOutException, ConnectionException		
	{
		UTResponse utResponse = null;	
		//Initialize theAT command
		CGACT cmdCGACT = new CGACT();
		
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode="";
		
		//Get the time interval for which each request has to wait
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();

		//Get the timeout period for the command
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGACT");
		
		// Time out logic
		while(m_nTimeOut > 0)
		{
			// The loop asks for the send slot and retries while the terminal is busy. Asleep,
			// error and fatal states end the request at once.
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
				// Time is charged for every non-idle pass, busy or not. For example, a timeout of
				// 5000 and a wait of 500 allow at most 10 attempts.
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
			else
			{
				//Execute the AT command
				if(info==null)
					mode="read";
				else
					mode="set";
				
				// The "+CGACT" prefix is registered before the command is executed, so that a fast
				// reply is not missed.
				ResponseProcessor.register("+CGACT");
				cmdCGACT.execute(mode,info,state);
				dataSent = true;
				break;
			}
		}

		if (!dataSent)
		{
			throw new TimeOutException("MMI_9012");			
		}
		
		// if data is sent then start waiting for response
		while(m_nTimeOut > 0)
	   	{					 												
			//If the response has not come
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


	        if(!responseArrived)
		{
			// On a timeout the terminal is marked IDLE and the pending response is flagged as
			// timed out, so that a late reply does not block the next command.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);			
			throw new TimeOutException("MMI_9012");
		}
	        else
	        {
	        	//Process the response
	        	response = cmdCGACT.processResponse(receivedData);
	
			if(response.hasErrors())
	        	{
				// Terminal errors come back inside the UTResponse rather than as exceptions, so
				// callers must check hasErrors().
				utResponse = new UTResponse(null,(String)response.getError());		
			}
			else
				utResponse = new UTResponse(response.getResponse(),null);	
			
	        }						
		return utResponse;			
	}

	
}
