package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPAS;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Sends one CPAS command once the UT reports idle, waits for its reply and wraps the parsed result
 * in a UTResponse; both waits share one timeout budget.
 */
public class TTCPASFunctionHandler implements FunctionHandler 
{
	InterfaceManager m_interfaceManager = InterfaceManager.getInstance();
	private int m_nTimeOut = 0;
	/**
	 * Sleep step in the same units as the timeout; each poll subtracts it, so a timeout of 1000
	 * with a step of 200 allows at most five polls in total.
	 */
	private int m_nSleepPeriod = m_interfaceManager.getWaitPeriod();
	/**
	 * Throws TimeOutException if the UT never turns idle or no reply arrives within the budget,
	 * and UTState exceptions on asleep, error or fatal states.
	 */
	public UTResponse processRequest(Object obj) throws UTStateErrorException,UTStateFatalException,TimeOutException, ConnectionException {
		UTResponse objResponse = null;
		UTState utState = null;
		CPAS cmdCPAS = new CPAS();
		boolean bDataSend = false;
		boolean bRespArrived = false;
		String strReceivedData = "";
		Response rspInfo = null;
		String strMode = "";
		
		// Get the timeout period from InterfaceManager.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CPAS");

		// Keep trying while there is time 
		while( m_nTimeOut > 0 ) 
		{	
			// Ask UT for a Status.
			utState = UTContext.requestToSend();

			// Check the status
			if( !utState.isIdle() ) 
			{
				// If busy wait for thread.
				if( utState.isBusy() ) {
					try {
						// An interrupt is printed and swallowed, so the loop keeps polling and the
						// interrupt flag stays cleared.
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
				// Any other non-idle state also costs one sleep step, though only a busy state
				// actually sleeps, so the loop can spin without waiting.
				m_nTimeOut -= m_nSleepPeriod;
				continue; // To the start of the loop.
			} else { // Status is Idle, send the command.
				// A null argument selects exec mode; any other argument leaves the mode empty.
				if(obj==null){
					strMode="exec";
				}	
				// Register the command now.
				ResponseProcessor.register("+CPAS");
				// Send the request to the appropriate InterfaceManager.
				cmdCPAS.execute(strMode,obj, utState);
				// We have sent the data now.
				bDataSend = true;
				// The budget left after sending carries over to the response wait.
				break;
			}
			
		} // End of while m_nTimeOut

		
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
			// Marks the reply as timed out so a late answer is not taken for a later command.
			ResponseProcessor.responseTimedOut(true);
			// Throw TimeOutException 
			throw new TimeOutException("MMI_9012");
		}
		// If response has arrived then process it.
		rspInfo = cmdCPAS.processResponse(strReceivedData);
		
		// At this point we have a Response object that we need to convert into
		// UTResponse, so that, we can send it to the appropriate layers.
		if( rspInfo.hasErrors() ) 
		{
			// something went wrong while parsing
			objResponse = new UTResponse(null, (String)rspInfo.getError());
		} 
		else
		{
			// On success the error slot stays null; on failure the data slot does, so callers can
			// tell the two cases apart by which is set.
			objResponse = new UTResponse(rspInfo.getResponse(), null);
		}
		
		return objResponse;
	} // End of processRequest
}
