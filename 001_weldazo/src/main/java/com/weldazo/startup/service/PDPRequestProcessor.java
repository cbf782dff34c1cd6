package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.GeneralFunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/*The Processor for requests from presentation layer
 */
public class PDPRequestProcessor 
{
	/*The reference for Response bean returned by the FunctionHandler*/
	UTResponse utResponse = null;
	
	/*The FunctionHandlerFactory, which provides a reference of
	 * corresponding FunctionHandler for a specific service.*/
	FunctionHandlerFactory fhf = new FunctionHandlerFactory();
	
	/**
	 * The method which issues request corresponding to service to the
	 * corresponding Interface. 
	 * @param utName
	 * @param serviceName
	 * @param pdpContext
	 * @return UT Response
	 * @throws UTStateFatalException,TimeOutException,ConnectionException,BusinessException 
	 */
	public UTResponse processRequest(String utName, String serviceName,Object pdpContext) throws UTStateFatalException,TimeOutException,ConnectionException,BusinessException
	{
		// The result is kept in a field shared by all calls on this instance, so calls made at the
		// same time can overwrite each other's result.
		try //processing the request using FunctionHandler
		{
			FunctionHandler functionHandler = fhf.getFunctionHandler(utName, serviceName);
			utResponse = functionHandler.processRequest(pdpContext);
		}
		catch(ClassNotFoundException cnf)
		{
			// The lookup failure is reported to the caller, which displays its message.
			throw new BusinessException(cnf.getMessage());
		}
		catch(UTStateErrorException uee)
		{
			// A recoverable state error does not reach the caller; the general handler's result is
			// returned in its place.
			utResponse = new GeneralFunctionHandler().processRequest(null);
		}
		catch(UTStateFatalException e)
		{
			// The exception is rethrown with its message only, so the original stack trace and
			// cause are lost. The same applies to the two catch blocks below.
			throw new UTStateFatalException(e.getMessage());
		}
		catch(TimeOutException e)
		{
			throw new TimeOutException(e.getMessage());
		}
		catch(ConnectionException e)
		{
			throw new ConnectionException(e.getMessage());
		}
		return utResponse;
	}
	/**
	 * The method which issues request corresponding to service to the
	 * corresponding Interface. 
	 * @param utName
	 * @param serviceName
	 * @return UT Response
	 * @throws UTStateFatalException,TimeOutException,ConnectionException,BusinessException 
	 */
	public UTResponse processRequest(String utName, String serviceName) throws UTStateFatalException,TimeOutException,ConnectionException,BusinessException
	{
		// A null argument makes the handlers that test info use "exec" mode.
		Object obj = null;
		try //processing the request using FunctionHandler 
		{
			FunctionHandler functionHandler = fhf.getFunctionHandler(utName, serviceName);
			
			utResponse = functionHandler.processRequest(obj);
		}
		catch(ClassNotFoundException cnf)
		{
			// As in the other overload, the failure is reported to the caller.
			throw new BusinessException(cnf.getMessage());
		}
		catch(UTStateErrorException uee)
		{
			// A recoverable state error is replaced by the general handler's result.
			utResponse = new GeneralFunctionHandler().processRequest(null);
		}
		catch(UTStateFatalException e)
		{
			throw new UTStateFatalException(e.getMessage());
		}
		catch(TimeOutException e)
		{
			throw new TimeOutException(e.getMessage());
		}
		catch(ConnectionException e)
		{
			throw new ConnectionException(e.getMessage());
		}
		return utResponse;
	}
}
