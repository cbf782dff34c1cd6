/*
 * Routes a usage request to the handler chosen for the current UT: the UT name comes from the
 * security manager's session, and FunctionHandlerFactory pairs it with the service name to pick a
 * FunctionHandler, whose processRequest performs the exchange and builds the UTResponse.
 */
package com.weldazo.util.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.GeneralFunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

public class UsageRequestProcessor
{
    public UTResponse process(String serviceName, Object reqObject) throws UTStateFatalException, TimeOutException,
            ConnectionException, BusinessException, ClassNotFoundException
    {
        // Get THE UT Name
        com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
        String strUTName = secManager.getSessionInfo().getUTName();
        // Get the function name from the UI
        String strFunctionName = serviceName;

        FunctionHandler functionHandler = null;
        UTResponse utResponse = null;

        FunctionHandlerFactory functionHandlerFactory = new FunctionHandlerFactory();
        try
        {
            functionHandler = functionHandlerFactory.getFunctionHandler(strUTName, strFunctionName);
            utResponse = functionHandler.processRequest(reqObject);
        }
        catch (UTStateErrorException usee)
        {
            // When the chosen handler throws UTStateErrorException (TTUtilFunctionHandler does so
            // for an asleep or error UT), GeneralFunctionHandler answers with a null request
            // object instead; every other exception propagates to the caller.
            utResponse = new GeneralFunctionHandler().processRequest(null);
        }

        return utResponse;

    }

}
