/*
 * Sends the E command and wraps its parsed reply in a UTResponse, leaving the mode empty when no
 * info is given. processRequest polls UTContext until the unit is idle, registers "+E", executes
 * the command and then polls ResponseProcessor for the reply. The send and reply waits share a
 * budget in m_nTimeOut, which is reloaded for the "E" key at the start of each call.
 */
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
 * Same flow as the E0 handler, except for how the mode is chosen. The countdown field is reset at
 * the start of each call.
 */
public class AddValueEchoFunctionHandler implements FunctionHandler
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

        E cmdE = new E( );
        
        boolean bDataSend = false;
        boolean bRespArrived = false;
        String strReceivedData = "";

        Response response = null;
        String strMode = "";
        
        // With a budget of zero or less both loops are skipped, and the call throws
        // TimeOutException.
        m_nTimeOut = interfaceManager.getInstance().getTimeOutPeriod(
                "E");
        
        // Every pass that does not send subtracts one wait period. For example, a budget of 1200
        // with a period of 300 gives four passes across both loops. Only busy sleeps, but other
        // non-idle states are charged too.
        while(m_nTimeOut > 0)
        {    UTState utState = UTContext.requestToSend();

            if(utState.isIdle())
            {
                
                // A null info leaves the mode empty, and any non-null info selects set.
                if(info!=null){
                	strMode="set";
                }
                
                // Registration happens before execute. The break skips the decrement, so the
                // sending pass is free.
                ResponseProcessor.register("+E");
                cmdE.execute(strMode, info, utState);
                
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
                // Asleep and error share an error code, and fatal raises a fatal exception. An
                // interrupted sleep is only printed.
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

        // The reply loop runs on the budget left over from sending.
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
        // On timeout the context is reset to IDLE and ResponseProcessor is marked timed out, then
        // the exception is thrown.
        if(!bRespArrived)
        {   UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);

            throw new TimeOutException("MMI_9012");
        }

        // If the parsed reply has errors, only the error text is returned; otherwise only the
        // response is returned.
        response  = cmdE.processResponse(strReceivedData);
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
