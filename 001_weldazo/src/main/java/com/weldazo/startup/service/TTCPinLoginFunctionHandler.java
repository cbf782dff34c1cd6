package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPIN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;

/**
 * Sends CPIN to log in with a PIN or to read the PIN state, waits for the reply and returns it as
 * a UTResponse; the send and receive waits share one timeout budget.
 */
public class TTCPinLoginFunctionHandler implements FunctionHandler 
{
	private InterfaceManager m_interfaceManager = InterfaceManager.getInstance();
	private int m_nTimeOut = 0;
	/**
	 * Sleep step in timeout units; a timeout of 1000 and step of 250 allow four polls across both
	 * loops together.
	 */
	private int m_nSleepPeriod = m_interfaceManager.getWaitPeriod();

	/**
	 * A List argument is treated as login data; anything else, null included, reads the PIN state.
	 * Throws TimeOutException when the budget runs out.
	 */
	public UTResponse processRequest(Object obj) throws UTStateErrorException,UTStateFatalException,TimeOutException, ConnectionException {
		UTResponse objResponse = null;
		UTState utState = null;
		CPIN cmdCPIN = null;
		boolean bDataSend = false;
		boolean bRespArrived = false;
		String strReceivedData = "";
		Response rspInfo = null;
		// Get the timeout period from InterfaceManager.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CPIN");
		/* Keep trying while there is time */
		while( m_nTimeOut > 0 ) 
		{	
			/* Ask UT for a Status. */
			utState = UTContext.requestToSend();
			/* Check the status */
			if( !utState.isIdle() ) 
			{
				// If busy wait for thread.
				if( utState.isBusy() ) {
					try {
						// Interrupts are printed and ignored, so waiting continues and the
						// interrupt flag is lost.
						Thread.sleep( m_nSleepPeriod );
					} catch (InterruptedException ie) {
						// TODO: Log ie
						ie.printStackTrace();
					}
				}

				if( utState.isAsleep() ) {
					throw new UTStateErrorException("MMI_9010");
				}

				if( utState.isError() ) {
					throw new UTStateErrorException("MMI_9010");
				}

				if( utState.isFatal() ) {
					throw new UTStateFatalException("MMI_9011");
				}
				// Non-idle states that are not busy still consume one step without sleeping.
				m_nTimeOut -= m_nSleepPeriod;
				continue; // To the start of the loop.
			} 
			else 
			{ // Status is Idle, send the command.
				// Created only once the UT is idle; it stays null when sending times out, which
				// the check below guards.
				cmdCPIN = new CPIN();
				// Both branches register the same "+CPIN" tag before sending, so the reply is
				// routed here whichever mode is used.
				if(obj instanceof List) {
				// This is Log-In request.
				// Register the command now.
				ResponseProcessor.register("+CPIN");
				// Send the request to the appropriate InterfaceManager.
				cmdCPIN.execute("set",obj, utState);
				}
				else{
				// Otherwise read the PIN status.
				ResponseProcessor.register("+CPIN");
				// Send the request to the appropriate InterfaceManager.
				cmdCPIN.execute("read",obj, utState);
				}
				// We have sent the data now.
				bDataSend = true;
				break;
			}
		} // End of while m_nTimeOut
		// Leaving the first loop without sending means the budget ran out.
		if(!bDataSend)	// Data could not be sent
		{
			// Throw TimeOutException
			throw new TimeOutException("MMI_9012");
		}
		// Lets check for the Response...
		while( m_nTimeOut > 0 ) 
		{	
			// Check if response has arrived
			boolean bResponse = ResponseProcessor.hasResponseCome();
			// Sleep if Response has not arrived.
			if( !bResponse ) {
				try {
					Thread.sleep( m_nSleepPeriod );
				} catch (InterruptedException ie) {
					// TODO: Log ie
					ie.printStackTrace();
				}
			}
			if( bResponse ) {
				// Get data via ResponseProcessor
				strReceivedData = ResponseProcessor.getResponse();
				bRespArrived = true;
				break;
			}
			// Continue to the Start of the loop
			m_nTimeOut -= m_nSleepPeriod;
		} // End of while loop
		// Check if the response arrived.
		if( !bRespArrived )	// Response did not arrive in time.
		{
			// Change state back to IDLE.
			UTContext.notify("IDLE");
			// Flags the pending reply as timed out after the state is reset to idle.
			ResponseProcessor.responseTimedOut(true);
			// Throw TimeOutException 
			throw new TimeOutException("MMI_9012");
		}
		// If response has arrived then process it.
		rspInfo = cmdCPIN.processResponse(strReceivedData);
		// At this point we have a Response object that we need to convert into
		// UTResponse, so that, we can send it to the appropriate layers.
		if( rspInfo.hasErrors() ) 
		{
			// something went wrong while parsing
			objResponse = new UTResponse(null, rspInfo.getError());
		}
		else {
			// Exactly one of data or error is set in the result.
			objResponse = new UTResponse(rspInfo.getResponse(), null);
		}
		return objResponse;
	} // End of processRequest
}
