/*
 * Sends one ITWLANF command to the unit and returns its parsed reply as a UTResponse.
 * processRequest first polls UTContext until the unit reports idle, then registers the "_ITWLANF"
 * reply key and lets the command send itself. It then polls ResponseProcessor until the reply
 * arrives and hands the raw text back to the same command object to parse. Both waits spend one
 * budget held in m_nTimeOut, in steps of the wait period, so time spent waiting to send shortens
 * the wait for the reply.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.WhiteListSetting;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.ut.tt.ITWLANF;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTITWLANFFunctionHandler implements FunctionHandler {
    InterfaceManager interfaceManager = InterfaceManager.getInstance();
    /**
     * Read once when the handler is built, so later calls keep this value even though the budget
     * below is fetched again on each call.
     */
    private int m_nSleepPeriod = interfaceManager.getWaitPeriod();

    /**
     * This is an instance field that processRequest resets to the full budget at the start of
     * each call and then decrements.
     */
    private int m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(
            "ITWLANF");

    //Constructors

    public TTITWLANFFunctionHandler() {
    }

    public UTResponse processRequest(Object info)
            throws UTStateErrorException, UTStateFatalException,
                   TimeOutException, ConnectionException {
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("ITWLANF");
        UTResponse utResponse = null;
        ITWLANF cmdITWLANF = new ITWLANF();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        String mode = "";

        // If the configured budget is zero or less, neither loop runs, nothing is sent and
        // MMI_9012 is thrown.
        while (m_nTimeOut > 0) {
            UTState state = UTContext.requestToSend();

            if (state.isIdle()) {
                // no argument reads the white list, a WhiteListSetting writes it
                if (info == null) {
                    mode = "read";
                } else if (info instanceof WhiteListSetting) {
                    mode = "set";
                }
                // Any other argument type leaves mode as the empty string it started with. The
                // reply key is registered before execute sends anything.
                ResponseProcessor.register("_ITWLANF");
                cmdITWLANF.execute(mode, info, state);
                dataSent = true;
                break;
            } else {
                // A busy unit causes one sleep and another try, while asleep, error and fatal
                // states end the call with an exception.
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

                // Only refused attempts are charged. For example, a 1000 budget with a wait of 100
                // allows ten tries.
                m_nTimeOut -= m_nSleepPeriod;
            }
        }
        if (!dataSent) {
            throw new TimeOutException("MMI_9012");
        }

        // The reply wait runs on whatever the send loop left. After three busy tries at 100 out of
        // 1000, up to seven empty polls remain.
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
            } else {
                m_nTimeOut -= m_nSleepPeriod;
            }
        }
        // On a reply timeout, the context is set back to idle and the processor is flagged as
        // timed out before the exception is thrown.
        if (!responseArrived) {
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }
        response = cmdITWLANF.processResponse(receivedData);
        // Only one side of the result is filled: the error text when parsing found errors,
        // otherwise the parsed data.
        if (response.hasErrors()) {
            utResponse = new UTResponse(null, (String) response.getError());
        } else {
            utResponse = new UTResponse(response.getResponse(), null);
        }
        return utResponse;
    }
}
