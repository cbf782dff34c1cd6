/*
 * Sends one CGEQREQ command to the UT and waits for its reply, as a read when info is null and a
 * set otherwise. processRequest first polls UTContext until the state is idle, then registers
 * "+CGEQREQ" with ResponseProcessor and executes the command, then polls ResponseProcessor until a
 * reply arrives and hands it to CGEQREQ.processResponse. Both polling loops draw on the one budget
 * in m_nTimeOut, so time spent waiting for idle is taken from the time left to wait for the reply.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGEQREQ;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class HNSCGEQREQFunctionHandler implements FunctionHandler{
	/**
	 * Remaining wait budget, reloaded from InterfaceManager on every call and reduced by
	 * m_nSleepPeriod after each poll that does not succeed.
	 */
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		UTResponse utResponse = null;
		CGEQREQ cmdCGEQREQ = new CGEQREQ();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGEQREQ");
		// With a timeout of 3000 and a wait period of 500, at most six non-idle polls happen
		// before the budget runs out and MMI_9012 is thrown.
		while(m_nTimeOut > 0){
			UTState state = UTContext.requestToSend();
			if(!state.isIdle()){
				if(state.isBusy()){
					try{
						Thread.sleep(m_nSleepPeriod);			
					}catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}
				if(state.isAsleep()){
					throw new UTStateErrorException("MMI_9020");
				}
				if(state.isError()){
					throw new UTStateErrorException("MMI_9010");
				}
				if(state.isFatal()){
					throw new UTStateFatalException("MMI_9011");
				}
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
			else{
				if(info == null) mode = "read"; 
				else mode = "set";
				
				ResponseProcessor.register("+CGEQREQ");
				cmdCGEQREQ.execute(mode, info, state);
				dataSent = true;
				break;
			}
		}
		if(!dataSent)
			throw new TimeOutException("MMI_9012");
			
		while(m_nTimeOut > 0){
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if(!hasResponseCome){
				try{
					Thread.sleep(m_nSleepPeriod);			
				}catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
			if(hasResponseCome){
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}
		// Before throwing, the context is set back to IDLE and ResponseProcessor is flagged as
		// timed out.
		if(!responseArrived){
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		
		response = cmdCGEQREQ.processResponse(receivedData);
		// The UTResponse carries either the parsed reply or the error string, not both.
		if(response.hasErrors()){
			utResponse = new UTResponse(null, (String)response.getError());	
		}else{
			utResponse = new UTResponse(response.getResponse(), null);
		}
		return utResponse;
	}

}
