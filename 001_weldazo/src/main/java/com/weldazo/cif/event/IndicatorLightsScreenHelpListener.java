/*
 * Opens help for the indicator-lights screen in the main help window, keyed by the alias string in
 * m_smyAliasName and parented to the screen's static dialog.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureIndicatorLightsScreen;
import com.weldazo.help.service.IMDHelpBroker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IndicatorLightsScreenHelpListener implements ActionListener
{
	
	private String m_smyAliasName = "IndicatorLightsScreenHelpListener";
	
	
	public void actionPerformed(ActionEvent evt)
	{
		IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(ConfigureIndicatorLightsScreen.s_JDialog, m_smyAliasName);
	}

}
