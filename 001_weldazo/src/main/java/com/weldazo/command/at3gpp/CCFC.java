package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.telephony.bo.CCFCInfo;
import com.weldazo.telephony.service.utility.StringUtilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * This class represents the CCFC call
 * This Command class implements Command interface
 *
 *
 */
public class CCFC implements Command {
  Response m_response;
  UTState m_UTState;
  
  LogController m_logController;
  
  public CCFC(){
  
    try{
      m_logController = LogController.getLogController();
    }
    catch(IOException ioe){
      MessageHandler.displayMessage(ioe.getMessage());
    }  
  }
  /**
   * implementation of execute(String, Object, UTState) method which should take
   * a 'mode' ( for eg: read, exec, test, set) and 'parameters'
   *
   * checks for the mode and executes the function accordingly
   *
   * @param mode contains the mode in which function is to be executed
   * @param obj is object which can be a string or a set of information contained in Object
   * @param state is the object of UTState class
   *  
   */
   
	public void execute( String mode, Object obj, UTState state ) throws com.weldazo.cif.exception.ConnectionException {
		
		m_UTState = state;
		// check for read modes
		if ( mode.equalsIgnoreCase( "read" ) )
			read();
		if ( mode.equalsIgnoreCase( "test" ) )
			test();
		// set the parameters
		if ( mode.equalsIgnoreCase( "set" ) )
			set( obj );
		// excecution
		if ( mode.equalsIgnoreCase( "exec" ) )
			exec();
	}

  /**
   * This method sends the AT+CCFC? read command
   * @throws ConnectionException
   */
	private void read()  throws com.weldazo.cif.exception.ConnectionException {
	    String command =  "AT+CCFC?";
	    m_UTState.sendData( command );
	}

  /**
   * Test mode; the command is built but not sent.
   *
   *  
   */
private void test(){
    String command =  "AT+CCFC=?";
}

  /**
   * Exec mode; not supported for this command.
   *
   *  
   */
	private void exec(){
	}
	
  /**
   * Builds the AT+CCFC set command from the given call forwarding
   * information and sends it.
   *
   * @param info
   * 			The CCFCInfo holding the call forwarding parameters
   *
   *  
   */
	 private void set(Object info) throws ConnectionException {
    String command = null;
      CCFCInfo cfi = (CCFCInfo)info;

      //Get the properties from object
      String reason = cfi.getReason();
      String mode = cfi.getMode();
      String num = cfi.getNumber();
      String time = cfi.getTime();
      String classX = cfi.getClassX();
      String type = cfi.getType();
      boolean numberPresent=false;
      boolean typePresent=false;
      boolean classPresent=false;
      boolean timePresent=false;
      // Parameters are comma-separated and keep their positions: reason, mode, number, type,
      // class, then time. Missing middle fields are kept as empty commas. For example, reason 0,
      // mode 3, number 123 and class 1 give AT+CCFC=0,3,"123",,1.
      command = "AT+CCFC=";//the command prepared after appending the parameters
      
      if(reason!=null&&!reason.equals("")){
    	  command += reason;
      }
      if(mode!=null&&!mode.equals("")){
    	  command += "," + mode;
      }
      if(num!=null&&!num.equals(""))
      {
    	  numberPresent=true;
      }
      
      if(type!=null&&!type.equals(""))
      {
    	  typePresent=true;
      }
      
      if(classX!=null&&!classX.equals(""))
      {
    	  classPresent=true;
      }
      
      if(time!=null&&!time.equals(""))
      {
    	  timePresent=true;
      }
      
      //Checks the availablity of each parameter and accordingly constructs the command
      if(numberPresent)
      {
    	  // The number is quoted; the other fields are sent raw.
    	  command+= "," + "\"" + num + "\"";
      }
    	 
      
      if(typePresent)
      {
    	  if(numberPresent)
    	  {
    		  command+= "," + type; 
    	  }
    	  else
    	  {
    		  command+=",,"+type;
    	  }
      }
    	 
      
      if(classPresent)
      {
    	  if(numberPresent&&typePresent)
    	  {
    		  command+= "," +  classX; 
    	  }
    	  // When class is present, the case of a type without a number appends nothing for the
    	  // class.
    	  if(numberPresent&&!typePresent)
    	  {
    		  command+= ","+","+classX; 
    	  }
    	  if(!numberPresent&&!typePresent)
    	  {
    		  command+= ","+","+","+classX; 
    	  }
    	  
      }
      
      if(timePresent)
      {
    	  // Time is appended after the last field already in the command (a class given with a
    	  // type but no number is not in it). The extra commas leave room for the unused
    	  // subaddress fields between class and time.
    	  if(numberPresent&&typePresent&&classPresent)
    	  {
    		  command+= ",,,"+time;
    	  } 
    	  if(numberPresent&&typePresent&&!classPresent)
    	  {
    		  command+= ",,,,"+time; 
    	  }
    	  if(numberPresent&&!typePresent&&!classPresent)
    	  {
    		  command+= ",,,,,"+time; 
    	  }
    	  if(numberPresent&&!typePresent&&classPresent)
    	  {
    		  command+= ",,,"+time; 
    	  }
    	  if(!numberPresent&&typePresent)
    	  {
    		  command+= ",,,,"+time; 
    	  }
    	  if(!numberPresent&&!typePresent&&classPresent)
    	  {
    		  command+= ",,,"+time; 
    	  }
    	  if(!numberPresent&&!typePresent&&!classPresent)
    	  {
    		  command+= ",,,,,,"+time; 
    	  }
      }
      
      //Call Send Data of Module Controller class
      m_UTState.sendData(command);

  }

	    /**
     * This method is used to process the response that comes from PortReader.
     * ModuleController sends allinput reponses qualified as AT commands directly
     * to command to be processed
     *
     *  
     * @param responseStr
     *            The response from the AT port
     * @return Response
     * 			Returns the Response object.
     */


	 public Response processResponse(String responseStr) {
	    m_logController.addLogMsg("default","info","response for CCFC is : "+responseStr);
	    List ccfcInfoList = new ArrayList();
	    boolean endFlag=false;
	    String parsedStr=null;
	    // CRLFs are removed, so several +CCFC: entries run together on one line and are split
	    // again by searching for the next "+CCFC:".
	    responseStr = StringUtilities.oldReplace(responseStr,"\r\n","").trim();
	    responseStr = responseStr.trim();
		// Replies starting with +CME ERROR, _IERROR or ERROR become errors and keep the full text.
		// Any other non-+CCFC reply is returned as a plain string response.
		if(responseStr.startsWith("+CME ERROR:"))
	    {
	      m_response = new Response( null, responseStr );
	    }
	    else if(responseStr.startsWith("_IERROR"))	
	    {
	      m_response = new Response( null, responseStr );
	    }
	    else if(responseStr.startsWith("ERROR"))	
	    {
	      m_response = new Response( null, responseStr );
	    }
	    else{
	    	if(responseStr.startsWith("+CCFC:"))
	    	{
	    		String status = "";//holds the status of services of a bearer
		        String classX = "";// Describes the service class
		        String number="";//Populated without quotes
		        String type=""; //It corresponds to TON/NPItype
		        String saType=""; //The subaddress type
		        String subAddr=""; //The subaddress given in the command 
		        String time=""; //Specifies the time after which no reply will cause call diversion
		        
		        int colonIndex = 0;//Holds the index of the colon
		        int ccfcIndex = 0;//Holds the index of the next +CCFC: entry
		        int commaIndex=0;//holds the index of the current comma
		        int nextCommaIndex=0;//holds the index of the following comma
		        int ok = responseStr.lastIndexOf("OK");
		        // The text from the last "OK" on is cut off. This needs "OK" to be present; if it
		        // is missing, lastIndexOf returns -1 and substring throws.
		        responseStr = responseStr.substring(0,ok);
		        do{
		        	
		        	status = "";//holds the status of services of a bearer
			        classX = "";// Describes the service class
			        number="";//Populated without quotes
			        type=""; //It corresponds to TON/NPItype
			        saType=""; //The subaddress type
			        subAddr=""; //The subaddress given in the command 
			        time=""; // the time after which no reply will cause call diversion
			        
		        	// The search starts at index 6 so it skips the "+CCFC:" at the start of the
		        	// current entry and finds the next one.
		        	ccfcIndex = responseStr.indexOf("+CCFC:",6);
		        	if(ccfcIndex==-1){
		        		endFlag=true;
		        		parsedStr=responseStr;
		        	}
		        	else{
		        		parsedStr = responseStr.substring(0,ccfcIndex);
		        	}
		        	colonIndex = parsedStr.indexOf(":");
		        	commaIndex=parsedStr.indexOf(",");
		        	// colonIndex+2 skips ": ". The entry must contain a comma after the status,
		        	// otherwise substring throws.
		        	status = parsedStr.substring(colonIndex+2,commaIndex);
		        	nextCommaIndex=parsedStr.indexOf(",",commaIndex+1);
		        	// Fields are read in reply order: status, class, number, type, subaddress,
		        	// subaddress type, time. For example, "+CCFC: 1,1,\"123\",129" gives status 1,
		        	// class 1, number 123 and type 129, and the other fields stay empty.
		        	if(nextCommaIndex==-1)
		        		classX=parsedStr.substring(commaIndex+1);
		        	else{
		        		classX=parsedStr.substring(commaIndex+1,nextCommaIndex);	
		        		commaIndex=parsedStr.indexOf(",",nextCommaIndex+1);
		        		number=parsedStr.substring(nextCommaIndex+1,commaIndex);
		        		number=StringUtilities.removeDoubleQuotes(number);
		        		nextCommaIndex=parsedStr.indexOf(",",commaIndex+1);
		        		if(nextCommaIndex==-1)
		        			type=parsedStr.substring(commaIndex+1);
		        		else{
		        			type=parsedStr.substring(commaIndex+1,nextCommaIndex);
		        			commaIndex=parsedStr.indexOf(",",nextCommaIndex+1);
		        			subAddr=parsedStr.substring(nextCommaIndex+1,commaIndex);
		        			nextCommaIndex=parsedStr.indexOf(",",commaIndex+1);
		        			if(nextCommaIndex==-1)
		        				saType=parsedStr.substring(commaIndex+1);
		        			else{
		        				saType=parsedStr.substring(commaIndex+1,nextCommaIndex);
		        				time=parsedStr.substring(nextCommaIndex+1);
		        			}
		        		}
		        	}
		        	// One CCFCInfo is added per +CCFC: entry. The field order here differs from
		        	// the parse order: subAddr comes before saType.
		        	ccfcInfoList.add(new CCFCInfo(status,classX,number,type,subAddr,saType,time));
		        	if(endFlag){
		        		break;
		        	}
		        	responseStr=responseStr.substring(ccfcIndex);
		        }while(true);        
		        m_response = new Response( ccfcInfoList, null );
    	
	    	}
	    	else
	    		m_response = new Response( responseStr, null );
	    }
	    return m_response;
	  }
}
