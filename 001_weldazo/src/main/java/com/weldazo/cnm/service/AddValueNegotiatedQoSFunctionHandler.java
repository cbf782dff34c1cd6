/*
 * Reads or sets negotiated QoS values by sending the CGEQNEG command once and wrapping its parsed
 * reply. processRequest waits through UTContext for an idle terminal, registers the command with
 * ResponseProcessor, and executes it. It then polls for the reply until the time budget is spent.
 * The budget is shared by the send phase and the reply phase, and any result from parsing the
 * reply, data or error, is returned rather than thrown.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGEQNEG;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 *
 * The AddValueNegotiatedQoSFunctionHandler class is a wrapper for CGEQNEG () AT Command
 */
public class AddValueNegotiatedQoSFunctionHandler implements FunctionHandler 
{
	private int m_nTimeOut = 0; //Holds the TimeOut value for a command 
	private int m_nSleepPeriod = 0; //Holds the Sleep period for a command
	
	public UTResponse processRequest(Object oInfo) throws UTStateErrorException, UTStateFatalException, 
	TimeOutException, ConnectionException
	{
		UTResponse oUTResponse = null;
		CGEQNEG cmdCGEQNEG = new CGEQNEG();
		boolean bool_DataSent = false;
		boolean bool_ResponseArrived = false;
		String sReceivedData = "";
		Response atCmd_Response=null;
		String strMode="";
		// The wait period is used both as the sleep time and as the step taken off the budget. The
		// timeout is the configured value for "CGEQNEG".
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGEQNEG");
		// Example: timeout 3000 and wait 1000 with one busy pass leaves 2000, enough for two reply
		// polls.
		while(m_nTimeOut > 0)
		{
			UTState state =  UTContext.requestToSend();
			if (state.isIdle()) 
			{
				// A null argument means read mode with nothing to send. A non-null argument means
				// set mode with that object as the command's input.
				if(oInfo==null)
				{
					strMode="read";
				}
				else
				{
					strMode="set";
				}
				// Registration uses the same "CGEQNEG" name as the timeout lookup and happens
				// before execute, so the processor is waiting for this reply.
				ResponseProcessor.register("CGEQNEG");
				cmdCGEQNEG.execute(strMode, oInfo, state);
				bool_DataSent = true;
				break;
			} 
			if (state.isBusy())
			{
				try { Thread.sleep(m_nSleepPeriod); }
				catch(InterruptedException ie) { ie.printStackTrace(); }
			}
			// A state other than idle or busy ends the request: an asleep or error state raises a
			// state error and a fatal state raises a fatal exception.
			if (state.isAsleep()) {
				throw new UTStateErrorException("MMI_9020");
			}
			if (state.isError()) {
				throw new UTStateErrorException("MMI_9010");
			}
			if (state.isFatal()) {	
				throw new UTStateFatalException("MMI_9011");
			}
			// The successful idle pass never reaches this subtraction, so a send costs budget only
			// for the passes spent waiting.
			m_nTimeOut -= m_nSleepPeriod;
			
		}
		if (!bool_DataSent) 
		{
				throw new TimeOutException("MMI_9012");
		}
		
		// Each pass without a reply sleeps once and takes one wait period off the budget. A reply
		// found on any pass ends the loop without a further subtraction.
		while(m_nTimeOut > 0) 
		{
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if (!hasResponseCome) {
				//Response has not come. Sleep and check back again
				try { Thread.sleep(m_nSleepPeriod); }
				catch(InterruptedException ie) { ie.printStackTrace(); }
			}

			if (hasResponseCome) 
			{
				//Response has come..get the response from the ResponseProcessor
				sReceivedData = ResponseProcessor.getResponse();
				bool_ResponseArrived = true;
				break;
			}
			m_nTimeOut -= m_nSleepPeriod;
		}

		// Returning the terminal to idle and flagging the timeout to ResponseProcessor happen
		// before the exception is thrown.
		if(!bool_ResponseArrived) {
			//Notify change of state
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		
		//Get the response from cmdCGEQNEG for the command
		atCmd_Response = cmdCGEQNEG.processResponse(sReceivedData);
		// A parse error is returned as the UTResponse error with null data, so callers must check
		// the error field as well as catch exceptions.
		if (atCmd_Response.hasErrors())
			{
				oUTResponse=new UTResponse(null, (String)atCmd_Response.getError());
			}
		else
			{
				oUTResponse = new UTResponse(atCmd_Response.getResponse(), null);
			}
	return oUTResponse;
	}
	
}
