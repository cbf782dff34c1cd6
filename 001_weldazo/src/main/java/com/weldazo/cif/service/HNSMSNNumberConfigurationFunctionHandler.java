/*
 * Performs one IHSET exchange with the terminal: a null argument reads, and anything else is sent
 * to be set. The code waits for UTContext to report an idle state, registers the IHSET reply key,
 * executes the command with that state, then polls ResponseProcessor until a reply arrives. Both
 * waits draw on one budget from InterfaceManager's IHSET timeout, and the parsed reply is wrapped
 * as either a result or an error.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.ut.hns.IHSET;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class HNSMSNNumberConfigurationFunctionHandler implements FunctionHandler {

	@Override
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {
		int m_nTimeOut = 0;
		int m_nSleepPeriod = 0;
		UTResponse utResponse = null;
		IHSET cmdIHSET = new IHSET();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IHSET");
		m_nSleepPeriod = interfaceManager.getWaitPeriod();

		while(m_nTimeOut > 0) {
			UTState state = UTContext.requestToSend();
			if(!state.isIdle()){
				if(state.isBusy()) {
					try {
						Thread.sleep(m_nSleepPeriod);
					} catch (InterruptedException ie) { ie.printStackTrace(); }
				}
				if(state.isAsleep()) throw new UTStateErrorException("MMI_9010");
				if(state.isError()) throw new UTStateErrorException("MMI_9010");
				// Fatal is the only state with its own exception type.
				if(state.isFatal()) throw new UTStateFatalException("MMI_9011");
				m_nTimeOut -= m_nSleepPeriod;
				continue;
			}
			if(info == null) {
				mode = "read";
			} else {
				mode = "set";
			}
			ResponseProcessor.register("_IHSET");
			cmdIHSET.execute(mode, info, state);
			dataSent = true;
			break;
		}
		// Budget spent in the send loop is not restored, so a long wait for idle leaves less time
		// for the reply.
		if(dataSent == false) throw new TimeOutException("MMI_9013");

		while(m_nTimeOut > 0) {
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if(hasResponseCome != true) {
				try{
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) { ie.printStackTrace(); }
			}
			if(hasResponseCome){
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			m_nTimeOut -= m_nSleepPeriod;
		}
		// A reply timeout resets the state to IDLE and marks the response as timed out before
		// throwing, unlike the send timeout, which throws directly.
		if(responseArrived != true) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		} else {
			response = cmdIHSET.processResponse(receivedData);
			if(response.hasErrors()) {
				utResponse =  new UTResponse(null, (String)response.getError());
			} else {
				utResponse =  new UTResponse(response.getResponse(), null);
			}
			return utResponse;
		}
	}
}
