/*
 * Sends the ITFT command once and turns the terminal's reply into a UTResponse. processRequest
 * first waits for UTContext to report an idle terminal. Only after that does it register the reply
 * with ResponseProcessor and execute the command, and then it polls for the reply. Sending and
 * waiting share one timeout budget, and each pass without progress takes one wait period off it.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.ITFT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 *
 * The AddValueITFTFunctionHandler class is a Wrapper for ITFT () AT Command
 */
public class AddValueITFTFunctionHandler implements FunctionHandler
{
	private int m_nTimeOut = 0; //Holds the TimeOut value for a command 
	private int m_nSleepPeriod = 0; //Holds the Sleep period for a command
	
	public UTResponse processRequest(Object oInfo) throws UTStateErrorException, UTStateFatalException, 
	TimeOutException, ConnectionException
	{
		UTResponse oUTResponse = null;
		ITFT cmdCGEQREQ = new ITFT();
		boolean bool_DataSent = false;
		boolean bool_ResponseArrived = false;
		String sReceivedData = "";
		Response atCmd_Response=null;
		String strMode="";
		// Both periods are read when the request starts; the timeout is the value stored for the
		// "ITFT" command name.
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("ITFT");
		// The idle pass breaks before the subtraction, so a terminal that is idle at once leaves
		// the whole budget for the reply loop.
		while(m_nTimeOut > 0)
		{
			UTState state =  UTContext.requestToSend();
			if (state.isIdle()) 
			{
				// With no argument the command runs in read mode. With an argument it runs in set
				// mode and passes that object to ITFT.execute.
				if(oInfo==null)
				{
					strMode="read";
				}
				else
				{
					strMode="set";
				}
				// The reply is registered as "+ITFT" before the command executes, so the processor
				// is set for it by the time the command is sent.
				ResponseProcessor.register("+ITFT");
				cmdCGEQREQ.execute(strMode, oInfo, state);
				bool_DataSent = true;
				break;
			} 
			if (state.isBusy())
			{
				try { Thread.sleep(m_nSleepPeriod); }
				catch(InterruptedException ie) { ie.printStackTrace(); }
			}
			// Asleep, error and fatal states are checked after the busy sleep, and each one ends
			// the request with its own code.
			if (state.isAsleep()) {
				throw new UTStateErrorException("MMI_9020");
			}
			if (state.isError()) {
				throw new UTStateErrorException("MMI_9010");
			}
			if (state.isFatal()) {	
				throw new UTStateFatalException("MMI_9011");
			}
			// Example: timeout 2000 and wait 500 with the terminal busy three times leaves 500 for
			// the reply loop.
			m_nTimeOut -= m_nSleepPeriod;
			
		}
		if (!bool_DataSent) 
		{
				throw new TimeOutException("MMI_9012");
		}
		
		// A poll sleeps only when no reply is waiting and breaks as soon as one is, so an
		// immediate reply uses no budget.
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

		// On timeout the terminal is returned to idle and the timeout is flagged to
		// ResponseProcessor before the exception is thrown.
		if(!bool_ResponseArrived) {
			//Notify change of state
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		
		//Get the response from cmdCGEQREQ for the command
		atCmd_Response = cmdCGEQREQ.processResponse(sReceivedData);
		// Parsed errors become the UTResponse error field with null data, and success puts the
		// parsed data in with a null error.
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
