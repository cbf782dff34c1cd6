/*
 * Sends AT_IACLID queries and settings, or an AT_INIS interface setting, through the UTState that
 * execute stores, and parses the terminal's reply into a Response. processResponse checks the
 * start of the reply: error prefixes become error Responses, an "_IACLID:" reply yields its
 * protocol value, and any other text is passed through as data.
 */
package com.weldazo.command.ut.addvalue;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.io.IOException;

public class IACLID implements Command {
    Response m_response;
    UTState m_UTState;
    LogController m_logController;

    /**
     * If getting the log controller throws IOException, the message is shown and construction
     * still finishes, with m_logController left null.
     */
    public IACLID() {

        try {

            m_logController = m_logController.getLogController();

        } catch (IOException ioe) {

            MessageHandler.displayMessage(ioe.getMessage());

        }
    }

    public void execute(String mode, Object obj, UTState state) throws
        ConnectionException {
        // The state is stored before dispatch because read and set send through m_UTState rather
        // than through a parameter.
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
        String command = "AT_IACLID?";
        m_UTState.sendData(command);
    }

    private void test() {
        String command = "AT_IACLID=?";
    }

    private void exec() {

    }

    /**
     * An InterfaceConfig builds "AT_INIS=interface,status". Any other argument is cast to String,
     * so "PPP" sends "AT_IACLID=PPP".
     */
    private void set(Object info) throws ConnectionException {
        String command = null;
        if (info instanceof InterfaceConfig) {
            InterfaceConfig ic = (InterfaceConfig)info;
            command = new StringBuffer("AT_INIS=").append(ic.getInterface()).append(",").
                append(ic.getStatus()).toString();
        } else {
            String protocol = (String)info;
            command = new StringBuffer("AT_IACLID=").append(protocol).toString();

        }
        m_UTState.sendData(command);
    }

    public Response processResponse(String responseStr) {

        boolean endFlag = false;
        String parsedStr = null;
        // Each CRLF is removed outright rather than replaced by a space, so "_IACLID: \"A\"\r\nOK"
        // becomes "_IACLID: \"A\"OK".
        responseStr = StringUtilities.oldReplace(responseStr, "\r\n","").trim();

        responseStr = responseStr.trim();

        // The reply must start with a marker after trimming; the error prefixes are tested before
        // the data prefix.
        if (responseStr.startsWith("+CME ERROR:")) {
            m_response = new Response(null, responseStr);
        } else if (responseStr.startsWith("_IERROR")) {
            m_response = new Response(null, responseStr);
        } else if (responseStr.startsWith("ERROR")) {
            m_response = new Response(null, responseStr);

        } else if (responseStr.startsWith("_IACLID:")) {

            int colonIndex = 0;
            int commaIndex = 0;
            int nextCommaIndex = 0;
            String protocol = null;
            // The reply is cut at its last OK so that the final status word is not read as part of
            // the last record.
            int okIndex = responseStr.lastIndexOf("OK");
            responseStr = responseStr.substring(0, okIndex);

            while (true) {
                // The search starts at 8, the length of "_IACLID:", so the leading marker is
                // skipped and the next record is found. Each pass drops the front record, and only
                // the last record's protocol is returned. For "_IACLID: \"A\"_IACLID: \"B\"", the
                // first pass leaves "_IACLID: \"B\"", and the second pass returns B.
                int iaclidIndex = responseStr.indexOf("_IACLID:", 8);
                if (iaclidIndex == -1) {
                    endFlag = true;
                    parsedStr = responseStr;
                } else {
                    parsedStr = responseStr.substring(0, iaclidIndex);
                }

                colonIndex = parsedStr.indexOf(":");
                // colonIndex + 2 skips the colon and one space before the quoted value.
                protocol = parsedStr.substring(colonIndex + 2);
                protocol=StringUtilities.removeDoubleQuotes(protocol);

                if (endFlag) {
                     m_response = new Response(protocol,null);
                    return m_response;
                }
                responseStr = responseStr.substring(iaclidIndex);
            }
        } else {
            // Any other reply, for example a bare OK, is returned whole as data.
            m_response = new Response(responseStr, null);
        }

        return m_response;
    }

    public static void main(String[] args) {
        new IACLID().processResponse("+CME ERROR: ERROR");
    }
}
