package com.weldazo.command.inmarsat;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.gps.bo.GPSConfig;
import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.util.service.StringUtilities;

import java.util.StringTokenizer;
import java.util.Vector;

//*****************************************************
//
// Implementation of Inmarsat Command : _IGPS
//
//*****************************************************

public class IGPS
	implements Command
{
	private boolean m_bSuccess = true; //Flag that indicates if there was an error found (false), otherwise true
	private String m_strErrorCode =""; //The error code found in the response (if exists one)	
	private String m_gpsDate ="";
	private String m_gpsType = "";
	private String m_gpsStatus = "";
	private String m_gpsLatitude ="";
	private String m_gpsLongitude = "";
	private String m_gpsTime = "";
	private String m_gpsTimeDate = "";
	 
	StringTokenizer st = null;	
	Vector vectorListGPS = null; //Vector list of the gps responses
	Response response = null; //Response to be returned of the command execution
	
	/**
	 * The mode is matched case-insensitively, and an unrecognised mode sends nothing. obj is only
	 * used in "set" mode, where it must be a GPSInfo.
	 */
	public void execute(String mode, Object obj, UTState utState) 
	                                   throws ConnectionException{					  
	    if(mode.equalsIgnoreCase("read"))
		{ 		   
		  read(utState);
		}
	    if(mode.equalsIgnoreCase("test"))
	   	{
		  test(utState);
	   	}
	    if(mode.equalsIgnoreCase("set"))
		{
		  set(obj, utState);
	    }  
	}

	//***************************************************************************
	// Method         : findErrorPattern
	// Purpose        : is to verify if the response received from the equipment
	//                  has some error pattern included in it.
	// Arguments      : String Containing the response
	// Return Value   : true if none error pattern has been found, otherwise false
	//***************************************************************************
	private boolean findErrorPattern(String strResponse){
	  // The specific error prefixes must be tested before the plain "ERROR" check, because each of
	  // them also contains "ERROR". The specific ones keep the whole reply as the error code,
	  // while plain "ERROR", "NOK" and a null reply all map to MMI_9999.
	  if(strResponse != null){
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
 	//***************************************************************************
	// Method         : processResponse
	// Purpose        : is to create a Response instance from the received data
	// Arguments      : String 
	// Return Value   : Response 
	//***************************************************************************
	public Response processResponse(String strReceivedData){
		// Newlines are stripped before the error scan so that a bare reply compares equal to "OK"
		// below.
		strReceivedData = StringUtilities.removeBeginNewLine(strReceivedData);
		strReceivedData = StringUtilities.removeEndNewLine(strReceivedData);
		strReceivedData = strReceivedData.trim();
		
		if (!findErrorPattern(strReceivedData)){
			response = new Response(null, m_strErrorCode);
		}
		else{
			try{
				// A bare OK, as after a set, yields the string "OK" as data instead of a
				// GPSConfig.
				if(strReceivedData.equalsIgnoreCase("OK")){
					strReceivedData = "OK";
					response = new Response(strReceivedData,null);
				}
				else{
					strReceivedData = StringUtilities.removeEndOK(strReceivedData);
					//Strip the command prefix
					strReceivedData = strReceivedData.substring(strReceivedData.indexOf(":")+1);
					// The expected field order is latitude, longitude, type, status, then
					// optionally date and time. Fewer than four fields makes get() throw, and the
					// catch below turns that into MMI_9999.
					vectorListGPS = StringUtilities.getGroupedList(strReceivedData);
						
					//Get Latitude
					m_gpsLatitude = (String)vectorListGPS.get(0);
					m_gpsLatitude = m_gpsLatitude.trim();
					m_gpsLatitude = StringUtilities.removeDoubleQuotes(m_gpsLatitude);
									
					//Get Longitude
					m_gpsLongitude = (String)vectorListGPS.get(1);
					m_gpsLongitude = m_gpsLongitude.trim();
					m_gpsLongitude = StringUtilities.removeDoubleQuotes(m_gpsLongitude);
								
					//Get Gps Type
					m_gpsType = (String)vectorListGPS.get(2);
					m_gpsType = m_gpsType.trim();
					m_gpsType = StringUtilities.removeDoubleQuotes(m_gpsType);
								
					//Get Gps Status
					m_gpsStatus = (String)vectorListGPS.get(3);
					m_gpsStatus = m_gpsStatus.trim();
					m_gpsStatus = StringUtilities.removeDoubleQuotes(m_gpsStatus);
					
					// Date and time are only read when more than four fields arrive. In that case
					// a sixth field must exist, or the reply fails with MMI_9999.
					if(vectorListGPS.size()>4){
						//Get Date
						m_gpsDate = (String)vectorListGPS.get(4);
						m_gpsDate = m_gpsDate.trim();
						m_gpsDate = StringUtilities.removeDoubleQuotes(m_gpsDate);
						// A leading quote still left after removeDoubleQuotes is dropped here, and
						// a trailing one is dropped from the time below.
						if (m_gpsDate.startsWith("\"")){
							m_gpsDate = m_gpsDate.substring("\"".length());
						}
							
						//Get Time
						m_gpsTime = (String)vectorListGPS.get(5);
						m_gpsTime = m_gpsTime.trim();
						m_gpsTime = StringUtilities.removeDoubleQuotes(m_gpsTime);
						if (m_gpsTime.endsWith("\"")){
							int index = m_gpsTime.lastIndexOf("\"");
							m_gpsTime = m_gpsTime.substring(0,index);
						}
							
						//Get Time of the report
						m_gpsTimeDate = m_gpsDate + " " + m_gpsTime; 
					}
					else{
						m_gpsTimeDate = "";
					}
					
				    GPSConfig gpsConfig = null;
					
					// Only these three statuses, in any case, build a GPSConfig. Any other status
					// still returns a successful Response, but with null data.
					if(m_gpsStatus.equalsIgnoreCase("Allowed") || m_gpsStatus.equalsIgnoreCase("undetermined") ||
					   m_gpsStatus.equalsIgnoreCase("barred")){				
						gpsConfig = new GPSConfig(m_gpsTimeDate,m_gpsStatus,m_gpsType,m_gpsLongitude,m_gpsLatitude);
					}
					response = new Response(gpsConfig,null);
				}
			}
			catch(Exception e){
				response = new Response(null, "MMI_9999");
			}
		}
		// The result is also kept in the response field, which holds the last parsed reply.
		return this.response;
	}
	//***************************************************************************
	// Method         : read
	// Purpose        : is to read the _IGPS 
	// Arguments      : N/A 
	// Return Value   : N/A
	//***************************************************************************
	private void read(UTState utState) throws ConnectionException {
		String strCommand = "AT_IGPS?";
		utState.sendData(strCommand);
	}

	//***************************************************************************
	// Method         : test
	// Purpose        : is to test the _IGPS 
	// Arguments      : N/A 
	// Return Value   : N/A
	//***************************************************************************
	private void test(UTState utState) throws ConnectionException {
		String strCommand = "AT_IGPS=?";
		utState.sendData(strCommand);
	}
	
	//***************************************************************************
	// Method         : set
	// Purpose        : is to set the GPS position
	// Arguments      : GPSInfo that contains the latitude and longitude 
	// Return Value   : N/A
	//***************************************************************************
	private void set(Object obj, UTState utState) throws ConnectionException {			  		
		String strLatitude = "";
		String strLongitude = "";
			
		// obj must be a GPSInfo, or the cast throws ClassCastException.
		GPSInfo gps = (GPSInfo) obj;
		strLatitude = gps.getLatitude();
		strLongitude = gps.getLongitude();						
		// The values are sent unquoted, so latitude "12.5" and longitude "-3.25" give
		// AT_IGPS=12.5,-3.25.
		String strCommand = new StringBuffer("AT_IGPS=").append(strLatitude).append(",").append(strLongitude).toString();
		utState.sendData(strCommand);
	}
}
