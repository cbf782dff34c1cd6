/*
 * Re-reads every message stored on the UT by asking the UT which memories it offers with a CPMS
 * test, selecting each memory whose name lacks BM with CPMS set, and listing its messages with
 * CMGL. processRequest calls getMessageList, which adds the listed messages to messageList and
 * stores the latest error code in m_strErrorCode. processRequest then packs the list and any error
 * into a UTResponse. messageList and m_responseList are created once in the constructor and never
 * cleared, so a second call on the same instance appends to them.
 */
package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMGLCommand;
import com.weldazo.command.at3gpp.CPMSCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.ArrayList;
import java.util.List;

/**
 * This class will be used for re-reading the list of messages present on UT to
 *the MMC Message List after the reordering on UT
 *
 */
class HNSRereadMessageListFunctionHandler implements FunctionHandler
{
    private CPMSCommand m_cpms = null;
    private CMGLCommand m_cmgl = null;
    private String response ;
    private UTResponse utResponse;
    private ArrayList messageList ;
    private boolean bmSupport;
    private String[] mem1; /* Available Memory present on UT*/

    private boolean m_bSMSMode;
    private String m_strErrorCode = "";
    private List m_responseList ;

    /**
     * Constructor.
     *
     */
    public HNSRereadMessageListFunctionHandler()
    {
        m_cpms = new CPMSCommand();
        response = new String();
        bmSupport = false;
        messageList = new ArrayList();

        m_responseList = new ArrayList();
    }

    /**
     *
     * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
     */
    public UTResponse processRequest(Object param)throws UTStateErrorException, 
    UTStateFatalException, TimeOutException, ConnectionException
    {
        boolean bListReturned = false;
        // The mode is not queried with CMGF here; it is the value last stored through
        // SMSManager.setSMSMode, as the get-list handler does after reading CMGF.
        m_bSMSMode = SMSManager.getSMSMode();
        bListReturned = getMessageList();/*Stores list of available SMS on UT */

        // The list is reported on success and also after a partial failure. For example, if the
        // first memory yields three messages and CMGL then fails on the second, ret is false but
        // messageList holds three, so they are still returned.
        if (bListReturned || (bListReturned == false && messageList.size() != 0))
        {
            m_responseList.add(messageList);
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
     * To get List of all Messages available at UT
     * @return boolean value that says whether command executed successfully
     */
    private boolean getMessageList()throws UTStateErrorException, UTStateFatalException,
    TimeOutException, ConnectionException
    {
        boolean ret = true;

        // The CMGL command is built on each call from the stored mode, so its parsing follows text
        // or PDU mode.
        m_cmgl = new CMGLCommand(m_bSMSMode);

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
            // An empty CPMS test response skips all reading and leaves ret true.
            if(responseList.size()>0)
            {
                // The first element of the CPMS test response holds the memory names the UT
                // offers.
                mem1 = (String[])responseList.get(0);
                for(int i =0 ; i < mem1.length ;i++ )
                {
                    if(mem1[i].indexOf("BM") == -1)
                    {

                        /* matches the index of the memory with the 
                         message*/
                        response = new FunctionHandlerHelper().sendCommand(m_cpms,"set",new StringBuffer().append("\"").append(mem1[i]).append("\"").toString(), "CPMS");
                        cmdResponse = m_cpms.processResponse(response);
                        if(cmdResponse.hasErrors())
                        {
                            m_strErrorCode = (String)cmdResponse.getError();

                            ret = false;
                            // A failed memory selection ends the loop, and messages gathered from
                            // earlier memories stay in messageList.
                            break;
                        }
                        else
                        {
                            /* Obtain the complete message details from the
                                        memory*/
                            response = new FunctionHandlerHelper().sendCommand(m_cmgl,"set",mem1[i],"CMGL");
                            cmdResponse = m_cmgl.processResponse(response);
                            if(cmdResponse.hasErrors())
                            {
                                m_strErrorCode = (String)cmdResponse.getError();

                                // A failed listing records the error but moves on to the next
                                // memory, and ret is not set back to true by later successes.
                                ret = false;

                            }
                            else
                            {
                                responseList = (List)cmdResponse.getResponse();
                                messageList.addAll(responseList);

                            }
                            // On success this empties the CMGL result after it has been copied. On
                            // failure it empties the CPMS test list instead, which the loop no
                            // longer reads because mem1 already holds the names.
                            responseList.clear();						
                        }
                    }
                }
            }
        }
        return ret;	
    }
}
