package com.weldazo.commonlib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * The MessageHelpIDMapping class reads the <b>HelpID.ini</b> file that contains list of
 * error code and their corresponding help ID
 */

public class MessageHelpIDMapping
{
	/**
	 * Shared static state; concurrent calls to read can see each other's result.
	 */
	public static String value;

	/**
	 * Reads the <b>HelpID.ini</b> file that contains list of error code and their corresponding help ID
	 * @param key -- error code 
	 * @return - Corresponding Help ID corresponding to error Code
	 * @throws FileNotFoundException - If file is not found
	 * @throws IOException - If IOException occurs
	 */

	public static String read(String key)throws FileNotFoundException, IOException
	{
		FileInputStream file;
		// Resolved against the working directory; the file is reread on every call.
		String fileName = "com/weldazo/commonlib/HelpID.ini";
		try
		{
			
			Properties pathMapping = new Properties();
			
			file = new FileInputStream(new File(fileName));

			pathMapping.load(file);
			
			// Null when the key is absent.
			value = pathMapping.getProperty(key);
		
			
		}
		catch(FileNotFoundException e)
		{	
			// The original exceptions are replaced by ones whose message is an error code, so
			// callers can pass it to MessageHandler.
			throw new FileNotFoundException("MMI_9001");
		}
		catch(IOException io)
		{
			throw new IOException("MMI_9005");
		}
		return(value);
	}
}
