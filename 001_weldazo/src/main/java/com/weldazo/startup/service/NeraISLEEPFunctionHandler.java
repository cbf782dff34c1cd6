/*
 * Sends the ISLEEP command and returns the command's parsed reply in a UTResponse. processRequest
 * asks UTContext to send until the terminal is idle, registers "_ISLEEP" with ResponseProcessor
 * and executes the command. It then polls ResponseProcessor until a reply has come. Both loops
 * spend a budget loaded from the ISLEEP timeout, one wait period per pass. An asleep, error or
 * fatal terminal stops the call with a state exception, and a spent budget stops it with
 * TimeOutException.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.ISLEEP;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class NeraISLEEPFunctionHandler implements FunctionHandler{
    
	InterfaceManager interfaceManager;
	/**
	 * Shared by both loops within one call and reloaded on the next call.
	 */
	private int	m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	
	public NeraISLEEPFunctionHandler(){
		interfaceManager = InterfaceManager.getInstance();
		m_nSleepPeriod	= interfaceManager.getWaitPeriod();
	}
	
    public UTResponse processRequest(Object oCommandParam)
        throws UTStateErrorException, UTStateFatalException,
               TimeOutException, ConnectionException
    {
        UTResponse utResponse = null;
        ISLEEP cmdISLEEP = new ISLEEP();
        boolean dataSent = false;
        boolean responseArrived = false;

        String strResponse = "";
        Response response = null;

        String strCmdMode = "";

        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("ISLEEP");

        while(m_nTimeOut > 0) {
            UTState utState = UTContext.requestToSend();

            if (utState.isIdle()) {
                // The set form is used only when a parameter is given; otherwise the mode is
                // empty.
                if (oCommandParam != null)
                    strCmdMode = "set";

                ResponseProcessor.register("_ISLEEP");
                cmdISLEEP.execute(strCmdMode, oCommandParam, utState);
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

            // A terminal found asleep is an error here, raising MMI_9010 like the error state.
            if (utState.isAsleep()) {
                throw new UTStateErrorException("MMI_9010");
            } else if (utState.isError()) {
                throw new UTStateErrorException("MMI_9010");
            } else if (utState.isFatal()) {
                throw new UTStateFatalException("MMI_9011");
            }
            m_nTimeOut -= m_nSleepPeriod;
            
        }

        if (!dataSent) {
            throw new TimeOutException("MMI_9012");
        }

		// With a budget of 3000 and a period of 1000, one busy pass leaves 2000, so two reply
		// polls.
		while (m_nTimeOut > 0) {
			boolean b;
	    	b = ResponseProcessor.hasResponseCome();
	    		
	    	// A reply not yet flagged costs one sleep; a flagged one is read without sleeping.
	    	if(!b) {
	    		try{
	    			Thread.sleep(m_nSleepPeriod);  // hot looping to check the response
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

        // IDLE is reported and the timeout flagged before MMI_9012 is thrown.
        if (!responseArrived) {
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }

        response = cmdISLEEP.processResponse(strResponse);

        // Parsing errors go in the error slot with a null payload; otherwise the payload goes in
        // with a null error.
        if (response.hasErrors()) {
            utResponse = new UTResponse(null, (String)response.getError());
        } else {
            utResponse = new UTResponse(response.getResponse(), null);
        }

        return utResponse;
    }

}
