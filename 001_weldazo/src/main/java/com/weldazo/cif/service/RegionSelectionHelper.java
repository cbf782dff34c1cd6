package com.weldazo.cif.service;

import com.weldazo.cif.bo.RegionNames;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * This class gets valus for the components present in the user interface
 * 
 */
public class RegionSelectionHelper {



	/**This method reads the resources file according to the current locale
	 * and return the list of Zone.*/
	public Vector getRegions() throws FileNotFoundException {
		
		String m_locale ="";
		String fileName = "";
		Properties properties = null;
		File file = null;
		FileInputStream fileInputStream = null;
		int size = 0;
		Vector regions = new Vector();
		String key = "";
		String value = "";
		Enumeration enumeration = null;
		RegionNames regionNames = null;
		
		

		// The properties file name depends on the session locale, so a locale with no
		// regions_<locale>.properties file gives the error MMI_9001.
		com.weldazo.security.service.SecurityManager m_security = com.weldazo.security.service.SecurityManager
				.getSecurityManager();

		//Getting the locale.
		m_locale = m_security.getLocale();


		// Constructing the name of resource file to load.
		fileName= new StringBuffer("com/weldazo/cif/resource/regions_")
		.append(m_locale).append(".properties").toString();


		try {
			//Loading the resource file
			file = new File(fileName);
			fileInputStream = new FileInputStream(file);
			properties = new Properties();
			properties.load(fileInputStream);
		}catch(FileNotFoundException fne) {
			// Both failures are rethrown as FileNotFoundException carrying error codes: MMI_9001
			// for a missing file and MMI_9005 for a read error.
			throw new FileNotFoundException("MMI_9001");
		}catch(IOException io) {
			throw new FileNotFoundException("MMI_9005");
		}finally {
			close(fileInputStream);
		}



		//Retrieving the key names from the properties object
		enumeration = properties.propertyNames();
		//Getting each key from the resource file
		while(enumeration.hasMoreElements()) {

			//Read the key name from the resource file
			key = (String)enumeration.nextElement();
			//Get the key values
			value = properties.getProperty(key);

			
			
			
			// Only keys 4, 3 and 0 set a region name. Any other key re-adds the previous
			// RegionNames, or null if it comes first, so the file should hold only these keys.
			if(key.equals("4")) {
				regionNames = new RegionNames(value,"France");
				
			}
			if(key.equals("3")) {
				regionNames = new RegionNames(value,"Spain");
				
			}
			if(key.equals("0")) {
				regionNames = new RegionNames(value,"Rest of the world");
				
			}
			
            // Properties enumeration order is not defined, so the order of the list is not fixed.
            regions.add(regionNames);
						
		}

		return regions;	
	}
	
	/**Returns the zone for the given code, or the zone of code "0"
	 * when the code is not found.*/
	public String getZone(String code) throws FileNotFoundException {
		
		String m_locale ="";
		String fileName = "";
		String zone = "";
	
		String key = "";
		Properties properties = null;
		File file = null;
		FileInputStream fileInputStream = null;
		Enumeration enumeration = null;
		boolean zoneFound = false;
		

		com.weldazo.security.service.SecurityManager m_security = com.weldazo.security.service.SecurityManager
				.getSecurityManager();

		//Getting the locale.
		m_locale = m_security.getLocale();


		// Constructing the name of resource file to load.
		
		fileName= new StringBuffer("com/weldazo/cif/resource/regions_")
		.append(m_locale).append(".properties").toString();


			
		try {
				//Loading the resource file
				file = new File(fileName);
				fileInputStream = new FileInputStream(file);
				properties = new Properties();
				properties.load(fileInputStream);
			}catch(FileNotFoundException fne) {
				throw new FileNotFoundException("MMI_9001");
			}catch(IOException io) {
				throw new FileNotFoundException("MMI_9005");
			}finally {
				close(fileInputStream);
			}



		//Retrieving the key names from the properties object
		enumeration = properties.propertyNames();
		//Getting each key from the resource file
		while(enumeration.hasMoreElements()) {

			//Read the key name from the resource file
			key = (String)enumeration.nextElement();
			
			// The code must match a key exactly. An unknown code falls back to the key 0 zone,
			// which is null if that key is absent.
			if(key.equals(code)) {
				zone = properties.getProperty(key);
				zoneFound = true;
				break;
				
			}
			
			
			
						
		}
		if(!zoneFound) {
			
			zone = properties.getProperty("0");
		}
		return zone;	
	}

	
	/**Returns the code for the given zone, or "0"
	 * when the zone is not found.*/
public String getCode(String zone) throws FileNotFoundException {
		
		String m_locale ="";
		String fileName = "";
		String code = "";
	
		String key = "";
		String value = "";
		Properties properties = null;
		File file = null;
		FileInputStream fileInputStream = null;
		Enumeration enumeration = null;
		boolean codeFound = false;
		

		com.weldazo.security.service.SecurityManager m_security = com.weldazo.security.service.SecurityManager
				.getSecurityManager();

		//Getting the locale.
		m_locale = m_security.getLocale();


		// Constructing the name of resource file to load.
		
		fileName= new StringBuffer("com/weldazo/cif/resource/regions_")
		.append(m_locale).append(".properties").toString();


			
		try {
				//Loading the resource file
				file = new File(fileName);
				fileInputStream = new FileInputStream(file);
				properties = new Properties();
				properties.load(fileInputStream);
			}catch(FileNotFoundException fne) {
				throw new FileNotFoundException("MMI_9001");
			}catch(IOException io) {
				throw new FileNotFoundException("MMI_9005");
			}finally {
				close(fileInputStream);
			}



		//Retrieving the key names from the properties object
		enumeration = properties.propertyNames();
		//Getting each key from the resource file
		while(enumeration.hasMoreElements()) {

			//Read the key name from the resource file
			key = (String)enumeration.nextElement();
			
			//Get the key values
			value = properties.getProperty(key);
			
			
			// Zone names are compared ignoring case. A null zone never matches, so "0" is
			// returned.
			if(value.equalsIgnoreCase(zone)) {
			    codeFound = true;
			    code = key;
				break;
				
			}
			
			
			
						
		}
		if(!codeFound) {
			
			// An unknown zone maps to code "0".
			code = "0";
		}
		return code;	
	}


	
	/** Closes a regions file that was opened; a failed close is ignored. */
	private static void close(FileInputStream fileInputStream) {
		if(fileInputStream != null) {
			try {
				fileInputStream.close();
			}catch(IOException e) {
			}
		}
	}
}
