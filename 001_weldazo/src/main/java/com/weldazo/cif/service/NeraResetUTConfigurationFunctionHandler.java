package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMAR;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * <p><b>Title :</b> NeraResetUTConfigurationFunctionHandler.java</p>
 * <p><b>Purpose :</b> A class that processes CMAR requests</p>
 * <p><b>Description :</b>The handler that request up the IDE command CMAR, and waits for responses</p>
 */
public class NeraResetUTConfigurationFunctionHandler implements FunctionHandler {

     /**
     * This is the mechanism to process a UT's CMAR config request
     * @param info is the parameter which should be sent to the unit
     * @throws UTStateErrorException if connection causes an error
     * @throws UTStateFatalException if connection causes a fatal error
     * @throws TimeOutException if processing the CMAR command times out
     * @throws ConnectionException if there is a problem connecting
     * @return UTResponse object containing the response of the request. It will either
     * have a Response or an Error property
     */

    public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {



        // One budget, taken from the CMAR timeout, covers both the idle wait and the reply wait.
        int m_nTimeOut = 0;
        int m_nSleepPeriod = 0;
        UTResponse utResponse = null;
        CMAR cmdCMAR = new CMAR();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        String mode="";
        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();


        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CMAR");

        while(m_nTimeOut > 0)
        {
            // The state is polled on each pass, so the send goes out once the unit is idle.
            UTState state = UTContext.requestToSend();

            if (state.isIdle())
            {
               // A reset is always sent as a set, whatever the value of info.
               mode="set";
                // The key here is "+CMAR"; it must match the reply prefix, or the reply is never
                // seen.
                ResponseProcessor.register("+CMAR");
                cmdCMAR.execute(mode,info,state);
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
                    // Asleep and error fail at once with MMI_9010, fatal with MMI_9011.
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
                // Busy passes use up the budget, so a long busy spell shortens the reply wait.
                m_nTimeOut -= m_nSleepPeriod;
            }

        }


        // This is the send timeout, MMI_9013, as opposed to the reply timeout MMI_9012.
        if(!dataSent)
        {
            // Thrown an time out exception as the state of UT not receibing
            // the command
            throw new TimeOutException("MMI_9013");
        }

        // The reply wait only has the time left over after the send.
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
            // A timed out reset frees the unit and flags the processor before throwing.
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }
        // The reply turns into a response or an error for the caller.
        response = cmdCMAR.processResponse(receivedData);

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
