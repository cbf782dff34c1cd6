/*
 * Forwards a request object to the function handler chosen for a UT name and function, building
 * that handler through FunctionHandlerFactory on every call. A UTStateErrorException from lookup
 * or processing is replaced by the response of a GeneralFunctionHandler given null; every other
 * checked exception goes to the caller, which in this package maps each one to a message code.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.GeneralFunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class EthernetRequestProcessor
{
	private String m_strUTName;
	private String m_strFunctionName;
	
	public EthernetRequestProcessor(String utName, String functionName)
	{
	  m_strUTName = utName;
	  m_strFunctionName = functionName;
	}
	
	/**
	 * Purpose           : Looks up the function handler and passes the request to it
	 * @param info       : request object
	 * @return           : UTResponse
	 */
	
	public UTResponse processConfiguration
	      (Object info)throws UTStateFatalException,
					                 TimeOutException,
					                 ConnectionException,
					                 ClassNotFoundException,
					                 BusinessException
	{
		FunctionHandler functionHandler=null;
		System.out.println("inside request processor"+m_strUTName+" "+m_strFunctionName);
		  UTResponse utResponse= null;
      try
      {
		FunctionHandlerFactory functionHandlerFactory =
		              new FunctionHandlerFactory();
		// The factory may replace the UT name based on the session brand, so the loaded handler
		// class need not match m_strUTName.
		functionHandler =
		               functionHandlerFactory.getFunctionHandler(m_strUTName,
		                                                         m_strFunctionName);
		utResponse = functionHandler.processRequest(info);
      }
      catch(UTStateErrorException usee)
      {
        utResponse = new GeneralFunctionHandler().processRequest(null);
      }
      return utResponse;
	}
	
	public static void main(String args[])
    {
      
	}
	
}
