/*
 * Polls the terminal for its GPS fix and turns the reply into status-zone icons, pointing-screen
 * alignment data and a saved session copy. getGPSStatus and getGPSConfig each build a
 * GPSRequestProcessor for the session's terminal name with the function name GetGPS, and read the
 * second element of the returned list as a GPSConfig held in the static gpsConfig. getGPSStatus
 * then picks an icon through updateMMIGpsStatus and checks the age of a stored fix. For an allowed
 * status, or a fallback status, it then resolves a city, azimuth, elevation and map coordinates
 * and pushes them to the pointing UI. The static gpsConfig, isGPSFixOld and display-status fields
 * are shared by all instances.
 */
package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.gps.bo.CityInfo;
import com.weldazo.gps.bo.GPSConfig;
import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.gps.bo.LatLonInfo;
import com.weldazo.gps.bo.XYCoordinates;
import com.weldazo.gps.event.MapListener;
import com.weldazo.gps.ui.GPSDialog;
import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.gps.ui.RegistrationStatusUI;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.startup.ui.LaunchPad;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

public class GPSReadInfoHandler
{
	/**
	 * Loads the GPS status icons as classpath resources from the startup images folder.
	 */
	private ClassLoader classLoader = this.getClass().getClassLoader();

	 /**
	  * Session captured once when the handler is created; the undetermined/barred branch reads the
	  * saved GPS list from it, while other steps fetch the session afresh from the security
	  * manager.
	  */
	 SessionInfo session =
	    SecurityManager.getSecurityManager().getSessionInfo();
	  SecurityManager secManager = SecurityManager.getSecurityManager();
	  /**
	   * Last configuration decoded from a GetGPS reply; getGPSConfig returns it even when the
	   * current call failed, so a caller can get an earlier value or null.
	   */
	  public static GPSConfig gpsConfig = null;
	  /**
	   * Sent as the request argument on every GetGPS call and replaced by each successful
	   * azimuth/elevation calculation, so the next request carries the previous result (null on
	   * the first).
	   */
	  GPSInfo gpsInfo = null;
	  CityInfo cityInfo = null;
	  MapManager mapManager = new MapManager();

	  AzimElevCalculation azimElevCalculation = new AzimElevCalculation();
	  Map mapping = null;

	  public static boolean bCurrentLocAvailable = false;

	  /**
	   * Written only by the stored-fix age check in getGPSStatus; otherwise it keeps its last
	   * value, which updateMMIGpsStatus uses to choose between the valid and invalid stored icons.
	   */
	  public static boolean isGPSFixOld = false;
	private String latitude = "";
	private String longitude = "";
	private String cityName = "";
	private String status = "";
	private List gpsList = new ArrayList();
	/**
	 * Last status text pushed to the status zone, static so getGPSDisplayStatus can read it
	 * without an instance.
	 */
	private static String m_strGpsDisplayStatus = "";
	
	/**
	 * Resolved once at class load; getLogger returns null and only prints the message if obtaining
	 * the controller throws IOException.
	 */
	private static LogController m_logController = getLogger();

    /**
     * Purpose : Method to get the LogController instance.
     */
    private  static LogController getLogger()
    {
        LogController logCont = null;

        try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
        return logCont;
    }

	// Updates the GPS status icon and message shown in the status zone.
    public void updateMMIGpsStatus(GPSConfig gpsConfig)
	 {
    	ImageIcon image=null;
    	String gpsUTType = gpsConfig.getType();
    	// Both branches map the type the same way, case-insensitively: Stored, Acquiring, 2D or
    	// 3D, and anything else. They differ only in that icon mode also hands the icon and text
    	// to setGPSStatusInfo before the label is refreshed.
    	if(!MapHandler.isGPSIconRequired())
    	{
    		if (gpsUTType.equalsIgnoreCase("Stored")) {

			// The stored fix shows the valid icon only when the last age check found it not old; any
			// unknown type falls back to the stored message with the invalid icon.
			m_strGpsDisplayStatus = getMessage("GPS_STORED");
			 if (!isGPSFixOld) 						
				 image = new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/GPS_valid.gif"));
			 else 						
				 image = new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/GPS_invalid.gif"));  						
			 }
    		else if (gpsUTType.equalsIgnoreCase("Acquiring"))
    		 {			
    			 m_strGpsDisplayStatus = getMessage("GPS_ACQ");
    			 image = new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/GPS_acquiring.gif"));
    			 }
    		else if (gpsUTType.equalsIgnoreCase("2D") || gpsUTType.equalsIgnoreCase("3D"))
    		 {			
    			 m_strGpsDisplayStatus = getMessage("GPS_VALID");
    			 image = new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/GPS_valid.gif"));
    			}
    		else
    		 {			
    			    m_strGpsDisplayStatus = getMessage("GPS_STORED");
	 				image = new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/GPS_invalid.gif"));
    		}
    		LaunchPad.getStatusZone().updateGPSLabel(image, m_strGpsDisplayStatus);
    	}
    	else
    	{
    		if (gpsUTType.equalsIgnoreCase("Stored")) 
    		{

				m_strGpsDisplayStatus = getMessage("GPS_STORED");
				
	    		if (!isGPSFixOld) 
	    		{ 
	    				image = new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/GPS_valid.gif"));
	    		} 
	    		else 
	    		{   						
	    				image = new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/GPS_invalid.gif"));   						
	    		}
    		}
    		else if (gpsUTType.equalsIgnoreCase("Acquiring")) 
    		{			
				m_strGpsDisplayStatus = getMessage("GPS_ACQ");
				image = new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/GPS_acquiring.gif"));
			}
    		else if (gpsUTType.equalsIgnoreCase("2D") || gpsUTType.equalsIgnoreCase("3D")) 
    		{			
				m_strGpsDisplayStatus = getMessage("GPS_VALID");
				image = new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/GPS_valid.gif"));
			}
			else
			{
				m_strGpsDisplayStatus = getMessage("GPS_STORED");
				image = new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/GPS_invalid.gif"));
			}
			LaunchPad.getStatusZone().setGPSStatusInfo(image, m_strGpsDisplayStatus);
			LaunchPad.getStatusZone().updateGPSLabel(image, m_strGpsDisplayStatus);
    	}
	}
    
    public static String getGPSDisplayStatus()
    {
    	return m_strGpsDisplayStatus;
    }
    
    
    /**
     * fetches the message based on the key
     * 
     * @param msgCode
     * @return
     */
    private String getMessage(String msgCode)
    {
        // Returns an empty string when the lookup throws, so the icon update still goes ahead with
        // blank text while the failure goes to the event log.
        String message = "";
        try
        {
            message = MessageController.getMessage(msgCode);
        }
        catch (Exception e)
        {
            m_logController.addLogMsg("event",
                    "error", e.getMessage());
        }
        return message;
    }

    /**
     * This method will check the age of the GPS fix. If the fix is old, a
     * dialog is shown and the fix date is recorded in the network log.
     * 
     * @param dateAndTime
     * @return
     */

    private boolean checkAgeOfGPSFix(String dateAndTime)
    {
        boolean isOld = false;
        // Quotes are stripped first so the bare date reaches TimeCheck; a value that is empty
        // after stripping counts as not old and raises no dialog.
        dateAndTime = removeQuotesFromDate(dateAndTime);
        if (!(dateAndTime.equals("")) && (!(dateAndTime == null)))
        {
            // When TimeCheck reports the fix as old, the dialog opens on the launch pad frame and
            // then a warning with the fix date is written to the network log.
            isOld = new TimeCheck().isGPSFixOld(dateAndTime);
            if (isOld)
            {
                new GPSDialog(LaunchPad.getLaunchPadFrame());
                recordInNetworkLog(dateAndTime);
            }
        }
        return isOld;
    }

    /**
     * record the message in the network log.
     * 
     * @param fixDate
     */
    private void recordInNetworkLog(String fixDate)
    {
        try
        {
            // Warning text is the GPS_0002 message, the fix date, a space, then the GPS_0003
            // message; any failure, including fetching the messages, is logged as an event error
            // instead.
            String firstMessage = MessageController
                    .getMessage("GPS_0002");
            String secondMessage = MessageController
                    .getMessage("GPS_0003");
            LogController.getLogController().addLogMsg("network",
                            "warning",
                            firstMessage + fixDate + " " + secondMessage);
        }
        catch (Exception e)
        {
            m_logController.addLogMsg("event",
                    "error", e.getMessage());
        }
    }

    /**
     * This method is used to remove the quotes from the dates being sent by the
     * GPS UT
     * 
     * @param timeAndDate
     * @return
     */

    private String removeQuotesFromDate(String timeAndDate)
    {
        // Removes at most one leading and one trailing double quote: "abc" with quotes becomes
        // abc, and a lone quote becomes the empty string because the first strip leaves nothing
        // for the second.
        if (timeAndDate.startsWith("\""))
        {
            timeAndDate = timeAndDate.substring(1, timeAndDate.length());
        }

        if (timeAndDate.endsWith("\""))
        {
            timeAndDate = timeAndDate.substring(0, timeAndDate.length() - 1);
        }

        return timeAndDate;
    }

	public GPSConfig getGPSConfig()
	{
		try
		{
			    
			// The terminal name is read from the current session on every call, so the request
			// targets whichever terminal is logged in.
			String m_strUTName = secManager.getSessionInfo().getUTName();
			
				GPSRequestProcessor gpsrp = new GPSRequestProcessor(
				m_strUTName, "GetGPS");

				UTResponse utResponse = gpsrp.gpsRequest(gpsInfo);

				// On an error reply only the error code is shown, and gpsConfig keeps its previous
				// value, which is what gets returned.
				if (utResponse.hasErrors())
				{
				  String errorCode = (String) utResponse.getError();
				  MessageHandler.displayMessage(errorCode);
				}
				else
				{
					List responseList = (List) utResponse.getResponse();/*
																		 * The
																		 * return
																		 * object
																		 * is
																		 * a
																		 * List
																		 */

					 // The second element of the list holds the GPS configuration.
					 if (!responseList.get(1).equals("OK"))
					 {
						// Replaced only when that slot is not the literal OK, so an OK reply
						// leaves the earlier configuration in place.
						gpsConfig = (GPSConfig) responseList.get(1);
					 }

				}
		}
		catch (UTStateFatalException ufe)
		{
		    // Terminal-state, timeout and connection failures are logged and shown; a business
		    // failure is only logged, and the cached configuration is still returned.
		    m_logController.addLogMsg("event",
		            "error", ufe.getMessage());
		    MessageHandler.displayMessage(ufe.getMessage());
		  }
		catch (TimeOutException toe)
		{
		    m_logController.addLogMsg("event",
		            "error", toe.getMessage());
		    MessageHandler.displayMessage(toe.getMessage());
		}
		catch (ConnectionException ce)
		{
		    m_logController.addLogMsg("event",
		            "error", ce.getMessage());
		    MessageHandler.displayMessage(ce.getMessage());
		}
		catch (BusinessException be)
		{
		    m_logController.addLogMsg("event",
		            "error", be.getMessage());
			
		}
		return gpsConfig;
	}

	/**
	 * One poll: sends the same GetGPS request as getGPSConfig, then refreshes the icon, checks the
	 * fix age and updates the pointing screen, returning early without touching the UI if the city
	 * or azimuth lookup throws.
	 */
	public void getGPSStatus()
	{
    
        try
		{
    
		    String m_strUTName = secManager.getSessionInfo().getUTName();
			
				GPSRequestProcessor gpsrp = new GPSRequestProcessor(
				m_strUTName, "GetGPS");

				UTResponse utResponse = gpsrp.gpsRequest(gpsInfo);

				if (utResponse.hasErrors())
				{
                    // A failed reply shows the error icon only when a status zone exists, then
                    // displays the error code.
                    if (LaunchPad.getStatusZone() != null)
                    {
                        LaunchPad
                            .getStatusZone()
                            .updateGPSLabel(new ImageIcon(classLoader.getResource(
                    "com/weldazo/startup/resource/images/GPS_error.gif")),getMessage("GPS_ERROR"));
                    }
        				
					String errorCode = (String) utResponse.getError();
					MessageHandler.displayMessage(errorCode);
				}
				else
				{
					List responseList = (List) utResponse.getResponse();/*
																		 * The
																		 * return
																		 * object
																		 * is
																		 * a
																		 * List
																		 */

					if (!responseList.get(1).equals("OK"))
					{
						gpsConfig = (GPSConfig) responseList.get(1);

			            if (LaunchPad.getStatusZone() != null)
			            {
							 // Runs before the age check below, so a stored-fix icon chosen in
							 // this poll reflects isGPSFixOld from the previous check.
							 updateMMIGpsStatus(gpsConfig);
						}
			            
					  String gpsUTType = gpsConfig.getType();

					  // Latitude, longitude and status are kept in fields; the undetermined/barred
					  // branch later overwrites latitude and longitude with the session's saved
					  // values.
					  latitude = gpsConfig.getLatitude();
					  longitude = gpsConfig.getLongitude();
					  status = gpsConfig.getStatus();
				      SessionInfo sessionInfo = 
				          SecurityManager.getSecurityManager()
				             .getSessionInfo();
				      String utName = sessionInfo.getUTName();
					  // For Acquiring on a terminal named AddValue, the exit-pointing button and
					  // flag are disabled and no position work is done this poll; the prints only
					  // trace listener counts on the register button.
					  if(gpsUTType.equalsIgnoreCase("Acquiring")&&("AddValue".equalsIgnoreCase(utName)))
					{
						  System.out.println("GPSReadInfoHandler.getGPSStatus()"+PointingMainUI.m_RegisterNetworkButton.getMouseListeners().toString());
							System.out.println("Before"+PointingMainUI.m_RegisterNetworkButton.getMouseListeners().length);
							
						   PointingMainUI.setEnabledExitPointingButton(false);
						
						   System.out.println("After"+PointingMainUI.m_RegisterNetworkButton.getMouseListeners().length);
						   MapHandler.setExitPointingEnableStatus(false);
						   System.out.println("GPSReadInfoHandler.getGPSStatus()"+PointingMainUI.m_RegisterNetworkButton.getMouseListeners().toString());
					  
					} 
					 else
				 {
					 if (gpsUTType.equalsIgnoreCase("Stored")
								   && !MapHandler.getUTExitPointingMode())
				 {
						 if (status.equalsIgnoreCase("allowed")) {
							 isGPSFixOld = checkAgeOfGPSFix(gpsConfig.getTime());						 
							 }
					   }
					// Allowed uses the reported position; undetermined or barred falls back to the
					// position saved in the session; any other status leaves the screen unchanged.
					if (status.equalsIgnoreCase("allowed"))
					{
						try
						{
						    // The city found for the reported position feeds the azimuth/elevation
						    // calculation, whose result replaces gpsInfo and is carried by the
						    // next request.
						    cityInfo = mapManager
                            .getCityInfo(latitude, longitude);
							cityName = cityInfo.getCity();
							// If lookup fails, the exception is shown and this poll ends
							// without updating the alignment details.
							gpsInfo = azimElevCalculation
									  .getAzimElevCalculation(latitude,
											  longitude, cityName);
						}
						
						catch (FileNotFoundException fe)
						{
						    m_logController.addLogMsg("event",
						            "error", fe.getMessage());
						    MessageHandler.displayMessage(fe.getMessage());
						    return;
						}

						catch (Exception io)
						{
						    m_logController.addLogMsg("event",
						            "error", io.getMessage());
						    MessageHandler.displayMessage(io.getMessage());
						    return;
						}

						String azim1 = "";
						String elevation1 = "";
						String azim2 = "";
						String elevation2 = "";
						azim1 = gpsInfo.getAzimuth1();
						azim2 = gpsInfo.getAzimuth2();
						elevation1 = gpsInfo.getElevation1();
						elevation2 = gpsInfo.getElevation2();
						String sat1 = gpsInfo.getSat1();
						String sat2 = gpsInfo.getSat2();
						// Saves this result into the session with latitude at index 0 and
						// longitude at index 1, which the fallback branch reads back; only this
						// branch saves.
						new GPSSaveList(gpsInfo);
						XandYCoordinates xAndyCoordinates = new XandYCoordinates();
						XYCoordinates xyCoordinate = xAndyCoordinates
								.getXYCoordinates(latitude, longitude);
						// Only the allowed branch hands the result to LatLongCalculation.
						LatLongCalculation.setGPSInfo(gpsInfo);
						int xCoord = xyCoordinate.getXCord();
						int yCoord = xyCoordinate.getYCord();

				        // Screen updates run only when the status zone exists; without it the
				        // calculation and session save still happen but nothing is drawn.
				        if (LaunchPad.getStatusZone() != null)
				        {
						  MapListener.setXCoord(xCoord);
						  MapListener.setYCoord(yCoord);
						  PointingMainUI.setPointerImage(xCoord, yCoord);
						  PointingMainUI.setAlignmentDetails(azim1, elevation1,
								  			azim2, elevation2, cityName, sat1, sat2);
						  PointingMainUI.showCityinComboBox(cityName);
						  // Both azimuths and both elevations are given to LatLonInfo.
						  new LatLonInfo(latitude,
								  			longitude, azim1, azim2, elevation1,elevation2, cityName);
						// The registration status screen receives the new position only in GPS
						// icon mode.
						if (MapHandler.isGPSIconRequired())
				            RegistrationStatusUI.setGPSNewInformation(latitude,
				                    longitude, cityName);
				        }
					}
					else if (status.equalsIgnoreCase("undetermined")
					   
					   || status.equalsIgnoreCase("barred"))
					{
						// Fall back to the GPS information saved in the session.
						try
						{
							// A missing or too-short saved list throws, and the general handler
							// below shows the message and ends the poll.
							gpsList = session.getGPSInfoList();
							latitude = (String) gpsList.get(0);
							longitude = (String) gpsList.get(1);
							cityInfo = mapManager
						    .getCityInfo(latitude, longitude);
							cityName = cityInfo.getCity();
							gpsInfo = azimElevCalculation
									  .getAzimElevCalculation(latitude,
									          longitude, cityName);
						}
						catch (FileNotFoundException fe)
						{
						    m_logController.addLogMsg("event",
						            "error", fe.getMessage());
						    MessageHandler.displayMessage(fe.getMessage());
						    return;
						}

						catch (Exception io)
						{
						    m_logController.addLogMsg("event",
						            "error", io.getMessage());
						    MessageHandler.displayMessage(io.getMessage());
						    return;
						}

						String azim1 = "";
						String elevation1 = "";
						String elevation2 = "";
						String azim2 = "";
						azim1 = gpsInfo.getAzimuth1();
						azim2 = gpsInfo.getAzimuth2();
						elevation1 = gpsInfo.getElevation1();
						elevation2 = gpsInfo.getElevation2();
						String sat1 = gpsInfo.getSat1();
						String sat2 = gpsInfo.getSat2();
						XandYCoordinates xAndyCoordinates = new XandYCoordinates();
						XYCoordinates xyCoordinate = xAndyCoordinates
								.getXYCoordinates(latitude, longitude);
						int xCoord = xyCoordinate.getXCord();
						int yCoord = xyCoordinate.getYCord();

				        // Same screen updates as the allowed branch, using the saved position.
				        if (LaunchPad.getStatusZone() != null)
				        {
						  MapListener.setXCoord(xCoord);
						  MapListener.setYCoord(yCoord);
						  PointingMainUI.setPointerImage(xCoord, yCoord);
						  PointingMainUI.setAlignmentDetails(azim1, elevation1,
								  	azim2, elevation2, cityName, sat1, sat2);
						  PointingMainUI.showCityinComboBox(cityName);
						  new LatLonInfo(latitude, longitude, azim1, azim2,
								  elevation1,elevation2, cityName);
				if (MapHandler.isGPSIconRequired())						
				    RegistrationStatusUI.setGPSNewInformation(latitude, longitude, cityName);
				        }
					}
				 }
				}
			}
		}
		catch (UTStateFatalException ufe)
		{
		    // These handlers cover the request itself and the steps outside the inner lookups;
		    // business errors are logged but not shown.
		    m_logController.addLogMsg("event",
		            "error", ufe.getMessage());
		    MessageHandler.displayMessage(ufe.getMessage());
		  }
		catch (TimeOutException toe)
		{
		    m_logController.addLogMsg("event",
		            "error", toe.getMessage());
		    MessageHandler.displayMessage(toe.getMessage());
		}
		catch (ConnectionException ce)
		{
		    m_logController.addLogMsg("event",
		            "error", ce.getMessage());
		    MessageHandler.displayMessage(ce.getMessage());
		}
		catch (BusinessException be)
		{
		    m_logController.addLogMsg("event",
		            "error", be.getMessage());
			
		}
	}
}
