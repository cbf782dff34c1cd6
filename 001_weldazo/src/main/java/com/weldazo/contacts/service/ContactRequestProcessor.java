package com.weldazo.contacts.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.GeneralFunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Processor class to handle Function handler calls and create instances of the specified function handlers
 */
public class ContactRequestProcessor
{
	private static ContactRequestProcessor instance = null;
	private final String MMI_9002 = "MMI_9002";
	private final String MMI_9013 = "MMI_9013";
	private final String MMI_9014 = "MMI_9014";
	private final String MMI_9999 = "MMI_9999";

	/**
	 * Created on the first call; every later call returns the same instance.
	 */
	public static ContactRequestProcessor getInstance()
	{
		if (instance == null)
		{
			instance = new ContactRequestProcessor();
		}
		return instance;
	}

	/** Instantiate a candidate function handler using a factory pattern and dispatch the request to it.
	 *
	 * @param utName	name of the UT
	 * @param function name of the requested function, e.g. "ReadContact"
	 * @param parameters request parameters
	 * @return the response of the function handler
	 * @throws BusinessException carrying the message code of the failure
	 */
	public UTResponse processRequest(String utName, String function, Object parameters) throws BusinessException
	{
		UTResponse r = null;
		try
		{
			// The lookup and the handler call share one try, so failures of either are mapped to
			// the message codes below.
			FunctionHandler fh = FunctionHandlerFactory.getInstance().getFunctionHandler(utName, function);
			r = fh.processRequest(parameters);
		}
		catch (UTStateFatalException fe)
		{
			// Fatal state, timeout and connection errors keep their own message code.
			throw new BusinessException(fe.getMessage());
		}
		catch (UTStateErrorException e)
		{
			// A recoverable UT state error is handed to GeneralFunctionHandler, as for SMS.
			try
			{
				// For a recoverable error, the response of GeneralFunctionHandler is returned in
				// place of a thrown exception.
				r = new GeneralFunctionHandler().processRequest(null);
			}
			catch (BusinessException e1)
			{
				throw new BusinessException(e1.getMessage());
			}
		}
		catch (TimeOutException te)
		{
			throw new BusinessException(te.getMessage());
		}
		catch (ConnectionException ce)
		{
			throw new BusinessException(ce.getMessage());
		}
		catch (ClassNotFoundException cnfe)
		{
			// Class lookup and instantiation failures each get a fixed code: MMI_9002, MMI_9013
			// and MMI_9014.
			throw new BusinessException(MMI_9002);
		}
		catch (InstantiationException ie)
		{
			throw new BusinessException(MMI_9013);
		}
		catch (IllegalAccessException iae)
		{
			throw new BusinessException(MMI_9014);
		}
		catch (BusinessException be)
		{
			// Reached only by BusinessExceptions other than the subclasses caught above, so those
			// catches must stay before this one; the code is replaced by MMI_9999.
			throw new BusinessException(MMI_9999);
		}
		return r;
	}

	private ContactRequestProcessor()
	{
		/*To make it a singleton*/
	}
}
