/*
 * Sends the CSIL command, reading when no info is given and setting when it is, and wraps the
 * parsed reply in a UTResponse. processRequest polls UTContext until the unit is idle, registers
 * "+CSIL", executes the command and polls ResponseProcessor for the reply. A single budget in
 * m_nTimeOut is reloaded for the "CSIL" key on every call and shared by both waits.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CSIL;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class AddValueCSILFunctionHandler implements FunctionHandler
{
	/**
	 * Reset at the start of each call and reduced by one wait period per pass through either loop.
	 */
	private int                            m_nTimeOut = 0;
    /**
     * Taken once when the handler is constructed, so an existing instance keeps this period for
     * all of its calls.
     */
    private int                            m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
    
    /**
     * @param info  
     * @return response
     * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
     */
    public UTResponse processRequest(Object info) 
                                throws UTStateErrorException,UTStateFatalException, TimeOutException,
                                       ConnectionException,BusinessException {

        UTResponse                  utResponse           = null;
        CSIL                        cmdCSIL              = new CSIL();
        boolean                     bDataSend            = false;
        boolean                     bRespArrived         = false;
        String                      strReceivedData      = "";
        Response                    response             = null;
		String						strMode				 = "";
        
        // A budget of zero or less skips both loops and ends in TimeOutException.
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CSIL");

        // For example, a budget of 2000 with a period of 500 gives four non-sending passes across
        // both loops. Only busy sleeps, but every other non-idle state is also charged a period.
        while(m_nTimeOut > 0)
        {   UTState utState = UTContext.requestToSend();

            if(utState.isIdle())
            {   
				// Null info selects read, and any other value selects set.
				if(info==null){

					strMode="read";

				}else{
                
					strMode="set";
				}
                
                // Registration precedes execute, and the break skips the decrement, so the sending
                // pass costs nothing.
                ResponseProcessor.register("+CSIL"); 
				cmdCSIL.execute(strMode,info,utState);
				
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
                // Unlike error, the asleep state raises its own code here. Fatal raises a fatal
                // exception, and an interrupted sleep is printed and ignored.
                if(utState.isAsleep())
                {   throw new UTStateErrorException("MMI_9020");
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

        // The reply wait continues from the budget left after sending.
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
        // On timeout the context returns to IDLE and ResponseProcessor is flagged before the
        // exception is thrown.
        if(!bRespArrived)
        {   
			UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);

            throw new TimeOutException("MMI_9012");
        }

		// If the parsed reply has errors, only the error text is returned; otherwise only the
		// response is returned.
		response = cmdCSIL.processResponse(strReceivedData);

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
