package com.weldazo.commonlib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

	/**
	* This class gives suggested Action
	* to resolve Error or Condition..
	*/


public class MessageActionMapping
{
	/**
	 * The shared static field is written on each call, so concurrent calls can return each other's
	 * values.
	 */
	public static String value;
	
	public static String getSuggestedAction(String key)  throws FileNotFoundException,IOException
    {
        // Getting the Locale Details as per the Language Selected
        com.weldazo.security.service.SecurityManager
        m_security = com.weldazo.security.service.SecurityManager.getSecurityManager();
        String m_locale = m_security.getLocale();


        String fileName = "com/weldazo/commonlib/Action";
        // The locale is inserted into the name, e.g. locale "en" gives
        // "com/weldazo/commonlib/Action_en.properties", resolved against the working directory.
        fileName        += "_"+m_locale+".properties";
    	try
    	{
        	Properties pathMapping = new Properties();
        	// The stream is closed once the properties have been loaded.
        	FileInputStream file = new FileInputStream( new File(fileName) );
        	try { pathMapping.load(file); } finally { file.close(); }
        	// A missing key returns null.
        	value = pathMapping.getProperty(key);
        }
        catch (FileNotFoundException e) 
        {
 		 	// The original exceptions are replaced by ones that carry only an error code as their
 		 	// message.
 		 	throw new FileNotFoundException("MMI_9001");  //file not found error               
        }
        catch (IOException io) 
        {
        	throw new IOException("MMI_9005"); //IO Exception
        }
		
		return value;
              
	}
	
}
