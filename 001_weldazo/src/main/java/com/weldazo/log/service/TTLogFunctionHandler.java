/*
 * Sends an ILOGV1 command to the terminal and waits for its reply, turning the result into a
 * UTResponse. processRequest first polls UTContext.requestToSend until the terminal is idle, then
 * chooses a mode from the request type, registers with ResponseProcessor and executes the command,
 * and then polls ResponseProcessor for the reply. Both loops spend one timeout budget taken from
 * InterfaceManager, one wait period per pass. An interrupted sleep returns MMI_9999, an asleep,
 * error or fatal state throws at once, and an exhausted budget throws TimeOutException.
 */
package com.weldazo.log.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.ILOGV1;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.bo.LogRequest;

public class TTLogFunctionHandler implements FunctionHandler  {

    private InterfaceManager m_interfaceManager;
 
    /**
     * Wait budget spent by both loops, so a long wait for idle leaves less time for the reply.
     */
    private int m_nTimeOut;
    /**
     * Milliseconds slept between polls, since it is passed to Thread.sleep.
     */
    private int m_nSleepPeriod;
    
    public TTLogFunctionHandler (){
        m_interfaceManager = InterfaceManager.getInstance ();
        m_nTimeOut = 0;
        m_nSleepPeriod = 0;
    }
    
    /**
     * Processes the incoming request and returns back a response object of UTResponse
     * type.
     * @param info Object
     * @return UTResponse
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     * @throws ConnectionException
     */
    public UTResponse processRequest (Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException,ConnectionException{
    	 
        UTResponse utResponse = null;        
        UTState utState = null;
        ILOGV1 cmdILOG = null;
     
        boolean bDataSend = false;
        boolean bRespArrived = false;       
        String strReceivedData = "";

        Response response = null;
        String strMode = "";
        
        // info must be a LogRequest or this cast throws; the same object is later passed to
        // execute.
        LogRequest logRequest =(LogRequest)info;

        m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod ("ILOG");

        // A budget that starts at zero or below skips both loops and ends in TimeOutException.
        while (m_nTimeOut > 0){
            
            utState = UTContext.requestToSend ();
            
            if (utState.isIdle()){
                cmdILOG =  new ILOGV1();
                String strRegister = null;
                // Mapping differs from the ILOG handler: "Get All Log Files" becomes test, "Get
                // Log File" becomes read, and anything else becomes set.
                if (logRequest.getRequestType().equals("Get All Log Files")) {
                	strMode = "test";            	
                } else if (logRequest.getRequestType().equals("Get Log File")) {
                	strMode = "read";
                } else {
                	strMode = "set";
                }
                // Registration precedes execute, so the polling below waits on this _ILOG reply.
                ResponseProcessor.register("_ILOG");
                cmdILOG.execute("" + strMode ,info ,utState);
                bDataSend = true;
                break;
            }
            else{
                // When busy, sleep once and try again; the state checks below still apply to this
                // same state.
                if (utState.isBusy()){
                    try{
                        Thread.sleep (m_nSleepPeriod);
                       
                    }
                    catch (InterruptedException ie){
                        return new UTResponse(null ,"MMI_9999");
                    }
                }
                
                if (utState.isAsleep()){
                    throw new UTStateErrorException ("MMI_9010");
                }                
                if (utState.isError()){
                    throw new UTStateErrorException ("MMI_9010");
                }
                if(utState.isFatal()){
                    throw new UTStateFatalException("MMI_9011");
                }                
                // Each non-idle pass costs one wait period, e.g. 2000 with a 400 wait gives five
                // passes.
                m_nTimeOut -= m_nSleepPeriod;
            }
        }
        
        if (!bDataSend){
            throw new TimeOutException ("MMI_9012");
        }
        
        while (m_nTimeOut > 0){
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();
            // No sleep once a reply is seen; a reply arriving during a sleep is read on the
            // following pass if budget is left.
            if(!hasResponseCome){
                try{
                    Thread.sleep (m_nSleepPeriod);
                }
                catch (InterruptedException ie){
                    return new UTResponse(null ,"MMI_9999");
                }               
            }
            if (hasResponseCome){
                strReceivedData = ResponseProcessor.getResponse();
                bRespArrived = true;
                break;				
            }
            m_nTimeOut -= m_nSleepPeriod;
        }
        
        // The context is reset to IDLE and ResponseProcessor is told of the timeout before
        // throwing.
        if (!bRespArrived){
            UTContext.notify ("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException ("MMI_9012");
        }

        // Parse errors become the error part of the UTResponse with null data; success gives data
        // with a null error.
        response = cmdILOG.processResponse(strReceivedData);
        if (response.hasErrors()){
            utResponse = new UTResponse(null,response.getError());
        }
        else{
            utResponse = new UTResponse(response.getResponse(),null);
        }

        return utResponse;
    }

}
