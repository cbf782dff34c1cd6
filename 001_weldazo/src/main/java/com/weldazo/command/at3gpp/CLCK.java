/*
 * Sends AT+CLCK in read, test or set mode through the UTState passed to execute, and turns replies
 * into Responses. execute stores the connection and mode first. The private senders use that
 * stored connection, and processResponse uses the stored mode to choose how to parse. Outside test
 * mode it reads a list of status and class pairs; in test mode it reads the list of supported
 * facilities. set builds its command from a CLCKInfo, and parsed replies also come back as
 * CLCKInfo objects.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.telephony.bo.CLCKInfo;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CLCK implements Command{

    UTState         m_UTState;

    private String          m_strResponse;

    private Response        m_response;

    private LogController   m_logController;

    private String          m_strMode;

    public CLCK() {
        try {
            m_logController = LogController.getLogController();
        } catch (IOException e) {
            MessageHandler.displayMessage(e.getMessage());
        }
    }



    public void execute(String mode, Object obj, UTState state)throws ConnectionException {
     
        m_UTState = state;
        m_strMode = mode;
        // Mode matching is case-insensitive; exec reaches exec(), which sends nothing.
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



    public Response processResponse(String response) {
        m_logController.addLogMsg("default","info","response for CLCK is "+response);
        List supportedFacList = new ArrayList();
        boolean endFlag = false;
        String parsedStr = null;
        List clckInfoList = new ArrayList();
        // Every CRLF pair is removed, so a multi-line reply becomes one string in which each entry
        // starts at its own +CLCK: marker.
        response = StringUtilities.oldReplace(response,"\r\n","");
        response = response.trim();

        // Errors are recognised only at the start of the flattened reply. CME and _IERROR texts
        // are returned whole, and a bare ERROR becomes MMI_9999.
        if(response.startsWith("+CME ERROR:")){
            m_response = new Response(null, response);
        }else if(response.startsWith("_IERROR")){
            m_response = new Response(null, response);
        }
        else if(response.startsWith("ERROR")){
            m_response = new Response(null, "MMI_9999");
        }
        else  if(response.startsWith("+CLCK")){


            // Drops the final OK and everything after it.
            int okIndex = response.lastIndexOf("OK");
            response = response.substring(0,okIndex);
            int clckIndex = 0;

            if(!m_strMode.equals("test")){
                while(true){
                    /*
                     * Parse response into array of strings on basis of operator
                     * and parsed information
                     */
                    String classX = null;
                    String status = null;
                    // Searching from 6 skips the current entry's own six-character +CLCK: marker
                    // and finds where the next entry starts.
                    clckIndex = response.indexOf("+CLCK:", 6);
                    if(clckIndex == -1){
                        endFlag = true;
                        parsedStr = response;
                    }else{
                        parsedStr = response.substring(0,clckIndex);
                    }
                    
                    // The status starts two characters after the colon, skipping one space, and
                    // runs to the first comma if there is one. E.g. +CLCK: 1,7 gives status 1 and
                    // class 7, while +CLCK: 0 gives status 0 with a null class.
                    int colIndex = parsedStr.lastIndexOf(":");
                    int commaIndex = parsedStr.indexOf(",");
                    if(commaIndex == -1){
                    	status = parsedStr.substring(colIndex+2);
                    }else{
                    	status = parsedStr.substring(colIndex+2,commaIndex);
                    	classX = parsedStr.substring(commaIndex+1);
                    }
                    
                    clckInfoList.add(new CLCKInfo(status,classX));
                    if(endFlag){
                        break;
                    }else{
                        // Parsing continues with the remainder, starting at the next +CLCK:
                        // marker.
                        response = response.substring(clckIndex);
                    }
                }
                m_response = new Response(clckInfoList, null);
            }else
            {
                // In test mode only the facility list before the next "+CLCK:" is read; a reply
                // with a single "+CLCK:" line is read whole.
                clckIndex = response.indexOf("+CLCK:", 6);
                if(clckIndex != -1){
                    parsedStr = response.substring(0,clckIndex);
                }else{
                    parsedStr = response;
                }
                // Takes the text between the first ( and the first ) and splits it on commas; e.g.
                // +CLCK: ("SC","AO") gives "SC" and "AO" with their quotes kept.
                int leftBraceIndex = parsedStr.indexOf("(");
                int rightBraceIndex = parsedStr.indexOf(")");
                String supportedList = parsedStr.substring(leftBraceIndex+1,rightBraceIndex);
                StringTokenizer st = new StringTokenizer(supportedList,",");
                while(st.hasMoreTokens()){
                    supportedFacList.add(st.nextToken());
                }
                m_response = new Response(supportedFacList,null);

            }
        }else {
            // Any other reply, such as a plain OK after set, is returned as successful data.
            m_response = new Response(response,null);
        }
        return m_response;

    }



    private void read()throws ConnectionException {
        String command = "AT+CLCK?";
        m_UTState.sendData(command);
        m_logController.addLogMsg("DEFAULT","INFO","sent at command is:"+command);

    }

    private void test() throws ConnectionException {
        String command = "AT+CLCK=?";
        m_UTState.sendData(command);
        m_logController.addLogMsg("DEFAULT","INFO","sent at command is:"+command);
    }

    private void exec() {

    }

    private void set(Object info)throws ConnectionException {
        CLCKInfo ic =(CLCKInfo) info;
        String classX = null;

        classX = ic.getClassX();
        String mode = ic.getMode();
        String facility = ic.getFacility();
        String pwd = ic.getPassword();
        // The facility is quoted but the mode is not; the password is added only when non-null and
        // the class only when non-empty; an empty password slot is kept before a class when no
        // password is given.
        String command = "AT+CLCK=\""+facility+"\""+","+mode;
        if(pwd != null){
            command += ",\""+pwd+"\"";
        }else if(classX != null && !classX.equals("")){
            command += ",";
        }

        if(classX != null && !classX.equals("")){
                command =command+","+classX;
        }
        // E.g. facility SC, mode 1, password 1234 and class 7 send AT+CLCK="SC",1,"1234",7; with
        // no password the same values send AT+CLCK="SC",1,,7.
        m_UTState.sendData(command);

    }
}
