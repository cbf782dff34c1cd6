package com.weldazo.cif.service;

import com.ice.jni.registry.Registry;
import com.ice.jni.registry.RegistryKey;
import com.ice.jni.registry.RegistryValue;

import java.util.Enumeration;

/**
 * This class looks up in the Windows registry the port
 * to which the given modem is attached
 * 
 */
public class PortNumber {

	/**
	 * Scans every device class key for the Modem class and returns the AttachedTo value of the
	 * modem whose Model matches, ignoring case.
	 */
	public static String getPortNumber(String modemDevice) {

		RegistryKey deviceMapKey = null;
		RegistryKey modemKey = null;
		RegistryKey allModemsKey = null;
		Enumeration values = null;
		Enumeration allModems = null;
		String modemType = "";
		String modemName = "";
		RegistryValue regValue = null;
		String keyName = "";
		String className = "";
		String port = "";

		try {

			deviceMapKey = Registry.HKEY_LOCAL_MACHINE
					.openSubKey("SYSTEM\\CurrentControlSet\\Control\\Class");
			values = deviceMapKey.keyElements();
			while (values.hasMoreElements()) {
				// Read all keys

				keyName = (String) values.nextElement();

				try {
					modemKey = deviceMapKey.openSubKey(keyName);
					className = modemKey.getStringValue("Class");
				} catch (Exception e) {
					continue;
				}

				// A class key without a readable Class value is skipped and the scan goes on.
				if (className.equals("Modem")) {
					allModems = modemKey.keyElements();
					while (allModems.hasMoreElements()) {

						modemType = (String) allModems.nextElement();

						try {
							allModemsKey = modemKey.openSubKey(modemType);
							modemName = allModemsKey.getStringValue("Model");
						} catch (Exception e) {
							continue;
						}

						// No break, so if several modems match, the last one found wins.
						if (modemName.equalsIgnoreCase(modemDevice)) {
							port = allModemsKey.getStringValue("AttachedTo");
						}
					}

				}

			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return port;

	}// End of getPortNumber()

}// End of PortNumber
