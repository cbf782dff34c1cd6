/*
 * Sends the AT probe to the UT and waits for its reply in two polling phases that share one time
 * budget. The first phase asks UTContext for the send state until it is idle, then registers "AT"
 * with ResponseProcessor and sends it. The second phase polls ResponseProcessor until a response
 * is ready. Asleep, error and fatal states abort with coded exceptions, and an empty budget in
 * either phase raises TimeOutException. An OK reply, in any letter case, becomes the first
 * UTResponse argument, and anything else becomes the second.
 */
package com.weldazo.update.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.StringUtilities;
import com.weldazo.telephony.service.utility.Timer;

public class ATFunctionHandler implements FunctionHandler{

    
    /**
     * Both values come from Timer; the timeout is reset at the start of each call, but the sleep
     * period is read only when the handler is built.
     */
    private int m_nTimeOut = Timer.getTimeOutPeriod();
    private int m_nSleepPeriod = Timer.getSleepPeriod();;
	
    /*
     * (non-Javadoc)
     * 
     * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
     */
    public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException,
            ConnectionException {
        UTResponse utResponse = null;
        m_nTimeOut = Timer.getTimeOutPeriod();

        boolean dataSent = false;
        boolean responseArrived = false;
        String sData = "";
        String sResp = "";
        String sMode = "";

        // Each pass costs one sleep period of budget, even when the state was neither busy nor
        // idle and no sleep happened. Example: timeout 3000 and sleep 500 with two busy passes
        // leaves 2000 when the idle pass sends, because that pass breaks before subtracting.
        while (m_nTimeOut > 0) {
            UTState utstate = UTContext.requestToSend();
            if (utstate.isIdle()) {
                ResponseProcessor.register("AT");
                utstate.sendData("AT");
                dataSent = true;
                break;
            }

            if (utstate.isBusy()) {
                try {
                    Thread.sleep(m_nSleepPeriod);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
            }

            if (utstate.isAsleep())
                throw new UTStateErrorException("MMI_9020");

            if (utstate.isError())
                throw new UTStateErrorException("MMI_9010");

            if (utstate.isFatal())
                throw new UTStateFatalException("MMI_9011");

            m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
        }

        if (!dataSent)
            throw new TimeOutException("MMI_9012");

        // Continues with whatever budget is left, so the 2000 from the example above allows four
        // more polls.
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
                sData = ResponseProcessor.getResponse();
                responseArrived = true;
                break;
            }

            m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
        }

        if (!responseArrived) {
            // Before throwing, the context is set back to IDLE and the processor is told the
            // response timed out.
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException("MMI_9012");
        }
        
        // Removes CR LF pairs and outer whitespace, so "\r\nOK\r\n" becomes "OK" before the
        // comparison.
        sResp = StringUtilities.oldReplace(sData, "\r\n", "").trim();
        System.out.println(new StringBuffer(
        "In ATFunctionHandler, ther response os AT is ").append(sResp).toString());
        if(sResp.equalsIgnoreCase("ok"))
            	utResponse = new UTResponse(sResp, null);
        	else
        	 utResponse = new UTResponse(null, sResp);
        return utResponse;
    }

}
