package com.weldazo.telephony.service;

import com.weldazo.commonlib.FunctionHandler;

/**
 * Builds a handler from the package name, the unit name and the function name by reflection.
 */
public class FunctionHandlerFactory 
{
	/**
	 * 
	 * @param utName
	 * @param function
	 * @return
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * 
	 * This method will derive the Function handler class name then creates instance of that Class.
	 * However it may throw any one of  ClassNotFoundException, InstantiationException, IllegalAccessException.
	 * 
	 */
    public static FunctionHandler  getFunctionHandler (String utName, String function) 
    												throws ClassNotFoundException, InstantiationException, 
    													IllegalAccessException
 	{
    	 	String strClassName = "";  	   	
    	 	FunctionHandler functionHandler = null;
			// Viasat / Explorer 100 / Explorer 110 use the Nera Function Handlers
    		String strBrandName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getBrandName();
    		
    		// These brand names are compared without regard to case and replace utName, whatever
    		// the caller passed.
    		if(strBrandName.equalsIgnoreCase("Viasat")
    				||	(strBrandName.equalsIgnoreCase("EXPLORER 100"))
    				||	(strBrandName.equalsIgnoreCase("EXPLORER 110")))
    			utName = "Nera";

    		System.out.println ("in the functional handler factory :" + utName);
	    	// For example, utName "HNS" with function "CLIP" resolves to
	    	// com.weldazo.telephony.service.HNSCLIPFunctionHandler.
	    	try
	    	{ 	if(function.indexOf("FunctionHandler") > 0)
    				strClassName = "com.weldazo.telephony.service."+ utName + function ;
	    		else
	    			strClassName = "com.weldazo.telephony.service."+ utName + function + "FunctionHandler";
    			functionHandler =  (FunctionHandler) Class.forName(strClassName).newInstance();
	   		} 
    	 	catch (ClassNotFoundException e)
    		{	
    	 		// The original cause is dropped, and the exception carries only the message code.
    	 		throw new ClassNotFoundException("MMI_9002");
    		}
    	 	catch (InstantiationException e)
			{
	    		throw new InstantiationException("MMI_9016");
			}
    	 	catch (IllegalAccessException e)
			{
	    		throw new IllegalAccessException("MMI_9017");
			}	    	 	    		    		    	
    		return functionHandler;
    	}
}
