/*
 * Sends the CREG command to the terminal and returns its parsed reply. It polls UTContext until
 * the terminal is idle, registers the +CREG prefix and executes the command, then polls
 * ResponseProcessor for the reply. Both phases draw down one budget, and non-null info selects set
 * mode.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CREG;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class HNSCREGFunctionHandler implements FunctionHandler
{
	
//	 declaration(s) of member(s).....
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	/**
	 * Reloaded from the CREG timeout on every call, so leftover time from an earlier call is not
	 * carried over.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
	
//	 implementation(s) of method(s)
	 
     /**
      * Sends the CREG command once the terminal is idle and waits for its response.
     */
	public UTResponse processRequest(Object info)throws UTStateErrorException,UTStateFatalException,TimeOutException,ConnectionException 
	{
		UTResponse utResponse = null;
		CREG cmdCREG = new CREG();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
        String mode = "";

		// Example: a 2000 budget with a 500 wait period leaves room for four unanswered polls
		// across both phases.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CREG");

		// set the data packet for sending
		while(m_nTimeOut > 0)
		{
			UTState state = UTContext.requestToSend();
			
			// check whether TA is in an idle state or not
			if(state.isIdle() == true)
			{
				// Null info leaves the mode as initialised.
				if(info!=null)
				{
					mode = "set";
				}
				
				// The prefix is registered ahead of execute so the reply can be matched once the
				// command is out.
				ResponseProcessor.register("+CREG");
				cmdCREG.execute(mode,info,state);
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
	
				// Deducted on every non-idle poll, even when the state was not busy and no sleep
				// took place.
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}	
		}

		if(dataSent == false)
		{
			// Timing out here means nothing was registered or executed.
			throw new TimeOutException("MMI_9012");
		}

		// check for the response
		while (m_nTimeOut > 0)
		{
			// Polls at least once, because the send loop leaves through break before decrementing.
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
			// Resets the context to IDLE and flags the timeout to ResponseProcessor before the
			// exception propagates.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");					
		}
		
		// if response has come process the response
		response = cmdCREG.processResponse(receivedData);

		// return the result
		if(response.hasErrors() == true)
		{
			// One of the two UTResponse arguments is always null: the result on error, the error
			// otherwise.
			utResponse = new UTResponse(null,(String) response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}
	
}
