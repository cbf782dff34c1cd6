/*
 * Fetches the label map for a named screen from ScreenResourceManager and returns it, or null when
 * the lookup throws; the failure is logged as a fatal event, and if the log cannot be written its
 * message is shown through MessageHandler instead.
 */
package com.weldazo.sms.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.io.IOException;
import java.util.HashMap;

public class ScreenLabelHandler {
	
	private final static String MMI_9001 = "MMI_9001";

	public static HashMap getScreenLabels(String strScreenName) {
		String strErrorMessage = "";
		HashMap hmScreenLabels = null;
		try {
			hmScreenLabels = (HashMap) ScreenResourceManager
					.getScreenElements(strScreenName);
		} catch (Exception fnfe) {
			strErrorMessage = fnfe.getMessage();
			LogController logController;
			try {
				logController = LogController.getLogController();
				logController.addLogMsg("event",
						"fatal", strErrorMessage);
			} catch (IOException e) {

				MessageHandler.displayMessage(e.getMessage());

			}

		}
		return hmScreenLabels;
	}
}
