/*
 * Fetches the terminal's secondary PDP context settings by sending CGDSCONT in test mode and then
 * in read mode, and returns both parsed replies as one list. processRequest runs each round
 * through getResponse. getResponse waits for an idle terminal, sends through executeCmd, and polls
 * with responseCheck until a reply arrives or the time budget is used up. The command object, the
 * sent and arrived flags, the received text and the budget are instance fields that each round
 * resets or overwrites.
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

public class AddValueGetSecondaryPDPContextFunctionHandler implements FunctionHandler 
{
 	InterfaceManager interfaceManager = InterfaceManager.getInstance();
 	
 	private int m_nTimeOut = 0; //Holds the TimeOut value for a command 
	private int m_nSleepPeriod = 0; //Holds the Sleep period for a command
	
	UTResponse utResponse = null;
	UTState state;
	Response atResponse = null;
	CGDSCONT cmdCGDSCONT;
	
	boolean m_strDataSent = false;
	boolean m_bResponseArrived = false;
	
	String m_strReceivedData;
	List m_utResponseList = new Vector();
	
	public UTResponse processRequest(Object oInfo) throws UTStateErrorException, UTStateFatalException, 
	TimeOutException, ConnectionException
	{
		// The mode and command arrays are paired by index, giving a test-mode round followed by a
		// read-mode round, both using CGDSCONT.
		String strModeList[] = {"test", "read"};
		String strCmd[] = {"CGDSCONT","CGDSCONT"};
		// Tells the code after the loop whether an error response was already stored, so the
		// success response built there does not replace it.
		boolean errorFlag= false;
		for(int i=0; i<2;i++)
		{
			atResponse = getResponse(strModeList[i],oInfo,strCmd[i]);
			// An error in either round stops the loop, so when the test round fails the read round
			// is never sent and only the error is returned.
			if (atResponse.hasErrors())
			{
				errorFlag = true;
				utResponse = new UTResponse(null, atResponse.getError());
				break;
			}
			else
				m_utResponseList.add(atResponse.getResponse());
				
		}		
		if(!errorFlag)
		{
			utResponse = new UTResponse(m_utResponseList, null);
		}
		return utResponse;

	}
	private Response getResponse(String string, Object oInfo, String strCmd) throws UTStateErrorException, UTStateFatalException,
	TimeOutException, ConnectionException {
	
		m_strDataSent = false;
		Response atCmd_Response = null;
		m_bResponseArrived = false;
		// The wait period sets both the sleep between polls and the amount taken off the budget.
		// The timeout comes from the per-command setting for CGDSCONT.
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(strCmd);
	
		// The send loop keeps asking UTContext for permission until the terminal is idle. The idle
		// pass breaks before the subtraction, so only busy or unmatched passes use up budget.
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
			// Example: timeout 2000 and wait 500 with three busy passes leaves 500, which is one
			// poll for the reply loop.
			m_nTimeOut -= m_nSleepPeriod;
		}
		// Seeing no idle state within the budget means the command was never sent, and this is
		// reported as a timeout.
		if (!m_strDataSent) 
		{
				throw new TimeOutException("MMI_9012");
		}
	// Whatever budget the send loop left is spent here; responseCheck does the sleeping, and this
	// loop only counts down.
	while(m_nTimeOut > 0)
				{
					if(responseCheck())
					{
						break;
					} 
					m_nTimeOut -= m_nSleepPeriod;
				}		
				// A missed reply sets the terminal back to idle and flags the timeout in
				// ResponseProcessor before the exception is thrown.
				if(!m_bResponseArrived) 
				{
					//Notify change of state
					UTContext.notify("IDLE");
					ResponseProcessor.responseTimedOut(true);
					throw new TimeOutException("MMI_9012");
				}
		//Get the response from cmdCGDSCONT for the command
				atCmd_Response = cmdCGDSCONT.processResponse(m_strReceivedData);
						
		return atCmd_Response;			
	}
	/**
	 * Registration comes before execute so the processor is set for the CGDSCONT reply before the
	 * command is sent. The new command object stays in cmdCGDSCONT for parsing the reply in
	 * getResponse.
	 */
	private void executeCmd(String strMode, Object oInfo, UTState state,String strCmd) throws UTStateErrorException, UTStateFatalException,
	TimeOutException, ConnectionException 
	{
		//Register the command in the ResponseProcessor
			ResponseProcessor.register(strCmd);
			cmdCGDSCONT=new CGDSCONT();
			cmdCGDSCONT.execute(strMode, oInfo, state);
			m_strDataSent = true;

	}
	private boolean responseCheck()
	{
		//For checking the Response for the command.
		boolean hasResponseCome = ResponseProcessor.hasResponseCome();
		// Reset on every poll; set to true only after the received text has been taken from the
		// processor into m_strReceivedData.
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
