/*
 * Runs the ITSGLUSER terminal command and returns the parsed reply. The handler waits for
 * UTContext to grant an idle state, registers with ResponseProcessor under _ITSGLUSER, sends the
 * command and polls for the reply. Failing terminal states end the call at once, and running out
 * of time before sending or before the reply raises TimeOutException with MMI_9012.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.ut.tt.ITSGLUSER;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTITSGLUSERFunctionHandler implements FunctionHandler {

    InterfaceManager interfaceManager = InterfaceManager.getInstance();
    /**
     * Remaining time in the same units as the wait period, counted down across both loops of a
     * call.
     */
    private int m_nTimeOut = 0;
    private int m_nSleepPeriod = interfaceManager.getWaitPeriod();

    public UTResponse processRequest(Object info)
            throws UTStateErrorException, UTStateFatalException,
            TimeOutException, ConnectionException {

        UTResponse utResponse = null;
        ITSGLUSER cmdITSGLUSER = new ITSGLUSER();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        String mode = "";

        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(
                "ITSGLUSER");

        while (m_nTimeOut > 0) {
            UTState state = UTContext.requestToSend();

            if (!state.isIdle()) {
                if (state.isBusy()) {
                    try {
                        Thread.sleep(m_nSleepPeriod);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                }
                if (state.isAsleep()) {
                    throw new UTStateErrorException("MMI_9010");
                } else if (state.isError()) {
                    throw new UTStateErrorException("MMI_9010");
                } else if (state.isFatal()) {
                    throw new UTStateFatalException("MMI_9011");
                }
                m_nTimeOut -= m_nSleepPeriod;

            } else {
                if (info != null)
                    mode = "set";
                // Registration comes before execute, so it is already in place when the command
                // goes out.
                ResponseProcessor.register("_ITSGLUSER");
                cmdITSGLUSER.execute(mode, info, state);
                dataSent = true;
                break;
            }
        }

        if (!dataSent)
            throw new TimeOutException("MMI_9012");

        // This loop starts with whatever the send loop left, so a long wait for an idle terminal
        // shortens the wait for the reply.
        while (m_nTimeOut > 0) {

            boolean hasResponseCome = ResponseProcessor.hasResponseCome();

            // The loop sleeps only when no reply has come; a reply found on this pass is taken at
            // once without waiting.
            if (hasResponseCome == false) {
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
            // Example: with 1200 left and a wait period of 500, the loop polls at 1200, 700 and
            // 200, and then stops at -300.
            m_nTimeOut -= m_nSleepPeriod;
        }
        if (!responseArrived) {

            UTContext.notify("IDLE");
            // Marks the reply as timed out in the processor after the terminal is set back to
            // IDLE, then fails the call.
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        } else {
            response = cmdITSGLUSER.processResponse(receivedData);
            // The error is cast to String, so an error object of any other type throws
            // ClassCastException here.
            if (response.hasErrors()) {
                utResponse = new UTResponse(null, (String) response.getError());
            } else {
                utResponse = new UTResponse(response.getResponse(), null);
            }
        }
        return utResponse;
    }

}
