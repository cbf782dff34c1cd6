package com.weldazo.commonlib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Reads handler package paths from HandlerMap.ini, a file found relative to the working directory,
 * not the classpath.
 */
public class EventHandlerPathMapping
{
	
	private String value;
	/**
	This method reads the handler path mapped to the given key from HandlerMap.ini
	@param key represents the triggering button event on the screen
	@return the mapped path, or null if the key is not mapped
	*/
	
	public String read(String key) throws FileNotFoundException, IOException
	{
		String pathSeperator = System.getProperty("file.separator");
		String fileName = new StringBuffer("com").append(pathSeperator).append("mmi").append(pathSeperator).append("commonlib").append(pathSeperator).append("HandlerMap.ini").toString();
		try
		{	
			Properties pathMapping = new Properties();
			// The stream is never closed, so each lookup leaves an open file handle until it is
			// garbage collected.
			FileInputStream file = new FileInputStream(new File(fileName));

			pathMapping.load(file);
			// A missing key returns null, not an exception.
			value = pathMapping.getProperty(key);
		}
		catch (FileNotFoundException e)
		{
			throw new FileNotFoundException("MMI_9001");
		}
		catch (IOException io)
		{
			throw new IOException("MMI_9005");
		}
		return value;
	}
}
