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

import java.util.List;
import java.util.Vector;

/**
 * Sends one read-mode _IPOINT command and wraps its parsed reply in a UTResponse.
 */
public class NeraCheckPointingModeFunctionHandler implements FunctionHandler
{

	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	private int m_nSleepPeriod = 0;

	private int m_nTimeOut = 0;

	private boolean m_bDataSent = false;

	private boolean m_bResponseArrived = false;

	private String m_strReceivedData;

	Response response = null;

	UTResponse utResponse = null;

	UTState state = null;

	IPOINT cmdIPOINT;

	/**
	 * The response list is an instance field and is replaced at the start of each call, so reusing
	 * one handler does not keep replies from earlier calls.
	 */
	List m_utResponseList = new Vector();

	Response atResponse = null;

	/**
	 * This method processes the request and executes the request command to
	 * return corresponding UTResponse object.
	 * 
	 * @param obj
	 *            The data passed to the command.
	 * @return UTResponse
	 * @exception UTStateErrorException ()
	 *                If modem is in Error state.
	 * @exception UTStateFatalException ()
	 *                If modem is in Fatal state.
	 * @exception TimeOutException (
	 *                ) If Timeout happens.
	 * @exception ConnectionException ()
	 *                If there is a problem in the connection.
	 * 
	 */
	public UTResponse processRequest(Object obj) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException
	{
		String strMode[] = new String[]
		{ "read" };

		String strCmd[] = new String[]
		{ "_IPOINT" };

		boolean errorFlag = false;
		m_utResponseList = new Vector();

		// Runs once per entry in strMode/strCmd; the bound must match the array length.
		for (int i = 0; i < 1; i++)
		{
			atResponse = getResponse(strMode[i], obj, strCmd[i]);

			// The first command reply with errors stops the loop and becomes the whole result;
			// earlier successes are dropped.
			if (atResponse.hasErrors())
			{
				errorFlag = true;
				utResponse = new UTResponse(null, atResponse.getError());
				break;
			}
			m_utResponseList.add(atResponse.getResponse());
		}
		if (!errorFlag)
			utResponse = new UTResponse(m_utResponseList, null);

		return utResponse;
	}

	private Response getResponse(String strMode, Object obj, String cmd)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException
	{
		m_bDataSent = false;
		// Both waiting phases share one budget: the time used while waiting for IDLE is not
		// available when waiting for the reply.
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(cmd);

		// With a timeout of zero or less, nothing is sent and the call ends with a timeout.
		while (m_nTimeOut > 0)
		{
			state = UTContext.requestToSend();

			if (state.isIdle())
			{
				executeCmd(strMode, obj, state, cmd);
				break;
			}

			if (state.isBusy())
			{
				try
				{
					// The budget is reduced by one sleep period each loop, so the real wait is
					// about timeout divided by period times period, plus the call overhead.
					Thread.sleep(m_nSleepPeriod);
				}

				catch (InterruptedException ie)
				{
					ie.printStackTrace();
				}
			}
			// A sleeping modem is reported as the same error as an error state.
			if (state.isAsleep())
				throw new UTStateErrorException("MMI_9010");

			if (state.isError())
			    throw new UTStateErrorException("MMI_9010");

			if (state.isFatal())
				throw new UTStateFatalException("MMI_9011");

			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}

		if (!m_bDataSent)
		{
			throw new TimeOutException("MMI_9012");
		}

		while (m_nTimeOut > 0)
		{
			responseCheck();

			if (m_bResponseArrived)
				break;

			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}

		if (!m_bResponseArrived)
		{
			// On a reply timeout the modem is set back to IDLE and the processor is told, so a
			// late reply is not taken as the reply to the next command.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);

			throw new TimeOutException("MMI_9012");
		}
		response = cmdIPOINT.processResponse(m_strReceivedData);

		return response;
	}

	private void executeCmd(String mode, Object obj, UTState state, String cmd)
			throws ConnectionException
	{
		// The command is registered before it is sent, so a fast reply can be matched to it.
		ResponseProcessor.register(cmd);
		cmdIPOINT = new IPOINT();
		cmdIPOINT.execute(mode, obj, state);
		m_bDataSent = true;
	}

	private void responseCheck()
	{
		boolean hasResponseCome;
		hasResponseCome = ResponseProcessor.hasResponseCome();
		// This is reset on every check, so the flag only shows whether the last poll found a
		// reply.
		m_bResponseArrived = false;

		if (!hasResponseCome)
		{
			try
			{
				Thread.sleep(m_nSleepPeriod);
			}

			catch (InterruptedException ie)
			{
			}
		}
		else
		{
			m_strReceivedData = ResponseProcessor.getResponse();
			m_bResponseArrived = true;
		}
	}
}
