/*
 * Sends the CPAS command to the unit and turns its parsed reply into a UTResponse. processRequest
 * polls UTContext until the unit is idle, registers "+CPAS" with ResponseProcessor, executes the
 * command and then polls for the reply. The send loop and the reply loop share one budget in
 * m_nTimeOut, which is reloaded for the "CPAS" key at the start of every call.
 */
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
 * The timeout countdown is instance state, reset at the start of each processRequest call.
 */
public class AddValueCPASFunctionHandler implements FunctionHandler
{     /**
      *  interfaceManager
      */
     InterfaceManager    interfaceManager   = InterfaceManager.getInstance();
     /**
      *  m_nTimeOut
      */
     private int         m_nTimeOut         = 0;
     /**
      *  m_nSleepPeriod
      */
     private int         m_nSleepPeriod     = interfaceManager.getWaitPeriod();

     /**
      * @param info  
      * @return response
      * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
      */
	public UTResponse processRequest(Object info) 
                                throws UTStateErrorException,UTStateFatalException, TimeOutException,
                                       ConnectionException {
        
        UTResponse utResponse = null;

        CPAS cmdCPAS = new CPAS( );
        
        boolean bDataSend = false;
        boolean bRespArrived = false;
        String strReceivedData = "";

        Response response = null;
        String strMode = "";
        
        // If the budget is zero or less, both loops are skipped and the call throws
        // TimeOutException without sending.
        m_nTimeOut = interfaceManager.getInstance().getTimeOutPeriod(
                "CPAS");
        
        // Each non-sending pass subtracts one wait period. For example, a budget of 2000 with a
        // period of 400 gives five passes in total, split between waiting to send and waiting for
        // the reply. Only a busy state sleeps, but every other non-idle pass still uses up a
        // period.
        while(m_nTimeOut > 0)
        {    UTState utState = UTContext.requestToSend();

            if(utState.isIdle())
            {
                // Here a null info selects exec, while any non-null info leaves the mode empty.
                if(info==null){
                	strMode="exec";
                }
                // The prefix is registered before execute sends the command. The break skips the
                // decrement, so the sending pass is free.
                ResponseProcessor.register("+CPAS");
                cmdCPAS.execute(strMode, info, utState);
                
                //breaked out of the loop
                bDataSend = true;
                break;
            }
            else
            {   if(utState.isBusy())
                {   try
                    {   Thread.sleep(m_nSleepPeriod);
                    }
                    catch(InterruptedException ie)
                    {   ie.printStackTrace();
                    }	
                }
                // Asleep and error both give the same error code, and fatal gives a separate fatal
                // exception. An interrupted sleep is printed and polling continues.
                if(utState.isAsleep())
                {   throw new UTStateErrorException("MMI_9010");
                }
                else if(utState.isError())
                {   throw new UTStateErrorException("MMI_9010");
                }
                else if(utState.isFatal())
                {   throw new UTStateFatalException("MMI_9011");
                }
            }
            m_nTimeOut -= m_nSleepPeriod;
        }
        if(!bDataSend)
            throw new TimeOutException("MMI_9012");

        // The reply wait starts from the budget left after sending, not from a fresh timeout.
        while(m_nTimeOut > 0)
        {   boolean hasResponseCome = ResponseProcessor.hasResponseCome();	
                                          
            if(!hasResponseCome)
            {   try
                {   Thread.sleep(m_nSleepPeriod);
                }
                catch(InterruptedException ie)
                {   ie.printStackTrace();
                }
            }
            if(hasResponseCome)
            {   strReceivedData = ResponseProcessor.getResponse();
                bRespArrived = true;
                break;
            }
            m_nTimeOut -= m_nSleepPeriod;
        }
        // On timeout the context is put back to IDLE and ResponseProcessor is flagged as timed
        // out, then the exception is thrown.
        if(!bRespArrived)
        {   
        	UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);

            throw new TimeOutException("MMI_9012");
        }

        // If the parsed reply has errors, the UTResponse carries only the error text; otherwise it
        // carries only the response.
        response  = cmdCPAS.processResponse(strReceivedData);
        if(response.hasErrors())
        {
            utResponse = new UTResponse(null,(String)response.getError());
        }
        else
        {
            utResponse = new UTResponse(response.getResponse(),null);
        }
        
		return utResponse;
    }
    
}
