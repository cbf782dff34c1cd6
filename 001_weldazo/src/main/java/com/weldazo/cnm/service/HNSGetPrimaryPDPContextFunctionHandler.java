/*
 * Fetches primary PDP context data by sending CGDCONT twice, first in test mode and then in read
 * mode, and returns both parsed replies as a two-element list in that order. processRequest drives
 * the two sends; getResponse waits for an idle UT, calls executeCmd to register and send the
 * command, then polls through responseCheck until the reply comes. These helpers pass their
 * results through instance fields (m_strDataSent, m_bResponseArrived, m_strReceivedData,
 * cmdCGDCONT) rather than return values, so a handler instance carries this state between calls.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGDCONT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;
import java.util.Vector;

public class HNSGetPrimaryPDPContextFunctionHandler implements FunctionHandler {
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	UTResponse utResponse = null;
	UTState state;
	Response atResponse = null;
	CGDCONT cmdCGDCONT;
	boolean m_strDataSent = false;
	boolean m_bResponseArrived = false;
	String m_strReceivedData;
	/**
	 * The list is a field, replaced with a new one at the start of each call to processRequest.
	 */
	List m_utResponseList = new Vector();

	
	
	public UTResponse processRequest(Object obj) 	throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException{
		m_utResponseList = new Vector();
		String[] strModeList = {"test","read"};
		String[] strCmd = {"CGDCONT","CGDCONT"};
		
		boolean errorFlag = false;
		
		// If the test reply has errors the loop stops, the read command is never sent, and only
		// that error is returned.
		for(int i = 0; i<2; i++){
			atResponse = getResponse(strModeList[i],obj,strCmd[i]);
			
			if(atResponse.hasErrors()){
				errorFlag = true;
				utResponse = new UTResponse(null,atResponse.getError());
				break;
			}
			m_utResponseList.add(atResponse.getResponse());
		}
				
		if(errorFlag == false){
			utResponse = new UTResponse(m_utResponseList,null);
		}
		
		return utResponse;
	}
	private Response getResponse(String mode, Object obj, String strCmd) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException{
		m_strDataSent = false;
		Response atCmd_Response = null;
		m_bResponseArrived = false;
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// Each command gets a fresh timeout, so the two sends together may wait up to twice the
		// configured CGDCONT period.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(strCmd);
		
		while(m_nTimeOut > 0){
			state = UTContext.requestToSend();
			
			if(state.isIdle()){
				executeCmd(mode, obj, state, strCmd);
				break;
			}
			if(state.isBusy()){
				try{
					Thread.sleep(m_nSleepPeriod);			
				}catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
			if(state.isAsleep()){
				throw new UTStateErrorException("MMI_9010");
			}
			if(state.isError()){
				throw new UTStateErrorException("MMI_9010");
			}
			if(state.isFatal()){
				throw new UTStateFatalException("MMI_9011");
			}
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}
		if(m_strDataSent == false){			
			throw new TimeOutException("MMI_9012");
		}
				
		// responseCheck sleeps one wait period on a miss, so each pass here costs about one period
		// of the budget.
		while(m_nTimeOut > 0){
			if(responseCheck()== true){
				break;
			}
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}
		if(m_bResponseArrived == false){
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		
		// cmdCGDCONT was created by executeCmd during this call; reaching this line means it ran,
		// because m_strDataSent is checked above.
		atCmd_Response = cmdCGDCONT.processResponse(m_strReceivedData);
		return atCmd_Response;
	}
	
	private void executeCmd(String mode, Object obj, UTState state, String strCmd) throws UTStateErrorException, 
						UTStateFatalException, TimeOutException, ConnectionException{
		ResponseProcessor.register(strCmd);
		cmdCGDCONT = new CGDCONT();
		cmdCGDCONT.execute(mode, obj, state);
		m_strDataSent = true;
	}
	
	private boolean responseCheck(){
		boolean hasResponseCome = ResponseProcessor.hasResponseCome();
		// Cleared first so a miss reports false even though the flag is an instance field left set
		// by an earlier call.
		m_bResponseArrived = false;
		
		if(!hasResponseCome){
			try{
				Thread.sleep(m_nSleepPeriod);			
			}catch (InterruptedException ie) {
				ie.printStackTrace();
			}
		}
		if(hasResponseCome){
			m_strReceivedData = ResponseProcessor.getResponse();
			m_bResponseArrived = true;
			
		}
		return m_bResponseArrived;
	}

}
