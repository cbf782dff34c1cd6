/*
 * Loads the screen element map for the named XML file, returning null when the file is not found.
 */
package com.weldazo.cnm.service;

import com.weldazo.resourcemgt.ScreenResourceManager;

import java.io.FileNotFoundException;
import java.util.Map;

public class MenuHandler {
	public Map getScreenMap(String xmlFilename) {
		Map map = null;
		
		try{
			new ScreenResourceManager();
			map= ScreenResourceManager.getScreenElements(xmlFilename);
		}catch(FileNotFoundException fnfe){
			
		}
		
		return map;
	}
}
