/*
 * Reads GPS data by sending an IGPS command twice, first in "test" mode and then in "read" mode,
 * and gathers the two replies into one UTResponse list. processRequest drives the steps, and
 * getResponse waits for an idle unit, calls executeCmd to register and send, then polls through
 * responseCheck until the reply arrives. The helpers pass results through instance fields (state,
 * cmdIGPS, m_bDataSent, m_bResponseArrived, m_strReceivedData) rather than return values, so
 * within one call they must run in that order.
 */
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

import java.util.List;
import java.util.Vector;

public class NeraGetGPSFunctionHandler implements FunctionHandler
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

	/**
	 * Replaced by executeCmd on every send, so getResponse parses each reply with the command
	 * object that sent it.
	 */
	IGPS cmdIGPS;

	/**
	 * This instance list is replaced at the start of each call, so a second call on the same
	 * handler returns only its own replies.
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
		{ "test", "read" };

		String strCmd[] = new String[]
		{ "_IGPS", "_IGPS" };

		boolean errorFlag = false;
		// The first reply with errors stops the loop: if the "test" step fails, "read" is never
		// sent, and the result carries only that error with a null list.
		m_utResponseList = new Vector();

		for (int i = 0; i < 2; i++)
		{
			atResponse = getResponse(strMode[i], obj, strCmd[i]);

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

	private Response getResponse(String mode, Object obj, String cmd)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException
	{
		// Each step resets the sent flag and reads a fresh timeout for "_IGPS", so the second step
		// gets its own full budget rather than what the first step left.
		m_bDataSent = false;
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(cmd);

		while (m_nTimeOut > 0)
		{
			state = UTContext.requestToSend();

			// The idle branch breaks out before the budget is decremented, so at least one reply
			// poll always follows a send.
			if (state.isIdle())
			{
				executeCmd(mode, obj, cmd);
				break;
			}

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
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		response = cmdIGPS.processResponse(m_strReceivedData);
		return response;
	}

	/**
	 * Uses the state field assigned in getResponse instead of a parameter, so it must only be
	 * called right after requestToSend has set that field.
	 */
	private void executeCmd(String mode, Object obj, String cmd)
			throws ConnectionException
	{
		ResponseProcessor.register(cmd);
		cmdIGPS = new IGPS();
		cmdIGPS.execute(mode, obj, state);
		m_bDataSent = true;
	}

	private void responseCheck()
	{
		boolean hasResponseCome = ResponseProcessor.hasResponseCome();
		// Cleared on every poll so that a true value left over from the previous step cannot end
		// the current wait early.
		m_bResponseArrived = false;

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
		else
		{
			m_strReceivedData = ResponseProcessor.getResponse();
			m_bResponseArrived = true;
		}
	}
}
