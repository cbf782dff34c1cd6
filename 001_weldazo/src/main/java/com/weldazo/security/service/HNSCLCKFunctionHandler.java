/*
 * Sends a CLCK command in "set" mode and returns the parsed reply as a UTResponse. processRequest
 * first waits for UTContext to report an idle terminal, then registers "+CLCK" with
 * ResponseProcessor and executes the command. It then polls for the reply. Both loops spend one
 * shared budget, so a long wait to send leaves less time for the reply.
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

public class HNSCLCKFunctionHandler implements FunctionHandler
{
	private InterfaceManager m_interfaceManager;
	/**
	 * Budget left for this call, loaded from the "CLCK" timeout and lowered by m_nSleepPeriod on
	 * each failed poll.
	 */
	private int m_nTimeOut;
	private int m_nSleepPeriod;
	
	public HNSCLCKFunctionHandler()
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
		
		while(m_nTimeOut>0)
		{
			// requestToSend is asked again on every pass, so the state tested below is always
			// fresh.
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
				if(utState.isBusy())  /* Wait before retrying while the terminal is busy */
					try
					{
						Thread.sleep(m_nSleepPeriod);
					}catch (InterruptedException ie) {
						ie.printStackTrace();		
					}
			
				// Asleep and error are checked together and share one code. Fatal is kept apart
				// only because it throws a different exception type.
				if((utState.isAsleep()) || (utState.isError())){
					throw new UTStateErrorException("MMI_9010");
				}
			
				if(utState.isFatal())
				{
					throw new UTStateFatalException("MMI_9011");
				}
			
				// Example: a budget of 300 with a 100 period allows three polls before the send
				// loop gives up with TimeOutException.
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
					// An interrupt only prints the trace. The loop goes on and still charges the
					// full period.
					ie.printStackTrace();		
				}
			}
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
			// A missed reply resets the terminal to idle and marks the timeout in
			// ResponseProcessor before the exception is thrown.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		/*Process response recieved */
		response = cmdCLCK.processResponse(strReceivedData);
		// Errors go in the second UTResponse slot and a successful result in the first; the other
		// slot is null.
		if(response.hasErrors())
			utResponse = new UTResponse(null,response.getError());
		else
			utResponse = new UTResponse(response.getResponse(),null);
		
		return utResponse;
	}		
}
