package com.weldazo.contacts.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPBRCommand;
import com.weldazo.command.at3gpp.CPBSCommand;
import com.weldazo.commonlib.ConstantClass;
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
 * This class is responsible to read contact and storage space from the UT and
 * SIM card.
 */
public class TTReadContactFunctionHandler implements FunctionHandler 
{
    /**
     * The same CPBS command object is reused for the storage test and for each storage selection.
     */
    private CPBSCommand m_cpbs;
    private CPBRCommand m_cpbr;
    private String m_strResponse;
    private List m_lstStorageList;
    private List m_lstContactList;
    private String m_strMinIndex;
    private String m_strMaxIndex;
    private String m_strMaxSimIndex = "0";
    private String m_strMaxUTIndex = "0";
    private UTResponse m_utResponse;
    private List m_arlResponseList;
    private String m_strError = null;

    /*Constructor*/
    public TTReadContactFunctionHandler()
    {
        m_cpbs = new CPBSCommand();
        m_strResponse = new String();
        m_lstContactList = new ArrayList();
        m_arlResponseList = new ArrayList();
        m_lstStorageList = new ArrayList();
        m_cpbr = new CPBRCommand();
    }
    
    /**
     * This method reads the supported storages and the contacts of the SIM
     * and UT storages.
     * 
     * @param parameters -
     *                Not used by this handler.
     * @return UTResponse - An object of type UTResponse is returned which
     *         contains the max SIM index, the max UT index and the contact
     *         list as response, or the error, if occurred.
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     * @throws ConnectionException
     */
    public UTResponse processRequest(Object parameters) throws UTStateErrorException,
            UTStateFatalException, TimeOutException, ConnectionException {

        // Message key used for both the missing SIM and the missing UT storage log entries.
        String CTM_0012 = "CTM_0012";
    
        String strMsg="";
        LogController logController = null;

        // When the storage query fails, the response built inside getStorageList carries the error
        // and no contact lists are read.
        if (getStorageList())
        {
            // "SM" is the SIM phonebook; when absent, SIM support is switched off globally and the
            // max SIM index stays "0".
            if(!m_lstStorageList.contains("SM"))
            {
                ConstantClass.supportSIM=false;
                //Log the unavailable storage
                try
                {
                   logController = LogController.getLogController();
                }catch(IOException ioe)
                {
                    MessageHandler.displayMessage(ioe.getMessage());
                }
                try{ 
                    strMsg = MessageController.getMessage(CTM_0012);
                    // If getLogController threw, logController is still null here and the
                    // resulting exception is caught below and only displayed.
                    logController.addLogMsg("event","error",strMsg);
                   }catch(Exception ec){
                    MessageHandler.displayMessage(ec.getMessage());
                }

             }else{
                 ConstantClass.supportSIM = true;
                 // The boolean result is ignored; a failure leaves m_strError set, which is passed
                 // into the final response.
                 getContactList("SM");
             }

                  
            // "ME" is the UT phonebook; it is checked independently, so one storage missing does
            // not prevent reading the other.
            if(!m_lstStorageList.contains("ME"))
            {
                ConstantClass.supportUT=false;
                //Log the unavailable storage
                try
                {
                   logController = LogController.getLogController();
                }catch(IOException ioe)
                {
                    MessageHandler.displayMessage(ioe.getMessage());
                }

                try{ 
                    strMsg = MessageController.getMessage(CTM_0012);
                    logController.addLogMsg("event","error",strMsg);
                   }catch(Exception ec){
                    MessageHandler.displayMessage(ec.getMessage());
                }
            }else{
                ConstantClass.supportUT = true;
                // Runs after the SIM read, so SIM contacts come first in the shared contact list.
                getContactList("ME");
            }


            // Response order is fixed: max SIM index, max UT index, then the combined contact
            // list; callers read by position.
            m_arlResponseList.add(m_strMaxSimIndex);
            m_arlResponseList.add(m_strMaxUTIndex);
            m_arlResponseList.add(m_lstContactList);            

            // Replaces any error-only response set by a failed step, keeping the last error text
            // alongside partial results.
            m_utResponse = new UTResponse(m_arlResponseList, m_strError);
        }
        // Fields are never reset, so a second call on the same instance appends to the earlier
        // lists.
        return m_utResponse;
    }

    /**
     * This method sends the cpbs test command to read the supported storages
     * and stores them in the storage list
     * 
     * @return boolean 
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     */
    private boolean getStorageList() throws UTStateErrorException, UTStateFatalException, TimeOutException,ConnectionException {
    
        boolean bRet = true;
        // Sends the CPBS test form to list supported storages before any storage is selected.
        m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs, "test", null, "CPBS");
        Response cmdResponse = m_cpbs.processResponse(m_strResponse);
        if (cmdResponse.hasErrors())
        {
            // The error is stored both in m_strError and in an error-only response returned if
            // processing stops here.
            m_strError = (String) cmdResponse.getError();
            m_utResponse = new UTResponse(null, m_strError);
            bRet = false;
        }
        else
        {                
            m_lstStorageList.addAll((List) cmdResponse.getResponse());
        }
        return bRet;
    }

    /**
     * Getting the whole contact list available on the UT or SIM memory
     *
     * @return boolean 
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     */
    private boolean getContactList(String strStorage) throws UTStateErrorException, UTStateFatalException, TimeOutException,ConnectionException {
        boolean bRet = true;

        // Order matters: the storage must be selected before CPBR reports its index range, and
        // that range is needed for the read.
        if (!setStorage(strStorage))
            bRet = false;
        else if (!getStorageIndex(strStorage))
            bRet = false;
        else if (!readContactList(strStorage))
            bRet = false;

        return bRet;
    }

    /**
     * sets contact storage to sim or to internal memory
     *
     * @return boolean 
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     */
    private boolean setStorage(String strStorage) throws UTStateErrorException, UTStateFatalException, TimeOutException,ConnectionException {
    
        boolean bRet = true;
        StringBuffer sb = new StringBuffer("");
        // The storage name is sent in double quotes, e.g. SM becomes "SM".
        sb.append("\"").append(strStorage).append("\"");
        m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs, "set", sb.toString(), "CPBS");
        
        Response cmdResponse = m_cpbs.processResponse(m_strResponse);
        if (cmdResponse.hasErrors())
        {
            m_strError = (String) cmdResponse.getError();
            m_utResponse = new UTResponse(null, (String) cmdResponse.getError());
            bRet = false;                
        }            
        return bRet;
    }

    /**
     * gets the min & max index number for minimum & maximum no of entries
     *
     * @return boolean 
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     */
    private boolean getStorageIndex(String strStorage) throws UTStateErrorException, UTStateFatalException, TimeOutException,ConnectionException {
    
        boolean bRet = true;
        // The CPBR test reports the index range of the currently selected storage, which is why
        // setStorage runs first.
        m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbr,"test",null,"CPBR");
        Response cmdResponse = m_cpbr.processResponse(m_strResponse);
                
        if (cmdResponse.hasErrors())
        {
            m_strError = (String) cmdResponse.getError();
            m_utResponse = new UTResponse(null, (String) cmdResponse.getError());
            bRet = false;
        }
        else // success
        {
            List lstCmdResponse = (List) cmdResponse.getResponse();
            // Assumes at least two elements, minimum then maximum index; fewer would throw.
            m_strMinIndex = (String) lstCmdResponse.get(0);
            m_strMaxIndex = (String) lstCmdResponse.get(1);
            // Only a four-element reply also updates the global number and name length limits; a
            // later storage overwrites earlier values.
            if(lstCmdResponse.size() == 4){
                ConstantClass.strNumberLength = (String)lstCmdResponse.get(2);
                ConstantClass.strNameLength = (String)lstCmdResponse.get(3);
            }

            // Only the maximum index is kept per storage; the minimum is shared in m_strMinIndex.
            if(strStorage.equals("SM"))
                m_strMaxSimIndex = m_strMaxIndex;
            else if(strStorage.equals("ME"))
                m_strMaxUTIndex = m_strMaxIndex;
        }          

        return bRet;    
    }

    /**
     * reads the whole contact list from SIM or UT as specified by storage type
     *
     * @return boolean 
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     */
    private boolean readContactList(String strStorage) throws UTStateErrorException, UTStateFatalException,TimeOutException,ConnectionException {
    
        boolean bRet = true;
        List lstContacts = null;
        Vector params = new Vector();
        params.add(strStorage);
        StringBuffer sb = new StringBuffer("");
        // Builds the range argument, e.g. minimum 1 and maximum 250 give "1,250".
        sb.append(new StringBuffer(String.valueOf(m_strMinIndex)).append(",").append(m_strMaxIndex).toString());
        params.add(sb.toString());
        m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbr,"set",params,"CPBR");
        Response cmdResponse = m_cpbr.processResponse(m_strResponse);

        if (cmdResponse.hasErrors())
        {
            m_strError = (String) cmdResponse.getError();
            m_utResponse = new UTResponse(null, (String) cmdResponse.getError());
            bRet = false;
        }
        else // success
        {
            lstContacts = (List)cmdResponse.getResponse();
            // Contacts from each storage are appended to one list, not replaced.
            m_lstContactList.addAll(lstContacts);
        }
        return bRet;
    }
}
