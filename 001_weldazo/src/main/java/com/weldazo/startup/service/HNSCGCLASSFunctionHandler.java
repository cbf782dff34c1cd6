package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGCLASS;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

/**
 * Reads or sets the CGCLASS value, with the sleep period taken from Timer rather than
 * InterfaceManager.
 */
public class HNSCGCLASSFunctionHandler implements FunctionHandler
{
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = Timer.getSleepPeriod();


	/**
	 * @param info info that is passed to process the request; null reads the class
	 * @return UTResponse holding the result or the error
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 */
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException,
			ConnectionException
	{
		UTResponse utResponse = null;
		UTState state;

		CGCLASS cmdCGCLASS = new CGCLASS();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGCLASS");

		// The timeout is shared between waiting for idle and waiting for the reply, and both count
		// down in sleep-period steps.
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

				// An asleep terminal throws MMI_9020 here, while error throws MMI_9010 and fatal
				// throws MMI_9011.
				if (state.isAsleep())
				{
					// Throw an exception
					throw new UTStateErrorException("MMI_9020");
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
				// Time is charged even when the state was not busy and no sleep happened.
				continue;
			}

			// A null info reads the current class; any other value sets it.
			if (info == null)
			{
				mode = "read";
			}
			else
			{
				mode = "set";
			}

			// The listener is registered before the command is sent so that the reply is captured.
			ResponseProcessor.register("+CGCLASS");
			cmdCGCLASS.execute(mode, info, state);
			dataSent = true;
			break;
		}

		// Check if data has been sent OK
		if (!dataSent)
		{
			throw new TimeOutException("MMI_9012");
		}

		// Each failed poll sleeps once and charges one period; for example, 2000 left with a 500
		// ms period gives four polls.
		while (m_nTimeOut > 0)
		{
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();

			// Response has not come yet,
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

		// After a timeout the terminal is set back to IDLE and the response is marked as timed
		// out, so a late reply is ignored.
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
		response = cmdCGCLASS.processResponse(receivedData);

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
