/*
 * Sends AT+CHLD in the test or set mode and turns the modem's reply into a Response. For set, the
 * value is read from a CHLDInfo and appended to the command. processResponse first runs
 * findErrorPattern, which stores the error text in m_strErrorCode. Otherwise a "+CHLD:" reply is
 * split into one status string per entry and wrapped in a CHLDInfo, and any other reply is
 * returned as the cleaned text.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.telephony.bo.CHLDInfo;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.util.ArrayList;
import java.util.List;

public class CHLD implements Command {
    /**
     * Set by findErrorPattern and read by processResponse only on its error branch.
     */
    String m_strErrorCode;
    
    public CHLD() {
    }

    /**
     * Only test and set send anything; any other mode, read included, is ignored.
     */
    public void execute(String mode, Object data, UTState state)throws ConnectionException {
        if (mode.equalsIgnoreCase("test"))
        {
            test(state);
        }
        if(mode.equalsIgnoreCase("set"))
        {
            set(data,state);
        }
    }
    
    
    /**
     * This function is used to send the test command
     * @param state
     * @throws ConnectionException
     */
    
private void test(UTState state) throws ConnectionException {

    String command = "AT+CHLD=?"; 
    state.sendData(command); 
      
    }

private void set(Object info,UTState state) throws ConnectionException {
    
    CHLDInfo chldInfo =(CHLDInfo)info;
    String command = new StringBuffer().append("AT+CHLD=").append(chldInfo.getNumber()).toString(); 
    state.sendData(command); 
    
}

    /**
     * The specific markers come before the bare "ERROR" check because each of them contains it. A
     * "+CME ERROR:" reply is kept in full as the code, while a plain "ERROR" or "NOK" becomes
     * "MMI_9999".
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
    public Response processResponse(String receivedData) {
    	boolean endFlag=false;
        String parsedResponse="";
        Response m_strResponse=null;
        List chldInfoList=new ArrayList(); 
        
        if(findErrorPattern(receivedData))
        {
        
	        receivedData =StringUtilities.oldReplace(receivedData,"\r\n","");
	        receivedData =receivedData.trim();
	        if(receivedData.startsWith("+CHLD:"))
	        {
	        
	            int colonIndex=0;
	            int commaIndex=0;
	            String status=null;
	            int  chldIndex=0;
	            // The reply must contain OK, and everything from its last occurrence is cut;
	            // without one, lastIndexOf returns -1 and substring throws.
	            chldIndex=receivedData.lastIndexOf("OK");
	            receivedData=receivedData.substring(0,chldIndex);
	        
	            do
	            {   
	                // Starting at index 6 skips the "+CHLD:" at the front of the current entry, so
	                // a result of -1 marks the last entry.
	                chldIndex=receivedData.indexOf("+CHLD:", 6);
	                if(chldIndex==-1)
	                {  
	                    endFlag=true;
	                    parsedResponse=receivedData;
	                }
	                else
	                {	
	                    parsedResponse=receivedData.substring(0,chldIndex);
	                }
			    
	                colonIndex=parsedResponse.indexOf(":");
	                commaIndex=parsedResponse.indexOf(",");
	                
	                // With a comma, the status runs from two characters after the colon up to the
	                // first comma. Without one, it is everything after the colon with the leading
	                // space kept, so "+CHLD: 1" gives " 1".
	                if(commaIndex>=0)
	                {
	                    status=parsedResponse.substring(colonIndex+2,commaIndex);	                    
	                    System.out.println("In CHLD commnd class  in if loop status is****************"+status);	
	                }
	                else
	                {
	                    status=parsedResponse.substring(colonIndex+1);
	                    System.out.println("In chld commnd class  in else loop status is****************"+status);	
	                }
			        
	                chldInfoList.add(status);
	                // A new CHLDInfo is built from the growing list on each pass. Only the one
	                // built on the last entry reaches the Response, so it holds every status in
	                // order.
	                CHLDInfo chldInfo = new CHLDInfo(chldInfoList);
	                if(endFlag==true)
	                {   m_strResponse = new Response(chldInfo, null);
	                    break;
	                }
	            
	                // Removes the entry just read, leaving the next "+CHLD:" at the front for the
	                // following pass.
	                receivedData=receivedData.substring(chldIndex);
	            }while(endFlag==false);
	           
	        }
	        else//if not +chld 
	        m_strResponse = new Response(receivedData, null);
        }
        else//if error string
        {
            m_strResponse = new Response(null, m_strErrorCode);
        }
        
        return m_strResponse;
        
    }

}
