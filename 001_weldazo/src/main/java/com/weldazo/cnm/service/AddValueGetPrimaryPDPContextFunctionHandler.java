/*
 * Fetches the terminal's primary PDP context settings by sending CGDCONT twice, first in test mode
 * and then in read mode, and returns both parsed replies together. processRequest runs each round
 * through getResponse. getResponse waits for the terminal to allow a send, calls executeCmd to
 * register and fire the command, then polls through responseCheck until a reply arrives or the
 * time budget is spent. The built command, the sent and arrived flags, the received text and the
 * budget are instance fields shared by these methods, so each round overwrites the previous
 * round's values.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGDCONT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;
import java.util.Vector;

public class AddValueGetPrimaryPDPContextFunctionHandler implements FunctionHandler 
{
 	InterfaceManager interfaceManager = InterfaceManager.getInstance();
 	
 	private int m_nTimeOut = 0; //Holds the TimeOut value for a command 
	private int m_nSleepPeriod = 0; //Holds the Sleep period for a command
	
	UTResponse utResponse = null;
	UTState state;
	Response atResponse = null;
	CGDCONT cmdCGDCONT;
	
	boolean m_strDataSent = false;
	boolean m_bResponseArrived = false;
	
	String m_strReceivedData;
	List m_utResponseList = new Vector();
	
	public UTResponse processRequest(Object oInfo) throws UTStateErrorException, UTStateFatalException, 
	TimeOutException, ConnectionException
	{
		// The two arrays are read in parallel by index: round 0 sends CGDCONT in test mode and
		// round 1 sends it in read mode.
		String strModeList[] = {"test", "read"};
		String strCmd[] = {"CGDCONT","CGDCONT"};
		for(int i=0; i<2;i++)
		{
			atResponse = getResponse(strModeList[i],oInfo,strCmd[i]);
			// The first reply carrying an error ends the request at once with that error and no
			// data, so the read round never runs when the test round fails.
			if (atResponse.hasErrors())
				return new UTResponse(null, atResponse.getError());
			else
				m_utResponseList.add(atResponse.getResponse());
		}		
		return new UTResponse(m_utResponseList, null);

	}
	private Response getResponse(String string, Object oInfo, String strCmd) throws UTStateErrorException, UTStateFatalException,
	TimeOutException, ConnectionException {
	
		m_strDataSent = false;
		Response atCmd_Response = null;
		m_bResponseArrived = false;
		// Both periods are fetched fresh for each round. The timeout is looked up by command name
		// and is one budget that the send loop and the reply loop below both draw down.
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(strCmd);
	
		// Each pass that does not send costs one wait period of budget, and the idle pass breaks
		// before subtracting. Example: timeout 3000 and wait 500 with the terminal busy twice
		// leaves 3000-500-500 = 2000 for the reply loop.
		while(m_nTimeOut > 0)
		{
			state =  UTContext.requestToSend();
			if (state.isIdle()) 
			{
				executeCmd(string,oInfo,state,strCmd);
				break;
			} 
			if (state.isBusy())
			{
				try { Thread.sleep(m_nSleepPeriod); }
				catch(InterruptedException ie) { ie.printStackTrace(); }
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
			// Reached only when nothing was sent or thrown. A state matching none of the checks
			// above still costs a wait period here, without any sleep.
			m_nTimeOut -= m_nSleepPeriod;
		}
		// If the budget ran out before an idle state was seen, nothing was sent and the round
		// fails as a timeout.
		if (!m_strDataSent) 
		{
				throw new TimeOutException("MMI_9012");
		}
	// responseCheck sleeps one wait period itself whenever no reply is waiting, so each false
	// result is matched by one subtraction here. With 2000 left and wait 500, at most four polls
	// are made.
	while(m_nTimeOut > 0)
				{
					if(responseCheck())
					{
						break;
					} 
					m_nTimeOut -= m_nSleepPeriod;
				}		
				// On timeout the terminal is set back to idle and the processor is told the reply
				// timed out before the exception is thrown.
				if(!m_bResponseArrived) 
				{
					//Notify change of state
					UTContext.notify("IDLE");
					ResponseProcessor.responseTimedOut(true);
					throw new TimeOutException("MMI_9012");
				}
		//Get the response from cmdCGDCONT for the command
				atCmd_Response = cmdCGDCONT.processResponse(m_strReceivedData);				
		return atCmd_Response;			
	}
	/**
	 * Registers the command name with ResponseProcessor before executing, so the processor is
	 * already set for this reply when the command goes out. A fresh CGDCONT is kept in cmdCGDCONT
	 * so that getResponse parses the reply with the same object that sent it.
	 */
	private void executeCmd(String strMode, Object oInfo, UTState state,String strCmd) throws UTStateErrorException, UTStateFatalException,
	TimeOutException, ConnectionException 
	{
		//Register the command in the ResponseProcessor
			ResponseProcessor.register(strCmd);
			cmdCGDCONT=new CGDCONT();
			cmdCGDCONT.execute(strMode, oInfo, state);
			m_strDataSent = true;

	}
	private boolean responseCheck()
	{
		//For checking the Response for the command.
		boolean hasResponseCome = ResponseProcessor.hasResponseCome();
		// Cleared on every call so it reports only this poll; it becomes true only once a reply
		// has been taken from the processor.
		m_bResponseArrived = false;
		if (!hasResponseCome) 
		{
			//Response has not come. Sleep and check back again
			try { Thread.sleep(m_nSleepPeriod); }
			catch(InterruptedException ie) { ie.printStackTrace(); }
		}

		if (hasResponseCome) {
			//Response has come..get the response from the ResponseProcessor
			m_strReceivedData = ResponseProcessor.getResponse();
			m_bResponseArrived = true;
		}
			
		return m_bResponseArrived;
	}
}
