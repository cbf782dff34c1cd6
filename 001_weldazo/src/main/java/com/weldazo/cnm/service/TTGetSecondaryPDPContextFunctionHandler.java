/*
 * Runs a two-step exchange with the terminal for CGDSCONT: processRequest asks getResponse for the
 * test form and then the read form, and collects each raw result. getResponse waits for the
 * terminal context to report idle, then has executeCmd register the reply name and send the
 * command. It then polls responseCheck until data arrives or the time budget runs out, and parses
 * that data with the command object executeCmd created. Progress lives in instance fields that
 * each step overwrites, so overlapping calls on one instance share that state.
 */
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

import java.util.List;
import java.util.Vector;

/**
 * Sends the CGDSCONT test form, then its read form, and returns both raw results in that order, or
 * the first error. Each request starts a fresh result list, so a reused handler returns only the
 * entries of the current request.
 */
public class TTGetSecondaryPDPContextFunctionHandler implements
		FunctionHandler {

	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	UTResponse utResponse = null;
	UTState state;
	Response atResponse = null;
	CGDSCONT cmdCGDSCONT;
	
	/**
	 * Only executeCmd sets this; getResponse clears it first, so a budget that runs out while
	 * waiting for idle is told apart from a command that was sent.
	 */
	boolean m_strDataSent = false;
	boolean m_bResponseArrived = false;
	String m_strReceivedData;
	List m_utResponseList = new Vector();

	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		
		String[] strModeList = {"test","read"};
		String[] strCmd = {"CGDSCONT","CGDSCONT"};
		boolean errorFlag = false;
		m_utResponseList = new Vector();
		// Index 0 sends the test form and index 1 the read form; an error response stops the loop,
		// so the read form is not sent after a failed test form.
		for(int i=0;i<2;i++){
			atResponse = getResponse(strModeList[i],info,strCmd[i]);
			// On the first error the entries collected so far are left out, and the result carries
			// only that error with a null payload.
			if (atResponse.hasErrors()){
				errorFlag = true;
				utResponse = new UTResponse(null, atResponse.getError());
				break;
			}
			m_utResponseList.add(atResponse.getResponse());
		}
		if(!errorFlag)
			utResponse = new UTResponse(m_utResponseList, null);
		
		return utResponse;
	}
	
	/**
	 * Waits for idle, sends one command and then waits for its reply, all within one budget that
	 * both loops reduce by the sleep period. With a 5000 timeout and a 500 wait, the two loops
	 * together allow at most 10 periods. It throws instead of returning when the terminal is
	 * asleep, in error or fatal, or when either wait runs out.
	 */
	private Response getResponse(String mode,Object obj, String strCmd) throws UTStateErrorException,
	UTStateFatalException, TimeOutException, ConnectionException {

		m_strDataSent = false;
		Response atCmd_Response = null;
		m_bResponseArrived = false;
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(strCmd);
		mainloop: while (m_nTimeOut > 0) {

			state = UTContext.requestToSend();
			if (state.isIdle()) {
				executeCmd(mode,obj,state,strCmd);
				// The break comes before the decrement, so the pass that sends costs no budget.
				break mainloop;
			}

			if (state.isBusy()) {
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
			// A state that is none of idle, busy, asleep, error or fatal still spends one period
			// of budget, but without sleeping.
			if (state.isAsleep()) {
				throw new UTStateErrorException("MMI_9010");
			}
			if (state.isError()) {
				throw new UTStateErrorException("MMI_9010");
			}
			if (state.isFatal()) {
				throw new UTStateFatalException("MMI_9011");
			}
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}

		if (!m_strDataSent)
			throw new TimeOutException("MMI_9012");

		while (m_nTimeOut > 0) {
			if (responseCheck()) {
				break;
			}
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}

		// On timeout the context is put back to idle and the response processor is told of the
		// timeout before the exception leaves.
		if (!m_bResponseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		
		// cmdCGDSCONT is the instance executeCmd just built for this mode, so the reply is parsed
		// by the same object that sent the request.
		atCmd_Response = cmdCGDSCONT.processResponse(m_strReceivedData);
		return atCmd_Response;

	}
	
	private void executeCmd(String mode,Object obj,UTState state,String strCmd) throws UTStateErrorException,
    UTStateFatalException, TimeOutException, ConnectionException {

			// Registration comes before execute, so the name is already registered by the time the
			// command goes out.
			ResponseProcessor.register(strCmd);
			cmdCGDSCONT = new CGDSCONT();
			cmdCGDSCONT.execute(mode,obj,state);
			m_strDataSent = true;
	}
	
	/**
	 * Checks once: if a response has come it is stored in m_strReceivedData, otherwise the method
	 * sleeps one period. It returns whether data was stored.
	 */
	private boolean responseCheck() {
		
		boolean hasResponseCome = ResponseProcessor.hasResponseCome();
		m_bResponseArrived = false;
		if (!hasResponseCome) {
			try {
				Thread.sleep(m_nSleepPeriod);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
		}
		if (hasResponseCome) {
			m_strReceivedData = ResponseProcessor.getResponse();
			m_bResponseArrived = true;
		}
		
		return m_bResponseArrived;
	}

}
