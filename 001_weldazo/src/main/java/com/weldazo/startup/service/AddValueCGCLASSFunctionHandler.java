/*
 * Reads or sets the UT's GPRS class through the CGCLASS command and returns the outcome as a
 * UTResponse. It waits for UTContext to report the UT idle, registers "+CGCLASS" with
 * ResponseProcessor, and executes the command in "read" or "set" mode. It then polls for the reply
 * and parses it. A single budget in m_nTimeOut, taken from the CGCLASS time out, bounds both
 * waits. The sleep between polls comes from Timer rather than InterfaceManager.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGCLASS;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

public class AddValueCGCLASSFunctionHandler implements FunctionHandler {
    
    private int        m_nTimeOut = 0;
    /**
     * Fixed when the handler is built. Each failed poll subtracts it from m_nTimeOut.
     */
    private int         m_nSleepPeriod = Timer.getSleepPeriod();
    
    /**
     * @see com.weldazo.commonlib.FunctionHandler#processRequest(Object)
	 *   Reads the GPRS class when info is null, otherwise sets it, once the UT
	 *   is idle, and waits for the response until the time out runs out.
     */
    public UTResponse processRequest(Object info) 
    throws UTStateErrorException, UTStateFatalException, 
    TimeOutException, ConnectionException{
    
    	UTResponse utResponse = null;
    	
    CGCLASS cmdCGCLASS = new CGCLASS();
    	boolean dataSent = false;
	    boolean responseArrived = false;
	    String receivedData = "";
	    Response response = null;
	    String mode = "";
    
	this.m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGCLASS");
    while(m_nTimeOut > 0){
    UTState state = UTContext.requestToSend();
	    if(!state.isIdle()){
	        if(state.isBusy()){
	            try{
	                Thread.sleep(m_nSleepPeriod);
	            }
	            catch(java.lang.InterruptedException ie){
	                ie.printStackTrace();
	            }
	        }
	        
	        // Here an asleep UT raises "MMI_9020", while an error state raises "MMI_9010" and a
	        // fatal state raises "MMI_9011"; none of these is retried.
	        if(state.isAsleep())
	        	{throw new UTStateErrorException("MMI_9020");}
	        if(state.isError())
	            {throw new UTStateErrorException("MMI_9010");}
	        if(state.isFatal())
	            {throw new UTStateFatalException("MMI_9011");}
	        m_nTimeOut -= m_nSleepPeriod;
	        continue;
	    }
    
    // Unlike the other modes, both cases are covered: null info reads the class and any other info
    // is passed on as the value to set.
    if(info == null)
    	mode = "read";
    else
    	mode = "set";
    
    ResponseProcessor.register("+CGCLASS");
    cmdCGCLASS.execute(mode, info, state);
    dataSent = true;
    break;
    }
   
    // The flag stays false only when the budget ran out before the UT became idle. For example,
    // with a time out of 1000 and a sleep period of 250, four busy polls exhaust it.
    if(!(dataSent))
        {throw new TimeOutException("MMI_9012");}
    
    
    //receives the response corresponding to a particular state.
    while(m_nTimeOut > 0){
        boolean hasResponseCome = ResponseProcessor.hasResponseCome();
        if (!(hasResponseCome)){
        try{
            Thread.sleep(m_nSleepPeriod);
        }
        catch(java.lang.InterruptedException ie){
            ie.printStackTrace();
        }
        }
        
        if(hasResponseCome){
            receivedData = ResponseProcessor.getResponse();
            responseArrived = true;           
            break;
        }
        m_nTimeOut -= m_nSleepPeriod;
    }
    
    if(!(responseArrived)){
        UTContext.notify("IDLE");
        ResponseProcessor.responseTimedOut(true);
        throw new TimeOutException("MMI_9012");
    }
    
    response = cmdCGCLASS.processResponse(receivedData);
    
    if(response.hasErrors())
        utResponse = new UTResponse(null,(String)response.getError());
    else
        utResponse = new UTResponse(response.getResponse(), null);
    
    return utResponse;
    }

    
}
