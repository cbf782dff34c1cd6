/*
 * Sends one CGDSCONT command and turns its parsed reply into a UTResponse. processRequest polls
 * UTContext until the unit is idle, registers the reply prefix with ResponseProcessor, executes
 * the command, and then polls ResponseProcessor until a reply arrives. Both polling phases spend
 * one shared time budget taken from InterfaceManager. A null argument selects read mode and any
 * other value selects set mode.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGDSCONT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class NeraCGDSCONTFunctionHandler implements FunctionHandler{
	/**
	 * Time budget left. It is reloaded on each call and reduced by one wait period for each
	 * polling round in either loop.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	

	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		UTResponse utResponse = null;
		CGDSCONT cmdCGDSCONT = new CGDSCONT();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGDSCONT");
		// Example: timeout 1000 and wait period 100 give ten rounds in all, so three rounds on a
		// busy unit leave at most seven for the reply. A budget of zero or less ends in
		// TimeOutException without sending.
		while (m_nTimeOut > 0)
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
					catch (InterruptedException ie)
					{
						ie.printStackTrace();
					}
				}
				if(state.isAsleep())
				{
					throw(new UTStateErrorException ("MMI_9020"));
				}
				if (state.isError())
				{
					throw(new UTStateErrorException("MMI_9010"));
				}
				if (state.isFatal())
				{
					throw(new UTStateFatalException("MMI_9011"));
				}
				m_nTimeOut -= m_nSleepPeriod;
			}
			else
			{
				if(info == null)
					mode = "read";
				else
					mode = "set";
				ResponseProcessor.register("+CGDSCONT");
				cmdCGDSCONT.execute(mode, info, state);
				dataSent = true;
				break;
			}
		}

		if (!dataSent)
			throw(new TimeOutException("MMI_9012"));

		// Wait for the response to come.
		while (m_nTimeOut > 0)
		{
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if (!hasResponseCome)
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

			if (hasResponseCome)
			{
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			m_nTimeOut -= m_nSleepPeriod;
		}

		// On timeout the context is set back to IDLE and ResponseProcessor is told the reply timed
		// out before the exception is thrown.
		if (!responseArrived)
		{
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw(new TimeOutException("MMI_9012"));

		}

		response = cmdCGDSCONT.processResponse(receivedData);
		if (response.hasErrors())
		{
			utResponse = new UTResponse(null, (String) response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(), null);

		}
		return utResponse;
	}
}
