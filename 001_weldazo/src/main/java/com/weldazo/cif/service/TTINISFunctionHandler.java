/*
 * Issues the INIS command to the UT in read or set mode and hands back the parsed reply.
 * processRequest first polls UTContext until the UT is idle, failing fast on asleep, error or
 * fatal states. Then it registers the reply key with ResponseProcessor, sends the command and
 * polls for the reply. A single INIS timeout budget, fetched from InterfaceManager on each call,
 * is shared by both waits and drops by one wait period per pass. Transport failures are thrown,
 * while command errors are wrapped in the returned UTResponse.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.INIS;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * This is implementation of com.weldazo.commonlib.FunctionHandler interface in
 * the case of operations associated with Ethernet
 * 
*/
public class TTINISFunctionHandler implements FunctionHandler
{

    /**
     * Method defined in interface for processing the request. For ethernet, there
     * is one command , so the processRequest will call that command
     * 
     * @param info
     * 
     * @return objcet UTResponse
     * @throws UTStateErrorException
     *             , UTStateFatalException,UTStateErrorException
     */

    public UTResponse processRequest( Object info )
        throws  UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
    {

        int m_nTimeOut=0;
        int m_nSleepPeriod = 0;
        UTResponse utResponse = null;
        
        INIS cmdINIS = new INIS();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        String mode = "";
    
      
        InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();
        // Worked example: a 2000 budget with a 400 wait period allows five non-idle passes; if the
        // UT is idle at once, the reply gets all five polls, at 2000, 1600, 1200, 800 and 400.
        m_nTimeOut = (InterfaceManager.getInstance()).getTimeOutPeriod( "INIS" );
    
        while( m_nTimeOut > 0 )
        {
            UTState state = UTContext.requestToSend();
            // Any state other than idle spends part of the budget; only the busy state pauses
            // before the next try.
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
                m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
            }
            else
            {            	
            	 // Read mode is used for a null info; any other object switches the command to set
            	 // mode and is forwarded as it is.
            	 if (info == null )
                 {
                    mode = "read";
                 } else
                 {
                    mode = "set";
                 }
    
                 // The reply key is registered only once the UT is idle, immediately before the
                 // command is executed.
                 ResponseProcessor.register( "_INIS" );
                cmdINIS.execute( mode , info , state );
                dataSent = true;
                break;
            }
    
        }
        if( !dataSent )
        {
            // This code is used only when the UT never reached idle; a missing reply is reported
            // with MMI_9012 instead.
            throw new TimeOutException( "MMI_9013" );
        }
    
        // At least one reply poll always happens, because the send breaks out while the budget is
        // still above zero.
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
            // A reply timeout returns the UT to IDLE and marks the ResponseProcessor wait as timed
            // out before MMI_9012 is raised.
            UTContext.notify( "IDLE" );
            ResponseProcessor.responseTimedOut( true );
            throw new TimeOutException( "MMI_9012" );
        }
    
        response = cmdINIS.processResponse( receivedData );
        // An error reply gives a UTResponse with a null response and the error code, instead of an
        // exception.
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
