/*
 * Reads the primary PDP context settings by running CGDCONT twice, first in test mode and then in
 * read mode, and collects both parsed replies into one UTResponse. processRequest drives the two
 * rounds through getResponse. getResponse waits for an idle unit, calls executeCmd to register and
 * send, and then polls responseCheck until a reply is ready. The helpers talk through instance
 * fields: executeCmd sets m_strDataSent and the CGDCONT instance that getResponse later uses to
 * parse, and responseCheck fills m_strReceivedData and m_bResponseArrived.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGDCONT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;
import java.util.Vector;

public class TTGetPrimaryPDPContextFunctionHandler implements FunctionHandler {
    /**
     * Per-call progress lives in these fields rather than in locals, so the three helper methods
     * share it; getResponse resets the flags and the budget at the start of each round.
     */
    InterfaceManager interfaceManager;
    private int m_nTimeOut = 0;
    private int m_nSleepPeriod = 0;

    UTResponse utResponse;
    UTState state;
    Response atResponse;
    CGDCONT cmdCGDCONT;
    boolean m_strDataSent;
    boolean m_bResponseArrived;
    String m_strReceivedData;
    List m_utResponseList;

    public TTGetPrimaryPDPContextFunctionHandler() {
        interfaceManager = InterfaceManager.getInstance();
        utResponse = null;
        atResponse = null;
        m_strDataSent = false;
        m_nTimeOut = 0;
        m_nSleepPeriod = 0;
        m_bResponseArrived = false;

        m_utResponseList = new Vector();
    }

    /**
     * The argument is passed to both rounds unchanged; unlike the single-command handlers, the
     * mode here comes from the fixed list below and not from whether the argument is null.
     */
    public UTResponse processRequest(Object obj)
            throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {


        // AT commands to be executed, in test mode and then in read mode
        String[] strModeList = {"test", "read"};
        // The command name is used both to look up the timeout and as the key registered with
        // ResponseProcessor.
        String[] strCmd = {"CGDCONT", "CGDCONT"};
        boolean errorFlag = false;

        // Reading response data from the modem
        for (int i = 0; i < 2; i++) {


            // Each round gets its own fresh timeout budget, because getResponse reloads it from
            // InterfaceManager.
            atResponse = getResponse(strModeList[i], obj, strCmd[i]);


            //Error Check
            if (atResponse.hasErrors()) {
                // The first error ends both rounds, so an error in test mode means read mode is
                // never sent.
                errorFlag = true;
                utResponse = new UTResponse(null, atResponse.getError());
                break;
            }


            // Reading Response Data to uTResponse object.
            m_utResponseList.add(atResponse.getResponse());
        }

        // On success the UTResponse carries the list of parsed replies, the test-mode reply first
        // and the read-mode reply second.
        if (!errorFlag) {
            utResponse = new UTResponse(m_utResponseList, null);
        }


        return utResponse;

    }

    /**
     * Runs one send-and-receive round and returns the parsed Response; it throws on unit-state
     * errors or when the budget runs out in either phase.
     */
    private Response getResponse(String mode, Object obj, String strCmd)
            throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {

        m_strDataSent = false;
        Response atCmd_Response = null;

        m_bResponseArrived = false;
        m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(strCmd);

        // An idle state sends and leaves the loop without using any budget; the other states go
        // through the checks below.
        while (m_nTimeOut > 0) {

            state = UTContext.requestToSend();
            if (state.isIdle()) {

                executeCmd(mode, obj, state, strCmd);
                break;
            } else {

                if (state.isBusy()) {
                    try {
                        //calling Sleep.
                        Thread.sleep(m_nSleepPeriod);

                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                }
                if (state.isAsleep()) {
                    //throw exception
                    throw new UTStateErrorException("MMI_9010");
                }
                if (state.isError()) {
                    //throw exception
                    throw new UTStateErrorException("MMI_9010");
                }
                if (state.isFatal()) {
                    //throw exception
                    throw new UTStateFatalException("MMI_9011");
                }

                // Every pass that does not send costs one wait period, even when the sleep was
                // interrupted or skipped.
                m_nTimeOut -= m_nSleepPeriod;
            }

        }

        // m_strDataSent is set only inside executeCmd, so this check catches a budget that ran out
        // before any idle state.
        if (!m_strDataSent) {

            throw new TimeOutException("MMI_9012");
        }

        // Reading The Response Data
        while (m_nTimeOut > 0) {
            // responseCheck does its own sleeping, so each false result here costs one wait period
            // of budget.
            if (!responseCheck())
                m_nTimeOut -= m_nSleepPeriod;
            else
                break;
        }

        // The flag reflects only the last responseCheck call, which is the one that ended the
        // loop.
        if (!m_bResponseArrived) {

            UTContext.notify("IDLE");
            //register that the response timed out
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }

        //process the incoming data
        atCmd_Response = cmdCGDCONT.processResponse(m_strReceivedData);

        // The returned Response was parsed by the CGDCONT instance that executeCmd created for
        // this round.
        return atCmd_Response;
    }


    /**
     * A new CGDCONT is built for every send, replacing the one from the previous round, and the
     * flag is set only after execute returns.
     */
    private void executeCmd(String mode, Object obj, UTState state, String strCmd)
            throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {

        ResponseProcessor.register(strCmd);
        cmdCGDCONT = new CGDCONT();
        cmdCGDCONT.execute(mode, obj, state);
        m_strDataSent = true;
    }

    /**
     * Performs one poll: it sleeps a wait period when no reply is ready, and otherwise stores the
     * reply and reports true.
     */
    private boolean responseCheck() {

        boolean hasResponseCome = ResponseProcessor.hasResponseCome();

        // The flag is cleared on every poll, so a value left from an earlier round cannot count as
        // an arrival.
        m_bResponseArrived = false;


        if (!hasResponseCome) {
            try {
                Thread.sleep(m_nSleepPeriod);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }
        if (hasResponseCome) {
            m_strReceivedData = ResponseProcessor.getResponse();
            m_bResponseArrived = true;

        }
        return m_bResponseArrived;

    }
}
