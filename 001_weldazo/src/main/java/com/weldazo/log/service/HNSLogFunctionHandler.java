/*
 * Sends a log command to the terminal and waits for its reply, all under one time budget.
 * processRequest first polls UTContext until the transmitter reports idle, sleeping while busy and
 * throwing on asleep, error or fatal states. Once it is idle, it builds an ILOG command, registers
 * "_ILOG" with ResponseProcessor and executes the command. It then polls ResponseProcessor for the
 * reply and parses it through the same ILOG instance into a UTResponse that carries either the
 * data or the error.
 */
package com.weldazo.log.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.ILOG;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.bo.LogRequest;

public class HNSLogFunctionHandler implements FunctionHandler
{
    
	private InterfaceManager m_interfaceManager;
	/**
	 * Remaining wait budget, in the same units as the sleep period. It is reloaded on each call
	 * and counted down by both loops, so time spent waiting to send shortens the time left for the
	 * reply.
	 */
	private int m_nTimeOut;
	private int m_nSleepPeriod;
	
	public HNSLogFunctionHandler()
	{
		m_interfaceManager = InterfaceManager.getInstance();
		m_nTimeOut = 0;
		m_nSleepPeriod = 0;
	}

	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		UTResponse utResponse = null;
		UTState utState = null;
		ILOG cmdILOG = null;
		boolean bDataSend = false;
		boolean bRespArrived = false;
		String strReceivedData = "";
		Response response = null;
		String strMode = "";
		// info must be a LogRequest, or this cast fails.
		LogRequest logRequest = (LogRequest)info;

		// Get the sleep period
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
        
		// Get the timeout interval
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("ILOG");

		// Try sending the data over till timeout occurs
		while (m_nTimeOut > 0)
		{

			// Before sending data check if transmitter is busy
			// using UTContext,UTState objects
			utState = UTContext.requestToSend();
			if ( !utState.isIdle() )
			{
				if (utState.isBusy())
				{
						// Sleep for n seconds then send again
						try
						{
							Thread.sleep(m_nSleepPeriod);
						}
						catch (InterruptedException ie)
						{
							// An interrupted sleep ends the request with a response carrying the
							// code MMI_9999 instead of an exception.
							return new UTResponse(null,"MMI_9999");
						}
				}
				if (utState.isAsleep())
				{
					throw new UTStateErrorException("MMI_9010");
				}
				if (utState.isError())
				{
					throw new UTStateErrorException("MMI_9010");
				}
				if (utState.isFatal())
				{
					throw new UTStateFatalException("MMI_9011");
				}
				// For example, with a timeout of 5000 and a sleep of 1000, two busy polls leave
				// 3000 for the rest of this loop and for the reply loop.
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
			else
			{
				cmdILOG = new ILOG();
				String strRegister = null;
				// The request type picks the mode: "Get All Log Files" gives read, "test" gives
				// test, and anything else gives set.
				if(logRequest.getRequestType().equals("Get All Log Files"))
				{
					strMode = "read";
				}
				else if(logRequest.getRequestType().equals("test"))
				{
					strMode = "test";
				}				
				else
				{
					strMode = "set";
				}
				
				ResponseProcessor.register("_ILOG");
				cmdILOG.execute(strMode, info, utState);
				bDataSend = true;
				break;
			}
		}
		// This is false only when the budget ran out before an idle state appeared, including a
		// budget that started at zero or below.
		if ( bDataSend == false )
		{
			// Throw exception
			throw new TimeOutException("MMI_9012");
		}
		
		// Time to wait for the response
		while (m_nTimeOut > 0)
				{
			// 	Poll ResponseProcessor
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if ( hasResponseCome  == false )
			{
				// Sleep for a time
				try
				{
					Thread.sleep(m_nSleepPeriod);
				}
				catch (InterruptedException ie)
				{
					return new UTResponse(null,"MMI_9999");
				}
			}
			if ( hasResponseCome  == true )
			{
				// read response
				strReceivedData = ResponseProcessor.getResponse();
				bRespArrived = true;
				break;
			}
							m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}
		if ( bRespArrived == false )
		{
					// Before the timeout is thrown, the context is set back to IDLE and
					// ResponseProcessor is told that the reply timed out.
					UTContext.notify("IDLE");
					ResponseProcessor.responseTimedOut(true);
					throw new TimeOutException("MMI_9012");
		}
					
			// Parse the received data
			response = cmdILOG.processResponse(strReceivedData);

			// Check for presence of errors
			// If errors
			if ( response.hasErrors() )
			{
				// Errors found by the parser come back as the error part of the response rather
				// than as an exception.
				utResponse = new UTResponse(null, response.getError());
			}
			// If no errors
			else
			{
				utResponse = new UTResponse(response.getResponse(),null);
			}

		return utResponse;
	}

	
}
