/*
 * Sends a CPWD command to the terminal and returns the parsed reply as a UTResponse. The command
 * mode is set for a password change and test for listing facilities. processRequest waits until
 * UTContext reports the terminal idle, then registers "+CPWD" with ResponseProcessor and executes.
 * It then polls for the reply. Both loops spend one budget read from the "CPWD" timeout.
 */
package com.weldazo.security.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPWD;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.security.bo.FacilityRequest;

public class HNSCPwdFunctionHandler implements FunctionHandler
{
	private InterfaceManager m_interfaceManager;
	private int m_nTimeOut;
	/**
	 * Pause between polls, read once when the handler is built. Both loops use it as the sleep
	 * length and as the amount taken from the budget.
	 */
	private int m_nSleepPeriod;
	
	public HNSCPwdFunctionHandler()
	{
		m_interfaceManager = InterfaceManager.getInstance();
		m_nTimeOut = 0;
		m_nSleepPeriod = m_interfaceManager.getWaitPeriod();
	}
	public UTResponse processRequest(Object info) throws UTStateErrorException,UTStateFatalException,TimeOutException,ConnectionException
	{
		UTResponse utResponse = null;
		UTState utState = null;
		CPWD cmdCPWD = null;
		boolean bDataSend = false; 
		boolean bRespArrived = false;
		String strReceivedData = "";
		Response response = null;
		String strMode = "";
		// info must be a FacilityRequest, or this cast throws before any terminal access.
		FacilityRequest facilityRequest = (FacilityRequest)info;					
		
		m_nTimeOut=InterfaceManager.getInstance().getTimeOutPeriod("CPWD");
		
		while(m_nTimeOut>0)
		{
			utState = UTContext.requestToSend();
			if(utState.isIdle())
			{
				// The mode is decided only once the terminal is idle. A request type matching
				// neither string leaves strMode at its initial value.
				cmdCPWD = new CPWD();
				/* Pick the command mode from the request type */
				if (facilityRequest.getRequestType().equals("Change Facility Password"))
				{
					strMode = "set";
				}
				if (facilityRequest.getRequestType().equals("Get All Facilities"))
				{
					strMode = "test";
				}
				// The prefix is registered before execute, so ResponseProcessor is already
				// expecting "+CPWD" when the terminal answers.
				ResponseProcessor.register("+CPWD");
				cmdCPWD.execute(strMode,info,utState);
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
			
				// Asleep and error states stop the call at once with the same code. Only busy gets
				// a sleep and a retry.
				if((utState.isAsleep()) || (utState.isError())){
					throw new UTStateErrorException("MMI_9010");
				}
			
				if(utState.isFatal())
				{
					throw new UTStateFatalException("MMI_9011");
				}
			
				// Example: a 400 budget and 100 period permit four non-idle polls. Non-busy states
				// are charged too, even though they skip the sleep.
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
			// The terminal is returned to idle and the missed reply is flagged before the timeout
			// is thrown.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		/*Process response recieved */
		response = cmdCPWD.processResponse(strReceivedData);
		if(response.hasErrors())
			utResponse = new UTResponse(null,response.getError());
		else
			utResponse = new UTResponse(response.getResponse(),null);
		
		return utResponse;
	}		
}
