/*
 * Sends AT_IHSET commands over the UTState link and turns the terminal's reply into a Response.
 * execute stores the link and the mode, then sends either a query or a quoted parameter/value
 * assignment. processResponse first checks for error markers. For a reply starting with "_IHSET",
 * it uses the mode saved by the preceding execute call to pick a parser: read replies become a
 * list of InitConfig pairs, and set replies keep the text from the last "OK". Error details are
 * kept in fields that findErrorPattern fills.
 */
package com.weldazo.command.ut.hns;

import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

import java.util.List;
import java.util.Vector;

public class IHSET implements Command {

    UTState m_UTState;
    /**
     * Holds the mode of the latest execute call; processResponse reads it, so execute must run
     * before the matching reply is parsed.
     */
    String currentMode = "";


    /**
     * Set to false by findErrorPattern once any error marker is seen; its value is what
     * findErrorPattern returns.
     */
    private boolean m_bSuccess = true;

    /**
     * Holds either the whole error reply, for the specific markers, or "MMI_9999" for a generic
     * ERROR, NOK or null reply.
     */
    private String m_strErrorCode = "";

    /**
     * Modes are matched ignoring case, and a mode outside the four listed does nothing.
     */
    public void execute(String strMode,Object info, UTState _UTState) throws ConnectionException{
         m_UTState = _UTState;
         currentMode = strMode;
         if(strMode.equalsIgnoreCase("read")){
        	 read();
         }
         if(strMode.equalsIgnoreCase("test")){
        	 test();
         }
         if(strMode.equalsIgnoreCase("set")){
        	 Object obj = info;
        	 set(obj);
         }
         if(strMode.equalsIgnoreCase("exec")){
        	 exec();
         }
    }

    private void read() throws ConnectionException{
    	String dataToSend = "AT_IHSET?";
    	m_UTState.sendData(dataToSend);
  	}
    private void test(){
    	String dataToSend = "AT_IHSET=?";
   	}

    private void exec(){
 	}

    private void set(Object info) throws ConnectionException{

    	// info must be an InitConfig, otherwise the cast throws ClassCastException.
    	InitConfig ic = (InitConfig)info;
    	String parameter = ic.getParameter();
    	String value = ic.getValue();

    	// Both fields are wrapped in double quotes, so parameter abc with value 1 becomes
    	// AT_IHSET="abc","1".
    	String dataToSend = "AT_IHSET=" + "\"" + parameter + "\"" + "," + "\"" + value + "\"";

    	m_UTState.sendData(dataToSend);
   	}

   public Response processResponse(String strResponse){
	   String data = "";
	   Response response = null;
	   int idxOK = 0;
	   int nextIHSET = 0;
	   int idxColon = 0;
	   int idxComma = 0;
	   int idxQuote = 0;
	   String entry = "";
	   String parameter = "";
	   String value = "";
	   boolean endOfString = false;
	   List interfaces = new Vector();
	   // CR LF pairs are removed, so a multi-line reply becomes one string in which each "_IHSET:"
	   // entry directly follows the previous one.
	   data = StringUtilities.oldReplace(strResponse, "\r\n", "").trim();
	   if(findErrorPattern(data) == false){
		   response = new Response(null,m_strErrorCode);
	   }
	   else if(data.equalsIgnoreCase("ok")){
		   response = new Response(response,null);
	   }
	   else if(data.startsWith("_IHSET")){
		   if(currentMode.equalsIgnoreCase("read")){
			   // The trailing OK is cut off before splitting so it does not end up in the last
			   // entry's value.
			   idxOK = data.lastIndexOf("OK");
			   if(idxOK != -1){
				   data = data.substring(0,idxOK);
			   }
			   // one _IHSET: "parameter","value" entry per iteration
			   while(true){
				   // The search starts at 7, just past the current entry's own 7-character
				   // "_IHSET:" marker, so it finds where the next entry begins.
				   nextIHSET = data.indexOf("_IHSET:",7);
				   if(nextIHSET == -1){
					   endOfString = true;
					   entry = data;
				   }
				   else{
					   entry = data.substring(0,nextIHSET);
				   }
				   idxColon = entry.indexOf(":");
				   idxComma = entry.indexOf(",");
				   if(idxColon != -1 && idxComma != -1){
					   // Adding 2 skips the colon and the space after it; for _IHSET: "a","b" the
					   // colon is at 6, giving "a" with its quotes.
					   parameter = entry.substring(idxColon + 2,idxComma);
				   }
				   idxQuote = parameter.lastIndexOf('"');
				   if(idxQuote != -1){
					   // Drops the opening quote and everything from the last quote on, so "a"
					   // becomes a; value is unquoted the same way below.
					   parameter = parameter.substring(1,idxQuote);
				   }
				   if(idxComma != -1){
					   value = entry.substring(idxComma + 1);
					   value = value.trim();
				   }
				   idxQuote = value.lastIndexOf('"');
				   if(idxQuote != -1){
					   value = value.substring(1,idxQuote);
				   }
				   InitConfig initConfig = new InitConfig(parameter,value);
				   interfaces.add(initConfig);
				   if(endOfString){
					   response = new Response(interfaces,null);
					   break;
				   }
				   // Moves to the start of the next entry, so the next pass again searches past
				   // that entry's marker.
				   data = data.substring(nextIHSET);
			   }
		   }
		   if(currentMode.equalsIgnoreCase("set")){
			   idxOK = data.lastIndexOf("OK");
			   if(idxOK != -1){
				   // In set mode, text before the last OK is dropped; with no OK the whole reply
				   // is kept.
				   data = data.substring(idxOK);
			   }
			   response = new Response(data,null);
		   }
	   }
	   // Stays null for a reply that is not an error, not "ok" and does not start with "_IHSET",
	   // or when the mode is neither read nor set.
	   return response;
   }

   /**
    * Returns false when an error marker is found. The specific markers are checked before the
    * plain "ERROR" test because each of them also contains "ERROR".
    */
   private boolean findErrorPattern(String strResponse){
	   if(strResponse != null){
		   if(strResponse.indexOf("+CME ERROR:") != -1){
			   m_bSuccess = false;
			   m_strErrorCode = strResponse;
		   }
		   else if(strResponse.indexOf("+CMS ERROR:") != -1){
			   m_bSuccess = false;
			   m_strErrorCode = strResponse;
		   }
		   else if(strResponse.indexOf("IHERROR:") != -1){
			   m_bSuccess = false;
			   m_strErrorCode = strResponse;
		   }
		   else if(strResponse.indexOf("_ITERROR:") != -1){
			   m_bSuccess = false;
			   m_strErrorCode = strResponse;
		   }
		   else if(strResponse.indexOf("_INERROR:") != -1){
			   m_bSuccess = false;
			   m_strErrorCode = strResponse;
		   }
		   else if(strResponse.indexOf("_IAERROR:") != -1){
			   m_bSuccess = false;
			   m_strErrorCode = strResponse;
		   }
		   else if(strResponse.indexOf("_IERROR:") != -1){
			   m_bSuccess = false;
			   m_strErrorCode = strResponse;
		   }
		   else if(strResponse.indexOf("ERROR") != -1){
			   m_bSuccess = false;
			   m_strErrorCode = "MMI_9999";
		   }
		   else if(strResponse.indexOf("NOK") != -1){
			   m_bSuccess = false;
			   m_strErrorCode = "MMI_9999";
		   }
	   }
	   else{
		   m_bSuccess = false;
		   m_strErrorCode = "MMI_9999";
	   }
	   return m_bSuccess;
   }
}
