/*
 * Sends a CMAR command in set mode with the caller's info and returns the parsed reply.
 * processRequest polls UTContext until the unit is idle, registers the "+CMAR" reply key and
 * sends. It then polls ResponseProcessor until the reply arrives. The budget is looked up under
 * "CMAR" on every call and shared by both waits, so no state survives between calls.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMAR;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTResetUTConfigurationFunctionHandler implements FunctionHandler {
    public TTResetUTConfigurationFunctionHandler() {
    }

    public UTResponse processRequest(Object info)
            throws UTStateErrorException, UTStateFatalException,
                   TimeOutException, ConnectionException {
        int m_nTimeOut = 0;
        int m_nSleepPeriod = 0;
        UTResponse utResponse = null;
        CMAR cmdCMAR = new CMAR();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;

        String mode = "";

        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();
        // This budget is local and fresh on each call, so repeated resets on one handler do not
        // affect each other's timing.
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CMAR");

        while (m_nTimeOut > 0) {
            UTState state = UTContext.requestToSend();
            if (state.isIdle()) {
                // Set is the only mode used, and info is passed to the command as it is.
                mode = "set";
                ResponseProcessor.register("+CMAR");
                cmdCMAR.execute(mode, info, state);
                dataSent = true;
                break;
            } else {
                // Busy states sleep and retry, while asleep, error and fatal states abort with
                // their message codes.
                if (state.isBusy()) {
                    try {
                        Thread.sleep(m_nSleepPeriod);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                }
                if (state.isAsleep()) {
                    throw new UTStateErrorException("MMI_9010");
                }
                if (state.isError()) {
                    throw new UTStateErrorException("MMI_9010");
                }
                if (state.isFatal()) {
                    throw new UTStateFatalException("MMI_9011");
                }
            }
            // Each refused attempt costs one wait period. A 500 budget with a wait of 250 gives
            // two tries.
            m_nTimeOut -= m_nSleepPeriod;
        }
        if (!dataSent) {
            // No send within the budget gives MMI_9013, and the reply wait below is never started.
            throw new TimeOutException("MMI_9013");
        }

        while (m_nTimeOut > 0) {
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();

            // A reply already there is read without sleeping.
            if (!hasResponseCome) {
                try {
                    Thread.sleep(m_nSleepPeriod);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
            }
            if (hasResponseCome) {
                receivedData = ResponseProcessor.getResponse();
                responseArrived = true;
                break;
            }
            // The remainder of the budget shrinks only on empty polls, by one wait period each.
            m_nTimeOut -= m_nSleepPeriod;
        }
        if (!responseArrived) {
            // On a reply timeout, the context goes back to idle and the processor is flagged
            // before MMI_9012 is thrown.
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }
        response = cmdCMAR.processResponse(receivedData);
        // Either the error text with null data or the parsed data with a null error comes back.
        if (response.hasErrors()) {
            utResponse = new UTResponse(null, (String) response.getError());
        } else {
            utResponse = new UTResponse(response.getResponse(), null);
        }
        return utResponse;
    }
}
