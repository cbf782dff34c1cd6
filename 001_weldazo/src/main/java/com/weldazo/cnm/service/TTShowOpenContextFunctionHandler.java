/*
 * Reads three settings from the terminal one after another, CGDCONT, CGDSCONT and then CGACT, all
 * in read mode, and gathers their parsed results. processRequest drives the sequence through
 * getResponse, which waits for an idle terminal, calls executeCmd to pick the command object and
 * register the reply key, and then polls responseCheck. The command object, timing values and
 * received data live in instance fields that each step overwrites. The parse in getResponse
 * therefore relies on executeCmd having just run for the same command.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGACT;
import com.weldazo.command.at3gpp.CGDCONT;
import com.weldazo.command.at3gpp.CGDSCONT;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.List;
import java.util.Vector;

/**
 * Reads CGDCONT, CGDSCONT and CGACT in that order and returns their results as a list in the same
 * order, or the first error. The list is an instance field, started afresh on each call.
 */
public class TTShowOpenContextFunctionHandler implements FunctionHandler {
	
	InterfaceManager interfaceManager = InterfaceManager.getInstance();
	
	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = 0;
	UTResponse utResponse = null;
	UTState state;
	Command currentCmd;
	
	boolean m_bDataSent = false;
	boolean m_bResponseArrived = false;
	String m_strReceivedData = "";
	Response response = null;
	/**
	 * Every command in the sequence is sent with this mode; nothing in the class changes it.
	 */
	String m_strMode = "read";
	Response atResponse = null;
	List m_utResponseList = new Vector();

	public UTResponse processRequest(Object obj) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		
		m_utResponseList = new Vector();
		// The two arrays are parallel: index i gives the name used for the timeout lookup and the
		// command choice, and the key under which that reply is registered.
		String[] cmdList = {"CGDCONT","CGDSCONT","CGACT"};
		String[] cmdReg = {"CGDCONT?","CGDSCONT?","CGACT?"};
		boolean errorFlag = false;
		for(int i=0;i<3;i++){
			atResponse = getResponse(cmdList[i],m_strMode,obj,cmdReg[i]);
			// The first error ends the sequence; the results gathered so far are dropped and only
			// that error is returned.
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
	 * The parameter m_strMode shadows the field of the same name; processRequest passes in the
	 * field's value.
	 */
	private Response getResponse(String cmdName,String m_strMode,Object obj, String cmdReg) throws UTStateErrorException,
	UTStateFatalException, TimeOutException, ConnectionException {

		m_bDataSent = false;
		Response atCmd_Response = null;
		m_nSleepPeriod = InterfaceManager.getInstance().getWaitPeriod();
		// Each command gets its own timeout by name, and that budget is shared between the idle
		// wait and the reply wait.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(cmdName);

		mainloop: while (m_nTimeOut > 0) {

			state = UTContext.requestToSend();
			if (state.isIdle()) {
				executeCmd(cmdName,m_strMode,obj,state,cmdReg);
				break mainloop;
			}

			if (state.isBusy()) {
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
			// Asleep and error both raise MMI_9010 here; fatal raises MMI_9011.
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

		if (!m_bDataSent)
			throw new TimeOutException("MMI_9012");

		while (m_nTimeOut > 0) {
			if (responseCheck()) {
				break;
			}
			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
		}

		// On timeout the context is set back to idle and the processor told of the timeout, so the
		// remaining commands are not sent.
		if (!m_bResponseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}

		// currentCmd is the object executeCmd made for this command name, so each reply is parsed
		// by its own command type.
		atCmd_Response = currentCmd.processResponse(m_strReceivedData);
		return atCmd_Response;
	}
	
	private void executeCmd(String cmdName,String m_strMode,Object obj,UTState state,String cmdReg) throws  ConnectionException {
		
			// Names are compared with ==, which matches here because cmdName always comes from the
			// string literals in processRequest's array.
			if(cmdName=="CGDCONT")
				currentCmd = new CGDCONT();
			if(cmdName=="CGDSCONT")
				currentCmd = new CGDSCONT();
			if(cmdName=="CGACT")
				currentCmd = new CGACT();
			
			ResponseProcessor.register(cmdReg);
			currentCmd.execute(m_strMode, obj, state);
			m_bDataSent = true;
	}
	
	/**
	 * Makes one check: it stores the response and returns true if one has come, and otherwise
	 * sleeps one period and returns false.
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
