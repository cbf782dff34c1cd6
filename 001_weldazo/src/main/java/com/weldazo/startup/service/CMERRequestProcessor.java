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
* This class is used for identifying the UTName from SessionInfo and 
* the corresponding UT and to get an appropriate UT object according to the UTName. 
* Also it forwards the request to the class responsible for handling a particular Service in UT. 
*/
public class CMERRequestProcessor {	
/**
 * 
 * @param serviceName the function to run
 * @param reqObject the request to be sent to UT
 * @return the UT response
 * @throws UTStateFatalException
 * @throws TimeOutException
 * @throws ConnectionException
 * @throws BusinessException
 * @throws ClassNotFoundException
 */
	public UTResponse process(String serviceName, Object reqObject) 
	throws 
		UTStateFatalException, 
		TimeOutException,
		ConnectionException,
		BusinessException,
		ClassNotFoundException
	{
		// The function handler is chosen by the UT name of the current session together with the
		// service name.
		com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		String strUTName = secManager.getSessionInfo().getUTName();
		String strFunctionName = serviceName;
		FunctionHandler functionHandler = null;
		UTResponse utResponse = null;
		FunctionHandlerFactory functionHandlerFactory = new FunctionHandlerFactory();
		try{
			functionHandler = functionHandlerFactory.getFunctionHandler(strUTName,strFunctionName);
			utResponse = functionHandler.processRequest(reqObject);
		} catch(UTStateErrorException usee) {
			// If the handler reports a state error, a GeneralFunctionHandler run on a null request
			// supplies the response in its place.
			utResponse = (new GeneralFunctionHandler()).processRequest(null);
		}
		return utResponse;	
	}
}
