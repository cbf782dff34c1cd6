package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CNMICommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Class to handle the request to set a Status Report request
 */
public class HNSRequestSRFunctionHandler implements FunctionHandler
{
    private CNMICommand m_cnmi = new CNMICommand();
    private UTResponse m_utResponse;
    /**
     * Process the request to assign either status report or no status report request
     * @param Object boolean value
     * @return UTResponse
     */
    public UTResponse processRequest(Object objParam)throws UTStateErrorException,
            UTStateFatalException,TimeOutException, ConnectionException
    {
        // The parameter must be a Boolean; null or another type throws.
        boolean bStatusReportRequest = ((Boolean)objParam).booleanValue();
        // The default setting wins; the configuration from InterfaceManager is used only when that
        // is empty.
        String strParams = SettingsManager.getDefaultSetting().getCNMI();
        if(strParams.equals(""))
        {
            strParams = InterfaceManager.getInstance().getUTGeneral().getCNMI();
        }
        String strResponse = "";
        //First set the message indications
        if(bStatusReportRequest)
        {
            strParams = changeSRRParams(strParams,true);
        }
        else
        {
            strParams = changeSRRParams(strParams,false);
        }
        strResponse = new FunctionHandlerHelper().sendCommand(m_cnmi,"set",strParams,"CNMI");
        Response cmdResponse = m_cnmi.processResponse(strResponse);
        if(cmdResponse.hasErrors())
        {
            String strErrorCode = (String)cmdResponse.getError();
            m_utResponse = new UTResponse(null,strErrorCode);
        }
        else
        {
            m_utResponse = new UTResponse(cmdResponse.getResponse(),null);
        }
        return m_utResponse;
    }
    /**
     * Helping method to replace the existing Message indication values to new values
     * based on the user configuration 
     * @param strCNMI
     * @param bOn
     * @return String
     */
    private String changeSRRParams(String strCNMI,boolean bOn)
    {
        // The value between the last two commas is replaced, e.g. "2,1,0,0,0" becomes "2,1,0,2,0"
        // when on. The string needs at least two commas; with fewer the indexes do not bracket one
        // parameter.
        int last = strCNMI.lastIndexOf(',');
        int nextToLast = strCNMI.lastIndexOf(',',last-1);
        StringBuffer sb = new StringBuffer(strCNMI);
        if(bOn)
        {
            // 2 enables status report indications and 0 disables them.
            sb.replace(nextToLast+1,last,"2");
        }
        else
        {
            sb.replace(nextToLast+1,last,"0");
        }
        return sb.toString();
    }
}
