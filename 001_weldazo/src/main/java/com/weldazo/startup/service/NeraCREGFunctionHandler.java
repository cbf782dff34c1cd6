/*
 * Sends a CREG command to the terminal and returns its parsed reply as a UTResponse.
 * processRequest polls UTContext until the terminal is idle, registers "+CREG" with
 * ResponseProcessor and executes the command. It then polls ResponseProcessor until a reply is
 * flagged. Both waits spend one budget loaded from the CREG timeout, one wait period per pass.
 * Asleep, error and fatal states abort with a state exception, and a spent budget aborts with a
 * TimeOutException.
 */
package com.weldazo.startup.service;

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

public class NeraCREGFunctionHandler implements FunctionHandler{
    
	InterfaceManager interfaceManager;
	/**
	 * Budget left for the current call, shared by the send loop and the reply loop.
	 */
	private int	m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	
	public NeraCREGFunctionHandler(){
		interfaceManager = InterfaceManager.getInstance();
		m_nSleepPeriod	= interfaceManager.getWaitPeriod();
	}
	
    public UTResponse processRequest(Object oCommandParam)
        throws UTStateErrorException, UTStateFatalException,
               TimeOutException, ConnectionException
    {
        UTResponse utResponse = null;
        CREG cmdCREG = new CREG();
        boolean dataSent = false;
        boolean responseArrived = false;

        String strResponse = "";
        Response response = null;

        String strCmdMode = "";

        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CREG");

        // With a timeout of 3000 and a wait period of 500, two busy passes leave 2000, so the
        // reply loop then gets at most four polls.
        while(m_nTimeOut > 0) {
            UTState utState = UTContext.requestToSend();

            if (utState.isIdle()) {
                // Only a non-null parameter selects the set form; otherwise the mode stays empty.
                if (oCommandParam != null)
                    strCmdMode = "set";

                ResponseProcessor.register("+CREG");
                cmdCREG.execute(strCmdMode, oCommandParam, utState);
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
            // A state matching none of these checks still costs one period, without sleeping.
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

		while (m_nTimeOut > 0) {
			boolean b;
	    	b = ResponseProcessor.hasResponseCome();
	    		
	    	if(!b) {
	    		// An interrupted sleep is only logged, and the pass still counts against the
	    		// budget.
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

    	// IDLE is reported to UTContext and the timeout is flagged on ResponseProcessor before
    	// throwing.
    	if (!responseArrived) {
		    UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }

        response = cmdCREG.processResponse(strResponse);

        if (response.hasErrors()) {
            utResponse = new UTResponse(null, (String)response.getError());
        } else {
            utResponse = new UTResponse(response.getResponse(), null);
        }

        return utResponse;
    }
}
