/*
 * Routes a service request to the FunctionHandler that FunctionHandlerFactory picks from the
 * current session's UT name and the service name, and returns that handler's UTResponse.
 */
package com.weldazo.security.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.GeneralFunctionHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.UTStateErrorException;

public class SecurityRequestProcessor
{
	public UTResponse process(String serviceName, Object reqObject) throws BusinessException, ConnectionException
	{
		SecurityManager secManager = SecurityManager.getSecurityManager();
		// SecurityManager.initSessionInfo must have run before this call; the UT name is one of
		// the two keys for the handler lookup.
		String strUTName = secManager.getSessionInfo().getUTName();
		UTResponse utResponse = null;

		try
		{
			FunctionHandlerFactory functionHandlerFactory = new FunctionHandlerFactory();
			FunctionHandler functionHandler = functionHandlerFactory.getFunctionHandler(strUTName, serviceName);
			utResponse = functionHandler.processRequest(reqObject);
		}
		catch (ClassNotFoundException cnfEx)
		{
			// A missing handler class is reported to the user, and null is returned.
			MessageHandler.displayMessage(cnfEx.getMessage());
		}
		catch (UTStateErrorException usee)
		{
			// fall back to the general handler when the UT is in an error state
			utResponse = new GeneralFunctionHandler().processRequest(null);
		}

		return utResponse;

	}

}
