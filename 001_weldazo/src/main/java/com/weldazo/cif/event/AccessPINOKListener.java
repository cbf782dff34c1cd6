/*
 * Validates the access PIN dialog and, when the input passes, builds a FirstPIN from the chosen
 * entry mode and the current and new PINs, hands it to AccessPINConfigHandler under the key PIN,
 * and closes the dialog. Message texts come from the screen resource mapping, with built-in
 * English fallbacks. Each failed check shows its own error dialog, so up to two dialogs can appear
 * in one click, and the PIN dialog stays open for correction.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.FirstPIN;
import com.weldazo.cif.service.AccessPINConfigHandler;
import com.weldazo.cif.ui.ConfigureAccessPINScreen;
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
 * The Class AccessPINOKListener.
 * 
 */
public class AccessPINOKListener implements ActionListener{
	
	public void actionPerformed(ActionEvent ae){
		
		String currentPIN = "";
		String newPIN = "";
		String reconfirmPIN = "";
		String status = "0";
		String pinStatus = "";
		Map mapping = null;
		ScreenResourceManager srm = null;
		String message1 = ""; // Please enter the current PIN before
								// proceeding.
		String message2 = ""; // Either New PIN field or Reconfirm PIN field
								// is blank.
		String message3 = ""; // New PIN must be same as Reconfirm PIN
		String message4 = ""; // Error

		boolean validated = true;
		char[] pin = null;
		FirstPIN firstPIN = null;
		
		LookAndFeel laf = null;
		String errorIcon =  "com/weldazo/startup/resource/images/Error.gif";
		
		// If the resource file is missing, the catch below fills all four messages with defaults;
		// only FileNotFoundException is caught here.
		try {
			srm = new ScreenResourceManager();
			mapping = ScreenResourceManager
					.getScreenElements("ConfigureAccessPINScreen");
			message1 = (String) mapping
					.get("message1");
			message2 = (String) mapping
					.get("message2");
			message3 = (String) mapping
					.get("message3");
			message4 = (String) mapping
					.get("message4");
		} catch (FileNotFoundException fnfe){
			message1 = "Please enter current PIN before proceeding.";
			message2 = "Either New PIN field or Reconfirm PIN field is blank.";
			message3 = "New PIN must be same as Reconfirm PIN.";
			message4 = "Error";
		}
		

		// New and reconfirm PINs are checked only when the PIN check box is selected; otherwise
		// newPIN stays empty and is passed on as an empty string.
		if (ConfigureAccessPINScreen.s_PINCheckBox.isSelected()) {

			pin = ConfigureAccessPINScreen.s_NewPasswordField.getPassword();
			newPIN = new String(pin);
			pin = ConfigureAccessPINScreen.s_ReconfirmPasswordField.getPassword();
			reconfirmPIN = new String(pin);

			if (newPIN.equals("") || reconfirmPIN.equals("")) {
				validated = false;
				
				
				// The current look and feel is saved, the system one is used for the dialog, and
				// then the saved one is restored; the same pattern wraps every error dialog below.
				laf = UIManager.getLookAndFeel();
				setNativeLookAndFeel();
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
						message2,
						message4,
						JOptionPane.ERROR_MESSAGE, new ImageIcon(errorIcon));
				setLookAndFeel(laf);

			} else if (!newPIN.equals(reconfirmPIN)) {
				validated = false;

				laf = UIManager.getLookAndFeel();
				setNativeLookAndFeel();
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
						message3,
						message4,
						JOptionPane.ERROR_MESSAGE, new ImageIcon(errorIcon));
				setLookAndFeel(laf);
			}
		}
		pin = ConfigureAccessPINScreen.s_CurrentPasswordField.getPassword();
		currentPIN = new String(pin);

		// The current PIN is required in every case, whether or not the check box is selected.
		if (currentPIN.equals("")) {
			validated = false;

			laf = UIManager.getLookAndFeel();
			setNativeLookAndFeel();
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
					message1,
					message4,
					JOptionPane.ERROR_MESSAGE, new ImageIcon(errorIcon));
			setLookAndFeel(laf);

		}

		if (validated) {
			
			// Maps the combo text to a status code, e.g. "On-enter once per handset" gives "2";
			// text that matches none of the three keeps the default "0".
			pinStatus = (String)ConfigureAccessPINScreen.s_PinEntryComboBox.getSelectedItem();
			
			if(pinStatus.equalsIgnoreCase("Off"))
				status = "0";
			if(pinStatus.equalsIgnoreCase("On-enter once per UT power on"))
				status = "1";
			if(pinStatus.equalsIgnoreCase("On-enter once per handset"))
				status = "2";
			
			firstPIN = new FirstPIN(status,currentPIN,newPIN);
			
			AccessPINConfigHandler accessPINConfigHandler = new AccessPINConfigHandler();
			accessPINConfigHandler.handleConfiguration("PIN",firstPIN);
			ConfigureAccessPINScreen.s_JDialog.dispose();
		}
	}
	
	
/**
 * Errors from switching the look and feel are swallowed, so a failed switch leaves the current one
 * in place without any notice.
 */
private void setLookAndFeel(LookAndFeel lookAndFeel) {
		
		try {
			UIManager.setLookAndFeel(lookAndFeel);
		} catch (Exception ex) {}
	}

 private void setNativeLookAndFeel() {
	 
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception ex) {	}
		
	}

}
