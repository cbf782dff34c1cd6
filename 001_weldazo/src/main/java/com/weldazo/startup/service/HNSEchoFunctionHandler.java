package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.E;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Echo handler using E: the mode is "set" when info is given, and empty otherwise.
 */
public class HNSEchoFunctionHandler implements FunctionHandler
{
	
//	 declaration(s) of member(s).....
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
	
//	 implementation(s) of method(s)
	 
     /**
      * Sends the E (echo) command once the terminal is idle and waits for its response.
     */
	public UTResponse processRequest(Object info)throws UTStateErrorException,UTStateFatalException,TimeOutException,ConnectionException 
	{
		UTResponse utResponse = null;
		E cmdE = new E();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
        String mode = "";

		// The per-command timeout is reloaded each call and shared by the idle wait and the reply
		// wait.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("E");

		// set the data packet for sending
		while(m_nTimeOut > 0)
		{
			UTState state = UTContext.requestToSend();
			
			// check whether TA is in an idle state or not
			if(state.isIdle() == true)
			{
				// A null info leaves the mode as an empty string, which E interprets.
				if(info != null)
				{
					mode = "set";
				}
				
				// Registration comes before execute so the "+E" reply is captured.
				ResponseProcessor.register("+E");
				cmdE.execute(mode,info,state);
				dataSent = true;
				break;
			}
			else
			{
				// Busy sleeps and retries; asleep, error and fatal states end the call with an
				// exception.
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
	
				// The budget falls by one wait period per retry; a 1000 timeout with a 250 wait
				// gives 4 checks.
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

		// On timeout the state is reset to IDLE and the timeout is signalled before throwing.
		if(responseArrived == false)
		{
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");					
		}
		
		// if response has come process the response
		response = cmdE.processResponse(receivedData);

		// return the result
		if(response.hasErrors() == true)
		{
			// On error the data part of the result is null; on success the error part is null.
			utResponse = new UTResponse(null,(String) response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}
	
}
