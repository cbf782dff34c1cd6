/*
 * Sends one configuration request: a new FunctionHandlerFactory picks the handler for the stored
 * UT and function names, and that handler's processRequest gets the info object and yields the
 * reply.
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

public class EthernetConfigRequestProcessor
{
	private String m_strUTName;
	private String m_strFunctionName;

	public EthernetConfigRequestProcessor(String utName, String functionName)
	{
		super();
		this.m_strUTName = utName;
		this.m_strFunctionName = functionName;
	}

	/**
	 * Every declared exception passes to the caller; only UTStateErrorException is handled here.
	 */
	public UTResponse processConfiguration(Object info) throws UTStateFatalException, TimeOutException, ConnectionException, ClassNotFoundException, BusinessException
	{
		FunctionHandler functionHandler = null;
		System.out.println("inside request processor" + m_strUTName + " " + m_strFunctionName);
		UTResponse utResponse = null;
		try
		{
			FunctionHandlerFactory functionHandlerFactory = new FunctionHandlerFactory();
			functionHandler = functionHandlerFactory.getFunctionHandler(m_strUTName, m_strFunctionName);
			utResponse = functionHandler.processRequest(info);
		}
		catch (UTStateErrorException usee)
		{
			// A UTStateErrorException is turned into the reply of a GeneralFunctionHandler given
			// null, so the caller receives a UTResponse instead of the exception.
			utResponse =new GeneralFunctionHandler().processRequest(null);
		}
		return utResponse;
	}

	public static void main(String[] args)
	{
	}
}
