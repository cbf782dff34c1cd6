package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGATT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * This is the Command Function Handler Class for User Initiated CGATT command.
 */

public class NeraCGATTFunctionHandler implements FunctionHandler
{
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
    
	/**
	* @param info This holds attach value.
	*
	* @return UTResponse holding the parsed response, or the error code if the
	* command failed.
	*
	* @exception UTStateErrorException UT is either asleep or in error state.
	* @exception UTStateFatalException UT is in fatal state.
	* @exception TimeOutException Time out happened while waiting for the response.
	* @exception ConnectionException If some error occurs while sending command or process<br>
	* response.
	*/
	public UTResponse processRequest(Object info) throws UTStateErrorException,
														 UTStateFatalException,
														 TimeOutException,
														 ConnectionException,
														 BusinessException
	{
		UTResponse utResponse = null;
		CGATT cmdCGATT = new CGATT();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGATT");
		// The shared budget comes from getTimeOutPeriod("CGATT"). Busy waits spent before sending
		// shorten the time left to wait for the response.
		while(m_nTimeOut > 0)
		{
			UTState state = UTContext.requestToSend();
			if (!state.isIdle())
			{
				if (state.isBusy())
				{
					try
					{
						Thread.sleep(m_nSleepPeriod);
					}
					catch(InterruptedException ie)
					{
						ie.printStackTrace();
					}
				}
				// Asleep and error states raise UTStateErrorException and a fatal state raises
				// UTStateFatalException. None of these are retried.
				if (state.isAsleep())
					throw new UTStateErrorException("MMI_9020");
				if (state.isError())
					throw new UTStateErrorException("MMI_9010");
				if (state.isFatal())
					throw new UTStateFatalException("MMI_9011");
				// Every non-idle poll costs one sleep period, so the number of attempts is roughly
				// the timeout divided by the wait period.
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
			else
			{
				// A null info reads the current attach state, and a non-null info sets it.
				if(info == null){
					mode = "read";
				}else{
					mode = "set";
				}
				// The registration must come before execute, or a quick response could arrive
				// unregistered.
				ResponseProcessor.register("+CGATT");
				cmdCGATT.execute(mode,info,state);
				dataSent = true;
				break;
			}
		}
		if(!dataSent)
	        throw new TimeOutException("MMI_9012");
		while(m_nTimeOut > 0)
		{
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if (!hasResponseCome)
			{
				try
				{
					Thread.sleep(m_nSleepPeriod);
				}
				catch(InterruptedException ie)
				{
					ie.printStackTrace();
				}
			}
			if (hasResponseCome)
			{
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			else
			{
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
				continue;
			}
		}
		if (!responseArrived)
		{
			// The state is reset to IDLE and the timeout is flagged before throwing, so later
			// commands can acquire the UT.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		else
		{
			response = cmdCGATT.processResponse(receivedData);
			// A command error is returned inside the UTResponse rather than thrown, so callers
			// must check hasErrors.
			if (response.hasErrors())
				utResponse = new UTResponse(null, (String)response.getError());
			else
				utResponse = new UTResponse(response.getResponse(), null);
		}
		return utResponse;
	}
}
