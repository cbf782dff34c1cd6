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
 * Forwards a service request to the function handler chosen for the session's UT.
 */
public class ITSGLUSERRequestProcessor {
	
	/**
	 * This method is responsible to forward the parameter values to the respective
	 * functionHandler and forward the control to the returned functionhandler	
	 * 
	 * @param serviceName
	 * @param reqObject
	 * @return UTResponse object
	 * @throws UTStateFatalException
	 * @throws BusinessException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 * @throws ClassNotFoundException
	 */
	public UTResponse process(String serviceName, Object reqObject)
			throws UTStateFatalException, TimeOutException,
			ConnectionException, BusinessException, ClassNotFoundException {
		com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		// The handler is chosen by UT name together with service name.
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
			// A recoverable state error is replaced by the general handler's response instead of
			// reaching the caller.
			utResponse = new GeneralFunctionHandler().processRequest(null);
		}

		return utResponse;
	}
}
