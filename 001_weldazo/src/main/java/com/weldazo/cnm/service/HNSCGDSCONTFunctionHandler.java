package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGDSCONT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Sends one CGDSCONT command and waits for its reply; a null info reads the setting, anything else
 * sets it.
 */
public class HNSCGDSCONTFunctionHandler implements FunctionHandler{
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	
	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		
		//Start initialization of the variables.
		UTResponse utResponse = null;
		CGDSCONT cmdCGDSCONT = new CGDSCONT();
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode = "";
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// One time budget covers both waiting for an idle state and waiting for the reply, so a
		// long busy wait leaves less time for the response.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CGDSCONT");
		//End initialization of the variables.
		while(m_nTimeOut > 0){
			//Request for UTState/UTMode from the context.
			UTState state = UTContext.requestToSend();
			
			//Check if the state/mode is not Idle.
			if(!state.isIdle()){
				//Check if the state/mode is Busy.
				if(state.isBusy()){
					try{
						// While busy the loop sleeps one wait period and then charges that period
						// to the budget, e.g. a 5000 budget with a 500 wait allows about ten
						// polls.
						Thread.sleep(m_nSleepPeriod);			
					}catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}
				//Check if the state/mode is Asleep.
				if(state.isAsleep()){
					throw new UTStateErrorException("MMI_9020");
				}
				//Check if the state/mode r Error.
				if(state.isError()){
					throw new UTStateErrorException("MMI_9010");
				}
				if(state.isFatal()){
					throw new UTStateFatalException("MMI_9011");
				}
				// A state that is none of idle, busy, asleep, error or fatal is charged a period
				// without sleeping, so the loop can spin through the budget at once.
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
			//execute the command to UT.
			else{
				//Check for mode of Command.
				if(info == null) mode = "read"; 
				else mode = "set";
				
				// The expected reply prefix is registered before the command goes out, so an early
				// reply is not missed.
				ResponseProcessor.register("+CGDSCONT");
				cmdCGDSCONT.execute(mode, info, state);
				dataSent = true;
				break;
			}
		}
		//check Data for send.
		if(!dataSent)
			throw new TimeOutException("MMI_9012");
			
		while(m_nTimeOut > 0){
			
			//Check for the response is arrived or not.
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if(!hasResponseCome){
				try{
					Thread.sleep(m_nSleepPeriod);			
				}catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
			if(hasResponseCome){
				//if response is arrived store in vriabble.
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}
		
		//check response for arrival.
		if(!responseArrived){
			// On reply timeout the context is set back to idle, so later requests are not stuck
			// behind this one.
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		//if data is arrived then process for the response.
		response = cmdCGDSCONT.processResponse(receivedData);
		if(response.hasErrors()){
			utResponse = new UTResponse(null, (String)response.getError());	
		}else{
			utResponse = new UTResponse(response.getResponse(), null);
		}
		return utResponse;
	}
}
