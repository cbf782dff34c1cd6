package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.ut.tt.ITISDN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTITISDNFunctionHandler implements FunctionHandler
{

    /**
     * These fields are read once when the handler is built. Each call copies m_nTimeOut into a
     * local budget and lowers only that copy, so every call starts with the full budget.
     */
    InterfaceManager interfaceManager = InterfaceManager.getInstance();
    private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
    private int m_nTimeOut = (InterfaceManager.getInstance()).getTimeOutPeriod("ITISDN");

    /**
     * This method will handle request of AT^ITISDN command
     * 
     * @param info
     *            object
     * @return UTResponse holding the ITISDN response or an error code
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     */
    public UTResponse processRequest( Object info )
        throws  UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
    {

        UTResponse utResponse = null;

        ITISDN cmdITISDN = new ITISDN();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        String mode = "";
        int nTimeOut = m_nTimeOut;

        // Once the budget is used up, this loop ends and the call throws.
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
            	// Budget is used up on every non-idle pass.
            	nTimeOut = nTimeOut - m_nSleepPeriod;

            }
            else
            {
                // A null info means "read" and a String means "set". Any other type leaves the
                // mode as "" when it is passed to execute.
                if (info == null)
                {
                    mode = "read";
                } else if (info instanceof String)
                {
                    mode = "set";
                }

                // The handler is registered before execute so a fast reply is captured.
                ResponseProcessor.register( "_ITISDN" );
                cmdITISDN.execute( mode , info , state );
                dataSent = true;
                break;
            }

        }

        if( !dataSent )
        {
            // MMI_9012 is used here even though nothing was sent, while the INIS handlers use
            // MMI_9013 for this case.
            throw new TimeOutException( "MMI_9012" );

        }

        // The reply wait uses the budget that is left for this call.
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
              // On timeout the context is reset to IDLE and the late reply is flagged.
              UTContext.notify( "IDLE" );
			ResponseProcessor.responseTimedOut( true );
              throw new TimeOutException( "MMI_9012" );
		}

        response = cmdITISDN.processResponse( receivedData );
        if( response.hasErrors() )
        {
            utResponse = new UTResponse( null , (String)response.getError() );
        }
        else
        {
            utResponse = new UTResponse( response.getResponse() , null );
        }
        return utResponse;
    }
}
