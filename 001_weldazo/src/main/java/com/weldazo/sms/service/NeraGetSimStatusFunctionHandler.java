/*
 * Queries SIM readiness with the INSIMRDY command, passing the caller's field string as the set
 * parameter. The first value of the parsed reply is returned in a list, or the command's error
 * code if it failed.
 */
package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.ut.nera.INSIMRDY;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.ArrayList;
import java.util.List;

class NeraGetSimStatusFunctionHandler implements FunctionHandler
{
    private INSIMRDY m_insmrdy;
    private String response;
    private UTResponse	utResponse;
    /**
     * Both the error code and the list are set only in the constructor and never reset, so on a
     * reused handler an earlier error or value carries into later results.
     */
    private String m_strErrorCode;
    private List m_responseList;

    public NeraGetSimStatusFunctionHandler()
    {
    	m_insmrdy = new INSIMRDY();
        response = new String();
        m_strErrorCode = "";
        m_responseList = new ArrayList();
    }

    public UTResponse processRequest(Object param)
    	throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
    {
        // param must be a String; it is sent unchanged as the command parameter.
        String simField = (String) param;
        getSimStatus(simField);
        if (m_strErrorCode.equals(""))
    	{	
       		utResponse = new UTResponse(m_responseList, null);
    	}
        else
        {
            utResponse = new UTResponse(null, m_strErrorCode);
        }
        return utResponse;
    }

    private void getSimStatus(String simField)
    throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
	    String response = (new FunctionHandlerHelper()).sendCommand(m_insmrdy, "set", simField, "INSIMRDY");
	    Response cmdResponse = m_insmrdy.processResponse(response);
	    if (cmdResponse.hasErrors())
	    {
	        m_strErrorCode = (String) cmdResponse.getError();
	    }
	    else
	    {
	        List responseList = (List) cmdResponse.getResponse();
	        // Only element 0 of the reply is kept.
	        m_responseList.add(responseList.get(0));
	    }
	}
}
