package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.sms.service.StringUtilities;

import java.io.IOException;

public class CLCC implements Command {

    private static final String  RESPONSE_PREFIX = "+CLCC: ";

    private static final String  ERROR_PREFIX    = "+CME ERROR:";

    private static final String  CMS_ERROR       = "+CMS ERROR";

    private static final String  GENERIC_ERROR   = "ERROR";

    private static final String  ADDVALUE_ERROR  = "IAERROR";

    private static final String  TT_ERROR        = "ITERROR";

    private static final String  NERA_ERROR      = "INERROR";

    private static final String  HNS_ERROR       = "IHERROR";

    private static final String  INMARSAT_ERROR  = "IERROR";

    private String          m_strResponse;

    /**
     * Response object to contain the processed response.
     */
    private Response        m_response;

    /**
     * Instance of LogController to log debug messages.
     */
    private LogController   m_logController;

    /**
     * Flag to indicate whether the received response is OK.
     */
    private boolean         m_bSuccess   = true;

    private String          m_strMode;

    /**
     * To store the error code.
     */
    private String          m_strErrorCode = "";

    /**
     * Constructor of CLCC. Obtains the log controller.
     */
    public CLCC() {
        try {
            m_logController = LogController.getLogController();
        } catch (IOException e) {
            MessageHandler.displayMessage(e.getMessage());
        }
    }

    /**
     * Constructs and sends the AT+CLCC command (list current calls) for the
     * given mode: test, read or set.
     */
    public void execute(String strMode, Object objParam, UTState utState)
    throws ConnectionException {
        // objParam must be a String or null; any other type throws ClassCastException before a
        // command is built.
        String strParam = (String) objParam;
        String strCommand = new String();
        m_strMode = strMode;
        if (strMode.equalsIgnoreCase("test")) {
            strCommand = "AT+CLCC=?";
        }
        if (strMode.equalsIgnoreCase("read")) {
            strCommand = "AT+CLCC?";
        }
        if (strMode.equalsIgnoreCase("set")) {
            strCommand = "AT+CLCC=" + strParam;
        }
        // For exec, and for any unknown mode, an empty command string is still sent.
        if (strMode.equalsIgnoreCase("exec")) {
            // No Implementation
        }
        utState.sendData(strCommand);

    }

    public Response processResponse(String strResponse) {
       
        // Remove leading newline characters
        strResponse = StringUtilities.removeBeginNewLine(strResponse);
        // Remove ending newline characters
        strResponse = StringUtilities.removeEndNewLine(strResponse);
        if (!findErrorPattern(strResponse)) {
            m_response = new Response(null, m_strErrorCode);
        } else {
            strResponse = StringUtilities.removeEndOK(strResponse);
            // Remove the response prefix.
            int beginIndex = strResponse.indexOf(RESPONSE_PREFIX);
            // Without the prefix the whole response is returned as data; with it, only the text
            // after "+CLCC: " (including its space) is kept.
            if (beginIndex != -1) {
                strResponse = strResponse.substring(beginIndex
                        + RESPONSE_PREFIX.length());
            }
            m_response = new Response(strResponse, null);
        } // End if
        return m_response;
    }

    public boolean findErrorPattern(String strResponse) {
        
        /* Verify the responses received */
        if (strResponse != null) {

            m_bSuccess = true;
            // INMARSAT_ERROR ("IERROR") also matches the other vendor codes, so those are checked
            // first; GENERIC_ERROR is checked last so specific codes keep the full response text.
            if (strResponse.indexOf(ERROR_PREFIX) != -1) {
                // m_bSuccess is reset to true on each call, so only the current response
                // decides whether an error is reported.
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            } else if (strResponse.indexOf(CMS_ERROR) != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            } else if (strResponse.indexOf(ADDVALUE_ERROR) != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            } else if (strResponse.indexOf(NERA_ERROR) != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            } else if (strResponse.indexOf(TT_ERROR) != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            } else if (strResponse.indexOf(HNS_ERROR) != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            } else if (strResponse.indexOf(INMARSAT_ERROR) != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            } else if (strResponse.indexOf(GENERIC_ERROR) != -1) {
                m_bSuccess = false;
                m_strErrorCode = "MMI_9999";
            }
        } else { // If there is no received response
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
        }
        return m_bSuccess;
    }

    public static void main(String[] args) {
    }

}// End of class
