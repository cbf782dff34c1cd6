package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGSN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Sends a CGSN command to the UT and waits for its reply, sharing one timeout budget across the
 * send wait and the reply wait.
 */
public class TTCGSNFunctionHandler implements FunctionHandler {

    InterfaceManager interfaceManager = InterfaceManager.getInstance();

    private int m_nTimeOut = 0;
    /**
     * Read once when the handler is built; each sleep and each timeout decrement uses this value.
     */
    private int m_nSleepPeriod = interfaceManager.getWaitPeriod();


    public UTResponse processRequest(Object info)
            throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {

        UTResponse utResponse = null;
        CGSN cmdCGSN = new CGSN();

        boolean dataSent = false;
        boolean responseArrived = false;

        String receivedData = "";
        Response response = null;

        String mode = "";

        /*Send Command*/
        /*First take the Time out value for the CGSN Command Timeout*/
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGSN");

        // Waits for the UT to become idle. Each pass that finds it not idle takes one sleep period
        // off the budget, so a timeout of 3000 with a period of 500 allows at most 6 tries.
        while (m_nTimeOut > 0) {
            UTState state = UTContext.requestToSend();

            // A busy UT is slept on and tried again, while asleep, error and fatal states end the
            // request at once.
            if (!state.isIdle()) {
                //First check if it has become either Asleep, Error of Fatal
                //If it has return the corresponding message
                if (state.isBusy()) {
                    /*Put the thread to sleep for little while to let processing of Current command finish*/
                    try {
                        Thread.sleep(m_nSleepPeriod);
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                }

                //Check if UT has gone to asleep, error or fatal while we are u waiting for
                //it to respond
                if (state.isAsleep()) {
                    throw new UTStateErrorException("MMI_9010");
                } else if (state.isError()) {
                    throw new UTStateErrorException("MMI_9010");
                } else if (state.isFatal()) {
                    throw new UTStateFatalException("MMI_9011");
                }
                //Decrement the Time Out Value
                m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
            } else {

                // Null info selects "exec"; with info the mode stays empty and is passed on with
                // the info.
                if (info == null) {
                    mode = "exec";
                }

                // The response prefix is registered before sending, so a fast reply is caught.
                ResponseProcessor.register("+CGSN");
                cmdCGSN.execute(mode, info, state);
                dataSent = true;
                break;
            }
        }

        //Check if the command could not be sent because the TIMEOUT value has already expired
        if (!dataSent) {
            // Reached only when the budget ran out before the UT was idle, so nothing was sent.
            throw new TimeOutException("MMI_9012");
        }

        //Check if we are able to receive the response from the UT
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
            // The decrement runs only when no response has come.
            m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
        }

        //Check if the Response from the UT has arrived or timed out
        if (!responseArrived) {
            //Since the response TIMEOUT value has expired , make the state IDLE and empty the data stored
            UTContext.notify("IDLE");
            // After a timeout the state is set back to IDLE and the pending response is dropped,
            // so later commands are not blocked.
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }

        //process the Response received from the UT
        response = cmdCGSN.processResponse(receivedData);

        // An error reply is returned in the UTResponse error field rather than thrown.
        if (response.hasErrors()) {
            utResponse = new UTResponse(null, (String) response.getError());
        } else {
            utResponse = new UTResponse(response.getResponse(), null);
        }

        return utResponse;
    }


}
