/*
 * Reads the unit's pointing mode by sending one _IPOINT command in read mode and wrapping the
 * reply in a UTResponse. processRequest calls getResponse. getResponse first polls UTContext until
 * the unit is idle. It then calls executeCmd to register the command with ResponseProcessor and
 * send it, and polls responseCheck until ResponseProcessor holds a reply. Both polling phases draw
 * on one timeout budget in m_nTimeOut. The send flag, arrival flag, received text and command
 * object are instance fields, so one instance serves one request at a time.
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
import com.weldazo.log.service.LogController;

import java.util.List;
import java.util.Vector;

/**
 * This class reads the pointing mode of the UT
 * 
 * IMPLEMENTATION
 * The following steps carried out for this function:
 * 1. Sends the _IPOINT read command and reads the response for it.
 * 
 */

public class HNSCheckPointingModeFunctionHandler implements FunctionHandler
{
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	/**
	 * Both timing fields are reloaded from InterfaceManager at the start of each getResponse call;
	 * the wait period is the amount subtracted from the timeout on every loop pass.
	 */
	private int m_nSleepPeriod = 0;
	private int m_nTimeOut = 0;
	private boolean m_bDataSent = false;
	private boolean m_bResponseArrived = false;
	private String m_strReceivedData;
	Response response = null;
	UTResponse utResponse = null;
	UTState state = null;
	/**
	 * Set by executeCmd and used again after the reply arrives, so the IPOINT object that sent the
	 * command also parses its answer.
	 */
	IPOINT cmdIPOINT ;
	List m_utResponseList = new Vector();
	Response atResponse = null;

	/**
	 * Null when LogController.getLogController throws IOException; the message is then only
	 * printed to standard output.
	 */
	private static LogController m_logController = getLogger();
	
	private static LogController getLogger()
	{
		LogController logCont = null;
		try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
		return logCont;
	}
	
	/**
	 * This method reads the pointing mode from the UT
	 */
	
	public UTResponse processRequest(Object obj) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		// The arrays and the loop bound allow a sequence of commands, but here there is only a
		// single read of _IPOINT, so the list gets at most one entry.
		String strMode[] = {"read"};
		String strCmd[] = {"_IPOINT"};
		boolean errorFlag = false;
		// A new list per call keeps entries from an earlier request out of this result.
		m_utResponseList = new Vector();
		
		for (int i = 0; i < 1; i++)
		{
			atResponse = getResponse(strMode[i], obj, strCmd[i]);
			
			
			// The first reply with errors is returned as an error-only UTResponse, and no later
			// command would be sent.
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
			utResponse = new UTResponse(m_utResponseList, null);
		}
		return utResponse;
	}
	
	
	/**
	 * This method gets the response
	 */

	private Response getResponse(String strMode, Object obj, String cmd) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		// Cleared here so a send from an earlier call cannot let this call skip the timeout check
		// below.
		m_bDataSent = false;
		
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(cmd);
		
		// Send phase: an idle state sends and leaves the loop, busy sleeps and retries, and
		// asleep, error or fatal throw. Example: timeout 3000 and wait 500 allow six non-idle
		// passes before TimeOutException.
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
					Thread.sleep(m_nSleepPeriod);
				}
				catch(InterruptedException ie)
				{
					m_logController.addLogMsg("event", "error", ie.getMessage());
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
			// Reached only for non-idle states that did not throw; the same decrement runs even
			// when the sleep was interrupted.
			m_nTimeOut -= m_nSleepPeriod;
		}
		
		if (!m_bDataSent)
		{
			throw new TimeOutException("MMI_9012");
		}
		
		//waits till response has come, or the timer expires
		
		while (m_nTimeOut > 0)
		{
			// The receive phase continues with whatever timeout the send phase left, so a long
			// wait for idle shortens the wait for the reply.
			responseCheck();
			if (m_bResponseArrived)
			{
				break;
			}
			
			m_nTimeOut -= m_nSleepPeriod;
		}
		
		if (!m_bResponseArrived)
		{
			// On timeout the unit state is set back to IDLE and ResponseProcessor is told the
			// reply timed out before the exception is thrown.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		
		// Parsing is left to the IPOINT command; the returned Response may carry errors, which
		// processRequest checks.
		response = cmdIPOINT.processResponse(m_strReceivedData);
		
		return response;
		
	}
	
	/**
	 * This method executes the command and registers in Response Processor
	 */
	
	private void executeCmd(String strMode, Object obj, UTState state, String cmd) throws ConnectionException
	{
		// Registration happens before execute; if execute throws ConnectionException, the
		// registration has already been made but m_bDataSent stays false.
		ResponseProcessor.register(cmd);
	        cmdIPOINT = new IPOINT();
	       	cmdIPOINT.execute(strMode, obj, state);
	       	m_bDataSent = true;
	}
	
	/**
	 * this method checks whether response has arrived
	 */
	
	private void responseCheck()
	{
		boolean hasResponseCome = ResponseProcessor.hasResponseCome();
		
		// Reset on each check so a true value from an earlier call cannot end the wait early; the
		// sleep happens only when no reply is ready.
		m_bResponseArrived = false;
		
		if (!hasResponseCome)
		{
			try
			{
				Thread.sleep(m_nSleepPeriod);
			}
			catch (InterruptedException inte)
			{
				m_logController.addLogMsg("event", "error", inte.getMessage());
			}
		}
		else
		{
			m_strReceivedData = ResponseProcessor.getResponse();
			m_bResponseArrived = true;
		}
	}

}
