package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IPOINT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

/**
 * <p><b>Interface:</b> FunctionHandler</p>
 * 
 * <b><I>Abstract:</i></b>
 * This interface should be implemented by all the classes that 
 * execute commands for UT. These implementing classes will execute
 * the corresponding command to get the responses from the UT and return
 * with the list of responses obtained from UT.
 * This implementing classes should be the only place to handle command, method
 * that is used for the Command and class type of the Command.Any new command just 
 * extends the existing implemented class. 1. The new Command's FunctionHandler class
 * instanceof the existing class and 2. define the new command and process it.
 * 
 *
 */
public class AddValueExitPointingModeFunctionHandler implements
		FunctionHandler {
	
	/**
	 * Sends IPOINT in "set" mode once and turns the reply, or its error, into a UTResponse.
	 */
	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	
	private static LogController m_logController = getLogger();
	/**
	 * This method gets the instance of LogController
	 */
	private static LogController getLogger()
	{
		    LogController logCont = null;
			try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
			return logCont;
	}
	
	/**
	 * 
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
	 */
	public UTResponse processRequest(Object obj) throws UTStateErrorException,UTStateFatalException,TimeOutException,ConnectionException
	{
		UTResponse utResponse = null;
		UTState state = null;
		IPOINT  cmdIPOINT = null;
		boolean m_bDataSent = false;
		boolean m_bResponseArrived = false;
		String m_strReceivedData = " ";
		
		Response response = null;
		
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// Uses the "IPOINT" timeout key; the check handler uses "_IPOINT".
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IPOINT");	
		
		// The timeout falls by one wait period per pass, even when no sleep happened.
		while(m_nTimeOut > 0)
		{
			state = UTContext.requestToSend();
			if(state.isIdle())
			{
				ResponseProcessor.register("IPOINT");
			    
				cmdIPOINT = new IPOINT();
			 
			    cmdIPOINT.execute("set",obj,state);	   
				
				m_bDataSent = true;
				break;
			}		
			if(state.isBusy())
			{
				try{
					Thread.sleep(m_nSleepPeriod);
				}catch(InterruptedException ie){
		    	  m_logController.addLogMsg("event","error",ie.getMessage());}
			}			
			// Asleep, error and fatal states end the request at once.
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
			
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;	
			
		}//EOF while loop
		
		if(!m_bDataSent)
		{
			throw new TimeOutException("MMI_9012");
		}
		
		// Only the time not spent waiting for idle is left to wait for the reply.
		while(m_nTimeOut > 0)
		{
			    
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			
			if(!hasResponseCome)
			{
				try{
					Thread.sleep(m_nSleepPeriod);
				}catch(InterruptedException ie){
					
			    	  m_logController.addLogMsg("event","error",ie.getMessage());}
			 }
			
			if(hasResponseCome)
			{
			    
				m_strReceivedData = ResponseProcessor.getResponse();
				m_bResponseArrived = true;
			    break;
			}
			else 
			{
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
		}//EOF while1	
		
		if(!m_bResponseArrived)
		{
			// Resets the UT to IDLE and marks the timeout before throwing, so later commands are
			// not blocked.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		
	    response = cmdIPOINT.processResponse(m_strReceivedData);		
	    
	    // A reply with errors gives a UTResponse with only the error set.
	    if(response.hasErrors())
		{
			utResponse = new UTResponse(null,response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(),null); 
		}
	    return utResponse;
	}
	
	
}
