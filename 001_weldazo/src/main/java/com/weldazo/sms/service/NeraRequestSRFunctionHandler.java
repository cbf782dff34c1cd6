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
 * Turns the CNMI status report value on or off on the UT.
 */
public class NeraRequestSRFunctionHandler implements FunctionHandler
{
	private CNMICommand m_cnmi;
	private UTResponse m_utResponse;
	
	public NeraRequestSRFunctionHandler()
	{
		super();
		m_cnmi = new CNMICommand();
	}
	
	/**
	 * This method does the following:
	 * 1. modifies the CNMI parameters (2, x, y, 2, 1) where 
	 * 'x' and 'y' do not need modification
	 *  
	 * @param objParam
	 * @return utResponse
	 */
	public UTResponse  processRequest(Object objParam)
	throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
	    ///get boolean parameter from requestSRM
	    boolean bStatusReportRequest = ((Boolean) objParam).booleanValue();
	    /// get defualt CNMI value
	    String strParams = SettingsManager.getDefaultSetting().getCNMI();
	    /// if CNMI is not set
	    if (strParams.equals(""))
	    {
	        // With no stored default, the UT general setting supplies the CNMI string.
	        strParams = InterfaceManager.getInstance().getUTGeneral().getCNMI(); 
	    }
	    String strResponse = "";
	    if (bStatusReportRequest)
	    {
	        /// turn the status report (ds) value on
	        strParams = changeSRRParams(strParams, true);
	    }
	    else
	    {
	        /// turn the status report (ds) value off
	        strParams = changeSRRParams(strParams, false);
	    }
		
		strResponse = 
			(new FunctionHandlerHelper()).sendCommand(
		        m_cnmi,
		        "set", 
		        strParams,
		        "CNMI");
				                    	
	    Response cmdResponse = m_cnmi.processResponse(strResponse);
        if (cmdResponse.hasErrors())
        {
            String strErrorCode = (String) cmdResponse.getError();
            m_utResponse = new UTResponse(null, strErrorCode);
        }
        else
        {
            m_utResponse = new UTResponse(cmdResponse.getResponse(), null);
        }
	    return m_utResponse;
	}

	/**
	 * This method turns the status report service off and on
	 * @param strCNMI
	 * @param bOn
	 * @return the modified CNMI parameter string
	 */
	private String changeSRRParams(String strCNMI, boolean bOn)
	{
	    ///get last comma position
	    int last = strCNMI.lastIndexOf(',');
	    // Needs at least two commas; with one, nextToLast is -1 and the first value is replaced
	    // instead.
	    int nextToLast = strCNMI.lastIndexOf(',', last-1);
	    StringBuffer sb = new StringBuffer(strCNMI);
	    if (bOn)
	    {
	        sb.replace(nextToLast+1, last, "2");
	    }
	    else
	    {
	        sb.replace(nextToLast+1, last, "0");
	    }
	    return sb.toString();
	}
}
