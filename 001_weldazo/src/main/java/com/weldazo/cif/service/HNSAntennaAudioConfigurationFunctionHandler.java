/*
 * Issues the IHINIT command once and turns the terminal's reply into a UTResponse; it reads when
 * the argument is null and sets otherwise. Sending waits for an idle UTContext state, and the
 * reply wait then polls ResponseProcessor. Both phases draw on one budget from InterfaceManager's
 * IHINIT timeout. Running the budget out in either phase throws TimeOutException, with a different
 * code for each phase.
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

public class HNSAntennaAudioConfigurationFunctionHandler implements FunctionHandler {

	@Override
	public UTResponse processRequest(Object info) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException {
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
		m_nSleepPeriod = interfaceManager.getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IHINIT");
		while(m_nTimeOut > 0){
			state = UTContext.requestToSend();
			// A non-idle state that is none of busy, asleep, error or fatal is retried at once
			// without sleeping, but it still costs a wait period.
			if(!state.isIdle()) { 
				if(state.isBusy()) {
					try {
						Thread.sleep(m_nSleepPeriod);
					} catch (InterruptedException ie) { ie.printStackTrace(); }
				}
				// Asleep and error both raise UTStateErrorException with the same code; only fatal
				// uses UTStateFatalException.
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
			// The flag was read before the sleep, so a reply that lands during the sleep is seen
			// only on the next pass, and not at all if the budget ends first.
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
