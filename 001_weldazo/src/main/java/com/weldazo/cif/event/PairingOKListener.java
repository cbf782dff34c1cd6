/*
 * Confirms pairing with the Bluetooth device chosen in a device table. The passkey field is
 * checked first; an empty passkey shows an error box and leaves the dialog open. Otherwise the
 * address and service that PopupListener stored in PairingDeviceHolder are combined with the
 * quoted passkey into a Pairing. That Pairing is sent to PairingConfigHandler under "Pair", and
 * the dialog is closed.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.Pairing;
import com.weldazo.cif.configuration.PairingDeviceHolder;
import com.weldazo.cif.service.PairingConfigHandler;
import com.weldazo.cif.ui.PairingScreen;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * This class is an action event listener for OK button
 * of PairingScreen dialog.
 *
 *
 */
public class PairingOKListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		String address = "";
		String message1 = "";
    	String message2 = "";
    	String status = "1";
    	Map mapping = null;
    	ScreenResourceManager srm= null;
    	boolean validated = true;
    	Pairing pairing = null;
    	PairingConfigHandler pairingConfigHandler = null;

        // The error box title and text come from the PairingScreen resources, with fixed English
        // fallbacks if the file is missing.
        try {
        	srm = new ScreenResourceManager();
        	mapping = ScreenResourceManager.getScreenElements("PairingScreen");
        	message1 = (String) mapping.get("message1");
        	message2 = (String) mapping.get("message2");
        } catch (FileNotFoundException fnfe) {
        	message1 = "Passkey must be entered.";
        	message2 = "Error";
        }

        char[] key = PairingScreen.s_PasskeyField.getPassword();
    	String passkey = new String(key);
    	// Only a zero-length passkey is rejected; a passkey made of spaces is accepted.
    	if(passkey.equals("")){
    		validated = false;
    		// The current look and feel is saved so the error box can use the system one and the
    		// saved one can be restored after the modal box is dismissed.
    		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
    		setNativeLookAndFeel();
    		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
                                      message1,
                                      message2,
                                      JOptionPane.ERROR_MESSAGE,
                                      new ImageIcon(
                                          "com/weldazo/startup/resource/images/Error.gif"));
    		setLookAndFeel(oldLookAndFeel);
    	}

    	if(validated){
    		address = PairingDeviceHolder.getBTDeviceAddress();
    		String service = PairingDeviceHolder.getService();
    		// Both values are wrapped in double quotes, so a passkey 1234 is sent as "1234" with
    		// its quotes; the status is always "1".
    		address = "\"" + address + "\"";
    		passkey = "\"" + passkey + "\"";
    		pairing = new Pairing(address,status,passkey,service);
    		pairingConfigHandler = new PairingConfigHandler();
    		pairingConfigHandler.handleConfiguration("Pair",pairing);
    		PairingScreen.s_JDialog.dispose();
    	}
	}

	/** Sets the given lookAndFeel to UIManager */
    private void setLookAndFeel(LookAndFeel lookAndFeel)
    {
        try
        {
            UIManager.setLookAndFeel(lookAndFeel);
        }
        catch (Exception exc)
        {
            //Failure is ignored
        }
    }

    /** Sets Native LookAndFeel to UIManager */
    private void setNativeLookAndFeel()
    {
        try
        {
            UIManager.setLookAndFeel(
                UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception exc)
        {
            //Failure is ignored
        }
    }
}
