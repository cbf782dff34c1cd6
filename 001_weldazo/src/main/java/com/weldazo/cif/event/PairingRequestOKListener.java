/*
 * Answers a pairing request from a Bluetooth device with the passkey typed into the request
 * dialog. An empty passkey shows an error box and keeps the dialog open. Any other passkey is
 * quoted and joined with the address and service held by PairingRequestDeviceHolder and a status
 * of "1". The result is sent to PairingRequestConfigHandler as "Pair", and the dialog is closed.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.Pairing;
import com.weldazo.cif.configuration.PairingRequestDeviceHolder;
import com.weldazo.cif.service.PairingRequestConfigHandler;
import com.weldazo.cif.ui.PairingRequestScreen;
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
 * of PairingRequestScreen dialog.
 *
 *
 */
public class PairingRequestOKListener implements ActionListener {
	public void actionPerformed(ActionEvent ae) {
		String address = "";
		String message1 = "";
    	String message2 = "";
    	String status = "1";
    	Map mapping = null;
    	ScreenResourceManager srm = null;
    	boolean validated = true;
    	Pairing pairing = null;
    	PairingRequestConfigHandler pairingConfigHandler = null;

        try {
        	srm = new ScreenResourceManager();
        	// Uses the PairingScreen resources, so both pairing dialogs share their error texts;
        	// if the file is missing, fixed English texts are used.
        	mapping = ScreenResourceManager.getScreenElements("PairingScreen");
        	message1 = (String) mapping.get("message1");
        	message2 = (String) mapping.get("message2");
        } catch (FileNotFoundException fnfe) {
        	message1 = "Passkey must be entered.";
        	message2 = "Error";
        }

        // getPassword returns a char array, which is turned into a String for the empty check and
        // the quoted value.
        char[] key = PairingRequestScreen.s_PasskeyField.getPassword();
    	String passkey = new String(key);
    	if(passkey.equals("")){
    		validated = false;
    		// The system look and feel is set only while the modal error box is open; then the
    		// saved one is put back.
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
    		address = PairingRequestDeviceHolder.getBTDeviceAddress();
    		String service = PairingRequestDeviceHolder.getService();
    		// For example, passkey 0000 becomes "0000" with surrounding double quotes; the address
    		// is quoted the same way.
    		address = "\"" + address + "\"";
    		passkey = "\"" + passkey + "\"";
    		pairing = new Pairing(address,status,passkey,service);
    		pairingConfigHandler = new PairingRequestConfigHandler();
    		pairingConfigHandler.handleConfiguration("Pair",pairing);
    		PairingRequestScreen.s_JDialog.dispose();
    	}
	}

	/** Sets the given lookAndFeel to UIManager */
    private void setLookAndFeel(LookAndFeel lookAndFeel)
    {
        // Failures to switch the look and feel are swallowed.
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
