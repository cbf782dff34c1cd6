/*
 * Reads the secondary PDP contexts by issuing CGDSCONT in test mode and then in read mode, and
 * collects both parsed replies into one UTResponse. processRequest runs the two steps through
 * getResponse. getResponse waits until the unit is idle, lets executeCmd register and send the
 * command, and then loops on responseCheck until reply text arrives. Every step starts with a
 * fresh timeout from InterfaceManager. The steps pass data to each other only through instance
 * fields, so executeCmd must run before the reply is parsed.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGDSCONT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;
import java.util.Vector;

public class NeraGetSecondaryPDPContextFunctionHandler implements FunctionHandler
{
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	UTResponse utResponse = null;
	UTState state;
	Response atResponse = null;
	/**
	 * Set anew by executeCmd for each send. getResponse parses the reply with this same object,
	 * which is why executeCmd must run first.
	 */
	CGDSCONT cmdCGDSCONT;
	boolean m_strDataSent = false;
	boolean m_bResponseArrived = false;
	String m_strReceivedData;
	/**
	 * Replies are appended to a fresh list for each call, so a reused instance returns only the
	 * replies of the current call.
	 */
	List m_utResponseList = new Vector();
	
	
	public UTResponse processRequest(Object obj)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException
	{
		String[] strModeList = { "test", "read" };
		String[] strCmd = { "CGDSCONT", "CGDSCONT"};
		boolean errorFlag = false;
		m_utResponseList = new Vector();
		
		// On success the list holds two entries, the test reply then the read reply. The first
		// failing step ends the loop and the result carries only its error.
		for (int i = 0; i < 2; i++)
		{
			atResponse = getResponse(strModeList[i], obj, strCmd[i]);

			if (atResponse.hasErrors())
			{
				errorFlag = true;
				utResponse = new UTResponse(null, atResponse.getError());
				break;
			}
			else
				m_utResponseList.add(atResponse.getResponse());
		}

		if (!errorFlag)
		{
			utResponse = new UTResponse(m_utResponseList, null);
		}
		return utResponse;
	}
	
	
	private Response getResponse(String mode, Object obj, String strCmd)
	throws UTStateErrorException, UTStateFatalException,
	TimeOutException, ConnectionException
	{
		m_strDataSent = false;
		Response atCmd_Response = null;
		m_bResponseArrived = false;
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// Loaded per step, so a timeout of 400 gives test up to 400 and read another 400.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(strCmd);
		
		while (m_nTimeOut > 0)
		{
			state = UTContext.requestToSend();
			if (state.isIdle())
			{
				executeCmd(mode, obj, state, strCmd);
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
					ie.printStackTrace();
				}
			}
			if (state.isAsleep())
			{
				throw (new UTStateErrorException("MMI_9010"));
			}
			if (state.isError())
			{
				throw (new UTStateErrorException("MMI_9010"));
			}
			if (state.isFatal())
			{
				throw (new UTStateFatalException("MMI_9011"));
			}
			m_nTimeOut -= m_nSleepPeriod;
		}

		if (!m_strDataSent)
			throw (new TimeOutException("MMI_9012"));

		// Wait for the response to come.
		while (m_nTimeOut > 0)
		{
			if (responseCheck())
				break;

			m_nTimeOut -= m_nSleepPeriod;
		}

		if (!m_bResponseArrived)
		{
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw (new TimeOutException("MMI_9012"));
		}

		atCmd_Response = cmdCGDSCONT.processResponse(m_strReceivedData);
		return atCmd_Response;
	}

	private void executeCmd(String mode, Object obj, UTState state,
			String strCmd) throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException
	{
		// The command name passed in is registered, and then a new CGDSCONT is built and sent.
		// Setting m_strDataSent tells getResponse the send happened.
		ResponseProcessor.register(strCmd);
		cmdCGDSCONT = new CGDSCONT();
		cmdCGDSCONT.execute(mode, obj, state);
		m_strDataSent = true;
	}

	/**
	 * m_bResponseArrived is cleared on every poll and set only when a reply is present, so the
	 * returned value reflects this poll alone.
	 */
	private boolean responseCheck()
	{
		boolean hasResponseCome = ResponseProcessor.hasResponseCome();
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

		if (hasResponseCome)
		{
			m_strReceivedData = ResponseProcessor.getResponse();
			m_bResponseArrived = true;
		}

		return m_bResponseArrived;
	}

}
