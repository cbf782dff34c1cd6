package com.weldazo.command.ut.hns;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.cnm.bo.IHDEFCNTInfo;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.io.IOException;

/**
 * This class executes the IHDEFCNT commands of the ut and processes the
 * responses got from the UT into a Response object
 * 
 *  
 */
public class IHDEFCNT implements Command {
    // This is used to store the reference of the UTState object so the
    // commands can be executed on the apprpriate UT
    UTState m_UTState;

    // It is used to store the object whose constructor is called from the
    // processResponse method
    Response m_response;

    // this is the reference to the object that is responsible for logging the
    // messages
    LogController m_logController;

    public IHDEFCNT() {
		try {
			m_logController = LogController.getLogController();
		}catch(IOException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
    }

    /**
     * This class is used to execute the commands required for the default
     * context.the mode argument represent which of the AT command has to be
     * executed.See the AT commands of the ut for more information
     * 
     * @param mode
     *            it is used to indicate which command has to be executed
     * @param info
     *            it is used to execute the set command
     * @param uTState
     *            this object is used for setting to which ut the command has
     * to be send.it also take care of serial port sharing
     * @throws ConnectionException
     */
    public void execute(String mode, Object info, UTState uTState)
            throws ConnectionException {
        m_UTState = uTState;
        if (mode.equalsIgnoreCase("read"))
            read();
        if (mode.equalsIgnoreCase("test"))
            test();
        if (mode.equalsIgnoreCase("set"))
            set(info);
    }

    /**
     * This is used for sending the read command to the ut
     * 
     * @throws ConnectionException
     */
    private void read() throws ConnectionException {
        String command = "AT_IHDEFCNT?";
        m_UTState.sendData(command);
    }
    /**
     * This is used for sending the test command to the ut
     * 
     * @throws ConnectionException
     */
    private void test() throws ConnectionException {
        String command = "AT_IHDEFCNT=?";
        m_UTState.sendData(command);
    }

    /**
     * This is used for creating the set command and it is used for sending the 
     * default context.it take a IHDEFCNTInfo object 
     * 
     * @param ihdefcntInfo
     *           this represents the IHDEFCNTInfo object
     * @throws ConnectionException
     */
    private void set(Object ihdefcntInfo) throws ConnectionException {
        String command = null;
        // Throws ClassCastException unless the argument is an IHDEFCNTInfo.
        IHDEFCNTInfo ihdecntInfo = (IHDEFCNTInfo) ihdefcntInfo;
        String pdpType = ihdecntInfo.getPDPType();
        String apnName = ihdecntInfo.getAPNName();
        String pd1 = ihdecntInfo.getPD1();
        String pd2 = ihdecntInfo.getPD2();
        
        command = (new StringBuffer("AT_IHDEFCNT=").append(pdpType)).toString();
        // An empty APN name is left out, but a placeholder comma is written for it when a later field follows.
        if (!(apnName.equals(""))) {
            command = (new StringBuffer(command).append(",").append(apnName)).toString();
        } else if (!(pd1.equals("")) || !(pd2.equals(""))) {
            command = (new StringBuffer(command).append(",")).toString();
        }
        if (!(pd1.equals(""))) {
            // Four commas skip three empty fields before the quoted pd1. With PDP type "IP", APN
            // "web" and pd1 "x", the command is "AT_IHDEFCNT=IP,web,,,,"x"".
            command = (new StringBuffer(command).append(",").append(",")
                                   .append(",").append(",").append("\"").append(
                                   pd1).append("\"")).toString();
        }
        if (!(pd2.equals(""))) {
            // If pd1 is empty, the same four commas are written first, so pd2 always lands one
            // field after pd1's position.
            if (pd1.equals("")) {
                command = (new StringBuffer(command).append(",").append(",")
                        .append(",").append(",")).toString();
            }
            command = (new StringBuffer(command).append(",").append("\"")
                    .append(pd2).append("\"")).toString();
        }
        m_UTState.sendData(command);
    }

    /**
     * This method handles the responses of the set,read and test commands.
     * 
     * @param response
     *            this is the entire response received as a result of the
     *            IHDEFCNT command
     * @return it return a Response object built from the last _IHDEFCNT:
     *         entry, the error or the plain response
     */
    public Response processResponse(String response) {
        String pdpType = "";
        String apnName = "";
        IHDEFCNTInfo ihdefcntInfo = null;
        boolean endFlag = false;
        int ihdefcntIndex = 0;
        String parsedStr = null;
        
        response = StringUtilities.oldReplace(response, "\r\n","");
        response = response.trim();
        if (response.startsWith("+CME ERROR") || response.startsWith("ERROR") || response.startsWith("_IHERROR") ||
                       response.startsWith("_IERROR")) {
            m_response = new Response(null, response);
        } else if (response.startsWith("_IHDEFCNT:")) {
            // Everything from the last "OK" onward is removed; a reply without "OK" throws here.
            int index = response.lastIndexOf("OK");
            response = response.substring(0,index);
            while (true) {
                // The search starts at 10, past the "_IHDEFCNT:" prefix of the current entry, so
                // it finds the next entry.
                ihdefcntIndex = response.indexOf("_IHDEFCNT:",10);
                if (ihdefcntIndex == -1) {
                    endFlag = true;
                    parsedStr = response;
                } else {
                    parsedStr = response.substring(0,ihdefcntIndex);
                }
                int commaIndex = parsedStr.indexOf(",");
                int colIndex = parsedStr.indexOf(":");
                if (commaIndex != -1) {
                    // Skips the colon and one space. The text up to the first comma is the PDP
                    // type and the next field is the APN.
                    pdpType = parsedStr.substring((colIndex + 2), commaIndex);
                    int nextCommaIndex = parsedStr.indexOf(",", (commaIndex+1));
                    if (nextCommaIndex != -1) {
                        apnName = parsedStr.substring(commaIndex+1,nextCommaIndex);  
                    } else {
                        apnName = parsedStr.substring(commaIndex+1);
                    }
                } else {
                    // With no comma, apnName keeps the value from the previous entry, or "" for
                    // the first entry.
                    pdpType = parsedStr.substring((colIndex + 2));
                }
                if (endFlag) {
                    // Only the last entry is kept; earlier entries are parsed and then
                    // overwritten.
                    ihdefcntInfo = new IHDEFCNTInfo(pdpType,apnName);
                    m_response = new Response(ihdefcntInfo, null); 
                    break;
                } 
                response = response.substring(ihdefcntIndex);
            }
        } else {
            m_response = new Response(response, null);
        }
        return m_response;
    } 
}
