/*
 * Sends AT+CLCC in test or exec mode and turns the reply into a Response holding a list of
 * CurrentCallInfo objects, one per reported call. processResponse resets the success flag, strips
 * newlines and the trailing OK, and checks for error text. In exec mode only, it then splits the
 * reply into lines and hands each line to createObject. createObject splits a line on commas into
 * nine named fields kept in the shared m_prop table, fills absent fields with 0, and converts them
 * into a CurrentCallInfo. The call list is reused across replies and is cleared before each parse.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.contacts.service.StringUtilities;
import com.weldazo.telephony.bo.CurrentCallInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class CLCCCommand implements Command {

    private static final String  RESPONSE_PREFIX = "+CLCC:";

    private static final String  ERROR_PREFIX    = "+CME ERROR:";

    private static final String  CMS_ERROR       = "+CMS ERROR";

    private static final String  GENERIC_ERROR   = "ERROR";

    private static final String  ADDVALUE_ERROR  = "IAERROR";

    private static final String  TT_ERROR        = "ITERROR";

    private static final String  NERA_ERROR      = "INERROR";

    private static final String  HNS_ERROR       = "IHERROR";

    private static final String  INMARSAT_ERROR  = "IERROR";

    /**
     * Holds the parsed calls; it is cleared at the start of each processResponse and refilled by
     * parseCallList.
     */
    private List            m_arlResponseList       = null;

    /**
     * Flag to indicate If it is a test,set or execute Command
     */
    private String          m_strMode;

    /**
     * Flag to indicate whether the received response is OK.
     */
    private boolean         m_bSuccess   = true;

    /**
     * To store the error code.
     */
    private String          strErrorCode = "";

    /**
     * Response object to contain the processed response.
     */
    private Response        m_response;

    /**
     * Field names in the order they appear in a call entry; position j of the split entry is
     * stored under key j.
     */
    private String[]        m_arrStrKeys = { "index", "origin", "state",
            "mode", "party", "number", "type", "alpha", "priority" };

    /**
     * Shared between entries; createObject writes all nine keys for every entry, so no value from
     * an earlier entry survives into the next.
     */
    private Properties      m_prop;

    StringTokenizer         st           = null;

    Vector  vectorListCPBR = null;

    public CLCCCommand() {
        m_arlResponseList = new ArrayList();
        m_prop = new Properties();
        // Every field starts as "0" so a call entry that omits trailing fields still parses as
        // integers; each entry sets any field it omits back to "0".
        for (int i = 0; i < m_arrStrKeys.length; i++) {
            m_prop.setProperty(m_arrStrKeys[i], "0");
        }
        System.out.println("Inconstructor of clcc property initialised");
    }

    public void execute(String strMode, Object objParam, UTState utState)
    throws ConnectionException {

        /*
         * Switch the mode of execution for the command based upon the mode
         * given as argument.
         */
        String strCommand = "";
        m_strMode = strMode;

        // Mode names are case-sensitive here; only test and exec produce a command, and any other
        // mode sends an empty string.
        if (strMode.equals("test")) {

            strCommand = "AT+CLCC=?";

        } else if (strMode.equals("exec")) {

            strCommand = "AT+CLCC";

        }
        utState.sendData(strCommand);
    }

    /**
     * Any of the specific error tokens makes the whole reply the error code. Only when none of
     * them is present is a bare ERROR checked, and it maps to MMI_9999, as does a null reply. The
     * flag is not set to true here; processResponse resets it before the call.
     */
    private boolean findErrorPattern(String strResponse) {
        if (strResponse != null) {
            if (strResponse.indexOf(ERROR_PREFIX) == -1 && strResponse.indexOf(CMS_ERROR) == -1
                    && strResponse.indexOf(ADDVALUE_ERROR) == -1 && strResponse.indexOf(NERA_ERROR) == -1
                    && strResponse.indexOf(TT_ERROR) == -1 && strResponse.indexOf(HNS_ERROR) == -1
                    && strResponse.indexOf(INMARSAT_ERROR) == -1) {
                if (strResponse.indexOf(GENERIC_ERROR) != -1) {
                    m_bSuccess = false;
                    strErrorCode = "MMI_9999";
                }
            } else {
                m_bSuccess = false;
                strErrorCode = strResponse;
            }
        } else {
            m_bSuccess = false;
            strErrorCode = "MMI_9999";
        }
        return m_bSuccess;
    }

    public Response processResponse(String strResponse) {
        // Reset before each reply so that a failure from an earlier call does not mark this one as
        // failed.
        m_bSuccess = true;
        

        strResponse = StringUtilities.removeBeginNewLine(strResponse);
        strResponse = StringUtilities.removeEndNewLine(strResponse);
        if (!findErrorPattern(strResponse)) {
            m_response = new Response(null, strErrorCode);
        } else {
            strResponse = StringUtilities.removeEndOK(strResponse);

            if (m_arlResponseList.size() != 0) {
                m_arlResponseList.clear();
            }
            // Only exec mode parses calls; in test mode, or when nothing is left after OK removal,
            // the Response carries an empty list.
            if (!strResponse.equals("") && strResponse != null
                    && !m_strMode.equals("test")
                    && m_strMode.equals("exec")) {
                parseCallList(strResponse);
            }
            // parseCallList can clear the flag, so it is checked again after parsing.
            if (m_bSuccess) {

                m_response = new Response(m_arlResponseList, null);
            } else {
                m_response = new Response(null, strErrorCode);
            }
        }
        return m_response;
    }

    /**
     * Extracts Current Call List from response tokens
     * 
     * @param strResponse :
     *            input response
     */
    private void parseCallList(String strResponse) {

        int i = 0;
        CurrentCallInfo callInfo = null;

        if (strResponse != null) {

            // Each CRLF-separated line is one call entry.
            String[] strCallEntries = StringUtilities.split(strResponse,
                    "\r\n");

            for (i = 0; i < strCallEntries.length; i++) {
                /*
                 * Strip the +CLCC: prefix from each entry.
                 */
                String resString = strCallEntries[i].substring(
                        RESPONSE_PREFIX.length()).trim();

                // Every line must begin with the six-character +CLCC: prefix, which is cut off by
                // length rather than searched for. E.g. +CLCC: 1,0,0,0,0,"12345",129 becomes
                // 1,0,0,0,0,"12345",129 after the trim.
                callInfo = createObject(resString);
                m_arlResponseList.add(callInfo);

            }
            System.out.println("list size in clcc.........."
                    + m_arlResponseList.size());
        } else {
            m_bSuccess = false;
            strErrorCode = "MMI_9999";
        }
    }

    /**
     * Returns Current Call information object
     * 
     * @param response
     * @return Object
     */
    private CurrentCallInfo createObject(String response) {

        CurrentCallInfo callInfo = null;
        String index = "";
        String origin = "";
        String state = "";
        String mode = "";
        String party = "";
        String number = "";
        String type = "";
        String alpha = "";
        String priority = "";
        String[] info = new String[9];
        int length = 0;
        int firstCommaIndex = 0;
        int i = 0;

        // Split the entry on commas; empty fields become "0"
        while (response != "") {
            // Takes the field up to each comma. A leading comma means an empty field, which is
            // stored as 0, and the text after the last comma is the final field when it is
            // non-empty. E.g. 1,0,0,0,0,,129 fills slots with 1,0,0,0,0,0,129 and leaves the last
            // two slots null.
            firstCommaIndex = response.indexOf(",");
            if (firstCommaIndex != -1) {
                length = response.length();
                if (firstCommaIndex == 0) {
                    info[i] = "0";
                } else {
                    info[i] = response.substring(0, firstCommaIndex);
                }
                response = response.substring(firstCommaIndex + 1, length);
                i++;
            } else {
                if (response.length() != 0) {
                    info[i] = response.trim();
                }
                break;
            }
        }

        System.out.println("info length is" + info.length);
        // Null slots, which are fields the entry lacked, are stored as 0 so that parseInt below
        // still succeeds.
        for (int j = 0; j < info.length; j++) {
            if (info[j] != null) {
                m_prop.setProperty(m_arrStrKeys[j], info[j]);
            } else {
                m_prop.setProperty(m_arrStrKeys[j], "0");
            }
        }

        index = m_prop.getProperty(m_arrStrKeys[0]).trim();
        origin = m_prop.getProperty(m_arrStrKeys[1]).trim();
        state = m_prop.getProperty(m_arrStrKeys[2]).trim();
        mode = m_prop.getProperty(m_arrStrKeys[3]).trim();
        party = m_prop.getProperty(m_arrStrKeys[4]).trim();
        number = m_prop.getProperty(m_arrStrKeys[5]).trim();
        type = m_prop.getProperty(m_arrStrKeys[6]).trim();
        alpha = m_prop.getProperty(m_arrStrKeys[7]).trim();
        priority = m_prop.getProperty(m_arrStrKeys[8]).trim();

        // Index, origin, state, mode, party and type must be decimal integers, or parseInt throws
        // NumberFormatException. Number, alpha and priority are passed as text, and any quotes
        // around the number stay in place.
        callInfo = new CurrentCallInfo(Integer.parseInt(index), Integer
                .parseInt(origin), Integer.parseInt(state), Integer
                .parseInt(mode), Integer.parseInt(party), number, Integer
                .parseInt(type), alpha, priority);

        return callInfo;
    }

}
