package com.weldazo.contacts.service;

import com.weldazo.commonlib.FunctionHandler;

/**
 * Factory class for creating instance of function handler based on
 * UT name and function to be executed
 */
public class FunctionHandlerFactory 
{
	//Singleton instance of the factory class
	private static FunctionHandlerFactory m_instance = null;

	/** 
	 * Returns Singleton instance of FunctionHandlerFactory
	 * @return m_instance
	 */
	public static FunctionHandlerFactory getInstance()
	{
		if(null == m_instance)
		{
			m_instance = new FunctionHandlerFactory();
		}
		return m_instance;
	}

	/**
	 * Creates and returns an Instance of FunctionHandler delegate
	 * @param utName name of the UT
	 * @param function name of the function
	 * @return functionHandler reference
	 * @throws ClassNotFoundException Exception that occurs when creating class instance
	 * @throws InstantiationException Exception that occurs when creating class instance
	 * @throws IllegalAccessException Exception that occurs when creating class instance
	 */
	public FunctionHandler getFunctionHandler(String utName, String function) throws ClassNotFoundException, 
																					InstantiationException, 
																					IllegalAccessException
	{
		/*
		 * The class is loaded dynamically through forName and instantiated with
		 * its no-arg constructor (newInstance).
		 * 
		 * The class name is built as follows:
		 * com.weldazo.contacts.service. + UTNAME + FUNCTION + FunctionHandler
		 * Some brands are served by the Nera handlers.
		 */
		String strBrandName;
		strBrandName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getBrandName();
		// These brand names, in any case, use the handlers whose names start with "Nera" whatever
		// UT name was given.
		if(strBrandName.equalsIgnoreCase("Viasat") || 
				strBrandName.equalsIgnoreCase("EXPLORER 100") || strBrandName.equalsIgnoreCase("EXPLORER 110"))
		{
			utName = "Nera";
		}
		// For example UT "Nera" and function "Add" load
		// com.weldazo.contacts.service.NeraAddFunctionHandler, which needs a public no-argument
		// constructor.
		String m_strClassName = "com.weldazo.contacts.service." + utName + function + "FunctionHandler";		
		FunctionHandler m_functionHandler;		
		m_functionHandler = (FunctionHandler)Class.forName(m_strClassName).newInstance();		
		return m_functionHandler;
	}
}
