package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CFUN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Sends the CFUN command once the terminal is idle, then polls for its response within the same
 * timeout budget.
 */
public class HNSCFUNFunctionHandler implements FunctionHandler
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
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException,
			ConnectionException
	{
		UTResponse utResponse = null;
		UTState state;
		CFUN cmdCFUN = new CFUN();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";	
		Response response = null;
		String mode = "";
		
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CFUN");

		// Busy states sleep and retry, while asleep or error throw MMI_9010 and fatal throws
		// MMI_9011.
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
				// Each retry costs one sleep period, so a budget of 3000 with a 500 ms period
				// allows six retries.
				continue;
			}

			// A non-null info selects "set"; a null info leaves mode empty.
			if (info != null)
			{
				mode = "set";
			}

			// The response is registered as "CFUN", with no plus sign, unlike the other handlers.
			ResponseProcessor.register("CFUN");
			cmdCFUN.execute(mode, info, state);
			dataSent = true;
			break;
		}
		
		// Check if data has been sent OK
		if (!dataSent)
		{
			throw new TimeOutException("MMI_9012");
		}		

		// Only the budget left over from the send phase is used here, so a long busy wait shortens
		// the time allowed for the reply.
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

		// On timeout the terminal is set back to IDLE and the late response is flagged as timed
		// out before throwing.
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
		response = cmdCFUN.processResponse(receivedData);
			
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
