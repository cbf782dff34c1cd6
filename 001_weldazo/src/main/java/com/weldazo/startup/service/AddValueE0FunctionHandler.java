/*
 * Sends the E command in set mode and wraps its parsed reply in a UTResponse. processRequest polls
 * UTContext until the unit is idle. It then registers "+E" with ResponseProcessor, executes the
 * command and polls for the reply. Both waits share one budget in m_nTimeOut, which is reloaded
 * for the "E" key at the start of every call, the same key the echo handler uses.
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
 * The timeout countdown is instance state, reset whenever processRequest starts.
 */
public class AddValueE0FunctionHandler implements FunctionHandler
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
        
        // If the budget is zero or less, neither loop runs and the call throws TimeOutException
        // without sending.
        m_nTimeOut = interfaceManager.getInstance().getTimeOutPeriod(
                "E");
        
        // Each non-sending pass costs one wait period. For example, a budget of 3000 with a period
        // of 1000 allows three passes in total across both loops. Non-idle states other than busy
        // skip the sleep but are still charged.
        while(m_nTimeOut > 0)
        {    UTState utState = UTContext.requestToSend();

            if(utState.isIdle())
            {
              
                // Both branches choose set, so the mode is set whether or not info is null.
                if(info==null){
                	strMode="set";
                }
                else{
                	strMode="set";
                }
                // The prefix is registered before the command goes out. The break skips the
                // decrement, so sending costs no budget.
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
                // Asleep and error give the same error code, and fatal gives a fatal exception. An
                // interrupted sleep is printed, and polling continues.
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

        // Waiting for the reply uses whatever budget remains after sending.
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
        // Running out of budget puts the context back to IDLE and marks the reply as timed out
        // before the exception is thrown.
        if(!bRespArrived)
        {   UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);

            throw new TimeOutException("MMI_9012");
        }

        // If the parsed reply has errors, the error text is returned with a null response;
        // otherwise the response is returned with a null error.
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
