/*
 * Saves the session information through the security manager during shutdown; an I/O error is
 * shown as an event message and is not passed on.
 */
package com.weldazo.sht.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.security.service.SecurityManager;

import java.io.IOException;

public class UserUpdator {


	/**
	 * Constructor
	 */
	public UserUpdator () {
	}


	/**
	 * Saves the session information through the SecurityManager.
	 *
	 */

	public void update() {
		try {
			SecurityManager secManager = SecurityManager.getSecurityManager();
			secManager.saveSessionInfo();
		}catch(IOException ioe) {
			MessageHandler.displayMessage(ioe.getMessage(),"event");
		}
		
	}

}
