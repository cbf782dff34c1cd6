package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

import java.io.IOException;

/**
 * This class is helper class for FunctionHandler.It is used to obtain the common
 * functionality provided by the FunctionHandler.
 * Operation		: NA
 * Description		: To provide the the common functionality provided
 * 					  by the FunctionHandler
 * 
 */
public class FunctionHandlerHelper
{
	/**
	 * used to send the command to the UT and get the response back.
	 * @param cmd, strMode, objParam and strCmdName
	 * @exception UTStateErrorException, UTStateFatalException, TimeOutException,
	 * 		ConnectionException.
	 */
	public String sendCommand(Command cmd, String strMode, Object objParam,String strCmdName)
			throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{	
		  int nResponseTimeOut=InterfaceManager.getInstance().getTimeOutPeriod(strCmdName);
		  int  nTriedFor=InterfaceManager.getInstance().getWaitPeriod();
		  boolean bTimeOutFlag = true;
		  String strResponse = "";
		  UTState utState = null;		
		  final String MMI_9011="MMI_9011";
		  final String MMI_9010="MMI_9010";
		  final String MMI_9012 = "MMI_9012";
		
		  String strErrorMessage ="";		
			boolean bCommandSent =false; 
			// The budget is reduced by one wait period on each polling round, so it runs about
			// timeout/wait + 1 rounds.
			while(nResponseTimeOut >= 0)
			{
				//Syncronized block
					synchronized(this)
					{
						utState = UTContext.requestToSend();
						if(utState.isFatal())
						{
							//Throw UTStateFatalException is the state of UT is fataL
							throw new UTStateFatalException(MMI_9011);
						}
						if(utState.isError() || utState.isAsleep())
						{
							//throw UTStateErrorException is the state of UT is error or asleep
							throw new UTStateErrorException(MMI_9010);
						}
						// A command is sent only when the UT is idle; otherwise the loop only
						// polls.
						if(utState.isIdle())
						{
							
							ResponseProcessor.register(strCmdName);
							// The response listener is registered before execution so that a quick
							// reply is not missed.
							cmd.execute(strMode,objParam,utState);
							bCommandSent=true;
						}
				  		
							
					
						try
						{
							Thread.sleep(nTriedFor);
						}
						catch(InterruptedException ie)
						{ 
							try{
							  LogController.getLogController().addLogMsg("event","info",ie.getMessage());
							} catch(IOException ioe)
							{
								MessageHandler.displayMessage(ioe.getMessage());
							}	
						}	
						//Now check for response flag	
						if(ResponseProcessor.hasResponseCome() && bCommandSent)
						{
							bTimeOutFlag=false;
							strResponse = ResponseProcessor.getResponse();
							break;
						}
						else
						{
							nResponseTimeOut = nResponseTimeOut -nTriedFor;
						}	
					   }//end of the synchronized block
			  }//end of while loop
			  if(bTimeOutFlag)  //check if time out is there
			  { 
				   // On timeout the UT context is returned to IDLE, so later requests are not
				   // blocked.
				   UTContext.notify("IDLE");
				   ResponseProcessor.responseTimedOut(true);//send the response timeout flag to 
															//true to the response processor
				   throw new TimeOutException(MMI_9012);
			  
			   }
		return strResponse;
	}
		
}
