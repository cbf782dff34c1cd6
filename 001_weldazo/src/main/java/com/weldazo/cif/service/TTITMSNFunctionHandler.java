/*
 * Sends the ITMSN command to the UT, using read mode for a String and set mode for a List, and
 * returns the parsed reply inside a UTResponse. The wait period and timeout are fixed when the
 * handler is created. processRequest copies the timeout into a local budget, and both the wait for
 * an idle UT and the wait for the reply spend it, one wait period per pass. A busy UT is polled
 * again, an asleep or error UT throws MMI_9010 and a fatal one throws MMI_9011. When the reply
 * never arrives, the UT is restored to IDLE before MMI_9012 is thrown.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.ut.tt.ITMSN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;

public class TTITMSNFunctionHandler implements FunctionHandler
{

    /**
     * These fields are read when the handler is built. Each call works on its own copy of
     * m_nTimeOut, so every call on one instance gets the full budget.
     */
    InterfaceManager interfaceManager = InterfaceManager.getInstance();
    private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
    /**
     * Because both values are stored at construction, a later change in the configured ITMSN
     * timeout or wait period only reaches instances created afterwards.
     */
    private int m_nTimeOut = (InterfaceManager.getInstance()).getTimeOutPeriod("ITMSN");

    /**
     * This method will handle request of AT^ITMSN command
     * 
     * @param info
     *            object
     * @return UTResponse holding the ITMSN response or an error code
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     */
    public UTResponse processRequest( Object info )
        throws  UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
    {

        UTResponse utResponse = null;

        ITMSN cmdITMSN = new ITMSN();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        String mode = "";
        // Worked example: m_nTimeOut 4000 with m_nSleepPeriod 1000 gives four non-idle passes; an
        // idle UT on the third pass leaves 2000, which is two empty polls before the reply
        // timeout.
        int nTimeOut = m_nTimeOut;

        // Once the budget is used up, sending is skipped and MMI_9012 is thrown.
        while( nTimeOut > 0 )
        {
            UTState state = UTContext.requestToSend();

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
            	nTimeOut = nTimeOut - m_nSleepPeriod;

            }
            else
            {
                // Any other type, null included, leaves mode at its initial value and is still
                // sent.
                if (info instanceof String)
                {
                    mode = "read";
                } else if (info instanceof List)
                {
                    mode = "set";
                }

                // The reply key is registered only on the idle pass, right before the command is
                // executed.
                ResponseProcessor.register( "_ITMSN" );
                cmdITMSN.execute( mode , info , state );
                dataSent = true;
                break;
            }

        }

        if( !dataSent )
        {
            // On this path nothing was sent or registered, so unlike a reply timeout, UTContext
            // and ResponseProcessor are not touched.
            throw new TimeOutException( "MMI_9012" );

        }

        // The reply wait only has the budget left from this call.
        while( nTimeOut > 0 )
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
            nTimeOut = nTimeOut - m_nSleepPeriod;

        }
		if( !responseArrived )
		{
              // The UT is put back to IDLE and ResponseProcessor is flagged as timed out before
              // the exception leaves.
              UTContext.notify( "IDLE" );
			ResponseProcessor.responseTimedOut( true );
              throw new TimeOutException( "MMI_9012" );
		}

        response = cmdITMSN.processResponse( receivedData );
        if( response.hasErrors() )
        {
            // An error reply returns its code with a null response instead of throwing.
            utResponse = new UTResponse( null , (String)response.getError() );
        }
        else
        {
            utResponse = new UTResponse( response.getResponse() , null );
        }
        return utResponse;
    }
}
