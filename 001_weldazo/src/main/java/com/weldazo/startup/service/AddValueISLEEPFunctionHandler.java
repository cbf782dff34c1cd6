/*
 * Sends the ISLEEP command once the unit reports idle, then waits for its reply and wraps it. A
 * single time budget, read from InterfaceManager for this command, covers both the wait for an
 * idle unit and the wait for the reply, and each poll costs a fixed 100 ms. Bad unit states and a
 * spent budget end the call with exceptions, while an error carried in the reply is returned
 * inside the UTResponse.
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

public class AddValueISLEEPFunctionHandler implements FunctionHandler {
    /**
     * Remaining budget in ms. It is reset at the start of each call and shared by both loops, so
     * the reply wait only gets what the send wait left.
     */
    private int m_nTimeOut = 0;
    private int m_nSleepPeriod = 100;
   
    public UTResponse processRequest(Object info) 
                        throws UTStateErrorException, 
                               UTStateFatalException, 
                               TimeOutException,ConnectionException {
     
        UTResponse utResponse = null;
        ISLEEP cmdISLEEP   = new ISLEEP();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        String mode = "";
                   
        // With a budget of 1000 the two loops together poll at most 10 times. For example, 3 busy
        // polls leave 700 ms, which allows 7 reply polls.
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("ISLEEP");
        
        while (m_nTimeOut > 0) {

            UTState state = UTContext.requestToSend();
            if (state.isIdle()) {                
                // A null info leaves mode empty, and any non-null info selects set mode.
                if (info != null) {
                    mode = "set";
                }                   
                ResponseProcessor.register("_ISLEEP");
                cmdISLEEP.execute(mode,info, state);
                dataSent = true;
                 // Breaking here skips the decrement, so an idle unit on the first try leaves the
                 // whole budget for the reply.
                 break;
            } else if (state.isBusy()) {
               /*
                * The UT State is busy. We are going to give it
                * an opportunity to become idle or error or fatal
                * by sleeping for a fixed period
                */
                try {
                    Thread.sleep(m_nSleepPeriod);
                } catch(InterruptedException ie) {
                    ie.printStackTrace();
                }
            } 
            
            // These checks run after the busy sleep. An asleep or error state throws MMI_9010, and
            // a fatal state throws MMI_9011.
            if (state.isAsleep()) {
                // Handle the sleep state
                throw new UTStateErrorException("MMI_9010");            
            } else if (state.isError()) {
                //  Handle the error state
                throw new UTStateErrorException("MMI_9010");
            } else if (state.isFatal()) {
                 //  Handle the fatal state
                 throw new UTStateFatalException("MMI_9011");
            }
                         
            m_nTimeOut -= m_nSleepPeriod;
        }

        // The budget ran out before the unit became idle, so nothing was sent.
        if (!dataSent) {
            throw new TimeOutException("MMI_9012");
        }
    
        while(m_nTimeOut > 0) {
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();
            
            if (!hasResponseCome) {
                // We sleep again
                try {
                    Thread.sleep(m_nSleepPeriod);
                } catch(InterruptedException ie) {
                    ie.printStackTrace();
                }
            } 
            
            if (hasResponseCome) {
                receivedData = ResponseProcessor.getResponse();
                responseArrived = true;
                break;
            }
            
            m_nTimeOut -= m_nSleepPeriod;
        }

        // Before the timeout is thrown, the context is set back to IDLE and the response processor
        // is told the reply timed out.
        if (!responseArrived) {
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }
    
        response = cmdISLEEP.processResponse(receivedData);
        
        // A reply with errors gives a UTResponse holding only the error code. Otherwise it holds
        // only the parsed response.
        if (response.hasErrors()) {
            // use the error
            utResponse = new UTResponse(null, (String) response.getError());
        } else {
            //use the response
            utResponse = new UTResponse(response.getResponse(), null);
        }
        
    
   return utResponse;

    }
}
