/*
 * Sends CIND and returns the parsed reply. processRequest waits until UTContext reports idle,
 * registers "+CIND" with ResponseProcessor, executes the command and polls for the reply. Both
 * waits draw on one timeout budget from the interface manager, and each pass costs one sleep
 * period.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CIND;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

public class NeraCINDFunctionHandler implements FunctionHandler{

	private int m_nTimeOut = 0;
	/**
	 * Taken from Timer, not from the interface manager. The budget only shrinks by this amount, so
	 * the loops end on timeout only if it is positive.
	 */
	private int m_nSleepPeriod = Timer.getSleepPeriod();
	
	@Override
	public UTResponse processRequest(Object info) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException {

		UTResponse utResponse = null;		
		CIND cmdCIND = new CIND(); 
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String mode ="";

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CIND");
		while (m_nTimeOut > 0) {
			UTState state = UTContext.requestToSend();

			if (!state.isIdle()) {
				if (state.isBusy()) {
					try {
						Thread.sleep(m_nSleepPeriod);
					} catch(InterruptedException ie) {
						ie.printStackTrace();					
					}
				}
				
				// An asleep terminal raises MMI_9020, while the error state raises MMI_9010.
				if (state.isAsleep()) {
					throw new UTStateErrorException("MMI_9020");
				} else if (state.isError()) {
					throw new UTStateErrorException("MMI_9010");
				} else if (state.isFatal()) {
					throw new UTStateFatalException("MMI_9011");
				}
				// A non-idle state that is neither busy nor terminal polls again at once without
				// sleeping, but it still spends a period.
				m_nTimeOut -= m_nSleepPeriod;
			} else {
				if(info == null){
					// A null info reads the current setting, and any other value is passed to a
					// set.
					mode = "read";
				}else{
					mode = "set";
				}
				ResponseProcessor.register("+CIND");
				cmdCIND.execute(mode, info, state);
				dataSent = true;
				break;
			}
		}

		if (!dataSent) {
			throw new TimeOutException("MMI_9012");
		}
		
		// The do-while checks once before sleeping. With 1000 left and a period of 500, it checks
		// twice, then times out.
		do {			
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if(!hasResponseCome){
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch(InterruptedException ie) {
					ie.printStackTrace();					
				}
			}			
			if(hasResponseCome){						
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}
			m_nTimeOut -= m_nSleepPeriod;
		} while(m_nTimeOut > 0);
		
		if(!responseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");	
		}		
		
		// The result carries either the payload or the error string, never both.
		response = cmdCIND.processResponse(receivedData);		
		if(response.hasErrors()) {			
			utResponse = new UTResponse(null, (String)response.getError()); 
		} else {			
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}

}
