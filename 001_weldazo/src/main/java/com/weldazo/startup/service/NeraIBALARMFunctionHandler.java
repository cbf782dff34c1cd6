/*
 * Sends the IBALARM command and returns the parsed reply as a UTResponse. processRequest polls
 * UTContext for an idle terminal, registers "_IBALARM" with ResponseProcessor and executes the
 * command. It then polls ResponseProcessor until a reply is flagged and has the command parse it.
 * One budget from the IBALARM timeout, reduced by the wait period on each pass, bounds both waits.
 * Asleep or error states throw UTStateErrorException, fatal throws UTStateFatalException, and a
 * spent budget throws TimeOutException.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IBALARM;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class NeraIBALARMFunctionHandler implements FunctionHandler{
    
	InterfaceManager interfaceManager;
	/**
	 * Per-call budget; whatever remains after the send loop is all the reply loop gets.
	 */
	private int	m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	
	public NeraIBALARMFunctionHandler(){
		interfaceManager = InterfaceManager.getInstance();
		m_nSleepPeriod	= interfaceManager.getWaitPeriod();
	}
	
    public UTResponse processRequest(Object oCommandParam)
        throws UTStateErrorException, UTStateFatalException,
               TimeOutException, ConnectionException
    {
        UTResponse utResponse = null;
        IBALARM cmdIBALARM = new IBALARM();
        boolean dataSent = false;
        boolean responseArrived = false;

        String strResponse = "";
        Response response = null;

        String strCmdMode = "";

        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IBALARM");

        while(m_nTimeOut > 0) {
            UTState utState = UTContext.requestToSend();

            if (utState.isIdle()) {
                // Here a null parameter selects exec; with a parameter the mode stays empty.
                if (oCommandParam == null)
                    strCmdMode = "exec";

                // Registered before execute, so the expected prefix is known before the command
                // goes out.
                ResponseProcessor.register("_IBALARM");
                cmdIBALARM.execute(strCmdMode, oCommandParam, utState);
                dataSent = true;
                break;
            }

            if(utState.isBusy()) {
                try { // hot looping to change the state
                	    Thread.sleep(m_nSleepPeriod);
                } catch( InterruptedException ie ){
                           ie.printStackTrace();
                } 
            }
            
            if (utState.isAsleep()) {
                throw new UTStateErrorException("MMI_9010");
            } else if (utState.isError()) {
                throw new UTStateErrorException("MMI_9010");
            } else if (utState.isFatal()) {
                throw new UTStateFatalException("MMI_9011");
            }
            // Charged on every pass that did not send, whether the terminal was busy or not.
            m_nTimeOut -= m_nSleepPeriod;
            
        }

        if (!dataSent) {
            throw new TimeOutException("MMI_9012");
        }

		// With a timeout of 1000 and a wait period of 250, a terminal idle on the first pass
		// leaves all 1000, so up to four reply polls.
		while (m_nTimeOut > 0) {
			boolean b;
	    	b = ResponseProcessor.hasResponseCome();
	    		
	    	if(!b) {
	    		try{
	    			Thread.sleep(m_nSleepPeriod);  // hot looping to check for the response
	    		}catch(InterruptedException ie){
	    		     ie.printStackTrace();
	    		}
	    	}
	    	
	    	if(b){
	        	
	    		strResponse = ResponseProcessor.getResponse();
	    		responseArrived = true;
	    		break;
	    	}
			m_nTimeOut -= m_nSleepPeriod;
		
    	}

        // Reports IDLE and flags the timeout on ResponseProcessor before throwing MMI_9012.
        if (!responseArrived) {
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }

        response = cmdIBALARM.processResponse(strResponse);

        if (response.hasErrors()) {
            utResponse = new UTResponse(null, (String)response.getError());
        } else {
            utResponse = new UTResponse(response.getResponse(), null);
        }

        return utResponse;
    }
}
