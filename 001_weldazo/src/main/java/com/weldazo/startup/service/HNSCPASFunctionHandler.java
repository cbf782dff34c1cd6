/*
 * Sends the CPAS query to the terminal and returns its parsed reply through two polling loops that
 * share one time budget. The first loop waits for UTContext to report the terminal idle, registers
 * the +CPAS prefix and executes the command. The second loop polls ResponseProcessor until a reply
 * is ready, so any time spent waiting to send shortens the wait for the reply.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPAS;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class HNSCPASFunctionHandler implements FunctionHandler
{
	
//	 declaration(s) of member(s).....
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	/**
	 * Reset from the CPAS timeout on each call and counted down by both loops.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
	
//	 implementation(s) of method(s)
	 
     /**
      * Sends the CPAS command once the terminal is idle and waits for its response.
     */
	public UTResponse processRequest(Object info)throws UTStateErrorException,UTStateFatalException,TimeOutException,ConnectionException 
	{
		UTResponse utResponse = null;
		CPAS cmdCPAS = new CPAS();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";

		// Example: a timeout of 5000 and a wait period of 500 allow ten unanswered polls in all. A
		// timeout of zero or less skips both loops and throws TimeOutException without sending
		// anything.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CPAS");

		// set the data packet for sending
		while(m_nTimeOut > 0)
		{
			UTState state = UTContext.requestToSend();
			
			// check whether TA is in an idle state or not
			if(state.isIdle() == true)
			{
				// Null info selects exec mode; otherwise the mode stays as initialised and info
				// goes to execute.
				if(info == null)
				{
					mode = "exec";
				}				
				
				ResponseProcessor.register("+CPAS");
				cmdCPAS.execute(mode,info,state);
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
	
				// Each non-idle poll costs one wait period, whether or not it slept.
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}	
		}

		if(dataSent == false)
		{
			throw new TimeOutException("MMI_9012");
		}

		// check for the response
		while (m_nTimeOut > 0)
		{
			// Sending breaks out before the decrement, so the budget is still positive and this
			// loop polls at least once.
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
			// On timeout the context is set back to IDLE and ResponseProcessor is told of the
			// timeout before the exception is thrown.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");					
		}
		
		// if response has come process the response
		response = cmdCPAS.processResponse(receivedData);

		// return the result
		if(response.hasErrors() == true)
		{
			// Only one side is filled: the error on failure, the parsed result otherwise.
			utResponse = new UTResponse(null,(String) response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}
	
}
