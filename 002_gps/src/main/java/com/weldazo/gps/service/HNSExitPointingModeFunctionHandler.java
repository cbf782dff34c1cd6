/*
 * Sends the _IPOINT command in set mode to take the unit out of pointing mode and returns the
 * parsed reply as a UTResponse. processRequest does all the work inline. It polls UTContext until
 * the unit is idle, registers "IPOINT" with ResponseProcessor and sends the command. It then polls
 * ResponseProcessor for the reply, all within one timeout budget that InterfaceManager gives for
 * "IPOINT". Only the timing values are fields; the send and reply state are locals, so each call
 * starts fresh.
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

/**
 * This class sends the low-level cmd to UT to exit the pointing mode
 * 
 * IMPLEMENTATION
 * The following steps carried out for this function:
 * 1. Sends SET AT command and reads response
 * 2. returns the response
 * 
 **/
public class HNSExitPointingModeFunctionHandler implements FunctionHandler
{
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;

	private static LogController m_logController = getLogger();
	
	private static LogController getLogger()
	{
		LogController logCont = null;
		try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
		return logCont;
	}

	/**
	 * This method sends the _IPOINT set command to exit the pointing mode
	 */
	public UTResponse processRequest(Object obj) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		UTResponse utResponse = null;
		IPOINT cmdIPOINT = null;
		// Despite the m_ prefix, these flags and the received text are locals reset on every call.
		boolean m_bDataSent = false;
		boolean m_bResponseArrived = false;
		String m_strReceivedData = " ";
		Response response = null;

		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IPOINT");
		
		// Each non-idle pass that does not throw costs one wait period; for example, timeout 2000
		// and wait 400 give five attempts. Asleep and error states throw UTStateErrorException,
		// and a fatal state throws UTStateFatalException.
		while(m_nTimeOut > 0)
		{
			UTState state = UTContext.requestToSend();
			
			if (!state.isIdle())
			{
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

				m_nTimeOut -= m_nSleepPeriod;
				continue;
			}
			
			// Reached only when the state is idle; the registration comes before execute, and the
			// loop is left at once.
			ResponseProcessor.register("IPOINT");
			cmdIPOINT = new IPOINT();
			cmdIPOINT.execute("set", obj, state);
			m_bDataSent = true;
			break;
		}
		
		if (!m_bDataSent)
		{
			throw new TimeOutException("MMI_9012");
		}
		
		// The reply wait uses the timeout left over from the send loop, not a fresh budget.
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
					m_logController.addLogMsg("event", "error", ie.getMessage());
				}
			}
			
			if (hasResponseCome)
			{
				m_strReceivedData = ResponseProcessor.getResponse();
				m_bResponseArrived  = true;
				break;
			}
			m_nTimeOut -= m_nSleepPeriod;
		}
		
		if (!m_bResponseArrived)
		{
			// A timed-out wait returns the unit to IDLE and flags the timeout in ResponseProcessor
			// before throwing.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		
		response = cmdIPOINT.processResponse(m_strReceivedData);
		
		// Errors found while parsing become a UTResponse that holds only the error; otherwise it
		// holds only the data.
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
