package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPBRCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

import java.util.List;
import java.util.Vector;

/**
 * Reads phonebook entries in two round trips. It first sends a test to learn the index range, then
 * sends a set covering that whole range.
 */
public class HNSCPBRFunctionHandler implements FunctionHandler
{
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = Timer.getSleepPeriod();
	/**
	 * This is a field so that both getResponse calls use the command object created in
	 * processRequest.
	 */
	private CPBRCommand cmdCPBR   = null;
			
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		//UTResponse interface has dual meaning => At least one of the members will
		// have null value.
		//Response in case of success
		//Error in case of erros 
		UTResponse		utResponse     = null;
			
		// A new command is created on each request, and getResponse must not be called before this
		// line runs.
		cmdCPBR   = new CPBRCommand();                   
		// Query the index range first, then read the entries in that range
		utResponse = getResponse("test",null);
		// An error from the test step is returned as it is, and the read is never sent.
		if( utResponse.hasErrors())
			return utResponse;
		else
		{
			String 				reqStr        = null;
			Object response = utResponse.getResponse();
			// A response that is not a List makes the method return null instead of a UTResponse.
			if(response instanceof List)
			{
				List lstCmdResponse = (List) response;					
				// The first two list items are taken as the lowest and highest index, and a
				// shorter list throws.
				String m_strMinIndex = (String) lstCmdResponse.get(0);
				String m_strMaxIndex = (String) lstCmdResponse.get(1);
				// For example, a minimum of "1" and a maximum of "250" give "1,250", which is sent
				// after "MC" as the set arguments.
				reqStr = m_strMinIndex +","+m_strMaxIndex;
				Vector reqList = new Vector();	
				reqList.add("MC");
				reqList.add(reqStr);
				return getResponse("set", reqList);	
			}
			else
				return null;    			
		}                	
	}
	/**
	 * Each call fetches a fresh timeout, so each of the two round trips has its own full budget.
	 */
	private UTResponse getResponse(String mode, Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		boolean         	responseArrived = false;
		boolean         	dataSent      = false;    
		String              receivedData  = "";
		Response            response      = null;
		UTResponse			utResponse    = null;
		//Getting time out period from interface manager
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CPBR");
		// The idle wait and the reply wait share this budget. A timeout of 3000 with a sleep of
		// 500 allows about six polls.
		while (m_nTimeOut > 0)
		{  
			UTState state = UTContext.requestToSend();
			if(state.isIdle())
			{
				// The handler must register "+CPBR" before execute so that the reply is matched to
				// this request.
				ResponseProcessor.register("+CPBR");
				cmdCPBR.execute(mode, info, state);  
				dataSent = true;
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
				// A state that is asleep, in error or fatal ends the request after the busy sleep.
				if(state.isAsleep())
					throw new UTStateErrorException("MMI_9020");
				if(state.isError())
					throw new UTStateErrorException("MMI_9010");
				if(state.isFatal())
					throw new UTStateFatalException("MMI_9011");			   		   		
				//A time constraint has been built into the while loop ,
				//which makes sure that we don't wait forever
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}      	
		}
		//Might have timed out waiting for request to be sent
		if(!dataSent)
			throw new TimeOutException("MMI_9012");        
		 //Might have timed out waiting for the response
		boolean hasResponseCome = false;
		while (m_nTimeOut > 0)
		{
			hasResponseCome =ResponseProcessor.hasResponseCome();
			if(!hasResponseCome)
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
				receivedData    = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			//A time constraint has been built into the while loop ,
			//which makes sure that we don't wait forever
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;        	
		}
		
		// On timeout the handler resets the context to IDLE and flags the processor, so the next
		// command can go out.
		if(!responseArrived)
		{
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");        	
		}
		response = cmdCPBR.processResponse(receivedData);
		if(response.hasErrors())
		{			
			utResponse = new UTResponse(null, (String)response.getError());			
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(), null);
		}
		return utResponse;
	}
}
