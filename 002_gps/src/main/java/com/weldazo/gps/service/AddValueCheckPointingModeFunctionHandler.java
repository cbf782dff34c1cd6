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
public class AddValueCheckPointingModeFunctionHandler implements
		FunctionHandler {
	
	/**
	 * Sends the IPOINT read command once, waiting first for the UT to become idle and then for its
	 * reply, both within one time budget.
	 */
	InterfaceManager interfaceManager = InterfaceManager.getInstance();

	private int m_nSleepPeriod = 0;
	private int m_nTimeOut = 0;
	private boolean m_bDataSent = false;
	private boolean m_bResponseArrived = false;
	private String m_strReceivedData;
	
	Response response = null;
	UTResponse utResponse = null;
	
	UTState state = null;
	IPOINT  cmdIPOINT;
	
	/**
	 * The list is a field and is replaced at the start of each call, so repeated calls on one
	 * handler do not keep earlier responses in the result.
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
	 * 
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
	 */
	
	public UTResponse processRequest(Object obj) throws UTStateErrorException,UTStateFatalException,TimeOutException,ConnectionException
	{
		String[] strMode = {"read"};
		String[] strCmd = {"_IPOINT"};
		
		
		boolean errorFlag = false;
		m_utResponseList = new Vector();
		// The loop runs once; the arrays leave room for more mode and command pairs.
		for (int i = 0; i < 1;i++)
		{
			atResponse = getResponse(strMode[i],obj,strCmd[i]);
			if(atResponse.hasErrors())
			{
				errorFlag = true;
				utResponse = new UTResponse(null,atResponse.getError()); 
				break;
			}
			m_utResponseList.add(atResponse.getResponse());
			utResponse = new UTResponse(m_utResponseList,null);
			
		}
		if(!errorFlag)
		{
			utResponse = new UTResponse(m_utResponseList,null);
		}
		
		return utResponse;
		
	}
	
	
	/**
	 * This methods checks the UT's state and decides to send the command to UT or not.
	 * If the UT is in IDLE state then the corresponding command is executed by creating
	 * the IPOINT command object.
	 * Waits for particular time period for the responses to come,if responses come then it process them
	 * and return it. 
	 */
	private Response getResponse(String strMode,Object obj,String cmd) throws UTStateErrorException,UTStateFatalException,TimeOutException, ConnectionException
	{
	
		m_bDataSent = false;
		
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(cmd);
		
		// The timeout is counted down by one sleep period per pass, whether or not a sleep
		// happened. A wait period of zero never ends this loop while the UT stays busy.
		while(m_nTimeOut > 0)
		{
			state = UTContext.requestToSend();
			if(state.isIdle())
			{
				executeCmd(strMode,obj,state, cmd);
				break;
			}		
			if(state.isBusy())
			{
				try{
					Thread.sleep(m_nSleepPeriod);
				}catch(InterruptedException ie){
		    	  m_logController.addLogMsg("event","error",ie.getMessage());}
			}			
			// Asleep, error and fatal states stop the request at once instead of waiting for the
			// timeout.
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
		
		// Ends the call without sending if the UT never became idle.
		if(!m_bDataSent)
		{
			throw new TimeOutException("MMI_9012");
		}
		
		// The reply wait uses only the time left over from waiting for idle, not a fresh timeout.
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
		
	    response = cmdIPOINT.processResponse(m_strReceivedData);		
		
		return response;
	}
	
	/**
	 * This method registers the command key to ResponseProcessor which maintains the hashtable
	 * with the current action.Creates the command's object and executes the command.
	 */
	private void executeCmd(String mode,Object obj,UTState state, String cmd) throws ConnectionException
	{
		 // The command is registered before it is executed, so a fast reply can be matched to it.
		 ResponseProcessor.register(cmd);
		 cmdIPOINT = new IPOINT();
	 
	    cmdIPOINT.execute(mode,obj,state);	   
		
		m_bDataSent = true;
	}
	/**
	 * This method waits for response to come from UT.Based on that set the response flag.
	 * if response comes it get the presponse.
	 */
	private void responseCheck()
	{
		
		boolean hasResponseCome = ResponseProcessor.hasResponseCome();
		// Cleared on every check, so one earlier reply does not count as a new one.
		m_bResponseArrived = false;
		if(!hasResponseCome)
		{
			try{
				Thread.sleep(m_nSleepPeriod);
			}catch(InterruptedException inte){
				
		    	  m_logController.addLogMsg("event","error",inte.getMessage());}
		 }
		else
		{
		    
			m_strReceivedData = ResponseProcessor.getResponse();
			m_bResponseArrived = true;
		    	
		}
	}
		

}
