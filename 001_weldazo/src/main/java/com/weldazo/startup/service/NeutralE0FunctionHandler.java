/*
 * Sends the E command once UTContext reports the interface idle, then polls ResponseProcessor for
 * the reply and wraps the parsed result in a UTResponse. Both waiting loops draw on one timeout
 * budget, which shrinks by the sleep period on each failed poll. Asleep or error states raise
 * UTStateErrorException, a fatal state raises UTStateFatalException, and running out of budget
 * raises TimeOutException.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.E;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class NeutralE0FunctionHandler implements FunctionHandler{

	/*Interface Manager instance used for extracting default value*/
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	/**
	 * Reset on each call from the "E" timeout period. Both loops subtract from it, so a budget of
	 * 1000 with a sleep of 100 allows ten polls in total.
	 */
	private int m_nTimeOut =0;
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
	
	public UTResponse processRequest(Object info) throws UTStateErrorException,
	UTStateFatalException, TimeOutException, ConnectionException {
		
		UTResponse utResponse = null;
		
		E cmdE = new E();

		boolean dataSent = false;
		
		boolean responseArrived = false;
		
		String receivedData = "";
		
		Response response = null;
		
		String mode = "";
		
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("E");
		
		while(m_nTimeOut>0)
		{
			UTState state = UTContext.requestToSend();

			if(state.isIdle())
			{
				
				// Both branches choose "set", so info only changes what execute receives.
				if(info == null)
				{
					mode = "set";
				}
				else
				{
					mode = "set";
				}
				// The "+E" key is registered before the command is sent.
				ResponseProcessor.register("+E");
				
				cmdE.execute(mode,info,state);
				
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
				    } catch (InterruptedException ie) 
				    {
				    	ie.printStackTrace();
				    }
				}
				
				if(state.isAsleep())
				{
					throw new UTStateErrorException("MMI_9010");
				}
				
				if(state.isError())
				{
					throw new UTStateErrorException("MMI_9010");
				}
				
				if(state.isFatal())
				{
					throw new UTStateFatalException("MMI_9011");
				}
				
				// A state that is neither idle nor throwing also costs one sleep period of budget,
				// even when it is not busy and no sleep happened.
				m_nTimeOut = m_nTimeOut -  m_nSleepPeriod;
			
			}
	
		}
		
		if(!dataSent)
		{
			throw new TimeOutException("MMI_9012");
		}
		
		while(m_nTimeOut > 0 )
		{
			
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			
			if(!hasResponseCome)
			{
				try 
				{
					Thread.sleep(m_nSleepPeriod);
			    } catch (InterruptedException ie) 
			    {
			    	ie.printStackTrace();
			    	
			    }
			}
			// The response is checked once per pass, so a reply can wait up to one sleep period
			// before it is picked up.
			if(hasResponseCome) 
			{
				receivedData = ResponseProcessor.getResponse();
				
				responseArrived= true;
				break;
			}
			m_nTimeOut = m_nTimeOut -  m_nSleepPeriod;
		}
		
		// Before the throw, the context is put back to IDLE and the processor is flagged as timed
		// out.
		if(!responseArrived)
		{
		
			UTContext.notify("IDLE");
			
			ResponseProcessor.responseTimedOut(true);
			
			throw new TimeOutException("MMI_9012");
		}
		
		
		response = cmdE.processResponse(receivedData);
		
		// Exactly one of data or error is set, and the other is null.
		if(response.hasErrors())
		{
			utResponse = new UTResponse(null,(String)response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(),null);
		}
		
		return utResponse;
		
	}

}
