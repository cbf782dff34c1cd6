/*
 * Sends a CLCK command in "set" mode to the terminal and turns the reply into a UTResponse.
 * processRequest polls UTContext until the terminal is idle, then registers "+CLCK" with
 * ResponseProcessor and executes the command. It then polls ResponseProcessor until that reply
 * arrives. Both phases draw on one time budget read from InterfaceManager, so time spent waiting
 * to send shortens the wait for the reply.
 */
package com.weldazo.security.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CLCK;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class AddValueCLCKFunctionHandler implements FunctionHandler
{
	private InterfaceManager m_interfaceManager;
	/**
	 * Remaining time budget, in the same units as m_nSleepPeriod; it is reloaded from the "CLCK"
	 * timeout at the start of every processRequest call.
	 */
	private int m_nTimeOut;
	private int m_nSleepPeriod;
	
	public AddValueCLCKFunctionHandler()
	{
		m_interfaceManager = InterfaceManager.getInstance();
		m_nTimeOut = 0;
		m_nSleepPeriod = m_interfaceManager.getWaitPeriod();
	}
	public UTResponse processRequest(Object info) throws UTStateErrorException,UTStateFatalException,TimeOutException,ConnectionException
	{
		UTResponse utResponse = null;
		UTState utState = null;
		CLCK cmdCLCK = null;
		boolean bDataSend = false; 
		boolean bRespArrived = false;
		String strReceivedData = "";
		Response response = null;
						
		m_nTimeOut=InterfaceManager.getInstance().getTimeOutPeriod("CLCK");
		
		// A budget of zero or less skips this loop entirely, leaving bDataSend false so the call
		// ends in TimeOutException without sending.
		while(m_nTimeOut>0)
		{
			utState = UTContext.requestToSend();
			if(utState.isIdle())
			{
				cmdCLCK = new CLCK();
				ResponseProcessor.register("+CLCK");
				cmdCLCK.execute("set",info,utState);
										
				bDataSend = true;
				break;
			}else
			{
				// Only a busy terminal causes a sleep. Asleep, error and fatal states end the call
				// at once, and any other non-idle state is polled again immediately.
				if(utState.isBusy())  /* Wait before retrying while the terminal is busy */
					try
					{
						Thread.sleep(m_nSleepPeriod);
					}catch (InterruptedException ie) {
						ie.printStackTrace();		
					}
					
				if(utState.isAsleep()){
					throw new UTStateErrorException("MMI_9010");
				}
				if(utState.isError())
				{
					throw new UTStateErrorException("MMI_9010");
				}
				if(utState.isFatal())
				{
					throw new UTStateFatalException("MMI_9011");
				}
				// Every non-idle pass that did not throw costs one wait period, slept or not.
				// Example: a 1000 budget and a 100 wait period allow ten polls, and three busy
				// polls leave 700 for the reply.
				m_nTimeOut = m_nTimeOut-m_nSleepPeriod;
			}	
		}
		
		if(!bDataSend)
		{
			throw new TimeOutException("MMI_9012");
		}
		/*Wait for response to arrive within the configured time out limit */
		while(m_nTimeOut>0)
		{
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if(!hasResponseCome) //Response is not expected yet wait for some time
			{
				try
				{
					Thread.sleep(m_nSleepPeriod);
				}catch (InterruptedException ie) {
					ie.printStackTrace();		
				}
			}
			// hasResponseCome was read before the sleep, so a reply that lands during the sleep is
			// picked up on the next pass.
			if(hasResponseCome)
			{
				strReceivedData = ResponseProcessor.getResponse();
				bRespArrived = true;
				break;	
			}else 
			{
				m_nTimeOut = m_nTimeOut-m_nSleepPeriod;
			}
		}
		if(!bRespArrived)
		{
			// Before throwing, the terminal state is set back to idle and ResponseProcessor is
			// told the reply timed out.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		/*Process response recieved */
		response = cmdCLCK.processResponse(strReceivedData);
		if(response.hasErrors())
			utResponse = new UTResponse(null,response.getError());
		else
			utResponse = new UTResponse(response.getResponse(),null);
		
		return utResponse;
	}		
	
}
