package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.GeneralFunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Processes the request for AT+IBNOTIFY command.
 */
public class IBNOTIFYRequestProcessor {
	
	/**
	 * This method is responsible to forward the parameter values to the respective
	 * functionHandler and forward the control to the returned functionhandler	
	 * 
	 * @param serviceName The name of the service for which request happened.
	 * @param reqObject The request object
	 * @return The UTResponse object and Exception
	 * 
	 * @throws UTStateFatalException UTStateFatalException
	 * @throws BusinessException BusinessException
	 * @throws TimeOutException TimeOutException
	 * @throws ConnectionException ConnectionException
	 * @throws ClassNotFoundException ClassNotFoundException
	 */
	public UTResponse process(String serviceName, Object reqObject)
			throws UTStateFatalException, TimeOutException,
			ConnectionException, BusinessException, ClassNotFoundException {
		// The handler is chosen by the session's UT name together with the service name, so
		// different unit types can get different handlers.
		com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		String strUTName = secManager.getSessionInfo().getUTName();

		String strFunctionName = serviceName;
		FunctionHandler functionHandler = null;

		UTResponse utResponse = null;

		//get a functionHandler object from factory
		FunctionHandlerFactory functionHandlerFactory =
			new FunctionHandlerFactory();

		try {
			functionHandler =
				functionHandlerFactory.getFunctionHandler(
						strUTName,
						strFunctionName);

			//call processRequest() method of functionHandler to process the
			// request.
			utResponse = functionHandler.processRequest(reqObject);

		} 
		catch (UTStateErrorException usee) {
			// A recoverable state error does not reach the caller; it is replaced by the general
			// handler's response. Fatal, timeout and connection errors are still thrown.
			utResponse = new GeneralFunctionHandler().processRequest(null);
		}

		return utResponse;
	}
}
