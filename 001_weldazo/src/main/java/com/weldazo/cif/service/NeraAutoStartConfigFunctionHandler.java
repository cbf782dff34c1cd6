/*
 * Sends one of two auto-start commands to the unit and waits for its reply, through a polled
 * handshake with UTContext and ResponseProcessor. The first loop waits for the unit to become idle
 * and then sends the command. The second loop waits for the reply within the remaining time
 * budget. The reply is then parsed by the command and wrapped in a UTResponse.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.InfoBO;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.command.ut.nera.INANTP;
import com.weldazo.command.ut.nera.INSETUP;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class NeraAutoStartConfigFunctionHandler  implements FunctionHandler{

	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		String statusCommand = "";
		int m_nTimeOut = 0;
		int m_nSleepPeriod = 0;
		UTResponse utResponse = null;
		UTState state = null;
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		InfoBO bo = (InfoBO)info;
		 String commandName = bo.getName();
		 String type = bo.getType();
		 Object command = null;
		 // Only inantp and insetup, in any letter case, select a command.
		 if (commandName.toLowerCase().equals("inantp")){
		 	command = new INANTP();
		}
		else if (commandName.toLowerCase().equals("insetup")){
			command = new INSETUP();
		}
		
		 InterfaceManager interfaceManager = InterfaceManager.getInstance();
		m_nSleepPeriod = interfaceManager.getWaitPeriod();
		// One budget, counted in the same units as the wait period, covers both loops. For
		// example, 3000 with a wait of 500 allows six polls in total, so two busy polls leave four
		// for the reply.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(commandName);
	
		while(m_nTimeOut > 0)
		{
		
			state = UTContext.requestToSend();
		
			if(state.isIdle())
			{
				// Registering before execute lets ResponseProcessor match the reply to this
				// command name.
				ResponseProcessor.register("_"+commandName);
				((Command)command).execute(type,bo.getObject(),state);
				dataSent = true;
				break;
				
			}
			else if(state.isBusy())
			{
				try
				{
					Thread.sleep(m_nSleepPeriod);
				}
				catch(InterruptedException ie)
				{
					ie.printStackTrace();
				}
				
				
			}
			// These checks run only when the state was not idle, because the idle branch has
			// already left the loop.
			if(state.isAsleep())
			{
				throw (new UTStateErrorException("MMI_9010"));
			}
			else if(state.isError())
			{
				throw (new UTStateErrorException("MMI_9010"));
			}
			else if(state.isFatal())
			{
				throw (new UTStateFatalException("MMI_9011"));
			}	
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod ;
		}
		
		if(!dataSent)
		{
			throw (new TimeOutException("MMI_9013"));
		}
	
		while(m_nTimeOut > 0)
		{
			
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if(!hasResponseCome)
			{
				try
				{
					Thread.sleep(m_nSleepPeriod);
				}
				catch(InterruptedException ie)
				{
					ie.printStackTrace();
				}
			}
			
			
			if(hasResponseCome)
			{
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}	
			
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod ;

		}	
		
		if(!responseArrived)
		{
			// Before throwing, the unit state is set back to IDLE and ResponseProcessor is marked
			// as timed out.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw (new TimeOutException("MMI_9012"));
		}
	
		
		response = ((Command)command).processResponse(receivedData);
	
		
		// A parse error becomes a UTResponse carrying only the error string; otherwise it carries
		// only the parsed payload.
		if(response.hasErrors())
		{
			String errStr = (String)response.getError();
			utResponse = new UTResponse(null,errStr);
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(),null);
		}
		
		return utResponse;
	}
}
