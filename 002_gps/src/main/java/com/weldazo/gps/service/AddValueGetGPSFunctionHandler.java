package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IGPS;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

import java.util.List;
import java.util.Vector;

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
public class AddValueGetGPSFunctionHandler implements
		FunctionHandler {
	
	/**
	 * Runs IGPS in "test" mode, then "read" mode, and collects both replies in that order.
	 */
	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	private boolean m_bDataSent = false;
	private boolean m_bResponseArrived = false;
	private String m_strReceivedData;
	
	Response response = null;
	UTResponse utResponse = null;
	
	UTState state = null;
	IGPS  cmdIGPS;
	
	/**
	 * This field is replaced at the start of each call, so a second call on the same handler returns
	 * only its own replies.
	 */
	List m_utResponseList = new Vector();
	Response atResponse = null;
	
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
	 * @param obj
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
	 */
	
	public UTResponse processRequest(Object obj) throws UTStateErrorException,UTStateFatalException,TimeOutException,ConnectionException
	{
		String[] strMode = {"test","read"};
		String[] strCmd = {"_IGPS","_IGPS"};
		
		
		boolean errorFlag = false;
		m_utResponseList = new Vector();
		// Stops at the first reply with errors, and the result then holds only that error. The
		// earlier replies are dropped from the result.
		for (int i = 0; i < 2;i++)
		{
			atResponse = getResponse(strMode[i],obj,strCmd[i]);
			if(atResponse.hasErrors())
			{
				errorFlag = true;
				utResponse = new UTResponse(null,atResponse.getError());
				break;
			}
			m_utResponseList.add(atResponse.getResponse());
		}
		if(!errorFlag)
		{
			utResponse = new UTResponse(m_utResponseList,null); 
		}

		return utResponse;
		
	}
	
	/**
	 * @param mode
	 * @param obj
	 * @param cmd
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 */
	private Response getResponse(String mode,Object obj,String cmd) throws UTStateErrorException,UTStateFatalException,TimeOutException, ConnectionException
	{
	
		m_bDataSent = false;
		
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// Each command gets its own timeout budget, re-read from the interface manager on every
		// call.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(cmd);
		
		// The budget falls by one wait period per pass, whether or not a sleep happened.
		while(m_nTimeOut > 0)
		{
			state = UTContext.requestToSend();
			if(state.isIdle())
			{
				executeCmd(mode,obj, cmd);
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
		
		// The reply wait uses only what is left of the same budget.
		while(m_nTimeOut > 0)
		{
			responseCheck();

			if(m_bResponseArrived)
			{
				break;
			}
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}	
		
		if(!m_bResponseArrived)
		{
			// On a reply timeout the UT is set back to IDLE and the processor is told, before the
			// exception is thrown.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		
	    response = cmdIGPS.processResponse(m_strReceivedData);		
		
		return response;
	}
	
	/**
	 * @param mode
	 * @param obj
	 * @param cmd
	 * @throws ConnectionException
	 */
	private void executeCmd(String mode,Object obj, String cmd) throws ConnectionException
	{
		 // Registering first lets the response processor match the reply to this command.
		 ResponseProcessor.register(cmd);
		 cmdIGPS = new IGPS();
	 
	    // Uses the state field set by the last poll in getResponse.
	    cmdIGPS.execute(mode,obj,state);	   
		
		m_bDataSent = true;
	}
	/**
	 * Waits one sleep period for a response from the UT and stores it if it has arrived.
	 */
	private void responseCheck()
	{
		
		boolean hasResponseCome = ResponseProcessor.hasResponseCome();
		m_bResponseArrived = false;
		if(!hasResponseCome)
		{
			try{
				Thread.sleep(m_nSleepPeriod);
			}catch(InterruptedException ie){
				
		    	  m_logController.addLogMsg("event","error",ie.getMessage());}
		 }
		else
		{
		    
			m_strReceivedData = ResponseProcessor.getResponse();
			m_bResponseArrived = true;
		    	
		}
	}
		

}
