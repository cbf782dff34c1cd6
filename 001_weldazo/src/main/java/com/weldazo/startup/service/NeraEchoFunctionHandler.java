/*
 * Runs the E command through the terminal and returns its parsed reply as a UTResponse.
 * processRequest first loops until UTContext reports an idle terminal, registers "+E" with
 * ResponseProcessor and executes the command. It then loops until ResponseProcessor reports a
 * reply, which the command parses. Each pass of either loop takes one wait period from a budget
 * loaded from the E timeout. Bad terminal states raise state exceptions at once, and an empty
 * budget raises TimeOutException.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.E;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class NeraEchoFunctionHandler implements FunctionHandler{
    
	InterfaceManager interfaceManager;
	/**
	 * Reloaded from the E timeout at the start of every call, so no budget carries over between
	 * requests.
	 */
	private int	m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	
	public NeraEchoFunctionHandler(){
		interfaceManager = InterfaceManager.getInstance();
		m_nSleepPeriod	= interfaceManager.getWaitPeriod();
	}
	
    public UTResponse processRequest(Object oCommandParam)
        throws UTStateErrorException, UTStateFatalException,
               TimeOutException, ConnectionException
    {
        UTResponse utResponse = null;
        E cmdE = new E();
        boolean dataSent = false;
        boolean responseArrived = false;

        String strResponse = "";
        Response response = null;

        String strCmdMode = "";

        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("E");

        while(m_nTimeOut > 0) {
            UTState utState = UTContext.requestToSend();

            if (utState.isIdle()) {
                // With a parameter the set form is used; with null the mode is left empty.
                if (oCommandParam != null)
                    strCmdMode = "set";

                ResponseProcessor.register("+E");
                cmdE.execute(strCmdMode, oCommandParam, utState);
                dataSent = true;
                break;
            }
            
            // A busy terminal costs one sleep before the next request to send.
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
            m_nTimeOut -= m_nSleepPeriod;
            
        }

        // If the budget is zero or negative on entry, neither loop runs and this is thrown
        // straight away.
        if (!dataSent) {
            throw new TimeOutException("MMI_9012");
        }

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

        // The reply wait timed out, so IDLE is reported and ResponseProcessor is told before the
        // exception.
        if (!responseArrived) {
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }

        response = cmdE.processResponse(strResponse);

        // Exactly one of payload and error is set in the result.
        if (response.hasErrors()) {
            utResponse = new UTResponse(null, (String)response.getError());
        } else {
            utResponse = new UTResponse(response.getResponse(), null);
        }

        return utResponse;
    }
}
