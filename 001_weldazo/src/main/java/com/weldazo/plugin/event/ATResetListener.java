package com.weldazo.plugin.event;

import com.weldazo.plugin.ui.ATCommandTestScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reset button of the AT command test screen: empties the command field and the replies shown.
 */
public class ATResetListener implements ActionListener
{
	private ATCommandTestScreen m_screen;

	public ATResetListener(ATCommandTestScreen screen)
	{
		m_screen = screen;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		m_screen.m_ATSendTextField.setText("");
		// The reply area is static, so it is shared by every instance of the screen.
		ATCommandTestScreen.m_textAreaUp.setText("");
	}
}
