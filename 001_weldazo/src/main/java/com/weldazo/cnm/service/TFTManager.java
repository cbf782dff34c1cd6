package com.weldazo.cnm.service;

import com.weldazo.cnm.resource.TFTResourceManager;

import java.io.IOException;
import java.util.List;

import org.jdom.JDOMException;

/**
 * <class>TFTManager</class> is the main class which manages the functionalities 
 * that involve reading and parsing the TFT parameter from the 
 * file and return the uplink TFT and downlink TFT to the caller class.
 * This is a non-singleton class.
 * All the methods in this class are wrapper functions over the{@link com.weldazo.cnm.resource.TFTResourceManager}
 * 
 */
 
public class TFTManager
{

	/**
	 * One resource manager serves every call, so each getTFTUp or getTFTDn call re-reads the named
	 * file into it before reading from it.
	 */
	TFTResourceManager tftrm; 

	public TFTManager()
	{
		tftrm = new TFTResourceManager();
	}

	/**
	 * This method will return the list of TFTNames.
	 * 
	 */

	public List getAllTFTS() throws IOException 
	{
		return tftrm.getAllTFT();
	}


	/**
	 * This method takes the TFT Name as parameter and parse the file and
	 * return the Uplink TFT.This Uplink TFT involves the uplink packet filters.
	 * 
	 */
	public List getTFTUp(String TFTName) throws JDOMException, IOException
	{
		// readFile must run first, because getUplinkTFT reads from whatever file was loaded last.
		tftrm.readFile(TFTName);
		return tftrm.getUplinkTFT();
	}

	/**
	 * This method takes the TFT Name as parameter and parse the file and
	 * return the downlink TFT.This downlink TFT involves the downlink packet 
	 * filters.
	 * 
	 */

	public List getTFTDn(String TFTName) throws JDOMException, IOException
	{
		tftrm.readFile(TFTName);
		return tftrm.getDownlinkTFT();
	}

}
