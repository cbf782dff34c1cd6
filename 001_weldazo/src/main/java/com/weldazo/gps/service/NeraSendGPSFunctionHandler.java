/*
 * Sends GPS data to the unit as an IGPS command in "set" mode and returns the parsed reply as a
 * UTResponse holding either the response or the error. One processRequest call polls UTContext
 * until the unit is idle, sends the command, then polls ResponseProcessor for the reply. Both
 * phases draw on a single timeout budget fetched from InterfaceManager under "IGPS". Asleep, error
 * and fatal states throw at once, and an exhausted budget throws TimeOutException.
 */
package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IGPS;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class NeraSendGPSFunctionHandler implements FunctionHandler
{

    InterfaceManager interfaceManager = InterfaceManager.getInstance();

    private int m_nSleepPeriod = 0;

    private int m_nTimeOut = 0;

    public UTResponse processRequest(Object obj) throws UTStateErrorException,
            UTStateFatalException, TimeOutException, ConnectionException
    {
        UTResponse utResponse = null;

        IGPS cmdIGPS = null;
        boolean m_bDataSent = false;
        boolean m_bResponseArrived = false;
        String m_strReceivedData = " ";
        Response response = null;

        m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
        // With a budget of 2000 and a wait period of 500, two busy rounds leave 1000, which gives
        // the reply phase at most two polls.
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IGPS");

        while (m_nTimeOut > 0)
        {
            UTState state = UTContext.requestToSend();
            if (state.isIdle())
            {
                // The reply is registered under "_IGPS=", a different string from the "IGPS"
                // timeout key, and this happens before execute sends the command.
                ResponseProcessor.register("_IGPS=");
                cmdIGPS = new IGPS();
                cmdIGPS.execute("set", obj, state);
                m_bDataSent = true;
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

        if (!m_bDataSent)
        {
            throw new TimeOutException("MMI_9012");
        }

        while (m_nTimeOut > 0)
        {
            // The reply is checked once per round, and when none is there yet the thread sleeps
            // one wait period before the budget is reduced.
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
                m_strReceivedData = ResponseProcessor.getResponse();
                m_bResponseArrived = true;
                break;
            }

            m_nTimeOut = m_nTimeOut - m_nSleepPeriod;

        }

        // Only a reply timeout resets the context to IDLE and tells ResponseProcessor, while the
        // send-phase timeout above throws without them.
        if (!m_bResponseArrived)
        {
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }

        response = cmdIGPS.processResponse(m_strReceivedData);

        // An error reply produces a UTResponse with a null response, and a successful reply
        // produces one with a null error.
        if (response.hasErrors())
        {
            utResponse = new UTResponse(null, response.getError());
        }
        else
        {
            utResponse = new UTResponse(response.getResponse(), null);
        }
        return utResponse;

    }
}
