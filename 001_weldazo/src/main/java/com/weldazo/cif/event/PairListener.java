package com.weldazo.cif.event;

import com.weldazo.cif.ui.PairingScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is an action event listener for pair button
 *
 *
 */
public class PairListener implements ActionListener {
	/** Default constructor.*/
	public PairListener(){
	}

	/**
	 * Opens a new PairingScreen each time it is pressed.
	 */
	public void actionPerformed(ActionEvent ae) {
		PairingScreen pairingScreenObj = new PairingScreen();
		pairingScreenObj.display();
	}

}
