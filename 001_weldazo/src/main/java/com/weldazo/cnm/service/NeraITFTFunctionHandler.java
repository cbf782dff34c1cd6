/*
 * Sends the ITFT command to the unit and waits for its reply. It first polls UTContext until the
 * unit is idle, then registers the "+ITFT" key with ResponseProcessor and executes the command. It
 * then polls the processor for the reply and parses it with the same command object. One
 * m_nTimeOut budget covers both waits, so time spent waiting for idle shortens the wait for the
 * reply.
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

public class NeraITFTFunctionHandler implements FunctionHandler
{
	private int m_nTimeOut = 0;
    private int m_nSleepPeriod = 0;
    
	public UTResponse processRequest(Object info) throws UTStateErrorException, 
														 UTStateFatalException, 
														 TimeOutException, 
														 ConnectionException
	{
		UTResponse utResponse = null;
        
		ITFT cmdCGEQREQ = new ITFT();
 	
		boolean dataSent = false;
		
		boolean responseArrived = false;
		
		String receivedData = "";
		
		Response response = null;
		
		String mode = "";
		
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("ITFT");
		    	
		// With a timeout of 3000 and a sleep period of 500, a unit that stays busy is polled six
		// times before MMI_9012 is thrown; a timeout of zero or less skips this loop entirely.
		while(m_nTimeOut > 0)
		{	
			UTState state = UTContext.requestToSend();
			
			if(state.isIdle())
			{
				// A null argument means read the current value; anything else is passed on to be
				// set.
				if(info == null)
				{
					mode = "read";
				}
				else
				{
					mode = "set";
				}
				
				//Register the response with Response Processor for getting notification of arrival of the response for the same
				ResponseProcessor.register("+ITFT");
				
				cmdCGEQREQ.execute(mode, info, state);
				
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
				
				//Check if the state of the UT is Asleep
				if(state.isAsleep())
				{
					throw new UTStateErrorException("MMI_9020");		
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
		
		if(!(dataSent))
		{
			throw new TimeOutException("MMI_9012");
		}
		
		// This loop uses whatever budget the first loop left. Breaking on idle does not decrement
		// it, so at least one check is always made.
		while(m_nTimeOut > 0)
		{	
			boolean hasResponseCome  = ResponseProcessor.hasResponseCome();
			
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
				receivedData = ResponseProcessor.getResponse();
				
				responseArrived = true;
				
				break;
			}
			else
			{
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
		}
		
		if(!(responseArrived))
		{
			// The shared context is returned to IDLE and the processor is told of the timeout
			// before failing, since no reply will be parsed.
			UTContext.notify("IDLE");
			
			ResponseProcessor.responseTimedOut(true);
			
			throw new TimeOutException("MMI_9012");
		}
		
		//Send the received data to be processed by the Command 
		response = cmdCGEQREQ.processResponse(receivedData);
		
		// Only one UTResponse part is filled: the error string on failure, the parsed result
		// otherwise.
		if(response.hasErrors())
		{
			utResponse = new UTResponse(null, (String) response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(), null);
		}
		
		return utResponse;
		
	}
}
