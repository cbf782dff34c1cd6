package com.weldazo.gps.event;

import com.weldazo.commonlib.EventHandler;
import com.weldazo.gps.bo.CityInfo;
import com.weldazo.gps.bo.GPSConfig;
import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.gps.bo.LatLonInfo;
import com.weldazo.gps.bo.XYCoordinates;
import com.weldazo.gps.service.AzimElevCalculation;
import com.weldazo.gps.service.GPSReadInfoHandler;
import com.weldazo.gps.service.GPSSaveList;
import com.weldazo.gps.service.LatLongCalculation;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.gps.service.MapManager;
import com.weldazo.gps.service.XandYCoordinates;
import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.gps.ui.PointingSequenceUI;
import com.weldazo.gps.ui.RegistrationStatusUI;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.util.service.StringUtilities;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

/**
 * This class handles the _IGPS event and updates the pointing screens
 * with the reported GPS position.
 * 
 */

public class IGPSEventHandler implements EventHandler 
{
	private ClassLoader classLoader = this.getClass().getClassLoader();
	private String m_strRecievedResponse = "";
	private boolean m_bSuccess = true;
	
	/** It holds value of gps response Date.*/
	private String m_gpsDate = "";

	/** It holds value of gps response Type.*/
	private String m_gpsType = "";

	/** It holds value of gps response Status.*/
	private String m_gpsStatus = "";

	/** It holds value of gps response Latitude.*/
	private String m_gpsLatitude = "";

	/** It holds value of gps response Longitude.*/
	private String m_gpsLongitude = "";

	/** It holds value of gps response Time.*/
	private String m_gpsTime = "";

	/** It holds value of gps response Time and date.*/
	private String m_gpsTimeDate = "";
	
	/** It holds City Name*/
	private String m_strCityName = "";
	
	/** It holds Azimuth1 value.*/
	private String m_strAzimuth1 = "";
	
	/** It holds Azimuth2 value.*/
	private String m_strAzimuth2 = "";
	
	/** It holds Elevation1 value.*/
	private String m_strElevation1 = "";
	
	/** It holds Elevation2 value.*/
	private String m_strElevation2 = "";

	/**It holds satellite Sat1*/
	private String m_strSat1 = "";	
	
	ImageIcon m_PointerImage = new ImageIcon(classLoader.getResource("com/weldazo/gps/resource/image/Black_ball.gif"));
	
	/**It holds satellite Sat2*/
	private String m_strSat2 = "";
	
	StringTokenizer st = null;
	Vector vectorListGPS = null;
	
	/**
	 * Label to show the Azimuth and elevation details of satellites.
	 */
	private JLabel m_Label3;
	private List gpsList = new ArrayList();

	SessionInfo session = SecurityManager.getSecurityManager().getSessionInfo();
	
	SecurityManager secManager = SecurityManager.getSecurityManager();

	/**
	 * Creates a Map object
	 */
	MapManager mapManager = new MapManager();
	
	/**
	 * Creates an AzimElevCalculation object
	 */
	AzimElevCalculation azimEleCalculation = new AzimElevCalculation();

	/**
	 * Creates an XandYCoordinates object
	 */
	XandYCoordinates xAndyCoordinates = new XandYCoordinates();
	
	/**
	 * It holds the latitudeLongitude information.*/
	CityInfo cityInfo = null;

	/** It holds the CalculateLatLonInfo information.*/
	GPSInfo gpsInfo = null;
	
	/**
	 * This call store the City Map.
	 */
	ImageIcon m_MapImage = new ImageIcon(classLoader.getResource("com/weldazo/gps/resource/image/BaseMap.png"));

	/**
	* creates a new LogController object.
	*/
	static LogController m_logController = getLogger();

	/**
	 * Returns null when the log controller cannot be created; the message goes to standard output.
	 */
	public static LogController getLogger() {
		LogController logCont = null;
		try {
			logCont = LogController.getLogController();
		} catch (Exception ioe) {
			System.out.println(ioe.getMessage());
		}
		return logCont;
	}

	/**
	 * Returns true only while the response contains neither "+CME ERROR:" nor "ERROR".
	 */
	private boolean findErrorPattern(String strResponse) {

		m_bSuccess = true;
		if (strResponse.indexOf("+CME ERROR:") != -1) {
			m_bSuccess = false;
		} else if (strResponse.indexOf("ERROR") != -1) {
			m_bSuccess = false;
		}

		return m_bSuccess;
	}

	/* Event Handling methods */
	/**
	 * The parameter event specifies the event that was received from the UT.
	 * @param object must indicate the event message.
	 */
	public void processEvent(Object object) {

		RegistrationStatusUI registrationStatus = new RegistrationStatusUI();

		// The event object must be a String; the cleanup steps below assume it is not null.
		m_strRecievedResponse = (String) object;
		m_strRecievedResponse = StringUtilities
				.removeBeginNewLine(m_strRecievedResponse);
		m_strRecievedResponse = StringUtilities
				.removeEndNewLine(m_strRecievedResponse);
		// The trailing OK is removed before trimming, so the last field is not followed by it.
		m_strRecievedResponse = StringUtilities
		.removeEndOK(m_strRecievedResponse);
		m_strRecievedResponse = m_strRecievedResponse.trim();

		if (findErrorPattern(m_strRecievedResponse)) {
			// The prefix check includes the trailing space; "_IGPS:" with no space is ignored.
			if (m_strRecievedResponse.startsWith("_IGPS: ")) {
				// Keeps everything after the first colon, e.g. "_IGPS: a,b" becomes " a,b".
				m_strRecievedResponse = m_strRecievedResponse
						.substring(m_strRecievedResponse.indexOf(":") + 1);

				// The first four fields are read without a size check, so fewer than four throws.
				vectorListGPS = StringUtilities
						.getGroupedList(m_strRecievedResponse);

				/** gets latitude as first element.*/
				m_gpsLatitude = (String) vectorListGPS.get(0);
				m_gpsLatitude = m_gpsLatitude.trim();
				m_gpsLatitude = StringUtilities.removeDoubleQuotes(m_gpsLatitude);
				
				/** gets longitude as Second element.*/
				m_gpsLongitude = (String) vectorListGPS.get(1);
				m_gpsLongitude = m_gpsLongitude.trim();
				m_gpsLongitude = StringUtilities.removeDoubleQuotes(m_gpsLongitude);                    
				
				/** gets Type as third element.*/
				m_gpsType = (String) vectorListGPS.get(2);
				m_gpsType = m_gpsType.trim();
				m_gpsType = StringUtilities.removeDoubleQuotes(m_gpsType);

				/** gets Status as fourth element.*/
				m_gpsStatus = (String) vectorListGPS.get(3);
				m_gpsStatus = m_gpsStatus.trim();
				m_gpsStatus = StringUtilities.removeDoubleQuotes(m_gpsStatus);

				
				
				// The date is optional; when it is absent, the previous event's value is kept.
				if(vectorListGPS.size() > 4 ){
				/** gets value of date as fifth element.*/
				m_gpsDate = (String) vectorListGPS.get(4);
				m_gpsDate = m_gpsDate.trim();
				m_gpsDate = StringUtilities.removeDoubleQuotes(m_gpsDate);
				// Strips a leading quote left on the date field.
				if (m_gpsDate.startsWith("\"")) {
					m_gpsDate = m_gpsDate.substring("\"".length());
				}
				}
				
				// The time is optional; when it is absent, the previous value is kept.
				if(vectorListGPS.size() > 5 ){
				/** gets time as sixth element.*/
				m_gpsTime = (String) vectorListGPS.get(5);
				m_gpsTime = m_gpsTime.trim();
				m_gpsTime = StringUtilities.removeDoubleQuotes(m_gpsTime);
				// Strips a trailing quote left on the time field.
				if (m_gpsTime.endsWith("\"")) {
					int index = m_gpsTime.lastIndexOf("\"");
					m_gpsTime = m_gpsTime.substring(0, index);
				}
				}
				
				// Joined with one space, e.g. "date" and "time" give "date time"; with both
				// missing the result is " ".
				m_gpsTimeDate = m_gpsDate + " " + m_gpsTime;

				/** gives the previous latitude and longitude info that is saved in session*/
				this.gpsList = session.getGPSInfoList();
				GPSConfig gpsConfig = null;

				SecurityManager securityManager = SecurityManager.getSecurityManager();
				SessionInfo sessionInfo = securityManager.getSessionInfo();
				String UTName = sessionInfo.getUTName();
				
				PointingSequenceUI.setGpsType(m_gpsType);
				
				// Exit Pointing is enabled only when the type is not Acquiring and the UT name
				// equals "AddValue".
				if(!"Acquiring".equalsIgnoreCase(m_gpsType) && "AddValue".equalsIgnoreCase(UTName)){
					
					PointingMainUI.setEnabledExitPointingButton(true);
					JMenuItem jMenuItem =  LaunchPad.getMenuZone().getMenuItem("Exit Pointing") ;
                	jMenuItem.setEnabled(true);
                	
                	PointingSequenceUI.setEnabledExitPointingButton(true);
				}

				/**Displays the status of the GPS data for the current finger pointing operation.*/
				if (m_gpsStatus.equalsIgnoreCase("allowed")){

					// The arguments follow the constructor order, time first and latitude last.
					gpsConfig = new GPSConfig(m_gpsTimeDate, m_gpsStatus,
							m_gpsType, m_gpsLongitude, m_gpsLatitude);


					// The barred flag and the panels must be set before the registration info is
					// shown.
					RegistrationStatusUI.setBarredStatus(false);
					PointingMainUI.setAlignmentPanels(true);

					// The registration screen is filled only once, on the first allowed event.
					if(!registrationStatus.isRegistrationScreenUpdated()) {
						registrationStatus.displayRegistrationInfo(true);
					}
					try {
						// If the lookup throws, the error is logged and the event is not
						// handled further.
						cityInfo = mapManager.getCityInfo(m_gpsLatitude, m_gpsLongitude);
					} catch (FileNotFoundException fnfe) {
						m_logController.addLogMsg("event", "error", fnfe.getMessage());		
						return;
					}catch (Exception e) {
						m_logController.addLogMsg("event", "error", e.getMessage());
						return;
					}//catch  

					/**gives the City Name*/
					
					m_strCityName = cityInfo.getCity();

					/** gives the Azimuth1,Azimuth2, Elevation1 and Elevation2 info.*/
					gpsInfo = azimEleCalculation.getAzimElevCalculation(
							m_gpsLatitude, m_gpsLongitude, m_strCityName);

					m_strAzimuth1 = gpsInfo.getAzimuth1();
					m_strAzimuth2 = gpsInfo.getAzimuth2();
					m_strElevation1 = gpsInfo.getElevation1();
					m_strElevation2 = gpsInfo.getElevation2();
					m_strSat1 = gpsInfo.getSat1();
					m_strSat2 = gpsInfo.getSat2();

					/** Stores the required info for further calculation.*/
					LatLongCalculation.setGPSInfo(gpsInfo);

					/** Saves the GPS info.*/
					GPSSaveList saveList = new GPSSaveList(gpsInfo);

					/** gives the X and Y coordinates of the Map.*/
					XYCoordinates xyCoordinate = xAndyCoordinates
					.getXYCoordinates(m_gpsLatitude, m_gpsLongitude);

					/** This is used to get current X coordinate.*/
					int xCoord = xyCoordinate.getXCord();

					/** This is used to get current Y coordinate.*/
					int yCoord = xyCoordinate.getYCord();
					
					// Rebuilds the main registration panel only while exit pointing is flagged.
					if(MapHandler.getIsExitPointingFlag()){
						RegistrationStatusUI registrationStatus_Object = new RegistrationStatusUI();
						registrationStatus_Object.getMainRegistrationPanel();
					}

					/** Save the x and y coordinates in the MapListener class.*/
					MapListener.setXCoord(xCoord);
					MapListener.setYCoord(yCoord);

					/**This is used to set the Azimuth1, Elevation1, Azimuth2, 
					 * Elevation2 in the PointingMainUI class.*/
					PointingMainUI.setAlignmentDetails(m_strAzimuth1, m_strElevation1,
							m_strAzimuth2, m_strElevation2, m_strCityName, m_strSat1,
							m_strSat2);
					
					/**
					 * It is used to set the black pointer on the map.
					 */
					PointingMainUI.setPointerImage(xCoord,yCoord);

					GPSReadInfoHandler gpsInfoHandler = new GPSReadInfoHandler();

					if(gpsConfig != null) {
						gpsInfoHandler.updateMMIGpsStatus(gpsConfig);
					}

					
				}//if (m_gpsStatus.equalsIgnoreCase("allowed"))
				else if (m_gpsStatus.equalsIgnoreCase("barred") || m_gpsStatus.equalsIgnoreCase("undetermined")) {

					// When barred or undetermined, the live fix is replaced by the first two
					// session entries, latitude then longitude.
					m_gpsLatitude = (String) gpsList.get(0);
					m_gpsLongitude = (String) gpsList.get(1);
				
					gpsConfig = new GPSConfig(m_gpsTimeDate, m_gpsStatus, m_gpsType, m_gpsLongitude, m_gpsLatitude);

					RegistrationStatusUI.setBarredStatus(true);
					PointingMainUI.setAlignmentPanels(false);
					// Hides the registration info and clears its details for a barred or
					// undetermined status.
					registrationStatus.displayRegistrationInfo(false);
					registrationStatus.setRegistrationStatusDetails(false);
					
					try {
						cityInfo = mapManager.getCityInfo(m_gpsLatitude, m_gpsLongitude);
					} catch (FileNotFoundException fnfe) {
						m_logController.addLogMsg("event", "error", fnfe.getMessage());		
						return;
					}catch (Exception e) {
						m_logController.addLogMsg("event", "error", e.getMessage());
						return;
					}//catch  

					/**gives the City Name*/
					
					m_strCityName = cityInfo.getCity();

					gpsInfo = azimEleCalculation.getAzimElevCalculation(
							m_gpsLatitude, m_gpsLongitude, m_strCityName);
					
					m_strAzimuth1 = gpsInfo.getAzimuth1();
					m_strAzimuth2 = gpsInfo.getAzimuth2();
					m_strElevation1 = gpsInfo.getElevation1();
					m_strElevation2= gpsInfo.getElevation2();

					LatLongCalculation.setGPSInfo(gpsInfo);
					
					// The same condition as the enclosing branch, so this block runs every time
					// and repeats the lookup with the session position.
					if (m_gpsStatus.equalsIgnoreCase("barred") || m_gpsStatus.equalsIgnoreCase("undetermined")) {

						m_gpsLatitude = (String) gpsList.get(0);
						m_gpsLongitude = (String) gpsList.get(1);
						
						gpsConfig = new GPSConfig(m_gpsTimeDate, m_gpsStatus,
								m_gpsType, m_gpsLongitude, m_gpsLatitude);

						RegistrationStatusUI.setBarredStatus(true);
						PointingMainUI.setAlignmentPanels(false);
						registrationStatus.displayRegistrationInfo(false);
						registrationStatus.setRegistrationStatusDetails(false);
						
						try {
							try {
								cityInfo = mapManager.getCityInfo(m_gpsLatitude, m_gpsLongitude);
							} catch(Exception e) {
								e.printStackTrace();
							}                   
							
						} catch (Exception ioe) {
							ioe.printStackTrace();
						} 
						
						/**gives the City Name*/
						m_strCityName = cityInfo.getCity();

						/** gives the Azimuth1,Azimuth2, Elevation1 and Elevation2 info.*/
						gpsInfo = azimEleCalculation.getAzimElevCalculation(m_gpsLatitude, m_gpsLongitude, m_strCityName);

						/** gives the Azimuth1 info.*/
						m_strAzimuth1 = gpsInfo.getAzimuth1();

						/** gives the Azimuth2 info.*/
						m_strAzimuth2 = gpsInfo.getAzimuth2();

						/** gives the Elevation1 info.*/
						m_strElevation1 = gpsInfo.getElevation1();

						/** gives the Elevation2 info.*/
						m_strElevation2 = gpsInfo.getElevation2();
						
						// Built with the recalculated values; the object is not stored here.
						new LatLonInfo(m_gpsLatitude, m_gpsLongitude, 
								m_strAzimuth1,m_strAzimuth2, m_strElevation1, m_strElevation2, m_strCityName);
					}

					/** gives the X and Y coordinates of the Map.*/
					XYCoordinates xyCoordinate = xAndyCoordinates.getXYCoordinates(m_gpsLatitude, m_gpsLongitude);

					/** This is used to get current X coordinate.*/
					int xCoord = xyCoordinate.getXCord();

					/** This is used to get current Y coordinate.*/
					int yCoord = xyCoordinate.getYCord();
					
					if(MapHandler.getIsExitPointingFlag()){
						RegistrationStatusUI registrationStatus1 = new RegistrationStatusUI();
						// Replaces the instance just created, so only the second one builds the
						// panel.
						registrationStatus1 = new RegistrationStatusUI();
						registrationStatus1.getMainRegistrationPanel();
					}

					/** Save the x and y coordinates in the MapListener class.*/
					MapListener.setXCoord(xCoord);
					MapListener.setYCoord(yCoord);

					/**This is used to set the Azimuth1, Elevation1, Azimuth2, 
					 * Elevation2 in the PointingMainUI class.*/
					PointingMainUI.setAlignmentDetails(m_strAzimuth1, m_strElevation1,
							m_strAzimuth2, m_strElevation2, m_strCityName, gpsInfo.getSat1(), gpsInfo.getSat2());
					
					// Only this path selects the city in the combo box.
					PointingMainUI.showCityinComboBox(m_strCityName);
					/**
					 * It is used to set the black pointer on the map.
					 */
					PointingMainUI.setPointerImage(xCoord,yCoord);

					GPSReadInfoHandler gpsInfoHandler = new GPSReadInfoHandler();

					// This branch always sets gpsConfig, so the status update always runs.
					if(gpsConfig != null) {
						gpsInfoHandler.updateMMIGpsStatus(gpsConfig);
					}
				}//else if (m_gpsStatus.equalsIgnoreCase("barred") || m_gpsStatus.equalsIgnoreCase("undetermined"))

			}
		}

	}
}
