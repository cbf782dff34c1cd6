/*
 * Reads the service centre address with a CSCA read. On success, the first parsed element, an SCA
 * object, becomes the response data; otherwise the command's error is returned.
 */
package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CSCACommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.sms.bo.SCA;

import java.util.List;

public class NeraGetSCAFunctionHandler implements FunctionHandler
{
    private CSCACommand m_csca;
    private UTResponse m_utResponse;
    private String m_strResponse;

    public NeraGetSCAFunctionHandler()
    {
        m_csca = new CSCACommand();
        m_strResponse = new String();
    }
    
    /**
	 * This method does the following:
	 * Sends the CSCA at command to the UT
	 * 
	 */
    public UTResponse processRequest(Object params)
    	throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
    {
		String strResponse = 
			(new FunctionHandlerHelper()).sendCommand(m_csca, "read", null, "CSCA");
        
		Response cmdResponse = m_csca.processResponse(strResponse);
        // getError() is passed uncast here, unlike the other handlers, which cast it to String.
        if (cmdResponse.hasErrors())
        {
            m_utResponse = new UTResponse(null, cmdResponse.getError());
        }
        else
        {
            List lstResponseList = (List) cmdResponse.getResponse();
            // The reply list must hold at least one element; an empty list throws
            // IndexOutOfBoundsException.
            SCA sca = (SCA) lstResponseList.get(0);
            m_utResponse = new UTResponse(sca, null);
        }
		return m_utResponse;
    }
}
