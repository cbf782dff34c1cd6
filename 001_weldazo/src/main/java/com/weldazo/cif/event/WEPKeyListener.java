/*
 * Checks a wireless key against the length and character rules of its encryption type. The
 * constructor trims the inputs and maps the encryption name to an index. confirmValidation picks a
 * rule from the key type and that index, then hands the character check to the hex or ASCII
 * helper. The hex helper matches each character against a fixed table in compare.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.tt.WiFiSettingScreen;

import javax.swing.ImageIcon;

/**
 * The class validates the WEP Key
 *
 */
public class WEPKeyListener
{
	public WiFiSettingScreen m_parent;
	
	String m_strEncrypt = "";
	String m_strKeyType = "";
	String m_strValue = "";
	int n_encryption = 0;
	String iconPath2 = "";
	ImageIcon iconError = null;
	String interfaceName = "wlan";

	/**
	 * Constuctor for WEPKeyListener class
	 * 
	 * @param parentFrame
	 * @param encryption
	 * @param keytype
	 * @param keyValue
	 */
	public WEPKeyListener(WiFiSettingScreen parentFrame, String encryption, String keytype, String keyValue)
	{
		m_parent = parentFrame;
		m_strEncrypt = encryption.trim();
		m_strKeyType = keytype;
		m_strValue = keyValue.trim();
		
		// Names are matched case-insensitively; any other name, "none" included, leaves the index
		// at 0.
		if (m_strEncrypt.equalsIgnoreCase("wep40"))
		{
			n_encryption = 0;
		}
		if (m_strEncrypt.equalsIgnoreCase("wep104"))
		{
			n_encryption = 1;
		}
		if (m_strEncrypt.equalsIgnoreCase("wpa-tkip"))
		{
			n_encryption = 2;
		}
		if (m_strEncrypt.equalsIgnoreCase("wpa2-aes"))
		{
			n_encryption = 3;
		}
		
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
		iconError = new ImageIcon(iconPath2);
	}

	/**
	 * validates the WEP Key
	 * 
	 * @return
	 */
	public boolean confirmValidation()
	{
		// Starts true, so a key type other than "0" or "1" passes unchecked, as does encryption
		// "none" with an empty key.
		boolean isCharValid = true;
		
		if (m_strEncrypt.equalsIgnoreCase("none")) 
		{
			if (!m_strValue.equalsIgnoreCase("")) 
			{
				isCharValid = false;
			}
		}
		else if (m_strKeyType.equalsIgnoreCase("0")) 
		{
			// Key type "0" is hex: 10 characters for index 0, 26 for index 1 and 64 for indexes 2
			// and 3; e.g. a 26-character hex string passes only when the encryption is "wep104".
			switch (n_encryption) 
			{
		        case 0:
	        		if (m_strValue.length() != 10) 
	        		{
	        			isCharValid = false;
	        		}
	        		else 
	        		{
	        			isCharValid = comprareHexChar(m_strValue);
	        		}
	        		break;
		        case 1:
		        	if (m_strValue.length() != 26) 
		        	{
		        		isCharValid = false;
		        	}
		          	else 
		          	{
		          		isCharValid = comprareHexChar(m_strValue);
		          	}
		          	break;
		        case 2:
		        	if (m_strValue.length() != 64) 
		        	{
		        		isCharValid = false;
		        	}
		          	else 
		          	{
		          		isCharValid = comprareHexChar(m_strValue);
		          	}
		          	break;
		        case 3:
		        	if (m_strValue.length() != 64) 
		        	{
		        		isCharValid = false;
		        	}
		          	else 
		          	{
		          		isCharValid = comprareHexChar(m_strValue);
		          	}
		          	break;
		      }
		}
		else if (m_strKeyType.equalsIgnoreCase("1")) 
		{
			// Key type "1" is ASCII: exactly 5 or 13 characters for indexes 0 and 1, and at least
			// 8 with no upper bound for indexes 2 and 3.
			switch (n_encryption) 
		      {
		        case 0:
		        	if (m_strValue.length() != 5) 
		        	{
		        		isCharValid = false;
		        	} 
		        	else 
		        	{
		        		isCharValid = comprareAsciiChar(m_strValue);
		        	}
		        	break;
		        case 1:
		        	if (m_strValue.length() != 13) 
		        	{
		        		isCharValid = false;
		        	} 
		        	else 
		        	{
		        		isCharValid = comprareAsciiChar(m_strValue);
		        	}
		        	break;
		        case 2:
		        	if (m_strValue.length() < 8) 
		        	{
		        		isCharValid = false;
		        	} 
		        	else 
		        	{
		        		isCharValid = comprareAsciiChar(m_strValue);
		        	}
		        	break;
		        case 3:
		        	if (m_strValue.length() < 8) 
		        	{
		        		isCharValid = false;
		        	} 
		        	else 
		        	{
		        		isCharValid = comprareAsciiChar(m_strValue);
		        	}
		        	break;
		      }
		}
		return isCharValid;
	}

	/**
	 * validates the entered key characters in HexaDecimal format
	 * 
	 * @param strKey
	 * @return
	 */
	private boolean comprareHexChar(String strKey) 
	{
		// An empty string returns false because the loop never runs, but callers only reach this
		// after a nonzero length check; the loop stops at the first character not in the hex
		// table.
		String key = "";
		boolean isCharValid = false;
		
		for (int k = 0; k < strKey.length(); k++) 
		{
			key = String.valueOf(strKey.charAt(k));
			if (!key.equals("")) 
			{
				isCharValid = compare(key);
			}
			if (!isCharValid) 
			{
				break;
			}
		}
		
		return isCharValid;
	}

	/**
	 * validates the entered key characters in ASCII format
	 * 
	 * @param asciiKey
	 * @return
	 */
	private boolean comprareAsciiChar(String asciiKey) 
	{
		// A string is rejected as soon as one character's code is above 255, so "é" (233) passes;
		// an empty string passes.
		boolean validated = true;
		
		for (int i = 0; i < asciiKey.length(); i++) 
		{
			char ch = asciiKey.charAt(i);
			int nChar = (int) ch;
			if (nChar > 255) 
			{
				validated = false;
				break;
			}
		}
		
		return validated;
	}

	/**
	 * compares and returns the boolean value 
	 * 
	 * @param keyChar
	 * @return
	 */
	private boolean compare(String keyChar) 
	{
		// Accepts 0-9 and a-f in either case, 22 entries in all; the table is built anew on each
		// call.
		String[] hexChars =	
		{ 
			"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f", "A", "B", "C", "D", "E", "F" 
		};
		
		boolean isValid = false;
		for (int m = 0; m < hexChars.length; m++) 
		{
			if (keyChar.equals(hexChars[m])) 
			{
				isValid = true;
				break;
			}
		}
		return isValid;
	}
}
