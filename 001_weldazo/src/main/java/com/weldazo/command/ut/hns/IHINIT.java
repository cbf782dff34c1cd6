/*
 * Sends and parses the UT's _IHINIT startup settings. execute records the UTState and the mode,
 * then sends a read, test or set command; exec sends nothing. processResponse later reads the
 * recorded mode to decide how to parse a non-error reply, so execute has to run before it. A read
 * reply becomes a list of InitConfig entries, a test reply becomes a list of allowed values, and a
 * set reply is returned as plain text.
 */
package com.weldazo.command.ut.hns;

import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.ParameterExtractor;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

import java.util.List;
import java.util.Vector;

public class IHINIT implements Command {
        private UTState m_UTState;
        /**
         * Holds the mode of the last execute call. processResponse compares it with a
         * case-sensitive equals, so only the lowercase "read", "test" and "set" select a parsing
         * branch there.
         */
        private String m_strMode;
        
        /**
         * Public constructor for initialising
         */
        public IHINIT() {
        }

        /* (non-Javadoc)
         * @see com.weldazo.command.Command#execute(java.lang.String, java.lang.Object, com.weldazo.cif.service.UTState)
         */
        public void execute(String mode, Object info, UTState uTState)
                throws ConnectionException {
                m_UTState = uTState;
                m_strMode = mode;
                if(mode.equalsIgnoreCase("read"))
                        read();
                if(mode.equalsIgnoreCase("test"))
                        test();
                if(mode.equalsIgnoreCase("set"))
                        set(info);
                if(mode.equalsIgnoreCase("exec"))
                        exec();
        }

        /**
         * This method sends '_IHINIT?' to the UT
         */
        private void read() throws ConnectionException {
                
                String command = "AT_IHINIT?";
                m_UTState.sendData(command);
        }
        
        /**
         * This method sends '_IHINIT=?' to the UT
         */
        private void test() throws ConnectionException {
                
                String command = "AT_IHINIT=?";
                m_UTState.sendData(command);
        }
        
        /**
         * The exec mode sends nothing
         */
        private void exec(){
                
        }

        /**
         * This method sends the _IHINIT=<startup parameter>,<startup status> to the UT
         */
        private void set(Object info) throws ConnectionException {
                String parameter = "";
                String value = "";
                String command = "";
                InitConfig initConfig = (InitConfig)info;
                parameter = initConfig.getParameter();
                value = initConfig.getValue();
                // The parameter is quoted and the value is not. For example, parameter p1 with
                // value 1 gives AT_IHINIT="p1",1.
                command = (new StringBuffer("AT_IHINIT=\"").append(parameter).append("\"").append(",").append(value)).toString();
                m_UTState.sendData(command);
        }

      /**
       * This parses the '_IHINIT:' response according to the last executed mode,it identifies
       * whether the response is valid return data or an error.
       * If valid data, it extracts it and calls the Response constructor.
       * 
       * @param response The response String received from the UT
       */
        public Response processResponse(String response) {
                String parsedResponse = "";
                String errorCode = "";
                int index = 0;
                int listIndex = 0;
                int colonIndex = 0;
                int openIndex = 0;
                int closeIndex = 0;
                int initIndex = 0;
                int commaIndex = 0;
                int quoteIndex = 0;
                List statusList = null;
                // Only the read branch fills this list. It is created up front so that a parsing
                // failure part-way still returns the entries collected so far.
                List startupList = new Vector();
                InitConfig initConfig = null;
                Response r = null;
                boolean stringEnd = false;
                String initParameter = "";
                String startupParameter = "";
                String status = "";
                ParameterExtractor paramEx = new ParameterExtractor();
                
                // Removing CRLFs joins the separate _IHINIT lines of a read reply into one string
                // that the loop below splits by tag.
                parsedResponse = StringUtilities.oldReplace(response,"\r\n","").trim();
                if (parsedResponse.startsWith("+CME ERROR")) {
                        r = new Response(null,parsedResponse);
                } 
                else if (parsedResponse.startsWith("ERROR")) {
                        r = new Response(null,parsedResponse);
                }
                else if (parsedResponse.startsWith("_IHERROR")) {
                        r = new Response(null, parsedResponse);
                }
                else if (parsedResponse.startsWith("_IERROR")) {
                        r = new Response(null,parsedResponse);
                }
                else {
                        // A non-error reply whose mode matches none of the three branches, such as
                        // after "exec", leaves r null.
                        if (m_strMode.equals("read")){
                                // For example, "_IHINIT: \"p1\",1\r\n_IHINIT: \"p2\",0\r\n\r\nOK"
                                // arrives here as "_IHINIT: \"p1\",1_IHINIT: \"p2\",0OK", and the
                                // cut drops the trailing OK.
                                index = parsedResponse.lastIndexOf("OK");
                                parsedResponse = parsedResponse.substring(0,index);
                                try {
                                        while (true ) {
                                                // The search starts at offset 8, the length of
                                                // "_IHINIT:", so it skips the current entry's own
                                                // tag and finds the next one. -1 means the current
                                                // entry is the last.
                                                initIndex = parsedResponse.indexOf("_IHINIT:",8);
                                                if (initIndex == -1) {
                                                        stringEnd = true;
                                                        initParameter = parsedResponse;
                                                } else {
                                                        initParameter = parsedResponse.substring(0,initIndex);
                                                }
                                                System.out.println("In IHINIT: the response before parsing is "+initParameter);
                                                colonIndex = initParameter.indexOf(":");
                                                commaIndex = initParameter.indexOf(",");
                                                // The parameter lies between the ": " after the
                                                // colon and the first comma, and the status is
                                                // everything after that comma, trimmed. For the
                                                // first entry of the example, this gives "\"p1\""
                                                // and "1".
                                                startupParameter = initParameter.substring(colonIndex+2,commaIndex);
                                                quoteIndex = startupParameter.lastIndexOf('"');
                                                if (quoteIndex != -1) {
                                                        // The opening quote is assumed to be at index 0, so
                                                        // both quotes are stripped, leaving p1.
                                                        startupParameter = startupParameter.substring(1,quoteIndex);
                                                }
                                                status = initParameter.substring(commaIndex+1);
                                                status = status.trim();
                                                initConfig = new InitConfig(startupParameter, status);
                                                startupList.add(initConfig);
                                                if (stringEnd) {
                                                        break;
                                                } else {
                                                        // Cutting at initIndex makes the next entry start
                                                        // with its own tag, so the offset-8 search works the
                                                        // same way on the next pass.
                                                        parsedResponse = parsedResponse.substring(initIndex);
                                                }
                                        }
                                }catch (Exception e){
                                        e.printStackTrace();
                                        System.out.println("Exception occured while parsing the IHINIT response, may not display proper UI");
                                }
                                r = new Response(startupList, null);
                        }
                        if (m_strMode.equals("test")){
                                index = parsedResponse.lastIndexOf("OK");
                                parsedResponse = parsedResponse.substring(0,index);      
                                // A test reply is reduced to the text inside its first pair of
                                // parentheses, which goes to ParameterExtractor. For example,
                                // "_IHINIT: (0,1)OK" yields "0,1".
                                openIndex = parsedResponse.indexOf("(");
                                closeIndex = parsedResponse.indexOf(")");
                                parsedResponse = parsedResponse.substring(openIndex+1,closeIndex);
                                statusList = paramEx.getParameterList(parsedResponse);
                                r = new Response(statusList, null);
                        }
                        if (m_strMode.equals("set")) {
                                // A non-error set reply is returned as text, for example "OK".
                                r = new Response(parsedResponse, null);
                        }
                }
                return r;
        }
}
