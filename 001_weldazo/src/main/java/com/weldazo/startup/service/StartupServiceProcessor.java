package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.GeneralFunctionHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.UTStateErrorException;

/**
 * Dispatches a service request for the terminal of the current session to the function handler
 * chosen by terminal name and service name.
 */
public class StartupServiceProcessor 
{
	
	/* process method
	* This will get the function handler for the service name
	* of the current terminal, and send control to that handler
	* to process the request object.
	*
	* @param serviceName
	*	Name of service
	* @param reqObject
	*   Object containing the request details
	*
	* @return UTResponse
	*	Result of processing the request	
	*
	* @throws BusinessException, ConnectionException
	*/
	public UTResponse process(String serviceName, Object reqObject) 
		throws BusinessException, ConnectionException
	{
		com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		String strUTName = secManager.getSessionInfo().getUTName();
		UTResponse utResponse = null;
		try
		{
			FunctionHandlerFactory functionHandlerFactory = new FunctionHandlerFactory();
			FunctionHandler functionHandler = functionHandlerFactory.getFunctionHandler(strUTName, serviceName);
			utResponse = functionHandler.processRequest(reqObject);
		}
		catch(ClassNotFoundException cnfEx)
		{
			// A handler class that cannot be found is only reported to the user, so the caller
			// gets a null response.
			MessageHandler.displayMessage(cnfEx.getMessage());
		}
		catch (UTStateErrorException usee) {
			// When the terminal is in an error state, the request is handed to the general handler
			// with no request data instead of the service handler.
			utResponse = new GeneralFunctionHandler().processRequest(null);
		}
		
		return utResponse;
	}
	
}
