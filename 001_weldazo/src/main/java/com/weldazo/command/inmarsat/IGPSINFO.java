package com.weldazo.command.inmarsat;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.gps.bo.IGPSInfoSolic;
import com.weldazo.util.service.StringUtilities;

import java.util.Vector;

//************************************************************************
//
// Implementation of Inmarsat Command : _IGPSINFO
//
//************************************************************************
public class IGPSINFO implements Command
{
	private UTState m_UTState;
	private boolean m_bSuccess = true;       //Flag that indicates if there was an error found (false), otherwise true
	private String m_strMode;	  	
	String strCommand;
	private String m_strErrorCode = ""; //The error code found in the response (if exists one)	
	private Response cmdResponse;

	/**
	 * The mode is stored because processResponse chooses its parser from it, so execute must run
	 * before processResponse. "exec" sends nothing.
	 */
	public void execute(String mode, Object obj, UTState utState)throws ConnectionException{
		m_UTState = utState;
		m_strMode = mode;			   
		if(mode.equalsIgnoreCase("read")){
			read();
		}
		if(mode.equalsIgnoreCase("test")){
		  test();
		}
		if(mode.equalsIgnoreCase("set")){
		  set(obj);
	    }
		if(mode.equalsIgnoreCase("exec")){
		}
	}
	
	//***************************************************************************
	// Method         : read
	// Purpose        : is to read the _IGPSINFO solicitation state
	// Arguments      : N/A 
	// Return Value   : N/A
	//***************************************************************************

	private void read() throws ConnectionException {
		strCommand = "AT_IGPSINFO?";
		m_UTState.sendData(strCommand);
    }

	//***************************************************************************
	// Method         : test
	// Purpose        : is to test the _IGPSINFO 
	// Arguments      : N/A 
	// Return Value   : N/A
	//***************************************************************************

	private void test() throws ConnectionException {		
		strCommand = "AT_IGPSINFO=?";
		m_UTState.sendData(strCommand);
    }

	//***************************************************************************
	// Method         : set
	// Purpose        : is to set the mode and periods for GPS solicitations
	// Arguments      : IGPSInfo Object 
	// Return Value   : N/A
	//***************************************************************************

	private void set(Object info) throws ConnectionException { 
		IGPSInfoSolic igpsinfo = (IGPSInfoSolic)info;
		// For example, mode 1, acquisition period 10 and tracking period 20 give
		// AT_IGPSINFO=1,10,20.
		strCommand = new StringBuffer("AT_IGPSINFO=").append(igpsinfo.getMode()).append(",").append(igpsinfo.getAcqPeriod()).append(",").append(igpsinfo.getTrackPeriod()).toString();
		m_UTState.sendData(strCommand);		
	}

	//***************************************************************************
	// Method         : findErrorPattern
	// Purpose        : is to verify if the response received from the equipment
	//                  has some error pattern included in it.
	// Arguments      : String Containing the response
	// Return Value   : True if none error pattern has been found, otherwise false
	//***************************************************************************

	private boolean findErrorPattern(String strResponse){
		if(strResponse != null)
		{
			if(strResponse.indexOf("+CME ERROR:")!=-1){
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		  }
		  else if(strResponse.indexOf("+CMS ERROR:")!=-1){
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		  }
		  else if(strResponse.indexOf("IHERROR:") !=-1){
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		  }
		  else if(strResponse.indexOf("_ITERROR:")!=-1){
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		  }
		  else if(strResponse.indexOf("_INERROR:") !=-1){
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		  }
		  else if(strResponse.indexOf("_IAERROR:")!=-1){
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		  }
		  else if(strResponse.indexOf("_IERROR:")!=-1){
			m_bSuccess = false;
			m_strErrorCode = strResponse;
		  }
		else if(strResponse.indexOf("ERROR")!=-1){
          m_bSuccess = false;
		  m_strErrorCode = strResponse.substring("ERROR".length()).trim();
      	  //A generic error code is reported for a plain ERROR response
          m_strErrorCode = "MMI_9999";
         }
		 
	   	  else if(strResponse.indexOf("NOK")!=-1){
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

	//********************************************************************************************
	// Method         : processResponse
	// Purpose        : is to create a IGPSInfoSolic or IgpsInfoList object depending upon
	//	   			    the action , Set Read or Test.
	// Arguments      : String 
	// Return Value   : Response
	//*******************************************************************************************

	public Response processResponse(String response){
		Vector list1 = null;
		Vector list2 = null;
		Vector list3 = null;
		
		list1 = new Vector();
		list2 = new Vector();
		list3 = new Vector();
		
        int endIndex, startIndex;
        // Leading newlines and the trailing OK are removed before the error scan. Unlike in IGPS,
        // the reply is not trimmed here.
        response = StringUtilities.removeBeginNewLine(response);
		response = StringUtilities.removeEndOK(response);
		if (!findErrorPattern(response)) {
			cmdResponse = new Response(null, m_strErrorCode);
		} 
		else {
			// A successful set reply carries only the string "ok".
			if(m_strMode.equalsIgnoreCase("set")){
				cmdResponse = new Response("ok",null);
			}
			if(m_strMode.equalsIgnoreCase("read")){
					// Drops the first 11 characters, the length of "_IGPSINFO: " including the
					// space after the colon. A shorter reply throws
					// StringIndexOutOfBoundsException, which is not caught here.
					response = response.substring(11);
					Vector v = StringUtilities.getParts(response);
					System.out.println("mode :" + v.elementAt(0));
					System.out.println("aperiod :" + v.elementAt(1));
					System.out.println("tperiod :" + v.elementAt(2));

					// The mode and both periods must parse as integers, otherwise
					// NumberFormatException propagates to the caller.
					IGPSInfoSolic obj = new IGPSInfoSolic(new Integer(v.elementAt(0).toString()),new Integer(v.elementAt(1).toString()),new Integer(v.elementAt(2).toString()));

					cmdResponse = new Response(obj,null);
				}	
			if(m_strMode.equalsIgnoreCase("test")){
				response = response.substring(11);
				// Each of the first three comma parts is expected to look like "(low-high)". For
				// example, "(1-60)" becomes "1-60)", which yields the pair "1" and "60". A part
				// without "-" or ")" makes substring throw.
				String[] result = StringUtilities.split(response,",");
				result[0] = StringUtilities.oldReplace(result[0],"(","");
				result[1] = StringUtilities.oldReplace(result[1],"(","");
				result[2] = StringUtilities.oldReplace(result[2],"(","");
				endIndex = result[0].indexOf(")");
				startIndex = result[0].indexOf("-");
				list1.add(result[0].substring(0,startIndex));
				list1.add(result[0].substring(startIndex+1,endIndex));
				endIndex = result[1].indexOf(")");
				startIndex = result[1].indexOf("-");
				list2.add(result[1].substring(0,startIndex));
				list2.add(result[1].substring(startIndex+1,endIndex));
				endIndex = result[2].indexOf(")");
				startIndex = result[2].indexOf("-");
				list3.add(result[2].substring(0,startIndex));
				list3.add(result[2].substring(startIndex+1,endIndex));

				// Holds three low/high pairs in reply order: mode, acquisition period and tracking
				// period.
				IgpsInfoList list = new IgpsInfoList(list1,list2,list3);
				cmdResponse = new Response(list,null);
		    }
		}
		return cmdResponse;
    }
}
