package com.weldazo.cif.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 *      This is DataFetcher class which used to Fetch Data from file.
 *      Purpose: The DataFetcher class is used to get values from a
 *     properties file and returns the appropriate values from the respective files
 */

public class DataFetcher {

	/**
	 * Method which holds operation to get values from file.
	 * 
	 * @param fileName
	 *            Filename to read values from
	 * @return data which IS used to hold values from file
	 */
	public static Vector getData(String fileName) throws FileNotFoundException {
		// Every method here loads a fresh Properties object from disk on each call. Nothing is
		// cached.
		Properties properties = null;
		File file = null;
		FileInputStream fileInputStream = null;
		Enumeration enumeration = null;
		Vector tempData = new Vector();
		Vector data = new Vector();
		String key = "";
		String value = "";
		int size = 0;
		try {
			file = new File(fileName);
			fileInputStream = new FileInputStream(file);
			properties = new Properties();
			properties.load(fileInputStream);
		} catch (FileNotFoundException fnfe) {
			// Callers see only the message codes: "MMI_002" means the file is missing, and
			// "MMI_9005" means a read error, reported as FileNotFoundException.
			throw new FileNotFoundException("MMI_002");
		} catch (IOException ioe) {
			throw new FileNotFoundException("MMI_9005");
		}
		// Properties is hash-based, so propertyNames order is unspecified. The reversal below does
		// not give file order.
		enumeration = properties.propertyNames();
		while (enumeration.hasMoreElements()) {
			key = (String) enumeration.nextElement();
			value = properties.getProperty(key);
			tempData.add(value);
		}
		size = tempData.size();
		// This copies the values in reverse enumeration order. For example, enumerated a, b, c
		// gives c, b, a.
		for (int i = size - 1; i >= 0; i--) {
			data.add(tempData.get(i));
		}

		return data;

	}

	/**
	 * Method which is used to get value from file based on key.
	 * 
	 * @param fileName
	 *            Filename which gives filename
	 * @param key
	 *            Defines key name to fetch value from file.
	 * @return value Value String which returns the value
	 */
	public static String getValue(String fileName, String key)
			throws FileNotFoundException {
		Properties properties = null;
		File file = null;
		FileInputStream fileInputStream = null;
		String value = "";
		try {
			file = new File(fileName);
			fileInputStream = new FileInputStream(file);
			properties = new Properties();
			properties.load(fileInputStream);
		} catch (FileNotFoundException fnfe) {

			throw new FileNotFoundException("MMI_002");
		} catch (IOException ioe) {

			throw new FileNotFoundException("MMI_9005");
		}
		// This is null when the key is absent.
		value = properties.getProperty(key);
		return value;
	}

	/**
	 * This method used to get key name from file based on value
	 * 
	 * @param fileName
	 *            filename to find key name
	 * @param value
	 *            Defines value to fetch key
	 * @return key Key String which returns the key name, or null when no entry has the value
	 */
	public static String getKey(String fileName, String value)
			throws FileNotFoundException {
		Properties properties = null;
		File file = null;
		FileInputStream fileInputStream = null;
		Enumeration enumeration = null;
		String key = "";
		String valueForKey = "";
		try {
			file = new File(fileName);
			fileInputStream = new FileInputStream(file);
			properties = new Properties();
			properties.load(fileInputStream);
		} catch (FileNotFoundException fnfe) {
			throw new FileNotFoundException("MMI_002");

		} catch (IOException ioe) {

			throw new FileNotFoundException("MMI_9005");
		}
		enumeration = properties.propertyNames();
		while (enumeration.hasMoreElements()) {
			key = (String) enumeration.nextElement();
			valueForKey = properties.getProperty(key);
			// This returns the first key found whose value matches. If none matches, null is
			// returned, as getValue does for an absent key. A null value never matches.
			if (valueForKey.equals(value)) {
				return key;
			}

		}

		return null;
	}
}
