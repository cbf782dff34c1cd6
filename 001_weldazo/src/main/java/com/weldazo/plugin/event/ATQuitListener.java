package com.weldazo.plugin.event;

import com.weldazo.plugin.ui.ATCommandTestScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Quit button of the AT command test screen: closes the dialog.
 */
public class ATQuitListener implements ActionListener
{
	private ATCommandTestScreen m_screen;

	public ATQuitListener(ATCommandTestScreen screen)
	{
		m_screen = screen;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		// Only closes the dialog; the typed command and the replies are left as they are.
		m_screen.m_JDialog.dispose();
	}
}
