package com.weldazo.startup.service;

import com.weldazo.commonlib.FunctionHandler;

/**
 * Creates function handlers by reflection, so each handler class must follow the naming pattern
 * and have a public no-argument constructor.
 */
public class FunctionHandlerFactory
{
	public FunctionHandlerFactory()
	{

	}

	/**
	 * Builds the handler named after the terminal type and the function.
	 *
	 * @param utName terminal type prefix of the handler class
	 * @param function function part of the handler class name
	 * @return FunctionHandler
	 * @throws ClassNotFoundException with code MMI_9002 if the handler cannot be created
	 */
	public FunctionHandler getFunctionHandler(String utName, String function) throws ClassNotFoundException
	{
		FunctionHandler m_functionHandler = null;

		// The brand check runs before the class name is built, so these brands always resolve to
		// the Nera handlers whatever terminal type was passed in.
		String strBrandName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getBrandName();

        if(strBrandName.equalsIgnoreCase("Viasat") || strBrandName.equalsIgnoreCase("EXPLORER 100") || strBrandName.equalsIgnoreCase("EXPLORER 110"))
            utName = "Nera";
			
		try
		{
			System.out.println(new StringBuffer("The utName is ").append(utName).toString());
			// For example, utName "HNS" and function "CBC" give
			// com.weldazo.startup.service.HNSCBCFunctionHandler.
			String m_strClassName = new StringBuffer("com.weldazo.startup.service.").append(utName).append(function).append("FunctionHandler").toString();
			
			System.out.println(new StringBuffer("the class name is ").append(m_strClassName).toString());

			m_functionHandler = (FunctionHandler) Class.forName(m_strClassName).newInstance();

			return m_functionHandler;
		}
		catch (ClassNotFoundException cnfe)
		{
			// All three reflection failures become the same MMI_9002 code, so callers cannot tell
			// a missing class from one that could not be created.
			throw new ClassNotFoundException("MMI_9002");
		}
		catch (InstantiationException ie)
		{
			throw new ClassNotFoundException("MMI_9002");
		}
		catch (IllegalAccessException iae)
		{
			throw new ClassNotFoundException("MMI_9002");
		}
	}
}
