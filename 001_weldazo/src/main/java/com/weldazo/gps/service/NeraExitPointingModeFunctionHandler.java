/*
 * Sends an IPOINT command in "set" mode with the caller's object and turns the reply into a
 * UTResponse. One processRequest call runs two polling phases that share a single timeout budget
 * from InterfaceManager. First it waits for UTContext to report an idle unit and sends the
 * command, then it polls ResponseProcessor for the reply. Asleep, error and fatal states end the
 * wait with exceptions, and running out of budget in either phase throws TimeOutException.
 */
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

public class NeraExitPointingModeFunctionHandler implements FunctionHandler
{

	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	private int m_nSleepPeriod = 0;

	private int m_nTimeOut = 0;

	public UTResponse processRequest(Object obj) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException
	{
		UTResponse utResponse = null;

		IPOINT cmdIPOINT = null;
		boolean m_bDataSent = false;
		boolean m_bResponseArrived = false;
		String m_strReceivedData = " ";
		Response response = null;

		// Both values are read fresh on each call, and m_nTimeOut is then spent by both loops:
		// with a budget of 1000 and a wait period of 100, three busy rounds leave 700 for the
		// reply wait.
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IPOINT");

		while (m_nTimeOut > 0)
		{

			UTState state = UTContext.requestToSend();

			if (state.isIdle())
			{
				ResponseProcessor.register("IPOINT");
				cmdIPOINT = new IPOINT();
				cmdIPOINT.execute("set", obj, state);
				m_bDataSent = true;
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
			{
				throw new UTStateErrorException("MMI_9010");
			}

			if (state.isError())
			{
			    throw new UTStateErrorException("MMI_9010");
			}

			if (state.isFatal())
			{
				throw new UTStateFatalException("MMI_9011");
			}

			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;

		}

		if (!m_bDataSent)
		{
			throw new TimeOutException("MMI_9012");
		}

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
				m_strReceivedData = ResponseProcessor.getResponse();
				m_bResponseArrived = true;

				break;
			}

			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}

		// On a reply timeout the context is set back to IDLE and ResponseProcessor is told of the
		// timeout before throwing, while the send-phase timeout above throws without either call.
		if (!m_bResponseArrived)
		{
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		response = cmdIPOINT.processResponse(m_strReceivedData);
		if (response.hasErrors())
		{
			utResponse = new UTResponse(null, response.getError());

		}
		else
		{
			utResponse = new UTResponse(response.getResponse(), null);
		}
		return utResponse;

	}
}
