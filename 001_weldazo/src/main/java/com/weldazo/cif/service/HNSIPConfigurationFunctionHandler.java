/*
 * Reads or sets the terminal's IHIP settings and returns the reply as a UTResponse. processRequest
 * only picks the mode: read for a null argument, set otherwise. process does the exchange: it
 * waits for an idle UTContext state, sends IHIP, then polls ResponseProcessor for the answer. Both
 * waits draw on a single budget from InterfaceManager, reduced by the wait period on each pass.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.ut.hns.IHIP;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class HNSIPConfigurationFunctionHandler implements FunctionHandler{

	@Override
	public UTResponse processRequest(Object info)
	throws UTStateErrorException, UTStateFatalException,
	TimeOutException, ConnectionException {
		UTResponse respons = null;
		if(info == null){
			respons = process("read", info);
		} else {
			respons =  process("set", info);
		}
		return respons;
	}

	private UTResponse process(String mode, Object info)
	throws UTStateErrorException, UTStateFatalException,
	TimeOutException, ConnectionException
	{
		int m_nTimeOut = 0;
		int m_nSleepPeriod = 0;
		UTResponse utResponse = null;
		UTState state = null;
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		IHIP cmdIHIP = new IHIP();
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("IHIP");
		m_nSleepPeriod = interfaceManager.getWaitPeriod();

		while(m_nTimeOut > 0)
		{
			state = UTContext.requestToSend();
			if(state.isIdle()){
				ResponseProcessor.register("_IHIP");
				cmdIHIP.execute(mode, info, state);
				dataSent = true;
				break;
			}

			if(state.isBusy()) {
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) { ie.printStackTrace(); }
			}
			if(state.isAsleep()) throw new UTStateErrorException("MMI_9010");
			if(state.isError()) throw new UTStateErrorException("MMI_9010");
			if(state.isFatal()) throw new UTStateFatalException("MMI_9011");
			// With a timeout of 1000 and a wait of 300, passes run at 1000, 700, 400 and 100, so
			// at most four passes span both loops.
			m_nTimeOut -= m_nSleepPeriod;
		}

		// Thrown when the budget runs out, or starts at zero or below, before an idle state is
		// seen.
		if(dataSent == false) throw new TimeOutException("MMI_9013");

		while(m_nTimeOut > 0) {
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if(hasResponseCome != true){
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

		if(responseArrived != true){
			// Before reporting the reply timeout, the state is set back to IDLE and the processor
			// is told to drop the pending wait.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		} else {
			response = cmdIHIP.processResponse(receivedData);
			if(response.hasErrors()) {
				utResponse =  new UTResponse(null, (String)response.getError());
			} else {
				utResponse =  new UTResponse(response.getResponse(), null);
			}
			return utResponse;
		}
	}
}
