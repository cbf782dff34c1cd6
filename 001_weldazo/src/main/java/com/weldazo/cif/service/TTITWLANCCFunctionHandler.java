package com.weldazo.cif.service;

import com.weldazo.cif.bo.WIFISettings;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.ut.tt.ITWLANCC;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTITWLANCCFunctionHandler implements FunctionHandler{
	/**
	 * These fields are read when the handler is built. m_nTimeOut is the budget each call
	 * starts from; a call counts down its own copy of it.
	 */
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
    private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
    private int m_nTimeOut = (InterfaceManager.getInstance()).getTimeOutPeriod("ITWLANCC");
	/**
	 * This method will handle request for ITWLANCC
	 * 
	 * @param info
	 * @return UTResponse holding the ITWLANCC response or an error code
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 */
	public UTResponse processRequest( Object info )
		throws  UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{

		UTResponse utResponse = null;

		ITWLANCC cmdITWLANCC = new ITWLANCC();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		int nTimeOut = m_nTimeOut;

		// Once the budget is used up, the call throws MMI_9012 without sending anything.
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
				// A null info means "read", WIFISettings means "set", and a String means "test".
				// Any other type is sent with the mode "".
				if( info == null )
				{
					mode = "read";
				}

				else if( info instanceof WIFISettings )
				{
					mode = "set";
				}
				else if( info instanceof String)
				{
					mode = "test";
				}

				// The handler is registered before execute so a fast reply is not missed.
				ResponseProcessor.register( "_ITWLANCC" );
				cmdITWLANCC.execute( mode , info , state );
				dataSent = true;
				break;
			}

		}

		if( !dataSent )
		{
			throw new TimeOutException( "MMI_9012" );

		}

		// The reply wait uses whatever budget the idle wait left.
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
              // On timeout the context is reset to IDLE and the response processor is told about
              // the timeout.
              UTContext.notify( "IDLE" );
			ResponseProcessor.responseTimedOut( true );
              throw new TimeOutException( "MMI_9012" );
		}

		response = cmdITWLANCC.processResponse( receivedData );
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
