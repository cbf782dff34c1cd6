/*
 * Sends a read-mode CREG command to the terminal and waits for its reply, polling with a fixed
 * sleep in both stages. One time-out budget, read from InterfaceManager on each call, is shared by
 * the wait-for-idle loop and the wait-for-response loop, so the second loop gets only what the
 * first left. The "+CREG" response is registered with ResponseProcessor before the command
 * executes. The same CREG object then parses the raw reply into a UTResponse that carries either
 * the result or the error text.
 */
package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CREG;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

public class AddValueGetRegStatusFunctionHandler implements FunctionHandler 
{ 
	
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	//Sleep period between polls
    private int m_nSleepPeriod = 0;
    //Default time out value
    private int m_nTimeOut = 0;
	
	private static LogController m_logController = getLogger();
    
    private static LogController getLogger() {
        LogController logCont = null;
        try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
        return logCont;
    }
	
	public UTResponse processRequest(Object info) 
		throws UTStateErrorException, 
		UTStateFatalException, TimeOutException, ConnectionException{
	
		UTResponse utResponse = null;
		CREG cmdCREG = new CREG();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
        //Sleep period
        m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		//Time out period
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CREG");
		
		//Wait until the terminal is idle, then send the command.
		while(m_nTimeOut>0){
		
			// Asks the terminal context for permission to send; the returned state decides whether
			// to send now, wait, or fail.
			UTState state = UTContext.requestToSend();
		
			if(state.isIdle()){
				mode = "read";
				// Registration comes before execute so that a reply arriving straight after the
				// command is already expected.
				ResponseProcessor.register("+CREG");
				cmdCREG.execute(mode,info, state);
				dataSent = true;
				break;
			}
			else{
				// Only a busy state sleeps; a state that matches none of the tested kinds skips
				// the sleep but still uses up one sleep period of the budget.
				if(state.isBusy()){
					try{
						Thread.sleep(m_nSleepPeriod);
					}catch(InterruptedException ie){
                        // An interrupted sleep is logged and polling carries on.
                        m_logController.addLogMsg("event","error", ie.getMessage());
					}
				}
				if(state.isAsleep() || state.isError()){
				   throw new UTStateErrorException("MMI_9010");
				}
				if(state.isFatal()){
					throw new UTStateFatalException("MMI_9011");
				}
			}
		
		       // Example: a 3000 time-out with a 500 sleep period leaves six decrements in total,
		       // spread over both loops.
		       m_nTimeOut-=m_nSleepPeriod;
		}
		
		if(!dataSent)
			throw new TimeOutException("MMI_9012");
		
		//Poll for the response until the time out elapses.
		while(m_nTimeOut>0){
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
		
            if(!hasResponseCome)
				try{
					Thread.sleep(m_nSleepPeriod);
				}catch(InterruptedException ie){
                    m_logController.addLogMsg("event","error", ie.getMessage());
				}
			
		    if(hasResponseCome){
			
				// A response ends the loop before the decrement, so the budget is charged only for
				// polls that came back empty.
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
		
			m_nTimeOut-=m_nSleepPeriod;
		}
	
		if(!responseArrived){
			// Puts the terminal back to idle and marks the pending response as timed out before
			// throwing.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		
		response = cmdCREG.processResponse(receivedData);
		if(response.hasErrors()){
			utResponse = new UTResponse(null, (String)response.getError());
		}else{
			utResponse = new UTResponse(response.getResponse(), null);
		}
		
		return utResponse;
	}
}
