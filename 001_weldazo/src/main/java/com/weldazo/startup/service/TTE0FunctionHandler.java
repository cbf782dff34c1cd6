package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.E;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Sends the E command in set mode once the UT is idle and returns its parsed reply; both waits
 * share one timeout budget.
 */
public class TTE0FunctionHandler implements FunctionHandler 
{
	InterfaceManager m_interfaceManager = InterfaceManager.getInstance();
	private int m_nTimeOut = 0;
	/**
	 * Sleep step in timeout units; timeout 500 and step 100 give at most five polls in all.
	 */
	private int m_nSleepPeriod = m_interfaceManager.getWaitPeriod();
	/**
	 * Throws TimeOutException on an exhausted budget and UTState exceptions on asleep, error or
	 * fatal states.
	 */
	public UTResponse processRequest(Object obj) throws UTStateErrorException,UTStateFatalException,TimeOutException, ConnectionException {
		UTResponse objResponse = null;
		UTState utState = null;
		E cmdE= new E();
		boolean bDataSend = false;
		boolean bRespArrived = false;
		String strReceivedData = "";
		Response rspInfo = null;
		String strMode = "";
		
		// Get the timeout period from InterfaceManager.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("E");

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
						// An interrupt is printed and ignored, so the loop keeps going.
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
				// Non-busy, non-idle states subtract a step without sleeping.
				m_nTimeOut -= m_nSleepPeriod;
				continue; // To the start of the loop.
			} else { // Status is Idle, send the command.
				// Both branches choose set mode, so the argument never changes the mode.
				if(obj==null){
					strMode="set";
				}
				else{
					strMode="set";
				}	
				// Register the command now.
				ResponseProcessor.register("+E");
				// Send the request to the appropriate InterfaceManager.
				cmdE.execute(strMode,obj, utState);
				// We have sent the data now.
				bDataSend = true;
				// Whatever budget remains carries into the response wait.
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
			// Marks the reply as timed out after resetting the state to idle.
			ResponseProcessor.responseTimedOut(true);
			// Throw TimeOutException 
			throw new TimeOutException("MMI_9012");
		}
		// If response has arrived then process it.
		rspInfo = cmdE.processResponse(strReceivedData);
		
		// At this point we have a Response object that we need to convert into
		// UTResponse, so that, we can send it to the appropriate layers.
		if( rspInfo.hasErrors() ) 
		{
			// something went wrong while parsing
			objResponse = new UTResponse(null, (String)rspInfo.getError());
		} 
		else
		{
			// Exactly one of data or error is filled in.
			objResponse = new UTResponse(rspInfo.getResponse(), null);
		}
		
		return objResponse;
	} // End of processRequest
}
