/*
 * Issues +CGSN and waits for its reply. The total budget is read from InterfaceManager for "CGSN",
 * and the polling step comes from its wait period. The first loop polls UTContext until idle,
 * registers the +CGSN prefix and executes the command. The second loop then polls
 * ResponseProcessor until a reply appears. Time spent in either loop comes off one countdown held
 * in the instance field.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGSN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class AddValueCGSNFunctionHandler implements FunctionHandler {
	
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	private int m_nTimeOut = 0; 
	private int m_nSleepPeriod = interfaceManager.getWaitPeriod();
	
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException ,ConnectionException {
		UTResponse utResponse = null;
		CGSN cmdCGSN =  new CGSN();
	    boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		
		// Obtain the time in milliseconds for this Command
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGSN");
		while (m_nTimeOut > 0) {
			UTState state = UTContext.requestToSend();
			if (state.isIdle()) {
				// Without info the command runs in "exec" mode; with info mode keeps its initial
				// value and info goes to execute.
				if (info == null) 
					mode = "exec";
				ResponseProcessor.register("+CGSN");
				cmdCGSN.execute(mode, info, state);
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
			// With a 3000 budget and a 100 step, for example, 30 passes fit in total, and any used
			// here are gone from the reply wait.
			m_nTimeOut -= m_nSleepPeriod;	
		}	

		// A zero or negative timeout skips both loops, so the command is never sent and this
		// exception is thrown at once.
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
		
		if (!responseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}		
		
		response = cmdCGSN.processResponse(receivedData);
		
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
