package com.weldazo.cif.service;

import com.weldazo.cif.bo.BTINQResponse;
import com.weldazo.cif.bo.BTInquiry;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IBTINQ;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;

/**
 * This class is responsible for processing requests related to AV service
 * of DeviceDiscovery service.
 * 
 */
public class AddValueDeviceDiscoveryFunctionHandler implements
        FunctionHandler
{

    /*
     * (non-Javadoc)
     * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
     */
    public UTResponse processRequest(Object info)
            throws UTStateErrorException, UTStateFatalException,
                TimeOutException, ConnectionException
    {
        /*
         * invokes IBTINQ command test action for list of supported inquiry
         * modes and invoke set action if duration is configured on UT for
         * device discovery
         */
        UTResponse utResponse = null;
        BTINQResponse btinqResponse = null;
        String duration = "";
        String inquiryMode = "";
        List inquiryModeList = null;
        BTInquiry btInquiry = null;

        // Always runs a test first; its result decides whether to run exec or set next.
        utResponse = process("test", info);
        if (utResponse.hasErrors())
        {
            return utResponse;
        }
        else
        {
            /*
             * Indicating that Device Discovery has not ended yet
             */
            DeviceDiscoveryMonitor.s_bHasDiscoveryEnded = false;
            /*
             * Indicating that Device Discovery has started in this CIF instance
             */
            DeviceDiscoveryMonitor.s_bDiscoveryStart = true;
        }
        /*
         * process the response of test action if the response is String it
         * means this UT does not support BT device discovery feature
         */
        if (utResponse.getResponse() instanceof String)
        {
            /*
             * send exec action
             */
            utResponse = process("exec", info);

            return utResponse;
        }
        else if (utResponse.getResponse() instanceof BTINQResponse)
        {
            /*
             * get btInquiry response retrieved from test action and form set
             * action info to send IBTINQ command
             */
            btinqResponse = (BTINQResponse) utResponse.getResponse();
            duration = btinqResponse.getDuration();
            inquiryModeList = btinqResponse.getInquiryModeList();
            // An empty duration falls back to exec; a non-empty one is sent as a set with the
            // first supported mode.
            if (duration.equals(""))
            {
                /*
                 * send exec action
                 */
                utResponse = process("exec", info);
            }
            else
            {
                // With a null mode list the set is sent with inquiry mode "".
                if (inquiryModeList != null)
                {
                    // An empty, non-null list throws IndexOutOfBoundsException here.
                    inquiryMode = (String) inquiryModeList.get(0);
                }
                btInquiry = new BTInquiry(duration, inquiryMode);
                /*
                 * send set action with supported inquiry mode and default
                 * duration
                 */
                utResponse = process("set", btInquiry);
            }
        }//if

        // A reply that is neither a String nor a BTINQResponse returns the test result itself.
        return utResponse;
    }//processRequest

    /**
     * This is common method which processes AV service's request and return the
     * response
     * 
     * @param mode
     * @param info
     * @return utResponse
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     * @throws ConnectionException
     */
    private UTResponse process(String mode, Object info)
            throws UTStateErrorException, UTStateFatalException,
                TimeOutException, ConnectionException
    {
        // Each call gets a fresh timeout budget, so a test followed by a set can wait up to twice
        // the IBTINQ timeout.
        int m_nTimeOut = 0;
        int m_nSleepPeriod = 0;
        UTResponse utResponse = null;
        IBTINQ cmdIBTINQ = new IBTINQ();
        Response response = null;
        UTState state = null;
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        String duration = "";

        // get appropriate timeperiod for selected UT
        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(
                "IBTINQ");

        // trying to get UTState
        while (m_nTimeOut > 0)
        {
            state = UTContext.requestToSend();
            if (!state.isIdle())
            {
                if (state.isBusy())
                {
                    try
                    {
                        Thread.sleep(m_nSleepPeriod);
                    }
                    catch (InterruptedException ie)
                    {
                        ie.printStackTrace();
                    }
                }
                if (state.isAsleep())
                {
                    throw new UTStateErrorException("MMI_9010");
                }
                if (state.isError())
                {
                    throw new UTStateErrorException("MMI_9010");
                }
                if (state.isFatal())
                {
                    throw new UTStateFatalException("MMI_9011");
                }

                m_nTimeOut -= m_nSleepPeriod;
            }
            else
            {
                /*
                 * notify response processor to be ready to get the response
                 */
                ResponseProcessor.register("_IBTINQ");
                /*
                 * execute IBTINQ command
                 */
                cmdIBTINQ.execute(mode, info, state);

                dataSent = true;
                // The timer starts when the set is sent, before the reply arrives; only set mode
                // passes a BTInquiry here.
                if (mode.equals("set"))
                {
                    /*
                     * start device discovery timer
                     */
                    DeviceDiscoveryTimer deviceDiscoveryTimer = new DeviceDiscoveryTimer();
                    duration = ((BTInquiry) info).getDuration();
                    deviceDiscoveryTimer.startThread(duration);
                }
                break;
            }
        }

        if (!dataSent)
        {
            // Send failure uses MMI_9013, and reply timeout below uses MMI_9012.
            throw new TimeOutException("MMI_9013");
        }

        /*
         * wait for response
         */
        while (m_nTimeOut > 0)
        {
            boolean hasResponseCome = ResponseProcessor
                    .hasResponseCome();
            if (!hasResponseCome)
            {
                try
                {
                    Thread.sleep(m_nSleepPeriod);
                }
                catch (InterruptedException ie)
                {
                    ie.printStackTrace();
                }
            }

            if (hasResponseCome)
            {
                /*
                 * data retrieved
                 */
                receivedData = ResponseProcessor.getResponse();
                responseArrived = true;
                break;
            }
            m_nTimeOut -= m_nSleepPeriod;
        }//while

        if (!responseArrived)
        {
            /*
             * If response has not arrived notify UTContext and Response
             * processor to change their state. [UT IDLE as data sending gets
             * timed out in BT service,new request will be served by
             * themselves, while taking care of spooler delay]
             */
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);

            throw new TimeOutException("MMI_9012");
        }

        response = cmdIBTINQ.processResponse(receivedData);

        if (response.hasErrors())
        {
            utResponse = new UTResponse(null, (String) response.getError());
        }
        else
        {
            utResponse = new UTResponse(response.getResponse(), null);
        }
        return utResponse;
    }//process

}//AddValueDeviceDiscoveryFunctionHandler
