package com.weldazo.plugin.event;

import com.weldazo.plugin.bo.InitAT;
import com.weldazo.plugin.service.ATServiceProcessor;
import com.weldazo.plugin.ui.ATCommandTestScreen;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Submit button of the AT command test screen: sends the typed command, as Enter in the field does.
 */
public class ATSubmitListener implements ActionListener
{
	private ATCommandTestScreen m_screen;

	public ATSubmitListener(ATCommandTestScreen screen)
	{
		m_screen = screen;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		// The text is sent untrimmed, so a field holding only spaces is not empty and is sent.
		String text = m_screen.m_ATSendTextField.getText();
		// An empty field only shows the invalid-input message and sends nothing.
		if (text.equals(""))
		{
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), ATCommandTestScreen.s_strInvalid, "Information", JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			// Each command gets a new processor.
			new ATServiceProcessor().processText(new InitAT(text));
		}
	}
}
