/*
 * Sends +CLCC and waits for its reply by polling. The budget is read from InterfaceManager for
 * "CLCC", and each step comes from Timer. The first loop waits until UTContext is idle, then
 * registers the +CLCC prefix and executes the command. The second loop polls ResponseProcessor for
 * the reply with whatever budget remains. Asleep, error and fatal states end the call at once with
 * distinct exceptions.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CLCC;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

/**
 * The function handler in the core component responsible for processing 
 * the +CLCC command.
 */

public class AddValueCLCCFunctionHandler implements FunctionHandler {

	private int m_nTimeOut = 0;
	/**
	 * The sleep period is taken from Timer once, when the handler is constructed.
	 */
	private int m_nSleepPeriod = Timer.getSleepPeriod();
	
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException ,ConnectionException {
		UTResponse utResponse = null;
		CLCC cmdCLCC =  new CLCC();
	    boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";

		// Obtain the time in milliseconds for this Command
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CLCC");
		while (m_nTimeOut > 0) {
			UTState state = UTContext.requestToSend();
			if (state.isIdle()) {
				// A null info reads and a non-null info sets, and info is passed unchanged to
				// execute.
				if (info == null) 
					mode = "read";
				else
					mode = "set";
				ResponseProcessor.register("+CLCC");
				cmdCLCC.execute(mode, info, state);
				dataSent = true;
				break;
			}
			if (state.isBusy()) {
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
			if (state.isAsleep()) {
				// MMI_9020 marks the asleep state, while error gives MMI_9010 and fatal gives
				// MMI_9011.
				throw new UTStateErrorException("MMI_9020");
			} else if (state.isError()) {
				throw new UTStateErrorException("MMI_9010");
			} else if (state.isFatal()) {
				throw new UTStateFatalException("MMI_9011");
			}
			m_nTimeOut -= m_nSleepPeriod;	
		}	

		if (!dataSent) {
			throw new TimeOutException("MMI_9012");
		}
		
		// The reply wait starts from what the send loop left, so a long busy spell shortens it; if
		// nothing remains, this loop is skipped and the timeout path follows.
		while (m_nTimeOut > 0) {
			
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if (!hasResponseCome) {
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}	
			}
			
			if (hasResponseCome) {
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			m_nTimeOut -= m_nSleepPeriod;
		}
		
		if (!responseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}		
		
		response = cmdCLCC.processResponse(receivedData);
		
		// Errors give a UTResponse with a null response and the error string; success gives the
		// response with a null error.
		if (response.hasErrors()) {
			utResponse = new UTResponse(null, (String)response.getError());
		}
		else {
			utResponse = new UTResponse(response.getResponse(), null);
		}
		
		return utResponse;
	}
}
