package com.weldazo.util.ui;

import com.weldazo.cif.service.DiagnosticReportHolder;
import com.weldazo.cif.ui.DiagnosticReportInterface;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;

import java.awt.event.ActionEvent;

/**
 * This Class is Responsible for Displaying Diagnostic Report Screen
 */
public class DiagnosticSupport implements MenuItemListener {

	public DiagnosticSupport() {
		
	}
	
	/**
	 * This method is used to display Diagnostic Report Screen
	 * @param actionEvent the triggering event, not used
	 */
	public void init(ActionEvent actionEvent) {
		
		DiagnosticReportInterface diagnosticReportInterface;
		String UTName = getCurrentUTName();
		// The screen class is chosen by session name, e.g. "Xyz" loads
		// com.weldazo.cif.ui.xyz.DiagnosticReportScreen, which must have a public no-argument
		// constructor.
		String screenClass = "com.weldazo.cif.ui."+ UTName + "." + "DiagnosticReportScreen";
		try {
			Class screenObject = Class.forName(screenClass);
			diagnosticReportInterface = (DiagnosticReportInterface) screenObject.newInstance();
			// The holder is cleared before the new screen is registered, and registration happens
			// before init runs.
			DiagnosticReportHolder.setCurrentReportScreen(null);
			DiagnosticReportHolder.setCurrentReportScreen(diagnosticReportInterface);
			diagnosticReportInterface.init();
		} 
		catch(Exception e) {
			// Any failure, including a missing class or wrong type, is only printed, so no screen
			// appears.
			e.printStackTrace();
		}
	}
	
	/**
	 * This method is used to get the current UT name
	 * @return the UT name of the current session in lower case
	 */
	private String getCurrentUTName() {
		
		SecurityManager securityManager = SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		String UTName = sessionInfo.getUTName();
		// Lower-casing matches the lower-case package names used to build the class name.
		UTName = UTName.toLowerCase();
		return UTName;
	}
}
