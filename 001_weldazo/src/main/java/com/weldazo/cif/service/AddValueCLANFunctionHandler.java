/*
 * Runs the CLAN command against the UT in the same two phases as the other function handlers: wait
 * for an idle UT, then wait for the reply, both within one timeout taken from InterfaceManager.
 * Info picks the mode: null reads, a List sets and a String tests. The wait period is fixed when
 * the handler is built, while the timeout is reset at the start of each request. Timing out in
 * either phase raises MMI_9012. A reply timeout also resets the UT context to IDLE and flags the
 * response processor.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CLANCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;

/**
 * To process the request related to configuration of CLANScreen. This class is
 * responsible to execute the CLAN command, its time out and to handle the
 * actions for response. Makes calls to Response processor and UTContext to
 * monitor the response and UT state.
 *  
 */
public class AddValueCLANFunctionHandler implements FunctionHandler
{
    InterfaceManager     interfaceManager = InterfaceManager.getInstance();

    /**
     * This is an instance field that is overwritten at the start of every request, so two threads
     * sharing one handler would also share and shorten each other's budget.
     */
    private int          m_nTimeOut       = 0;

    /**
     * The wait period is copied once at construction, so later changes in InterfaceManager do not
     * reach an existing handler.
     */
    private int          m_nSleepPeriod   = interfaceManager.getWaitPeriod();

    /*
     * (non-Javadoc)
     * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
     */
    public UTResponse processRequest(Object info)
        throws UTStateErrorException, UTStateFatalException,
            TimeOutException, ConnectionException
    {
        UTResponse utResponse = null;
        CLANCommand cmdCLAN = new CLANCommand();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        String mode = "";

        /*
         * Trying to get UT state
         */

        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CLAN");
        while (m_nTimeOut > 0)
        {
            UTState state = UTContext.requestToSend();
            // Busy sleeps one period, while asleep, error and fatal end the request at once; any
            // other non-idle state loops again without sleeping.
            if (!state.isIdle())
            {
                if (state.isBusy())
                {
                    try
                    {
                        Thread.sleep(m_nSleepPeriod);
                    }
                    catch (InterruptedException ie)
                    {
                        // Interruption does not stop the wait; the budget is reduced as usual.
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

                m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
            }
            else
            {
                // Info of any other type leaves mode as the empty string when the command is
                // executed.
                if (info == null)
                {
                    mode = "read";
                }
                else if (info instanceof List)
                {
                    mode = "set";
                }
                else if (info instanceof String)
                {
                    mode = "test";
                }
                // Registration comes before execute so the processor is already expecting this
                // reply when the command goes out.
                ResponseProcessor.register("CLAN");
                cmdCLAN.execute(mode, info, state);
                dataSent = true;
                break;
            }
        }

        if (!dataSent)
        {
            // This is the same code as the reply timeout, so the code alone does not tell which
            // phase ran out.
            throw new TimeOutException("MMI_9012");
        }

        /*
         * Wait for response
         */
        while (m_nTimeOut > 0)
        {
            boolean hasResponseCome = ResponseProcessor
                    .hasResponseCome();
            // The reply check comes before the sleep, so a reply that is already there is taken
            // without any delay.
            if (!hasResponseCome)
            {
                try
                {
                    Thread.sleep(m_nSleepPeriod);
                }
                catch (InterruptedException ie)
                {
                    ie.printStackTrace();
                }
            }
            if (hasResponseCome)
            {
                /*
                 * Data retrieved
                 */
                receivedData = ResponseProcessor.getResponse();
                responseArrived = true;
                break;
            }
            // The budget is only reduced after a pass without a reply; for example, 1000 left with
            // a 500 wait period gives two checks.
            m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
        }

        if (!responseArrived)
        {
            /*
             * If response has not arrived notify
             * UTContext and Response processor
             * to change their state. [UT IDLE as
             * data sending gets timed out ]
             */
            UTContext.notify("IDLE");
            // The UT context is set to IDLE before the processor is flagged, so a new request may
            // be accepted even if this reply arrives late.
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }

        // The raw reply text is parsed by the same command object that sent the request.
        response = cmdCLAN.processResponse(receivedData);
        if (response.hasErrors())
        {
            utResponse = new UTResponse(null, (String) response.getError());
        }
        else
        {
            utResponse = new UTResponse(response.getResponse(), null);
        }
        return utResponse;
    }

}
