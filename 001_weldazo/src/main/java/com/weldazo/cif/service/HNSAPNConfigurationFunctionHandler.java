/*
 * Sends one IHDEFAPN command to the terminal and returns its parsed reply. Two polling loops share
 * one time budget taken from InterfaceManager's timeout for IHDEFAPN. The first loop waits until
 * UTContext reports an idle state and then sends. The second waits until ResponseProcessor holds a
 * reply. A null argument makes the command read, and anything else makes it set.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.ut.hns.IHDEFAPN;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class HNSAPNConfigurationFunctionHandler implements FunctionHandler {

	@Override
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {
		int m_nTimeOut = 0;
		int m_nSleepPeriod = 0;
		UTResponse utResponse = null;
		IHDEFAPN cmdIHDEFAPN = new IHDEFAPN();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
		// Each pass of either loop subtracts one wait period, so a timeout of 2000 with a wait of
		// 250 allows at most 8 passes in total.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IHDEFAPN");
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
				if(state.isFatal()) throw new UTStateFatalException("MMI_9011");
				m_nTimeOut -= m_nSleepPeriod;
				continue;
			}
			if(info == null) {
				mode = "read";
			} else {
				mode = "set";
			}
			// The reply key is registered before execute so it is in place by the time the command
			// goes out.
			ResponseProcessor.register("_IHDEFAPN");
			cmdIHDEFAPN.execute(mode, info, state);
			dataSent = true;
			break;
		}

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
		if(responseArrived != true) {
			// On a reply timeout the state is put back to IDLE and the processor is told the wait
			// was dropped before the exception leaves.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		} else {
			response = cmdIHDEFAPN.processResponse(receivedData);
			if(response.hasErrors()) {
				utResponse =  new UTResponse(null, (String)response.getError());
			} else {
				utResponse =  new UTResponse(response.getResponse(), null);
			}
			return utResponse;
		}
	}
}
