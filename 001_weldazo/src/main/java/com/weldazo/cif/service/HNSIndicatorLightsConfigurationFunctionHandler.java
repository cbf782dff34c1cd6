/*
 * Sends the IHINIT command once and returns the terminal's parsed reply, reading when the argument
 * is null and setting otherwise. The state from UTContext gates the send: idle sends, busy waits,
 * and asleep, error and fatal throw. After sending, ResponseProcessor is polled for the reply.
 * Both phases spend one budget taken from InterfaceManager's IHINIT timeout.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.ut.hns.IHINIT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class HNSIndicatorLightsConfigurationFunctionHandler implements FunctionHandler {

	@Override
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {
		String mode = "";
		int m_nTimeOut = 0;
		int m_nSleepPeriod = 0;
		UTResponse utResponse = null;
		UTState state = null;
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		IHINIT cmdIHINIT = new IHINIT();
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IHINIT");
		m_nSleepPeriod = interfaceManager.getWaitPeriod();

		while(m_nTimeOut > 0){
			state = UTContext.requestToSend();
			if(!state.isIdle()) { 
				if(state.isBusy()) {
					try {
						Thread.sleep(m_nSleepPeriod);
					} catch (InterruptedException ie) { ie.printStackTrace(); }
				}
				if(state.isAsleep()) throw new UTStateErrorException("MMI_9010");
				if(state.isError()) throw new UTStateErrorException("MMI_9010");
				if(state.isFatal()) throw new UTStateFatalException("MMI_9011");
				// Every non-idle pass costs one wait period whether or not it slept, so a timeout
				// of 1500 with a wait of 500 gives three passes.
				m_nTimeOut -= m_nSleepPeriod;
				continue;
			}
			if(info == null) {
				mode = "read";
			} else {
				mode = "set";
			}
			// The key is registered before execute so it is already in place when the command goes
			// out.
			ResponseProcessor.register("_IHINIT");
			cmdIHINIT.execute(mode, info, state);
			dataSent = true;
			break;
		}

		if(dataSent == false) throw new TimeOutException("MMI_9013");

		while(m_nTimeOut > 0) {
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if(hasResponseCome != true){
				try{
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) { ie.printStackTrace(); }
			}
			// A reply that arrives while this pass sleeps is read on the next pass, if budget
			// remains.
			if(hasResponseCome){
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			m_nTimeOut -= m_nSleepPeriod;
		}
		if(responseArrived != true){
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		} else {
			response = cmdIHINIT.processResponse(receivedData);
			if(response.hasErrors()) {
				utResponse =  new UTResponse(null, (String)response.getError());
			} else {
				utResponse =  new UTResponse(response.getResponse(), null);
			}
			return utResponse;
		}

	}
}
