package com.weldazo.cif.ui;

import com.weldazo.cif.service.DiagnosticReportHolder;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.security.bo.SessionInfo;

import java.awt.event.ActionEvent;

/**
 * Menu action that picks the diagnostic report screen class for the current UT at run time.
 */
public class DiagnosticReportScreen implements MenuItemListener
{

	public void init(ActionEvent ae) 
	{
		String utName = getCurrentUTName();
		// The report screen class is loaded from the package named after the current UT
		String reportClassStr = ("com.weldazo.cif.ui." +utName+"." + "DiagnosticReportScreen");
		try 
		{
			Class cls = Class.forName(reportClassStr);
			DiagnosticReportInterface reportScreen = (DiagnosticReportInterface)cls.newInstance();
			// The previous screen is cleared first, so if the new init fails, the holder still
			// points at the new screen and not at a stale one.
			DiagnosticReportHolder.setCurrentReportScreen(null);
			DiagnosticReportHolder.setCurrentReportScreen(reportScreen);
			reportScreen.init();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	private String getCurrentUTName()
	{
		com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		//Populate the session bean and get all parameters specific to security
	    SessionInfo sessionInfo = secManager.getSessionInfo();
		
		String utName = sessionInfo.getUTName();
		// Lowercased so the name matches the package naming. A null UT name throws before the try
		// block.
		utName  = utName.toLowerCase();
		return utName;
	}
}
