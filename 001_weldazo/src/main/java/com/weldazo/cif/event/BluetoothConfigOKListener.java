package com.weldazo.cif.event;

import com.weldazo.cif.bo.BTConfig;
import com.weldazo.cif.bo.UTGeneral;
import com.weldazo.cif.service.BluetoothConfigHandler;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.ui.ConfigureBluetoothScreen;
import com.weldazo.security.bo.SessionInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//The event Listener for the Configure Bluetooth ok button

public class BluetoothConfigOKListener implements ActionListener
{

	/**
	 * Builds a BTConfig from the dialog, passes it to the handler under the "BLUETOOTH" key and
	 * closes the dialog. Status is "1" unless the disable radio button is selected.
	 */
	public void actionPerformed(ActionEvent e)
	{

	//Initializations
	BTConfig btConfig = null;
	String status = "1";
	String discoverMode = "";
	String securityMode = "";
	String name = "";
	String utName = "";
	String passkey = "";
	InterfaceManager intfManager = null;
	UTGeneral utGeneral = null;

	BluetoothConfigHandler bluetoothConfigHandler = null;


	if(ConfigureBluetoothScreen.s_DisableRadioButton.isSelected())
		{
			//Disabling Bluetooth
			status = "0";
			// When disabled, only the status is sent. The other four fields are always empty
			// strings.
			btConfig = new BTConfig(status, "", "", "", "");
		}
	else
		{
			//Enabling Bluetooth - get the entered details
			name = ConfigureBluetoothScreen.s_NameJTextField.getText();

			//The UT name decides whether the passkey gets quoted
			utName = getCurrentUTName();

			//Determining the discover mode
			if(ConfigureBluetoothScreen.s_EnableDisButton.isSelected())
				discoverMode = "1";
			// If neither discover button is selected, discoverMode stays "". If both are selected,
			// the second check wins and it becomes "0".
			if(ConfigureBluetoothScreen.s_DisableDisButton.isSelected())
				discoverMode = "0";


			intfManager = InterfaceManager.getInstance();
			utGeneral = intfManager.getUTGeneral();
			// The security mode comes from the interface manager's UTGeneral, not from this
			// dialog.
			securityMode = utGeneral.getSecurityCode();

			passkey = ConfigureBluetoothScreen.s_PasswordField.getText();
			// For these two UT names a non-empty passkey is wrapped in double quotes, so abc
			// becomes "abc". An empty passkey is sent unquoted as "".
			if ((utName.equalsIgnoreCase("nera"))||(utName.equalsIgnoreCase("addvalue")))
			{
				if(!passkey.equals(""))
					passkey = "\"" + passkey + "\"";
			}

			btConfig = new BTConfig(status, discoverMode, securityMode, name, passkey);


		}

		//Set the config in the BluetoothConfigHandler
		bluetoothConfigHandler = new BluetoothConfigHandler();
		// The handler is called even when btConfig carries empty fields. The dialog is disposed
		// whatever the handler does, unless it throws.
		bluetoothConfigHandler.handleConfiguration("BLUETOOTH", btConfig);

		//Lastly Dispose the dialog
		ConfigureBluetoothScreen.s_JDialog.dispose();

	}

	//Private method to get the current UT Name from the SessionInfo
	private String getCurrentUTName()
	{
		String name = "";
		// Reads the UT name from the current session. The name is compared with equalsIgnoreCase,
		// so a null here would throw in actionPerformed.
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		name = sessionInfo.getUTName();
		return name;
	}

}
