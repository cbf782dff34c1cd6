/*
 * Keeps the APN controls of an AutoConnectScreen in step with a check box: unchecking disables
 * them, and checking re-enables the radio buttons and the label.
 */
package com.weldazo.cnm.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class APNCheckBoxListener implements ItemListener{

	/**
	 * Screen whose radio buttons are toggled; the label and combo box are reached through
	 * AutoConnectScreen's static fields instead.
	 */
	AutoConnectScreen m_autoConnectScreen;
	/**
	 * @param autoConnectScreen
	 */
	public APNCheckBoxListener(AutoConnectScreen autoConnectScreen) {
		super();
		m_autoConnectScreen = autoConnectScreen;
	}
	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	public void itemStateChanged(ItemEvent e) {
				
		int state = e.getStateChange();
		  if (state == ItemEvent.DESELECTED) {
			  AutoConnectScreen.s_SelectAPNLabel.setEnabled(false);
			  AutoConnectScreen.s_JComboBox.setEnabled(false);
			  // Both radio buttons are cleared before being disabled, so no APN mode stays chosen
			  // while the option is off.
			  m_autoConnectScreen.m_autoAPNRadioButton.setSelected(false);
			  m_autoConnectScreen.m_manualAPNRadioButton.setSelected(false);
			  m_autoConnectScreen.m_autoAPNRadioButton.setEnabled(false);
			  m_autoConnectScreen.m_manualAPNRadioButton.setEnabled(false);
		  }else if (state == ItemEvent.SELECTED) {
			  // Checking again preselects the automatic radio button.
			  m_autoConnectScreen.m_autoAPNRadioButton.setEnabled(true);
			  m_autoConnectScreen.m_manualAPNRadioButton.setEnabled(true);
			  m_autoConnectScreen.m_autoAPNRadioButton.setSelected(true);
			  AutoConnectScreen.s_SelectAPNLabel.setEnabled(true);
		  }		
	}

	
}
