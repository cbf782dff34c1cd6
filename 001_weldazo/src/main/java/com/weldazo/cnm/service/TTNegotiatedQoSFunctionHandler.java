/*
 * Sends CGEQNEG once, in read mode when the request is null and in set mode otherwise, and returns
 * its parsed reply as a UTResponse. One timeout budget covers two waits in turn: first polling the
 * terminal context until it is idle, then polling the response processor for the reply. Each pass
 * through either wait takes one wait period from the budget. All progress except the two timing
 * values is kept in locals.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGEQNEG;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTNegotiatedQoSFunctionHandler implements FunctionHandler {
	
	private int m_nTimeOut = 0;
	
	private int m_nSleepPeriod = 0;
	
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		UTResponse utResponse = null;
		
		CGEQNEG cmdCGEQNEG = new CGEQNEG();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// With a timeout of 3000 and a wait of 1000, a terminal that stays busy gets three sleeps
		// (3000, 2000, 1000) before the loop ends unsent and MMI_9012 is thrown.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGEQNEG");
		mainloop:
		while(m_nTimeOut > 0){
			UTState state = UTContext.requestToSend();
			if(state.isIdle()){
				if(info == null){
					mode = "read";
				}else{
					mode = "set";
				}
				// The reply is registered under the same name used for the timeout lookup.
				ResponseProcessor.register("CGEQNEG");
				cmdCGEQNEG.execute(mode,info,state);
				dataSent = true;
				break mainloop;
			}else{
				if(state.isBusy()){
					try{
						Thread.sleep(m_nSleepPeriod);
					}catch(InterruptedException ie){
						ie.printStackTrace();
					}
				}
				// Asleep gives MMI_9020, error MMI_9010 and fatal MMI_9011; each ends the request
				// without sending.
				if(state.isAsleep()){
					throw new UTStateErrorException("MMI_9020");
				}
				if(state.isError()){
					throw new UTStateErrorException("MMI_9010");
				}
				if(state.isFatal()){
					throw new UTStateFatalException("MMI_9011");
				}
			}
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}
		if(dataSent == false){
			throw new TimeOutException("MMI_9012");
		}
		
		// The reply wait uses whatever budget the idle wait left, so a long idle wait shortens it.
		subloop:
		while(m_nTimeOut > 0){
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if(!hasResponseCome){
				try{
					Thread.sleep(m_nSleepPeriod);
				}catch(InterruptedException ie){
					ie.printStackTrace();
				}
			}
			if(hasResponseCome){
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break subloop;
			}
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}
		// If no reply came in time, the context is reset to idle and the processor told of the
		// timeout before throwing.
		if(responseArrived == false){
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		response = cmdCGEQNEG.processResponse(receivedData);
		// An error maps to a null payload with the error string; success maps to the payload with
		// a null error.
		if(response.hasErrors()){
			utResponse = new UTResponse(null, (String)response.getError());
			
		}else{
			utResponse = new UTResponse(response.getResponse(), null);
		}
		return utResponse;
	}

}
