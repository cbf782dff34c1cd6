/*
 * Sends the AT_IADHCPPOOL DHCP address pool as a read query or a setting through the UTState that
 * execute stores, and parses the reply. The start and end of the range and two DNS servers come
 * from an EthernetDHCPConfigBO. The lease time is read from the static
 * EthernetDHCPConfigScreen.iLeaseTime, so it is shared state outside the argument. processResponse
 * sorts the reply by its leading marker.
 */
package com.weldazo.command.ut.addvalue;

import com.weldazo.cif.bo.EthernetDHCPConfigBO;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.cif.ui.addvalue.EthernetDHCPConfigScreen;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.io.IOException;

public class IADHCPPOOL implements Command {
    Response m_response;
    UTState m_UTState;
    LogController m_logController;

    public IADHCPPOOL() {

        try {

            m_logController = m_logController.getLogController();

        } catch (IOException ioe) {

            MessageHandler.displayMessage(ioe.getMessage());

        }
    }

    public static void main(String[] args) {
    }

    public void execute(String mode, Object obj, UTState state) throws
        ConnectionException {
        // Stored first because read and set send through m_UTState.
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
        String command = "AT_IADHCPPOOL?";
        m_UTState.sendData(command);
    }

    private void test() {
        String command = "AT_IADHCPPOOL=?";
    }

    private void exec() {

    }

    private void set(Object info) throws ConnectionException {
        String command = null;
        EthernetDHCPConfigBO configBO = (EthernetDHCPConfigBO)info;
        // The four address fields are each wrapped in double quotes and the lease time is appended
        // without quotes. For example, range A to B with DNS C and D and a lease of 60 gives
        // AT_IADHCPPOOL="A","B","C","D",60.
        command = new StringBuffer("AT_IADHCPPOOL=").append("\"").append(configBO.getDHCPAddRangeFrom()).append("\"")
        .append(",")
        .append("\"").append(configBO.getDHCPAddRangeTo()).append("\"")
        .append(",")
        .append("\"").append(configBO.getDNSServerI()).append("\"")
        .append(",")
        .append("\"").append(configBO.getDNSServerII()).append("\"")
        .append(",")
        .append(EthernetDHCPConfigScreen.iLeaseTime).toString();
        m_UTState.sendData(command);
        
    }
    
    public Response processResponse(String responseStr) {

        boolean endFlag = false;
        String parsedStr = null;
        // Each CRLF is removed, so the values run straight into the trailing OK.
        responseStr = StringUtilities.oldReplace(responseStr, "\r\n","").trim();

        responseStr = responseStr.trim();

        if (responseStr.startsWith("+CME ERROR:")) {
            m_response = new Response(null, responseStr);
        } else if (responseStr.startsWith("_IERROR")) {
            m_response = new Response(null, responseStr);
        } else if (responseStr.startsWith("ERROR")) {
            m_response = new Response(null, responseStr);

        } else if (responseStr.startsWith("_IADHCPPOOL:")) {

            int colonIndex = 0;
            String protocol = null;
            int okIndex = responseStr.lastIndexOf("OK");
            responseStr = responseStr.substring(0, okIndex);
            // 12 is the length of "_IADHCPPOOL:". After the cut at the last OK and a trim,
            // "_IADHCPPOOL: \"A\",\"B\",\"C\",\"D\",60OK" gives "\"A\",\"B\",\"C\",\"D\",60", with
            // the quotes kept.
            responseStr = responseStr.substring(12).trim();
            m_response = new Response(responseStr,null);

        } else {
            // Any reply that matches no prefix is returned whole as data.
            m_response = new Response(responseStr, null);
        }

        return m_response;
    }
}
