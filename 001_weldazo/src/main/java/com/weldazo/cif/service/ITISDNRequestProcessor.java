/*
 * Sends one named request to the UT of the current session. The UT name from the SecurityManager
 * session and the function name pick a FunctionHandler from a new FunctionHandlerFactory, which
 * processes the request object and returns the UTResponse. A UTStateErrorException is absorbed by
 * returning GeneralFunctionHandler's response to a null request, while the other declared
 * exceptions reach the caller.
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

public class ITISDNRequestProcessor
{

    /**
     * Method processing the request and returns the reponse object.
     * 
     * @param serviceName
     * @param reqObject
     * @return UTResponse
     * @throws UTStateFatalException
     * @throws TimeOutException
     * @throws ConnectionException
     * @throws BusinessException
     * @throws ClassNotFoundException
     */
    public UTResponse process(String serviceName, Object reqObject) throws UTStateFatalException, TimeOutException,
            ConnectionException, BusinessException, ClassNotFoundException
    {

        com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
        String strUTName = secManager.getSessionInfo().getUTName();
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
            // Callers then get an ordinary UTResponse they can test with hasErrors, instead of
            // handling this exception.
            utResponse = new GeneralFunctionHandler().processRequest(null);
        }

        return utResponse;
    }

}
