/*
 * Creates a FunctionHandler by reflection from a class name built from the package, the terminal
 * name and the function, e.g. "AddValue" and "GetRegStatus" give
 * AddValueGetRegStatusFunctionHandler; the class needs a public no-argument constructor.
 */
package com.weldazo.gps.service;

import com.weldazo.commonlib.FunctionHandler;

public class FunctionHandlerFactory { 
	
	public FunctionHandler getFunction(String utName, String function) 
	throws ClassNotFoundException, InstantiationException, IllegalAccessException{
		FunctionHandler m_functionHandler = null;
		
		String strBrandName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getBrandName();
		
        // Three listed brand names override the terminal name with one fixed prefix.
        if (strBrandName.equalsIgnoreCase("Viasat")||strBrandName.equalsIgnoreCase("EXPLORER 100")||strBrandName.equalsIgnoreCase("EXPLORER 110"))utName="Nera";
		
		String m_strClassName = "com.weldazo.gps.service."+utName+function+"FunctionHandler";
		m_functionHandler = (FunctionHandler)Class.forName(m_strClassName).newInstance();
			
		return m_functionHandler;
	}
}
