/*
 * Runs an IBLTH command in read mode with the caller's object and returns the parsed reply as a
 * UTResponse. processRequest waits for UTContext to report idle, executes the command, then polls
 * ResponseProcessor for the reply. Both waits share one timeout budget taken from InterfaceManager
 * under the IBLTH key.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.IBLTH;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class AddValueOutOfRangeDeviceFunctionHandler implements FunctionHandler 
{
	public UTResponse processRequest(Object info) throws UTStateErrorException, 
											UTStateFatalException, 
											TimeOutException, 
											ConnectionException
	{
		
		int m_nTimeOut = 0, m_nSleepPeriod = 0;
        UTResponse utResponse   = null;
        IBLTH cmdIBLTH   = new IBLTH();
		Response response       = null;
        UTState state = null;
		boolean dataSent         = false, responseArrived = false;
		String receivedData = "";
		String duration = "";
		String mode = "";
        

		InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();
        
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IBLTH");



		// A pass that is not idle costs one wait period. A 2000 ms budget with a 500 ms period
		// gives four such passes, and the sending pass breaks before subtracting.
		while (m_nTimeOut > 0) {
			state = UTContext.requestToSend();
			
            if (state.isIdle()){
                // Send DATA
                mode = "read";
                // The reply is registered under _IBLTH, a different key from the IBLTH name used
                // for the timeout lookup, and registration happens before execute.
                ResponseProcessor.register("_IBLTH");
				cmdIBLTH.execute(mode, info, state);
				dataSent         = true;
                break;
            }

            if (state.isBusy()) {
                try {
                    Thread.sleep(m_nSleepPeriod);
                } catch(InterruptedException ie){ie.printStackTrace();}
            }
            if ((state.isAsleep()) || (state.isError())){
				throw new UTStateErrorException("MMI_9010");
            }

            if (state.isFatal()){
				throw new UTStateFatalException("MMI_9011");
            }

            m_nTimeOut -= m_nSleepPeriod;
        }
        // MMI_9013 marks a budget spent before the terminal became idle, as distinct from MMI_9012
        // for a missing reply.
        if (!dataSent){
			throw new TimeOutException("MMI_9013");
        }

        while (m_nTimeOut > 0){
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			// The reply flag is read before the sleep, so a reply that arrives mid-sleep is
			// collected on the next pass while budget remains.
			if (!hasResponseCome){
            	try {    
                    Thread.sleep(m_nSleepPeriod);
                } catch(InterruptedException ie){ie.printStackTrace();}
            }
            
			if(hasResponseCome){
                receivedData        = ResponseProcessor.getResponse();
                responseArrived     = true;
                break;
			}

			m_nTimeOut -= m_nSleepPeriod;
        }

        if (!responseArrived){
            
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
        }
        
		response = cmdIBLTH.processResponse(receivedData);
		if (response.hasErrors()) {
			utResponse = new UTResponse(null, (String)response.getError());
		}
		else {
			utResponse = new UTResponse(response.getResponse(), null);
		}
        return utResponse;
	}

}
