/*
 * Runs an IBLTH command in set mode with the caller's object and returns the parsed reply as a
 * UTResponse. processRequest waits for UTContext to report idle before executing, then polls
 * ResponseProcessor for the reply. Both waits spend one timeout budget read from InterfaceManager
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

public class AddValuePairConfigurationFunctionHandler implements FunctionHandler 
{
	
	public UTResponse processRequest(Object info) throws UTStateErrorException, 
											UTStateFatalException, 
											TimeOutException, 
											ConnectionException
	{
		
		int m_nTimeOut = 0, m_nSleepPeriod = 0;
        UTResponse utResponse   = null;
        IBLTH cmdIBLTH   		= new IBLTH();
		Response response       = null;
        UTState state = null;
		boolean dataSent         = false, responseArrived = false;
		String receivedData = "";
		String mode = "";
		
 
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();
        m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IBLTH");

		// Each pass that does not send subtracts the wait period from the shared budget. With 3000
		// ms and a 1000 ms period, sending on the third pass leaves 1000 ms, which is one reply
		// pass.
		while (m_nTimeOut > 0) {
			state = UTContext.requestToSend();
			if (state.isIdle()){
                // Send DATA
				mode = "set";
                // Registration under _IBLTH comes before execute, so the reply key is already set
                // when the command goes out.
                ResponseProcessor.register("_IBLTH");
                cmdIBLTH.execute(mode, info, state);
                dataSent = true;
                break;
            }

            if (state.isBusy()) {
                try {
                    Thread.sleep(m_nSleepPeriod);
                } catch(InterruptedException ie){ie.printStackTrace();}
            }
            // Asleep or error aborts with MMI_9010, and fatal with MMI_9011, at once, whatever
            // budget remains.
            if ((state.isAsleep()) || (state.isError())){
				throw new UTStateErrorException("MMI_9010");
            }

            if (state.isFatal()){
				throw new UTStateFatalException("MMI_9011");
            }

            m_nTimeOut -= m_nSleepPeriod;
        }
        if (!dataSent){
			throw new TimeOutException("MMI_9013");
        }
        
        while (m_nTimeOut > 0){
            boolean hasResponseCome = ResponseProcessor.hasResponseCome();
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

		// A missing reply resets the context to idle and flags the timeout in ResponseProcessor
		// before MMI_9012 is thrown.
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
