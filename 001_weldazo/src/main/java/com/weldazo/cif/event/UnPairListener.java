/*
 * Asks the device to remove the pairing with the Bluetooth address held by PairingDeviceHolder. It
 * sends a Pairing with status "0" and an empty passkey through UnPairingConfigHandler under
 * "Pair".
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.Pairing;
import com.weldazo.cif.configuration.PairingDeviceHolder;
import com.weldazo.cif.service.UnPairingConfigHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class UnPairListener implements ActionListener {

	public void actionPerformed( ActionEvent ae )	
	{
		Pairing pairing = null;
		UnPairingConfigHandler unPairingConfigHandler = null;
		String passkey = "";
		String address = "";
		String status = "0";
				
		address = PairingDeviceHolder.getBTDeviceAddress();			
		// The address is wrapped in double quotes before it goes into the Pairing.
		address = "\"" + address + "\"";	 
							
		pairing = new Pairing(address, status, passkey, "");
		unPairingConfigHandler = new UnPairingConfigHandler();
		unPairingConfigHandler.handleConfiguration( "Pair", pairing );
				
	}
}
