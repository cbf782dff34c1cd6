/*
 * Sends the IBTIF command to the UT and waits for its reply, using one time budget from
 * InterfaceManager for two polling phases. First it polls UTContext until the UT is idle, sleeping
 * one wait period while it is busy and failing at once when it is asleep, in error or fatal. Once
 * the UT is idle it registers "_IBTIF" with ResponseProcessor and executes the command. It then
 * polls ResponseProcessor with whatever budget is left; on timeout it sets the UT context back to
 * IDLE and flags the response as timed out. The parsed reply becomes a UTResponse holding either
 * data or an error code.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IBTIF;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * This class is responsible for processing requests related to AV service
 * of Bluetooth service.
 */
public class AddValueBluetoothConfigurationFunctionHandler implements FunctionHandler
{

    
    /*
     * (non-Javadoc)
     * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
     */
    public UTResponse processRequest(Object info)
    throws UTStateErrorException, UTStateFatalException,
            TimeOutException, ConnectionException
    {
        int m_nTimeOut = 0;
        int m_nSleepPeriod = 0;
        UTResponse utResponse = null;
        IBTIF cmdIBTIF = new IBTIF();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        String mode = "";
        
        //get appropriate timeperiod for selected UT
        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();
        // The same budget is spent by both loops; for example, a 3000 budget with a 500 wait
        // period where the UT is busy twice leaves 2000, which allows four reply checks.
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IBTIF");
        
        //trying to get UTState
        while(m_nTimeOut > 0)
        {
            UTState state = UTContext.requestToSend();
            // A non-idle state that is none of the checked ones does not sleep, but it still uses
            // up one wait period from the budget.
            if(!state.isIdle())
            {
                if(state.isBusy())
                {
                    try
                    {
                        Thread.sleep(m_nSleepPeriod);
                    }
                    catch(InterruptedException ie)
                    {
                        // An interrupted sleep is only printed; the loop continues and the budget
                        // is still reduced.
                        ie.printStackTrace();
                    }
                }
                if (state.isAsleep())
                {
                    throw new UTStateErrorException("MMI_9010");
                }
                if (state.isError())
                {
                    throw new UTStateErrorException("MMI_9010");
                }
                if (state.isFatal())
                {
                    throw new UTStateFatalException("MMI_9011");
                }
          
                m_nTimeOut -= m_nSleepPeriod;
            }
            else
            {
                // Any non-null info means set mode; the command receives info unchanged.
                if(info==null)
                {
                    mode = "read";
                }
                else
                {
                    mode = "set";
                }
                /*
                 * notify response processor to be ready
                 * to get the response
                 */
                ResponseProcessor.register("_IBTIF");
                cmdIBTIF.execute(mode,info,state);
                
                dataSent = true;
                break;
            }
        }
        
        
        // MMI_9013 marks a UT that never became idle, as opposed to MMI_9012 for a reply that
        // never came.
        if(!dataSent)
        {
            throw new TimeOutException("MMI_9013");
        }
        
        /*
         * wait for response
         */
        while(m_nTimeOut > 0)
        {
            // The flag is read once per pass, so a reply that arrives during the sleep is picked
            // up on the next pass, or is missed if the budget runs out first.
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();
            if(!hasResponseCome)
            {
                try
                {
                    Thread.sleep(m_nSleepPeriod);
                }
                catch(InterruptedException ie)
                {
                    ie.printStackTrace();
                }
            }
            
            if(hasResponseCome)
            {
                /*
                 * data retrieved
                 */
                receivedData = ResponseProcessor.getResponse();
                responseArrived = true;
                break;
            }
            m_nTimeOut -= m_nSleepPeriod;
        }
        
        if(!responseArrived)
        {
            /*
             * If response has not arrived notify
             * UTContext and Response processor
             * to change their state. [UT IDLE as
             * data sending gets timed out in BT service,new request will
             * be served by themselves, while taking care of spooler delay]
             */
            UTContext.notify("IDLE");
            // Both the UT context and the response processor are reset before throwing, so the
            // next request does not find them still waiting on this one.
            ResponseProcessor.responseTimedOut(true);
            
            throw new TimeOutException("MMI_9012");
        }
        
        response = cmdIBTIF.processResponse(receivedData);
        
        if(response.hasErrors())
        {
            // Exactly one of the two UTResponse arguments is non-null, which is what callers check
            // with hasErrors.
            utResponse = new UTResponse(null, (String)response.getError());
        }
        else
        {
            utResponse = new UTResponse(response.getResponse(), null);
        }
        
        return utResponse;
    }
}
