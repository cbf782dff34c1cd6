/*
 * Sends an IBLTH command in set mode with the caller's info and returns the parsed reply.
 * processRequest waits for the unit to be idle, registers the "_IBLTH" reply key and sends. It
 * then polls ResponseProcessor for the reply and parses it with the command object that sent it.
 * The budget comes from the "IBLTH" entry, and the wait period comes from the shared wait period.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IBLTH;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTPairConfigurationFunctionHandler implements FunctionHandler {

    public UTResponse processRequest(Object info)
            throws UTStateErrorException, UTStateFatalException,
                   TimeOutException, ConnectionException {
        int m_nTimeOut = 0;
        int m_nSleepPeriod = 0;
        UTResponse utResponse = null;
        IBLTH cmdIBLTH = new IBLTH();
        Response response = null;
        UTState state = null;
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";

        String mode = "";

        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IBLTH");

        while (m_nTimeOut > 0) {
            state = UTContext.requestToSend();
            if (state.isIdle()) {
                // The mode is always set, and info goes to the command unchecked, even when it is
                // null.
                mode = "set";
                ResponseProcessor.register("_IBLTH");
                cmdIBLTH.execute(mode, info, state);
                dataSent = true;
                break;
            } else {
                // A busy unit waits one period. Asleep or error states throw MMI_9010, and a fatal
                // state throws MMI_9011.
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

            // Only refused attempts reach this line, because an idle state breaks out first. A 400
            // budget with a wait of 100 allows four tries.
            m_nTimeOut -= m_nSleepPeriod;
        }
        if (!dataSent) {
            // The command was never sent, which is reported as MMI_9013.
            throw new TimeOutException("MMI_9013");
        }

        while (m_nTimeOut > 0) {
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();

            // Sleeping only when nothing arrived means a ready reply is read on the same pass.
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
            // Each empty poll costs one wait period from what the send loop left.
            m_nTimeOut -= m_nSleepPeriod;
        }
        if (!responseArrived) {
            // The context is reset to idle and the reply is flagged as timed out, then MMI_9012 is
            // thrown.
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);

            throw new TimeOutException("MMI_9012");
        }
        response = cmdIBLTH.processResponse(receivedData);
        // Parse errors give an error-only result, and otherwise a data-only result is returned.
        if (response.hasErrors()) {
            utResponse = new UTResponse(null, (String) response.getError());
        } else {
            utResponse = new UTResponse(response.getResponse(), null);
        }
        return utResponse;
    }
}
