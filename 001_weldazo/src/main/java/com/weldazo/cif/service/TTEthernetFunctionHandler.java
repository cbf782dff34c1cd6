/*
 * Sends the INIS command to the UT and returns its parsed reply in a UTResponse. processRequest
 * picks read or set mode from whether info is null, then waits through UTContext for an idle UT.
 * It registers the reply key with ResponseProcessor, sends the command and polls for the answer.
 * Both waits spend one timeout budget, which is read from InterfaceManager for INIS on every call.
 * UT state problems and timeouts are thrown, while errors in the reply come back inside the
 * UTResponse.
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
public class TTEthernetFunctionHandler implements FunctionHandler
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
        // Worked example: a 3000 budget with a 1000 wait period allows three non-idle passes; if
        // the UT turns idle after one busy pass, 2000 is left, which gives two empty reply polls.
        m_nTimeOut = (InterfaceManager.getInstance()).getTimeOutPeriod( "INIS" );
    
        while( m_nTimeOut > 0 )
        {
            UTState state = UTContext.requestToSend();
            // Each non-idle pass costs one wait period, but only a busy UT actually sleeps; asleep
            // and error states end the call at once.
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
            	 // A null info selects read mode; any non-null object is passed to the command
            	 // unchanged in set mode.
            	 if (info == null )
                 {
                    mode = "read";
                 } else
                 {
                    mode = "set";
                 }
    
                 // Registration happens only on the idle pass, so no reply key is registered when
                 // the UT never becomes idle.
                 ResponseProcessor.register( "_INIS" );
                cmdINIS.execute( mode , info , state );
                dataSent = true;
                break;
            }
    
        }
        if( !dataSent )
        {
            // MMI_9013 marks a UT that never became idle within the budget, which is kept apart
            // from MMI_9012 for a missing reply.
            throw new TimeOutException( "MMI_9013" );
        }
    
        // The send always leaves a positive budget, so the reply is polled at least once.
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
            // The UT state is reset to IDLE and ResponseProcessor is flagged as timed out before
            // the exception is thrown.
            UTContext.notify( "IDLE" );
            ResponseProcessor.responseTimedOut( true );
            throw new TimeOutException( "MMI_9012" );
        }
    
        response = cmdINIS.processResponse( receivedData );
        // Reply-level errors are not thrown; the error code is returned with a null response.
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
