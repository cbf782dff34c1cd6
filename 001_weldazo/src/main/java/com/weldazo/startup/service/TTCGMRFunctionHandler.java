package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGMR;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/** This is the Function Handler implementation for the CGMR command.
*
* This will execute the CGMR command. 
* Any variations in the processing steps will be handled here.
*/
public class TTCGMRFunctionHandler implements FunctionHandler 
{
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	private int m_nTimeOut = 0;
	/**
	 * Used both as the sleep between polls and as the amount taken off the remaining timeout on
	 * each poll.
	 */
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod(); 
	
	/*
	* This interface method will be implemented by each and every
	* indivual classes for processing a particular function 
	* request along with its designated result objects.  
	* @param info
	*	It will contain the request data or null if there is 
	*	no data required to process the request
	* @return result object
	*	It will contain the result or null based on the result
	*	of processing the request and nature of the result 
	* @throws UTStateErrorException, UTStateFatalException,
	*    TimeOutException, ConnectionException
	*/
	public UTResponse processRequest(Object info) throws UTStateErrorException,
		 UTStateFatalException, TimeOutException, ConnectionException
	{
		UTResponse utResponse = null;
		CGMR cmdCGMR = new CGMR();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		// GET THE TIMEOUT VALUE
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGMR");
		// The timeout budget is shared by both loops: time spent waiting for IDLE shortens the
		// wait for the response.
		while(m_nTimeOut > 0)
		{
			UTState state = UTContext.requestToSend();
			if(!state.isIdle())
			{
				if(state.isBusy())
				{
					// WAIT FOR SLEEP PERIOD
					try
					{
						Thread.sleep(m_nSleepPeriod);
					}
					catch (InterruptedException ie)
					{
						ie.printStackTrace();
					}
				}
				// Asleep and error states fail at once with the same code; a busy state only
				// sleeps and retries.
				if(state.isAsleep())
					throw new UTStateErrorException("MMI_9010");
				if(state.isError())
					throw new UTStateErrorException("MMI_9010");
				if(state.isFatal())
					throw new UTStateFatalException("MMI_9011");
				// REDUCE THE TIMEOUT PERIOD NOW, AFTER SLEEP OF SLEEP PERIOD
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
			else
			{ // state is IDLE.
				// DECIDE THE MODE BASED ON THE INPUT PARAMETERS
				//CALL THE GENERATE FRAME (SENDER) 
				if(null == info)
				{
					// No request data selects exec mode; with data the mode stays empty and the
					// command decides what that means.
					mode = "exec";
				}
				// The expected prefix is registered before sending so that a reply arriving
				// quickly is not missed.
				ResponseProcessor.register("+CGMR");
				cmdCGMR.execute(mode, info, state);
				// SET THE FLAG
				dataSent = true;
				break; // exit this loop
			}
		} // while
		// Reached only when the terminal never became IDLE before the budget ran out.
		if(!dataSent)
		{
			// RAISE ERROR. TIMED OUT.
			throw new TimeOutException("MMI_9012");
		}
		// by now, we would have sent the command.
		// Now we need to wait till the response comes from terminal.
		while(m_nTimeOut > 0)
		{
			// GET RESPONSE FLAG AND DATA FROM RESPONSE PROCESSOR
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();	
			// An interrupted sleep is logged and the loop goes on, so the budget is still reduced
			// as if the full period had passed.
			if(!hasResponseCome)
			{
				// WAIT FOR SLEEP PERIOD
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
				// GET THE RESPONSE DATA
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break; 
			}
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		} 
		// On timeout the terminal is set back to IDLE and the late reply is flagged as timed out
		// before failing.
		if(!responseArrived)
		{
			// response has not yet come though timed out.
			// bring the state of the terminal correctly.
			UTContext.notify("IDLE");
			// Register the response processor that
			// the time out has occured.
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		response = cmdCGMR.processResponse(receivedData);
		// Exactly one of data or error is set in the result.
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
