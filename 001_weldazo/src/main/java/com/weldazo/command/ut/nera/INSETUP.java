/*
 * Sends AT_INSETUP commands through a UTState passed in on each call and wraps the terminal's
 * reply in a Response without parsing its value further.
 */
package com.weldazo.command.ut.nera;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

public class INSETUP implements Command {
    /**
     * execute sets this on every call, and the private senders use it, so they only work after it
     * has been assigned.
     */
    UTState m_UTState;

    public INSETUP() {
    }

    public void execute(String mode, Object obj, UTState state)
        throws ConnectionException {
        m_UTState = state;

        // The mode checks are independent and case-insensitive; exec and any unknown mode send
        // nothing.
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
        String command = "AT_INSETUP?";
        m_UTState.sendData(command);
    }

    private void test() throws ConnectionException {
        String command = "AT_INSETUP=?";

        m_UTState.sendData(command);
    }

    private void exec() throws ConnectionException {
    }

    private void set(Object info) throws ConnectionException {
        // The parameter must be a String and is appended unquoted, e.g. "1" sends AT_INSETUP=1.
        String item = (String) info;
        String command = "AT_INSETUP=" + item;

        m_UTState.sendData(command);
    }

    public Response processResponse(String receivedData) {
        String parsedResponse = "";
        Response response = null;
        int okIndex = 0;
        String mode = "";
        int colonIndex = 0;

        parsedResponse = StringUtilities.oldReplace(receivedData, "\r\n", "");
        parsedResponse = parsedResponse.trim();

        // Errors are recognised only at the start of the trimmed reply, and the error text itself
        // becomes the error code.
        if (parsedResponse.startsWith("+CME ERROR") ||
                parsedResponse.startsWith("ERROR") ||
                parsedResponse.startsWith("_INERROR") ||
                parsedResponse.startsWith("_IERROR")) {
            response = new Response(null, parsedResponse);
        } else if (parsedResponse.startsWith("_INSETUP:")) {
            // Text from the last OK onward is cut, so "_INSETUP: 1OK" becomes "_INSETUP: 1", with
            // the prefix kept.
            okIndex = parsedResponse.lastIndexOf("OK");

            if (okIndex != -1) {
                parsedResponse = parsedResponse.substring(0, okIndex);
            }

            response = new Response(parsedResponse, null);
        } else {
            // Any other reply, including a bare OK, is returned as data unchanged.
            response = new Response(parsedResponse, null);
        }

        return response;
    }
}
