/*
 * Sends the IBNOTIFY command to the terminal and hands back its parsed reply in a UTResponse.
 * processRequest waits for UTContext to report the terminal idle, registers "_IBNOTIFY" with
 * ResponseProcessor and executes the command. It then waits for ResponseProcessor to report a
 * reply, which the command turns into a Response. The two waits draw on one budget taken from the
 * IBNOTIFY timeout, one wait period per pass. State problems abort with a state exception, and an
 * exhausted budget aborts with TimeOutException.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IBNOTIFY;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class NeraIBNOTIFYFunctionHandler implements FunctionHandler{
    
	InterfaceManager interfaceManager;
	private int	m_nTimeOut = 0;
	/**
	 * Copied from InterfaceManager once, in the constructor, so this handler keeps that value for
	 * its lifetime.
	 */
	private int m_nSleepPeriod = 0;
	
	public NeraIBNOTIFYFunctionHandler(){
		interfaceManager = InterfaceManager.getInstance();
		m_nSleepPeriod	= interfaceManager.getWaitPeriod();
	}
	
    public UTResponse processRequest(Object oCommandParam)
        throws UTStateErrorException, UTStateFatalException,
               TimeOutException, ConnectionException
    {
        UTResponse utResponse = null;
        IBNOTIFY cmdIBNOTIFY = new IBNOTIFY();
        boolean dataSent = false;
        boolean responseArrived = false;

        String strResponse = "";
        Response response = null;

        String strCmdMode = "";

        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IBNOTIFY");

        while(m_nTimeOut > 0) {
            UTState utState = UTContext.requestToSend();

            if (utState.isIdle()) {
                // A non-null parameter selects the set form; null leaves the mode empty.
                if (oCommandParam != null)
                    strCmdMode = "set";

                ResponseProcessor.register("_IBNOTIFY");
                cmdIBNOTIFY.execute(strCmdMode, oCommandParam, utState);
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
            // These states end the call at once, with no further polling.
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

		// Only the time left by the send loop is available here: with 1500 and a period of 500,
		// one busy pass leaves 1000, which gives two reply polls.
		while (m_nTimeOut > 0) {
			boolean b;
	    	b = ResponseProcessor.hasResponseCome();
	    		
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

        // IDLE is reported before the timeout is flagged and the exception thrown.
        if (!responseArrived) {
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }

        response = cmdIBNOTIFY.processResponse(strResponse);

        // The result carries either the error string or the payload, the other being null.
        if (response.hasErrors()) {
            utResponse = new UTResponse(null, (String)response.getError());
        } else {
            utResponse = new UTResponse(response.getResponse(), null);
        }

        return utResponse;
    }
}
