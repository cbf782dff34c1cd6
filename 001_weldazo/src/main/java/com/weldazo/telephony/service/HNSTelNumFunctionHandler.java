/*
 * Sends the CNUM command to the terminal and returns its parsed reply within one time budget taken
 * from InterfaceManager for "CNUM". The first loop polls UTContext until the shared terminal state
 * is idle. It sleeps while the state is busy and throws on asleep, error or fatal. The second loop
 * polls ResponseProcessor for the reply. "+CNUM" is registered before the command runs, and the
 * same command object later parses the reply.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CNUM;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

/*********************************************************************************
**
** Class Name: HNSTelNumFunctionHandler 
**
** Description: This class will invoke CNUM command 
**  			for requesting the HNSTelNum information to be read from the terminal.
** 				This class implements the FunctionHandler interface.
**
*********************************************************************************/

public class HNSTelNumFunctionHandler implements FunctionHandler
{

	/**
	 * Remaining wait time, reset on each call and shared by both loops, so time lost waiting for
	 * idle shortens the wait for the reply.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = Timer.getSleepPeriod();
	
	
	/* (non-Javadoc)
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
	 */
	public UTResponse processRequest(Object obj) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		UTResponse utResponse = null;
		CNUM cmdCNUM = new CNUM();
		UTState state = null;
		boolean dataSent = false; 
		boolean responseArrived = false;
		boolean hasResponse = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CNUM");
		while(m_nTimeOut > 0)
		{
			state = UTContext.requestToSend();
			
			if(!state.isIdle())
			{
				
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
							
				// Each non-idle pass costs one sleep period; a budget of 5000 with a period of 500
				// allows ten such decrements across both loops.
				m_nTimeOut -= m_nSleepPeriod;
			}
			else
			{
				if(obj == null)
				{
					// A null argument selects exec mode with no parameters; anything else is
					// passed through as set-mode parameters.
					mode = "exec";
				}
				else
				{
					mode = "set";
				}
				
				ResponseProcessor.register("+CNUM");
				cmdCNUM.execute(mode, obj, state);
				dataSent = true;
				break;
			}
		}
		
		if(dataSent)
		{
			while(m_nTimeOut > 0)
			{
				// A reply seen on any pass breaks out before the countdown, so one found on the
				// last pass is still used.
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
				m_nTimeOut -= m_nSleepPeriod;
			}

			if(responseArrived)
			{
				response = cmdCNUM.processResponse(receivedData);
				if(response.hasErrors())
		        {
		            utResponse = new UTResponse(null, (String)response.getError());
		        }
				else
		        {
					utResponse = new UTResponse(response.getResponse(), null);
		        }
			}
			else
			{
				// Sets the context back to IDLE and flags the pending reply as timed out before
				// throwing.
				UTContext.notify("IDLE");
				ResponseProcessor.responseTimedOut(true);
				throw new TimeOutException("MMI_9012");
			}
		}
		else
		{
            // Idle was never reached, so nothing was registered or sent.
            throw new TimeOutException("MMI_9012");
		}
        return utResponse;
	}
}
