package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.ut.hns.IHWLAN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;
import java.util.Vector;

/**
 * <p>Title: WiFi Configuration management</p>
 * FunctionHandler implementation for WiFiConfiguration event...
 *
 * <p>Description: This class gives the definition of how each function
 * associated with individual event has to be executed by way of executing
 * user command</p>
 */
public class HNSWiFiConfigurationFunctionHandler implements FunctionHandler
{
    /**
     * This method is called to Read/Set operation of particular event for any
     * function
     *
     * @param info -
     *            a vector of combination of objects holding values after user
     *            has set new values.
     *
     * @return UTResponse - holds result of the ut execution as a Vector
     *                      of objects successfully processed(in case of
     *                      success) OR Message Id in case of failure
     *
     * @throws UTStateFatalException
     * @throws TimeOutException
     * @throws ConnectionException
     * @throws UTStateErrorException
     *
     * @see FunctionHandler
     */
    public UTResponse processRequest(Object info) throws UTStateErrorException,
                                                         UTStateFatalException,
                                                         TimeOutException,
                                                         ConnectionException
    {
        // The caller gets the UTResponse from process unchanged; utResponseList, wifiSettings and
        // responseList are never read.
        UTResponse utResponse = null; // response to be returned
    	UTResponse utResponseList = null; 
        String mode = ""; // mode for the UT operation
        List wifiSettings = null; // vector of objects containing values for WiFi configuration
        List responseList = new Vector(); // list of UTResponse

        //Check for "read" or "set" opearion to be executed
        if (info == null) {
            // A null info means read the current WiFi settings; any other value is sent as new
            // settings.
            mode = "read";
            utResponse = this.process(mode, info);

        } else {
            mode = "set";
            utResponse = this.process(mode, info);
        }

        return utResponse;
    }

    /**
     * This is a private method which will be used for execution of IHWLAN
     * command as per the operation choosen
     *
     * @param mode in which IHWLAN command need to be executed
     * @param info In case of set operation what values we will be needing
     *
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     * @throws ConnectionException
     *
     * @return UTResponse holds the result returned by the UT
     */
    private UTResponse process(String mode, Object info) throws UTStateErrorException,
                                                                UTStateFatalException,
                                                                TimeOutException,
                                                                ConnectionException
    {
        int m_nTimeOut = 0; // timeout for the operation
        int m_nSleepPeriod = 0; // wait period to execute command again
        UTResponse utResponse = null; // response to be returned
        UTState state = null; // instance to hold state of UT returned by system resource manager
        boolean dataSent = false; // to check whether data has been sent or not
        boolean responseArrived = false; // flag indicating result after response is processed
        String receivedData = ""; // data received
        Response response = null; // response returned by the UT
        IHWLAN cmdIHWLAN = new IHWLAN(); // object of command IHWLAN

        // get current  time out value
        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        // Connect and reply waits share this one IHWLAN budget, so a long busy wait leaves less
        // time for the reply.
        m_nTimeOut = (InterfaceManager.getInstance()).
                                getTimeOutPeriod("IHWLAN");
        m_nSleepPeriod = interfaceManager.getWaitPeriod();

        // A zero or negative timeout skips both loops and ends in the MMI_9013 timeout.
        while (m_nTimeOut > 0)
        {
            state = UTContext.requestToSend(); // speak to the System Resource Manager
            // The reply processor is registered for "_IHWLAN" before the command is sent, so an
            // early reply is not lost.
            if (state.isIdle()) // UT is IDLE
            {
                // register the processor for this event
                ResponseProcessor.register("_IHWLAN");

                // send the command
                cmdIHWLAN.execute(mode, info, state);
                dataSent = true;

                // break the loop as data is already sent
                break;
            }
            else if (state.isBusy()) // UT is BUSY wait till time out expires
            {
                try // wait for sometime
                {
                    Thread.sleep(m_nSleepPeriod);
                }
                catch (InterruptedException ie)
                {
                    // An interrupted sleep is not retried; the full wait period is still taken off
                    // the budget.
                    ie.printStackTrace();
                }
            }
            // Sleep, error and fatal states end the call at once with no retry; only busy is
            // retried.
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
            // Example: a timeout of 3000 and a wait of 1000 give at most three polls of the UT
            // state.
            m_nTimeOut -= m_nSleepPeriod;
        }

        //if data is not been sent due to time out expire
        if (!dataSent)
        {
            throw new TimeOutException("MMI_9013");
        }

        //loop to get response
        while (m_nTimeOut > 0)
        {
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();
            if (!hasResponseCome) // response not arrived
            {
                try // wait for sometime
                {
                    Thread.sleep(m_nSleepPeriod);
                }
                catch (InterruptedException ie)
                {
                    ie.printStackTrace();
                }
            }
            if (hasResponseCome) // received response, get the data
            {
                // Only the first reply is taken; the loop exits before the budget is reduced
                // again.
                receivedData = ResponseProcessor.getResponse();
                responseArrived = true;
                break; // time to get out of this loop
            }
            m_nTimeOut -= m_nSleepPeriod;
        }

        // Marks the UT idle and cancels the reply before throwing, so later commands are not
        // blocked.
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
        response = cmdIHWLAN.processResponse(receivedData);
        if (response.hasErrors()) // response has errors
        {
            // On error the response payload is dropped and only the error id is returned to the
            // caller.
            utResponse = new UTResponse(null, (String)response.getError());
        }
        else
        {
            // respones may have been processed or may be an empty string
            utResponse = new UTResponse(response.getResponse(), null);
        }

        // response to be returned
        return utResponse;
    }
}
// End of file HNSWiFiConfigurationFunctionHandler.java
