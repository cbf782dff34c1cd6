package com.weldazo.util.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CRSM;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Sends a CRSM command to the UT once it reports idle, then polls for the "+CRSM" reply; both
 * waits draw on one shared budget taken from the CRSM timeout.
 */
public class TTUtilFunctionHandler implements FunctionHandler
{
    InterfaceManager interfaceManager = InterfaceManager.getInstance();

    // TimeOut period
    private int m_nTimeOut = 0;

    /**
     * Read once when the handler is built, so a changed wait period only affects handlers created
     * afterwards.
     */
    private int m_nSleepPeriod = interfaceManager.getWaitPeriod();

    public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException,
            TimeOutException, ConnectionException
    {
        UTResponse utResponse = null;
        // Create the command
        CRSM cmdCRSM = new CRSM();
        boolean dataSent = false;
        boolean responseArrived = false;

        // Response received from ProcessResponse()
        String receivedData = "";
        Response response = null;
        String mode = "";

        // Time left to wait, reduced by the sleep period on each pass
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CRSM");

        // If UT is fatal then no processing is possible and also check for UT timeout
        while (m_nTimeOut > 0)
        {
            // Query cif whether UT is idle, busy or in error
            UTState state = UTContext.requestToSend();
            // A busy UT is waited on and retried; asleep, error and fatal states end the call with
            // an exception at once.
            if (!state.isIdle())
            {
                // Wait, UT is yet not available
                if (state.isBusy())
                {
                    try
                    {
                        // An interrupt is printed and swallowed, so the loop goes on and the
                        // budget is still reduced for this pass.
                        Thread.sleep(m_nSleepPeriod);
                    }
                    catch (InterruptedException ie)
                    {
                        ie.printStackTrace();
                    }
                }

                // Throw appropriate exception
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
                // Each non-idle pass costs one sleep period; with a timeout of 5000 and a period
                // of 500 there are at most 10 passes.
                m_nTimeOut -= m_nSleepPeriod;
            }
            else
            {
                // Mode is assigned according to parameter value
                if (info != null)
                {
                    // A null info means a plain query (empty mode); any non-null info turns the
                    // request into a "set".
                    mode = "set";
                }
                // Register with ResponseProcessor for its availability
                ResponseProcessor.register("+CRSM");

                // Request UT to execute the command
                cmdCRSM.execute(mode, info, state);
                dataSent = true;
                // Leaves with whatever budget is left, so the response wait below gets only the
                // time the idle wait did not use.
                break;
            }
        }

        if (!dataSent)
        {
            // Reached only when the UT stayed busy for the whole budget, or the budget was zero or
            // negative from the start.
            throw new TimeOutException("MMI_9012");
        }

        // Uses the remaining budget; if the send used all of it, this loop never runs and the call
        // times out.
        while (m_nTimeOut > 0)
        {
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();
            if (!hasResponseCome)
            {
                // Response has not come wait for some time
                try
                {
                    Thread.sleep(m_nSleepPeriod);
                }
                catch (InterruptedException ie)
                {
                    ie.printStackTrace();
                }
            }

            // Get the response, also check for timeout
            if (hasResponseCome)
            {
                receivedData = ResponseProcessor.getResponse();
                responseArrived = true;
                break;
            }
            m_nTimeOut -= m_nSleepPeriod;
        }

        // If no response, throw appropriate exception
        if (!responseArrived)
        {
            // On timeout the UT is marked idle again and the processor is told, before the
            // exception is thrown, so later requests are not blocked.
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }
        else
        {
            // The raw reply is parsed by the same command object that sent it; the result holds
            // either an error code or data, never both.
            response = cmdCRSM.processResponse(receivedData);
            if (response.hasErrors())
            {
                // Error occurred
                utResponse = new UTResponse(null, (String) response.getError());
            }
            else
            {
                // Execution is successful
                utResponse = new UTResponse(response.getResponse(), null);
            }
        }
        return utResponse;
    }

}
