/*
 * Sends one terminal command and polls for its response until the command's timeout is used up.
 * Each pass checks the terminal state, executes the command only when the state is idle, sleeps
 * one wait period, then asks ResponseProcessor whether a response has come. Fatal, error and
 * asleep states end the call at once with an exception.
 */
package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.at3gpp.RawDataCommand;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;

import java.io.IOException;

public class SampleFunctionHandlerHelper {

	public String sendCommand(Command cmd, String strMode, Object objParam,
			String strCmdName) throws UTStateErrorException,
			UTStateFatalException, TimeOutException,
			ConnectionException {
		// The loop runs while the remaining time is zero or more, and each pass takes off one wait
		// period, so a timeout of 3000 with a wait of 500 gives seven passes (3000 down to 0).
		int nResponseTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(
				strCmdName);
		int nTriedFor = InterfaceManager.getInstance().getWaitPeriod();
		boolean bTimeOutFlag = true;
		String strResponse = "";

		UTState utState = null;
		final String MMI_9011 = "MMI_9011";
		final String MMI_9010 = "MMI_9010";
		final String MMI_9012 = "MMI_9012";

		String strErrorMessage = "";
		boolean bCommandSent = false;
		String[] multiLines = null;
		boolean bMultiLine = false;
		int i = 0;
		RawDataCommand rawDataCommand = null;

		// Handle multi line commands
		if ((strCmdName.indexOf("CMGS") != -1) || (strCmdName.indexOf("CMGW") != -1)) {

			String setParam = (String) objParam;
			// For "header\rtext" this gives two lines: "header" goes out through cmd, and "text"
			// goes out through rawDataCommand only after the header has had a response.
			multiLines = StringUtilities.split(setParam, "\r");
			bMultiLine = true;
			rawDataCommand = new RawDataCommand();
		}

		while (nResponseTimeOut >= 0) {
			// Passes of calls that share one helper instance take turns, and the lock is held
			// through the sleep.
			synchronized (this) {
				utState = UTContext.requestToSend();
				if (utState.isFatal()) {
					throw new UTStateFatalException(MMI_9011);
				}
				if (utState.isError() || utState.isAsleep()) {
					throw new UTStateErrorException(MMI_9010);
				}

				if (true == utState.isIdle()) {
					ResponseProcessor.register(strCmdName);
					if (bMultiLine == false) {
						cmd.execute(strMode, objParam, utState);
					} else {
						if (i == 0) {
							cmd.execute(strMode, multiLines[i], utState);
						} else {
							rawDataCommand.execute(strMode, multiLines[i],
									utState);
						}
					}
					bCommandSent = true;
				}
				try {
					Thread.sleep(nTriedFor);

				} catch (InterruptedException ie) {

					try {
						LogController.getLogController().addLogMsg("event", "info", ie.getMessage());
					} catch (IOException ioe) {
						MessageHandler.displayMessage(ioe.getMessage());
					}
				}
				if (ResponseProcessor.hasResponseCome()) {
					if (bCommandSent) {
						// The flag is cleared only once the last line has had a response, so a
						// multi-line send that stops partway throws a timeout.
						bTimeOutFlag = bMultiLine && (i < (multiLines.length - 1));
						strResponse = ResponseProcessor.getResponse();
						if (bMultiLine == false) {
							break;
						} else {
							if (i == (multiLines.length - 1)) {
								break;
							} else {
								i++;
							}
						}
					}
				}
				nResponseTimeOut = nResponseTimeOut - nTriedFor;
			}
		}
		// The flag is still set here when no response arrived in the time allowed; the terminal is
		// set back to idle and the wait is flagged as timed out before throwing.
		if (bTimeOutFlag) {
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException(MMI_9012);
		}
		return strResponse;
	}

}
