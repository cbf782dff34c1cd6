/*
 * Fetches the terminal's GPS data and turns it into a GPSInfo. getGPSInformation sends a GetGPS
 * request for the session's UT name; when the answer carries a GPSConfig, it stores that in a
 * static field, looks up the city for the latitude and longitude with MapManager, and passes all
 * three values to AzimElevCalculation. The GPSConfig and its type are static, so getGPSConfig and
 * getGPSDisplayStatus return the last values fetched by any instance. Most failures are shown
 * through MessageHandler rather than thrown.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.gps.bo.CityInfo;
import com.weldazo.gps.bo.GPSConfig;
import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.gps.service.AzimElevCalculation;
import com.weldazo.gps.service.GPSRequestProcessor;
import com.weldazo.gps.service.MapManager;
import com.weldazo.security.bo.SessionInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GPSInfoDiagnosticHandler {

	
	 /**
	  * Captured once when the object is built; getGPSInformation reads the session again through
	  * secManager instead.
	  */
	 SessionInfo                 session = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
     com.weldazo.security.service.SecurityManager             secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();

	 /**
	  * Response list of the last request; index 1 holds either "OK" or a GPSConfig.
	  */
	 List m_gpsInfoList = new ArrayList();
	 
	 private static GPSConfig          gpsConfig = null;
     private GPSInfo                   gpsInfo   = null;
     private CityInfo           		cityInfo    = null;
     private MapManager                mapManager = new MapManager();
     private AzimElevCalculation       azimElevCalculation = new AzimElevCalculation();
     
   /**
    * Static, so the type from the last fetch is shared by all instances and read through
    * getGPSDisplayStatus.
    */
   private static String                 m_strGpsDisplayStatus = "";     
   private String                     m_strLongitude = "";   
   private String                     m_strLatitude = "";
   private String                     m_strCityName = "";    

	public GPSInfo getGPSInformation()	 {
	
		String m_strUTName =null;
	
	     m_strUTName =secManager.getSessionInfo().getUTName();

	     GPSRequestProcessor gpsrp = new GPSRequestProcessor(m_strUTName,"GetGPS");

         try
         {
         	// The current gpsInfo, null on the first call, is sent as the request object.
         	UTResponse utResponse = gpsrp.gpsRequest(gpsInfo);
         	
         	if(utResponse.hasErrors())
     		{
         		
         		String errorCode = (String)utResponse.getError();
     			MessageHandler.displayMessage(errorCode);
     	
     		}
         	
         	else
     		{
         		
         		m_gpsInfoList =(List) utResponse.getResponse();
     			
     			// An "OK" at index 1 means no GPSConfig came back, and the previous gpsInfo is
     			// returned unchanged.
     			if(!m_gpsInfoList.get(1).equals("OK"))
     			{ 
     		    	
     			gpsConfig = (GPSConfig)m_gpsInfoList.get(1);
     	
     			//Getting longitude and latitude
     			m_strGpsDisplayStatus = gpsConfig.getType();
    			m_strLatitude =  gpsConfig.getLatitude(); 
    			m_strLongitude =  gpsConfig.getLongitude();
    				try
    				{
    				 // A failure in the city lookup or the calculation leaves gpsInfo at its
    				 // previous value and shows the exception message.
    				 cityInfo = mapManager.getCityInfo(m_strLatitude, m_strLongitude);
    				 
    				 m_strCityName =  cityInfo.getCity();
    				 
    				 gpsInfo = azimElevCalculation.getAzimElevCalculation(m_strLatitude, m_strLongitude, m_strCityName);
    				}
    				catch(FileNotFoundException fnfe)
    				{
    		 			MessageHandler.displayMessage(fnfe.getMessage());
    				}
    				catch(IOException ioe)
    				{
    		 			MessageHandler.displayMessage(ioe.getMessage());
    				}
    				catch(Exception e)
    				{
    		 			MessageHandler.displayMessage(e.getMessage());
    				}
         		}
         		}
         }
         catch(UTStateFatalException ufe)
	     {
	     	MessageHandler.displayMessage(ufe.getMessage());
	     }
         
         catch(TimeOutException toe)
         {
        	 MessageHandler.displayMessage(toe.getMessage());
         }
         
         catch(ConnectionException ce)
         {
        	 MessageHandler.displayMessage(ce.getMessage());
         }
         
         catch(BusinessException be)
         {
        	 
         }
		
        // Returns the previous result, or null, whenever the request, lookup or calculation fails,
        // including a BusinessException, which is ignored without a message.
        return gpsInfo;
	}

	

   
	
	 public static GPSConfig getGPSConfig()
     {
     	return gpsConfig;
     }
	
     public static String getGPSDisplayStatus()
     {
     	return m_strGpsDisplayStatus;
     }
	
}
