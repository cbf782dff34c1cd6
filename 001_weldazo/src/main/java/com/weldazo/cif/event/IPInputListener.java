/*
 * Watches caret moves in the LAN screen's input fields; after commands were sent, the first move
 * re-enables Apply and clears the shared flag so the next OK or Apply sends again.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConfigureLANScreen;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class IPInputListener implements CaretListener
{
	public IPInputListener()
	{
	}
	
	public void caretUpdate(CaretEvent e)
	{	
		if(IPConfigOKListener.areCommandsSent)
		{
			ConfigureLANScreen.s_ApplyButton.setEnabled(true);
			IPConfigOKListener.areCommandsSent = false;
		}
	}
}
