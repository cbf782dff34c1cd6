/*
 * Closes the LAN configuration dialog kept in a static field of the screen class; the event itself
 * is not read.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureLANScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IPConfigCancelListener implements ActionListener
{
	public IPConfigCancelListener()
	{
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		ConfigureLANScreen.s_JDialog.dispose();
	}
}
