/*
 * Sends the AT+CNUM query for the test and exec modes through the terminal state given to execute,
 * and turns the reply into a Response. execute must run first, since it stores the UTState that
 * the send methods use; read and set modes send nothing. processResponse removes every CRLF pair
 * and then sorts the reply by its opening text. An error prefix gives an error Response, a reply
 * starting with "+CNUM" is split into one CNUMInfo per record, and anything else is returned whole
 * as data.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.telephony.bo.CNUMInfo;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class for CNUM
 */
public class CNUM implements Command {

    Response m_response;

    UTState m_UTState;
	    
    LogController m_logController;
    /**
	 * Constructor for CNUM. Class Constructor to initialize log.
	 */
    public CNUM() {
        // If fetching the log controller throws IOException, the message is shown to the user and
        // m_logController stays null.
        try {
            m_logController = LogController.getLogController();
        } catch (IOException e) {

            MessageHandler.displayMessage(e.getMessage());
        }
    }

    /**
	 * Execute method of Command Interface. It will call respective methods of
	 * CNUM according to the mode.
	 */
	public void execute(String mode, Object obj, UTState state)
			throws ConnectionException {

		m_UTState = state;
		// Modes are compared ignoring case, and each check stands alone, so an unknown mode sends
		// nothing.
		if (mode.equalsIgnoreCase("read"))
			read();
		if (mode.equalsIgnoreCase("test"))
			test();
		if (mode.equalsIgnoreCase("set"))
			set(obj);
		if (mode.equalsIgnoreCase("exec"))
			exec();

	}

	private void read() throws ConnectionException {
		return;
	}

    /**
	 * Function for CNUM- test mode
	 */
    private void test() throws ConnectionException {
			String command = "AT+CNUM=?";
			m_UTState.sendData(command);
    }

    /**
	 * Function for CNUM- exec mode
	 */
    private void exec() throws ConnectionException {
		String command = "AT+CNUM";
		m_UTState.sendData(command);
    }

    /**
	 * Function for CNUM- set mode
	 */
	private void set(Object info) throws ConnectionException {
		return;
	}

    /**
	 * Function for CNUM- response processing
	 */

    public Response processResponse(String response) {

	m_logController.addLogMsg("default", "info",new StringBuffer("response of CNUM is ").append(response).toString());
        boolean endFlag = false;
        String parsedStr = null;
        List cnumInfoList = new ArrayList();

        // Deleting every CRLF joins all records into one line, so records are later told apart
        // only by where each "+CNUM:" begins.
        response = StringUtilities.oldReplace(response, "\r\n", "");
        response = response.trim();

        // "+CME ERROR:" and "_IERROR" replies keep their full text as the error code, while a
        // reply starting with a bare "ERROR" gets the fixed code "MMI_9999".
        if (response.startsWith("+CME ERROR:"))
            m_response = new Response(null, response);
        else if (response.startsWith("_IERROR"))
            m_response = new Response(null, response);
        else if (response.startsWith("ERROR"))
            m_response = new Response(null, "MMI_9999");
        else if (response.startsWith("+CNUM")) {
            String itc = null;
            String service = null;
            String speed = null;
            String number = null;
            String type = null;
            String alpha = null;
            int colonIndex = 0;
            int commaIndex = 0;
            int nextCommaIndex = 0;

            // Cutting at the last "OK" removes the final result code, so the last record ends at
            // its own last field.
            int okIndex = response.lastIndexOf("OK");
            response = response.substring(0, okIndex);
            int cnumIndex = 0;

            while (true) {
                itc = null;
                service = null;
                speed = null;
                // The search starts at offset 6, the length of "+CNUM:", so it skips the record at
                // the head of the string and finds the next one; for +CNUM: "A","1",129+CNUM:
                // "B","2",129 it returns 18, and parsedStr becomes the first record.
                cnumIndex = response.indexOf("+CNUM:", "+CNUM:".length());
                if (cnumIndex == -1) {
                    endFlag = true;
                    parsedStr = response;
                } else
                    parsedStr = response.substring(0, cnumIndex);

                // alpha starts two characters past the colon to step over the colon and its space;
                // in the example above the colon is at 5 and the first comma at 10, so alpha is
                // the quoted A at 7 to 10.
                colonIndex = parsedStr.indexOf(":");
                commaIndex = parsedStr.indexOf(",");
                alpha = parsedStr.substring(colonIndex + 2, commaIndex);
                alpha = StringUtilities.removeDoubleQuotes(alpha);

                nextCommaIndex = parsedStr.indexOf(",", commaIndex + 1);
                number = parsedStr.substring(commaIndex + 1, nextCommaIndex);
                number = StringUtilities.removeDoubleQuotes(number);

                commaIndex = parsedStr.indexOf(",", nextCommaIndex + 1);

                // With no comma after the type, the record holds only alpha, number and type, and
                // speed, service and itc stay null from the reset at the top of the loop.
                if (commaIndex == -1) {
                    type = parsedStr.substring(nextCommaIndex + 1);
                } else {
                    type = parsedStr.substring(nextCommaIndex + 1, commaIndex);
                    nextCommaIndex = parsedStr.indexOf(",", commaIndex + 1);
                    speed = parsedStr.substring(commaIndex + 1, nextCommaIndex);

                    commaIndex = parsedStr.indexOf(",", nextCommaIndex + 1);
                    if (commaIndex == -1)
                        service = parsedStr.substring(nextCommaIndex + 1);
                    else {
                        service = parsedStr.substring(nextCommaIndex + 1, commaIndex);
                        itc = parsedStr.substring(commaIndex + 1);
                    }
                }

                cnumInfoList.add(new CNUMInfo(alpha, number, type, speed, service, itc));
                // Only the last record, the one reached when no further "+CNUM:" exists, builds
                // the Response from the whole list.
                if (endFlag) {
                    m_response = new Response(cnumInfoList, null);
                    break;
                }

                // This moves to the next record. The optional fields are cleared at the start of
                // each record.
                response = response.substring(cnumIndex);
            }
        } else
            m_response = new Response(response, null);

        return m_response;
    }
}
