package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.INIS;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * <p><b>Title :</b> NeraISDNConfigurationFunctionHandler.java</p>
 * <p><b>Purpose :</b> A class that processes INIS requests</p>
 * <p><b>Description :</b> The handler that request up the IDE command INIS, and waits for responses</p>
 */
public class NeraISDNConfigurationFunctionHandler implements FunctionHandler {

     /**
     * This is the mechanism to process a UT's ISDN config request
     * @param info is the parameter which should be sent to the unit
     * @throws UTStateErrorException if connection causes an error
     * @throws UTStateFatalException if connection causes a fatal error
     * @throws TimeOutException if processing the INIS command times out
     * @throws ConnectionException if there is a problem connecting
     * @return UTResponse object containing the response of the request. It will either
     * have a Response or an Error property
     */
    public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {



        // Both loops draw on this one budget, so time spent waiting for an idle unit is taken from
        // the time left to wait for the reply.
        int m_nTimeOut = 0;
        int m_nSleepPeriod = 0;
        UTResponse utResponse = null;
        INIS cmdINIS = new INIS();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        String mode="";
        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();


        // The budget is read per command name, so INIS can have its own timeout apart from the
        // other commands.
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("INIS");

        while(m_nTimeOut > 0)
        {
            // The unit state is asked for again on each pass, so a unit that goes from busy to
            // idle is picked up on the next pass.
            UTState state = UTContext.requestToSend();

            if (state.isIdle())
            {
                 // A null info means a read of the current ISDN setting; any other value is sent
                 // as a set.
                 if (info == null)
                    mode = "read";
                 else
                    mode = "set";

                // The reply key is registered before the command is sent, so a reply that arrives
                // quickly is not missed.
                ResponseProcessor.register("_INIS");
                cmdINIS.execute(mode,info,state);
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
                    // Asleep and error states both fail at once with the same code rather than
                    // waiting out the timeout.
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
                // With a 100 ms wait and a 1000 ms timeout, about ten busy polls are made before
                // MMI_9013 is thrown.
                m_nTimeOut -= m_nSleepPeriod;
            }

        }


        // The loop can only end without sending when the budget has run out, so this is the send
        // timeout.
        if(!dataSent)
        {
            // Thrown an time out exception as the state of UT not receibing
            // the command
            throw new TimeOutException("MMI_9013");
        }

        // Only the budget left after sending is used here; a long busy wait leaves less time for
        // the reply.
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
            // On a reply timeout the unit is set back to idle and the processor is told, so later
            // requests are not blocked.
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }
        // The result carries either the response or the error, never both.
        response = cmdINIS.processResponse(receivedData);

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
