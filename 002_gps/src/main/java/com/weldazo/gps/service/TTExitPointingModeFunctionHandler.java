package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IPOINT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

/**
 * Function Handler Class for IPOINT(Pointing Configured).
 * 
 */
public class TTExitPointingModeFunctionHandler implements FunctionHandler
{
	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	private int m_nSleepPeriod = 0;

	private int m_nTimeOut = 0;

	private static LogController m_logController = getLogger();

	private static LogController getLogger()
	{
		LogController logCont = null;
		try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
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
		IPOINT cmdIPOINT = null;
		boolean m_bDataSent = false;
		boolean m_bResponseArrived = false;
		String m_strReceivedData = " ";
		Response response = null;

		// get the values from property file.
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// The timeout key here is "IPOINT" without the underscore, unlike the check handler.
		m_nTimeOut = InterfaceManager.getInstance()
				.getTimeOutPeriod("IPOINT");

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
					// throw state error.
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
					// Asleep, error and fatal states abort at once rather than waiting out the
					// timeout.
					throw new UTStateFatalException("MMI_9011");
				}

				// decrement the time out
				m_nTimeOut -= m_nSleepPeriod;
			}
			else
			{
				// Register with Response processor
				ResponseProcessor.register("IPOINT");

				// If state is Idle, then execute the actual IPOINT command
				cmdIPOINT = new IPOINT();
				// execute with requested data.
				cmdIPOINT.execute("set", requestData, state);

				// set response data sent flag to true
				m_bDataSent = true;
				// The remaining timeout is reused for the reply wait, so slow sending shortens the
				// wait for the answer.
				break;
			}

		}

		/**
		 * If the data is not by any chance sent from this method, Throw
		 * timedoutexception
		 */
		if (!m_bDataSent)
		{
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
			else
				// else decrement the time out
				m_nTimeOut -= m_nSleepPeriod;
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
			// The state is set back to idle and the processor told of the timeout, otherwise the
			// unanswered command would keep the unit looking busy.
			throw new TimeOutException("MMI_9012");
		}

		/**
		 * else process the response and return the UTResponse.
		 */
		response = cmdIPOINT.processResponse(m_strReceivedData);

		// check the UTResponse.
		if (response.hasErrors())
		{
			// On error this handler returns the error detail, not the response text.
			utResponse = new UTResponse(null, response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}
}
