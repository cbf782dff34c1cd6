package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGMI;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Sends the CGMI command once the terminal is idle and polls for its reply within one shared
 * timeout.
 */
public class HNSCGMIFunctionHandler implements FunctionHandler
{
	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	private int m_nTimeOut = 0;

	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();

	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException
	{
		UTResponse utResponse = null;
		UTState state;
		CGMI cmdCGMI = new CGMI();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGMI");

		// Busy states sleep and retry; asleep, error and fatal states throw at once.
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
				// Each retry costs one sleep period, so a 3000 budget with a 500 ms period allows
				// six retries.
				continue;
			}

			// A null info selects "exec"; otherwise mode stays empty.
			if (info == null)
			{
				mode = "exec";
			}
			// The listener is registered before the command is sent so that a fast reply is
			// captured.
			ResponseProcessor.register("+CGMI");
			cmdCGMI.execute(mode, info, state);
			dataSent = true;
			break;

		}

		// Check if data has been sent OK
		if (!dataSent)
		{
			throw new TimeOutException("MMI_9012");
		}

		// The reply wait uses only the budget that is left, so long busy periods leave less time
		// for the response.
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

		// On timeout the terminal is reset to IDLE and the response is flagged as timed out, so a
		// late reply does not linger.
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
		response = cmdCGMI.processResponse(receivedData);

		// If the response has error, then wrap it into a UTResponse.
		if (response.hasErrors())
			utResponse = new UTResponse(null, (String) response.getError());
		else
		{ // if no error, so wrap the result to a UTResponse
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}
}
