/*
 * Accepts a pairing request. It reads the device address held by PairingRequestDeviceHolder and
 * wraps it in a Pairing with status "1" and empty passkey and fourth value. It passes that to
 * PairingRequestConfigHandler under "Pair", then closes the request dialog.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.Pairing;
import com.weldazo.cif.configuration.PairingRequestDeviceHolder;
import com.weldazo.cif.service.PairingRequestConfigHandler;
import com.weldazo.cif.ui.TTPairingRequestScreen;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

public class TTPairingOKListener implements ActionListener{
	public void actionPerformed( ActionEvent ae )	
	{
		
	
			String  address = "";	 
			String  message1 = "";
			String status = "1";
			Map mapping = null;
			ScreenResourceManager srm=null;
			boolean validated = true;
			Pairing pairing = null;
			PairingRequestConfigHandler pairingConfigHandler = null;
		
		
		    address = PairingRequestDeviceHolder.getBTDeviceAddress();	
	        
			pairing = new Pairing(address, status, "", "");
			pairingConfigHandler = new PairingRequestConfigHandler();
			pairingConfigHandler.handleConfiguration( "Pair", pairing );
		
	
			// The dialog closes as soon as the handler call returns.
			TTPairingRequestScreen.s_JDialog.dispose();					
	}

}
