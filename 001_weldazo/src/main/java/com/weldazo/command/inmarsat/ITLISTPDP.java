/*
 * Sends AT_ITLISTPDP as a test query, or as a setting that names a PDPContext's primary context
 * id, and sorts the terminal's reply into data or an error. execute chooses the action from the
 * mode without regard to case, and a read sends nothing. processResponse turns line breaks into
 * spaces before it checks for errors.
 */
package com.weldazo.command.inmarsat;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.service.utility.StringUtilities;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

public class ITLISTPDP implements Command {
    /**
     * Holds the Response last built by processResponse, which is also the value it returns.
     */
    Response response=null;
    public void execute(String mode, Object obj, UTState state) throws
        ConnectionException {
        if (mode.equalsIgnoreCase("read")) {
            read(state);
        }
        if (mode.equalsIgnoreCase("test")) {
            test(state);
        }
        if (mode.equalsIgnoreCase("set")) {
            set(obj,state);
        }
    }

    public Response processResponse(String strReceivedData)
   {
         String parsedResponse = "";
         String strErrorCode="";
         int nColonIndex = 0;
         // Each CRLF becomes a space, so a reply over several lines is read as one string.
         parsedResponse =  StringUtilities.oldReplace(strReceivedData,"\r\n"," ").trim() ;
         int nIndex =  parsedResponse.indexOf("+CME ERROR:");
         // A "+CME ERROR:" reply yields its code; any other reply holding ERROR, such as a bare
         // ERROR or _IERROR, is returned whole as the error.
         if(nIndex == -1 && parsedResponse.indexOf("ERROR") == -1)
         {
             response = new Response(parsedResponse,null);
         }
         else if(nIndex == -1)
         {
             response = new Response(null,parsedResponse);
         }
         else
         {
             // The code starts two characters after the first colon, which skips the colon and one
             // space, so "+CME ERROR: 30" gives "30"; if earlier text holds a colon, the cut
             // starts after that colon instead.
             nColonIndex = parsedResponse.indexOf(":");
             strErrorCode = parsedResponse.substring(nColonIndex+2);
             response = new Response(null,strErrorCode);
         }
        return response;
    }

    private void read(UTState state) throws ConnectionException
        {

    }

    private void test(UTState state) throws ConnectionException {
        String strCommand = "AT_ITLISTPDP=?";
        state.sendData(strCommand);
    }

    /**
     * obj must be a PDPContext; a primary id of "1", for example, sends "AT_ITLISTPDP=1".
     */
    private void set(Object obj, UTState state) throws ConnectionException {
        PDPContext pdpContext = (PDPContext)obj;
        String strPrimaryId= pdpContext.getPrimaryPDPContextID();
        String strCommand="";
        strCommand = new StringBuffer("AT_ITLISTPDP=").append(strPrimaryId).toString();

        state.sendData(strCommand);

    }
}
