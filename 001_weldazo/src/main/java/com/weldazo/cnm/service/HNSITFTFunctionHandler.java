/*
 * Sends one ITFT command through the device interface and waits for its reply, with both waits
 * drawing on one countdown taken from the per-command timeout. The send phase polls UTContext and
 * proceeds only once it reports idle. Busy means sleep and retry, while asleep, error and fatal
 * states each throw their own exception. Once sent, in read mode for null info and set mode
 * otherwise, the handler polls ResponseProcessor for the reply registered under "+ITFT". If the
 * budget runs out, the interface is notified IDLE and the timeout is flagged before throwing;
 * otherwise ITFT parses the text into a UTResponse.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.ITFT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Handles request for ITFT command.
 */
public class HNSITFTFunctionHandler implements FunctionHandler {
	
	/**
	 * Shared by the send and reply loops; each pass through either loop subtracts one wait period.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;

	/* (non-Javadoc)
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
	 */
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		UTResponse utResponse = null;
		ITFT cmdITFT = new ITFT();
		
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// Example: a timeout of 500 with a wait of 100 gives at most five passes before
		// TimeOutException.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("ITFT");

		while(m_nTimeOut > 0)
		{
			UTState state = UTContext.requestToSend();
			if(state.isIdle())
			{ 
				/*Sets the mode*/
				if(info == null)
					mode = "read";
				else
					mode = "set";
			
				/*Register for getting the response*/
				ResponseProcessor.register("+ITFT");	
						
				// The state object from the idle check is handed to the command, so execution uses
				// the state seen at that moment.
				cmdITFT.execute(mode, info, state);
				dataSent = true;
				break;
			}
		
			// A busy state sleeps one wait period; the loop then checks the other states and
			// counts down.
			if(state.isBusy())
				try { Thread.sleep(m_nSleepPeriod); } catch(InterruptedException ie) { ie.printStackTrace(); }
			
			if(state.isAsleep())
				throw new UTStateErrorException("MMI_9020");
			if(state.isError())
				throw new UTStateErrorException("MMI_9010");
			if(state.isFatal())
				throw new UTStateFatalException("MMI_9011");
			
			m_nTimeOut -= m_nSleepPeriod;
		}
		/*If the command was not sent raise timeout exception*/
		if(!dataSent) throw new TimeOutException("MMI_9012"); 
		
		/*For the processed command, check the response.*/
		while(m_nTimeOut > 0) 
		{
			// The check comes before any sleep, so a reply already present ends the loop without
			// waiting.
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if (!hasResponseCome) {
				try { 
					Thread.sleep(m_nSleepPeriod); 
				} 
				catch(InterruptedException ie) { 
					ie.printStackTrace(); 
				}
			}
			if (hasResponseCome) {
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
				}
			m_nTimeOut -= m_nSleepPeriod;		
		}
		/*No Response, then raise timeout exception*/
		if(!responseArrived) {
			// Before the timeout is raised, the interface is put back to IDLE and
			// ResponseProcessor is flagged, so a later request is not left blocked behind this
			// one.
			UTContext.notify("IDLE");  
			ResponseProcessor.responseTimedOut(true); 
			throw new TimeOutException("MMI_9012"); 
		}
		
		/*Process and set Response Attributes*/
		response = cmdITFT.processResponse(receivedData);
		// The error is cast to String for UTResponse; on success the error slot is null.
		if(response.hasErrors()) 
			utResponse = new UTResponse(null, (String)response.getError());
		else
			utResponse = new UTResponse(response.getResponse(), null);
	
		return utResponse;
	}
}
