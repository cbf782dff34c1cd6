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

/**
 * This class will be used to receive list of messages present on UT
 *
 */
class HNSGetMessageListFunctionHandler implements FunctionHandler
{
    private CSMSCommand m_csms = null;
    private CMGFCommand m_cmgf = null;
    private CNMICommand m_cnmi = null;
    private CPMSCommand m_cpms = null;
    private CMGLCommand m_cmgl = null;
    private CSDHCommand m_csdh = null;
    private CGSMSCommand m_cgsms = null;
    private String response ;
    private UTResponse utResponse;
    private ArrayList messageList ;
    private boolean bmSupport;
    private String[] mem1; // Available Memory present on UT
    private boolean m_bText;
    // Used later for setting the response
    private String m_strErrorCode = "";
    private List m_responseList ;

    /**
     * Constructor.
     */
    public HNSGetMessageListFunctionHandler()
    {
        m_csms = new CSMSCommand();
        m_cmgf = new CMGFCommand();
        m_cnmi = new CNMICommand();
        m_cpms = new CPMSCommand();
        m_csdh = new CSDHCommand();
        m_cgsms = new CGSMSCommand();
        response = new String();
        bmSupport = false;
        messageList = new ArrayList();/*Stores a list of available messages */
        m_responseList = new ArrayList();

    }

    /**
     * Read Action
     * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
     */
    public UTResponse processRequest(Object param) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
    {
        // The list is only attempted when every step before it succeeds: CSMS, then CMGF read,
        // then CNMI; CGSMS and CSDH failures record an error code but do not stop the sequence.
        boolean bListReturned = false;
        boolean bMessageSetReturn;
        bMessageSetReturn = setMessageService();
        if(bMessageSetReturn)
        {	
            setSMSService();
            if (getSMSMode())
            {
                // The mode is stored in SMSManager so later handlers build their CMGL and CMGR
                // commands in the same text or PDU mode.
                SMSManager.setSMSMode(m_bText);
                if(m_bText)
                {
                    // Text-mode headers are requested only in text mode; a failure here sets the
                    // error code but does not stop the listing.
                    setShowMode();
                }

                    if(getNewMsgIndication())
                    {
                        bListReturned = getMessageList();/*Stores list of available SMS on UT */
                        // The list is added when the last memory listed succeeded, or when an
                        // earlier memory produced messages even though a later one failed.
                        if (bListReturned || (bListReturned == false && messageList.size() != 0))
                        {
                            // The message list follows the CNMI value already added by
                            // getNewMsgIndication, so on success the response list holds the CNMI
                            // string then the messages.
                            m_responseList.add(messageList);
                        }	
                    }
            }
        }
        /*check for @CME error*/
        if(m_strErrorCode.equals("") == false && m_responseList.size() == 0)
        {
            utResponse = new UTResponse(null,m_strErrorCode);	
        }
        else if(m_strErrorCode.equals("") == false && m_responseList.size() != 0)
        {
            utResponse = new UTResponse(m_responseList,m_strErrorCode);
        }
        else 
        {
            utResponse = new UTResponse(m_responseList,null);	
        }

        return utResponse;
    }
    /**
     * This method will be used to set show mode
     * @return boolean value that says whether command executed successfully
     */
    private boolean setShowMode() throws UTStateErrorException, UTStateFatalException,
    TimeOutException, ConnectionException
    {
        boolean bRet = true;
        String response = new FunctionHandlerHelper().sendCommand(m_csdh,"set","1","CSDH");
        Response cmdResponse = m_csdh.processResponse(response);

        if(cmdResponse.hasErrors())
        {
            m_strErrorCode = (String)cmdResponse.getError();
            bRet = false;
        }
        return bRet;
    }
    /**
     * Method to set +CSMS.
     * 
     * @return boolean
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     * @throws ConnectionException
     */
    private boolean setMessageService() throws UTStateErrorException, UTStateFatalException,
    TimeOutException, ConnectionException
    {
        boolean ret = true;
        String response = new FunctionHandlerHelper().sendCommand(m_csms,"set","0","CSMS");

        Response cmdResponse = m_csms.processResponse(response);

        if(cmdResponse.hasErrors())
        {
            m_strErrorCode = (String) cmdResponse.getError();
            ret = false;
        }
        else
        {
            // Used the index to take the mt parameter value from the response.
            List responseList = (List)cmdResponse.getResponse();
            // The last element of the CSMS response is taken as the mt value; 1 marks broadcast
            // message support. An empty response list would give index -1 and throw.
            int index = responseList.size()-1;
            if (((Integer)responseList.get(index)).intValue() == 1)
            {
                bmSupport = true;
            }
        }
        return ret;
    }

    /**
     * Method to set +CGSMS.
     * 
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     * @throws ConnectionException
     */
    private void setSMSService() throws UTStateErrorException, UTStateFatalException,
    TimeOutException, ConnectionException
    {
        // First check out the configuration value supported by the eNAS.
        String response = new FunctionHandlerHelper().sendCommand(m_cgsms,"test",null,"CGSMS");
        Response cmdResponse = m_cgsms.processResponse(response);
        String parameter="";
        if(cmdResponse.hasErrors())
        {
            m_strErrorCode = (String) cmdResponse.getError();
            // Only this test failure is logged; a failure of the set command below just records
            // the code.
            logError(m_strErrorCode);
        }
        else
        {
            // PlugIn values already initialised.
            if (InterfaceManager.getInstance().getUTGeneral() != null)
            {
                parameter = InterfaceManager.getInstance().getUTGeneral().getSMSService();
                response = new FunctionHandlerHelper().sendCommand(m_cgsms,"set",parameter,"CGSMS");
                cmdResponse = m_cgsms.processResponse(response);
                if(cmdResponse.hasErrors())
                {
                    m_strErrorCode = (String) cmdResponse.getError();
                }
            }
            // If not initialised then we are NOT setting it.
        }
    }


    /**
     * This is to check the SMS mode
     * @return boolean value that says whether command executed successfully
     */
    private boolean getSMSMode()throws UTStateErrorException, UTStateFatalException,
    TimeOutException, ConnectionException
    {
        boolean ret = true;
        String response = new FunctionHandlerHelper().sendCommand(m_cmgf,"read",null,"CMGF");
        Response cmdResponse = m_cmgf.processResponse(response);
        if(cmdResponse.hasErrors())
        {
            m_strErrorCode = (String) cmdResponse.getError();
            ret = false;
        }
        else
        {
            List l=(List)cmdResponse.getResponse();
            // The first element of the CMGF read reply is the mode; "1" means text mode and
            // anything else is treated as PDU mode.
            String strSMSMode =(String)l.get(0);
            if(strSMSMode.equals("1")== true)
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

    /**
     * To get List of all New Message Indications
     * @return boolean value that says whether command executed successfully
     */
    private boolean getNewMsgIndication()throws UTStateErrorException, UTStateFatalException,
    TimeOutException, ConnectionException
    {
        boolean ret = true;
        String response = new FunctionHandlerHelper().sendCommand(m_cnmi,"read",null,"CNMI");
        Response cmdResponse = m_cnmi.processResponse(response);
        if(cmdResponse.hasErrors())
        {
            m_strErrorCode = (String)cmdResponse.getError();
            ret = false;
            // An empty string keeps a placeholder at the front of the response list even when CNMI
            // fails, so callers can rely on the CNMI entry being first.
            m_responseList.add("");
        }
        /*Addition of the new message mode if the mt parameter of +CNMI is 0*/
        else
        {
            List cnmiResponse = (List)cmdResponse.getResponse();
            String cnmiValue = (String)cnmiResponse.get(0);
            String newCNMIValue = modifyCNMIValue(cnmiValue);
            // An empty result means the value needs no change, so the current value is reported as
            // is.
            if(newCNMIValue.equals("") == false)
            {
                response = new FunctionHandlerHelper().sendCommand(m_cnmi,"set",newCNMIValue,"CNMI");
                cmdResponse = m_cnmi.processResponse(response);
                if(cmdResponse.hasErrors())
                {
                    m_strErrorCode = (String)cmdResponse.getError();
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

    /**
     * To get List of all Messages available at UT
     * @return boolean value that says whether command executed successfully
     */
    private boolean getMessageList()throws UTStateErrorException, UTStateFatalException,
    TimeOutException, ConnectionException
    {
        boolean ret = true;

        // The command is rebuilt on every call so it uses the mode read just before.
        m_cmgl = new CMGLCommand(m_bText);

        String response = new FunctionHandlerHelper().sendCommand(m_cpms,"test",null,"CPMS");
        Response cmdResponse = m_cpms.processResponse(response);
        if(cmdResponse.hasErrors())
        {
            m_strErrorCode = (String)cmdResponse.getError();

            ret = false;
        }
        else
        {
            List responseList =(List) cmdResponse.getResponse();
            // The first group of the CPMS test reply lists the memories usable for reading; it is
            // cast straight to a String array.
            mem1 = (String[])responseList.get(0);

            for(int i =0 ; i < mem1.length ;i++ )
            {
                // Memories whose name contains "BM" are skipped, so broadcast storage is never
                // listed.
                if(mem1[i].indexOf("BM") == -1)
                {
                    // The memory name is quoted for the CPMS set, but passed unquoted to CMGL
                    // below.
                    response = new FunctionHandlerHelper().sendCommand(m_cpms,"set",new StringBuffer().append("\"").append(mem1[i]).append("\"").toString(), "CPMS");
                    cmdResponse = m_cpms.processResponse(response);
                    if(cmdResponse.hasErrors())
                    {
                        m_strErrorCode = (String)cmdResponse.getError();
                        ret = false;
                        // A failed memory selection stops the loop; a failed CMGL only marks the
                        // result and moves on to the next memory.
                        break;
                    }
                    else
                    {
                        response = new FunctionHandlerHelper().sendCommand(m_cmgl,"set",mem1[i],"CMGL");
                        cmdResponse = m_cmgl.processResponse(response);
                        if(cmdResponse.hasErrors())
                        {
                            m_strErrorCode = (String)cmdResponse.getError();
                            ret = false;

                        }
                        else
                        {
                            responseList = (List)cmdResponse.getResponse();
                            messageList.addAll(responseList);
                            // ret reflects only the latest memory, so a success after an earlier
                            // CMGL failure resets it to true while the error code stays set.
                            ret = true;

                        }
                        // The reply list is cleared after its contents were copied into
                        // messageList.
                        responseList.clear();						

                    }

                }
            }


        }
        return ret;	
    }

    // Logging the exception in the LogController.
    private void logError(String strErrorCode)
    {
        String strMsg = "";
        try
        {
            strMsg = MessageController.getMessage(strErrorCode);
            LogController.getLogController().addLogMsg("event","error", strMsg);
        }
        catch(Exception ec)
        {
            // If the message text cannot be looked up or logged, the exception text is logged
            // instead; a failing log falls back to an on-screen message.
            try
            {
                LogController.getLogController().addLogMsg("event","error", ec.getMessage());
            }
            catch(IOException ioe)
            {
                MessageHandler.displayMessage(ioe.getMessage());
            }
        }
    }
    /**
     * Method to change the new message indication mode.
     * @param currentCNMIResponse the current +CNMI value
     * @return String the modified +CNMI value, or an empty string if no change is needed
     */
    private String modifyCNMIValue(String currentCNMIResponse)
    {
        String newCNMI = "";
        // The reply is split into its comma-separated parameters; index 1 is the mt parameter.
        Vector parsedValues = StringUtilities.getGroupedList(currentCNMIResponse);
        //The parameter is tokenised
        if(parsedValues.size() > 1) // cnmi value has more than the mt parameters
        {
            // With only one parameter there is no mt value, so no change is made and an empty
            // string is returned.
            String mt = (String)parsedValues.get(1);
            //Checked to see whether the cnmi value for showing received messages are allowed or not
            if(mt.trim().equals("0"))
            {
                //cnmi value is modified to enable the display of new messages from the mobile terminal
                //[AT+CNMI=2/1,mt->1]
                parsedValues.set(1,"1");
                //the modified parsed parameters is again appended to return a new CNMI String
                newCNMI = new String();
                // The parameters are joined back with commas, e.g. "2","0","0","0","0" becomes
                // "2,1,0,0,0".
                for(int i=0;i < parsedValues.size() ; i++)
                {
                    newCNMI += parsedValues.get(i);
                    if(i != parsedValues.size()-1)
                    {		
                        newCNMI += ",";
                    }
                }
                return newCNMI;
            }
            else
            {
                return newCNMI;
            }
        }
        else
        {
            return newCNMI;
        }
    }
}
