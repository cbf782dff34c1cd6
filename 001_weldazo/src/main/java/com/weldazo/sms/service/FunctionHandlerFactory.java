package com.weldazo.sms.service;

import com.weldazo.commonlib.FunctionHandler;

public class FunctionHandlerFactory
{
	private static FunctionHandlerFactory m_instance =  null;
	public static FunctionHandlerFactory getInstance()
    {
        if(m_instance==null)
        {
			m_instance = new FunctionHandlerFactory();
        }
        return m_instance;
    }	
    /**
    * returns a concrete function handler based on the utName and functionName
    * 
    * @param utName String type of UT
    * @param function String operation name
    *
    * @return FunctionHandler instance of concerete functionHandler object
    */
    public FunctionHandler getFunctionHandler(String utName,String function) throws ClassNotFoundException, InstantiationException, IllegalAccessException
	{
    	//With Viasat or EXPLORER brands, use Nera command set.
		String strBrandName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getBrandName();
	
		// These brand names force the "Nera" prefix whatever utName was passed.
		if(strBrandName.equalsIgnoreCase("Viasat") || strBrandName.equalsIgnoreCase("EXPLORER 100") || strBrandName.equalsIgnoreCase("EXPLORER 110"))
			utName = "Nera";
		//decides upon the utName:-whether it is a Nera or Hughes type.
		String m_strClassName = "com.weldazo.sms.service." + utName + function + "FunctionHandler";
		//load the appropriate class and return the concrete class instance
		return (FunctionHandler) Class.forName(m_strClassName).newInstance();
    }
}
