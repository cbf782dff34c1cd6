/*
 * Issues the ISIG command and returns the reply, parsed by the command, as a UTResponse.
 * processRequest loops on UTContext.requestToSend until the terminal is idle, then registers
 * "_ISIG" with ResponseProcessor and executes the command. A second loop polls ResponseProcessor
 * until a reply is flagged. A single budget from the ISIG timeout, less one wait period per pass,
 * limits both loops. Asleep, error and fatal states raise state exceptions, and running out of
 * budget raises TimeOutException.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.ISIG;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class NeraISIGFunctionHandler implements FunctionHandler{
    
	InterfaceManager interfaceManager;
	/**
	 * Remaining time for the call in progress, reset from the ISIG timeout each time.
	 */
	private int	m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	
	public NeraISIGFunctionHandler(){
		interfaceManager = InterfaceManager.getInstance();
		m_nSleepPeriod	= interfaceManager.getWaitPeriod();
	}
	
    public UTResponse processRequest(Object oCommandParam)
        throws UTStateErrorException, UTStateFatalException,
               TimeOutException, ConnectionException
    {
        UTResponse utResponse = null;
        ISIG cmdISIG = new ISIG();
        boolean dataSent = false;
        boolean responseArrived = false;

        String strResponse = "";
        Response response = null;

        String strCmdMode = "";

        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("ISIG");

        while(m_nTimeOut > 0) {
            UTState utState = UTContext.requestToSend();

            if (utState.isIdle()) {
                // Set form with a parameter; an empty mode without one.
                if (oCommandParam != null)
                    strCmdMode = "set";

                ResponseProcessor.register("_ISIG");
                cmdISIG.execute(strCmdMode, oCommandParam, utState);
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

            // Asleep and error both map to MMI_9010, fatal to MMI_9011.
            if (utState.isAsleep()) {
                throw new UTStateErrorException("MMI_9010");
            } else if (utState.isError()) {
                throw new UTStateErrorException("MMI_9010");
            } else if (utState.isFatal()) {
                throw new UTStateFatalException("MMI_9011");
            }
            m_nTimeOut -= m_nSleepPeriod;
            
        }

        // The terminal never became idle within the budget.
        if (!dataSent) {
            throw new TimeOutException("MMI_9012");
        }

		// With a timeout of 2500 and a period of 500, three busy passes leave 1000, giving at most
		// two reply polls before MMI_9012.
		while (m_nTimeOut > 0) {
			
			boolean b;
	    	b = ResponseProcessor.hasResponseCome();
	    		
	    	if(!b) {
	    		try{
	    			Thread.sleep(m_nSleepPeriod);  // hot looping to check for the response
	    		}catch(InterruptedException ie){
	    		    // An interruption is only printed, and the pass is still charged.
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

        // ResponseProcessor is told the reply timed out after IDLE is reported.
        if (!responseArrived) {
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }

        response = cmdISIG.processResponse(strResponse);

        if (response.hasErrors()) {
            utResponse = new UTResponse(null, (String)response.getError());
        } else {
            utResponse = new UTResponse(response.getResponse(), null);
        }

        return utResponse;
    }
}
