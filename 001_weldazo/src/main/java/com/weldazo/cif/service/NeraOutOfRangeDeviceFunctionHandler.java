package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IBLTH;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * <p><b>Title :</b> NeraOutOfRangeDeviceFunctionHandler</p>
 * <p><b>Purpose :</b> A class that processes IBLTH requests</p>
 * <p><b>Description :</b> The handler that request up the IDE command IBLTH, and waits for responses</p>
 */
public class NeraOutOfRangeDeviceFunctionHandler implements FunctionHandler {

     /**
     * This is the mechanism to process a UT's IBLTH config request
     * @param info is the parameter which should be sent to the unit
     * @throws UTStateErrorException if connection causes an error
     * @throws UTStateFatalException if connection causes a fatal error
     * @throws TimeOutException if processing the IBLTH command times out
     * @throws ConnectionException if there is a problem connecting
     * @return UTResponse object containing the response of the request. It will either
     * have a Response or an Error property
     */

    public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {



        // The idle wait and the reply wait share one budget taken from the IBLTH timeout.
        int m_nTimeOut = 0;
        int m_nSleepPeriod = 0;
        UTResponse utResponse = null;
        IBLTH cmdIBLTH = new IBLTH();
        Response response = null;
        UTState state = null;
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        String duration = "";
        String mode = "";

        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();

        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IBLTH");

        while(m_nTimeOut > 0)
        {
            // The state is fetched on each pass, so a change from busy to idle ends the wait.
            state = UTContext.requestToSend();

            if (state.isIdle())
            {
                // This handler always reads; info is passed on but never turns the command into a
                // set.
                mode="read";
                // The reply key is registered before sending, so an early reply is still caught.
                ResponseProcessor.register("_IBLTH");
                cmdIBLTH.execute(mode,info,state);
                dataSent = true;
                break;
            }
            else
            {
                if(state.isBusy())
                {
                    try
                    {
                        //wait and check the status of the UT again
                        Thread.sleep(m_nSleepPeriod);
                    }
                    catch (InterruptedException ie)
                    {
                        ie.printStackTrace();
                    }
                }
                if (state.isAsleep())
                {
                    // Asleep and error both throw MMI_9010 at once with no retry.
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
                // Each pass that is not idle costs one wait period, even when the state was not
                // busy and no sleep was made.
                m_nTimeOut -= m_nSleepPeriod;
            }

        }


        // Reaching here without a send means the budget ran out while the unit was never idle.
        if(!dataSent)
        {
            // Thrown an time out exception as the state of UT not receibing
            // the command
            throw new TimeOutException("MMI_9013");
        }

        // Only the time left after sending is used for the reply wait.
        while(m_nTimeOut > 0)
        {

            // Check with response processor, whether the response has come
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();

            if (!hasResponseCome)
            {
                try
                {
                    // Sleep for m_nSleepPeriod millesecond.
                    Thread.sleep(m_nSleepPeriod);
                }
                catch (InterruptedException ie)
                {
                    ie.printStackTrace();
                }
            }
            if (hasResponseCome)
            {
                receivedData = ResponseProcessor.getResponse();
                responseArrived=true;
                break;
            }

            m_nTimeOut = m_nTimeOut - m_nSleepPeriod;

        }

        if(!responseArrived)
        {
            // A timed out request frees the unit and marks the reply as timed out before throwing.
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }

        // The parsed reply gives either a response or an error for the caller.
        response = cmdIBLTH.processResponse(receivedData);

        if (response.hasErrors())
        {
            utResponse = new UTResponse(null,(String)response.getError());
        }
        else
        {
            utResponse = new UTResponse(response.getResponse(),null);
        }
        return utResponse;



    }
    
   }
