/*
 * Keeps one ComponentUIHandler for each of the six tabs (home, data, telephony, usage, services,
 * support), all built together when the single shared instance is created by the first
 * getControlHandlers call. Callers read a tab's handler through its getter. They track which
 * handler is active through the get/set pair, which starts out pointing at the home handler.
 * setUTRestarted pushes one flag value to all six handlers at once.
 */
package com.weldazo.startup.ui;

import com.weldazo.cnm.ui.DataTabUIHandler;
import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.gps.ui.HomeTabPointingUIHandler;
import com.weldazo.telephony.ui.TelephonyUIHandler;
import com.weldazo.util.ui.ServiceUIHandler;
import com.weldazo.util.ui.SupportUIHandler;
import com.weldazo.util.ui.UsageUIHandler;

/**
 * This class handles the list of ControlComponentUIHandler
 *
 */
public class ControlHandlers{

	private ComponentUIHandler m_homeCompUIHandler = new HomeTabPointingUIHandler();
	private ComponentUIHandler m_dataCompUIHandler = new DataTabUIHandler();
	private ComponentUIHandler m_telephonyCompUIHandler = new TelephonyUIHandler();
	private ComponentUIHandler m_usageCompUIHandler = new UsageUIHandler();
	private ComponentUIHandler m_servicesCompUIHandler = new ServiceUIHandler();
	private ComponentUIHandler m_supportCompUIHandler = new SupportUIHandler();
	private static ControlHandlers m_controlHandlers;
	/**
	 * Field initializers run in declaration order, so the home handler already exists here and
	 * becomes the first active handler.
	 */
	private ComponentUIHandler m_activeCompUIHandler = m_homeCompUIHandler;
	
	/**
	 * Private, so getControlHandlers is the only way to obtain an instance.
	 */
	private ControlHandlers( ){
		
	}

	/**
	 * Returns the single shared instance, creating it on first use.
	 * @return
	 */
	public static ControlHandlers getControlHandlers() {
		// Only the first call constructs; every later call returns that same object and its same
		// six handlers.
		if (m_controlHandlers == null) {
			m_controlHandlers = new ControlHandlers();			
		}
		return m_controlHandlers;
	}
	public ComponentUIHandler getHomeComponentUIHandler(){
		return m_homeCompUIHandler;
	}
	public ComponentUIHandler getDataComponentUIHandler(){
		return m_dataCompUIHandler;
	}
	public ComponentUIHandler getTelephonyComponentUIHandler(){
		return m_telephonyCompUIHandler;
	}
	public ComponentUIHandler getUsageComponentUIHandler(){
		return m_usageCompUIHandler;
	}
	public ComponentUIHandler getServicesComponentUIHandler(){
		return m_servicesCompUIHandler;
	}
	public ComponentUIHandler getSupportComponentUIHandler(){
		return m_supportCompUIHandler;
	}
	
	public ComponentUIHandler getActiveComponentUIHandler(){
		return m_activeCompUIHandler;
	}
	
	public void setActiveComponentUIHandler(ComponentUIHandler compUIHandler){
		  // Stores whatever is passed without checking it, including null or a handler other than
		  // the six held here.
		  m_activeCompUIHandler = compUIHandler;
	}
	
	public void setUTRestarted(boolean b){
		// The same flag goes to every one of the six handlers, whichever one is active.
		m_homeCompUIHandler.setUTRestarted(b);
		m_dataCompUIHandler.setUTRestarted(b);	
		m_servicesCompUIHandler.setUTRestarted(b);
		m_supportCompUIHandler.setUTRestarted(b);
		m_telephonyCompUIHandler.setUTRestarted(b);
		m_usageCompUIHandler.setUTRestarted(b);
	}

}
