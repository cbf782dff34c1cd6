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

public class AddValueIBNOTIFYFunctionHandler implements FunctionHandler {
    InterfaceManager interfaceManager = InterfaceManager.getInstance();
    private int m_nTimeOut = 0;
    /**
     * The poll interval is read once, when the handler is built, and is used both for sleeping and
     * for counting down the timeout.
     */
    private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
    
    /**
     * This is the implementation of the interface function processRequest.
     * If an error is detected, then an exception is thrown
     * If the card returns an error, then this will be returned in the UTResponse
     *  
     */
    public UTResponse processRequest(Object info) 
                        throws UTStateErrorException, 
                               UTStateFatalException, 
                               TimeOutException,ConnectionException {
     
        UTResponse utResponse = null;
        IBNOTIFY cmdIBNOTIFY   = new IBNOTIFY();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        String mode = "";
                   
        // One budget covers both waiting for the terminal to go idle and waiting for the reply.
        // Time spent in the first loop is not given back to the second.
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IBNOTIFY");
        
        // A timeout of zero or less skips both loops, so the call fails at once with MMI_9012
        // before anything is sent.
        while (m_nTimeOut > 0) {

            UTState state = UTContext.requestToSend();
            if (state.isIdle()) {                
                // With info the mode becomes "set". A null info leaves it empty, which is taken as
                // a query.
                if (info != null) {
                    mode = "set";
                }                   
                // The handler registers for the reply before the command is sent, so a reply that
                // comes back quickly is not missed.
                ResponseProcessor.register("_IBNOTIFY");
                cmdIBNOTIFY.execute(mode,info, state);
                dataSent = true;
                 break;
            } else if (state.isBusy()) {
               /*
                * The UT State is busy. We are going to give it
                * an opportunity to become idle or error or fatal
                * by sleeping for a period defined in the interface 
                * manager
                */
                try {
                    Thread.sleep(m_nSleepPeriod);
                } catch(InterruptedException ie) {
                    ie.printStackTrace();
                }
            } 
            
            // Any state other than idle or busy ends the request at once. Asleep and error both
            // map to MMI_9010, and fatal maps to MMI_9011.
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
                         
            // The budget drops by one wait period per pass, even when no sleep was taken.
            m_nTimeOut -= m_nSleepPeriod;
        }

        if (!dataSent) {
            throw new TimeOutException("MMI_9012");
        }
    
        // If the send used up the rest of the budget, this loop never runs and the request is
        // reported as a timeout.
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

        if (!responseArrived) {
            // On timeout the terminal is set back to idle and the reply processor is told the
            // reply has expired. The next request can then send, and a late reply can be dropped.
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }
         
        // A command-level error is not thrown. It comes back in the error slot of the UTResponse,
        // and the response slot is then null.
        response = cmdIBNOTIFY.processResponse(receivedData);
        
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
