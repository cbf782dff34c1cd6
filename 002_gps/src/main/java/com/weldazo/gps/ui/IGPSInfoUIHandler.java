/*
 * Connects the GPS info screen to reporting. init registers this handler with the
 * IGPSINFOEventHandler singleton, creates the screen and sends an enable request, and it shows the
 * screen only if that request returns true; otherwise the screen is built but not shown. notify
 * then passes incoming items to the screen one satellite at a time. The static display flag is
 * shared by every instance, so a new handler created for a later menu action still sees whether a
 * screen is open.
 */
package com.weldazo.gps.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.gps.bo.IGPSInfoUnsolic;
import com.weldazo.gps.event.IGPSINFOEventHandler;
import com.weldazo.gps.service.IGPSInfoManager;

import java.util.List;

public class IGPSInfoUIHandler 
{
	private ExtendedGPSInfoScreen m_objExtendedGPSInfoScreen 	= null;
	private static boolean 		s_bIsScreenDisplayed 					= false;
	/**
	 * Request codes passed to IGPSInfoManager.processRequest: 1 enables reporting and 0 disables
	 * it.
	 */
	private final int enable	=1;
	private final int disble	=0;
		
	public IGPSInfoUIHandler(){}
	//enable the GPS info message
	public boolean enableGPSReporting()
	{
		boolean igpsReortingEnabled  = false;
		IGPSInfoManager igpdinfoMgr = new IGPSInfoManager();
		igpsReortingEnabled = igpdinfoMgr.processRequest(enable);
		return igpsReortingEnabled;
	}
	//disable the GPS info message
	public boolean disableGPSReporting()
	{
		boolean igpsReortingEnabled  = false;
		IGPSInfoManager igpdinfoMgr	=	new IGPSInfoManager();
		igpsReortingEnabled=igpdinfoMgr.processRequest(disble);
		return igpsReortingEnabled;
	}
	//initialize the GPS info view
	public void init()
	{
		boolean igpsReortingEnabled = false;
		IGPSINFOEventHandler igpsInfoHandler = IGPSINFOEventHandler.getInstance();
		igpsInfoHandler.init(this);
		
		m_objExtendedGPSInfoScreen = new ExtendedGPSInfoScreen(this);
		igpsReortingEnabled = enableGPSReporting();
		if(igpsReortingEnabled)
		{
			m_objExtendedGPSInfoScreen.displayGUI(igpsReortingEnabled);
			s_bIsScreenDisplayed = true;
			
		}
		else if(!igpsReortingEnabled)
		{
			MessageHandler.displayMessage("GPS_0006");
		}
	}
	
	/** This method is used to notify the UI for each notification received
	 * 
	 * @param objIGPSInfoUnsolicList
	 */
	public synchronized void notify(List objIGPSInfoUnsolicList)
	{
		// Each element is cast to IGPSInfoUnsolic, and its satellite id and strength become one
		// update call. Because the method is synchronized, concurrent notify calls on this handler
		// do not interleave.
		for (int i = 0; i < objIGPSInfoUnsolicList.size() ; i++) 
		{
			IGPSInfoUnsolic igpsInfoUnsolic = (IGPSInfoUnsolic) objIGPSInfoUnsolicList.get(i);		
			m_objExtendedGPSInfoScreen.update(igpsInfoUnsolic.getSatId(), igpsInfoUnsolic.getSignalStrength());			
		}
	}
	
	public static boolean isScreenDisplayed()
	{
		return s_bIsScreenDisplayed;
	}
	
	public static void setScreenDisplayStatus(boolean status)
	{
		s_bIsScreenDisplayed	= status;
	}
}
