/*
 * Sends an ILOG command to the terminal and waits for its reply, turning the result into a
 * UTResponse. processRequest first polls UTContext.requestToSend until the terminal reports idle,
 * then picks a mode from the request type, registers with ResponseProcessor and executes the
 * command, and then polls ResponseProcessor until a reply arrives. Both polling loops draw on one
 * timeout budget read from InterfaceManager, reducing it by the wait period on each pass. An
 * interrupted sleep returns an MMI_9999 response, an asleep, error or fatal state throws at once,
 * and running out of budget throws TimeOutException.
 */
package com.weldazo.log.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.ILOG;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.bo.LogRequest;

public class NeraLogFunctionHandler implements FunctionHandler {

    private InterfaceManager m_interfaceManager;
 
    /**
     * Remaining wait budget, shared by the send loop and the response loop, so time spent waiting
     * for idle shortens the wait for the reply.
     */
    private int m_nTimeOut;
    /**
     * Pause between polls, passed to Thread.sleep and therefore in milliseconds.
     */
    private int m_nSleepPeriod;
    
    public NeraLogFunctionHandler (){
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
        ILOG cmdILOG = null;
         
        boolean bDataSend = false;
        boolean bRespArrived = false;
        String strReceivedData = "";

        Response response = null;
        String strMode = "";
        
        // Throws ClassCastException unless info is a LogRequest; the original object is also
        // handed unchanged to the command.
        LogRequest logRequest =(LogRequest)info;

        m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod ("ILOG");

        // If the configured budget is zero or negative, neither loop runs and TimeOutException is
        // thrown.
        while (m_nTimeOut > 0){
            
            utState = UTContext.requestToSend ();
            
            if (utState.isIdle()){
                cmdILOG = new ILOG ();
                String strRegister = null;
                // "Get All Log Files" maps to read, "test" maps to test, and any other request
                // type maps to set.
                if (logRequest.getRequestType().equals("Get All Log Files")) {
                	strMode = "read";            	
                } else if(logRequest.getRequestType().equals("test")){
                strMode = "test";
                } else {
                	strMode = "set";
                }
                // Registered before execute, so the hasResponseCome and getResponse polling below
                // looks for this _ILOG reply.
                ResponseProcessor.register("_ILOG");
                cmdILOG.execute("" + strMode ,info ,utState);
                bDataSend = true;
                break;

            }
            else{
                // A busy terminal is retried after one wait period; the asleep, error and fatal
                // checks below still run on the same state.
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
                // One wait period is charged on each non-idle pass, e.g. a timeout of 3000 and a
                // wait of 500 allow six passes.
                m_nTimeOut -= m_nSleepPeriod;
            }
        }
        
        if (!bDataSend){
            throw new TimeOutException ("MMI_9012");
        }
        
        while (m_nTimeOut > 0){
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();
            // Sleeps only while nothing has arrived; a reply that lands during the sleep is picked
            // up on the next pass, provided budget remains.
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
        
        // On timeout the context is put back to IDLE and ResponseProcessor is told, before the
        // exception is thrown.
        if (!bRespArrived){
            UTContext.notify ("IDLE");
            ResponseProcessor.responseTimedOut(true);
            throw new TimeOutException ("MMI_9012");
        }

        // A parse error goes into the error slot with null data; otherwise the data is returned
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
