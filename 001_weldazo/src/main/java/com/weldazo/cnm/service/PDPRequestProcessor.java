package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.GeneralFunctionHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * <class>PDPRequestProcessor</class> is the class which gets the Function
 * Handler object and delegates the call to it. This class is the abstraction
 * from the Function Handler Factory.
 */
public class PDPRequestProcessor
{

	/**
	 * The factory supplies the handler for each UT and service pair.
	 */
	FunctionHandlerFactory fhf;

	/**
	 * This field is shared across calls, and a caught Instantiation or IllegalAccess exception
	 * leaves it unchanged. The method may then return the previous call's
	 * response, or null on the first call.
	 */
	UTResponse utResponse;
	
	public PDPRequestProcessor()
	{
		fhf = new FunctionHandlerFactory();
		utResponse =null;
	}

	/**
	 * This method gets the FunctionHandler object for the specified UT and
	 * the Service and calls its processRequest method passing the given
	 * object.
	 */
	public UTResponse processRequest(String utName, String serviceName,
			Object pdpContext) throws UTStateFatalException,
			TimeOutException, ConnectionException, BusinessException

	{
		try
		{
			FunctionHandler functionHandler = fhf.getFunction(utName,
					serviceName);

			utResponse = functionHandler.processRequest(pdpContext);

		}
		catch (ClassNotFoundException cnf)
		{
			// The lookup failure is reported to the caller.
			throw new BusinessException(cnf.getMessage());
		}
		catch (InstantiationException ie)
		{
			MessageHandler.displayMessage(ie.getMessage());
		}
		catch (IllegalAccessException ia)
		{
			MessageHandler.displayMessage(ia.getMessage());
		}
		catch (UTStateErrorException uee)
		{
			// A state error is not passed to the caller. It is answered with the general handler's
			// response instead.
			GeneralFunctionHandler gfh = new GeneralFunctionHandler();
			utResponse = gfh.processRequest(null);

		}catch (UTStateFatalException e)
		{
			// Fatal, timeout and connection exceptions are rethrown as new instances carrying only
			// the message, so the original stack trace and cause are lost.
			throw new UTStateFatalException(e.getMessage());
		}
		catch (TimeOutException e)
		{
			throw new TimeOutException(e.getMessage());
		}
		catch (ConnectionException e)
		{	
			throw new ConnectionException(e.getMessage());
		}
		

		return utResponse;
	}

	/**
	 * Same as the other overload, but with a null request object.
	 */
	public UTResponse processRequest(String utName, String serviceName)
			throws UTStateFatalException, TimeOutException,
			ConnectionException,BusinessException

	{
		Object pdpContext = null;
		try
		{
			FunctionHandler functionHandler = fhf.getFunction(utName,
					serviceName);

			utResponse = functionHandler.processRequest(pdpContext);

		}

		catch (ClassNotFoundException cnf)
		{
			// As in the other overload, the failure is reported to the caller.
			throw new BusinessException(cnf.getMessage());
		}
		catch (InstantiationException ie)
		{
			MessageHandler.displayMessage(ie.getMessage());
		}
		catch (IllegalAccessException ia)
		{
			MessageHandler.displayMessage(ia.getMessage());
		}
		catch (UTStateErrorException uee)
		{
			GeneralFunctionHandler gfh = new GeneralFunctionHandler();
			utResponse = gfh.processRequest(null);
		}catch (UTStateFatalException e)
		{
			throw new UTStateFatalException(e.getMessage());
		}
		catch (TimeOutException e)
		{
			throw new TimeOutException(e.getMessage());
		}
		catch (ConnectionException e)
		{	
			throw new ConnectionException(e.getMessage());
		}

		return utResponse;
	}
}
