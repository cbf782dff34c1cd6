/*
 * Sends the ITFT command once and turns its parsed reply into a UTResponse; a null request is sent
 * in read mode and any other value is passed to the command in set mode. First the method polls
 * the terminal context until it is idle, sleeping one wait period on each busy pass. It then polls
 * the response processor for the reply within whatever remains of the same timeout. Progress is
 * kept in locals, and only the two timing values are fields.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.inmarsat.ITFT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class TTITFTFunctionHandler implements FunctionHandler {
	
	private int m_nTimeOut = 0;
	
	private int m_nSleepPeriod = 0;
	
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		UTResponse utResponse = null;
		
		ITFT cmdCGEQREQ = new ITFT();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// The timeout is looked up under "ITFT", while the reply is registered below under
		// "+ITFT".
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("ITFT");
		mainloop:
		while(m_nTimeOut > 0){
			UTState state = UTContext.requestToSend();
			if(state.isIdle()){
				if(info == null){
					mode = "read";
				}else{
					mode = "set";
				}
				ResponseProcessor.register("+ITFT");
				cmdCGEQREQ.execute(mode,info,state);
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
				// Here asleep raises MMI_9020 and error raises MMI_9010; any of the three ends the
				// request at once.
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
		
		// This loop starts with the budget the idle wait left over; a reply that has already come
		// is taken at once, without sleeping.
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
		// Before throwing, the context is put back to idle and the processor is told the wait
		// timed out.
		if(responseArrived == false){
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		response = cmdCGEQREQ.processResponse(receivedData);
		// A parsed error becomes the error half of the result with a null payload; otherwise the
		// payload is returned with a null error.
		if(response.hasErrors()){
			utResponse = new UTResponse(null, (String)response.getError());
			
		}else{
			utResponse = new UTResponse(response.getResponse(), null);
		}
		return utResponse;
	}

}
