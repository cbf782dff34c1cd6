/*
 * Sends the CPIN command to the terminal, in set or read mode, and returns its parsed reply. One
 * loop waits for UTContext to report the terminal idle, then registers the +CPIN prefix and
 * executes the command. A second loop polls ResponseProcessor for the reply. Both loops count down
 * the same budget, so a slow send leaves less time for the reply.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPIN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;

public class HNSCPinLoginFunctionHandler implements FunctionHandler 
{
	private InterfaceManager m_interfaceManager = InterfaceManager.getInstance();

	private int m_nTimeOut = 0;
	/**
	 * Fixed when the handler is built; every unanswered poll subtracts it from the budget.
	 */
	private int m_nSleepPeriod = m_interfaceManager.getWaitPeriod();

	/*
	* @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
	*/
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException,ConnectionException 
	{
		UTResponse utResponse = null;
		UTState utState = null;
		CPIN cmdCPIN = null;
		boolean bDataSend = false;
		boolean bRespArrived = false;
		String strReceivedData = "";
		Response response = null;

		// Example: a 3000 budget with a 1000 wait period gives three unanswered polls in total,
		// across both sending and waiting for the reply.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CPIN");

		// set the data packet for sending
		while (m_nTimeOut > 0)
		{
			//request the UTContext to send data
			utState = UTContext.requestToSend();
	
			//check if TA is IDLE
			if (utState.isIdle() == true)
			{
				
				// Built only once the terminal is idle; the same object later parses the reply.
				cmdCPIN = new CPIN();

				// a list of parameters sets the PIN, anything else reads the PIN status
				if(info instanceof List)
				{
					ResponseProcessor.register("+CPIN");
					cmdCPIN.execute("set",info,utState);
				}
				else
				{
					// Null info also lands here, since null is never an instance of List.
					ResponseProcessor.register("+CPIN");
					cmdCPIN.execute("read",info,utState);
				}
	
				bDataSend = true;
				break;					
			}
			else
			{
				if (utState.isBusy() == true)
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
				
				// Asleep and error states both end the call with MMI_9010, and a fatal state with
				// MMI_9011; these checks run after any busy sleep.
				if (utState.isAsleep() == true)
				{
					throw new UTStateErrorException("MMI_9010");
				}
				
				if (utState.isError() == true)
				{
					throw new UTStateErrorException("MMI_9010");
				}
				
				if (utState.isFatal() == true)
				{
					throw new UTStateFatalException("MMI_9011");
				}	
	
				// Charged on every non-idle poll, whether or not the busy branch slept.
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}			
		}

		if(bDataSend == false)
		{
			throw new TimeOutException("MMI_9012");
		}

		// check for the response
		while (m_nTimeOut > 0)
		{
			// Sending breaks out before any decrement, so this loop polls at least once.
			boolean hasResponseCome = ResponseProcessor.hasResponseCome ();
			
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
				strReceivedData = ResponseProcessor.getResponse ();
				bRespArrived = true;
				break;
			}		
			else
			{
				// response has not come yet
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
		}

		if(bRespArrived == false)
		{
			// Before the timeout is reported, the context goes back to IDLE and ResponseProcessor
			// is flagged as timed out.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
				
		// if response has come process the response
		response = cmdCPIN.processResponse(strReceivedData);

		// return the result
		if(response.hasErrors() == true)
		{
			// An error reply fills only the error side of the UTResponse; otherwise only the
			// result side is filled.
			utResponse = new UTResponse(null, response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;

	}

}
