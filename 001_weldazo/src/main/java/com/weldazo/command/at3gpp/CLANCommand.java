/*
 * Builds and sends AT+CLAN commands in read, set or test mode through a UTState, then turns the
 * modem's reply into a Response. execute stores the mode and connection before it dispatches.
 * processResponse later reads that stored mode to decide whether the payload is a single language
 * code (read) or a list of supported codes (test), so execute must run before processResponse.
 * Error detection runs first through findErrorPattern, which fills the success flag and error code
 * that processResponse then reports.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;

public class CLANCommand implements Command {

    private static final String  RESPONSE_PREFIX = "+CLAN:";

    /**
     * findErrorPattern writes this flag together with m_strErrorCode, and processResponse reads
     * both to choose between an error Response and a parsed one.
     */
    private boolean         m_bSuccess   = true;

    private UTState         m_UTState;

    private String          m_strErrorCode = "";

    private String          strCommand = "";

    /**
     * Holds the mode from the last execute call; processResponse compares it case-insensitively
     * with read and test to pick how the payload is parsed.
     */
    private String          m_strMode;

    private Response        m_response;

    public void execute(String mode, Object info, UTState UTState) throws ConnectionException{
        m_UTState = UTState;
        m_strMode = mode;
        if(mode.equalsIgnoreCase("read")) {
            read();
        } else if (mode.equalsIgnoreCase("set")) {
            set(info);
        } else if (mode.equalsIgnoreCase("test")) {
            test();
        }
    }

    private void set(Object info) throws ConnectionException {
        if (info instanceof List) {
            List langList = (List) info;
            // Only the first list element is used, and it must be a String; e.g. a list holding en
            // produces AT+CLAN="en", with the code wrapped in double quotes.
            String strLang = (String)langList.get(0);
            strCommand= "AT+CLAN=";
            strCommand += "\"" + strLang + "\"";
        }
        System.out.println("Command sent is"+strCommand);
        m_UTState.sendData(strCommand);
    }

    private void read() throws ConnectionException{
        String strCommand = "";
        strCommand = "AT+CLAN?";
        m_UTState.sendData(strCommand);
    }

    private void test() throws ConnectionException{
        String strCommand = "";
        strCommand = "AT+CLAN=?";
        m_UTState.sendData(strCommand);
    }

    /**
     * The specific error tokens are tested before the bare ERROR and NOK words because ERROR also
     * occurs inside each of them. For those tokens the whole reply becomes the error code, while a
     * bare ERROR, a NOK or a null reply maps to MMI_9999. A false result means an error was found.
     */
    private boolean findErrorPattern(String strResponse){

        if (strResponse != null) {

            if (strResponse.indexOf("+CME ERROR:") != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            } else if (strResponse.indexOf("+CMS ERROR:") != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            } else if (strResponse.indexOf("IHERROR:") != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            } else if (strResponse.indexOf("_ITERROR:") != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            } else if (strResponse.indexOf("_INERROR:") != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            } else if (strResponse.indexOf("_IAERROR:") != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            } else if (strResponse.indexOf("_IERROR:") != -1) {
                m_bSuccess = false;
                m_strErrorCode = strResponse;
            } else if (strResponse.indexOf("ERROR") != -1) {
                m_bSuccess = false;
                m_strErrorCode = "MMI_9999";
            } else if (strResponse.indexOf("NOK") != -1) {
                m_bSuccess = false;
                m_strErrorCode = "MMI_9999";
            }
        } else {
            m_bSuccess = false;
            m_strErrorCode = "MMI_9999";
        }
        return m_bSuccess;
    }

    public Response processResponse(String response){
        response = StringUtilities.removeBeginNewLine(response);
        response = StringUtilities.removeEndNewLine(response);
        int beginIndex  = 0;
        int endIndex    = 0;
        if(!findErrorPattern(response)){
            System.out.println("Got exception in Command.................."+m_strErrorCode);
            m_response = new Response(null, m_strErrorCode);
        }else if(response.equalsIgnoreCase("ok")){
            m_response = new Response(response, null);
        } else {
            response = StringUtilities.removeEndOK(response);
            int index = response.indexOf(RESPONSE_PREFIX);
            // Skips the prefix and the one character after it, expected to be a space; e.g. +CLAN:
            // "en" leaves "en" with its quotes still on.
            String str = response.substring(index+RESPONSE_PREFIX.length()+1);
            str = str.trim();
            System.out.println("Strinf after substring is .."+str);
            if ("read".equalsIgnoreCase(m_strMode)){
                str = str.trim();
                // Strip the surrounding quotes from the language code
                if(str.startsWith("\"")){
                    beginIndex = str.indexOf("\"");
                }
                if(str.endsWith("\""))
                endIndex = str.lastIndexOf("\"");

                // beginIndex+1 is never 0 here, so the cut depends on endIndex having moved off 0
                // because the text ends with a quote. E.g. "en" gives beginIndex 0 and endIndex 3,
                // and substring(1,3) yields en; an unquoted en is kept as is.
                if(beginIndex+1!= 0 && endIndex!=0){
                    str =  str.substring(beginIndex+1, endIndex);
                    beginIndex = 0;
                    endIndex   = 0;
                }
                str = str.trim();
                System.out.println("Response String in Command class is .........."+str);
                m_response = new Response(str, null);
            }else if ("test".equalsIgnoreCase(m_strMode)){
                List respList = new ArrayList();
                respList = parseLanguageList(str);
                m_response = new Response(respList,null);

            }
        }
        return m_response;
    }

    /**
     * Parses a parenthesised, comma separated list of quoted language codes.
     */
    public List parseLanguageList(String response){
        int beginIndex  = 0;
        int endIndex    = 0;
        List respList = new ArrayList();
        if(response != null){
            response = response.trim();
            // Only the text between the first ( and the last ) is read; without both, an empty
            // list is returned. E.g. ("en","de") becomes "en","de", which is split on commas and
            // gives en and de after trimming and quote removal.
            beginIndex = response.indexOf("(");
            endIndex = response.lastIndexOf(")");
            if(beginIndex != -1 && endIndex != -1){
                response = response.substring(beginIndex+1, endIndex);
                if (response !=null){
                    response = response.trim();
                    String[] storages = null;
                    storages = StringUtilities.split(response,",");
                    beginIndex = 0;
                    endIndex  = 0;
                    for(int i=0; i< storages.length;i++){
                        // A null element stops parsing, records MMI_9999 and returns the codes
                        // gathered so far.
                        if (storages[i] == null) {
                            m_strErrorCode = "MMI_9999";
                            return respList;
                        }
                        storages[i] = storages[i].trim();

                        if(storages[i].startsWith("\"")){
                            beginIndex = storages[i].indexOf("\"");
                        }
                        if(storages[i].endsWith("\"")){
                            endIndex = storages[i].lastIndexOf("\"");
                        }
                        if(beginIndex + 1!= 0 && endIndex!=0){
                            storages[i] =  storages[i].substring(beginIndex+1, endIndex);
                        }
                        respList.add (storages[i]);
                        // Reset for each element so that an index found in one code cannot trigger
                        // quote stripping on the next.
                        beginIndex = 0;
                        endIndex = 0;
                    }
                }else {
                    m_strErrorCode = "MMI_9999";
                }
            }
        }
        return respList;
    }
}
