/*
 * Reads or sets the AT_IALOCALIPADDR local IP address through the UTState that execute stores, and
 * parses the reply into a Response. A set quotes the address taken from a ConfigInfoBO.
 * processResponse turns replies that start with an error prefix into error Responses. It takes the
 * unquoted address out of an "_IALOCALIPADDR:" reply and passes any other text through as data.
 */
package com.weldazo.command.ut.addvalue;

import com.weldazo.cif.bo.ConfigInfoBO;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.io.IOException;

public class IALOCALIPADDR implements Command {
    Response m_response;
    UTState m_UTState;
    LogController m_logController;

    public IALOCALIPADDR() {

        try {

            m_logController = m_logController.getLogController();

        } catch (IOException ioe) {

            MessageHandler.displayMessage(ioe.getMessage());

        }
    }

    public void execute(String mode, Object obj, UTState state) throws
        ConnectionException {
        // Stored before dispatch because read and set send through m_UTState.
        m_UTState = state;
        if (mode.equalsIgnoreCase("read")) {
            read();
        }
        if (mode.equalsIgnoreCase("test")) {
            test();
        }
        if (mode.equalsIgnoreCase("set")) {
            set(obj);
        }
        if (mode.equalsIgnoreCase("exec")) {
            exec();
        }
    }

    private void read() throws ConnectionException {
        String command = "AT_IALOCALIPADDR?";
        m_UTState.sendData(command);
    }

    private void test() {
        String command = "AT_IALOCALIPADDR=?";
    }

    private void exec() {

    }

    private void set(Object info) throws ConnectionException {
        String command = null;
        // Only a ConfigInfoBO builds a command; its address is wrapped in double quotes, as in
        // AT_IALOCALIPADDR="X".
        if (info instanceof ConfigInfoBO) {
            ConfigInfoBO myBO = (ConfigInfoBO)info;
            String ipAddress = new StringBuffer("\"").append(myBO.getIPAddress()).append("\"").toString();
            command = new StringBuffer("AT_IALOCALIPADDR=").append(ipAddress).toString();
        }
        m_UTState.sendData(command);
    }

    public Response processResponse(String responseStr) {

        boolean endFlag = false;
        String parsedStr = null;
        // Each CRLF is removed, so the address and the trailing OK end up joined.
        responseStr = StringUtilities.oldReplace(responseStr, "\r\n","").trim();

        responseStr = responseStr.trim();

        if (responseStr.startsWith("+CME ERROR:")) {
            m_response = new Response(null, responseStr);
        } else if (responseStr.startsWith("_IERROR")) {
            m_response = new Response(null, responseStr);
        } else if (responseStr.startsWith("ERROR")) {
            m_response = new Response(null, responseStr);

        } else if (responseStr.startsWith("_IALOCALIPADDR:")) {

            // skip the "_IALOCALIPADDR:" prefix
            int okIndex = responseStr.lastIndexOf("OK");
            // 15 is the length of "_IALOCALIPADDR:". When OK is found the value ends there, and
            // lastIndexOf returns -1 when there is no OK, so the else branch keeps everything
            // after the prefix. For example, "_IALOCALIPADDR: \"X\"OK" gives "\"X\"".
            if(okIndex > 0)
                responseStr = responseStr.substring(15, okIndex).trim();
            else
                responseStr = responseStr.substring(15).trim();
            
            // The quotes are removed so the data holds the bare address, X in the example above.
            responseStr=StringUtilities.removeDoubleQuotes(responseStr);
            m_response = new Response(responseStr,null);

        } else {
            // Any reply that matches no prefix, such as a bare OK after a set, is passed through
            // as data.
            m_response = new Response(responseStr, null);
        }

        return m_response;
    }

    public static void main(String[] args) {
    }
}
