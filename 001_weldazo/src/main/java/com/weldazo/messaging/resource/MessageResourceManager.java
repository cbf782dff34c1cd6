package com.weldazo.messaging.resource;

import java.io.File;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This Class 'MessageResourceManager' will be used for
 * 1)opening the resource file
 * 2)based on the message code passed and returns message
 * 3)In the case of any exceptions like invalid key and missing resource bundle file
 * corresponding exception will be thrown
 *	
 */

public class MessageResourceManager

{
	
	private static final String FILE_SEPARATOR = "/";
	
	/**
	 * The bundle base is built with '/' as separator on every platform, so it reads
	 * "com/mmi/messaging/resource/", and isMsgFileExists uses the same prefix as a relative file
	 * path.
	 */
	private static final String BASE_NAME = new StringBuffer("com")
													.append(FILE_SEPARATOR)
													.append("mmi")
													.append(FILE_SEPARATOR)
													.append("messaging")
													.append(FILE_SEPARATOR)
													.append("resource")
													.append(FILE_SEPARATOR).toString();
	
	/**
	 * This method retrieves the message from resource bundle based on the msgID 
	 * @param fileName name of the file including package name
	 * @param msgID message id of the message corresponding to specific key
	 * @param locale the locale suffix of the resource bundle
	 * @return strMsgValue message value 
	 */
	public String getMessage(String fileName, String msgID, String locale) throws java.util.MissingResourceException{
		
		String strMsgValue = null;
		// Trying to access the resource file corresponding to language of user
		try{
			// For fileName "MMIMessages" and locale "en", the bundle name becomes the base prefix
			// followed by "MMIMessages_en".
			String strBundleName = new StringBuffer(BASE_NAME).append(fileName).append("_").append(locale).toString();
			ResourceBundle resourceBundle = ResourceBundle.getBundle(strBundleName);
			strMsgValue = resourceBundle.getString(msgID);
		}
		catch(MissingResourceException missingResourceException){
			throw missingResourceException;
		}
				
		return strMsgValue;
	}

	/**
	 * This method checks whether a resource bundle file exists for the given locale.
	 * 
	 * @param fileName is a base name of the resource bundle , a fully qualified class name 
	 * @param locale is a specifier for a specific locale
	 * @return true if exists, false if not exists
	 */
	public boolean isMsgFileExists(String fileName, String locale){
		
		// This path is resolved against the working directory, not the classpath, so it can return
		// false even when getBundle would find the bundle.
		String strBundleName = new StringBuffer(BASE_NAME).append(fileName).append("_").append(locale).append(".properties").toString();
		File file = new File(strBundleName);
		
		return file.exists();
	}
	
	
	
}
