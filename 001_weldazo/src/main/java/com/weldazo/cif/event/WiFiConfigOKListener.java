package com.weldazo.cif.event;

import com.weldazo.cif.bo.WEPKey;
import com.weldazo.cif.bo.WiFiConfig;
import com.weldazo.cif.service.RegionSelectionHelper;
import com.weldazo.cif.service.WEPKeysHolder;
import com.weldazo.cif.service.WiFiConfigHandler;
import com.weldazo.cif.ui.ConfigureWiFiScreen;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Validates the WiFi dialog and sends only the settings that changed since the last send; the old*
 * fields persist across clicks because one listener instance keeps them.
 */
public class WiFiConfigOKListener implements ActionListener {

	// To find whether commands for setting WiFi configuration are sent.
	public static boolean areCommandsSent = false;

	private String oldIFValue = "";

	private String oldSSIDValue = "";

	private String oldRGNValue = "";

	private String oldCHValue = "";

	private String oldSECValue = "";

	private String oldDefaultKey = "";

	private String errorIcon = "com/weldazo/startup/resource/images/Error.gif";

	private String wepStatus = "";

	private String message1 = "";

	private String message2 = "";

	private String message3 = "";

	private String message4 = "";

	private String message5 = "";

	private String message6 = "";

	private String message7 = "";

	private String message8 = "";

	private String message9 = "";

	private String oldWEPKeys[] = new String[4];

	private String disabledPattern = "Disabled";

	private JFrame topFrame = null;

	private JPanel panels[] = new JPanel[4];

	private boolean validated = false;

	/**
	 * The "*" entry lets masked key fields pass the hex check; getKey then swaps them for the
	 * stored key.
	 */
	private String[] hexChars = { "0", "1", "2", "3", "4", "5", "6", "7", "8",
			"9", "a", "b", "c", "d", "e", "f", "A", "B", "C", "D", "E", "F",
			"*" };

	public void actionPerformed(ActionEvent ae) {
		// Reset on every click; promptErrorDialog clears it, and prepareList runs only if it stays
		// true.
		validated = true;
		topFrame = LaunchPad.getLaunchPadFrame();
		setPanels();
		getScreenMappings();
		// Validation runs only when Enable is selected; with Disable, only the IF setting is
		// compared and sent.
		if (ConfigureWiFiScreen.s_EnableRadioButton.isSelected()) {
			doValidations();
		}
		if (!validated) {
			return;
		}
		prepareList(ae);
	}

	private void doValidations() {
		String suValue = "";

		String networkName = ConfigureWiFiScreen.s_NameTextField.getText();
		if (networkName.equals("")) {
			
			promptErrorDialog(message1);
		} else if (networkName.length() > 32) {
			promptErrorDialog(message2);
		}

		// Validate the WEP key status selected.
		// For any selection other than Disabled proceed to the following
		// validations.
		wepStatus = (String) ConfigureWiFiScreen.s_keyComboBox
				.getSelectedItem();

		// Key checks are skipped once the network name has already failed, so only one error
		// dialog shows.
		if (validated && !wepStatus.equalsIgnoreCase(disabledPattern)) {
			if (ConfigureWiFiScreen.s_hexRadioButton.isSelected()) {
				validateHexKey();
			}
			if (ConfigureWiFiScreen.s_asciiRadioButton.isSelected()) {
				validateAsciiKey();
			}
		}

		return;
	}

	// validate the wep Hexa key
	private void validateHexKey() {
		Component[] components = null;
		int keyFields = 0;
		List keyList = new Vector();
		JTextField field = null;
		String hexKey = "";
		for (int b = 0; b < panels.length; b++) {
			components = panels[b].getComponents();

			// Component 0 of each key panel is not a text field, so a panel holding N+1 components
			// has N key fields.
			keyFields = components.length - 1;
			keyList.clear();
			for (int i = 1; i < components.length; i++) {
				field = (JTextField) components[i];
				hexKey = field.getText();
				// Each hex field must hold exactly two characters; the first bad field shows
				// message3 and stops that panel.
				if (hexKey.length() != 2) {
					
					promptErrorDialog(message3);
					break;
				}
				keyList.add("1");
			}
			if (!validated) {
				return;
			}
			int size = keyList.size();

			// If the size of the list is non-zero then check for the
			// validations.
			if (validated && size != 0) {
				
				// Every field passed the length check here, so size equals keyFields and only the
				// character check can fail. confirmHexChars checks all four panels, so the same
				// result recurs on each pass.
				if (size < keyFields || (size == keyFields && !confirmHexChars())) {
					promptErrorDialog(message4);
					return;
				}
				// The control comes here only if there is no error in
				// the value entered in particular textfield.
			}
		}
	}

	// To validate the value entered for the ASCII key
	private void validateAsciiKey() {
		String keyLength = "";
		String asciiKey = "";
		JTextField[] asciiKeyTextFields = ConfigureWiFiScreen.s_ASCIIKeyTextFields;
		for (int n = 0; n < asciiKeyTextFields.length; n++) {
			asciiKey = asciiKeyTextFields[n].getText();
			if (asciiKey.equals("")) {
				continue;
			}
			keyLength = (String) ConfigureWiFiScreen.s_keyComboBox
					.getSelectedItem();

			// Only characters up to 255 are accepted; a wider one shows message8 but still falls
			// through to the length checks below.
			for (int i = 0; i < asciiKey.length(); i++) {
				char ch = asciiKey.charAt(i);

				// Any character with a code above 255 is considered an
				// invalid entry.
				int nChar = ch;
				if (nChar > 255) {
					promptErrorDialog(message8);
					break;
				}
			}
			// The combo value "64" or "128" sets the minimum length: 5 characters for 64, 13 for
			// 128. Empty fields were skipped above and are not checked.
			if (keyLength.equals("64") && asciiKey.length() < 5) {
				promptErrorDialog(message5);
				return;
			} else if (keyLength.equals("128") && asciiKey.length() < 13) {
				promptErrorDialog(message6);
				return;
			}
		}
	}

	// Used to prompt the error dialog if the user enters some wrong data.
	private void promptErrorDialog(String msg1) {
		// Clearing the flag here is what stops actionPerformed from sending.
		validated = false;
		JOptionPane.showMessageDialog(topFrame, msg1, message9,
				JOptionPane.ERROR_MESSAGE, new ImageIcon(errorIcon));
	}

	// To get the resources from the resource bundle.
	private void getScreenMappings() {
		try {
			
			Map mapping = ScreenResourceManager
					.getScreenElements("ConfigureWiFiScreen");

			message1 = (String) mapping.get("message1");
			message2 = (String) mapping.get("message2");
			message3 = (String) mapping.get("message3");
			message4 = (String) mapping.get("message4");
			message5 = (String) mapping.get("message5");
			message6 = (String) mapping.get("message6");
			message7 = (String) mapping.get("message7");
			message8 = (String) mapping.get("message8");
			message9 = (String) mapping.get("message9");
		} catch (FileNotFoundException fnfe) {
			message1 = "Network name has to be entered.";
			message2 = "Network name cannot have more than 32 characters.";
			message3 = "Two characters must be specified in each text-field.";
			message4 = "Full WEP key have to be specified.";
			message5 = "Please enter the valid values for all the WEP keys.\n A WEP key cannot be less than 5 characters.";
			message6 = "Please enter the valid values for all the WEP keys.\n A WEP key cannot be less than 13 characters.";
			message8 = "Please enter valid ASCII characters.";
			message7 = "The allowed characters are: 0123456789abcdefABCEDF";
			message9 = "Error";
		}

		return;
	}

	// Set the panels to be verified.
	private void setPanels() {
		panels[0] = ConfigureWiFiScreen.s_WEPKeyPanel;
		panels[1] = ConfigureWiFiScreen.s_WEPKeyPanel1;
		panels[2] = ConfigureWiFiScreen.s_WEPKeyPanel2;
		panels[3] = ConfigureWiFiScreen.s_WEPKeyPanel3;
	}

	// Prepare the list.
	private void prepareList(ActionEvent ae) {
		String ifValue = "";
		WiFiConfig wifiConfig = null;
		List wifiList = new Vector();
		String ssidValue = "";
		String chValue = "";
		String secValue = "";
		String wepKeyValue = "";
		String rgnValue = "";
		RegionSelectionHelper regSelHelper = null;
		JRadioButton defaultButtons[] = null;
		String defaultKey = "";
		String action = "";
		WiFiConfigHandler wifiConfigHandler = null;

		// Take the value of the IF setting.
		// if selected Enable then '1' else '0'.
		if (ConfigureWiFiScreen.s_EnableRadioButton.isSelected()) {
			// With neither radio button selected, ifValue stays "" and differs from any earlier
			// value.
			ifValue = "1";
		}
		if (ConfigureWiFiScreen.s_DisableRadioButton.isSelected()) {
			ifValue = "0";
		}
		// If 'IF' setting is modified, then add the value else no additions to
		// the list.
		if (!oldIFValue.equalsIgnoreCase(ifValue)) {
			wifiConfig = new WiFiConfig("\"IF\"", ifValue);
			wifiList.add(wifiConfig);
		}
		
		// Each old value is stored after comparing, so an unchanged value is not sent on the next
		// click.
		oldIFValue = ifValue;

		// If Enable is selected then take the SSID value and Security value
		// else these need not be sent.
		if (ConfigureWiFiScreen.s_EnableRadioButton.isSelected()) {
			ssidValue = ConfigureWiFiScreen.s_NameTextField.getText();

			// If 'SSID' setting is modified, then add the value to the list
			// else no additions to the list.
			if (!oldSSIDValue.equals(ssidValue)) {
				// The SSID value is wrapped in quotes, e.g. net1 becomes "net1", so the stored old
				// value holds the raw text.
				wifiConfig = new WiFiConfig("\"SSID\"", new StringBuffer("\"")
						.append(ssidValue).append("\"").toString());
				wifiList.add(wifiConfig);
			}
			oldSSIDValue = ssidValue;

			// take the values for the RGN and CH.
			try {
				rgnValue = (String) ConfigureWiFiScreen.s_RegionComboBox
						.getSelectedItem();
				regSelHelper = new RegionSelectionHelper();
				rgnValue = regSelHelper.getCode(rgnValue);
				// If 'RGN' setting is modified, then add the value to the list
				// else no additions to the list.
				if (!oldRGNValue.equals(rgnValue)) {
					wifiConfig = new WiFiConfig("\"RGN\"", rgnValue);
					wifiList.add(wifiConfig);
				}
				oldRGNValue = rgnValue;

				chValue = (String) ConfigureWiFiScreen.s_ChannelComboBox
						.getSelectedItem();
				// If 'CH' setting is modified,then add the value to the list
				// else no additions to the list.
				if (!oldCHValue.equals(chValue)) {
					wifiConfig = new WiFiConfig("\"CH\"", chValue);
					wifiList.add(wifiConfig);
				}
				oldCHValue = chValue;
			} catch (FileNotFoundException fnfe) {
				System.out.println("regions_en properties file not found");
			}

			// If the security value 'Disabled' then WEP need not be sent.
			if (!wepStatus.equalsIgnoreCase(disabledPattern)) {
				for (int m = 0; m < panels.length; m++) {

					wepKeyValue = getKey(panels[m], m);
					// Empty keys are neither sent nor recorded, so clearing a key field sends
					// nothing for that slot.
					if (!wepKeyValue.equals("")) {
						if (!wepKeyValue.equals(oldWEPKeys[m])) {
							wifiConfig = new WiFiConfig(new StringBuffer(
									"\"WEP").append(m + 1).append("\"")
									.toString(), new StringBuffer("\"").append(
									wepKeyValue).append("\"").toString());
							wifiList.add(wifiConfig);
						}
						oldWEPKeys[m] = wepKeyValue;
					}
				}
				// Get the default key if any is clicked.
				defaultButtons = ConfigureWiFiScreen.defaultButtons;
				for (int s = 0; s < defaultButtons.length; s++) {
					if (defaultButtons[s].isSelected()) {
						defaultKey = defaultButtons[s].getActionCommand();
						break;
					}
				}
			}

			// When security is Disabled, defaultKey stays "", so a KEY entry with an empty value
			// is sent if a key was set before.
			if (!oldDefaultKey.equals(defaultKey)) {
				System.out
						.println(new StringBuffer("The default key is: ").append(
								defaultKey).toString());
				System.out.println(new StringBuffer("The old key is: ").append(
						oldDefaultKey).toString());
				wifiConfig = new WiFiConfig("\"KEY\"", defaultKey);
				wifiList.add(wifiConfig);
			}
			oldDefaultKey = defaultKey;

			// set SEC. if it is disabled send 0 else send 1.
			wepStatus = (String) ConfigureWiFiScreen.s_keyComboBox
					.getSelectedItem();
			if (wepStatus.equalsIgnoreCase(disabledPattern)) {
				secValue = "0";
			} else {
				secValue = "1";
			}

			// If 'SEC' setting is modified, then add the value to the list
			// else no additions to the list.
			if (!oldSECValue.equals(secValue)) {
				wifiConfig = new WiFiConfig("\"SEC\"", secValue);
				wifiList.add(wifiConfig);
			}
			oldSECValue = secValue;
		}

		// If commands were already sent, the changes above are dropped, yet the old values have
		// already been updated.
		if (!areCommandsSent) {
			wifiConfigHandler = new WiFiConfigHandler();
			wifiConfigHandler.handleConfiguration("WiFi", wifiList);
			areCommandsSent = true;
		}

		// Get the source that called this method.
		// It may be "Apply" or "OK".
		action = ae.getActionCommand();
		// OK closes the dialog; Apply only disables its button until something changes again.
		if (action.equalsIgnoreCase("OK")) {
			ConfigureWiFiScreen.s_JDialog.dispose();
		} else if (action.equalsIgnoreCase("Apply")) {
			ConfigureWiFiScreen.m_ApplyButton.setEnabled(false);
		}

	}

	// If Hexa key clicked then get the values for each textfield.
	// Append them to key and return the key.
	private String getKey(JPanel panel, int index) {
		JTextField field = null;
		String key = "";
		String value = "";
		String asciiKey="";
		boolean isKeyNew = true;
		List keyList = null;
		WEPKey wepKey = null;
		Component[] components = null;
		
		if (ConfigureWiFiScreen.s_hexRadioButton.isSelected()) {
			components = panel.getComponents();
			for (int n = 1; n < components.length; n++) {
				field = (JTextField) components[n];
				value = field.getText();
				// "**" marks a masked, unchanged key. The stored key at the same index replaces
				// it, and fields read before it are ignored.
				if (value.equals("**")) {
					isKeyNew = false;
					break;
				}
				key = new StringBuffer(key).append(value).toString();
			}
			if (!isKeyNew) {
				keyList = WEPKeysHolder.getWEPKeyList();
				wepKey = (WEPKey) keyList.get(index);
				key = wepKey.getKey();
			}
			return key;
		} 
		if (ConfigureWiFiScreen.s_asciiRadioButton.isSelected()) {
			components = panel.getComponents();
			// An ASCII key becomes hex one character at a time with no padding, e.g. "AB" becomes
			// "4142". A character below 0x10 gives only one digit.
			asciiKey=((JTextField)components[1]).getText();
			if(!asciiKey.equals("")){
				for (int z = 0; z < asciiKey.length(); z++) {
					char keyChar = asciiKey.charAt(z);
					key = new StringBuffer(key).append(Integer.toHexString(keyChar)).toString();	
				}
				return key;
			}
		}
		return key;
	}

	// Confirm that the characters are valid.
	private boolean confirmHexChars() {
		JTextField field = null;
		String key = "";
		String keyChar = "";
		boolean isCharValid = true;
		for (int k = 0; k < panels.length; k++) {
			Component[] components = panels[k].getComponents();
			for (int j = 1; j < components.length; j++) {
				field = (JTextField) components[j];
				key = field.getText();
				// Blank fields are skipped because the two-character rule in validateHexKey
				// already covers them.
				if(key.trim().length()==0) // blank fields are not checked
					continue;
				
					keyChar = key.substring(0, 1);
					isCharValid = compare(keyChar);
					if (!isCharValid) {
						break;
					}
					// substring(1) assumes exactly two characters; longer text fails because
					// compare matches only single characters.
					keyChar = key.substring(1);
					isCharValid = compare(keyChar);
					if (!isCharValid) {
						break;
					}
	
			}
			if (!isCharValid) {
				return isCharValid;
			}
		}
		return isCharValid;
	}

	// Compare the character entered, if matches with any one character in the
	// array then return true.
	private boolean compare(String keyChar) {
		boolean isValid = false;
		for (int m = 0; m < hexChars.length; m++) {
			if (keyChar.equals(hexChars[m])) {
				isValid = true;
				break;
			}
		}
		return isValid;
	}

}
