package com.weldazo.cnm.service;

import com.weldazo.commonlib.FunctionHandler;

/**
*	Factory Class.
*  
*/
public class FunctionHandlerFactory 
{
	
	public FunctionHandlerFactory() 
	{
		super();
	}
	
	/**
	 * This method returns the appropriate function handler for the function.
	 * The handler class name is built from the UT name and the function name.
	 * @param utName
	 * @param function
	 * @return FunctionHandler
	 */
	public FunctionHandler getFunction(String utName,String function) throws ClassNotFoundException, InstantiationException, IllegalAccessException
	{			
		FunctionHandler m_functionHandler=null;
		// The brand name is read from the session before the name is used, so the three listed
		// brands always resolve to the "Nera" handler classes whatever UT name the caller passed.
		String strBrandName=com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getBrandName();
	
		if (strBrandName.equalsIgnoreCase("Viasat") || 
				strBrandName.equalsIgnoreCase("EXPLORER 100") ||
				strBrandName.equalsIgnoreCase("EXPLORER 110"))
			utName = "Nera";	
		
		
		try
		{
			
			StringBuffer cmdHandlerObj = new StringBuffer("com.weldazo.cnm.service");
			// The class name is built as com.weldazo.cnm.service.<utName><function>FunctionHandler;
			// for example "HNS" with "CGACT" gives com.weldazo.cnm.service.HNSCGACTFunctionHandler.
			cmdHandlerObj.append(".").append(utName).append(function).append("FunctionHandler");
			String m_strClassName = cmdHandlerObj.toString();			
			m_functionHandler = (FunctionHandler)Class.forName(m_strClassName).newInstance();
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// The failed lookup reaches the caller as MMI_9002 instead of a null handler.
			throw new ClassNotFoundException("MMI_9002");
		}
		return  m_functionHandler;
	}
}
