/*
 * Reads three context settings from the unit in turn, CGDCONT, CGDSCONT and then CGACT, and
 * returns their results together. processRequest drives the sequence, and getResponse runs the
 * wait for idle, the send and the wait for a reply for one command. executeCmd creates the command
 * and registers its key, and responseCheck does a single poll of ResponseProcessor. These steps
 * pass data through instance fields such as currentCmd, m_bDataSent, m_bResponseArrived,
 * m_strReceivedData and the timeout counters, so they must run in this order within one call.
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

public class NeraShowOpenContextFunctionHandler implements FunctionHandler
{
	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;

	UTResponse utResponse = null;
	/**
	 * These hold the unit state and the command in use for the request now in progress, set by
	 * getResponse and executeCmd.
	 */
	UTState state;
	Command currentCmd;

	boolean m_bDataSent = false;
	boolean m_bResponseArrived = false;

	String m_strReceivedData = "";

	Response response = null;
	String m_strMode = "read";

	Response atResponse = null;
	/**
	 * Results of the current call are collected in this field; a fresh list is made at the
	 * start of each call.
	 */
	List m_utResponseList = new Vector();

	public UTResponse processRequest(Object obj) 
			throws	UTStateErrorException, 
					UTStateFatalException, 
					TimeOutException, 
					ConnectionException
	{
		// The two arrays are paired by index: each command name goes with the response key it
		// registers, for example index 1 is CGDSCONT with "CGDSCONT?".
		String[] cmdList = {"CGDCONT","CGDSCONT","CGACT"};
		String[] cmdReg = {"CGDCONT?","CGDSCONT?","CGACT?"};
		boolean errorFlag = false;
		m_utResponseList = new Vector();
		
		// The loop stops at the first command that reports an error, and only that error is
		// returned. Results already collected are dropped, so if CGDSCONT fails, CGACT is never
		// sent.
		for (int i=0;i<3;i++){
			atResponse = getResponse(cmdList[i], m_strMode, obj,cmdReg[i]);
			if(atResponse.hasErrors())
			{
				errorFlag = true;
				utResponse = new UTResponse(null, atResponse.getError());
				break;
			}
			else{
				m_utResponseList.add(atResponse.getResponse());
			}
		}
		if(!errorFlag){
			// On success, the data part is a list of three results in command order.
			utResponse = new UTResponse(m_utResponseList, null);
		}
		
		
		return utResponse;
	}

	private Response getResponse(String cmdName,String m_strMode, Object obj, String cmdReg) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		// The sent flag is cleared for each command, so a send from an earlier command cannot
		// count for this one.
		m_bDataSent = false;
		
		Response atCmd_Response = null ;

		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// Each command gets its own full timeout budget, looked up by its name.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(cmdName);

		while(m_nTimeOut > 0)
		{
			state = UTContext.requestToSend();

			if(state.isIdle())
			{
				executeCmd(cmdName,m_strMode,obj,state,cmdReg);
				break;
			}
			else
			{
				if(state.isBusy())
				{
					try 
					{
						Thread.sleep(m_nSleepPeriod);
					}
					catch (InterruptedException ie)
					{
						ie.printStackTrace();
					}
				}
				//Check if the state of the UT is Asleep
				if(state.isAsleep())
				{
					// Here the asleep and error states both produce MMI_9010.
					throw new UTStateErrorException("MMI_9010");		
				}
				//Check if the state of the UT is Error	
				else if (state.isError())
				{
					throw new UTStateErrorException("MMI_9010");
				}
				//Check if the state of the UT is Fatal	
				else if (state.isFatal())
				{
					throw new UTStateFatalException("MMI_9011");
				}

				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;	
			}	
		}

		if(!(m_bDataSent))
		{
			throw new TimeOutException("MMI_9012");
		}

		// The sleep inside responseCheck is charged here, one sleep period for each poll that
		// finds nothing.
		while(m_nTimeOut > 0)
		{	
			boolean hasResponseCome = responseCheck();

			if (hasResponseCome){
				break;
			}
			else
			{
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
		}

		if(!(m_bResponseArrived))
		{
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}

		//Send the received data to be processed by the Command
		atCmd_Response = currentCmd.processResponse(m_strReceivedData);
		return atCmd_Response;
	}

	private void executeCmd(String cmdName,String m_strMode, Object obj,UTState state, String cmdReg) throws ConnectionException
	{
		// Sets currentCmd for the name passed in; the names come from processRequest's list.
		if (cmdName == "CGDCONT"){
			currentCmd = new CGDCONT();
		}
		if (cmdName == "CGDSCONT"){
			currentCmd = new CGDSCONT();
		}
		if (cmdName == "CGACT"){
			currentCmd = new CGACT();
		}
		//Register the response with Response Processor for getting notification of arrival of the response for the same
		ResponseProcessor.register(cmdReg);

		currentCmd.execute(m_strMode, obj, state);
		m_bDataSent = true;
	}

	/**
	 * Each call polls once. It clears the arrival flag, sleeps one period if nothing has come yet,
	 * and otherwise stores the reply in m_strReceivedData and sets the flag.
	 */
	private boolean responseCheck(){
		boolean hasResponseCome = ResponseProcessor.hasResponseCome();
		m_bResponseArrived = false;
		if(hasResponseCome == false)
		{
			try 
			{
				Thread.sleep(m_nSleepPeriod);
			}
			catch (InterruptedException ie)
			{
				ie.printStackTrace();
			}
		}
		if(hasResponseCome)
		{
			m_strReceivedData = ResponseProcessor.getResponse();
			m_bResponseArrived = true;
		}
		return m_bResponseArrived;
	}
}
