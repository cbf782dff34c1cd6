/*
 * Runs a CMAR command in set mode with the caller's object and returns the parsed reply as a
 * UTResponse. processRequest waits for UTContext to report idle, registers +CMAR with
 * ResponseProcessor and executes the command, then polls for the reply. Both waits draw from one
 * timeout budget fetched from InterfaceManager under the CMAR key.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMAR;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class AddValueResetUTConfigurationFunctionHandler implements FunctionHandler 
{
	
	public UTResponse processRequest(Object info) throws UTStateErrorException, 
											UTStateFatalException, 
											TimeOutException, 
											ConnectionException
	{
		
		int m_nTimeOut = 0, m_nSleepPeriod = 0;
        UTResponse utResponse   = null;
        CMAR cmdCMAR          = new CMAR();
        boolean dataSent         = false, responseArrived = false;
		String receivedData = "";
		Response response       = null;
		String mode = "";
		
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
        m_nSleepPeriod = interfaceManager.getWaitPeriod();
        
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CMAR");
		 
		 
		// Each pass that does not send subtracts one wait period. Busy states sleep first, while
		// any other state that does not throw subtracts without sleeping.
		while (m_nTimeOut > 0) {
			UTState state = UTContext.requestToSend();
			
            if (state.isIdle()){
                // Send DATA
				mode = "set";
        	    ResponseProcessor.register("+CMAR");
               	cmdCMAR.execute(mode, info, state);
				dataSent = true;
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
        // MMI_9013 reports a budget spent before the terminal became idle.
        if (!dataSent){
			throw new TimeOutException("MMI_9013");
        }

        while (m_nTimeOut > 0) {
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			
			// The reply flag is read once per pass, before the sleep, so a reply that arrives
			// mid-sleep is collected on the next pass.
			if (!hasResponseCome) {
                try {    
                    Thread.sleep(m_nSleepPeriod);
                } 
                catch(InterruptedException ie) {
                    ie.printStackTrace();
                }
            }
            
            if(hasResponseCome) {
                receivedData        = ResponseProcessor.getResponse();
	            
                responseArrived     = true;
                break;
			}

			m_nTimeOut -= m_nSleepPeriod;
        }
		
		// On a reply timeout the context returns to idle and ResponseProcessor is told before
		// MMI_9012 is thrown.
		if (!responseArrived){
            
            UTContext.notify("IDLE");
            ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
        }
        
		
		response = cmdCMAR.processResponse(receivedData);
		// Either the error string or the response payload fills the UTResponse, never both.
		if (response.hasErrors()) {
			utResponse = new UTResponse(null, (String)response.getError());
		}
		else {
			utResponse = new UTResponse(response.getResponse(), null);
		}
        
        return utResponse;
	}
}
