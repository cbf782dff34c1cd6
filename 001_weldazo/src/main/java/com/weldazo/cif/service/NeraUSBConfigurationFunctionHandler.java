package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.ut.nera.INUSB;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * <p><b>Title :</b> NeraUSBConfigurationFunctionHandler.java</p>
 * <p><b>Purpose :</b> A class that processes INUSB requests</p>
 * <p><b>Description :</b> The handler that request up the IDE command INUSB, and waits for responses</p>
 */
public class NeraUSBConfigurationFunctionHandler implements FunctionHandler {

     /**
     * This is the mechanism to process a UT's USB config request
     * @param info is the parameter which should be sent to the unit
     * @throws UTStateErrorException if connection causes an error
     * @throws UTStateFatalException if connection causes a fatal error
     * @throws TimeOutException if processing the INUSB command times out
     * @throws ConnectionException if there is a problem connecting
     * @return UTResponse object containing the response of the request. It will either
     * have a Response or an Error property
     */
    public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {



        // The idle wait and the reply wait share one budget taken from the INUSB timeout.
        int m_nTimeOut = 0;
        int m_nSleepPeriod = 0;
        UTResponse utResponse = null;
        INUSB cmdINUSB = new INUSB();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        String mode="";
        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();


        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("INUSB");

        while(m_nTimeOut > 0)
        {
            // The state is polled on each pass, so the handler reacts when the unit becomes idle.
            UTState state = UTContext.requestToSend();

            if (state.isIdle())
            {
                 // A null info reads the USB setting; any other value is sent as a set.
                 if (info == null)
                    mode = "read";
                 else
                    mode = "set";

                // The reply key is registered before sending, so a fast reply is not lost.
                ResponseProcessor.register("_INUSB");
                cmdINUSB.execute(mode,info,state);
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
                    // Asleep and error states fail at once with MMI_9010, with no wait.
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
                // With a 100 ms wait and a 500 ms budget, five non idle passes lead to MMI_9013.
                m_nTimeOut -= m_nSleepPeriod;
            }

        }


        // This is reached only when the budget ran out before the unit became idle.
        if(!dataSent)
        {
            // Thrown an time out exception as the state of UT not receibing
            // the command
            throw new TimeOutException("MMI_9013");
        }

        // The reply wait only has the budget left after sending.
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
            // On a timeout the unit is set back to idle and the processor is flagged, so later
            // commands can go.
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }
        // The result is either a response or an error.
        response = cmdINUSB.processResponse(receivedData);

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
