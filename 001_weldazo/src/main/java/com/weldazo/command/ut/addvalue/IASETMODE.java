/*
 * Drives the UT's _IASETMODE setting. execute stores the given UTState and picks read, test or set
 * from a mode string; read and set then send AT command strings through that stored UTState.
 * processResponse flattens the UT's reply and wraps it in a Response. Error replies go in the
 * Response's second argument, and data goes in its first.
 */
package com.weldazo.command.ut.addvalue;

import com.weldazo.cif.bo.ConfigInfoBO;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;

import java.io.IOException;

public class IASETMODE implements Command {
        /**
         * Holds the Response most recently built by processResponse; each call overwrites it and
         * then returns it.
         */
        Response m_response;
        UTState m_UTState;
        LogController m_logController;

        public IASETMODE() {
                try {
                      // The logger is fetched once per instance. If fetching it throws
                      // IOException, the message is shown through MessageHandler and
                      // m_logController stays null.
                      m_logController = LogController.getLogController();
                } catch (IOException e) {
                      MessageHandler.displayMessage(e.getMessage());
                }
        }

        /* (non-Javadoc)
         * @see com.weldazo.command.Command#execute(java.lang.String, java.lang.Object, com.weldazo.cif.service.UTState)
         */
        public void execute(String mode, Object info, UTState uTState)
                throws ConnectionException {
                        
                // read and set send through this field, so it has to be assigned before the mode
                // dispatch below.
                m_UTState = uTState;
                        
                // The three checks are independent and case-insensitive, so a mode that matches
                // none of them, such as "exec", sends nothing.
                if(mode.equalsIgnoreCase("read"))
                        read();
                
                if(mode.equalsIgnoreCase("test"))
                        test();
                
                if(mode.equalsIgnoreCase("set"))
                        set(info);
                
        }
        
        /**
         * Sends read command_AT_IASETMODE?
         */
        private void read() throws ConnectionException {
                String command = "AT_IASETMODE?";
                m_UTState.sendData(command);
        }
        
        /**
         * Builds the test command AT_IASETMODE=? without sending it
         */
        private void test() {
                String command = "AT_IASETMODE=?";
        }
        
        /**
         * Sends set command_AT_IASETMODE=status,context
         * 
         * @param  info The ConfigInfoBO object
         */
        private void set(Object info) throws ConnectionException {
                String command = null;
                if(info instanceof ConfigInfoBO)
                {
                        ConfigInfoBO myBO = (ConfigInfoBO)info;
                        int status = myBO.getStatus(); 
                        // The stored status is remapped before sending: 1 becomes 0, 2 becomes 1,
                        // and any other value passes through unchanged.
                        if(status == 1)status = 0;
                        else if(status == 2) status = 1;
                        // For example, a status of 2 with an auto-context value of 0 gives
                        // "AT_IASETMODE=1,0".
                        command = (new StringBuffer( "AT_IASETMODE=" ).append( status ).append(",") .append(myBO.autoContextValue())) .toString();
                }
                m_UTState.sendData(command);
        }
        
        
        /** (non-Javadoc)
         * @see com.weldazo.command.Command#processResponse(java.lang.String)
         * 
         * This parses the '_IASETMODE:' response,it identifies whether the response is valid return data or an error.
         * If Valid data, it extracts it and calls the Response constructor.
         * 
         * @param response The response String received from the UT
         */
        public Response processResponse(String response) {
                // Removing every CRLF first joins a multiline reply into one string, so a reply
                // that starts with a line break still matches the prefix checks below.
                response = StringUtilities.oldReplace(response, "\r\n","").trim();
                response = response.trim();
                if(response.startsWith("+CME ERROR:"))
                {
                        m_response = new Response(null, response);
                }
                else if(response.startsWith("_IERROR"))
                {
                        m_response = new Response(null, response);
                }
                else if(response.startsWith("ERROR"))
                {
                        m_response = new Response(null, response);
                }
                else if(response.startsWith("_IASETMODE:"))
                {
                        // If there is no trailing "OK", the rest of the reply is taken.
                        int index = response.lastIndexOf("OK");
                        if(index < 0) index = response.length();
                        // 11 is the length of "_IASETMODE:", so the cut starts just after the tag.
                        // For example, "_IASETMODE: 1,0\r\n\r\nOK" becomes "_IASETMODE: 1,0OK" and
                        // then "1,0".
                        response = response.substring(11,index).trim();
                        m_response = new Response(response, null);
                }
                else m_response = new Response(response, null);
                 
                return m_response;
        }
        
}
