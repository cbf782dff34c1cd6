/*
 * Runs the INIS command against the terminal and waits for its answer, reading when the argument
 * is null and setting otherwise. A first loop polls UTContext until the state is idle, registers
 * the INIS reply key with ResponseProcessor and sends. A second loop then polls for the reply.
 * Both loops consume one budget from InterfaceManager's INIS timeout, one wait period per pass.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.INIS;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class HNSISDNConfigurationFunctionHandler implements FunctionHandler {

	@Override
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {
		int m_nTimeOut = 0;
		int m_nSleepPeriod = 0;
		UTResponse utResponse = null;
		INIS cmdINIS = new INIS();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("INIS");
		m_nSleepPeriod = interfaceManager.getWaitPeriod();

		while(m_nTimeOut > 0) {
			UTState state = UTContext.requestToSend();
			if(!state.isIdle()){
				// Only a busy state sleeps here; asleep, error and fatal throw at once, and any
				// other non-idle state loops again without a pause.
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
			ResponseProcessor.register("_INIS");
			cmdINIS.execute(mode, info, state);
			dataSent = true;
			break;
		}
		if(dataSent == false) throw new TimeOutException("MMI_9013");

		while(m_nTimeOut > 0) {
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			// An InterruptedException is printed and swallowed, so the wait carries on until the
			// budget runs out or a reply ends it.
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
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		} else {
			response = cmdINIS.processResponse(receivedData);
			// A reply with errors yields a UTResponse with only the error set; otherwise only the
			// result is set.
			if(response.hasErrors()) {
				utResponse =  new UTResponse(null, (String)response.getError());
			} else {
				utResponse =  new UTResponse(response.getResponse(), null);
			}
			return utResponse;
		}
	}
}
