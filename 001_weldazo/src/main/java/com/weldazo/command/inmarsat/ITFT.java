/*
 * Sends the AT_ITFT command as a read query, a test query or a setting through a UTState, and
 * turns the terminal's reply into a Response. execute picks the action from the mode. A set takes
 * a TFTUplinkBO and joins nine of its fields with commas after "AT_ITFT=". processResponse passes
 * the raw reply to findErrorPattern. That method writes the error text into the m_strErrorCode
 * field, and the failure Response then carries it, so the field holds the last error this instance
 * has seen.
 */
package com.weldazo.command.inmarsat;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.cnm.bo.TFTUplinkBO;
import com.weldazo.cnm.service.utility.StringUtilities;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

public class ITFT implements Command {
    /**
     * Holds the Response most recently built by processResponse; the same object is also returned
     * to the caller.
     */
    Response response=null;
    /**
     * Written only by findErrorPattern when it finds a failure, and read right after that in
     * processResponse; it stays empty until the first failure.
     */
    String m_strErrorCode="";
    /**
     * The mode is matched without regard to case, and a mode other than read, test or set sends
     * nothing; obj is used only by set.
     */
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
    
    /**
     * Checks the markers in order and the first match wins. The specific markers keep the whole
     * reply as the error code, while a plain ERROR or NOK becomes MMI_9999. For example, "+CME
     * ERROR: 30" returns false with code "+CME ERROR: 30", and "NOK" returns false with MMI_9999.
     * A plain "OK" matches nothing and returns true. The generic ERROR test has to come after the
     * specific ones because "+CME ERROR:" also contains "ERROR".
     */
    private boolean findErrorPattern(final String strResponse) 
    {
    	boolean m_bSuccess=true;
    	if(strResponse.indexOf("+CME ERROR:") != -1 )
	    {
	    	m_bSuccess=false;    	
	    	m_strErrorCode=strResponse;
	    	
	    }
	    else if(strResponse.indexOf("+CMS ERROR:") != -1 )
		{
			m_bSuccess=false;
			m_strErrorCode=strResponse;
			
			
		}
	    else if(strResponse.indexOf("_IERROR:") != -1 )
		{
			m_bSuccess=false;
			m_strErrorCode=strResponse;
			
		}
	    else if(strResponse.indexOf("_IAERROR:") != -1 )
		{
			m_bSuccess=false;
			m_strErrorCode=strResponse;
			
		}
	    else if(strResponse.indexOf("_ITERROR:") != -1 )
		{
			m_bSuccess=false;
			m_strErrorCode=strResponse;
			
			
		}
	    else if(strResponse.indexOf("_INERROR:") != -1 )
		{
			m_bSuccess=false;
			m_strErrorCode=strResponse;
			
			
		}
	    else if(strResponse.indexOf("_IHERROR:") != -1 )
		{
			m_bSuccess=false;
			m_strErrorCode=strResponse;
			
			
		}
	    else if(strResponse.indexOf("ERROR") != -1)
	    {
	    	m_bSuccess=false;
	    	m_strErrorCode=strResponse.substring("ERROR".length()).trim();
			m_strErrorCode="MMI_9999";
			
		}
		else if(strResponse.indexOf("NOK") != -1 )
		{
			m_bSuccess=false;
			m_strErrorCode="MMI_9999";
			
		}	
		return m_bSuccess;
    }

    /**
     * The error check runs on the raw data, but a successful Response carries the reply with each
     * CRLF turned into a space and trimmed, so "\r\n_ITFT: 1,2\r\nOK\r\n" becomes "_ITFT: 1,2 OK".
     */
    public Response processResponse(String strReceivedData) 
    {
        String parsedResponse = "";
         String strErrorCode="";
         int nColonIndex = 0;
         parsedResponse =  StringUtilities.oldReplace(strReceivedData,"\r\n"," ").trim() ;
         int nIndex =  parsedResponse.indexOf("+CME ERROR:");
         if(findErrorPattern(strReceivedData))
         {
         	response = new Response(parsedResponse,null);
         }
         else
         {
         	response = new Response(null,m_strErrorCode);
         }
         return response;
    }

    private void read(UTState state) throws ConnectionException {
        String strCommand = "AT_ITFT?";
        state.sendData(strCommand);
    }

    private void test(UTState state) throws ConnectionException {
        String strCommand = "AT_ITFT=?";
        state.sendData(strCommand);
    }

    /**
     * obj must be a TFTUplinkBO or the cast throws ClassCastException. The fields go in this fixed
     * order: secondary PDP id, packet filter id, evaluation precedence, destination address and
     * mask, protocol, destination ports, source ports, IPsec SPI, and TOS and mask.
     */
    private void set(Object obj, UTState state) throws ConnectionException {
        String strCommand=" ";
        String param="";
        TFTUplinkBO tft = (TFTUplinkBO)obj;
        param = new StringBuffer().append(tft.getSecondaryPDPId())
                                                .append(",")
                                                .append(tft.getPacketFilterIdentifier())
                                                .append(",")
                                                .append(tft.getEvaluationPrecedenceIndex())
                                                .append(",")
                                                .append(tft.getDestinationAddAndSubnetMask())
                                                .append(",")
                                                .append(tft.getProtocolNumber())
                                                .append(",")
                                                .append(tft.getDestinationPortRange())
                                                .append(",")
                                                .append(tft.getSourcePortRange())
                                                .append(",")
                                                .append(tft.getIpsecSecurityParameterIndex())
                                                .append(",")
                                                .append(tft.getTOSAndMask())
                                                .toString();
        strCommand = new StringBuffer("AT_ITFT=").append(param).toString();
        state.sendData(strCommand);
    }
}
