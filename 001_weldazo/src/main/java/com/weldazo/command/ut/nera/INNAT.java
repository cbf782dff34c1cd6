/*
 * Builds AT_INNAT query and set commands, sends them through UTState, and turns the terminal's
 * reply into a Response. execute picks the command text from the mode string and stores that mode
 * in a field. processResponse strips line breaks and tests the reply for known error patterns. It
 * then returns either the error text or the value found after the prefix or after the first comma.
 * findErrorPattern writes the error flag and code to fields, and processResponse reads them from
 * there.
 */
package com.weldazo.command.ut.nera;

import com.weldazo.cif.bo.INNATBO;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

public class INNAT implements Command {

    /**
     * Starts true and is only ever assigned false in this class; findErrorPattern returns it.
     */
    private boolean m_bSuccess = true;
    private String m_strErrorCode = "";
    private static final String RESPONSE_PREFIX = "_INNAT:";
    private static final String ERROR_PREFIX = "+CME ERROR:";
    private static final String CMS_ERROR = "+CMS ERROR";
    private static final String GENERIC_ERROR = "ERROR";
    private static final String ADDVALUE_ERROR = "IAERROR";
    private static final String TT_ERROR = "ITERROR";
    private static final String NERA_ERROR = "INERROR";
    private static final String HNS_ERROR = "IHERROR";
    private static final String INMARSAT_ERROR = "IERROR";

    private String m_strMode;

    Response cmdResponse;

    public INNAT() {
    }

    public void execute(String strMode, Object objParam, UTState utState)
        throws ConnectionException {
        String strCommand = "";
        // Modes are compared case-sensitively. Any mode other than test, read or set leaves
        // strCommand empty, and that empty string is still sent.
        m_strMode = strMode;
        INNATBO innatObj = (INNATBO) objParam;

        System.out.println("mode is ***" + m_strMode);

        if (m_strMode.equals("test")) {
            strCommand = "AT_INNAT=?";
        } else if (m_strMode.equals("read")) {
            strCommand = "AT_INNAT?";
        } else if (m_strMode.equals("set")) {
            // This local hides the field of the same name, so the field keeps the value "set". The
            // command takes its mode from the INNATBO instead, e.g. a mode of 1 gives AT_INNAT=1.
            String m_strMode = (innatObj.getMode());
            strCommand = "AT_INNAT=" + m_strMode;
        }

        System.out.println("before sending data**********" + strCommand);
        utState.sendData(strCommand);
    }

    public Response processResponse(String response) {
        response = StringUtilities.removeBeginNewLine(response);
        response = StringUtilities.removeEndNewLine(response);

        // findErrorPattern returns false when an error pattern matches, so this branch builds a
        // Response with no data and m_strErrorCode as its error.
        if (!findErrorPattern(response)) {
            cmdResponse = new Response(null, m_strErrorCode);
        } else {
            response = StringUtilities.removeEndOK(response);
            response = StringUtilities.removeDoubleQuotes(response);
            response = parseResponse(response);
            cmdResponse = new Response(response, null);
        }

        System.out.println("Response" + response);

        return cmdResponse;
    }

    private String parseResponse(String response) {
        int beginIndex = -1;
        String parseRes = "";

        // remove _INNAT:
        beginIndex = response.indexOf(RESPONSE_PREFIX);

        if (beginIndex != -1) {
            parseRes = response.substring(beginIndex
                    + RESPONSE_PREFIX.length());
        }

        // remove ,
        beginIndex = response.indexOf(",");

        // The comma search runs on the whole response, not on the text left after the prefix, so a
        // found comma replaces the prefix result. For example, "_INNAT: 1,2" gives " 1,2" after
        // the prefix step and then "2". With neither prefix nor comma the result is empty.
        if (beginIndex != -1) {
            parseRes = response.substring(beginIndex + ",".length());
        }
        parseRes = parseRes.trim();

        return parseRes;
    }

    public boolean findErrorPattern(String strResponse) {
        if (strResponse != null) {
            // Specific patterns are tested before GENERIC_ERROR because each of them contains
            // "ERROR". They keep the full reply as the code, while a plain ERROR maps to MMI_9999,
            // as does a null reply.
            if (strResponse.indexOf(ERROR_PREFIX) != -1) {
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
        } else {
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
        }
        return m_bSuccess;
    }


    /**
     * Runs processResponse on the sample "_INNAT:0", whose value after the prefix is 0, and prints
     * the result.
     */
    public static void main(String args[])
    {
    	INNAT ina = new INNAT();
    	ina.processResponse("_INNAT:0");

    }
}
