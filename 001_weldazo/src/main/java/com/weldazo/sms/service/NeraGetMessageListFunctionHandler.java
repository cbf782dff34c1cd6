/*
 * Prepares the terminal's SMS settings and then collects the stored messages from every memory
 * except broadcast memory. processRequest runs a fixed chain: CSMS select, CGSMS service, CMGF
 * mode read (published to SMSManager), CSDH in text mode, CNMI read and adjust, and, if the SIM's
 * SMS status allows, CPMS plus CMGL for each memory. Every step writes failures into the shared
 * m_strErrorCode, which is read only at the end, so a later failure replaces an earlier code. On
 * success m_responseList holds the CNMI value at index 0 and the message list at index 1. No field
 * is reset between calls, so a reused instance appends to earlier results.
 */
package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGSMSCommand;
import com.weldazo.command.at3gpp.CMGFCommand;
import com.weldazo.command.at3gpp.CMGLCommand;
import com.weldazo.command.at3gpp.CNMICommand;
import com.weldazo.command.at3gpp.CPMSCommand;
import com.weldazo.command.at3gpp.CSDHCommand;
import com.weldazo.command.at3gpp.CSMSCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

class NeraGetMessageListFunctionHandler implements FunctionHandler
{
	private CSMSCommand m_csms;
    private CMGFCommand m_cmgf;
    private CNMICommand m_cnmi;
    private CPMSCommand m_cpms;
    /**
     * Not built in the constructor; getMessageList creates it on each call with the current text
     * or PDU mode.
     */
    private CMGLCommand m_cmgl;
    private CSDHCommand m_csdh;
    private CGSMSCommand m_cgsms;
    
    private String response;
    
    private UTResponse	utResponse;
    private ArrayList messageList;
    /**
     * Set by setMessageService when the last value in the CSMS reply is 1.
     */
    private boolean bmSupport;
    /**
     * Filled from the first element of the CPMS test reply.
     */
    private String[] memoryNames;
    /**
     * True when CMGF reads "1" (text mode). It selects the CMGL parser and decides whether CSDH is
     * sent.
     */
    private boolean m_bText;
    /**
     * An empty string means no step has failed; any step may overwrite it.
     */
    private String m_strErrorCode;
    private List m_responseList;

    public NeraGetMessageListFunctionHandler()
    {
    	m_csms = new CSMSCommand();
        m_cmgf = new CMGFCommand();
        m_cnmi = new CNMICommand();
        m_cpms = new CPMSCommand();
        m_csdh = new CSDHCommand();
        m_cgsms = new CGSMSCommand();
        response = new String();
        bmSupport = false;
        messageList = new ArrayList();
        m_responseList = new ArrayList();
        m_strErrorCode = "";
    }

    public UTResponse processRequest(Object param)
    	throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
    {
    	boolean bListReturned = false;
    	// If CSMS fails, every other step is skipped and only the error is returned.
    	if (setMessageService())
    	{
    	    // The outcome is not checked, so a CGSMS error code can still be returned alongside a
    	    // message list.
    	    setSMSService();
    	    if (getSMSMode())
    	    {
    		    // Published globally so the read handler builds its CMGR parser in the same mode.
    		    SMSManager.setSMSMode(m_bText);
    		    if (m_bText)
    		    {
    		        // The return value is ignored; a CSDH failure only leaves its error code
    		        // behind.
    		        setShowMode();
    		    }
    		    // Messages are listed only if the CNMI step succeeded and SimStatusHandler reports
    		    // SMS as available.
    		    if (getNewMsgIndication() && SimStatusHandler.getSMSStatus())
    		    {
    		        bListReturned = getMessageList();
    		        // This reduces to bListReturned or a non-empty list, so messages gathered
    		        // before a later memory failed are still returned, while an empty list from a
    		        // failed run is not added.
    		        if (bListReturned || (!bListReturned && messageList.size() != 0))
    		        {
    		            m_responseList.add(messageList);
    		        }
    		    }
    	    }
    	}    	
        // Three cases: an error with nothing collected, an error with partial results (both are
        // returned), or success.
        if (m_strErrorCode.equals("") == false && m_responseList.size() == 0)
        {
            utResponse = new UTResponse(null, m_strErrorCode);
        }
        else if (m_strErrorCode.equals("") == false && m_responseList.size() != 0)
        {
            /// an error occurred but some results are available: return both
	        utResponse = new UTResponse(m_responseList, m_strErrorCode);
        }
        else
        {
            utResponse = new UTResponse(m_responseList, null);
        }
        return utResponse;
    }

    private boolean setShowMode()
    throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
    	boolean bRet = true;
    	// AT+CSDH=1 asks for full header values in text-mode results.
    	String response = (new FunctionHandlerHelper()).sendCommand(m_csdh, "set", "1", "CSDH");
    	Response cmdResponse = m_csdh.processResponse(response);
    	if (cmdResponse.hasErrors())
    	{
    	    m_strErrorCode = (String) cmdResponse.getError();
    	    bRet = false;
    	}
    	return bRet;
	}
    
    // set message service
	private boolean setMessageService()
	throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
	    boolean ret = true;
	    // Selects message service 0.
	    String response = (new FunctionHandlerHelper()).sendCommand(m_csms, "set", "0", "CSMS");
	    Response cmdResponse = m_csms.processResponse(response);
	    if (cmdResponse.hasErrors())
	    {
	        m_strErrorCode = (String) cmdResponse.getError();
	        ret = false;
	    }
	    else
	    {
	        List responseList = (List) cmdResponse.getResponse();
	        // The last reply value is the broadcast support flag. An empty reply list would make
	        // the index -1 and throw.
	        int index = responseList.size() - 1;
	        if (((Integer) responseList.get(index)).intValue() == 1)
	        {
	            bmSupport = true;
	        }
	    }
	    return ret;
	}

	// set SMS service
	private void setSMSService()
	throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
	    // The CGSMS test must succeed before a set is tried. The set uses the service value from
	    // InterfaceManager's UTGeneral and is skipped when that is null.
	    String response = (new FunctionHandlerHelper()).sendCommand(m_cgsms, "test", null, "CGSMS");
	    Response cmdResponse = m_cgsms.processResponse(response);
	    if (cmdResponse.hasErrors())
	    {
	        m_strErrorCode = (String) cmdResponse.getError();
	        // Only a failed test is logged; a failed set is only recorded in m_strErrorCode.
	        logError(m_strErrorCode);
	    }
	    else
	    {
	        if (InterfaceManager.getInstance().getUTGeneral() != null)
		    {
		        String parameter = InterfaceManager.getInstance().getUTGeneral().getSMSService();
		        response = (new FunctionHandlerHelper()).sendCommand(m_cgsms, "set", parameter, "CGSMS");
		        cmdResponse = m_cgsms.processResponse(response);
		        if (cmdResponse.hasErrors())
	            {
	                m_strErrorCode = (String) cmdResponse.getError();
	            }
		    }
	    }
	}

	// read SMS mode
	private boolean getSMSMode()
	throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
	    boolean ret = true;
	    String response = (new FunctionHandlerHelper()).sendCommand(m_cmgf, "read", null, "CMGF");
	    Response cmdResponse = m_cmgf.processResponse(response);
	    if (cmdResponse.hasErrors())
	    {
	        m_strErrorCode = (String) cmdResponse.getError();
	        ret = false;
	    }
	    else
	    {
	        List smsModeList = (List) cmdResponse.getResponse();
	        String strSMSMode = (String) smsModeList.get(0);
	        // CMGF 1 is text mode; any other value is treated as PDU mode.
	        if (strSMSMode.equals("1"))
	        {
	            m_bText = true;
	        }
	        else
	        {
	            m_bText = false;
	        }
	    }
	    return ret;
	}

	// read and if needed set new message indication
	private boolean getNewMsgIndication()
	throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
	    boolean ret = true;
	    String response = (new FunctionHandlerHelper()).sendCommand(m_cnmi, "read", null, "CNMI");
	    Response cmdResponse = m_cnmi.processResponse(response);
	    if (cmdResponse.hasErrors())
	    {
	        m_strErrorCode = (String) cmdResponse.getError();
	        ret = false;
	        // The "" placeholder keeps the CNMI slot at index 0 of m_responseList.
	        m_responseList.add("");
	    }
	    else
	    {
	        List cnmiResponse = (List) cmdResponse.getResponse();
	        String cnmiValue = (String) cnmiResponse.get(0);
	        // modifyCNMIValue returns "" when no change is needed, and then the current value is
	        // kept as it is.
	        String newCNMIValue = modifyCNMIValue(cnmiValue);
	        if (newCNMIValue.equals("") == false)
	        {
	            response = (new FunctionHandlerHelper()).sendCommand(m_cnmi, "set", newCNMIValue, "CNMI");
	            cmdResponse = m_cnmi.processResponse(response);
	            if (cmdResponse.hasErrors())
	            {
	                m_strErrorCode = (String) cmdResponse.getError();
	                ret = false;
	                m_responseList.add("");
	            }
	            else
	            {
	                m_responseList.add(newCNMIValue);
	            }
	        }
	        else
	        {
	            m_responseList.add(cnmiValue);
	        }
	    }
	    return ret;
	}

	// retrieve message list
	private boolean getMessageList()
	throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
	    boolean ret = true;
	    // Rebuilt on each call so the listing parser matches the mode just read from CMGF.
	    m_cmgl = new CMGLCommand(m_bText);
	    String response = (new FunctionHandlerHelper()).sendCommand(m_cpms, "test", null, "CPMS");
	    Response cmdResponse = m_cpms.processResponse(response);
	    if (!cmdResponse.hasErrors())
	    {
	        List responseList = (List) cmdResponse.getResponse();
	        // The first reply element is cast to a String[] of memory names.
	        memoryNames = (String[]) responseList.get(0);
	        // get message list from each supported memory type
	        for (int i = 0; i < memoryNames.length; i++)
	        {
	            // skip the broadcast message memory
	            if (memoryNames[i].indexOf("BM") == -1) // Broadcast memory
	            {
		            // select the memory storage
		            response = (new FunctionHandlerHelper()).sendCommand(m_cpms, "set", "\"" + memoryNames[i] + "\"", "CPMS");
		            cmdResponse = m_cpms.processResponse(response);
		            if (cmdResponse.hasErrors())
		            {
		                m_strErrorCode = (String) cmdResponse.getError();
		                ret = false;
		                // A CPMS failure ends the whole loop, but a CMGL failure moves on to the
		                // next memory. ret reflects the last CMGL outcome, so a failure in the
		                // first memory followed by success in the second gives true while the
		                // error code stays set.
		                break;
		            }
		
		            // The memory name is passed as the CMGL parameter.
		            response = (new FunctionHandlerHelper()).sendCommand(m_cmgl, "set", memoryNames[i], "CMGL");
		            cmdResponse = m_cmgl.processResponse(response);
		            if (cmdResponse.hasErrors())
		            {
		                m_strErrorCode = (String) cmdResponse.getError();
		                ret = false;
		            }
		            else
		            {
		                responseList = (List) cmdResponse.getResponse();
		                // addAll copies the element references before the reply list is cleared
		                // below.
		                messageList.addAll(responseList);
		                ret = true;
		            }
	            	// clear the responseList after the addAll above 
	            	responseList.clear();
	            }
	        }
	    }
	    else
	    {
	        m_strErrorCode = (String) cmdResponse.getError();
	        ret = false;
	    }
	    return ret;
	}

    /**
     * Logs the message text for a code under event/error. If the lookup or the logging throws, the
     * exception text is logged instead, and if that logging also fails with IOException, the
     * message is shown through MessageHandler.
     */
    private void logError(String strErrorCode)
    {
        String strMsg = "";
        try
        {
			strMsg = MessageController.getMessage(strErrorCode);
			LogController.getLogController().addLogMsg("event","error",strMsg);
        }
        catch(Exception ec)
        {
            try
            {
				LogController.getLogController().addLogMsg("event","error", ec.getMessage());
            }
            catch (IOException ioe)
            {
                MessageHandler.displayMessage(ioe.getMessage());
            }
        }
	}
    
    /**
     * Returns a new CNMI parameter string, or "" when no update is needed; at least two parsed
     * values are required. A rebuilt string is produced only when the second value is "0". For
     * example, parsed values 0,0,0,0,0 give "2,1,0,0,0", while 1,2,0,0,0 give "", so a mode-only
     * change is not sent.
     */
    private String modifyCNMIValue(String currentCNMIResponse)
	{
	    String newCNMI = "";
	    Vector parsedValues = StringUtilities.getGroupedList(currentCNMIResponse);
	    if (parsedValues.size() > 1)
	    {
	        // examine first value to see if a 2 is needed
	        String mode = (String) parsedValues.get(0);
	        if (mode.trim().equals("2") == false)
	        {
	            parsedValues.set(0, "2");
	        }
	        // examine second value to see if a 1 is needed
	        String mt = (String) parsedValues.get(1);
	        if (mt.trim().equals("0"))
	        {
	            parsedValues.set(1, "1");
	            newCNMI = new String();
	            for (int i = 0; i < parsedValues.size(); i++)
	            {
	                newCNMI +=  parsedValues.get(i);
	                // A comma goes between values but not after the last one.
	                if (i != parsedValues.size() - 1)
	                {
	                    newCNMI += ",";
	                }
	            }
	        }
	    }
	    return newCNMI;
	}
}
