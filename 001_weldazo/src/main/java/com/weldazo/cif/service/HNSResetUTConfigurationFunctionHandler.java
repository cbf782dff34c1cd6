package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMAR;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * <p>
 * Title: FunctionHandler implementation for 3GPPResetUTConfiguration event...
 * </p>
 * 
 * <p>
 * Description: This class gives the definition of how each function
 * associated with individual event has to be executed...
 * </p>
 */
public class HNSResetUTConfigurationFunctionHandler implements FunctionHandler {

    /**
     * This method get called for Set operation of particular event for any
     * function
     * 
     * @param info -
     *            a vector of combination of objects holding values after user
     *            has set new values.
     * 
     * @return UTResponse -
     *         holds result of the ut execution as a Vector of objects
     *         successfully processed(in case of success) OR Message Id in case
     *         of failure
     * 
     * @throws UTStateFatalException
     * @throws TimeOutException
     * @throws ConnectionException
     * @throws UTStateErrorException
     * 
     * @see FunctionHandler
     */
    public UTResponse processRequest(Object info) throws UTStateErrorException,
            UTStateFatalException, TimeOutException, ConnectionException {

        // The same budget covers both the wait for an idle UT and the wait for the reply, so the
        // two loops together never run longer than the CMAR timeout.
        int m_nTimeOut = 0; // timeout for the command
        int m_nSleepPeriod = 0; // wait period to send data again
        UTResponse utResponse = null; // response to be returned
        CMAR cmdCMAR = new CMAR(); // instance of CMAR to be executed
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = ""; // data that came as a response
        Response response = null; // result after response is processed
        String mode = "";

        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nTimeOut = (InterfaceManager.getInstance())
                .getTimeOutPeriod("CMAR");
        m_nSleepPeriod = interfaceManager.getWaitPeriod();

        // A timeout of zero or less skips this loop, leaves dataSent false and ends in the
        // MMI_9013 timeout without contacting the UT.
        while (m_nTimeOut > 0)
        {
            // speak to the System Resource Manager
            UTState state = UTContext.requestToSend();
            if (state.isIdle()) // UT is IDLE
            {
                // Reset is always sent as a set operation; info is passed through unchanged.
                mode = "set";
                // register the processor for this event
                ResponseProcessor.register("+CMAR");

                // send the command
                cmdCMAR.execute(mode, info, state);
                // Registration for "+CMAR" happens before the send so the reply can be routed to
                // this handler.
                dataSent = true;

                // break the loop as data is already sent
                break;
            }
            else if (state.isBusy()) // UT is BUSY
            {
                // wait for sometime and then try again until
                // time out expires
                try
                {
                    Thread.sleep(m_nSleepPeriod);
                }
                catch(InterruptedException ie)
                {
                    // An interrupt only cuts the wait short; the budget is still reduced by a full
                    // sleep period, so the timeout ends earlier.
                    ie.printStackTrace();
                }
            }
            // These checks run after the busy wait too, so a UT that is neither idle nor busy
            // fails at once instead of being retried.
            if (state.isAsleep()) // UT is SLEEP
            {
                throw new UTStateErrorException("MMI_9010");
            }
            else if (state.isError()) // UT is ERROR
            {
                throw new UTStateErrorException("MMI_9010");
            }
            else if (state.isFatal()) // UT is FATAL
            {
                throw new UTStateFatalException("MMI_9011");
            }

            // Each pass, busy or not, costs one wait period; with a timeout of 5000 and a wait of
            // 1000 the UT is asked about five times.
            m_nTimeOut -= m_nSleepPeriod;
        }
        // in case not data sent :
        // Time out expired while waiting for UT to be ideal...
        if (!dataSent) throw new TimeOutException("MMI_9013");

        // loop to get response
        while (m_nTimeOut > 0) // loop until time out expires
        {
            // speak to the response processor
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();
            // The response flag is read once per pass, so a reply arriving during the sleep is
            // picked up on the next pass.
            if (!hasResponseCome) // response not arrived
            {
                // hold control for some time
                try
                {
                    Thread.sleep(m_nSleepPeriod);
                }
                catch(InterruptedException ie)
                {
                    ie.printStackTrace();
                }
            }
            if (hasResponseCome) // received response, get the data
            {
                receivedData = ResponseProcessor.getResponse();
                responseArrived = true;

                // time to get out of this loop
                break;
            }

            m_nTimeOut -= m_nSleepPeriod;
        }
        // On timeout the UT is set back to IDLE and the pending reply is cancelled, so the next
        // request is not blocked or given this stale answer.
        if (!responseArrived) // in case response timed out
        {
            // notify state manager that UT is IDLE now...
            UTContext.notify("IDLE");

            // notify response manager about timed out event
            // i.e. this object not going to receive any response
            // data...
            ResponseProcessor.responseTimedOut(true);

            throw new TimeOutException("MMI_9012");
        }

        // response has come - now process it
        response = cmdCMAR.processResponse(receivedData);
        // An error reply yields a UTResponse with only the error id; otherwise only the processed
        // response is set.
        if (response.hasErrors()) // response has errors
        {
            utResponse = new UTResponse(null, (String) response.getError());
        }
        else
        {
            // response may have been processed or may be an empty string
            utResponse = new UTResponse(response.getResponse(), null);
        }

        // response to be returned
        return utResponse;
    }
}
// End of file HNSResetUTConfigurationFunctionHandler.java
