package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMGRCommand;
import com.weldazo.command.at3gpp.CPMSCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.bo.NewMessageData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Function Handler that would manage the reading of a message/SR on the UT
 *
 */
public class HNSReadMessageFunctionHandler implements FunctionHandler
{

    private CMGRCommand m_cmgr = null;
    private CPMSCommand m_cpms = null;
    private UTResponse m_utResponse;
    private LogController m_logController = null;
    /**
     * Constructor
     */
    public HNSReadMessageFunctionHandler()
    {
        m_cpms = new CPMSCommand();
        getLogController();
    }

    /**
     * Process the request by selecting the memory of each unread message and
     * reading the message at its index.
     * @param Object
     * @return UTResponse
     */
    public UTResponse processRequest(Object objParams)throws UTStateErrorException,
    UTStateFatalException,TimeOutException,ConnectionException
    {
        String strErrorCode = "";
        List lstNewMessages = new ArrayList();
        // The parameter must be an ArrayList of NewMessageData; anything else throws a
        // ClassCastException.
        ArrayList arlUnreadMsgs = (ArrayList)objParams;
        for(int i = 0 ; i < arlUnreadMsgs.size(); i ++)
        {
            NewMessageData newMsgData = (NewMessageData)arlUnreadMsgs.get(i);
            //Command used to set the memory of the terminal from which the messages
            //should be read
            String strResponse = new FunctionHandlerHelper().sendCommand(m_cpms,"set",new StringBuffer().append("\"").append(newMsgData.getMemory()).append("\"").toString(),"CPMS");
            Response cmdResponse = m_cpms.processResponse(strResponse);
            if(cmdResponse.hasErrors())
            {
                strErrorCode = (String)cmdResponse.getError();
                // The first failure ends the loop and messages read so far are discarded, since
                // only the error code is returned.
                break;
            }
            else
            {
                List lstResponseList = (List)cmdResponse.getResponse();
                lstResponseList.clear();
            }

            //Command used to perform the read of the message specifying the index
            m_cmgr = new CMGRCommand(SMSManager.getSMSMode());
            m_cmgr.setStorage(newMsgData.getMemory());
            strResponse = new FunctionHandlerHelper().sendCommand(m_cmgr, "set",String.valueOf(newMsgData.getIndex()),"CMGR");
            cmdResponse = m_cmgr.processResponse(strResponse);
            if(cmdResponse.hasErrors())
            {
                strErrorCode = (String)cmdResponse.getError();
                break;
            }
            List lstResponseList = (List)cmdResponse.getResponse();
            Message newMessage = (Message)lstResponseList.get(0);
            // An empty address marks a message whose address is taken from the matching outbox
            // entry by reference, for example a status report.
            if(newMessage.getAddress().equals(""))
            {
                Message sentMessage =
                OutboxList.getInstance().getMessage(newMessage.getReference());
                if(sentMessage != null)
                {
                    String strAddress = sentMessage.getAddress();
                    newMessage.setAddress(strAddress);
                    //Set the source service number
                    if(newMessage.getName().equals(""))
                    {
                        // The instance is created before the static default SCA is read.
                        new SettingsServiceHandler();
                        newMessage.setName(SettingsServiceHandler.getDefaultSCA());
                    }
                    //If the text is empty, we should try to return the empty with 
                    // the proper destination address 
                    if(newMessage.getText().equals(""))
                    {
                        // An empty text becomes, for example, "Delivered to 12345" using the
                        // address just copied.
                        String strResponseText = new StringBuffer("Delivered to ").append(newMessage.getAddress()).toString();
                        newMessage.setText(strResponseText);
                    }
                }
            }
            /* The message is placed at 0 position so that the recent message would be the
            * first entry in the list
            */
            lstNewMessages.add(0,newMessage);

            recordInNetworkLog(((Message)(lstResponseList.get(0)))); /*Displays the sender info of the recently received message*/
            // The reply list is cleared after its message was kept in lstNewMessages.
            lstResponseList.clear();
        }

        /*check for @CME error*/
        if(strErrorCode.equals("") == false)
        {
            m_utResponse = new UTResponse(null,strErrorCode);
        }
        else
        {
            m_utResponse = new UTResponse(lstNewMessages,null);
        }
        return m_utResponse;
    }
    /**
     * Initialise the LogController required for recording the messages sent and
     * received
     *
     */
    private void getLogController()
    {
        try
        {
            // If the log controller cannot be obtained, messages are still read but nothing is
            // recorded in the network log.
            m_logController = LogController.getLogController();
        }
        catch(IOException ioe)
        {
            MessageHandler.displayMessage(ioe.getMessage());
        }

    }
    /**
     * To record an incoming message in the Network Log Screen.
     *
     *
     */
    private void recordInNetworkLog(Message newMessage)
    {
        String strMsg = "";
        if(m_logController != null)
        {
            try
            {
                strMsg = MessageController.getMessage("SMS_0025");
            }
            catch(Exception e)
            {
                // Fallback text used when the message lookup fails.
                strMsg = "Received an SMS from ";
            }
            m_logController.addLogMsg("network","info",strMsg+newMessage.getAddress());
        }
    }
}
