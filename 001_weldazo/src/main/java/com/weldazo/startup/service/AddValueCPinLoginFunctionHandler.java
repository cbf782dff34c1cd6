/*
 * Sends the CPIN command either to set a value or to read the current state, and wraps the parsed
 * reply in a UTResponse. processRequest waits through UTContext until the unit is idle. It builds
 * the command there, registers "+CPIN" and executes it, then polls ResponseProcessor for the
 * reply. Both phases consume a single budget kept in m_nTimeOut, which is reloaded for the "CPIN"
 * key at the start of every call.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPIN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;

public class  AddValueCPinLoginFunctionHandler implements FunctionHandler
{
    /**
     *  m_interfaceManager
     */
    private InterfaceManager      m_interfaceManager = InterfaceManager.getInstance();
	/**
	 * Reset at the start of each call and counted down by one wait period per pass through either
	 * loop.
	 */
	private int                            m_nTimeOut = 0;
    /**
     * Read once when the handler is built, so an existing instance keeps the period it started
     * with.
     */
    private int                            m_nSleepPeriod = m_interfaceManager.getWaitPeriod();
    
    /**
     * @param info  
     * @return response
     * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
     */
    public UTResponse processRequest(Object info) 
                                throws UTStateErrorException,UTStateFatalException, TimeOutException,
                                       ConnectionException {

        UTResponse                  utResponse           = null;
        UTState                     utState              = null;
        CPIN                        cmdCPIN              = null;
        boolean                     bDataSend            = false;
        boolean                     bRespArrived         = false;
        String                      strReceivedData      = "";
        Response                    response             = null;
       
        // A value of zero or less skips both loops, and the call ends in TimeOutException.
        m_nTimeOut = m_interfaceManager.getInstance().getTimeOutPeriod("CPIN");

        // For example, a budget of 1500 with a period of 500 allows three non-sending passes
        // across both loops. Only the busy state sleeps, but every other non-idle pass is still
        // charged.
        while(m_nTimeOut > 0)
        {   utState = UTContext.requestToSend();

            if(utState.isIdle())
            {   
				cmdCPIN = new CPIN();
				// A List as info selects set. Anything else, null included, selects read.
				if(info instanceof List)
				{
					ResponseProcessor.register("+CPIN"); 
					cmdCPIN.execute("set",info,utState);	

				}
				else
				{
					ResponseProcessor.register("+CPIN"); 
					cmdCPIN.execute("read",info,utState);
				}
				//breaked out of the loop
				bDataSend = true;
				// The break comes before the decrement, so the pass that sends is not charged.
				break;
            }
            else
            {
                if(utState.isBusy())
                {
                    try
                    {   Thread.sleep(m_nSleepPeriod);
                    }
                    catch(InterruptedException ie)
                    {  
                        ie.printStackTrace();
					}
                }
                // Asleep and error share one error code, and fatal uses its own. An interrupted
                // sleep is only printed.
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


        // The reply wait uses the budget the send loop left over.
        while(m_nTimeOut > 0)
        {   boolean hasResponseCome = ResponseProcessor.hasResponseCome();
                                          
			if(!hasResponseCome)
			{
				try
				{   Thread.sleep(m_nSleepPeriod);
				}
				catch(InterruptedException ie)
				{   
					ie.printStackTrace();                    
				}
			}
			if(hasResponseCome)
			{
				strReceivedData = ResponseProcessor.getResponse();
				bRespArrived = true;
				break;
			}

			m_nTimeOut -= m_nSleepPeriod;
		}
		// If the budget runs out, the context goes back to IDLE and ResponseProcessor is marked
		// timed out before the exception is thrown.
		if(!bRespArrived)
		{   
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);

			throw new TimeOutException("MMI_9012");
		}

		// cmdCPIN is non-null here, because getting past the send check needs bDataSend, which is
		// set only after the command object is built.
		response  = cmdCPIN.processResponse(strReceivedData);
		if(response.hasErrors())
		{
			utResponse = new UTResponse(null,response.getError());
		}
		else
		{
			utResponse = new UTResponse(response.getResponse(),null);
		}
        
        return utResponse;
    }
}
