package com.weldazo.cif.service;

import com.weldazo.cif.bo.MSNNumbers;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.ut.tt.ITMSNLIST;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * This is function handler for AT^ITMSNLIST command in tracking/TT phase
 * 
 * 
 */
public class TTITMSNLISTFunctionHandler implements FunctionHandler
{
    /**
     * These timing fields are shared by all four coding queries in one request and across calls.
     * The budget is reset at the start of each coding query.
     */
    InterfaceManager interfaceManager = InterfaceManager.getInstance();
    private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
    private int m_nTimeOut = (InterfaceManager.getInstance()).getTimeOutPeriod("ITMSNLIST");

    /**
     * This method will handle request of AT^ITMSNLIST command
     * 
     * @param info
     *            an object recievd from the front end. This will either
     *            command to query parameters from UT , or parameters to send
     *            to UT for processing
     * @return <class>UTResponse</class> object holding one entry per coding
     * @throws UTStateErrorException
     *             if the UT is in error state
     * @throws UTStateFatalException
     *             if the UT is in fatal state
     * @throws TimeOutException
     *             if he operation gets timed out
     */
    public UTResponse processRequest( Object info )
        throws  UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
    {
        // Sends one ITMSNLIST query for each coding in a fixed order and returns a Vector that
        // keeps the same positions.
        List codingList = new ArrayList();
        UTResponse utResponse = null;
        UTResponse allResponses = null;
        List numberList = new Vector();
        codingList.add( "ambe" );
        codingList.add( "isdn64" );
        codingList.add( "udi" );
        codingList.add( "rdi" );

        // For example, if the "isdn64" query fails, position 1 holds "" and the other positions
        // still hold MSNNumbers.
        for( int i = 0 ; i < codingList.size() ; i++ )
        {

            String coding = (String)codingList.get( i );

            // Exceptions from process are not caught, so a timeout on any coding ends the whole
            // request with no partial list.
            utResponse = this.process( info , coding );
            if( !utResponse.hasErrors() )
            {
                MSNNumbers msnNumbers = (MSNNumbers)utResponse.getResponse();
                numberList.add( msnNumbers );

            }
            else
            {
                // The "" placeholder keeps every entry at its coding's index. The error is shown
                // to the user instead of being returned.
                numberList.add( "" );
                String errorCode = (String)utResponse.getError();
                ErrorMessageDisplayer.displayMessage( errorCode );
            }

        }

        allResponses = new UTResponse( numberList , null );

        return allResponses;
    }

    /**
     * Sends ITMSNLIST for a single interface and coding pair.
     */
    public UTResponse process( Object info , String coding )
        throws  UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
    {

        UTResponse utResponse = null;

        ITMSNLIST cmdITMSNLIST = new ITMSNLIST();
        boolean dataSent = false;
        boolean responseArrived = false;
        String receivedData = "";
        Response response = null;
        String mode = "";
        // The list holds the interface name first and then the coding.
        List tempObject = new ArrayList();
        m_nTimeOut = (InterfaceManager.getInstance()).getTimeOutPeriod("ITMSNLIST");

        while( m_nTimeOut > 0 )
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
            	// Budget is used up on every non-idle pass of this coding query.
            	m_nTimeOut = m_nTimeOut - m_nSleepPeriod;

            }
            else
            {
                // The mode is only set for a String. For other types the mode stays "".
                if( info instanceof String )
                {
                    mode = "read";
                }
                // The cast needs info to be a String or null; any other type throws
                // ClassCastException.
                String interfaceName = (String)info;
                tempObject.add( interfaceName );
                tempObject.add( coding );

                // The handler is registered before execute so the reply is captured.
                ResponseProcessor.register( "_ITMSNLIST" );
                cmdITMSNLIST.execute( mode , tempObject , state );
                dataSent = true;
                break;
            }

        }
        if( !dataSent )
        {
            throw new TimeOutException( "MMI_9012" );
        }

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

        // On timeout the context is reset to IDLE and the late reply is flagged.
        if( !responseArrived )
        {
            UTContext.notify( "IDLE" );
            ResponseProcessor.responseTimedOut( true );
            throw new TimeOutException( "MMI_9012" );
        }

        response = cmdITMSNLIST.processResponse( receivedData );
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
