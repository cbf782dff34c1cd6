/*
 * Sends the CMER command to the unit and turns its parsed reply into a UTResponse. processRequest
 * polls UTContext until the unit reports idle. It then registers the "+CMER" prefix with
 * ResponseProcessor, executes the command and polls ResponseProcessor for the reply. Both waiting
 * loops draw on one timeout budget in m_nTimeOut, which is reloaded from InterfaceManager at the
 * start of every call.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMER;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * The countdown is held in an instance field and is reset at the start of each call, not at the
 * start of each loop.
 */
public class AddValueCMERFunctionHandler implements FunctionHandler
{     /**
      *  interfaceManager
      */
     InterfaceManager    interfaceManager    = InterfaceManager.getInstance();
     /**
      *  m_nTimeOut
      */
     private int         m_nTimeOut          = 0;
     /**
      *  m_nSleepPeriod
      */
     private int         m_nSleepPeriod      = interfaceManager.getWaitPeriod();

     /**
      * @param info  
      * @return response
      * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
      */
	public UTResponse processRequest(Object info) 
                                throws UTStateErrorException,UTStateFatalException, TimeOutException,
                                       ConnectionException {
        
        UTResponse utResponse = null;

        CMER cmdCMER = new CMER( );
        
        boolean bDataSend = false;
        boolean bRespArrived = false;
        String strReceivedData = "";

        Response response = null;
        String strMode = "";
        
        // A budget of zero or less skips both loops, so the call ends in the TimeOutException
        // below without sending anything.
        m_nTimeOut = interfaceManager.getInstance().getTimeOutPeriod(
                "CMER");
        
        // Each pass that does not send costs one wait period. For example, a budget of 3000 with a
        // period of 500 allows six passes across both loops together. States other than busy still
        // cost a period but do not sleep, and a period of zero never shrinks the budget.
        while(m_nTimeOut > 0)
        {    UTState utState = UTContext.requestToSend();

            if(utState.isIdle())
            {
                // A null info leaves the mode empty, and any non-null info selects set.
                if(info!=null){
                	strMode="set";
                }
                
                // The reply prefix is registered before the command goes out. The break then skips
                // the decrement, so the sending pass costs no budget.
                ResponseProcessor.register("+CMER");
                cmdCMER.execute(strMode, info, utState);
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
                // Asleep and error raise the same code, while fatal raises its own. An interrupted
                // sleep only prints its stack trace, and polling goes on.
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

        // Reply polling continues with whatever budget the send loop left over.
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
        // On timeout the context is set back to IDLE and the processor is told that the reply
        // timed out, before the exception is thrown.
        if(!bRespArrived)
        {   
        	UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);

            throw new TimeOutException("MMI_9012");
        }

        // If the parsed reply has errors, the error text fills the second UTResponse slot and the
        // first is null; otherwise the response fills the first slot.
        response  = cmdCMER.processResponse(strReceivedData);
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
