/*
 * Issues a single CGSN command and returns its parsed reply as a UTResponse. The handler waits for
 * UTContext to report an idle unit, registers "+CGSN" with ResponseProcessor and executes the
 * command. It then polls ResponseProcessor until a reply appears or the time InterfaceManager
 * allows for "CGSN" runs out. Both waits share one countdown, so delays before sending reduce the
 * time left for the reply. Unit-state problems and timeouts are reported through exceptions.
 */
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

public class HNSCGSNFunctionHandler implements FunctionHandler {
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	/**
	 * Countdown for the current request. It is reset from InterfaceManager on each call and
	 * lowered once per polling pass in both loops.
	 */
	private int m_nTimeOut = 0;
    /**
     * Interval used for both sleeping and counting down. It is fixed when the handler is built.
     */
    private int m_nSleepPeriod = interfaceManager.getWaitPeriod();

    public UTResponse processRequest(Object info) throws
        UTStateErrorException, UTStateFatalException, TimeOutException,
        ConnectionException {
        UTResponse utResponse = null;
        CGSN cmdCGSN = new CGSN();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        UTState state = null;
        String mode = "";

        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGSN");

        // Example: a budget of 2000 with a 500 period allows four non-idle passes. If the unit is
        // idle on the first pass, the full 2000 carries into the reply loop.
        while(m_nTimeOut > 0){
            state = UTContext.requestToSend();
            if (state.isIdle()) {
                // Null info selects "exec". Otherwise mode stays the empty string and info is
                // passed through to execute.
                if(info==null)
                    mode = "exec";
                ResponseProcessor.register("+CGSN");
                cmdCGSN.execute(mode,info,state);
                dataSent = true;
                break;
            } else if (state.isBusy()) {
                try {
                    Thread.sleep(m_nSleepPeriod);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
            }
            // Asleep and error raise the same MMI_9010 code, while fatal raises MMI_9011. Each of
            // them ends the request before anything is sent.
            if (state.isAsleep()) {
                throw new UTStateErrorException("MMI_9010");
            } else if (state.isError()) {
                throw new UTStateErrorException("MMI_9010");
            } else if (state.isFatal()) {
                throw new UTStateFatalException("MMI_9011");
            }
            m_nTimeOut -= m_nSleepPeriod;
        }
        // No send took place, so nothing is registered with ResponseProcessor and no cleanup
        // precedes the exception.
        if (!dataSent) {
            throw new TimeOutException("MMI_9012");
        }

        // This loop starts from whatever budget remained when the send loop broke out.
        while (m_nTimeOut > 0){
            // When the reply is already present there is no sleep, so it is read on the same pass.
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
            m_nTimeOut -= m_nSleepPeriod;
        }
        // Because the command went out, timing out here hands the context back as IDLE and flags
        // the timeout to ResponseProcessor before throwing.
        if (!responseArrived) {
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }
        response = cmdCGSN.processResponse(receivedData);
        if (response.hasErrors()) {
            // Errors are passed on as the String from response.getError(), with a null payload.
            utResponse = new UTResponse(null, (String) response.getError());
        } else {
            utResponse = new UTResponse(response.getResponse(), null);
        }
        return utResponse;
    }
}
