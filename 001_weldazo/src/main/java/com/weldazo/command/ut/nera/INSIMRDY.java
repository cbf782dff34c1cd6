/*
 * Sends AT_INSIMRDY test, read and set commands and converts the reply into a Response that holds
 * either a list of strings or an error code. execute records the mode, and processResponse later
 * uses it to choose a parser. Test replies are read as a bracketed, comma-separated list, set
 * replies as a two-field status whose second field is kept, and read replies yield an empty list.
 * The parsers and findErrorPattern share the error-code field, and a non-empty code after parsing
 * turns the result into an error.
 */
package com.weldazo.command.ut.nera;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;

public class INSIMRDY implements Command {

    // response prefix and error patterns
    private static final String RESPONSE_PREFIX = "_INSIMRDY:";
    private static final String ERROR_PREFIX = "+CME ERROR:";
    private static final String CMS_ERROR = "+CMS ERROR";
    private static final String GENERIC_ERROR = "ERROR";
    private static final String ADDVALUE_ERROR = "IAERROR";
    private static final String TT_ERROR = "ITERROR";
    private static final String NERA_ERROR = "INERROR";
    private static final String HNS_ERROR = "IHERROR";
    private static final String INMARSAT_ERROR = "IERROR";

    // member variables
    private boolean m_bSuccess = true;
    /**
     * Created once and cleared before each parse, so every successful Response is given this same
     * list instance.
     */
    private List m_lstResponseList = null;
    private String m_strMode;
    private String m_strErrorCode = "";
    private Response m_response;

    public INSIMRDY() {
        m_lstResponseList = new ArrayList();
    }

    public void execute(String strMode, Object objParam, UTState utState)
        throws ConnectionException {
        String strParam = (String) objParam;
        String strCommand = new String();

        // processResponse calls equals on this field, so execute must have run on the instance
        // before any reply is processed.
        m_strMode = strMode;

        if (m_strMode.equals("test")) {
            strCommand = "AT_INSIMRDY=?";
        } else if (m_strMode.equals("read")) {
            strCommand = "AT_INSIMRDY?";
        } else if (m_strMode.equals("set")) {
            // Set mode wraps the String parameter in double quotes, e.g. abc sends
            // AT_INSIMRDY="abc". Any other unrecognised mode sends an empty command.
            strCommand = "AT_INSIMRDY=\"" + strParam + "\"";
        }

        utState.sendData(strCommand);
    }

    public Response processResponse(String strResponse) {
        strResponse = StringUtilities.removeBeginNewLine(strResponse);
        strResponse = StringUtilities.removeEndNewLine(strResponse);

        m_bSuccess = true;
        m_strErrorCode = "";

        // m_bSuccess and m_strErrorCode are reset above, so an earlier error does not affect
        // this call.
        if (!findErrorPattern(strResponse)) {
            m_response = new Response(null, m_strErrorCode);
        } else {
            strResponse = StringUtilities.removeEndOK(strResponse);

            if (m_lstResponseList.size() != 0) {
                m_lstResponseList.clear();
            }

            // Read mode has no parser here, so a successful read returns an empty list.
            if (m_strMode.equals("test")) {
                parseSimAreas(strResponse);
            } else if (m_strMode.equals("set")) {
                parseCurrentStatus(strResponse);
            }

            // The parsers report malformed replies only through m_strErrorCode, so the code is
            // checked again here even after findErrorPattern succeeded.
            if (m_strErrorCode.equals("")) {
                m_response = new Response(m_lstResponseList, null);
            } else {
                m_response = new Response(null, m_strErrorCode);
            }
        }
        return m_response;
    }

    private void parseSimAreas(String strResponse) {
        int nBeginIndex = -1;
        String str = "";

        // remove _INSIMRDY:
        nBeginIndex = strResponse.indexOf(RESPONSE_PREFIX);

        if (nBeginIndex != -1) {
            str = strResponse.substring(nBeginIndex
                    + RESPONSE_PREFIX.length());
            str = str.trim();

            // The list must open with "(" or "{" and close with ")" or "}". The two ends are
            // checked separately, so "(a}" is accepted. For _INSIMRDY: ("a","b") the text left
            // before splitting is "a","b".
            if (!str.startsWith("(") && !str.startsWith("{")) {
                m_strErrorCode = "MMI_9999";
            } else {
                str = str.substring(1).trim(); // removes '(' or '{'

                if (str.endsWith(")") || str.endsWith("}")) {
                    str = str.substring(0, str.length() - 1).trim();

                    // Each piece from the comma split has its double quotes removed and is added
                    // to the list in order.
                    String s[] = StringUtilities.split(str, ",");

                    for (int i = 0; i < s.length; i++) {
                        s[i] = StringUtilities.removeDoubleQuotes(s[i]);
                        m_lstResponseList.add(s[i]);
                    }
                } else {
                    m_strErrorCode = "MMI_9999";
                }
            }
        } else {
            m_strErrorCode = "MMI_9999";
        }
    }

    private String parseCurrentStatus(String strResponse) {
        int nBeginIndex = -1;
        String str = "";

        nBeginIndex = strResponse.indexOf(RESPONSE_PREFIX);

        if (nBeginIndex != -1) {
            str = strResponse.substring(nBeginIndex
                    + RESPONSE_PREFIX.length());

            if (str != null) {
                str = str.trim();

                String s[] = StringUtilities.split(str, ",");

                // Exactly two fields are required and only the second is stored, e.g. "_INSIMRDY:
                // 1,0" adds 0. Any other field count gives MMI_9999.
                if (s.length == 2) {
                    m_lstResponseList.add(s[1]);
                } else {
                    m_strErrorCode = "MMI_9999";
                }
            } else {
                m_strErrorCode = "MMI_9999";
            }
        } else {
            m_strErrorCode = "MMI_9999";
        }
        return str;
    }

    public boolean findErrorPattern(String strResponse) {
        if (strResponse != null) {
            // Order matters here: the specific patterns come before GENERIC_ERROR because each of
            // them contains "ERROR". They keep the whole reply as the code, while a plain ERROR or
            // a null reply gives MMI_9999.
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
}
