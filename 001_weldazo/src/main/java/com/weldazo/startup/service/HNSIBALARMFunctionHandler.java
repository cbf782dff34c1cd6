/*
 * Sends the _IBALARM command to the terminal and returns its parsed reply. A send loop waits for
 * UTContext to report the terminal idle, then registers the _IBALARM prefix and executes the
 * command. A receive loop then polls ResponseProcessor, and both loops spend one shared budget.
 * Null info selects exec mode.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IBALARM;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class HNSIBALARMFunctionHandler implements FunctionHandler
{
	

	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	/**
	 * Loaded from the IBALARM timeout at the start of each call and reduced by one wait period per
	 * unanswered poll.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
	
	/**
	 * Sends the _IBALARM command once the terminal is idle and waits for its response.
	 */
	public UTResponse processRequest(Object info)throws UTStateErrorException,UTStateFatalException,TimeOutException,ConnectionException 
	{
		UTResponse utResponse = null;
		IBALARM cmdIBALARM = new IBALARM();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
        String mode = "";

		// Example: a budget of 1500 and a wait period of 500 permit three unanswered polls in
		// total. If the terminal takes two of them to become idle, one poll is left for the reply.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IBALARM");

		// set the data packet for sending
		while(m_nTimeOut > 0)
		{
			UTState state = UTContext.requestToSend();
			
			// check whether TA is in an idle state or not
			if(state.isIdle() == true)
			{
				// Non-null info keeps the mode as initialised and is passed to execute.
				if(info == null)
				{
					mode = "exec";
				}
				
				ResponseProcessor.register("_IBALARM");
				cmdIBALARM.execute(mode,info,state);
				dataSent = true;
				break;
			}
			else
			{
				if (state.isBusy() == true)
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
				
				// An asleep or error state aborts with MMI_9010 and a fatal state with MMI_9011;
				// both are checked after any busy sleep.
				if (state.isAsleep() == true)
				{
					throw new UTStateErrorException("MMI_9010");
				}

				if (state.isError() == true)
				{
					throw new UTStateErrorException("MMI_9010");
				}

				if (state.isFatal() == true)
				{
					throw new UTStateFatalException("MMI_9011");
				}
	
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}	
		}

		if(dataSent == false)
		{
			// Thrown when the budget ran out before the terminal was ever idle.
			throw new TimeOutException("MMI_9012");
		}

		// check for the response
		while (m_nTimeOut > 0)
		{
			// Guaranteed at least one poll, since the budget was still positive when the send loop
			// broke out.
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if(hasResponseCome == false)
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
			
			// check whether response has come or not
			if(hasResponseCome == true)
			{
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}		
			else
			{
				// response has not come yet
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
		}

		if(responseArrived == false)
		{
			// The context is returned to IDLE and ResponseProcessor is marked as timed out for the
			// abandoned command.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");					
		}
		
		// if response has come process the response
		response = cmdIBALARM.processResponse(receivedData);

		// return the result
		if(response.hasErrors() == true)
		{
			// Error text and parsed result are mutually exclusive in the returned UTResponse.
			utResponse = new UTResponse(null,(String) response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}


	
}
