/*
 * Sends +CMEE and polls for its reply. The budget is the "CMEE" timeout from InterfaceManager, and
 * the step is its wait period. The send loop waits for an idle UTContext, registers the +CMEE
 * prefix and executes the command. The reply loop then polls ResponseProcessor on the remaining
 * budget. The countdown is kept in an instance field, reloaded at the start of each call, so calls
 * on one instance share it.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMEE;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class AddValueCMEEFunctionHandler implements FunctionHandler {
	
	/**
	 * Declared ahead of m_nSleepPeriod, which reads through it during field initialization.
	 */
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	private int m_nTimeOut = 0; 
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
	
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException ,ConnectionException {
		UTResponse utResponse = null;
		CMEE cmdCMEE =  new CMEE();
	    boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";

		// Obtain the time in milliseconds for this Command
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CMEE");
		while (m_nTimeOut > 0) {
			UTState state = UTContext.requestToSend();
			if (state.isIdle()) {
				// Only a non-null info chooses "set"; otherwise mode keeps its initial value.
				if (info != null) 
					mode = "set";
				ResponseProcessor.register("+CMEE");
				cmdCMEE.execute(mode, info, state);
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
				throw new UTStateErrorException("MMI_9010");
			} else if (state.isError()) {
				throw new UTStateErrorException("MMI_9010");
			} else if (state.isFatal()) {
				throw new UTStateFatalException("MMI_9011");
			}
			// A state that is neither idle, busy, asleep, error nor fatal also costs one step
			// without sleeping.
			m_nTimeOut -= m_nSleepPeriod;	
		}	

		if (!dataSent) {
			throw new TimeOutException("MMI_9012");
		}
		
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
		
		// On timeout, the context goes back to IDLE and the processor's timeout flag is set before
		// the exception is thrown.
		if (!responseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}		
		
		response = cmdCMEE.processResponse(receivedData);
		
		if (response.hasErrors()) {
			utResponse = new UTResponse(null, (String)response.getError());
		}
		else {
			utResponse = new UTResponse(response.getResponse(), null);
		}
		
		return utResponse;
	}
}
