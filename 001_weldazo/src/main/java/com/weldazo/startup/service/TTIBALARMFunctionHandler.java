package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IBALARM;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Sends IBALARM once the UT is idle, polls for the reply and converts it into a UTResponse within
 * one timeout budget.
 */
public class TTIBALARMFunctionHandler implements FunctionHandler 
{
	InterfaceManager m_interfaceManager = InterfaceManager.getInstance();
	private int m_nTimeOut = 0;
	/**
	 * Sleep step in timeout units; timeout 900 and step 300 give at most three polls over both
	 * loops.
	 */
	private int m_nSleepPeriod = m_interfaceManager.getWaitPeriod();
	/**
	 * Throws TimeOutException when the budget runs out and UTState exceptions on asleep, error or
	 * fatal states.
	 */
	public UTResponse processRequest(Object obj) throws UTStateErrorException,UTStateFatalException,TimeOutException, ConnectionException {
		UTResponse objResponse = null;
		UTState utState = null;
		IBALARM cmdIBALARM = new IBALARM();
		boolean bDataSend = false;
		boolean bRespArrived = false;
		String strReceivedData = "";
		Response rspInfo = null;
		String strMode = "";
		
		// Get the timeout period from InterfaceManager.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IBALARM");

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
						// An interrupt is printed and ignored, so polling continues.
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
				// Non-idle states other than busy use up a step without sleeping.
				m_nTimeOut -= m_nSleepPeriod;
				continue; // To the start of the loop.
			} else { // Status is Idle, send the command.
				// A null argument selects exec mode; a non-null one leaves the mode empty.
				if(obj==null){
					strMode="exec";
				}	
				// Register the command now.
				ResponseProcessor.register("_IBALARM");
				// Send the request to the appropriate InterfaceManager.
				cmdIBALARM.execute(strMode,obj, utState);
				// We have sent the data now.
				bDataSend = true;
				// The leftover budget is reused while waiting for the reply.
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
			// Marks the reply as timed out so a late answer is not paired with a later command.
			ResponseProcessor.responseTimedOut(true);
			// Throw TimeOutException 
			throw new TimeOutException("MMI_9012");
		}
		// If response has arrived then process it.
		rspInfo = cmdIBALARM.processResponse(strReceivedData);
		
		// At this point we have a Response object that we need to convert into
		// UTResponse, so that, we can send it to the appropriate layers.
		if( rspInfo.hasErrors() ) 
		{
			// something went wrong while parsing
			objResponse = new UTResponse(null, (String)rspInfo.getError());
		} 
		else
		{
			// On success only the data is set; on a parse error only the error.
			objResponse = new UTResponse(rspInfo.getResponse(), null);
		}
		
		return objResponse;
	} // End of processRequest
}
