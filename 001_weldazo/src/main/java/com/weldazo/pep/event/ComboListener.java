package com.weldazo.pep.event;

import com.weldazo.pep.ui.TCPPEPScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * PEP state combo box of the TCP accelerator screen: a new choice makes Apply available.
 */
public class ComboListener implements ActionListener
{
	public void actionPerformed(ActionEvent actionEvent)
	{
		// Apply may not exist yet, and a choice made while the combo is disabled does not enable
		// it.
		if (TCPPEPScreen.m_ApplyButton != null && TCPPEPScreen.s_PEPStateCB.isEnabled())
		{
			TCPPEPScreen.m_ApplyButton.setEnabled(true);
		}
	}
}
