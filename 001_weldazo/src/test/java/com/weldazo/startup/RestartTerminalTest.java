/*
 * Presses OK on the restart screen by calling its listener directly, then checks that the TT
 * terminal received the restart command "+CFUN=1,1".
 */
package com.weldazo.startup;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.startup.event.RestartTerminalOKListener;
import com.weldazo.startup.ui.RestartTerminalScreen;
import com.weldazo.util.CoreStandIn;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/** OK on the restart screen restarts the terminal (CFUN=1,1). */
class RestartTerminalTest
{
	@Test
	void okRestartsTheTerminal() throws Exception
	{
		TerminalStandIn ut = CoreStandIn.connect("TT");
		// A fresh JDialog gives the listener a screen dialog to act on, since none was opened.
		RestartTerminalScreen.s_JDialog = new JDialog();

		new RestartTerminalOKListener().actionPerformed(null);

		assertTrue(ut.getReceived().contains("+CFUN=1,1"), ut.getReceived().toString());
	}
}
