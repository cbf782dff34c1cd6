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
 * A default implementation on +CGACT command.
 * <br>-Create a command object and execute it. -
 * <br> Get the response and process it. -
 * <br> Transfer the processed response to the caller.
 */
public class AddValueCGACTFunctionHandler implements FunctionHandler {

  /**
   * Milliseconds slept between polls, re-read from InterfaceManager on every request; the same
   * amount is taken off the remaining budget each pass.
   */
  private int m_nSleepPeriod = 0;
  
  /** 
  * Holds the value of the time out. 
  */
  private int m_nTimeOut = 0;

  /**
   * Execute the command as per the parameters passed to it. 
   * @param info the command parameters; null reads the current value
   * @return UTResponse the response packet.
   * @exception UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
   */
  public UTResponse processRequest(Object info)
    throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
    UTResponse utResponse = null;
    CGACT cmdCGACT = new CGACT();
    boolean dataSent = false;
    boolean responseArrived = false;
    String receivedData = "";
	Response response = null;
	String mode = "";
	
	// One time budget covers both waiting for an idle UT and waiting for the reply, so time spent
	// busy shortens the reply wait. Example: a budget of 5000 and a wait of 500 allow ten polls in
	// total.
	m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
	m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGACT"); 
	
	// A budget of zero or less skips sending entirely and ends in TimeOutException.
	while (m_nTimeOut > 0){
		   	UTState	state = UTContext.requestToSend();
		   	// Only a state that is not idle reaches these checks; busy just waits, while asleep,
		   	// error and fatal end the request at once.
		   	if(!state.isIdle()){		   		
		   		/** If the UT is busy, put this thread to sleep for certain time */
	   			if(state.isBusy()){
	   				try{
	   					// An interrupt is only printed, so the loop carries on and keeps charging
	   					// time against the budget.
	   					Thread.sleep(m_nSleepPeriod);
	   			    }catch (InterruptedException ie){
	   			    	ie.printStackTrace();
	   			    }
	   			}
	   			
	   			/** UT is asleep; it cannot be communicated with **/
	   			if(state.isAsleep()){
						throw new UTStateErrorException("MMI_9020");
	        	}
	   			
	   			/** UT is errored **/
	        	if(state.isError()){
	        		throw new UTStateErrorException("MMI_9010");
	        	}
	        	
	        	/** UT is in a fatal state. */
	        	if(state.isFatal()){
	        		throw new UTStateFatalException("MMI_9011");
	        	}
	        	
	        	// Charged even when the state was not busy and no sleep happened, so an unknown
	        	// state spins until the budget runs out.
	        	m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
	        	continue;
		   	}		   	
	   		/** Do the stuff for sending data to UT . */
	        if (info == null) {
	          mode = "read";
	        }else{
	          mode = "set";
	        }

	        // Registers the expected reply prefix before the command goes out, so that a fast
	        // reply is not missed.
	        ResponseProcessor.register("+CGACT");
		    cmdCGACT.execute(mode, info, state);
		    dataSent = true;
			break;		
	}
	
	// Reached only when the budget ran out before the UT became idle.
	if(!dataSent){
		throw new TimeOutException("MMI_9012");
	}
	
	while(m_nTimeOut > 0){
		boolean hasResponseCome = ResponseProcessor.hasResponseCome();	
		if(!hasResponseCome){
	   		try{
	   			Thread.sleep(m_nSleepPeriod);
	   		}catch (InterruptedException ie) {
	   		    ie.printStackTrace();
	   		}
	   	}
	   	// When a reply is found it is read at once, without a sleep.
	   	if (hasResponseCome) {
    	    receivedData = ResponseProcessor.getResponse();
    	    responseArrived = true;    	    
    	    break;
    	}   		         	
    	m_nTimeOut = m_nTimeOut - m_nSleepPeriod;		
	}
	
	// Resets the UT to IDLE and flags the timeout before throwing, so that the next request is not
	// blocked by this one.
	if (!responseArrived){
		/** Change UT state to IDLE as no response came */
		UTContext.notify("IDLE");
    	ResponseProcessor.responseTimedOut(true);		    	
    	throw new TimeOutException("MMI_9012");
    }
	
    response = cmdCGACT.processResponse(receivedData);
    
    // A device-level error comes back inside the UTResponse with a null payload, not as an
    // exception.
    if(response.hasErrors()){
       utResponse = new UTResponse(null,(String)response.getError());
    }else{
       utResponse = new UTResponse(response.getResponse(),null);
    }    	      
    return utResponse;
  }
}
