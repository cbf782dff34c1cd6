/*
 * Queries the unit's GPS by sending _IGPS twice, first in test mode and then in read mode, and
 * returns both replies together in one UTResponse. processRequest loops over the two modes and
 * calls getResponse for each. getResponse waits for the unit to become idle, has executeCmd
 * register and send the command, polls responseCheck until ResponseProcessor has a reply, and
 * parses it with the same IGPS object. Each command gets its own timeout budget from
 * InterfaceManager. The state, flags, command object and received text are instance fields shared
 * by these methods, so calls on one instance must not overlap.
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
import com.weldazo.log.service.LogController;

import java.util.List;
import java.util.Vector;

/**
 * This class sends the low-level cmd to UT Gps and returns the responses.
 * 
 * IMPLEMENTATION
 * The following steps carried out for this function:
 * 1. Sends  _IGPS cmd in test and read mode and asks the info.
 * 
 **/
public class HNSGetGPSFunctionHandler implements FunctionHandler
{
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	private boolean m_bDataSent = false;
	private boolean m_bResponseArrived = false;
	private String m_strReceivedData;
	Response response = null;
	UTResponse utResponse = null;
	/**
	 * Written by getResponse and read by executeCmd, which passes it to IGPS.execute instead of
	 * taking it as a parameter.
	 */
	UTState state = null;
	IGPS cmdIGPS;
	List m_utResponseList = new Vector();
	Response atResponse = null;

	private static LogController m_logController = getLogger();

	private static LogController getLogger()
	{
		LogController logCont = null;
		try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
		return logCont;
	}

	/**
     	* This method gets the Info from UT
     	*/

	public UTResponse processRequest(Object obj)
			throws UTStateErrorException,
			       UTStateFatalException,
			       TimeOutException,
			       ConnectionException
	{
		// The two arrays are walked in parallel: index 0 is test mode and index 1 is read mode,
		// both for _IGPS.
		String strMode[] = {"test", "read"};
		String strCmd[] = {"_IGPS", "_IGPS"};
		boolean errorFlag = false;
		m_utResponseList = new Vector();
		for (int i = 0; i < 2; i++)
		{
			atResponse = getResponse(strMode[i], obj, strCmd[i]);
			
			// An error in the test reply stops the loop before the read command is sent, and the
			// result then carries only that error.
			if (atResponse.hasErrors())
			{
				errorFlag = true;
				utResponse = new UTResponse(null, atResponse.getError());
				break;
			}
			m_utResponseList.add(atResponse.getResponse());
		}

		if (!errorFlag)
		{
			// On success the list holds two entries in order: the test reply, then the read reply.
			utResponse = new UTResponse(m_utResponseList, null);
		}
		return utResponse;
	}


	private Response getResponse(String mode,
	                                 Object obj,
	                                 String cmd)
	throws UTStateErrorException,
	       UTStateFatalException,
	       TimeOutException,
	       ConnectionException
	{
		// Reset per command so the read step cannot reuse the test step's send flag; the timing
		// values are reloaded so each command starts with its full timeout.
		m_bDataSent = false;
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(cmd);

		while (m_nTimeOut > 0)
		{
			state = UTContext.requestToSend();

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
				catch(InterruptedException ie)
				{
					m_logController.addLogMsg("event",
					                          "error",
					                          ie.getMessage());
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
			// Each non-idle state that does not throw uses one wait period; a state that is
			// neither idle nor busy and does not throw still decrements the timeout but does not
			// sleep.
			m_nTimeOut -= m_nSleepPeriod;
		}

		if (!m_bDataSent)
		{
			throw new TimeOutException("MMI_9012");
		}

		//waits till response has come, or the timer expires

		while (m_nTimeOut > 0)
		{
			// The reply wait continues with the timeout left over after sending.
			responseCheck();
			if (m_bResponseArrived)
			{
				break;
			}

			m_nTimeOut -= m_nSleepPeriod;
		}

		if (!m_bResponseArrived)
		{
			// On timeout the unit state is reset to IDLE and ResponseProcessor is told before the
			// exception is thrown.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}

		// Uses the IGPS instance created in executeCmd for this command, so the parsing matches
		// the mode just sent.
		response = cmdIGPS.processResponse(m_strReceivedData);
		return response;

	}

	/**
     	* This method executes the command and registers in Response Processor
     	*/

	private void executeCmd(String mode,
	                            Object obj,
	                            String cmd)
	throws ConnectionException
	{
		ResponseProcessor.register(cmd);
		cmdIGPS = new IGPS();
		cmdIGPS.execute(mode, obj, state);
		m_bDataSent = true;
	}

	/**
     	* this method checks whether response has arrived
     	*/

	private void responseCheck()
	{
		boolean hasResponseCome = ResponseProcessor.hasResponseCome();

		// Cleared first so a reply found for the test command does not count for the read command.
		m_bResponseArrived = false;

		if (!hasResponseCome)
		{
			try
			{
				Thread.sleep(m_nSleepPeriod);
			}
			catch (InterruptedException inte)
			{
				m_logController.addLogMsg("event",
				                          "error",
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
