/*
 * Creates a new handler on each call by reflection, with the UT name overridden from the session
 * brand. Any failure to find, create or access the class is reported as a ClassNotFoundException
 * with the message code MMI_9002, which callers show directly.
 */
package com.weldazo.cif.service;

import com.weldazo.commonlib.FunctionHandler;

/**
 * Builds handlers by reflection from the class name
 * com.weldazo.cif.service.<utName><function>FunctionHandler.
 */
public class FunctionHandlerFactory
{
	
	public FunctionHandler getFunctionHandler(String utName, String function)
	               throws ClassNotFoundException
	{
		
		FunctionHandler m_functionHandler =null;

        String strBrandName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getBrandName();
       // For the three listed brand names the UT name passed in is replaced, so every function
       // then loads the handler class for that one fixed UT name.
       if(strBrandName.equalsIgnoreCase("Viasat") || strBrandName.equalsIgnoreCase("EXPLORER 100") || strBrandName.equalsIgnoreCase("EXPLORER 110") )
        {
            utName ="Nera";
        }
		try
		{
		  String m_strClassName ="com.weldazo.cif.service."+ utName + function + "FunctionHandler"  ;
		  m_functionHandler = (FunctionHandler) Class.forName(m_strClassName).newInstance();
		} 
		catch ( ClassNotFoundException cnfe )
   		{
      		throw new ClassNotFoundException("MMI_9002") ;
   		}
   		catch ( InstantiationException ie )
   		{
      		throw new ClassNotFoundException("MMI_9002");
   		}
   		catch ( IllegalAccessException iae )
   		{
	      	throw new ClassNotFoundException("MMI_9002") ;
   		}
   		
	   	return m_functionHandler;
	}
}
