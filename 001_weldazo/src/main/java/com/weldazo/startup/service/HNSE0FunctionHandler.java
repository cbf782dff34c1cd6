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
 * Handler that always sends E in "set" mode.
 */
public class HNSE0FunctionHandler implements FunctionHandler
{
	
//	 declaration(s) of member(s).....
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	/**
	 * This initial value is always overwritten by the per-command timeout at the start of
	 * processRequest.
	 */
	private int m_nTimeOut = interfaceManager.getTimeOutPeriod();
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
	
//	 implementation(s) of method(s)
	 
     /**
      * Sends the E command in set mode once the terminal is idle and waits for its response.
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

		// One budget covers both waiting for idle and waiting for the reply.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("E");

		// set the data packet for sending
		while(m_nTimeOut > 0)
		{
			UTState state = UTContext.requestToSend();
			
			// check whether TA is in an idle state or not
			if(state.isIdle() == true)
			{
				// Both branches give "set", so the mode does not depend on whether info is null;
				// info is still passed through to execute.
				if(info == null)
				{
					mode = "set";
				}
				else
				{
					mode = "set";
				}

				// "+E" is registered before execute so that the reply is routed to this handler.
				ResponseProcessor.register("+E");
				cmdE.execute(mode,info,state);
				dataSent = true;
				break;
			}
			else
			{
				// Only the busy state sleeps; asleep, error and fatal throw at once.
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
	
				// Each retry costs one wait period even if no sleep happened; for example, a 2000
				// timeout with a 200 wait gives at most 10 checks.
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

		// On timeout the context is returned to IDLE and the processor is told the reply timed
		// out, so it does not hold a stale expectation.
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
			// Only one of the data and error parts of the result is ever non-null.
			utResponse = new UTResponse(null,(String) response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}
	
}
