package com.weldazo.gps.ui;

import com.weldazo.commonlib.ComponentUIHandler;

import javax.swing.JPanel;

public class HomeTabPointingUIHandler implements ComponentUIHandler {

	private PointingMainUI m_pointingMainUI;

	private PointingSequenceUI m_pointingSequenceUI;

	public HomeTabPointingUIHandler() {
	}

	/**
	 * This method will get the component panel which have the components for
	 * particular displaying of components
	 * 
	 * @param The
	 *            control panel in which the component panel will be created.
	 */
	/* To create component UI for Tabbed panel Home Page */
	public void createCompUI(JPanel ctrlPanel, boolean bUTIsConnected) {
		// Old content is cleared so that repeat calls do not stack panels.
		ctrlPanel.removeAll();
		
		// The main UI is created once and reused by later calls.
		if (m_pointingMainUI == null)
			m_pointingMainUI = new PointingMainUI();

		JPanel mainPanel = m_pointingMainUI.getMainPointingPanel();
		ctrlPanel.add(mainPanel);
	}

	/**
	 * This method will get performed when the Pointing is launched
	 * and UT gets Connected at that time
	 * 
	 * @param none
	 * 
	 * @return void
	 *  
	 */
	public void notifyUTConnect() {

		// Throws if createCompUI has not yet run, since the main UI is created there.
		m_pointingMainUI.setEnabledExitPointingButton(true);

		// The sequence UI is never set in this class, so this branch runs only if another path
		// sets it.
		if (m_pointingSequenceUI != null) {
			m_pointingSequenceUI.repaint();
			m_pointingSequenceUI.revalidate();
		}
	}

	/**
	 * This method will get performed when the Pointing is launched
	 * and UT gets disconnected at that time
	 * 
	 * @param none
	 * 
	 * @return void
	 *  
	 */
	public void notifyUTDisconnect() {
		// Exit Pointing is disabled while the UT is disconnected.
		m_pointingMainUI.setEnabledExitPointingButton(false);

		if (m_pointingSequenceUI != null) {
			m_pointingSequenceUI.repaint();
			m_pointingSequenceUI.revalidate();
		}
	}

	/**
	 * This method will get called when the UT Restart is taking place.
	 * @param boolean
	 * 
	 * @return void
	 *  
	 */
	public void setUTRestarted(boolean bIsUTRestarted) {
		// Restart notices are ignored.
		return ;
	}

	/**
	 * When the vpn is activated this method will get called
	 * @param none
	 * 
	 * @return void
	 *  
	 */
	public void notifyVPNActivated() {
		// Exit Pointing is disabled while the VPN is active, and enabled again when it is
		// deactivated.
		m_pointingMainUI.setEnabledExitPointingButton(false);

		if (m_pointingSequenceUI != null) {
			m_pointingSequenceUI.repaint();
			m_pointingSequenceUI.revalidate();
		}
	}

	/**
	 * When the vpn is deactivated this method will get called
	 * @param void
	 * 
	 * @return void
	 *  
	 */
	public void notifyVPNDeactivated() {
		m_pointingMainUI.setEnabledExitPointingButton(true);

		if (m_pointingSequenceUI != null) {
			m_pointingSequenceUI.repaint();
			m_pointingSequenceUI.revalidate();
		}
	}
}// End Of class
