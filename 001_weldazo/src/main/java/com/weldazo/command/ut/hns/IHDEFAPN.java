package com.weldazo.command.ut.hns;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.cnm.bo.APN;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

/**
 * This class executes the Default_APN(IHDEFAPN) data ut commands and processes 
 * the response it receives from the UT
 * 
 *
 */
public class IHDEFAPN implements Command {
        /**the UT to which the commands are sent*/
        private UTState m_UTState;
        
        
        public IHDEFAPN() {
        }

        /* (non-Javadoc)
         * @see com.weldazo.command.Command#execute(java.lang.String, java.lang.Object, com.weldazo.cif.service.UTState)
         */
        public void execute(String mode, Object info, UTState uTState)
                throws ConnectionException {
                // The UT is kept so that the private send methods can use it.
                m_UTState = uTState;
                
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
         * This method sends '_IHDEFAPN?' to the UT
         */
        private void read() throws ConnectionException {
                
                String command = "AT_IHDEFAPN?";
                m_UTState.sendData(command);
        }

        /**
         * This method sends '_IHDEFAPN=?' to the UT
         */
        private void test() throws ConnectionException {
                
                String command =  "AT_IHDEFAPN=?";
                m_UTState.sendData(command);
        }
        
        /**
         * The exec mode sends nothing.
         */
        private void exec(){
                
        }
        
        /**
         * This method sends '_IHDEFAPN=apn name<string>,<username string>,
         * <password string) to the UT
         */
        private void set(Object info) throws ConnectionException {
                String apnName = "";
                String username = "";
                String password = "";
                String command = "";
                int index = 0;
                // Throws ClassCastException unless info is an APN.
                APN apn = (APN)info;
                apnName = apn.getApnName();
                // Removes the "(Default)" marker and everything after it, so "web(Default)" is
                // sent as "web".
                index = apnName.indexOf("(Default)");
                if (index!=-1) {
                        apnName = apnName.substring(0,index);
                }
                username  = apn.getUserName();
                password = apn.getUserPassword();
                // The APN name is always quoted, while username and password are appended only
                // when non-empty. A password with an empty username follows an empty username
                // field, as "AT_IHDEFAPN="web","","pw"".
                command = (new StringBuffer("AT_IHDEFAPN=\"").append(apnName).append("\"")).toString();
                if (!(username.equals("")) || !(password.equals(""))) {
                        command = (new StringBuffer(command).append(",").append("\"").append(username).append("\"")).toString(); 
                }
                if (!(password.equals(""))) {
                        command = (new StringBuffer(command).append(",").append("\"").append(password).append("\"")).toString();
                }
                m_UTState.sendData(command);
        }

        /**
         * This method processes the response received from the UT. It checks whether the response is an
         * error, an _IHDEFAPN: read result or OK, and builds the matching Response
         * 
         * @param response The string response received from the UT
         */
        public Response processResponse(String response) {
                String parsedResponse = "";
                String errorCode = "";
                String apnName = "";
                String username = "";
                int index = 0;
                int colonIndex = 0;
                int commaIndex = 0;
                int quoteIndex = 0;
                APN apn = null;
                Response r = null;
                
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
                else if (parsedResponse.startsWith("_IHDEFAPN:")) {
                        index = parsedResponse.lastIndexOf("OK");
                        // Drops the trailing "OK"; if "OK" is absent, index is -1 and substring
                        // throws.
                        parsedResponse = parsedResponse.substring(0,index);
                        colonIndex = parsedResponse.indexOf(":");
                        // Skips the colon and the one space after it, so the reply is expected to
                        // have the form "_IHDEFAPN: "name","user"".
                        parsedResponse = parsedResponse.substring(colonIndex+2);
                        commaIndex = parsedResponse.indexOf(",");
                        // The reply must contain a comma; otherwise commaIndex is -1 and substring
                        // throws.
                        apnName = parsedResponse.substring(0,commaIndex);
                        quoteIndex = apnName.lastIndexOf('"');
                        if (quoteIndex!=-1) {
                                // Removes the surrounding quotes, assuming the first character is
                                // a quote.
                                apnName = apnName.substring(1,quoteIndex);
                        }
                        username = parsedResponse.substring(commaIndex+1);
                        username = username.trim();
                        quoteIndex = username.lastIndexOf('"');
                        if (quoteIndex!=-1) {
                                username = username.substring(1,quoteIndex);
                        }
                        // the password is not reported by the UT, so it is left empty
                        apn = new APN(apnName, username, "", false);
                        r = new Response(apn, null);
                }
                else if (parsedResponse.startsWith("OK")) {
                        r = new Response(parsedResponse,null);
                }
                return r;
        }
        


}
