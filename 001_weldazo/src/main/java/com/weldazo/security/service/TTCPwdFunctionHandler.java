/*
 * Sends a CPWD command to the UT and polls for its reply. It uses the same idle-wait and
 * reply-wait loops as the CLCK handler, with one shared budget read for "CPWD". The request object
 * must be a FacilityRequest, and its request type picks the command mode. The parsed reply becomes
 * a UTResponse that carries either the result or the error.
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

public class TTCPwdFunctionHandler implements FunctionHandler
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
		CPWD cmdCPWD = null;

		boolean bDataSend = false;
		boolean bRespArrived = false;

		String strReceivedData = "";

		Response response = null;

		String strMode = "";

		// The cast happens before any waiting, so a request of another type fails with
		// ClassCastException before anything is sent.
		FacilityRequest facilityRequest = (FacilityRequest) info;

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CPWD");

		while (m_nTimeOut > 0)
		{

			utState = UTContext.requestToSend();

			// A busy UT sleeps one wait period and retries. Asleep or error states throw
			// UTStateErrorException, and a fatal state throws UTStateFatalException. Every
			// non-idle pass, whether it slept or not, takes one wait period off the budget.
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

			cmdCPWD = new CPWD();

			// "Change Facility Password" is sent in set mode and "Get All Facilities" in test
			// mode. Any other type leaves the mode as an empty string.
			if (facilityRequest.getRequestType().equals("Change Facility Password"))
			{
				strMode = "set";
			}

			if (facilityRequest.getRequestType().equals("Get All Facilities"))
			{
				strMode = "test";
			}

			ResponseProcessor.register("+CPWD");
			cmdCPWD.execute(strMode, info, utState);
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

		// A timeout here sets the UT back to IDLE and marks the response processor as timed out
		// before throwing.
		if (!bRespArrived)
		{
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}

		response = cmdCPWD.processResponse(strReceivedData);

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
