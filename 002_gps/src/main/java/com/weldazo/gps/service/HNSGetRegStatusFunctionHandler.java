/*
 * Reads the unit's network registration status with the CREG command in read mode and returns the
 * parsed reply as a UTResponse. processRequest polls UTContext until the unit is idle, registers
 * "+CREG" with ResponseProcessor and sends the command. It then polls ResponseProcessor for the
 * reply. Both waits share the one timeout budget that InterfaceManager gives for "CREG", reduced
 * by one wait period per pass.
 */
package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CREG;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

/**
 * This class gets the Registeration status of the UT Satellite network
 * 
 * IMPLEMENTATION
 * The following steps carried out for this function:
 * 1. Sends the CREG command in read mode and reads response
 * 2. returns the response
 * 
 **/
public class HNSGetRegStatusFunctionHandler implements FunctionHandler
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
	* This method gets the Registration status from UT
	*/

	public UTResponse processRequest(Object info)
			throws UTStateErrorException,
			       UTStateFatalException,
			       TimeOutException,
			       ConnectionException
	{
		UTResponse utResponse = null;
		// Created before the wait so the same CREG object sends the command and parses its reply.
		CREG cmdCREG = new CREG();
		boolean dataSent = false;
		boolean responseArrived = false;
		// Stays empty unless a reply arrives; when none does, the method throws before parsing.
		String	receivedData = "";
		Response response = null;
		String mode = "";

		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// The timeout is looked up under "CREG", while the registration below uses "+CREG".
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CREG");

		while (m_nTimeOut > 0)
		{
			UTState state = UTContext.requestToSend();

			// Busy sleeps and retries; asleep and error throw UTStateErrorException, and fatal
			// throws UTStateFatalException. Example: timeout 1500 and wait 500 give three busy
			// passes before TimeOutException.
			if (!state.isIdle())
			{
				if (state.isBusy())
				{
					try
					{
						Thread.sleep(m_nSleepPeriod);
					}
					catch (InterruptedException ie)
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

				m_nTimeOut -= m_nSleepPeriod;
				continue;
			}

			mode = "read";
			ResponseProcessor.register("+CREG");
			cmdCREG.execute(mode, info, state);
			dataSent = true;
			break;
		}

		if (!dataSent)
		{
			throw new TimeOutException("MMI_9012");
		}

		// Whatever timeout remains after sending is all the time left for the reply.
		while (m_nTimeOut > 0)
		{
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();

			if (!hasResponseCome)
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

			if (hasResponseCome)
			{
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			m_nTimeOut -= m_nSleepPeriod;
		}

		if (!responseArrived)
		{
			// Sets the unit back to IDLE and marks the timeout in ResponseProcessor before
			// throwing.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}

		response = cmdCREG.processResponse(receivedData);

		if (response.hasErrors())
		{
			// An error reply yields a UTResponse with no data, and a clean reply yields one with
			// no error.
			utResponse =  new UTResponse(null, (String)response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}


} //class
