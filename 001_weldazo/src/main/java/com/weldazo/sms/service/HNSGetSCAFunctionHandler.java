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

/**
 * Function Handler for Get Sca request.
 *
 */
public class HNSGetSCAFunctionHandler implements FunctionHandler
{

    private CSCACommand m_csca = null;
    private UTResponse m_utResponse;
    private String m_strResponse = new String();

    /**
     * Constructor
     */
    public HNSGetSCAFunctionHandler()
    {
        m_csca = new CSCACommand();
    }

    /**
     * Process the request by sending the command and obtaining response.
     * @param Object param
     * @return UTResponse
     */
    public UTResponse processRequest(Object param)
    throws UTStateErrorException,UTStateFatalException,TimeOutException,
    ConnectionException
    {
        // Only the read form of CSCA is sent; the handler never changes the service centre
        // address.
        String strResponse = new FunctionHandlerHelper().sendCommand(m_csca, "read",null,"CSCA");
        Response cmdResponse = m_csca.processResponse(strResponse);

        if(cmdResponse.hasErrors())
        {
            // On error no SCA is returned, only the error code.
            m_utResponse = new UTResponse(null,cmdResponse.getError());
        }
        else
        {
            List lstResponseList = (List)cmdResponse.getResponse();
            // The List based on the AT Command structure contains only SCA 
            SCA sca = (SCA)lstResponseList.get(0);
            m_utResponse = new UTResponse(sca,null);
        }
        return m_utResponse;
    }
}
