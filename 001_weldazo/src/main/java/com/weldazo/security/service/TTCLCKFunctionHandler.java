/*
 * Sends a CLCK command to the UT, polls for its reply, and turns the parsed result into a
 * UTResponse. One timeout budget, read on each call for "CLCK", covers both phases: first waiting
 * for the UT to become idle, then waiting for the reply. Each non-idle pass or empty poll takes
 * one wait period from the budget. For example, a 3000 ms budget and a 500 ms wait period allow at
 * most six passes in total.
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

public class TTCLCKFunctionHandler implements FunctionHandler
{
	private InterfaceManager m_interfaceManager = InterfaceManager.getInstance();
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = m_interfaceManager.getWaitPeriod();

	/**
	 * Process the incoming request from any of the handlers.
	 */
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		UTResponse utResponse = null;
		UTState utState = null;
		CLCK cmdCLCK = null;

		boolean bDataSend = false;
		boolean bRespArrived = false;

		String strReceivedData = "";

		Response response = null;

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CLCK");

		while (m_nTimeOut > 0)
		{
			utState = UTContext.requestToSend();

			// A busy UT causes a sleep and a retry. Asleep and error states throw
			// UTStateErrorException, which SecurityRequestProcessor answers with the general
			// handler. A fatal state throws UTStateFatalException.
			if (!utState.isIdle())
			{
				if (utState.isBusy())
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
				if (utState.isAsleep())
				{
					throw new UTStateErrorException("MMI_9010");
				}
				if (utState.isError())
				{
					throw new UTStateErrorException("MMI_9010");
				}
				if (utState.isFatal())
				{
					throw new UTStateFatalException("MMI_9011");
				}

				m_nTimeOut -= m_nSleepPeriod;
				continue;
			}

			cmdCLCK = new CLCK();
			// The "+CLCK" prefix is registered before execute, so the reply check below is set up
			// before the command goes out.
			ResponseProcessor.register("+CLCK");
			cmdCLCK.execute("set", info, utState);
			bDataSend = true;

			break;

		}

		if (!bDataSend)
		{
			throw new TimeOutException("MMI_9012");
		}

		while (m_nTimeOut > 0)
		{
			boolean isResponseCome = ResponseProcessor.hasResponseCome();

			if (!isResponseCome)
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

			if (isResponseCome)
			{
				strReceivedData = ResponseProcessor.getResponse();
				bRespArrived = true;
				break;
			}

			m_nTimeOut -= m_nSleepPeriod;
		}

		// On a reply timeout, the UT is set back to IDLE and the response processor is marked as
		// timed out before the exception is thrown.
		if (!bRespArrived)
		{
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}

		response = cmdCLCK.processResponse(strReceivedData);

		if (response.hasErrors())
		{
			utResponse = new UTResponse(null, response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}

}
