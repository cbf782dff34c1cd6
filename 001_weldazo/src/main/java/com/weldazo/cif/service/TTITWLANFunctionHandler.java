/*
 * Reads, sets or tests settings on the unit through one ITWLAN command and returns the parsed
 * reply. processRequest resets its budget, then polls UTContext until the unit is idle. It
 * registers the "_ITWLAN" reply key and sends the command with a mode chosen from the argument's
 * type. It then polls ResponseProcessor for the reply, spending the same budget, and lets the
 * sending command object parse the text.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.WIFISettings;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.ut.tt.ITWLAN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTITWLANFunctionHandler implements FunctionHandler {
    InterfaceManager interfaceManager = InterfaceManager.getInstance();
    /**
     * Taken from the InterfaceManager singleton once, at construction, and reused unchanged by
     * every call.
     */
    private int m_nSleepPeriod = interfaceManager.getWaitPeriod();

    /**
     * This is an instance field that is reset at the start of each request and decrements while
     * that request runs.
     */
    private int m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(
            "ITWLAN");

    //Constructors

    public TTITWLANFunctionHandler() {
    }

    public UTResponse processRequest(Object info)
            throws UTStateErrorException, UTStateFatalException,
                   TimeOutException, ConnectionException {
        UTResponse utResponse = null;
        ITWLAN cmdITWLAN = new ITWLAN();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        String mode = "";
        // Without this reset, a second call on the same instance would start from whatever the
        // previous call left, which could be zero or less and would make it time out at once.
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(
                "ITWLAN");

        while (m_nTimeOut > 0) {
            UTState state = UTContext.requestToSend();

            if (state.isIdle()) {
                // the type of the argument selects read, set or test
                if (info == null) {
                    mode = "read";
                } else if (info instanceof WIFISettings) {
                    mode = "set";
                } else if (info instanceof String) {
                    mode = "test";
                }
                // Types other than null, WIFISettings or String keep the empty mode, and execute
                // still runs with it.
                ResponseProcessor.register("_ITWLAN");
                cmdITWLAN.execute(mode, info, state);
                dataSent = true;
                break;
            } else {
                if (state.isBusy()) {
                    try {
                        Thread.sleep(m_nSleepPeriod);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                }
                // These checks come after the busy sleep. A state that is none of busy, asleep,
                // error or fatal is tried again at once without sleeping, though it still costs
                // one wait period below.
                if (state.isAsleep()) {
                    throw new UTStateErrorException("MMI_9010");
                }
                if (state.isError()) {
                    throw new UTStateErrorException("MMI_9010");
                }
                if (state.isFatal()) {
                    throw new UTStateFatalException("MMI_9011");
                }

                m_nTimeOut -= m_nSleepPeriod;
            }
        }
        // Reached only when every send attempt was refused until the budget ran out.
        if (!dataSent) {
            throw new TimeOutException("MMI_9012");
        }

        while (m_nTimeOut > 0) {
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();

            // A reply seen on the first poll is taken without any sleep or cost to the budget.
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
            } else {
                m_nTimeOut -= m_nSleepPeriod;
            }
        }
        // Before the exception is thrown, the context is put back to idle and ResponseProcessor is
        // told that this reply timed out.
        if (!responseArrived) {
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }
        // The command object that sent the request also parses the reply. An error result carries
        // null data, and a good result carries a null error.
        response = cmdITWLAN.processResponse(receivedData);
        if (response.hasErrors()) {
            utResponse = new UTResponse(null, (String) response.getError());
        } else {
            utResponse = new UTResponse(response.getResponse(), null);
        }
        return utResponse;
    }
}
