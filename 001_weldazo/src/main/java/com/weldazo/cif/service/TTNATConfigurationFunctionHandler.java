/*
 * Applies a list of NAT requests to the unit one after another, each as its own ITNAT command
 * exchange. processRequest picks a mode for each entry from its type and collects the results in
 * list order. process runs one full exchange: it waits for idle, registers "_ITNAT", sends, waits
 * for the reply and parses it. Each entry gets a fresh budget, so three entries can take up to
 * three full timeout periods.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.NATMode;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.ut.tt.ITNAT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;
import java.util.Vector;

public class TTNATConfigurationFunctionHandler implements FunctionHandler {
    //Constructors

    public TTNATConfigurationFunctionHandler() {
    }

    /**
     * Reads the NAT mode for each String entry and sets it for each NATMode entry.
     */
    public UTResponse processRequest(Object info)
            throws UTStateErrorException, UTStateFatalException,
                   TimeOutException, ConnectionException {
        List interfaceModes = null;
        List utResponses = null;
        utResponses = new Vector();
        // The argument must be a List. Entries that are neither String nor NATMode are skipped and
        // add nothing, so the result list can be shorter than the input.
        interfaceModes = (List) info;
        for (int i = 0; i < interfaceModes.size(); i++) {
            if (interfaceModes.get(i) instanceof String) {
                UTResponse utResponse = process("read", interfaceModes.get(i));
                utResponses.add(utResponse);
            }
            if (interfaceModes.get(i) instanceof NATMode) {
                UTResponse utResponse = process("set", interfaceModes.get(i));
                utResponses.add(utResponse);
            }
        }
        // The results for each entry go back as the data of one outer response whose error is
        // always null. An exception from any entry ends the whole call, and the results gathered
        // so far are not returned.
        return new UTResponse(utResponses, null);
    } //method processRequest

    /**
     * Runs one complete ITNAT exchange with its own command object and local timing values, so
     * entries share no state.
     */
    private UTResponse process(String mode, Object info)
            throws UTStateErrorException, UTStateFatalException,
                   TimeOutException, ConnectionException {
        int m_nTimeOut = 0;
        int m_nSleepPeriod = 0;
        UTResponse utResponse = null;
        UTState state = null;
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        ITNAT cmdITNAT = new ITNAT();

        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();
        // The budget is read again on each call, so a slow entry does not shorten the next one.
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("ITNAT");
        while (m_nTimeOut > 0) {

            state = UTContext.requestToSend();
            if (state.isIdle()) {
                ResponseProcessor.register("_ITNAT");
                cmdITNAT.execute(mode, info, state);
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

            // This decrement sits outside the else, but the idle branch breaks first, so only
            // refused attempts are charged.
            m_nTimeOut -= m_nSleepPeriod;
        }
        if (!dataSent) {
            // A send timeout is reported as MMI_9013, and a reply timeout below uses MMI_9012.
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

            // The break above skips this line, so an arrived reply costs nothing. For example,
            // with 500 left and a wait of 100, five empty polls end the wait.
            m_nTimeOut -= m_nSleepPeriod;
        }
        if (!responseArrived) {
            // The context is reset to idle and the processor is flagged before the exception
            // leaves, ending the whole list.
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }
        response = cmdITNAT.processResponse(receivedData);
        if (response.hasErrors()) {
            // An error here is stored in this entry's result and does not stop the remaining
            // entries.
            utResponse = new UTResponse(null, (String) response.getError());
        } else {
            utResponse = new UTResponse(response.getResponse(), null);
        }
        return utResponse;
    }
}
