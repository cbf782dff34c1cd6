/*
 * Sends the CGDCONT AT command and returns the terminal's answer as a UTResponse. It waits for an
 * idle terminal, executes the command in read or set mode, then polls for the reply. The two waits
 * share one countdown taken from InterfaceManager for "CGDCONT", and each unsuccessful poll
 * subtracts the wait period. Asleep, error and fatal states, as well as an exhausted countdown,
 * are raised as exceptions.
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

/**
*	Handler class for CGDCONT function
*  
*/
public class HNSCGDCONTFunctionHandler implements FunctionHandler 
{

	/**
	 * Reset from InterfaceManager on each call; m_nTimeOut is the countdown used by both loops.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
		
	
	/**
	 * Executes the CGDCONT command and returns the result.
	 * @param info null for a read, otherwise the set parameters
	 */
	public UTResponse processRequest(Object info) throws UTStateErrorException,UTStateFatalException, TimeOutException, ConnectionException		
	{
		UTResponse utResponse = null;	
		CGDCONT cmdCGDCONT = new CGDCONT();		
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode="";
		
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGDCONT");
		
		// Time out logic
		while(m_nTimeOut > 0)
		{
			// Each pass asks UTContext for permission to send; only an idle state lets the command
			// go out.
			UTState state = UTContext.requestToSend();
			if (!state.isIdle())
			{				 			
				if (state.isBusy())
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
				// MMI_9020 marks a sleeping terminal, MMI_9010 an error state and MMI_9011 a fatal
				// one.
				if(state.isAsleep())
				{
					throw new UTStateErrorException("MMI_9020");				
				}
				if (state.isError())
				{					
					throw new UTStateErrorException("MMI_9010");
				}
				if(state.isFatal())
				{					
					throw new UTStateFatalException("MMI_9011");
				}
				// Example: a 1500 ms countdown with a 500 ms wait allows three non-idle polls
				// before the send fails.
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
			else
			{
				// Info selects the mode: null performs a read, anything else a set with info as
				// parameters.
				if(info==null)
					mode="read";
				else
					mode="set";
				
				// Registering the "+CGDCONT" prefix comes before execute sends the command.
				ResponseProcessor.register("+CGDCONT");
				cmdCGDCONT.execute(mode,info,state);
				dataSent = true;				
				break;
			}
		}

		// Reaching here without sending means the countdown ran out while the terminal was not
		// idle.
		if (!dataSent)
		{
			throw new TimeOutException("MMI_9012");			
		}
		
	
		
		// The remaining countdown continues here, so time spent waiting to send shortens the reply
		// wait.
		while(m_nTimeOut > 0)
	   	{					 												
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if(!hasResponseCome)
			{
				try 
				{
					Thread.sleep(m_nSleepPeriod);
				} 
				catch (InterruptedException ie){ie.printStackTrace();}
			}

			// When the reply arrives, the loop exits without reducing the countdown.
			if(hasResponseCome)
			{	
				//If the response has come
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			else
			{
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
		}


        // The wait for a reply ran out.
        if(!responseArrived)
		{
			// The terminal is returned to IDLE and the timeout is reported to ResponseProcessor
			// before MMI_9012 is thrown.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			
			throw new TimeOutException("MMI_9012");
		}
        else
        {
        	//Process the response
        	response = cmdCGDCONT.processResponse(receivedData);

			// A reply with errors yields a null response plus the error string; otherwise the
			// parsed response is returned with no error.
			if(response.hasErrors())
        	{
				utResponse = new UTResponse(null,(String)response.getError());		
			}
			else
				utResponse = new UTResponse(response.getResponse(),null);	
        }
	
	// The result is never null here, since every path that reaches this line sets it.
	return utResponse;
			
	}
	
}
