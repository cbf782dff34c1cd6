package com.weldazo.security.resource;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Reads and writes the security configuration files (SysConfig.conf, UserSession.conf) as
 * properties files.
 */
public class SecurityResourceHelper
{
	/**
	 * A missing file throws FileNotFoundException.
	 */
	public Properties readPropFile(String file) throws IOException
	{
		FileInputStream is = new FileInputStream(file);
		Properties props = new Properties();
		props.load(is);
		is.close();
		return props;
	}

	public void writePropFile(String file, Properties props) throws IOException
	{
		// Replaces the whole file with the given properties.
		FileOutputStream os = new FileOutputStream(file);
		// Properties.store also writes a date comment line at the top, even when the comment is
		// null.
		props.store(os, null);
		os.close();
	}
}
