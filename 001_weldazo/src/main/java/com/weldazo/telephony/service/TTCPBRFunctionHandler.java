/*
 * Reads phonebook entries from the UT in two 'CPBR' exchanges over one shared command object.
 * processRequest sends a test command and takes the first two list items as the lowest and highest
 * index. It then sends a set command for that range in "MC". getResponse does each exchange: it
 * waits for an idle state, registers "+CPBR", executes, waits for the reply and parses it. Each
 * call to getResponse starts with a fresh timeout.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPBRCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.utility.Timer;

import java.util.List;
import java.util.Vector;

/**
 * Function handler for command 'CPBR'.
 * 
 */
public class TTCPBRFunctionHandler implements FunctionHandler {

	private int m_nTimeOut = 0;
	private int m_nSleepPeriod = Timer.getSleepPeriod();
	/**
	 * Created anew in processRequest before getResponse runs. getResponse relies on it and needs
	 * processRequest to have set it first.
	 */
	private CPBRCommand cmdCPBR;

	/*
	 * Queries the index range with a test command, then reads the
	 * entries of that range from the "MC" storage.
	 */
	public UTResponse processRequest(Object info) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException {
		UTResponse utResponse = null;
		String reqStr = "";
		List lstCmdResponse;
		String m_strMinIndex;
		String m_strMaxIndex;
		cmdCPBR = new CPBRCommand();
		// The test command takes no arguments, so info is passed as null.
		utResponse = getResponse("test", null);
		
		// A test reply with errors is returned as it is, and the set command is never sent.
		if (utResponse.hasErrors()) {
			return utResponse;
		}
		
		Object obj = utResponse.getResponse();
		
		// A test reply that is not a List gives a null result rather than a UTResponse.
		if (obj instanceof List == true) {
			lstCmdResponse = (List) obj;
			// Items 0 and 1 are cast to String, so the test payload must hold at least two String
			// items.
			m_strMinIndex = (String) lstCmdResponse.get(0);
			m_strMaxIndex = (String) lstCmdResponse.get(1);
			// Example: a test reply of ["1", "250"] gives "1,250", and the set command is sent
			// with ["MC", "1,250"].
			reqStr =  new StringBuffer(String.valueOf(m_strMinIndex)).append(",")
			.append(m_strMaxIndex).toString();
			Vector reqList = new Vector();
			reqList.add("MC");
			reqList.add(reqStr);
			return getResponse("set",reqList);
		}
		return null;
	}

	
	private UTResponse getResponse(String mode, Object info) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException {

		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		UTResponse utResponse = null;
		// Reloaded on every call, so the set command gets the full timeout again and does not get
		// what the test command left over.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CPBR");

		while (m_nTimeOut > 0) {
			UTState state = UTContext.requestToSend();

			if (state.isIdle()) {
				ResponseProcessor.register("+CPBR");
				cmdCPBR.execute(mode, info, state);
				dataSent = true;
				break;
			} else {
				if (state.isBusy()) {
					try {
						Thread.sleep(m_nSleepPeriod);
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}

				if (state.isAsleep()) {
					throw new UTStateErrorException("MMI_9020");
				} else if (state.isError()) {
					throw new UTStateErrorException("MMI_9010");
				} else if (state.isFatal()) {
					throw new UTStateFatalException("MMI_9011");
				}

				m_nTimeOut -= m_nSleepPeriod;
			}
		}

		// No idle state came within the budget, so the command was never sent.
		if (!dataSent) {
			throw new TimeOutException("MMI_9012");
		}

		while (m_nTimeOut > 0) {
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();

			if (!hasResponseCome) {
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}

			if (hasResponseCome) {
				receivedData = ResponseProcessor.getResponse();
				responseArrived = true;
				break;
			}

			m_nTimeOut -= m_nSleepPeriod;
		}

		// Only a command that was sent but got no reply takes this path. It reports IDLE and flags
		// the timeout before throwing.
		if (!responseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}

		// The reply is parsed by the same CPBRCommand that sent it, so the mode used for execute
		// also applies to the parse.
		response = cmdCPBR.processResponse(receivedData);
		if (response.hasErrors()) {
			utResponse = new UTResponse(null, (String) response.getError());
		} else {
			utResponse = new UTResponse(response.getResponse(), null);
		}
		return utResponse;
	}
}
