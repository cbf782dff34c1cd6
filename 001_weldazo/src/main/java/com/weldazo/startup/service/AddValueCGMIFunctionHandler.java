/*
 * Sends the CGMI command to the UT and returns its parsed reply as a UTResponse. processRequest
 * waits until UTContext reports the UT idle, registers "+CGMI" with ResponseProcessor, and
 * executes the command. It then polls for the reply until the shared budget in m_nTimeOut, set
 * from the CGMI time out, is used up. Waiting for an idle UT and waiting for the reply draw on
 * that one budget.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGMI;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class AddValueCGMIFunctionHandler implements FunctionHandler {
	InterfaceManager interfaceManager = InterfaceManager.getInstance();

    private int        m_nTimeOut = 0;
    private int         m_nSleepPeriod = interfaceManager.getWaitPeriod();
    
    /**
     *   Sends the CGMI command once the UT is idle and waits for its response
     *   until the configured time out runs out.
     */
    public UTResponse processRequest(Object info) 
    throws UTStateErrorException, UTStateFatalException, 
    TimeOutException, ConnectionException{
    
    UTResponse utResponse = null;
    	
    CGMI cmdCGMI = new CGMI();
    boolean dataSent = false;
    boolean responseArrived = false;
    String receivedData = "";
    Response response = null;
    String mode = "";
    
    // With a time out of 2000 and a wait period of 400, five busy polls end the send loop with
    // nothing sent. If the UT is idle at once, the whole 2000 is left for the reply.
    this.m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGMI");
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
            if(state.isAsleep())
        {throw new UTStateErrorException("MMI_9010");}
        if(state.isError())
        	{throw new UTStateErrorException("MMI_9010");}
        if(state.isFatal())
        	{throw new UTStateFatalException("MMI_9011");}
        m_nTimeOut -= m_nSleepPeriod;
        continue;
    }
    
    // Only a null info selects "exec"; otherwise the mode stays empty.
    if(info == null)
    	mode = "exec";
    
    ResponseProcessor.register("+CGMI");
    cmdCGMI.execute(mode, info, state);
    dataSent = true;
    break;
    }
   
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
    
    // When no reply came in time, the UT is reported IDLE and ResponseProcessor is flagged as
    // timed out before TimeOutException is thrown.
    if(!(responseArrived)){
        UTContext.notify("IDLE");
        ResponseProcessor.responseTimedOut(true);
        throw new TimeOutException("MMI_9012");
    }
    
    response = cmdCGMI.processResponse(receivedData);
    
    // The UTResponse carries either the error string or the parsed response, never both.
    if(response.hasErrors())
    	utResponse = new UTResponse(null,(String)response.getError());
    else
   	utResponse = new UTResponse(response.getResponse(), null);
    
    return utResponse;
    }

    
    
}
