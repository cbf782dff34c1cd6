package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CIND;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * <p><b>Title :</b> NeraPUTIndicatorFunctionHandler.java</p>
 * <p><b>Purpose :</b> A class that processes CIND requests</p>
 * <p><b>Description :</b> The handler that request up the IDE command CIND, and waits for responses</p>
 */
public class NeraPUTIndicatorFunctionHandler implements FunctionHandler {

     /**
     * This is the mechanism to process a UT's indicator config request
     * @param info is the parameter which should be sent to the unit
     * @throws UTStateErrorException if connection causes an error
     * @throws UTStateFatalException if connection causes a fatal error
     * @throws TimeOutException if processing the CIND command times out
     * @throws ConnectionException if there is a problem connecting
     * @return UTResponse object containing the response of the request. It will either
     * have a Response or an Error property
     */
    public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {



        // One budget, taken from the CIND timeout, covers both waiting for idle and waiting for
        // the reply.
        int m_nTimeOut = 0;
        int m_nSleepPeriod = 0;
        UTResponse utResponse = null;
        CIND cmdCIND = new CIND();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        String mode="";
        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();


        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CIND");

        while(m_nTimeOut > 0)
        {
            // The state is polled again on each pass, so the handler sends as soon as the unit is
            // idle.
            UTState state = UTContext.requestToSend();

            if (state.isIdle())
            {
                 // A null info reads the indicators; any other value sets them.
                 if (info == null)
                    mode = "read";
                 else
                    mode = "set";

                // The key here is "+CIND", not an underscore name like the other handlers; it must
                // match the reply prefix.
                ResponseProcessor.register("+CIND");
                cmdCIND.execute(mode,info,state);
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
                // Asleep and error fail at once with MMI_9010; fatal states use MMI_9011.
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
                // With a 200 ms wait and a 2000 ms budget, about ten polls are made before the
                // send times out.
                m_nTimeOut -= m_nSleepPeriod;
            }

        }


        // This is the send timeout; the reply timeout below uses MMI_9012.
        if(!dataSent)
        {
            // Thrown an time out exception as the state of UT not receibing
            // the command
            throw new TimeOutException("MMI_9013");
        }

        // The reply wait only has the budget left over after the send.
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
            // The unit is put back to idle on a reply timeout, so it is not left looking busy.
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }
        // The reply goes back as either a response or an error.
        response = cmdCIND.processResponse(receivedData);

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
