/*
 * Sends the CREG command to the unit and turns its parsed reply into a UTResponse. processRequest
 * asks UTContext for permission to send until the unit is idle. It then registers "+CREG" with
 * ResponseProcessor, executes the command and polls for the reply. One timeout budget in
 * m_nTimeOut covers both the send wait and the reply wait, and it is reloaded for the "CREG" key
 * on every call.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CREG;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * The budget is kept in an instance field and reloaded at the start of each call.
 */
public class AddValueCREGFunctionHandler implements FunctionHandler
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

        CREG cmdCREG = new CREG( );
        
        boolean bDataSend = false;
        boolean bRespArrived = false;
        String strReceivedData = "";

        Response response = null;
        String strMode = "";
        
        // With a budget of zero or less neither loop runs, and the call throws TimeOutException
        // before anything is sent.
        m_nTimeOut = interfaceManager.getInstance().getTimeOutPeriod(
                "CREG");
        
        // Every pass that does not send subtracts one wait period. For example, a budget of 2500
        // with a period of 500 allows five passes shared by both loops. Non-idle states other than
        // busy do not sleep, yet they are still charged.
        while(m_nTimeOut > 0)
        {    UTState utState = UTContext.requestToSend();

            if(utState.isIdle())
            {
                
                // A null info leaves the mode empty, and any non-null info selects set.
                if(info!=null){
                	strMode="set";
                }
                
                // The reply prefix is registered before execute sends the command. The break skips
                // the decrement, so the sending pass is not charged.
                ResponseProcessor.register("+CREG");
                cmdCREG.execute(strMode, info, utState);
                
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
                // Asleep and error throw the same error code, and fatal throws a fatal exception.
                // An interrupted sleep just prints its stack trace, and the loop goes on.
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

        // Reply polling starts from whatever is left of the shared budget.
        while(m_nTimeOut > 0)
        {   boolean hasResponseCome = ResponseProcessor.hasResponseCome();	
                                          
            if(!hasResponseCome)
            {   try
                {   Thread.sleep(m_nSleepPeriod);
                }
                catch(InterruptedException ie)
                {   
                    ie.printStackTrace();
                }
            }
            if(hasResponseCome)
            {   strReceivedData = ResponseProcessor.getResponse();
                bRespArrived = true;
                break;
            }
            m_nTimeOut -= m_nSleepPeriod;
        }
        // A reply that never arrives resets the context to IDLE and marks ResponseProcessor as
        // timed out before the exception is thrown.
        if(!bRespArrived)
        {   UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);

            throw new TimeOutException("MMI_9012");
        }

        // If the parsed reply has errors, the error text is returned in the second slot with a
        // null response; otherwise the response is returned in the first slot.
        response  = cmdCREG.processResponse(strReceivedData);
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
