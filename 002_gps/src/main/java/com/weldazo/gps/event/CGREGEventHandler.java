package com.weldazo.gps.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.gps.service.RegistrationStatusRecorder;
import com.weldazo.log.service.LogController;
import com.weldazo.sms.service.StringUtilities;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;

import javax.swing.JMenuItem;

/**
 * This class handles the +CGREG event and records the reported registration status.
 *
 */
public class CGREGEventHandler implements EventHandler {
	
	/**
	 * Looked up when the handler is built, so the launch pad menu zone must already exist.
	 */
	JMenuItem jMenuItem =  LaunchPad.getMenuZone().getMenuItem("Exit Pointing") ;
	
	public CGREGEventHandler() {
				
	}
	
	/**
	 * The parameter event specifies the event that was received from the UT.
	 * @param object must indicate the event message.
	 */
	
	public void processEvent(Object object) {
		// Stripped from the front of each event before the status is read.
		String CGREG_PREFIX = "+CGREG:";

		// Events that arrive while there is no connection are dropped, not queued.
		if(StartupManager.isConnectionAvailable()) {
			// The constructor starts its own thread, so processEvent returns without waiting for
			// parsing.
			new MyThread(object, CGREG_PREFIX);	
		}
	
	}
	
	/**
	 * This holds operation to be performed for handling the events.
	 */

	

	class MyThread implements Runnable {

		Object objParam;
		String strPrefix;

		/**
		 * The parameter event specifies the event that was received from the UT.
		 * @param objParam must indicate the event message.
		 * @param strPrefix 
		 */
		MyThread(Object objParam, String strPrefix) {
			this.objParam = objParam;
			this.strPrefix = strPrefix;

			// One thread per event; two events may record their status in either order.
			Thread t = new Thread(this, "");
			t.start();
		}
		
		/** 
		 * This method gets called when 'run' method of the thread gets called
		 */
		public void run() {
			String strTokens[] = null;

			// The event object must be a String, or the cast throws inside the worker thread.
			String strEventResponse = (String) objParam;

			if (strEventResponse != null) {

				strEventResponse = StringUtilities
						.removeBeginNewLine(strEventResponse);
				strEventResponse = StringUtilities
						.removeEndNewLine(strEventResponse);

				// Assumes the text begins with the prefix; a shorter string throws
				// StringIndexOutOfBoundsException.
				strEventResponse = strEventResponse
						.substring(strPrefix.length()).trim();

				strTokens = StringUtilities.split(strEventResponse, ",");
				// Only the first comma field, the status, is used; for "+CGREG: 1,..." it is "1".
				updateMMI(strTokens[0].trim());
			}
		}
		
		private void updateMMI(String regStatus){
			
            String regStatusMessage = "";
            try
            {
                    // Only checks that the status is numeric; failures are logged.
                    Integer.parseInt(regStatus);
            }catch(Exception e)
            {
                    try { LogController logController = LogController.getLogController();
                    logController.addLogMsg("Unable to update the MMI for registration status "+regStatus, e);
                    logController.addLogMsg("event","error",e.getMessage()); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
            }

            // The message passed is always empty, and the status is recorded even when it failed
            // the numeric check.
            RegistrationStatusRecorder.recordStatus(regStatus, regStatusMessage);
			
		}		

	}

}
