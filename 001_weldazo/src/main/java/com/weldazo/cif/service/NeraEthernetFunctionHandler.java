/*
 * Sends an Ethernet-related command, chosen by name at run time, to the unit and returns its
 * parsed reply. The InfoBO argument supplies the command name, which also selects the timeout and
 * the ResponseProcessor registration. It also supplies the type and payload passed to execute.
 * Control follows the same wait-for-idle, send, wait-for-reply sequence as the other function
 * handlers, with one timeout budget shared by both waits.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.InfoBO;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class NeraEthernetFunctionHandler implements FunctionHandler {
	public UTResponse processRequest(Object obj) throws BusinessException {
		
		int m_nTimeOut = 0;
		int m_nSleepPeriod = 0;
		UTResponse utResponse = null;
		UTState state = null;
		boolean dataSent = false;
		boolean responseArrived = false;
		String receivedData = "";
		Response response = null;
		String cmdName = "";
		String cmdType = "";
		Object cmdObj = null;

		CommandFactory cmdFactory = new CommandFactory();
		Command cmd = null;

		// Insert data in proper variables.
		InfoBO infoObj = (InfoBO) obj;
		cmdName = infoObj.getName();
		cmdType = infoObj.getType();
		cmdObj = infoObj.getObject();

		InterfaceManager interfaceManager = InterfaceManager.getInstance();
		m_nSleepPeriod = interfaceManager.getWaitPeriod();
		// The budget is looked up by the command name from InfoBO, not by a fixed key.
		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(cmdName);
		while (m_nTimeOut > 0) {
			state = UTContext.requestToSend();
			if (!state.isIdle()) {
				if (state.isBusy()) {
					try {
						Thread.sleep(m_nSleepPeriod);
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}
				if (state.isAsleep()) {
					throw (new UTStateErrorException("MMI_9010"));
				} else if (state.isError()) {
					throw (new UTStateErrorException("MMI_9010"));
				} else if (state.isFatal()) {
					throw (new UTStateFatalException("MMI_9011"));
				}
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
				continue;
			}

			try {
				// The command is resolved only once the unit is idle, just before sending.
				cmd = cmdFactory.getCommand(cmdName);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

			// Registration uses the bare command name, without the underscore prefix that the
			// other handlers add.
			ResponseProcessor.register(cmdName);

			// Execute function
			System.out.println("Command to be executed is " + cmd);
			cmd.execute(cmdType, cmdObj, state);

			dataSent = true;

			break;
		}

		if (!dataSent) {
			throw new TimeOutException("MMI_9013");
		}

		// Wait for response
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

			m_nTimeOut = m_nTimeOut - m_nSleepPeriod;

		}

		// On timeout the unit is set back to IDLE and ResponseProcessor is marked as timed out
		// before TimeOutException is thrown.
		if (!responseArrived) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw (new TimeOutException("MMI_9012"));
		}

		response = cmd.processResponse(receivedData);

		// Exactly one of payload or error is set in the returned UTResponse.
		if (response.hasErrors()) {
			utResponse = new UTResponse(null, (String) response.getError());
		} else {
			utResponse = new UTResponse(response.getResponse(), null);
		}

		return utResponse;
	}

	public static void main(String args[]) {
	}

}
