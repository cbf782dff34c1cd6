/*
 * Sends the CCUG command in read mode, or set mode when given an argument, and returns the reply
 * as a UTResponse. It first polls UTContext until the terminal state is idle, sleeping while busy
 * and throwing on asleep, error or fatal. It then registers "+CCUG", executes the command and
 * polls ResponseProcessor, all within one budget read from InterfaceManager for "CCUG". The CCUG
 * object that sent the request also parses the raw reply.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CCUG;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

/*********************************************************************************
**
** Class Name: NeraCUGFunctionHandler 
**
** Description: This class will invoke the CCUG command 
**  			for requesting the CUG information to be read from the terminal.
** 				This class implements the FunctionHandler interface.
**
*********************************************************************************/

public class NeraCUGFunctionHandler implements FunctionHandler
{

	/**
	 * Shared countdown for both loops, reloaded from InterfaceManager on every call.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = Timer.getSleepPeriod();
	
	
	/* (non-Javadoc)
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
	 */
	public UTResponse processRequest(Object obj) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		UTResponse utResponse = null;
		CCUG cmdCCUG = new CCUG();
		UTState state = null;
		boolean dataSent = false; 
		boolean responseArrived = false;
		boolean hasResponse = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CCUG");
		while(m_nTimeOut > 0)
		{
			state = UTContext.requestToSend();
			
			if(!state.isIdle())
			{
				
				// Only busy states wait before retrying; others either throw or go straight to the
				// countdown.
				if(state.isBusy())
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
				
				if(state.isAsleep())
				{
			        throw new UTStateErrorException("MMI_9020");
				}
				else if(state.isError())
				{
			        throw new UTStateErrorException("MMI_9010");
				}
				else if(state.isFatal())
				{
					throw new UTStateFatalException("MMI_9011");
				}
							
				// A 6000 budget with a 500 period means twelve countdown steps in all, whichever
				// loop spends them.
				m_nTimeOut -= m_nSleepPeriod;
			}
			else
			{
				if(obj == null)
				{
					// A null argument reads the setting; a non-null one is passed to execute as
					// set-mode data.
					mode = "read";
				}
				else
				{
					mode = "set";
				}
				
				// The reply prefix is registered before the command goes out.
				ResponseProcessor.register("+CCUG");
				cmdCCUG.execute(mode, obj, state);
				dataSent = true;
				break;
			}
		}
		
		if(dataSent)
		{
			while(m_nTimeOut > 0)
			{
				hasResponse = ResponseProcessor.hasResponseCome();
				if(!hasResponse)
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
				
				if(hasResponse)
				{
					receivedData = ResponseProcessor.getResponse();
					responseArrived = true;
					break;
				}
				// Reached only on passes with no reply, each after a sleep.
				m_nTimeOut -= m_nSleepPeriod;
			}

			if(responseArrived)
			{
				response = cmdCCUG.processResponse(receivedData);
				if(response.hasErrors())
		        {
		            // Error replies give null data and the error text.
		            utResponse = new UTResponse(null, (String)response.getError());
		        }
				else
		        {
					utResponse = new UTResponse(response.getResponse(), null);
		        }
			}
			else
			{
				// The timeout path puts the context back to IDLE and flags the reply as timed out.
				UTContext.notify("IDLE");
				ResponseProcessor.responseTimedOut(true);
				throw new TimeOutException("MMI_9012");
			}
		}
		else
		{
            throw new TimeOutException("MMI_9012");
		}
        return utResponse;
	}
}
