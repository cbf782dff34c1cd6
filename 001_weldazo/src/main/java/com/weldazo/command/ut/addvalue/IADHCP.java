/*
 * Sends the AT_IADHCP DHCP server status as a read query or a setting through the UTState that
 * execute stores, and parses the reply. A set takes its value from an EthernetDHCPConfigBO.
 * processResponse turns replies that start with an error prefix into error Responses, strips the
 * "_IADHCP:" marker and the trailing OK from a data reply, and passes other text through.
 */
package com.weldazo.command.ut.addvalue;

import com.weldazo.cif.bo.EthernetDHCPConfigBO;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.io.IOException;

public class IADHCP implements Command {
    Response m_response;
    UTState m_UTState;
    LogController m_logController;

    public IADHCP() {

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
        String command = "AT_IADHCP?";
        m_UTState.sendData(command);
    }

    private void test() {
        String command = "AT_IADHCP=?";
    }

    private void exec() {

    }

    private void set(Object info) throws ConnectionException {
        String command = null;
        // info must be an EthernetDHCPConfigBO; its DHCP server status follows "AT_IADHCP=" with
        // no quotes.
        EthernetDHCPConfigBO configBO = (EthernetDHCPConfigBO)info;
        command = new StringBuffer("AT_IADHCP=").append(configBO.getDHCPSreverStatus()).toString();
        m_UTState.sendData(command);
    }

    public Response processResponse(String responseStr) {

        // Removing each CRLF joins the value and the OK, as in "_IADHCP: 1OK".
        responseStr = StringUtilities.oldReplace(responseStr, "\r\n","").trim();

        responseStr = responseStr.trim();

        if (responseStr.startsWith("+CME ERROR:")) {
            m_response = new Response(null, responseStr);
        } else if (responseStr.startsWith("_IERROR")) {
            m_response = new Response(null, responseStr);
        } else if (responseStr.startsWith("ERROR")) {
            m_response = new Response(null, responseStr);

        } else if (responseStr.startsWith("_IADHCP:")) {

            int okIndex = responseStr.lastIndexOf("OK");
            responseStr = responseStr.substring(0, okIndex);
            // 8 is the length of "_IADHCP:". The leading space is kept, so "_IADHCP: 1OK" is cut
            // at OK to "_IADHCP: 1" and then returned as " 1".
            responseStr = responseStr.substring(8);
            m_response = new Response(responseStr,null);

        } else {
            // A reply that matches no prefix, such as a bare OK after a set, is returned whole as
            // data.
            m_response = new Response(responseStr, null);
        }

        return m_response;
    }

    public static void main(String[] args) {
        new IADHCP().processResponse("+CME ERROR: ERROR");
    }
}
