package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGACT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * This class implements FunctionHandler interface. 
 * This is a TTModem specific class to handle CGACT command for reading or setting
 * PDP context activation state
 */
public class TTCGACTFunctionHandler implements FunctionHandler {
	
	/**
	 * Remaining wait budget in the same unit as the wait period. It is shared by the send loop and
	 * the response loop, so time spent waiting for idle shortens the response wait.
	 */
	private int m_nTimeOut;
	
	/**
	 * Pause between polls, taken from InterfaceManager on each request.
	 */
	private int m_nSleepPeriod;
	
	/**
	 * Constuctor
	 *
	 */
	public TTCGACTFunctionHandler(){
		// Both are reloaded at the start of each request. These zeros only hold before the first
		// call.
		m_nTimeOut     = 0;
		m_nSleepPeriod = 0;
		
	}

	/**
	 * This method checks the requirment of sending command, checks the action
	 * to be taken based on the required response, interacts with ResponseProcessor
	 * for being notified on the response from UT and on getting the response and coverts
	 * to expected format. This method also handles the timeout scenario.
	 * 
	 * @param info Reference to object, which contains required details to be passed
	 * to the method
	 * @return UTResponse Reference to UTResponse object, which encapsulates response
	 * from UT
	 * @throws UTStateErrorException  This is thrown, in the event of UT state being asleep or in error
	 * @throws UTStateFatalException  This is thrown, in the event of UT state being fatal
	 * @throws TimeOutException       This is thrown, if the response is not received from UT within timeout period
	 * @throws ConnectionException    This is thrown, if the connection is not available to UT
	 */
	public UTResponse processRequest(Object info)
		throws UTStateErrorException,UTStateFatalException,TimeOutException,ConnectionException{		
		
		UTResponse utResponse = null;
	    CGACT      cmdCGACT      = new CGACT();
		boolean    dataSent      = false;
		boolean    responseArrived = false;
		String     receivedData  = "";
		Response   response      = null;
		String     mode          = "";
		
		// get sleep period for wait period and timeout period
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut  = InterfaceManager.getInstance().getTimeOutPeriod("CGACT");
		
		
		// A timeout period of 0 or less skips the loop entirely and throws MMI_9012 without
		// sending anything.
		while(m_nTimeOut > 0){
			// get current UT state
			UTState state = UTContext.requestToSend();
			if(! state.isIdle()){
				
				 // Only the busy state sleeps. Other non-idle states that are not asleep, error or
				 // fatal still use up the budget, but with no pause between polls.
				 if(state.isBusy()){
					try {
						 Thread.sleep(m_nSleepPeriod);
					  } catch (InterruptedException e) {
					  }
				 }
				
				// Process the states, other than busy state
				
				// is the current state - Asleep?
				if(state.isAsleep())
					throw new UTStateErrorException("MMI_9020");
				
				// is the current state - Error State?
				if(state.isError())
					throw new UTStateErrorException("MMI_9010");
				
				// check the current state - FATAL?
				if(state.isFatal())
					throw new UTStateFatalException("MMI_9011");
				
				// if the UT state is not idle, then retry operation of getting state
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}else{
				// A null info reads the activation states. Anything else is passed to CGACT as a
				// set request.
				if(info == null)
					mode = "read";
				else
					mode = "set";
				// UTState type object is idle, now send data
				ResponseProcessor.register("+CGACT");				
				
				cmdCGACT.execute(mode,info,state);
				
				dataSent = true;
				break;
			} 			
		}
		
		if(! dataSent){
			throw new TimeOutException("MMI_9012");
		}
		
		boolean hasResponseCome = false;
		// Get response from UT
		while(m_nTimeOut> 0 ){
			
			hasResponseCome = ResponseProcessor.hasResponseCome();
			
			// If the response arrives during the sleep, it is picked up on the next pass, as long
			// as the budget has not run out.
			if(! hasResponseCome){
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
			
			if(hasResponseCome){
				receivedData = ResponseProcessor.getResponse();  
				responseArrived = true;
				break;
			}
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}
		
		// On timeout the UT is put back to IDLE and the registration is cancelled, so later
		// commands are not blocked.
		if(!responseArrived){
			// time out situation occurred, then set state to idle
			UTContext.notify("IDLE");
			// Cancel the registration information with ResponseProcessor
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		
		response = cmdCGACT.processResponse(receivedData);

		// Command errors come back inside the UTResponse and are not thrown. The caller must check
		// hasErrors.
		if(response.hasErrors()){
			utResponse = new UTResponse(null,(String)response.getError());
		}else{
			utResponse = new UTResponse(response.getResponse(),null);
		}
	
		return utResponse;
		
	}


}
