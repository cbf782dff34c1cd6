/*
 * Sends an IBLTH command in read mode and returns the parsed reply. processRequest polls UTContext
 * until the unit is idle, registers the "_IBLTH" reply key and passes info unchanged to the
 * command. It then polls ResponseProcessor for the reply and lets the same command object parse
 * it. The wait period and the budget are locals fetched on each call, so nothing carries over
 * between calls.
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

public class TTOutOfRangeDeviceFunctionHandler implements FunctionHandler {
    //Constructors

    public TTOutOfRangeDeviceFunctionHandler() {
    }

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

        String duration = "";

        String mode = "";

        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();
        // One budget, looked up under "IBLTH", covers both the send wait and the reply wait.
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IBLTH");

        while (m_nTimeOut > 0) {
            state = UTContext.requestToSend();
            if (state.isIdle()) {
                // The mode is always read, whatever info holds, and info is still handed to the
                // command as it is.
                mode = "read";
                ResponseProcessor.register("_IBLTH");
                cmdIBLTH.execute(mode, info, state);
                dataSent = true;
                break;
            } else {
                // Only a busy state sleeps, while asleep and error states throw MMI_9010 and a
                // fatal state throws MMI_9011.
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

            // The idle branch breaks before reaching this line, so each refused attempt costs one
            // wait period. A 600 budget with a wait of 200 allows three tries.
            m_nTimeOut -= m_nSleepPeriod;
        }
        if (!dataSent) {
            // MMI_9013 marks a command that was never sent, as distinct from MMI_9012 for a
            // missing reply.
            throw new TimeOutException("MMI_9013");
        }

        while (m_nTimeOut > 0) {
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();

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
            // The reply wait continues from the budget the send loop left, without a refill.
            m_nTimeOut -= m_nSleepPeriod;
        }
        if (!responseArrived) {
            // The context is returned to idle and the timed-out flag is set, so the late reply is
            // not left expected.
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);

            throw new TimeOutException("MMI_9012");
        }
        response = cmdIBLTH.processResponse(receivedData);
        // Parse errors become the error text with null data, and otherwise the parsed data comes
        // back with a null error.
        if (response.hasErrors()) {
            utResponse = new UTResponse(null, (String) response.getError());
        } else {
            utResponse = new UTResponse(response.getResponse(), null);
        }
        return utResponse;
    }
}
