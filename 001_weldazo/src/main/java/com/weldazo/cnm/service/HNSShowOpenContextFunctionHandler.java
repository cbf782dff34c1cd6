/*
 * Reads three context tables in a fixed order (CGDCONT, CGDSCONT, then CGACT) and returns their
 * parsed replies together as one list. processRequest drives the sequence and calls getResponse
 * for each name. getResponse waits for an idle state, lets executeCmd build the command and
 * register its reply key, and then repeats responseCheck until a reply arrives or time runs out.
 * The helpers pass their results back through fields (currentCmd, m_bDataSent, m_strReceivedData,
 * m_bResponseArrived), so they must run in that order within one getResponse call. The first reply
 * with errors stops the sequence, and only that error is returned.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGACT;
import com.weldazo.command.at3gpp.CGDCONT;
import com.weldazo.command.at3gpp.CGDSCONT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;
import java.util.Vector;

/**
 * Handles request for CGDCONT ? ,CGDSCONT ? ,CGACT ? commands.
 */
public class HNSShowOpenContextFunctionHandler  implements FunctionHandler {
	/**
	 * All state lives in fields, so an instance is not reentrant.
	 */
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	/**
	 * Reloaded in getResponse for each command, so each of the three queries gets its own full
	 * budget.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	
	UTResponse utResponse = null;
	UTState state;
	Command currentCmd;
	boolean m_bDataSent = false;
	boolean m_bResponseArrived = false;
	String m_strReceivedData = "";
	Response response = null;
	/**
	 * Never changed in the shown code, so every query is sent in read mode whatever obj holds.
	 */
	String m_strMode = "read";
	Response atResponse = null;	
	
	/**
	 * This list is replaced at the start of each request, so earlier results are not returned
	 * again.
	 */
	List m_utResponseList = new Vector();
	/**
	 * Builds the list in query order, so index 0 holds the CGDCONT result, 1 the CGDSCONT result
	 * and 2 the CGACT result.
	 */
	public UTResponse processRequest(Object obj) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		m_utResponseList = new Vector();
		
		String cmdList[] = {"CGDCONT", "CGDSCONT", "CGACT"};
		// Paired with cmdList by index: cmdReg[i] is the reply key registered when cmdList[i] is
		// sent.
		String cmdReg[] = {"CGDCONT?", "CGDSCONT?", "CGACT?"}; 
		boolean errorFlag = false;
		
		for(int i = 0; i < cmdList.length; i++)
		{
			// A state or timeout exception from any query propagates out and abandons the queries
			// that remain.
			atResponse = getResponse(cmdList[i], m_strMode, obj, cmdReg[i]);
			if(atResponse.hasErrors())
			{
				errorFlag = true;
				// On error, results already gathered in the list are dropped, and only the error
				// is returned.
				utResponse = new UTResponse(null, atResponse.getError());
				break;
			}
			m_utResponseList.add(atResponse.getResponse());
		}
		
		if(errorFlag == false)
			utResponse = new UTResponse(m_utResponseList, null);
		
		return utResponse;
	}
	
	/**
	 * The m_strMode parameter shadows the field of the same name; the field's value is what
	 * processRequest passes in.
	 */
	private Response getResponse(String cmdName, String m_strMode , Object obj, String cmdReg) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		// Cleared so that a send by the previous command cannot satisfy the check after this send
		// loop.
		m_bDataSent = false;
		Response atCmd_Response = null; 
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(cmdName);
		while(m_nTimeOut > 0)
		{			
			state = UTContext.requestToSend();
			if(state.isIdle())
			{
				executeCmd(cmdName, m_strMode, obj, state, cmdReg);
				break;
			}
			if(state.isBusy())
 				try 
				{ Thread.sleep(m_nSleepPeriod); } catch(InterruptedException ie) { ie.printStackTrace(); }	
			
			// Asleep and error states raise the same code here.
			if(state.isAsleep())
				throw new UTStateErrorException("MMI_9010");
			if(state.isError())
				throw new UTStateErrorException("MMI_9010");
			if(state.isFatal())
				throw new UTStateFatalException("MMI_9011");
			
			m_nTimeOut -= m_nSleepPeriod;
		}
		/*If the command was not sent raise timeout exception*/
		if(!m_bDataSent) 
			throw new TimeOutException("MMI_9012"); 

		// The timeout is tested first, so no poll runs once the budget is spent; each failed poll
		// has already slept one period inside responseCheck.
		while(m_nTimeOut > 0 && !responseCheck()){
			m_nTimeOut -= m_nSleepPeriod;
		}	
		
		/*No Response, then raise timeout exception*/
		if(!m_bResponseArrived) { 
			UTContext.notify("IDLE");  
			ResponseProcessor.responseTimedOut(true); 
			throw new TimeOutException("MMI_9012"); 
		}
		// currentCmd was set by executeCmd during this call, so the reply is parsed by the same
		// command type that sent it.
		atCmd_Response = currentCmd.processResponse(m_strReceivedData);			
		return atCmd_Response;
	}

	

	/**
	 * Names are compared with ==, which matches because processRequest passes these same string
	 * literals; any other name leaves currentCmd as it was.
	 */
	private void executeCmd(String cmdName, String m_strMode ,Object obj, UTState state, String cmdReg) throws ConnectionException 
	{
		if(cmdName == "CGDCONT") currentCmd = new CGDCONT();
		if(cmdName == "CGDSCONT") currentCmd = new CGDSCONT();
		if(cmdName == "CGACT") currentCmd = new CGACT();
	
		/*Register for getting the response*/		
		ResponseProcessor.register(cmdReg);
		currentCmd.execute(m_strMode,obj, state);
		// Sets the flag that getResponse checks after its send loop.
		m_bDataSent = true;
	}
	/**
	 * Returns true and stores the reply text in m_strReceivedData when one has come; otherwise it
	 * sleeps one wait period and returns false.
	 */
	private boolean responseCheck()
	{
		/*For the processed command, check the response.*/
		boolean hasResponseCome = ResponseProcessor.hasResponseCome();
		// Cleared on each poll, so the flag reflects only this check.
		m_bResponseArrived = false;
		
		if (!hasResponseCome)  
			try { 
				Thread.sleep(m_nSleepPeriod); }
			catch(InterruptedException ie) { 
				ie.printStackTrace(); }
		if (hasResponseCome) 
		{
			m_strReceivedData = ResponseProcessor.getResponse();
			m_bResponseArrived = true;
		}
		return m_bResponseArrived;
	}
}
