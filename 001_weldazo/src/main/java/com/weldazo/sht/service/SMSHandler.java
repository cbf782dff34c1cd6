/*
 * At shutdown, tells the SMS manager from StartupManager to exit, but only while a connection is
 * available.
 */
package com.weldazo.sht.service;

import com.weldazo.sms.service.SMSManager;
import com.weldazo.startup.service.StartupManager;

public class SMSHandler {


	/**
	 * Constructor
	 */
	public SMSHandler() {
	}


	public void exit() {
		if(StartupManager.isConnectionAvailable()) {
			SMSManager smsManager = StartupManager.getSMSManager();
			// Without a manager there is nothing to exit.
			if(smsManager != null) {
				smsManager.exit();
			}
		}
	}

}
