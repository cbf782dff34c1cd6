/*
 * Sends a CPWD command to the terminal, in a mode chosen from the FacilityRequest's type, and
 * returns the parsed reply as a UTResponse. processRequest waits for UTContext to report an idle
 * terminal, registers "+CPWD" with ResponseProcessor, and executes the command. It then polls
 * ResponseProcessor for the reply. One budget, taken from InterfaceManager's "CPWD" timeout,
 * covers both the wait to send and the wait for the reply.
 */
package com.weldazo.security.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPWD;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.security.bo.FacilityRequest;

public class AddValueCPwdFunctionHandler implements FunctionHandler
{
	private InterfaceManager m_interfaceManager;
	/**
	 * Countdown of the remaining time. It is reloaded on each call and reduced by m_nSleepPeriod
	 * for each unsuccessful poll in either loop.
	 */
	private int m_nTimeOut;
	private int m_nSleepPeriod;

	public AddValueCPwdFunctionHandler()
	{
		m_interfaceManager = InterfaceManager.getInstance();
		m_nTimeOut = 0;
		m_nSleepPeriod = m_interfaceManager.getWaitPeriod();
	}

	public UTResponse processRequest(Object info) throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException
	{
		UTResponse utResponse = null;
		UTState utState = null;
		CPWD cmdCPWD = null;
		boolean bDataSend = false;
		boolean bRespArrived = false;
		String strReceivedData = "";
		Response response = null;
		String strMode = "";
		// The cast throws ClassCastException before any terminal access if info is not a
		// FacilityRequest.
		FacilityRequest facilityRequest = (FacilityRequest) info;

		m_nTimeOut = InterfaceManager.getInstance().getTimeOutPeriod("CPWD");

		while (m_nTimeOut > 0) {
			utState = UTContext.requestToSend();
			if (utState.isIdle()) {
				// The two mode checks are independent. "Change Facility Password" gives set and
				// "Get All Facilities" gives test, and any other request type leaves strMode at
				// its initial value.
				cmdCPWD = new CPWD();
				/* Pick the command mode from the request type */
				if (facilityRequest.getRequestType().equals("Change Facility Password"))
				{
					strMode = "set";
				}
				if (facilityRequest.getRequestType().equals("Get All Facilities"))
				{
					strMode = "test";
				}
				// The "+CPWD" prefix is registered before execute, so ResponseProcessor already
				// holds it when the terminal replies.
				ResponseProcessor.register("+CPWD");
				cmdCPWD.execute(strMode, info, utState);

				bDataSend = true;
				break;
			} else {
				if (utState.isBusy()) /*
									 * Wait before retrying while the
									 * terminal is busy
									 */
					try {
						Thread.sleep(m_nSleepPeriod);
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}

				if (utState.isAsleep()) {
					throw new UTStateErrorException("MMI_9010");
				}
				if (utState.isError()) {
					throw new UTStateErrorException("MMI_9010");
				}
				if (utState.isFatal()) {
					throw new UTStateFatalException("MMI_9011");
				}
				// Reached for every non-idle state that did not throw, including states that
				// skipped the sleep. Example: a 500 budget with a 100 period gives at most five
				// polls.
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
		}

		if (!bDataSend) {
			throw new TimeOutException("MMI_9012");
		}
		/*
		 * Wait for response to arrive within the configured time out limit
		 */
		while (m_nTimeOut > 0) {
			boolean hasResponseCome = ResponseProcessor.hasResponseCome();
			if (!hasResponseCome) // Response is not expected yet wait for
									// some time
			{
				try {
					Thread.sleep(m_nSleepPeriod);
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}
			if (hasResponseCome) {
				strReceivedData = ResponseProcessor.getResponse();
				bRespArrived = true;
				break;
			} else {
				m_nTimeOut = m_nTimeOut - m_nSleepPeriod;
			}
		}

		if (!bRespArrived) {
			UTContext.notify("IDLE");
			// This flags the missed reply to ResponseProcessor after the terminal is marked idle,
			// and before the exception leaves the method.
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		/* Process response recieved */
		response = cmdCPWD.processResponse(strReceivedData);
		// hasErrors decides which UTResponse slot is filled; the other one is null.
		if (response.hasErrors())
			utResponse = new UTResponse(null, response.getError());
		else
			utResponse = new UTResponse(response.getResponse(), null);

		return utResponse;

	}

}
