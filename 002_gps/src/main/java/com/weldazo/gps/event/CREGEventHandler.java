package com.weldazo.gps.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.gps.service.GPSReadInfoHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.sms.service.StringUtilities;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;

import javax.swing.JMenuItem;

/**
 * This class handles the +CREG event, stores the registration status and updates the map screen.
 *
 */

public class CREGEventHandler implements EventHandler {

	private String m_cregReturnValue;
	private String regStatus;

	/**
	 * Shared by all instances; set once when the class loads.
	 */
	private static LogController s_logController=null;
	
	static {
		// A failure here shows a message instead of stopping class loading, and the logger stays
		// null.
		try {
		s_logController = LogController.getLogController();
		}
		catch(Exception e) {

			MessageHandler.displayMessage(e.getMessage());
		}
	}
	
	/**
	 * Needs the launch pad menu zone to exist when the handler is built.
	 */
	JMenuItem jMenuItem =  LaunchPad.getMenuZone().getMenuItem("Exit Pointing") ;
	
	public CREGEventHandler() {
				
	}
	
	/**
	 * The parameter event specifies the event that was received from the UT.
	 * @param object must indicate the event message.
	 */
	
	public void processEvent(Object object) {
		String CREG_PREFIX = "+CREG:";

		// Events are ignored while no connection is available.
		if(StartupManager.isConnectionAvailable()) {
			new MyThread(object, CREG_PREFIX);	
		}
	
	}
	
	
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

			// Each event runs on its own thread, so several may update the map at the same time.
			Thread t = new Thread(this, "");
			t.start();
		}
		
		/** 
		 * This method gets called when 'run' method of the thread gets called
		 */
		public void run() {
			String strTokens[] = null;

			String strEventResponse = (String) objParam;

			if (strEventResponse != null) {

				strEventResponse = StringUtilities
						.removeBeginNewLine(strEventResponse);
				strEventResponse = StringUtilities
						.removeEndNewLine(strEventResponse);

				// Requires the event to start with the prefix; shorter text throws.
				strEventResponse = strEventResponse
						.substring(strPrefix.length()).trim();

				strTokens = StringUtilities.split(strEventResponse, ",");
				
				// Only the first comma-separated field is read, e.g. "5" from "+CREG: 5,...".
				String regStatus = strTokens[0].trim();
				setM_cregReturnValue( regStatus);
				// Must follow the stored value update; status "1" disables the Exit Pointing menu
				// item.
				disableExitPointing(regStatus);

				// A GPS status request is sent only for statuses "1" and "5".
				if( regStatus.equalsIgnoreCase("1") || regStatus.equalsIgnoreCase("5") ) {
					GPSReadInfoHandler infoHandler = new GPSReadInfoHandler();
					infoHandler.getGPSStatus();

				}
				
				
				// The map handler gets the raw status for every value, including those other than
				// 1 and 5.
				StartupManager.getStartupManager().getMapHandler().updateMMI(strTokens[0].trim());
				
			}
		}
		
	}
	
	public String getM_cregReturnValue() {
		return m_cregReturnValue;
	}

	public void setM_cregReturnValue(String returnValue) {
		m_cregReturnValue = returnValue;
	}
	/**
	 * Only an exact "1" disables the item; nothing here enables it again.
	 */
	private void disableExitPointing(String regStatus){
		if (regStatus != null) {
			if("1".equals(regStatus)){
				JMenuItem menuItem = LaunchPad.getMenuZone().getMenuItem("Exit Pointing");
				menuItem.setEnabled( false);
			}
		}
	}//End of disableExitPointing(String regStatus)
	
}
