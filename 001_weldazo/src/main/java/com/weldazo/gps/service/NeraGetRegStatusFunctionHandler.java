/*
 * Queries the unit's registration status by sending a CREG command in "read" mode and returns the
 * parsed reply as a UTResponse holding either the response data or the error text. A single
 * processRequest call first polls UTContext until the unit is idle, then polls ResponseProcessor
 * for the reply. Both phases spend one timeout budget read from InterfaceManager under the key
 * "CREG". Asleep and error states throw UTStateErrorException, a fatal state throws
 * UTStateFatalException, and exhausting the budget in either phase throws TimeOutException.
 */
package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CREG;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class NeraGetRegStatusFunctionHandler implements FunctionHandler
{

    InterfaceManager interfaceManager = InterfaceManager.getInstance();

    private int m_nSleepPeriod = 0;

    private int m_nTimeOut = 0;

    public UTResponse processRequest(Object info) throws UTStateErrorException,
            UTStateFatalException, TimeOutException, ConnectionException
    {
        UTResponse utResponse = null;

        // Created once before the loop, so the same object that sends the command also parses its
        // reply.
        CREG cmdCREG = new CREG();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        String mode = "";

        m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CREG");

        while (m_nTimeOut > 0)
        {
            UTState state = UTContext.requestToSend();
            if (state.isIdle())
            {
                mode = "read";
                // The reply is registered as "+CREG", while the timeout was looked up as "CREG",
                // and registration happens before execute sends the command.
                ResponseProcessor.register("+CREG");
                cmdCREG.execute(mode, info, state);
                dataSent = true;
                break;
            }
            if (state.isBusy())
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
            if (state.isAsleep())
                throw new UTStateErrorException("MMI_9010");
            if (state.isError())
                throw new UTStateErrorException("MMI_9010");
            if (state.isFatal())
                throw new UTStateFatalException("MMI_9011");

            // Busy rounds reach this line after a sleep, so with a budget of 5000 and a wait
            // period of 500 the unit may stay busy for ten rounds before the send phase times out.
            m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
        }

        if (!dataSent)
            throw new TimeOutException("MMI_9012");

        while (m_nTimeOut > 0)
        {
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();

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
                receivedData = ResponseProcessor.getResponse();
                responseArrived = true;
                break;
            }
            m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
        }
        // Only this reply-phase timeout resets the context to IDLE and reports the timeout to
        // ResponseProcessor.
        if (!responseArrived)
        {
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }
        response = cmdCREG.processResponse(receivedData);
        if (response.hasErrors())
            utResponse = new UTResponse(null, (String)response.getError());
        else
            utResponse = new UTResponse(response.getResponse(), null);

        return utResponse;
    }
}
