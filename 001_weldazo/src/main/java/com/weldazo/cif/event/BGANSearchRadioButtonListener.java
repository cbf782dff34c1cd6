/*
 * Enables the OK button of the BGAN search screen once any option it is registered on fires an
 * action.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.BGANSearchScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class BGANSearchRadioButtonListener implements ActionListener{

	public void actionPerformed(ActionEvent ae){
		
		BGANSearchScreen.s_OKButton.setEnabled(true);
	}
}
