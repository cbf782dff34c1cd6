/*
 * Builds and sends AT+CGTFT commands for the read, test and set modes, and parses the modem's
 * replies into a Response. The set path joins nine fields of a TFTDownlinkBO with commas into the
 * command. On the reply path, findErrorPattern runs first and stores any error text in
 * m_strErrorCode. A reply that is not an error and starts with "+CGTFT:" is split into one
 * QOSConfig per entry. Any other reply is passed back as the cleaned text.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.cnm.bo.TFTDownlinkBO;
import com.weldazo.cnm.service.QOSConfig;
import com.weldazo.cnm.service.utility.StringUtilities;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class CGTFT implements Command 
{
	Response response=null;
	String m_strTransferDelay="";
	String m_strMaxBitRateUL="";
	String m_strMaxBitRateDL="";
    /**
     * Written by findErrorPattern and read only when processResponse builds an error Response, so
     * the check must run before that branch.
     */
    String m_strErrorCode="";
    
    public CGTFT()
    {
     
    }
	/**
	 * Modes are matched case-insensitively and each check is independent; a mode other than read,
	 * test or set sends nothing.
	 */
	public void execute(String mode, Object data, UTState state)throws ConnectionException
	{
		if (mode.equalsIgnoreCase("read"))
		{
			read(state);
		}		
		
		if(mode.equalsIgnoreCase("test"))
		{
		    test(state);
		}
		if(mode.equalsIgnoreCase("set"))
		{
			set(data,state);
		}
					
			
	}
	/**
	 * Returns false and records m_strErrorCode when an error marker occurs anywhere in the reply.
	 * The specific markers are tested before the bare "ERROR" because each of them also contains
	 * "ERROR". So "+CME ERROR: 10" keeps its full text as the code, while a plain "ERROR" or "NOK"
	 * maps to "MMI_9999".
	 */
	private boolean findErrorPattern(String strResponse)
    {
        boolean m_bSuccess = true;
        if (strResponse.indexOf("+CME ERROR:") != -1)
        {
            m_bSuccess = false;
            m_strErrorCode = strResponse;
        }
        else if (strResponse.indexOf("+CMS ERROR:") != -1)
        {
            m_bSuccess = false;
            m_strErrorCode = strResponse;
        }
        else if (strResponse.indexOf("_IERROR:") != -1)
        {
            m_bSuccess = false;
            m_strErrorCode = strResponse;
        }
        else if (strResponse.indexOf("_IAERROR:") != -1)
        {
            m_bSuccess = false;
            m_strErrorCode = strResponse;
        }
        else if (strResponse.indexOf("_ITERROR:") != -1)
        {
            m_bSuccess = false;
            m_strErrorCode = strResponse;
        }
        else if (strResponse.indexOf("_INERROR:") != -1)
        {
            m_bSuccess = false;
            m_strErrorCode = strResponse;
        }
        else if (strResponse.indexOf("_IHERROR:") != -1)
        {
            m_bSuccess = false;
            m_strErrorCode = strResponse;
        }
        else if (strResponse.indexOf("ERROR") != -1)
        {
            m_bSuccess = false;
            m_strErrorCode = strResponse.substring("ERROR".length()).trim();
            m_strErrorCode = "MMI_9999";
        }
        else if (strResponse.indexOf("NOK")!=-1)
        {
            m_bSuccess=false;
            m_strErrorCode = "MMI_9999";
        }
        return m_bSuccess;
    }
	public Response processResponse(String strReceivedData) 
	{   
		
	    String parsedResponse="";
	    Response response=null;
		int okIndex=0;
		int inisIndex=0;
		int colonIndex=0;
		int commaIndex=0;
		String okRemoved="";
	    String readResponse =" ";
	    String errorCode="";
	    boolean stringEnd=false;
	    List readResponseList = new Vector();
	    List list=null;
	    StringTokenizer st=null;
	    
	    int errorFlag=strReceivedData.indexOf("+CME ERROR");
	    if(findErrorPattern(strReceivedData))
	    {
	    	// Removing every CRLF joins a multi-line listing into one string, so entries are found
	    	// by their "+CGTFT:" prefixes rather than by line breaks.
	    	parsedResponse=StringUtilities.oldReplace(strReceivedData,"\r\n","");
	    	parsedResponse=parsedResponse.trim();
	    	if(parsedResponse.startsWith("+CGTFT:"))
	    	{
	    		// Everything from the last "OK" onward is dropped; the reply must contain OK,
	    		// since lastIndexOf gives -1 otherwise and substring throws.
	    		okIndex=parsedResponse.lastIndexOf("OK");
	    		parsedResponse=parsedResponse.substring(0,okIndex);
	    		do
	    		{  
					    list = new Vector();
					    // Searching from index 7 skips the prefix at the start of the current
					    // entry, so this finds the next entry, or -1 when this is the last one.
					    inisIndex=parsedResponse.indexOf("+CGTFT:",7);
					    colonIndex=parsedResponse.indexOf(":");
					    // Drops the prefix, its colon and the one following space, so "+CGTFT:
					    // 1,2,..." becomes "1,2,...".
					    parsedResponse=parsedResponse.substring(colonIndex+2);
					    if(inisIndex==-1)
					    {
					        stringEnd=true;
					        readResponse=parsedResponse;
					    }
					    else
					    {
					    	// The entry ends at the next prefix; its index was measured before the
					    	// leading characters up to the colon and the space were removed.
					    	readResponse=parsedResponse.substring(0,inisIndex-(colonIndex+2));
					    
					    
					    }
				        // Delimiters come back as tokens so that empty fields can be seen.
				        // lastComma is true when the previous token was a comma or there was none,
				        // so "1,,3" yields "1", "", "3" and a trailing comma adds a final "".
				        st=new StringTokenizer(readResponse,",",true);          
				        boolean lastComma=true;
					    	
				            //Splitting the entry's comma-separated parameters into the list
				            
				            while(st.hasMoreTokens())
				            {  
				               	 String str=st.nextToken();
				               	 if(str.equals(","))
				               	 {
				               	     if(lastComma)
				               	         list.add("");
				               	     lastComma=true;
				               	 }
				               	 else
				               	 {
				               	     list.add(str);
				               	     lastComma=false;
				               	 }
				               	 
				            }
				            if(lastComma)
				                list.add("");
				            // Each entry must split into at least 13 comma-separated fields,
				            // otherwise get throws; an empty field between commas is kept as "".
				            QOSConfig qosConfig = new QOSConfig((String)list.get(0),(String)list.get(1),(String)list.get(2),(String)list.get(3),(String)list.get(4),(String)list.get(5),(String)list.get(6),(String)list.get(7),(String)list.get(8),(String)list.get(9),(String)list.get(10),(String)list.get(11),(String)list.get(12));
				            readResponseList.add(qosConfig);
				          
				            // The Response is created only after the last entry, so it carries a
				            // QOSConfig for every entry, in reply order.
				            if(stringEnd==true)
				            {   response = new Response(readResponseList, null);
				                break;
				            }
				            // Cuts the remaining text back toward the following entry before the
				            // next pass searches for its prefix.
				            parsedResponse=parsedResponse.substring(inisIndex -9);
				    	       
	    		
	    		}while(stringEnd==false);
	    		
	    	}
	    	else
	    	response = new Response(parsedResponse, null);
	    }
	    else
	    {
	    response = new Response(null,m_strErrorCode);
	    }
	    
	    return response;
	}
	
	

	private void read(UTState state) throws ConnectionException
	{

		String strCommand="AT+CGTFT?";
	    state.sendData(strCommand);
	    
	}
	private void test(UTState state) throws ConnectionException
	{

		String strCommand="AT+CGTFT=?";
	    state.sendData(strCommand);
	    
	}
	/**
	 * Each getter must return non-null, since trim is called on it. The nine values are sent in
	 * this fixed order, for example "AT+CGTFT=1,1,0,...".
	 */
	private void set(Object data,UTState state) throws ConnectionException
	{
		String strCommand=" ";
		String param="";
	    
	    TFTDownlinkBO tft= (TFTDownlinkBO)data;
	    
	    param=tft.getSecondaryPDPId().trim()+","+tft.getPacketFilterIdentifier().trim()+","+tft.getEvaluationPrecedenceIndex().trim()+","+tft.getSourceAddAndSubnetMask().trim()+","+tft.getProtocolNumber().trim()+","+tft.getDestinationPortRange().trim()+","+tft.getSourcePortRange().trim()+","+tft.getIpsecSecurityParameterIndex().trim()+","+tft.getTOSAndMask().trim();
	    strCommand="AT+CGTFT="+param;
	    
	    state.sendData(strCommand);
	    
	}
}
