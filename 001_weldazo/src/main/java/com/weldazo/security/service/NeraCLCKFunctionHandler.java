/*
 * Sends a CLCK command in "set" mode and turns the reply into a UTResponse. processRequest polls
 * UTContext until the terminal is idle, then registers "+CLCK" with ResponseProcessor and executes
 * the command. It then polls ResponseProcessor until the reply arrives. A single budget from
 * InterfaceManager covers both waits, so delays before sending cut into the time allowed for the
 * reply.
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

public class NeraCLCKFunctionHandler implements FunctionHandler
{
	private InterfaceManager m_interfaceManager;
	/**
	 * Remaining time for this call. It is reloaded from the "CLCK" timeout each time, then counted
	 * down in steps of m_nSleepPeriod.
	 */
	private int m_nTimeOut;
	private int m_nSleepPeriod;
	
	public NeraCLCKFunctionHandler()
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
		
		// If the configured timeout is zero or less, nothing is sent and the check below throws
		// TimeOutException.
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
			}
			else
			{
				// Only a busy terminal causes a sleep. Asleep and error throw
				// UTStateErrorException, and fatal throws UTStateFatalException.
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
			
				// Each non-idle pass that did not throw costs one period, whether or not it slept.
				// With 1000 and 100, two busy polls leave 800 for the reply.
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
			// The flag was captured before the sleep, so a reply arriving mid-sleep is read on the
			// following pass.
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
			// On timeout the terminal is set back to idle and ResponseProcessor is told the reply
			// timed out.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		/*Process response recieved */
		response = cmdCLCK.processResponse(strReceivedData);
		// Only one UTResponse slot is filled: the error when hasErrors is true, otherwise the
		// result.
		if(response.hasErrors())
			utResponse = new UTResponse(null,response.getError());
		else
			utResponse = new UTResponse(response.getResponse(),null);
		
		return utResponse;
	}		
}
