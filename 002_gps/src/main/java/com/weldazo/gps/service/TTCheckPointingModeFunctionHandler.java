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

import java.util.List;
import java.util.Vector;

/**
 * Function Handler Class for IPOINT(Pointing Configured).
 * 
 * 
 * 
 */
public class TTCheckPointingModeFunctionHandler implements FunctionHandler
{
	private static LogController m_logController = getLogger();

	private static LogController getLogger()
	{
		LogController logCont = null;
		try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
		return logCont;
	}

	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	private int m_nSleepPeriod = 0;

	private int m_nTimeOut = 0;

	private boolean m_bDataSent = false;

	private boolean m_bResponseArrived = false;

	// Declare string which holds the received data
	private String m_strReceivedData;

	// Declare Response object
	Response response = null;

	// Declare UTResponse object
	UTResponse utResponse = null;

	// Declare UTState object
	UTState state = null;

	// Declare IPOINT variable.
	IPOINT cmdIPOINT;

	/**
	 * The list is a field and is replaced at the start of each call, so results from earlier calls
	 * on the same handler are not returned again.
	 */
	List m_utResponseList = new Vector();

	Response atResponse = null;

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
		// create variable for command and mode
		String[] strMode =
		{
			"read"
		};
		// Commands and modes are parallel arrays; entry i of each form one request, so both must
		// keep the same length.
		String[] strCmd =
		{
			"_IPOINT"
		};

		boolean errorFlag = false;
		m_utResponseList = new Vector();

		// loop for multiple commands
		for (int i = 0; i < strCmd.length; i++)
		{
			// set the command and mode as required.
			// command
			atResponse = getResponse(strMode[i], requestData, strCmd[i]);

			// if response has any error set the error and exit.
			if (atResponse.hasErrors())
			{
				// The first failing command stops the loop and only its error is returned,
				// dropping earlier results.
				errorFlag = true;
				utResponse = new UTResponse(null, atResponse.getError());
				break;
			}
			else
			{
				m_utResponseList.add(atResponse.getResponse());
			}
		}

		if (!errorFlag)
		{
			utResponse = new UTResponse(m_utResponseList, null);
		}

		return utResponse;
	}

	private Response getResponse(String strMode, Object requestData, String cmd)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException
	{

		// While command is being sending
		m_bDataSent = false;

		// get the values from property file.
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// The timeout key is the command name itself, here including the leading underscore.
		m_nTimeOut = InterfaceManager.getInstance()
				.getTimeOutPeriod(cmd);

		// Try to execute the actual command.
		while (m_nTimeOut > 0)
		{
			// request to UT state
			state = UTContext.requestToSend();

			// check whether state is Idle
			if (state.isIdle())
			{
				// Sets the sent flag and the command object used later to parse the reply.
				executeCmd(strMode, requestData, state, cmd);
				break;
			}
			else if (state.isBusy())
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
			// Sleeps one wait period when no reply is present, so each unanswered pass costs both
			// a sleep and a timeout step.
			responseCheck();

			// If the response has come, then get the response
			if (m_bResponseArrived)
			{
				break;
			}
			else
			// else decrement the time out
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
			// Resetting to idle and flagging the timeout keeps the next request from waiting on
			// this reply.
			throw new TimeOutException("MMI_9012");
		}

		response = cmdIPOINT.processResponse(m_strReceivedData);

		return response;

	}

	private void executeCmd(String mode, Object requestData, UTState state,
			String cmd) throws ConnectionException
	{

		// Register with Response processor
		ResponseProcessor.register(cmd);

		// If state is Idle, then execute the actual IPOINT command
		cmdIPOINT = new IPOINT();
		// execute with requested data.
		cmdIPOINT.execute(mode, requestData, state);
		// set response data sent flag to true
		m_bDataSent = true;

	}

	private void responseCheck()
	{
		// get the respose come status
		boolean hasResponseCome = ResponseProcessor.hasResponseCome();

		// Cleared each poll so the flag only reflects the current check.
		m_bResponseArrived = false;

		// if response is not arrived, wait for the specific
		// time before reading the output stream again.
		if (!hasResponseCome)
		{
			try
			{
				Thread.sleep(m_nSleepPeriod);
			}
			catch (InterruptedException inte)
			{
				m_logController.addLogMsg("event", "error",
						inte.getMessage());
			}
		}
		else
		{
			m_strReceivedData = ResponseProcessor.getResponse();
			m_bResponseArrived = true;
		}
	}
}
