package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGACT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * This is the Command Function Handler Class for User Initiated CGACT command.
 */

public class NeraCGACTFunctionHandler implements FunctionHandler
{
	/**
	 * These fields are reset on every call, so concurrent calls on one instance would share the
	 * countdown.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	/**
	* @param info This botains the value of contextID, and activation state.
	*
	* @return UTResponse holding the parsed response, or the error code if the
	* command failed.
	*
	* @exception UTStateErrorException UT is either asleep or in error state.
	* @exception UTStateFatalException UT is in fatal state.
	* @exception TimeOutException Time out happened while waiting for the response.
	* @exception ConnectionException Error while senting the command or sending response.
	*/
	public UTResponse processRequest(Object info) throws UTStateErrorException,
													 	  UTStateFatalException,
													 	  TimeOutException,
														  ConnectionException
	{
		UTResponse utResponse = null;
		CGACT cmdCGACT = new CGACT();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGACT");
		// The timeout budget is shared by both phases. Time spent waiting for the UT to become
		// idle is subtracted from the time left to wait for the response.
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
				// An asleep, error or fatal state aborts at once rather than being retried.
				if (state.isAsleep())
					throw new UTStateErrorException("MMI_9020");
				if (state.isError())
					throw new UTStateErrorException("MMI_9010");
				if (state.isFatal())
					throw new UTStateFatalException("MMI_9011");
				// The budget is reduced by one sleep period for every non-idle poll, even when the
				// state was not busy and no sleep actually happened.
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
			else
			{
				// A null info sends the read form of CGACT, and any other value sends the set
				// form.
				if(info == null){
					mode = "read";
				} else{
					mode = "set";
				}
				// The "+CGACT" prefix is registered before the command is sent, so a fast reply is
				// not missed.
				ResponseProcessor.register("+CGACT");
				cmdCGACT.execute(mode,info,state);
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
			// On timeout the UT context is put back to IDLE and the processor is told the response
			// timed out, so the next command is not blocked.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		else
		{
			response = cmdCGACT.processResponse(receivedData);
			if (response.hasErrors())
				utResponse = new UTResponse(null, (String)response.getError());
			else
				utResponse = new UTResponse(response.getResponse(), null);
		}
		return utResponse;
	}
}
