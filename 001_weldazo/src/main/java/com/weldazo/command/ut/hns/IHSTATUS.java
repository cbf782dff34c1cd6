/*
 * Queries the terminal with AT_IHSTATUS and returns the reply text as a Response payload. execute
 * builds the read or test command and sends it through UTState. processResponse strips surrounding
 * newlines, then calls findErrorPattern. An error becomes an error Response; otherwise the
 * trailing OK and the "+IHSTATUS: " prefix are removed and the rest is returned. Error state lives
 * in fields that findErrorPattern sets, and the mode from execute is not used when the reply is
 * parsed.
 */
package com.weldazo.command.ut.hns;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.service.StringUtilities;

public class IHSTATUS implements Command {

    /**
     * Includes the trailing space, so the payload starts at the first value character.
     */
    private static final String RESPONSE_PREFIX = "+IHSTATUS: ";
    private static final String ERROR_PREFIX = "+CME ERROR:";
    private static final String CMS_ERROR = "+CMS ERROR";
    private static final String GENERIC_ERROR = "ERROR";
    private static final String ADDVALUE_ERROR = "IAERROR";
    private static final String TT_ERROR  = "ITERROR";
    private static final String NERA_ERROR  = "INERROR";
    private static final String HNS_ERROR  = "IHERROR";
    private static final String INMARSAT_ERROR  = "IERROR";

    private String m_strErrorCode = "";

    private boolean m_bSuccess = true;

    private Response m_response;

    UTState m_UTState;
    public void execute(String strMode, Object info, UTState _UTState) throws ConnectionException{
        m_UTState = _UTState;
        String dataToSend = "";
        // Only read and test give dataToSend a command; every other mode leaves it as the empty
        // string.
        if(strMode.equalsIgnoreCase("read")){
           dataToSend = "AT_IHSTATUS?";
        }
        if(strMode.equalsIgnoreCase("test")){
           dataToSend = "AT_IHSTATUS=?";
        }
        if(strMode.equalsIgnoreCase("set")){
        }
        if(strMode.equalsIgnoreCase("exec")){
        }
        m_UTState.sendData(dataToSend);
    }

    public Response processResponse(String strResponse){

        strResponse = StringUtilities.removeBeginNewLine(strResponse);
        strResponse = StringUtilities.removeEndNewLine(strResponse);

        if(findErrorPattern(strResponse) == false){
           m_response = new Response(null,m_strErrorCode);
        }
        else{
           strResponse = StringUtilities.removeEndOK(strResponse);

           // For "+IHSTATUS: 1,2" the payload becomes "1,2". Any text before the prefix is dropped
           // too, and if the prefix is absent the text is kept whole.
           int iPrefixPos = strResponse.indexOf(RESPONSE_PREFIX);
           if(iPrefixPos != -1){
                   strResponse = strResponse.substring(iPrefixPos + RESPONSE_PREFIX.length());
           }
           m_response = new Response(strResponse,null);
        }
        return m_response;
     }

   /**
    * Returns false on an error. Vendor and CME/CMS markers store the full reply as the code, while
    * a plain ERROR or a null reply stores "MMI_9999". The specific markers are tested first
    * because each also contains "ERROR".
    */
   public boolean findErrorPattern(String strResponse){

      if (strResponse != null){
        if (strResponse.indexOf(ERROR_PREFIX) != -1 ||
            strResponse.indexOf(CMS_ERROR) != -1 ||
            strResponse.indexOf(ADDVALUE_ERROR) != -1 ||
            strResponse.indexOf(NERA_ERROR) != -1 ||
            strResponse.indexOf(TT_ERROR) != -1 ||
            strResponse.indexOf(HNS_ERROR) != -1 ||
            strResponse.indexOf(INMARSAT_ERROR) != -1 )
         {
            m_bSuccess = false;
            m_strErrorCode = strResponse;
         }
         else if (strResponse.indexOf(GENERIC_ERROR) != -1)
         {
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
         }
      }
      else
      {
         m_bSuccess = false;
         m_strErrorCode = "MMI_9999";
      }
      return m_bSuccess;
   }

}
