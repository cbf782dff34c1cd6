/*
 * Routes a util request to the FunctionHandler that FunctionHandlerFactory picks for the current
 * UT and the given service name, with the UT name read from the security manager's session on
 * every call; the logic matches UsageRequestProcessor.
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

public class UtilRequestProcessor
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
            // When the chosen handler throws UTStateErrorException, as TTUtilFunctionHandler does
            // for an asleep or error UT, GeneralFunctionHandler answers with a null request
            // instead; every other exception propagates to the caller.
            utResponse = new GeneralFunctionHandler().processRequest(null);
        }

        return utResponse;

    }
}
