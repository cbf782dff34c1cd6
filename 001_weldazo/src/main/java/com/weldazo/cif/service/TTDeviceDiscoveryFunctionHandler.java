/*
 * Drives the IBTINQ command against the UT in two steps: a "test" query, then an "exec" or "set"
 * request chosen from the test reply. processRequest picks the second step and raises the
 * DeviceDiscoveryMonitor flags. process does the transport for each step: it waits through
 * UTContext for an idle UT, registers the reply key with ResponseProcessor, sends the command,
 * polls for the reply and wraps the parsed result in a UTResponse. Each process call reads a fresh
 * timeout budget, so one request can spend up to two full budgets. UT state problems and timeouts
 * are thrown as exceptions, while reply errors come back inside the UTResponse.
 */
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
 * This is function handler for AT^IBTINQ command in tracking/TT phase
 * 
 * 
 */
public class TTDeviceDiscoveryFunctionHandler implements FunctionHandler
{

    /**
     * This method will handle request of AT^IBTINQ command
     * 
     * @param info
     *            an object recievd from the front end. This will either
     *            command to query parameters from UT , or parameters to send
     *            to UT for processing
     * @return <class>UTResponse</class> object
     * @throws UTStateErrorException
     *             if the UT is in error state
     * @throws UTStateFatalException
     *             if the UT is in fatal state
     * @throws TimeOutException
     *             if he operation gets timed out
     */
    public UTResponse processRequest(Object info)
        throws UTStateErrorException, UTStateFatalException,
        TimeOutException, ConnectionException
    {
        UTResponse utResponse = null;

        BTINQResponse btinqResponse = null;
        String duration = "";
        String inquiryMode = "";
        List inquiryModeList = null;
        BTInquiry btInquiry = null;
        // The test step always runs first and its reply decides what follows; any exception from
        // it ends the request before the monitor flags are touched.
        utResponse = this.process("test", info);

        if (utResponse.hasErrors())
        {
            // A reply-level error from the test step is passed back unchanged, and no second
            // command is sent.
            return utResponse;

        } else
        {
            // The flags are raised before the exec or set request goes out, so they stay set even
            // if that request then times out or fails.
            DeviceDiscoveryMonitor.s_bHasDiscoveryEnded = false;
            DeviceDiscoveryMonitor.s_bDiscoveryStart = true;

            // A String test reply leads straight to exec mode with the caller's original info.
            if (utResponse.getResponse() instanceof String)
            {
                utResponse = this.process("exec", info);
                return utResponse;
            } 
            else if (utResponse.getResponse() instanceof BTINQResponse)
            {
                btinqResponse = (BTINQResponse) utResponse.getResponse();
                duration = btinqResponse.getDuration();
                inquiryModeList = btinqResponse.getInquiryModeList();
                // An empty duration also falls back to exec mode; otherwise the reply's own
                // duration and inquiry mode are sent back in set mode.
                if (duration.equals(""))
                {
                    utResponse = this.process("exec", info);
                } else
                {
                    if (inquiryModeList != null)
                    {
                        // Only the first listed mode is used; with a null list, inquiryMode keeps
                        // its initial value.
                        inquiryMode = (String) inquiryModeList.get(0);
                    }
                    btInquiry = new BTInquiry(duration, inquiryMode);

                    utResponse = this.process("set", btInquiry);

                }

            }
        }
        // A test reply of any other type is returned as it is, without a second command.
        return utResponse;
    }

    private UTResponse process( String mode , Object info )
        throws UTStateErrorException, UTStateFatalException,
        TimeOutException, ConnectionException
    {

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

        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();
        // Worked example: a timeout of 5000 with a wait period of 500 allows 10 non-idle passes;
        // if the UT turns idle after two busy passes, 4000 is left for 8 empty reply polls.
        m_nTimeOut = (InterfaceManager.getInstance()).getTimeOutPeriod( "IBTINQ" );
        while( m_nTimeOut > 0 )
        {
            state = UTContext.requestToSend();
            if( !state.isIdle() )
            {
                if( state.isBusy() )
                {
                    try
                    {
                        Thread.sleep( m_nSleepPeriod );
                    }
                    catch( InterruptedException ie )
                    {
                        ie.printStackTrace();
                    }

                }
                if( state.isAsleep() )
                {
                    throw new UTStateErrorException( "MMI_9010" );
                }

                if( state.isError() )
                {
                    throw new UTStateErrorException( "MMI_9010" );
                }
                if( state.isFatal() )
                {
                    throw new UTStateFatalException( "MMI_9011" );
                }
                // Every non-idle pass costs one wait period, even in a state that skips the sleep,
                // so the loop always ends once the budget is spent.
                m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
            }
            else
            {
                // The reply key is registered only on the idle pass, right before the command is
                // sent.
                ResponseProcessor.register( "_IBTINQ" );
                cmdIBTINQ.execute( mode , info , state );
                dataSent = true;
                if ( mode.equals( "set" ) )
                {
                    // In set mode a DeviceDiscoveryTimer is created as the command goes out; the
                    // instance is not kept here.
                    new DeviceDiscoveryTimer();
                    duration = ((BTInquiry) info).getDuration();
                }
                break;
            }

        }
        if( !dataSent )
        {
            // Reached only when the budget ran out before the UT became idle, including a budget
            // that starts at zero or below.
            throw new TimeOutException( "MMI_9013" );
        }

        // Sending leaves a positive budget, so the reply is polled at least once.
        while( m_nTimeOut > 0 )
        {
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();

            if( !hasResponseCome )
            {
                try
                {
                    Thread.sleep( m_nSleepPeriod );
                }
                catch( InterruptedException ie )
                {
                    ie.printStackTrace();
                }

            }

            if( hasResponseCome )
            {
                receivedData = ResponseProcessor.getResponse();
                responseArrived = true;
                break;
            }
            m_nTimeOut = m_nTimeOut - m_nSleepPeriod;

        }

        if( !responseArrived )
        {
            // Before throwing, the UT is set back to IDLE and ResponseProcessor is told the reply
            // wait timed out.
            UTContext.notify( "IDLE" );
            ResponseProcessor.responseTimedOut( true );
            throw new TimeOutException( "MMI_9012" );
        }

        response = cmdIBTINQ.processResponse( receivedData );
        // Error replies become a UTResponse with a null response and the error code; otherwise the
        // parsed object is returned with no error.
        if( response.hasErrors() )
        {
            utResponse = new UTResponse( null , (String) response.getError() );
        }
        else
        {
            utResponse = new UTResponse( response.getResponse() , null );
        }
        return utResponse;
    }
}
