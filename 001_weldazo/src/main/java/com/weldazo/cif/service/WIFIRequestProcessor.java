/*
 * Routes one named request to the handler that FunctionHandlerFactory returns for the current
 * session's UT name and function name. If the lookup or the handler raises UTStateErrorException,
 * a GeneralFunctionHandler answers instead with a null request, so the caller's payload is
 * dropped. All other checked exceptions propagate to the caller.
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

public class WIFIRequestProcessor {

	public UTResponse process(String serviceName, Object reqObject)
			throws UTStateFatalException, TimeOutException,
			ConnectionException, BusinessException, ClassNotFoundException {

		com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager
				.getSecurityManager();
		// The UT name comes from the session held by the shared SecurityManager, so a handler is
		// chosen per unit as well as per function.
		String strUTName = secManager.getSessionInfo().getUTName();
		String strFunctionName = serviceName;
		GeneralFunctionHandler generalFunctionHandler;
		FunctionHandler functionHandler = null;
		UTResponse utResponse = null;
		FunctionHandlerFactory functionHandlerFactory = new FunctionHandlerFactory();
		try {
			functionHandler = functionHandlerFactory.getFunctionHandler(
					strUTName, strFunctionName);
			utResponse = functionHandler.processRequest(reqObject);
		} catch (UTStateErrorException usee) {
			// fall back to the general handler
			generalFunctionHandler = new GeneralFunctionHandler();
			utResponse = generalFunctionHandler.processRequest(null);
		}
		return utResponse;
	}
}
