package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGMM;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Sends the CGMM command once the terminal is idle and waits for its reply, sharing one timeout
 * budget.
 */
public class HNSCGMMFunctionHandler implements FunctionHandler
{
	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	private int m_nTimeOut = 0;

	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();

	/**
	 * @param info info that is passed to process the request
	 * @return UTResponse holding the result or the error
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 */

	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException
	{
		UTResponse utResponse = null;
		UTState state;
		CGMM cmdCGMM = new CGMM();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGMM");

		// Busy states sleep and retry; asleep and error throw MMI_9010, and fatal throws MMI_9011.
		while (m_nTimeOut > 0)
		{

			state = UTContext.requestToSend();

			if (!state.isIdle())
			{
				// Wait for some time before retry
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
				if (state.isAsleep())
				{
					// Throw an exception
					throw new UTStateErrorException("MMI_9010");
				}
				else if (state.isError())
				{
					// Throw an exception
					throw new UTStateErrorException("MMI_9010");
				}
				else if (state.isFatal())
				{
					// Throw an exception
					throw new UTStateFatalException("MMI_9011");
				}
				// Otherwise computing time
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
				// Time is charged even when no sleep happened, so other non-idle states also use
				// up the budget.
				continue;
			}

			// A null info selects "exec"; otherwise mode stays empty.
			if (info == null)
			{
				mode = "exec";
			}

			// The listener is registered before execute so that the reply is not missed.
			ResponseProcessor.register("+CGMM");
			cmdCGMM.execute(mode, info, state);
			dataSent = true;
			break;
		}

		// Check if data has been sent OK
		if (!dataSent)
		{
			throw new TimeOutException("MMI_9012");
		}

		// Only the budget left over from the send phase is used; for example, 3000 minus one 500
		// ms retry leaves 2500 for polling.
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

			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}

		// After a timeout the terminal returns to IDLE and the response is marked as timed out
		// before throwing MMI_9012.
		if (!responseArrived)
		{
			// Time's up, and take no response

			// set IDLE state
			UTContext.notify("IDLE");

			// set timed out
			ResponseProcessor.responseTimedOut(true);

			// Throws an Exception to notify...
			throw new TimeOutException("MMI_9012");
		}

		// Response has arrived
		response = cmdCGMM.processResponse(receivedData);

		// If the response has error, then wrap it into a UTResponse.
		if (response.hasErrors())
		{
			utResponse = new UTResponse(null, (String) response.getError());
		}
		else
		{ // if no error, so wrap the result to a UTResponse
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}
}
