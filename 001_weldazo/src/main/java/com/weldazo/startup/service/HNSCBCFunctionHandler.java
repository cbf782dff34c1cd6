package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CBC;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Sends the CBC command once the terminal is idle and waits for its response, sharing one timeout
 * budget across both waits.
 */
public class HNSCBCFunctionHandler implements FunctionHandler
{
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	private int m_nTimeOut = 0;
	/**
	 * The sleep period is read once, when the handler is created, and each wait subtracts it from
	 * the budget.
	 */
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
		CBC cmdCBC = new CBC();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";

		Response response = null;
		String mode = "";

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CBC");

		// A busy terminal is retried until the budget runs out; asleep, error and fatal states
		// throw at once.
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
				// Time is charged only after the state checks pass, so a state that is neither
				// idle, busy nor failed also uses up the budget without sleeping.
				continue;
			}

			// A null info selects "exec"; otherwise mode stays empty and the CBC command decides
			// what to send.
			if (info == null)
			{
				mode = "exec";
			}

			// The listener is registered before the command is sent so that a quick reply is not
			// missed.
			ResponseProcessor.register("+CBC");
			cmdCBC.execute(mode, info, state);
			dataSent = true;
			break;
		}

		// Check if data has been sent OK
		if (!dataSent)
		{
			throw new TimeOutException("MMI_9012");
		}

		// Whatever budget is left after sending is all the time allowed for the response; for
		// example, 3000 minus two 500 ms retries leaves 2000.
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

		if (!responseArrived)
		{
			// Time's up, and take no response

			// set IDLE state
			UTContext.notify("IDLE");

			// set timed out
			ResponseProcessor.responseTimedOut(true);

			// Throws an Exception to notify..
			throw new TimeOutException("MMI_9012");
		}

		// Response has arrived
		response = cmdCBC.processResponse(receivedData);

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
