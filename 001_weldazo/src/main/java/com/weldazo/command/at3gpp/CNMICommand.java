package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.service.SettingsManager;
import com.weldazo.sms.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines Set New Message Indications
 */
public class CNMICommand implements Command {
    /**
     * The parsers below look for this prefix anywhere in the response, so leading echo or blank
     * lines before it are skipped.
     */
    private static final String RESPONSE_PREFIX = "+CNMI:";
    private static final String ERROR_PREFIX = "+CME ERROR:";
    /**
     * There is no trailing colon, so both "+CMS ERROR:" and a bare "+CMS ERROR" match.
     */
    private static final String CMS_ERROR = "+CMS ERROR";
    /**
     * This is tested last in findErrorPattern because every other error marker also contains
     * "ERROR". Checked earlier, it would hide the specific error text.
     */
    private static final String GENERIC_ERROR = "ERROR";
    private static final String ADDVALUE_ERROR = "IAERROR";
    private static final String TT_ERROR = "ITERROR";
    private static final String NERA_ERROR = "INERROR";
    private static final String HNS_ERROR = "IHERROR";
    private static final String INMARSAT_ERROR = "IERROR";

    private String m_strMode;
    /**
	 * Responsible for setting the response. 
	 */
    private List m_arlResponseList = null;

    /**
	 * Default value for the flag m_bSuccess is true.
	 */
    boolean m_bSuccess = true;

    /**
	 * Error code set when the response contains an error or cannot be parsed.
	 */
    private String m_strErrorCode;

    /**
	 * Data type for retaining the response parameters.
	 */
    private Response m_response;

    /**
	 * Constructor for initializing the list for storing the response.
	 */
    public CNMICommand() {
        // The same list is reused across calls. processResponse clears it before each successful
        // parse.
        m_arlResponseList = new ArrayList();
    }

    /**
	 * Sends the command to the terminal and this terminal excutes the AT command
	 * AT+CNMI as according to the mode.
	 */
    public void execute(String strMode, Object objParam, UTState utState) throws ConnectionException {

        String strCommand = "";
        strCommand = new String();
        m_strMode = strMode;
        // Any mode other than test, read or set leaves the command empty, and an empty string is
        // still sent.
        if (strMode.equals("test")) {
            strCommand = "AT+CNMI=?";
        } else if (strMode.equals("read")) {
            strCommand = "AT+CNMI?";
        } else if (strMode.equals("set")) {
            String strParam = (String) objParam;
            if (strParam != null) {
                strParam = strParam.trim();
            }
            // A null parameter is appended as the text "null".
            strCommand = new StringBuffer("AT+CNMI=").append(strParam).toString();
        }
        utState.sendData(strCommand);
    }

    /**
	 * Parsed response or a list is created that stores the string that has got
	 * to be set as the response.
	 * 
	 * @param response
	 *            String that is to be stored in the list.
	 */
    private void parseCurrentSettings(String response) {
        if (response != null) {
            int beginIndex = response.indexOf(RESPONSE_PREFIX);
            if (beginIndex != -1) {
                String str = response.substring(beginIndex + RESPONSE_PREFIX.length());

                // The result of substring is never null, so in practice only the else branches of
                // the outer checks set an error.
                if (str != null) {
                    str = str.trim();
                    m_arlResponseList.add(str);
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

    /**
	 * Checks for the error message, if the response has error message then
	 * the success flag is made false and the error code is set.
	 */
    private boolean findErrorPattern(String strResponse) {
        // The checks run in order and the first match wins. A response with no marker leaves
        // m_bSuccess unchanged.
        if (strResponse != null) {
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
                // A bare "ERROR" carries no useful detail, so a fixed code replaces the response
                // text.
                m_bSuccess = false;
                m_strErrorCode = "MMI_9999";
            }

        } else {
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
        }

        // m_bSuccess is reset to true by processResponse before each response is checked.
        return m_bSuccess;
    }

    /**
	 * Responsible for processing the response for the command CNMI.
	 */
    public Response processResponse(String strResponse) {

        strResponse = StringUtilities.removeBeginNewLine(strResponse);
        strResponse = StringUtilities.removeEndNewLine(strResponse);
        // Errors are detected before "OK" is stripped, so an error reply never reaches the
        // parsers.
        m_bSuccess = true;
        if (!findErrorPattern(strResponse)) {
            m_response = new Response(null, m_strErrorCode);
        } else {
            strResponse = StringUtilities.removeEndOK(strResponse);

            // Clearing here keeps values from an earlier response out of this result.
            if (m_arlResponseList.size() != 0) {
                m_arlResponseList.clear();
            }
            if (m_strMode.equals("set")) {
                // In set mode the whole stripped response is returned as a single list element.
                m_arlResponseList.add(strResponse);
            }
            if (m_strMode.equals("read")) {
                parseCurrentSettings(strResponse);
            }
            if (m_strMode.equals("test")) {
                parseAllSettings(strResponse);
            }

            // The parse methods may clear m_bSuccess, so it is checked again after parsing.
            if (m_bSuccess) {
                m_response = new Response(m_arlResponseList, null);
            } else {
                m_response = new Response(null, m_strErrorCode);
            }
        }
        return m_response;

    }

    /**
	 * Response message is parsed and stored in the various lists for following
	 * parameters (<mode>, <mt>, <bm>, <ds>, <bfr>)
	 * 
	 * @param response
	 *            Response message.
	 */
    private void parseAllSettings(String response) {
        List modes = null;
        List mts = null;
        List bms = null;
        List ds = null;
        List bfrs = null;
        List valueList = new ArrayList();    //value list element is of type Integer

        if (response != null) {
            int beginIndex = response.indexOf(RESPONSE_PREFIX);
            if (beginIndex != -1) {

                /* From the response removing the response prefix */
                String str = response.substring(beginIndex + RESPONSE_PREFIX.length());

                str = str.trim();  // response is trimmed

                if (str != null) {
                    // Splitting on "()" separates the bracketed ranges. For example "(0-2),(0-3)"
                    // yields pieces such as "0-2", "," and "0-3".
                    String info[] = StringUtilities.split(str, "()");

                    /*
					 * Splitting the response on "()' and storing the
					 * different values in the array info.
					 */
                    for (int i = 0; i < info.length; i++) {
                        info[i] = info[i].trim();

                        if (info[i].indexOf('-') != -1) {

                            // A range like "0-2" expands to the Integers 0, 1 and 2.
                            valueList = getList(info[i],"-");  // Value list gives the values between "-" e.g. for <mode> it will be 0-2
                        }

                        else if (!(info[i].equals(",")) && info[i].indexOf(",") != -1) {
							valueList = getList(info[i],",");
                        }

                        // valueList keeps its previous contents when a piece matches neither
                        // pattern, such as a lone ",". In that case the earlier values are added
                        // again.
                        if (valueList.size() != 0 && valueList != null) {
                        	
                        	/*valueList contains the items of seperate param eg for <mode>, it will be 0 1 2*/
                            if (modes != null) {
                                modes = new ArrayList(valueList);
                                m_arlResponseList.add(modes);
                            } else if (mts != null) {
                                mts = new ArrayList(valueList);
                                m_arlResponseList.add(mts);
                            } else if (bms != null) {
                                bms = new ArrayList(valueList);
                                m_arlResponseList.add(bms);
                            } else if (ds != null) {
                                ds = new ArrayList(valueList);
                                m_arlResponseList.add(ds);
                            } else {
                                bfrs = new ArrayList(valueList);
                                m_arlResponseList.add(bfrs);
                                
                                // This clears the same list object that was just copied into bfrs,
                                // so the next piece starts from empty.
                                valueList.clear();
                            }
                        }
                    }
					List statusReportList = new ArrayList();

                    // info[6] is read directly, so a response that splits into fewer than seven
                    // pieces throws ArrayIndexOutOfBoundsException.
                    if (info[6].indexOf('-') != -1) {

                        statusReportList = getList(info[6],"-");  // Value list gives the values between "-" e.g. for <mode> it will be 0-2
                    }

                    else if (!(info[6].equals(",")) && info[6].indexOf(",") != -1) {
						statusReportList = getList(info[6],",");
                    }
                   else 
                    {
                    	statusReportList.add(info[6]);
                    }

				// The global status-report flag is true only when this piece is exactly "0". A
				// range or a list sets it false.
				if (statusReportList.size() == 1 && statusReportList.get(0).equals("0")) {
					System.out.println("Value of Status report is true");
					SettingsManager.setStatusReportFlag(true);
				} else {
					System.out.println("Value of Status report is False");
					SettingsManager.setStatusReportFlag(false);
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

/*value list gives the values between "-" e.g. for <mode> it will be 0-2*/
    private List getList(String str, String sep) {
        List valueList = new ArrayList();
        int begin, end;
        String values[] = null;

        if (str != null) {

            values = StringUtilities.split(str,sep);

            try {
                if (sep.equals(",")) {
                    for (int i = 0; i < values.length; ++i) {
                        valueList.add(new Integer(Integer.parseInt(values[i].trim())));
                    }
                    return valueList;
                }
                begin = Integer.parseInt(values[0]);
                end = Integer.parseInt(values[1]);

                // The range is inclusive. For example "1-3" gives 1, 2 and 3, and begin > end
                // gives an empty list.
                for (int i = begin; i <= end; ++i) {
                    valueList.add(new Integer(i));
                }
            } catch (Exception e) {
                m_bSuccess = false;
                m_strErrorCode = "MMI_9999";

            }
        } else {
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
        }
        return valueList;
    }
}
