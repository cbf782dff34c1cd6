package com.weldazo.cif.event;

import com.weldazo.cif.bo.WIFISettings;
import com.weldazo.cif.resource.CountryCodeFetcher;
import com.weldazo.cif.service.WIFIHandler;
import com.weldazo.cif.ui.tt.WiFiSettingScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/** 
 * This class is used to capture the Apply, Ok button events in the
 * WiFiSettingScreen class by implements ActionListener class.
*/

public class WiFiOKListener implements ActionListener
 {
	/*
	* m_parent holds the instance of WiFiSettingScreen class.
	* m_interfaceName stores the name of an interface to be configured
	*/

	public WiFiSettingScreen m_parent;

	public String m_interfaceName = "wlan";

	public String m_strActionCommand = "";

	/**
	* This is a constructor which assignes the parent data member to the
	* instance of calling class WiFiSettingScreen
	*/

	public WiFiOKListener(WiFiSettingScreen parent)
	{
		m_parent = parent;
	}

	/*
	* Handles the Apply and OK buttons.
	*
	* If Disabled is selected, the interface is disabled (and the dialog is
	* closed for OK). If Enabled is selected, the interface is enabled and
	* the basic and security settings are sent.
	*
	* If the data was already sent, OK only closes the dialog.
	*/

	public void actionPerformed(ActionEvent e)
	{
		// Apply and OK share one flow; getDataSend guards against sending twice until a failure
		// resets it.
		if (e.getActionCommand().equalsIgnoreCase("apply"))
		{
			m_strActionCommand = "apply";
			if (!m_parent.getDataSend())
			{
				// Set before sending, so a second click during the send does nothing; every
				// failure path below clears it again.
				m_parent.setDataSend(true);
				if (m_parent.m_acDisRadio.isSelected())
				{

					setInterface(m_interfaceName, false);
				}
				else if (m_parent.m_acEnRadio.isSelected())
				{
					// Settings are sent only if the interface was enabled successfully; otherwise
					// the flag is cleared.
					if (setInterface(m_interfaceName, true))
					{
						performAction();
					}
					else
					{
						m_parent.setDataSend(false);
					}
				}
			}
		}
		else if (e.getActionCommand().equalsIgnoreCase("ok"))
		{
			m_strActionCommand = "ok";
			if (!m_parent.getDataSend())
			{
				m_parent.setDataSend(true);
				if (m_parent.m_acDisRadio.isSelected())
				{
					setInterface(m_interfaceName, false);
					m_parent.getDialog().dispose();
				}
				else if (m_parent.m_acEnRadio.isSelected())
				{
					if (setInterface(m_interfaceName, true))
					{
						performAction();
					}
					else
					{
						m_parent.setDataSend(false);
					}
				}

			}
			else
			{
				// Once data has been sent, OK only closes the dialog without sending again.
				m_parent.getDialog().dispose();

			}
		}
	}

	private void performAction() // Here takes the data from the UI Items and   sends the commands.
	{
		boolean status = false;
		String strMode = "";
		String strChannel = "";
		String strEncryption = "";
		String strKeytype = "";
		String strKey = "";
		String strSsid = "";
		String ssidStatus = "";
		strMode = (String) m_parent.m_modeCombo.getSelectedItem(); // WLAN Mode
		if (strMode != null)
		{
			// A mode name ending in "a" maps to "a"; every other name maps to "g".
			if (strMode.endsWith("a"))
			{
				strMode = "a";
			}
			else
			{
				strMode = "g";
			}
		}
		else
		{
			strMode = "";

		}
		// Channel and encryption stay "" when their lists are empty, which keeps the list order
		// fixed.
		if (m_parent.m_channel.getSize() != 0)
		{
			strChannel = (String) m_parent.m_channelCombo.getSelectedItem(); // Channel combo

		}
		strSsid = m_parent.m_nameTxt.getText(); // SSID Name

		if (m_parent.m_ssEnRadio.isSelected())
		{
			ssidStatus = "1";
		}
		else if (m_parent.m_ssDisRadio.isSelected())
		{
			ssidStatus = "0";
		}
		if (m_parent.m_encrypt.getSize() != 0)
		{
			strEncryption = (String) m_parent.m_encryCombo.getSelectedItem(); // Encryption algo

		}
		if (m_parent.m_hexRadio.isSelected())
		{
			strKeytype = "0"; // KEy Type
		}
		else if (m_parent.m_asciiRadio.isSelected())
		{
			strKeytype = "1";
		}
		// Position matters: mode, channel, SSID, SSID status, encryption, key type, then the key,
		// which is added below.
		List wlansetList = new ArrayList();
		wlansetList.add(strMode);
		wlansetList.add(strChannel);
		wlansetList.add(strSsid);
		wlansetList.add(ssidStatus);
		wlansetList.add(strEncryption);
		wlansetList.add(strKeytype);

		//get the key and validate
		strKey = m_parent.getKeyValue();
		if (strKey.equalsIgnoreCase(""))
		{
			// An empty key is allowed only when encryption is "none"; in that case an empty key is
			// sent.
			if (!strEncryption.equalsIgnoreCase("none")) //a key is required unless encryption is None, so throw message
			{
				m_parent.setDataSend(false);
				JOptionPane.showMessageDialog(
					m_parent.getDialog(),
					(String) m_parent.m_mapping.get("message1"),
					(String) m_parent.m_mapping.get("message2"),
					JOptionPane.ERROR_MESSAGE,
					new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
			}
			else //if encryption is None , the send blank
			{
				wlansetList.add(strKey);
				sendCommand(wlansetList);
			}
		}
		else // if new key is entered
		{
			// If getKeyCheck is false, the key from getWEPKeyValue is sent without validation.
			if (!m_parent.getKeyCheck())
			{
				strKey = m_parent.getWEPKeyValue();
				wlansetList.add(strKey);
				sendCommand(wlansetList);
			}
			else
			{
				WEPKeyListener wepListener =
					new WEPKeyListener(
						m_parent,
						strEncryption,
						strKeytype,
						strKey);
				boolean valid = wepListener.confirmValidation();
				if (valid)
				{
					wlansetList.add(strKey);
					sendCommand(wlansetList);
				}
				else
				{
					JOptionPane.showMessageDialog(
						m_parent.getDialog(),
						(String) m_parent.m_mapping.get("message1"),
						(String) m_parent.m_mapping.get("message2"),
						JOptionPane.ERROR_MESSAGE,
						new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
					m_parent.setDataSend(false);
				}
			}
		}
	}

	private void sendCommand(List newSettingList) // Sends the validated settings
	{
		WIFISettings wlanSettings = new WIFISettings(newSettingList);
		String strCountry = "";
		if (m_parent.m_country.getSize() != 0)
		{
			strCountry =
				(String) m_parent.m_countryCombo.getSelectedItem(); //Country Code

			Map countryCode = CountryCodeFetcher.getCodeMap();
			strCountry =
				CountryCodeFetcher.getKeyFromValue(countryCode, strCountry);

		}
		WIFISettings countrySetting = new WIFISettings(strCountry);
		WIFIHandler handler = new WIFIHandler();
		boolean bret = false;
		// The WLAN settings are sent only after the country code succeeds; otherwise the flag is
		// cleared so the user can retry.
		if (handler.setCountry(countrySetting)) //send Country code
			{
			bret = handler.setNewSettings(wlanSettings);
		} //send WLAN Settings
		else
		{
			m_parent.setDataSend(false);
		}
		// OK closes the dialog only after both commands succeed; Apply keeps the dialog open and
		// marks the data as sent.
		if (m_strActionCommand.equalsIgnoreCase("ok") && bret)
		{
			m_parent.getDialog().dispose();
		}
		else if (bret)
		{
			m_parent.setDataSend(true);
		}
		else
		{
			m_parent.setDataSend(false);
		}
	}

	/**
	* This function take string interface name and boolean flag indicating 
	* wether to set interface status as enable or disable. Associating this
	* function connecting with WiFiHandler class.
	*/

	private boolean setInterface(String name, boolean status)
	{
		WIFIHandler handler = new WIFIHandler();
		boolean bret = false;
		bret = handler.setInterfaceStatus(name, status);
		return bret;
	}

	/**
	* This function formates the key in valid form, Based on the Key Type and 
	* Encryption chosen.
	* Supportive method, when WEP Key is creating.
	*/

	private String convertToValidForm(
		String encryption,
		String keytype,
		String key)
	{
		String strReturn = "";
		String strKeyValue = key;
		// Key type "0" (hex) and type "1" with WEP both hex-encode each character, e.g. "A1"
		// becomes "4131". WPA keys of type "1" are returned unchanged, and any other combination
		// returns "".
		if (keytype.equalsIgnoreCase("0")) // Key Type
			{
			if (!strKeyValue.equals(""))
			{
				for (int z = 0; z < strKeyValue.length(); z++)
				{
					char keyChar = strKeyValue.charAt(z);
					strReturn =
						new StringBuffer(strReturn)
							.append(Integer.toHexString(keyChar))
							.toString();
				}
			}
		}
		else if (keytype.equalsIgnoreCase("1"))
		{
			if (encryption.equalsIgnoreCase("wep40")
				|| encryption.equalsIgnoreCase("wep104"))
			{
				if (!strKeyValue.equals(""))
				{
					for (int z = 0; z < strKeyValue.length(); z++)
					{
						char keyChar = strKeyValue.charAt(z);
						strReturn =
							new StringBuffer(strReturn)
								.append(Integer.toHexString(keyChar))
								.toString();
					}
				}
			}
			else if (
				encryption.equalsIgnoreCase("wpa-tkip")
					|| encryption.equalsIgnoreCase("wpa2-aes"))
			{
				strReturn = strKeyValue;
			}
		}
		return strReturn;

	}

}
