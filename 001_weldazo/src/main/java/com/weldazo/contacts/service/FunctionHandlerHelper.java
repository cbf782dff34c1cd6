package com.weldazo.contacts.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class FunctionHandlerHelper 
{	
	/**
	 * Retries until the command's timeout budget is spent. Each pass waits one wait period and
	 * takes that much off the budget, so a 3000 ms timeout with a 1000 ms period gives four passes
	 * (3000, 2000, 1000, 0).
	 */
	public String sendCommand(Command cmd, String strMode, Object objParam, String strCmdName)
	throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		int nResponseTimeOut  = InterfaceManager.getInstance().getTimeOutPeriod(strCmdName);
		int nTriedFor = InterfaceManager.getInstance().getWaitPeriod(); //Wait period per attempt
		boolean bTimeOutFlag = true;
		UTState utState = null;

		String strResponse = "";
		
		String MMI_9011 = "MMI_9011";//STATE FATAL!!!
		String MMI_9010 = "MMI_9010";//STATE ERROR/ASLEEP!!!
		
		boolean bCommandSent = false; 
		
		while(nResponseTimeOut >= 0 )
		{
			try
			{
				// Holding the monitor is required to call wait; it also keeps other senders on
				// this helper from interleaving.
				synchronized(this)//Lock obtained on this object
				{
					utState = UTContext.requestToSend();
					if(utState.isFatal())
					{
						throw new UTStateFatalException(MMI_9011);
					}
					else if(utState.isError() || utState.isAsleep())
					{
						throw new UTStateErrorException(MMI_9010);
					}
					else if(utState.isIdle())
					{
						ResponseProcessor.register(strCmdName);
						cmd.execute(strMode, objParam, utState);
						// A response found before this flag is set is ignored, so a stray earlier
						// response cannot end the loop.
						bCommandSent = true; 
					}
					this.wait(nTriedFor);
					if(ResponseProcessor.hasResponseCome() && bCommandSent)
					{//If response has come and command was sent, break the loop.
						bTimeOutFlag = false;
						strResponse = ResponseProcessor.getResponse();
						break;
					}//else => Send Command again... and Go to wait again!!!
				}//release the lock held on "this."
			}
			catch (InterruptedException e) 
			{
				//Interrupted wait counts as an elapsed attempt
			}
			finally
			{			
				nResponseTimeOut = (nResponseTimeOut - nTriedFor);
			}//End try-catch-finally	
		}//endwhile	
		// On timeout the terminal state is reset to IDLE and the timeout is recorded before
		// throwing, so later commands are not blocked.
		if(bTimeOutFlag)
		{	
			UTContext.notify("IDLE");	
			ResponseProcessor.responseTimedOut(true);	
			throw new TimeOutException("MMI_9012");// No Response				
		}
		return strResponse;
	}
}
