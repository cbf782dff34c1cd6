/*
 * Sends the E command to the terminal and turns the reply into a UTResponse. processRequest waits
 * for UTContext to report idle, registers "+E" with ResponseProcessor and executes the command in
 * set mode. It then polls until ResponseProcessor holds a reply and hands that reply to the
 * command for parsing. The wait for idle and the wait for the reply share one budget loaded from
 * the E timeout. Unusable terminal states end the call with MMI_9010 or MMI_9011, and a spent
 * budget ends it with MMI_9012.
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

public class NeraE0FunctionHandler implements FunctionHandler{
    
	InterfaceManager interfaceManager;
	private int	m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	
	public NeraE0FunctionHandler(){
		interfaceManager = InterfaceManager.getInstance();
		// The wait period is both the sleep between polls and the amount taken off the budget per
		// pass.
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
                // Both branches pick set, so the mode is the same whether a parameter is given or
                // not.
                if (oCommandParam == null)
                    strCmdMode = "set";
                else
                    strCmdMode = "set";

                // Registering the prefix before execute puts it in place before the command goes
                // out.
                ResponseProcessor.register("+E");
                cmdE.execute(strCmdMode, oCommandParam, utState);
                dataSent = true;
                break;
            }
            
            if(utState.isBusy()) {
              try {  // hot looping to change the state
        	        Thread.sleep(m_nSleepPeriod);
               }catch(InterruptedException ie){
        	          ie.printStackTrace();
               } 
            }
            // Asleep and error share MMI_9010; only fatal raises the fatal exception.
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

		// Continues from whatever the first loop left: a timeout of 2000 with period 500 and one
		// busy pass leaves 1500, which allows three reply polls.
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

       	if (!responseArrived) {
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }

        response = cmdE.processResponse(strResponse);

        // The UTResponse gets either the error string or the payload, with null in the other slot.
        if (response.hasErrors()) {
            utResponse = new UTResponse(null, (String)response.getError());
        } else {
            utResponse = new UTResponse(response.getResponse(), null);
        }

        return utResponse;
    }
}
