/*
 * Reads or sets terminal settings through the IHINIT command, sending one command per setting.
 * processRequest treats a non-null argument as a List and calls process in set mode for each
 * element in order; a null argument makes a single read call. process waits for an idle UTContext
 * state, registers the reply key with ResponseProcessor, sends, and then polls for the reply. All
 * of this runs within one budget from InterfaceManager.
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

import java.util.List;
import java.util.Vector;

public class HNSAutoStartConfigurationFunctionHandler implements
		FunctionHandler {

	@Override
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {
		UTResponse utResponse = null;
		List autoStartList = null;
		List utResponses = new Vector();
		// A non-List argument fails on the cast. Each element gets a fresh budget because process
		// re-reads the timeout, and an exception on any element stops the rest.
		if(info!=null){
			autoStartList = (List) info;
			for(int i=0;i<autoStartList.size(); i++){
				utResponse = process("set",autoStartList.get(i));
				utResponses.add(utResponse);
			}
			// Only the last element's response is returned; an empty list returns null because the
			// loop never assigns one.
			return utResponse;

		} else{
			utResponse=process("read", info);
		}
		return utResponse;
	}

	private UTResponse process(String mode, Object info) throws UTStateErrorException, UTStateFatalException, 
	TimeOutException, ConnectionException{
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
			// Idle is checked first so that sending does not wait behind a sleep. Every other pass
			// consumes one wait period of budget, and sleeps only when the state is busy.
			if(state.isIdle()) {
				ResponseProcessor.register("_IHINIT");
				cmdIHINIT.execute(mode, info, state);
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
			m_nTimeOut -= m_nSleepPeriod;
		}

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
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		} else {
			response = cmdIHINIT.processResponse(receivedData);
			// The error branch leaves the result null, and the success branch leaves the error
			// null.
			if(response.hasErrors()) {
				utResponse =  new UTResponse(null, (String)response.getError());
			} else {
				utResponse =  new UTResponse(response.getResponse(), null);
			}
			return utResponse;
		}
	}
}
