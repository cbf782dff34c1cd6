/*
 * Collects the open PDP context information by querying CGDCONT, CGDSCONT and CGACT in read mode,
 * one after another, and returns their three parsed replies in one list. processRequest loops over
 * the command names. getResponse waits for an idle terminal, executeCmd builds the matching
 * command object and sends it, and responseCheck polls for the reply. The current command, the
 * flags, the received text and the timeout budget are instance fields shared by these methods and
 * reset or overwritten for each command.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGACT;
import com.weldazo.command.at3gpp.CGDCONT;
import com.weldazo.command.at3gpp.CGDSCONT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;
import java.util.Vector;

public class AddValueShowOpenContextFunctionHandler implements FunctionHandler 
{
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	
	private int m_nTimeOut = 0; //Holds the TimeOut value for a command 
	private int m_nSleepPeriod = 0; //Holds the Sleep period for a command
	
	UTResponse utResponse = null;
	
	UTState state;
	/**
	 * Holds whichever command executeCmd built last, so getResponse parses each reply with the
	 * object that sent the command.
	 */
	Command currentCmd;
	
	boolean m_bDataSent = false;
	boolean m_bResponseArrived = false;
	
	String m_strReceivedData = "" ;
	Response response = null;
	/**
	 * Every query in this handler runs in read mode. The value reaches the helpers as a parameter
	 * of the same name.
	 */
	String m_strMode = "read";
	
		Response atResponse = null;
		
			List m_utResponseList = new Vector();

	
	/**
	 * The processRequest operation performs ShowOpenContext.
	 * @param oInfo the Object
	 *
	 * It uses commands corresponding to CGDCONT, CGDSCONT & CGACT
	 */
	 
	public UTResponse processRequest(Object oInfo) throws UTStateErrorException, UTStateFatalException, 
	TimeOutException, ConnectionException
	{
		
		// cmdList names the command to build and is used for the timeout lookup. cmdReg, paired by
		// index, is the string registered with ResponseProcessor for that command's reply.
		String[] cmdList = {"CGDCONT","CGDSCONT","CGACT"};
		String[] cmdReg = {"CGDCONT?","CGDSCONT?","CGACT?"};
		boolean errorFlag = false;
		// Commands are sent strictly in order, and an error reply stops the loop, so a CGDCONT
		// error means CGDSCONT and CGACT are never sent.
		for(int i=0; i<3;i++)
		{
			atResponse = getResponse(cmdList[i], m_strMode,oInfo,cmdReg[i]);
			if (atResponse.hasErrors())
			{
				errorFlag = true;
				utResponse = new UTResponse(null, atResponse.getError());
				break;
			}
			else
				m_utResponseList.add(atResponse.getResponse());
				
		}		
		// The success response is built only when no round failed. A success returns the list
		// filled in order CGDCONT, CGDSCONT, CGACT.
		if(!errorFlag)
		{
			utResponse = new UTResponse(m_utResponseList, null);
		}	
		
		return utResponse;	
	}
	
	/**
	 * Sends one command and returns its parsed reply. It throws state exceptions for asleep, error
	 * or fatal terminals, and a timeout exception if the budget runs out before the send or before
	 * the reply.
	 */
	private Response getResponse(String cmdName, String m_strMode, Object oInfo, String cmdReg) throws UTStateErrorException, UTStateFatalException,
	TimeOutException, ConnectionException 
	{
		// Cleared for each command so that a send by an earlier round cannot hide a failure to
		// send in this one.
		m_bDataSent = false;
		Response atCmd_Response = null;

		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// Each command gets its own budget from its name. Example: timeout 2000 and wait 500 with
		// one busy pass leaves 1500 for the reply, at most three polls.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(cmdName);
		while(m_nTimeOut > 0)
		{
			state =  UTContext.requestToSend();
			if (state.isIdle()) 
			{
				executeCmd(cmdName, m_strMode, oInfo, state, cmdReg);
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
			m_nTimeOut -= m_nSleepPeriod;
		}
		// Falling out of the send loop without an idle state means nothing was sent, and this is
		// reported as a timeout.
		if (!m_bDataSent) 
		{
				throw new TimeOutException("MMI_9012");
		}
		else 
		{
			// responseCheck sleeps for one wait period on each miss, and this loop takes that same
			// period off the remaining budget.
			while(m_nTimeOut > 0)
			{
				if(responseCheck())
				{
					break;
				} 
				m_nTimeOut -= m_nSleepPeriod;
			}		
			// When no reply came, the terminal is set back to idle and the timeout is flagged to
			// ResponseProcessor before throwing.
			if(!m_bResponseArrived) 
			{
				//Notify change of state
				UTContext.notify("IDLE");
				ResponseProcessor.responseTimedOut(true);
				throw new TimeOutException("MMI_9012");
			}
			//	Get the response from the current command
			atCmd_Response = currentCmd.processResponse(m_strReceivedData);
			
		}		
		return atCmd_Response;			
	}

	/**
	 * Picks the command class from the name through three separate checks. Then it registers
	 * cmdReg with the processor and executes the command, registering before execution so the
	 * processor is set for the reply.
	 */
	private void executeCmd(String cmdName, String m_strMode, Object oInfo, UTState state, String cmdReg) throws ConnectionException 
	{
		if( cmdName == "CGDCONT" )
		{
			currentCmd = new CGDCONT();
		}
		if ( cmdName == "CGDSCONT")
		{
			currentCmd = new CGDSCONT();
		}
		if ( cmdName == "CGACT")
		{
			currentCmd = new CGACT();
		}
			
		//	Register the command in the ResponseProcessor
		ResponseProcessor.register(cmdReg);
		// Names in processRequest are limited to the three handled above, so currentCmd always
		// refers to a command built in this call.
		currentCmd.execute(m_strMode, oInfo, state);
		m_bDataSent = true;
	}

	private boolean responseCheck()
	{
		//For checking the Response for the command.
		boolean hasResponseCome = ResponseProcessor.hasResponseCome();
		// Cleared at the start of each poll, so it is true only when this poll took a reply into
		// m_strReceivedData.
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
