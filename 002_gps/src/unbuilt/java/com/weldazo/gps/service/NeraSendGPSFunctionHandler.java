package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IGPS;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

/**
 * 
 * Function Handler Class for IGPS(Inmarsat GPS.).
 * 
 * @FileName NeraSendGPSFunctionHandler.java
 */
public class NeraSendGPSFunctionHandler implements FunctionHandler
{
	/**
	 * Unused by the methods shown; each request fetches the instance again.
	 */
	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	private int m_nSleepPeriod = 0;

	/**
	 * The timeout budget is consumed in steps of the wait period for both sending and awaiting the
	 * reply, so one value bounds the whole request; a wait of 500 with a timeout of 3000 allows
	 * six polls in total.
	 */
	private int m_nTimeOut = 0;

	private static LogController m_logController = getLogger();

	private static LogController getLogger()
	{
		LogController logCont = null;
		logCont = LogController.getLogController();
		return logCont;
	}

	/**
	 * This is a Client side Master method. This method will post the actual
	 * command to the InterfaceManager and receives the response back from it.
	 * 
	 * @param requestData -
	 *            Data contains Query and Immediate.
	 * @return UTResponse - contains the result of sent message if success, else
	 *         contains the error details.
	 * 
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 */
	public UTResponse processRequest(Object requestData)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException
	{
		UTResponse utResponse = null;

		// Declare the required variables
		IGPS cmdIGPS = null;
		boolean m_bDataSent = false;
		boolean m_bResponseArrived = false;
		String m_strReceivedData = " ";
		Response response = null;

		// get the values from property file.
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// The timeout is read fresh on every call, so a value changed in the property file applies
		// to the next request without a restart.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IGPS");

		// Try to execute the actual command.
		while (m_nTimeOut > 0)
		{
			// request to UT state
			UTState state = UTContext.requestToSend();

			// check whether state is Idle
			if (!state.isIdle())
			{
				// check whether state is in busy
				if (state.isBusy())
				{
					try
					{
						Thread.sleep(m_nSleepPeriod);
					}
					catch (InterruptedException ie)
					{
						m_logController.addLogMsg("event",
								"error", ie.getMessage());
					}
				}

				// check whether state is Asleep
				if (state.isAsleep())
				{
					// Asleep, error and fatal states end the request at once instead of waiting
					// out the timeout.
					throw new UTStateErrorException("MMI_9010");
				}

				// check whether state is error
				if (state.isError())
				{
					// throw state error.
					throw new UTStateErrorException("MMI_9010");
				}

				// Check for 'Fatal' condition
				if (state.isFatal())
				{
					throw new UTStateFatalException("MMI_9011");
				}

				// decrement the time out
				m_nTimeOut -= m_nSleepPeriod;
			}
			else
			{
				// Register with Response processor
				ResponseProcessor.register("_IGPS=");

				// If state is Idle, then execute the actual IGPS command
				cmdIGPS = new IGPS();

				// execute with requested data.
				cmdIGPS.execute("set", requestData, state);

				// set response data sent flag to true
				m_bDataSent = true;
				// Only an idle state sends the command; the loop exits here with the remaining
				// timeout carried into the response wait.
				break;
			}

		}

		/**
		 * If the data is not by any chance sent from this method, Throw
		 * timedoutexception
		 */
		if (!m_bDataSent)
		{
			// Reached when the unit never became idle before the budget ran out, so nothing was
			// registered or sent.
			throw new TimeOutException("MMI_9012");
		}

		// If successfully sent, wait for the response
		while (m_nTimeOut > 0)
		{
			// get the respose come status
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();

			// if response is not arrived, wait for the specific
			// time before reading the output stream again.
			if (!hasResponseCome)
			{
				try
				{
					Thread.sleep(m_nSleepPeriod);
				}
				catch (InterruptedException ie)
				{
					m_logController.addLogMsg("event",
							"error", ie.getMessage());
				}
			}

			// If the response has come, then get the response
			if (hasResponseCome)
			{
				m_strReceivedData = ResponseProcessor.getResponse();
				m_bResponseArrived = true;
				break;
			}
			else // else decrement the time out
			{
				m_nTimeOut -= m_nSleepPeriod;
			}
		}

		/**
		 * If the data is not by any chance received from this method, Throw
		 * timedoutexception
		 */
		if (!m_bResponseArrived)
		{
			// Change the state to IDLE.
			UTContext.notify("IDLE");

			// Notify Response processor that response is timedout.
			ResponseProcessor.responseTimedOut(true);
			// The state is forced back to idle and the processor told of the timeout so that the
			// next request is not blocked by this unanswered one.
			throw new TimeOutException("MMI_9012");
		}

		/**
		 * else process the response and return the UTResponse.
		 */
		response = cmdIGPS.processResponse(m_strReceivedData);

		// check the UTResponse.
		if (response.hasErrors())
		{
			// Send the response with error attached,
			utResponse = new UTResponse(null, response.getError());
		}
		else
		{
			// Otherwise send the UTResponse with Successful response.
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}
}
