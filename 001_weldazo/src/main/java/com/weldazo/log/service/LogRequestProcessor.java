/*
 * Routes a log request to the handler chosen for the session's terminal name and returns that
 * handler's response.
 */
package com.weldazo.log.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.GeneralFunctionHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.UTStateErrorException;

public class LogRequestProcessor
{
	public UTResponse process(Object reqObject) throws BusinessException,
			ConnectionException
	{
		// Find out the function handler using FunctionHandlerFactory
		//based on the session information
		// and runtime request
		com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		String strUTName = secManager.getSessionInfo().getUTName();
		FunctionHandler functionHandler = null;
		UTResponse utResponse = null;
		try
		{
			FunctionHandlerFactory functionHandlerFactory = new FunctionHandlerFactory();
			// The factory resolves the handler from the terminal name and the "Log" function; an
			// unknown class shows its message and leaves the result null.
			functionHandler = functionHandlerFactory.getFunctionHandler(
					strUTName, "Log");
			utResponse = functionHandler.processRequest(reqObject);
		} catch (ClassNotFoundException cnfEx)
		{
			MessageHandler.displayMessage(cnfEx.getMessage());
		} catch (UTStateErrorException usee)
		{
			// A terminal state error is answered by GeneralFunctionHandler with a null request
			// instead of being thrown.
			utResponse = (new GeneralFunctionHandler()).processRequest(null);
		}
		return utResponse;
	}
}
