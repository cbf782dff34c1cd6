/*
 * Checks that ATSubmitListener sends the text in the screen's send field to the connected "TT"
 * terminal and writes the terminal's reply into the upper text area.
 */
package com.weldazo.plugin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.plugin.event.ATSubmitListener;
import com.weldazo.plugin.ui.ATCommandTestScreen;
import com.weldazo.util.CoreStandIn;

import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** An AT command typed on the test screen shows the terminal's reply. */
class ATCommandTestScreenTest
{
	@Test
	void submittedCommandShowsTheReply() throws Exception
	{
		CoreStandIn.connect("TT");
		ATCommandTestScreen screen = new ATCommandTestScreen();
		screen.m_ATSendTextField = new JTextField("AT+CGMM");
		// m_textAreaUp is static, so it is set on the class.
		ATCommandTestScreen.m_textAreaUp = new JTextArea();

		new ATSubmitListener(screen).actionPerformed(null);

		String strText = ATCommandTestScreen.m_textAreaUp.getText();
		// The reply must carry both the model text and OK.
		assertTrue(strText.contains("TT-UT") && strText.contains("OK"), strText);
	}
}
