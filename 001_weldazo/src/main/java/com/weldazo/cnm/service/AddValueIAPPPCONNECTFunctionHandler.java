/*
 * Sends the IAPPPCONNECT command to the terminal once and returns its parsed reply or its error.
 * All the work happens inside processRequest. It asks UTContext for permission to send until the
 * terminal is idle, registers and executes the command, then polls ResponseProcessor until a reply
 * comes in. One timeout budget, decreased by the wait period on each idle-less or reply-less pass,
 * covers both phases.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.ut.addvalue.IAPPPCONNECT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 *
 * The AddValueIAPPPCONNECTFunctionHandler class is a wrapper for IAPPPCONNECT () AT Command
 */
public class AddValueIAPPPCONNECTFunctionHandler implements FunctionHandler 
{
	private int m_nTimeOut = 0; //Holds the TimeOut value for a command 
	private int m_nSleepPeriod = 0; //Holds the Sleep period for a command
	
	public UTResponse processRequest(Object oInfo) throws UTStateErrorException, UTStateFatalException, 
	TimeOutException, ConnectionException
	{
		UTResponse oUTResponse = null;
		IAPPPCONNECT cmdCGACT = new IAPPPCONNECT();
		boolean bool_DataSent = false;
		boolean bool_ResponseArrived = false;
		String sReceivedData = "";
		Response atCmd_Response=null;
		String strMode="";
		// The timeout is looked up under "IAPPPCONNECT", while the reply is registered under
		// "_IAPPPCONNECT" further down. The two strings are kept as written.
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IAPPPCONNECT");
		// Example: timeout 1500 and wait 500 with one busy pass leaves 1000, so the reply loop can
		// poll twice at most.
		while(m_nTimeOut > 0)
		{
			UTState state =  UTContext.requestToSend();
			if (state.isIdle()) 
			{
				// A null argument selects read mode, which queries the current setting. Any other
				// object selects set mode and is handed to the command as its data.
				if(oInfo==null)
				{
					strMode="read";
				}
				else
				{
					strMode="set";
				}
				ResponseProcessor.register("_IAPPPCONNECT");
				cmdCGACT.execute(strMode, oInfo, state);
				bool_DataSent = true;
				break;
			} 
			if (state.isBusy())
			{
				try { Thread.sleep(m_nSleepPeriod); }
				catch(InterruptedException ie) { ie.printStackTrace(); }
			}
			// Unlike the error state, an asleep terminal is reported with a code of its own.
			if (state.isAsleep()) 
			{
				throw new UTStateErrorException("MMI_9020");
			}
			if (state.isError()) 
			{
				throw new UTStateErrorException("MMI_9010");
			}
			if (state.isFatal()) 
			{	
				throw new UTStateFatalException("MMI_9011");
			}
			// A state that is neither idle nor busy, and is not thrown on, still costs a wait
			// period here without sleeping.
			m_nTimeOut -= m_nSleepPeriod;
			
		}
		if (!bool_DataSent) 
		{
				throw new TimeOutException("MMI_9012");
		}
		// The reply loop continues on whatever budget the send loop left, so slow access to the
		// terminal leaves less time to wait for the reply.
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

		// When no reply arrived, the terminal is set back to idle and ResponseProcessor is told
		// the reply timed out before the exception leaves.
		if(!bool_ResponseArrived) {
			//Notify change of state
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		
		//Get the response from cmdCGACT for the command
		atCmd_Response = cmdCGACT.processResponse(sReceivedData);
		// Errors in the parsed reply are returned inside the UTResponse rather than thrown; only
		// state and timeout problems raise exceptions.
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
