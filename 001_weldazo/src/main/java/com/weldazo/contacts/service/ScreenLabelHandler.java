package com.weldazo.contacts.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.io.IOException;
import java.util.HashMap;

public class ScreenLabelHandler {

	public ScreenLabelHandler() {
	}

	/**
	 * Method to return a hashmap for a particular screen.
	 * 
	 * @param strScreenName
	 * @return the screen labels, or null if they could not be loaded
	 */
	public static HashMap getScreenLabels(String strScreenName) {
		String strErrorMessage = "";
		HashMap hmScreenLabels = null;

		try {
			// Any failure, not only a missing file, is logged as fatal and leads to a null return.
			// Callers must handle null.
			hmScreenLabels = (HashMap) ScreenResourceManager.getScreenElements(strScreenName);
		} catch (Exception fnfe) {
			strErrorMessage = fnfe.getMessage();

			try {
				LogController logController = LogController
						.getLogController();
				// If the log cannot be opened, the error goes only to the console and null is
				// still returned.
				logController.addLogMsg("event", "fatal", strErrorMessage);
			} catch (IOException e) {
				// do nothing, display message in the console
				MessageHandler.displayMessage(e.getMessage());
			}

		}
		return hmScreenLabels;
	}

}
