/*
 * Reads or sets indicators on the unit through one CIND command and returns the parsed reply.
 * processRequest waits for UTContext to report idle, registers the "+CIND" reply key and sends the
 * command. It then polls ResponseProcessor for the reply and parses it with the same command
 * object. All timing is local and fetched fresh each call from the InterfaceManager singleton
 * under "CIND".
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CIND;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTPUTIndicatorFunctionHandler implements FunctionHandler {

    public UTResponse processRequest(Object info)
            throws UTStateErrorException, UTStateFatalException,
                   TimeOutException, ConnectionException {
        int m_nTimeOut = 0;
        int m_nSleepPeriod = 0;
        UTResponse utResponse = null;
        CIND cmdCIND = new CIND();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;

        String mode = "";

        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CIND");

        while (m_nTimeOut > 0) {
            UTState state = UTContext.requestToSend();

            if (state.isIdle()) {
                // A null argument means read, and any non-null value of any type means set and is
                // passed to the command as it is.
                if (info == null) {
                    mode = "read";
                } else {
                    mode = "set";
                }
                // The key is registered before execute sends the command.
                ResponseProcessor.register("+CIND");
                cmdCIND.execute(mode, info, state);
                dataSent = true;
                break;
            } else {
                // Busy leads to a sleep, then the asleep, error and fatal checks may throw. Any
                // other non-idle state is retried without a sleep.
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

            // Each refused attempt takes one wait period off the budget. A 300 budget with a wait
            // of 100 gives three tries before MMI_9013.
            m_nTimeOut -= m_nSleepPeriod;
        }
        if (!dataSent) {
            throw new TimeOutException("MMI_9013");
        }

        // Whatever budget the send loop left is all the reply wait gets. If sending used it all, a
        // zero remainder skips this loop and goes straight to the timeout.
        while (m_nTimeOut > 0) {
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();

            if (!hasResponseCome) {
                try {
                    Thread.sleep(m_nSleepPeriod);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
            }
            // A reply found on a poll is taken at once, with no sleep and no charge to the budget.
            if (hasResponseCome) {
                receivedData = ResponseProcessor.getResponse();
                responseArrived = true;
                break;
            }
            m_nTimeOut -= m_nSleepPeriod;
        }
        if (!responseArrived) {
            // Resetting the context to idle and flagging the timeout happen only on this path,
            // before the exception.
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }
        response = cmdCIND.processResponse(receivedData);
        // The result holds either the error text with null data, or the parsed data with a null
        // error.
        if (response.hasErrors()) {
            utResponse = new UTResponse(null, (String) response.getError());
        } else {
            utResponse = new UTResponse(response.getResponse(), null);
        }
        return utResponse;
    }


}
