/*
 * Builds and sends the AT+CSMS command in test, read or set mode and turns the device's reply into
 * a Response. processResponse strips newlines, then findErrorPattern screens the reply for error
 * markers. Only a reply with no error reaches parseSettings (set and read) or parseServiceList
 * (test). These fill the shared integer list and may clear the success flag, which decides whether
 * the Response carries the list or an error code.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;

public class CSMSCommand implements Command {
    private  static final String RESPONSE_PREFIX = "+CSMS:";
    private  static final String ERROR_PREFIX = "+CME ERROR:";
    private  static final String CMS_ERROR = "+CMS ERROR";
    private  static final String GENERIC_ERROR = "ERROR";
    private  static final String ADDVALUE_ERROR = "IAERROR";
    private  static final String TT_ERROR = "ITERROR";
    private  static final String NERA_ERROR = "INERROR";
    private  static final String HNS_ERROR = "IHERROR";
    private  static final String INMARSAT_ERROR = "IERROR";

    /**
     * Outcome of the current reply: reset at the start of processResponse, then cleared by
     * findErrorPattern or either parser, with m_strErrorCode holding the matching code.
     */
    private boolean m_bSuccess;
    /**
     * Integers parsed from the most recent reply; emptied before each parse.
     */
    private List m_lstResponseList;
    /**
     * Set only by execute and read by processResponse, so it is null until execute has run on this
     * instance.
     */
    private String m_strMode;
    private String m_strErrorCode;

    private Response m_response;

    public CSMSCommand() {
        m_bSuccess = true;
        m_strErrorCode = "";
        m_lstResponseList = null;
        m_lstResponseList = new ArrayList();
    }

    /**
     * Mode is compared case-sensitively; any other mode sends an empty string. In set mode
     * objParam must be a String and is appended as is, e.g. "1" gives AT+CSMS=1.
     */
    public void execute(String strMode, Object objParam, UTState utState) throws ConnectionException {
        String strParam = (String) objParam;
        String strCommand = new String();
        m_strMode = strMode;
        if (m_strMode.equals("test")) {
            strCommand = "AT+CSMS=?";
        } else if (m_strMode.equals("read")) {
            strCommand = "AT+CSMS?";
        } else if (m_strMode.equals("set")) {
            strCommand = new StringBuffer("AT+CSMS=").append(strParam).toString();
        }
        utState.sendData(strCommand);
    }

    /**
     * Takes the text after +CSMS:, wherever it appears, turns parentheses into spaces and parses
     * each comma-separated piece as an int. E.g. "+CSMS: (0,1)" becomes "0,1" and yields 0 and 1.
     * A non-numeric piece makes Integer.parseInt throw NumberFormatException, which is not caught
     * here; a reply without +CSMS: gives MMI_9999.
     */
    private void parseServiceList(String strResponse) {
        int nBeginIndex = -1;

        /* Obtain the begin index of +CSMS string */
        nBeginIndex = strResponse.indexOf(RESPONSE_PREFIX);
        if (nBeginIndex != -1) {
            String str = strResponse.substring(nBeginIndex + RESPONSE_PREFIX.length());
            if (str != null) {
                str = str.replace('(', ' ').replace(')', ' ').trim();
                String info[] = StringUtilities.split(str, ",");

                for (int i = 0; i < info.length; i++) {
                    m_lstResponseList.add(new java.lang.Integer(Integer.parseInt(info[i].trim())));
                }
            } else {
                m_bSuccess = false;
                m_strErrorCode = "MMI_9999";
            }
        } else {
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
        }
    }

    /**
     * The reply must begin with +CSMS:, since the text is cut at the prefix length from the start.
     * E.g. "+CSMS: 1,1,1,1" yields four values of 1. A null reply or one without +CSMS: gives
     * MMI_9999.
     */
    private void parseSettings(String strResponse) {
        int nBeginIndex = -1;
        if (strResponse != null) {

            /* Obtain the begin index of +CSMS string */
            nBeginIndex = strResponse.indexOf(RESPONSE_PREFIX);
            if (nBeginIndex != -1) {
                String str = strResponse.substring(RESPONSE_PREFIX.length());
                if (str != null) {
                    str = str.trim();
                    String info[] = StringUtilities.split(str, ",");
                    for (int i = 0; i < info.length; i++) {
                        m_lstResponseList.add(new java.lang.Integer(Integer.parseInt(info[i])));
                    }
                } else {
                    m_bSuccess = false;
                    m_strErrorCode = "MMI_9999";
                }
            } else {
                m_bSuccess = false;
                m_strErrorCode = "MMI_9999";
            }
        } else {
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
        }
    }

    public Response processResponse(String strResponse) {
        strResponse = StringUtilities.removeBeginNewLine(strResponse);
        strResponse = StringUtilities.removeEndNewLine(strResponse);
        // findErrorPattern does not reset these itself, so without this an error from an earlier
        // reply would carry over.
        m_bSuccess = true;
        m_strErrorCode = "";
        // findErrorPattern returns false when an error was found in this reply.
        if (!findErrorPattern(strResponse)) {
            m_response = new Response(null, m_strErrorCode);
        } else {
            strResponse = StringUtilities.removeEndOK(strResponse);
            if (m_lstResponseList.size() != 0)
                m_lstResponseList.clear();

            // Set and read replies share one format and one parser.
            if (m_strMode.equals("set") || m_strMode.equals("read")) {
                parseSettings(strResponse);
            } else if (m_strMode.equals("test")) {
                parseServiceList(strResponse);
            }
            if (m_bSuccess) {
                m_response = new Response(m_lstResponseList, null);
            } else {
                m_response = new Response(null, m_strErrorCode);
            }
        }
        return m_response;
    }

    /**
     * Markers are checked in order and the first match wins. Plain ERROR must stay last: every
     * other marker contains it, and would otherwise be reported as MMI_9999 instead of the whole
     * reply. A null reply also gives MMI_9999. When nothing matches, m_bSuccess is returned
     * unchanged, so the caller must reset it first.
     */
    public boolean findErrorPattern(String strResponse) {
        if (strResponse != null) {
            if (strResponse.indexOf(ERROR_PREFIX) != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            }
            else if (strResponse.indexOf(CMS_ERROR) != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            }
            else if (strResponse.indexOf(ADDVALUE_ERROR) != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            }
            else if (strResponse.indexOf(NERA_ERROR) != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            }
            else if (strResponse.indexOf(TT_ERROR) != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            }
            else if (strResponse.indexOf(HNS_ERROR) != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            }
            else if (strResponse.indexOf(INMARSAT_ERROR) != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            }
            else if (strResponse.indexOf(GENERIC_ERROR) != -1) {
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
