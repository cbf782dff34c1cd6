/*
 * Sends the _IBNOTIFY command to the terminal, in set mode when info is given, and returns its
 * parsed reply. It polls UTContext until the terminal is idle, registers the _IBNOTIFY prefix and
 * executes the command, then polls ResponseProcessor for the reply. The wait for the terminal and
 * the wait for the reply both come out of one budget.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IBNOTIFY;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class HNSIBNOTIFYFunctionHandler implements FunctionHandler
{
	
//	 declaration(s) of member(s).....
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	/**
	 * Refilled from the IBNOTIFY timeout on each call; both loops stop once it reaches zero or
	 * below.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
	
//	 implementation(s) of method(s)
	 
     /**
      * Sends the _IBNOTIFY command once the terminal is idle and waits for its response.
     */
	public UTResponse processRequest(Object info)throws UTStateErrorException,UTStateFatalException,TimeOutException,ConnectionException 
	{
		UTResponse utResponse = null;
		IBNOTIFY cmdIBNOTIFY = new IBNOTIFY();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
        String mode = "";

		// A non-positive timeout skips both loops, so the call throws TimeOutException without
		// contacting the terminal.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IBNOTIFY");

		// set the data packet for sending
		while(m_nTimeOut > 0)
		{
			UTState state = UTContext.requestToSend();
			
			// check whether TA is in an idle state or not
			if(state.isIdle() == true)
			{
				// With null info the mode stays as initialised.
				if(info!=null)
				{
					mode = "set";
				}
				
				ResponseProcessor.register("_IBNOTIFY");
				cmdIBNOTIFY.execute(mode,info,state);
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
	
				// One wait period is subtracted per non-idle poll, slept or not.
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}	
		}

		// Only the budget running out with no idle state leaves dataSent false here.
		if(dataSent == false)
		{
			throw new TimeOutException("MMI_9012");
		}

		// check for the response
		while (m_nTimeOut > 0)
		{
			// Runs at least once, as the send loop exits via break with budget left.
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
			// IDLE is restored and the timeout is reported to ResponseProcessor before the
			// exception leaves the method.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");					
		}
		
		// if response has come process the response
		response = cmdIBNOTIFY.processResponse(receivedData);

		// return the result
		if(response.hasErrors() == true)
		{
			// Either the error or the parsed result is set; the other argument is null.
			utResponse = new UTResponse(null,(String) response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}
	
}
