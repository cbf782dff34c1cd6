/*
 * Creates the FunctionHandler for a unit name and function by loading a class of
 * com.weldazo.log.service by reflection, with the session's brand able to override the unit name;
 * every load or creation failure comes out as ClassNotFoundException "MMI_9002".
 */
package com.weldazo.log.service;

import com.weldazo.commonlib.FunctionHandler;

public class FunctionHandlerFactory
{
	public FunctionHandler getFunctionHandler(String utName,String function)throws ClassNotFoundException 
	{
		FunctionHandler m_functionHandler = null;
		try
		{
			String m_strClassName;
			
			// The brand is read on every call, so a brand change in the session affects the next
			// lookup.
			String strBrandName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getBrandName();
			
			if(strBrandName.equalsIgnoreCase("Viasat") || strBrandName.equalsIgnoreCase("EXPLORER 100") ||strBrandName.equalsIgnoreCase("EXPLORER 110"))//these brands use the Nera handlers
			{
				
			  // The listed brands replace the given unit name with "Nera". For example,
			  // ("HNS","Log") becomes NeraLogFunctionHandler.
			  utName = "Nera";
			}
			
			m_strClassName = new StringBuffer("com.weldazo.log.service.").append(utName).append(function).append("FunctionHandler").toString();
		
			// newInstance needs an accessible no-argument constructor, or one of the exceptions
			// caught below is thrown.
			m_functionHandler =  (FunctionHandler) Class.forName(m_strClassName).newInstance();
		
		}catch(ClassNotFoundException cnfe)
		{
			// All three failures share one message code, so callers can't tell a missing class
			// from one that could not be created.
			throw new ClassNotFoundException("MMI_9002");
		}catch(InstantiationException ie)
		{
			throw new ClassNotFoundException("MMI_9002");
		}catch(IllegalAccessException iae)
		{
			throw new ClassNotFoundException("MMI_9002");
		}
		return m_functionHandler;
	}

}
