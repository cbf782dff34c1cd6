package com.weldazo.gps.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.gps.service.LatLongFormatter;
import com.weldazo.gps.service.MapManager;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Class to display Registration information
 */
public class RegistrationStatusUI extends JPanel
{
	/**
	 * JPanel for storing registered information
	 */
	public static JPanel m_registeredPanel;
	/**
	 * JPanel for storing Latitude and Longitude information
	 */
	private JPanel m_latlongPanel;
	/**
	 * JPanel for storing City and Country details
	 */
	private JPanel m_cityPanel;
	/**
	 * JPanel for storing Time and Date details
	 */
	private JPanel m_timeDisplayPanel;
	/**
	 * JLabel for storing registration status
	 */
	public static JLabel m_registrationStatus;
	/**
	 * JLabel for storing inmarsat networking status
	 */
	public static JLabel m_inmarsat;
	/**
	 * JLabel for displaying GPS networking details
	 */
	public static JLabel m_registeredInmarsat;
	/**
	 * JLabel for displaying Latitude details
	 */
	private static JLabel m_Latitude;
	private JLabel m_Latitudelabel;
	/**
	 * JLabel for displaying Longitude details
	 */
	private static JLabel m_Longitude;
	private JLabel m_LongitudeLabel;
	/**
	 * JLabel for displaying nearest city details
	 */
	private static JLabel m_nearestCity;
	private static JLabel m_nearestCityAddlLabel;

	private JLabel m_nearestCityLabel;
	/**
	 * List for storing latitude, longitude and nearest city details
	 */
	private List gpsList = new ArrayList();
	/**
	 * List for storing nearest city details
	 */
	private List gpsCityList = new ArrayList();
	/**
	 * String for storing latitude details
	 */
	private String m_strLatitude = "";
	/**
	 * String for storing longitude details
	 */
	private String m_strLongitude = "";
	/**
	 * String for storing nearest city name
	 */
	private static String m_strNearestCityName = "";
	/**
	 * ScreenResourceManager object
	 */
	private ScreenResourceManager m_srm = null;
	/**
	 * HashMap for storing key, value pair
	 */
	private HashMap m_hmScreenLabels = null;
	/**
	 * boolean for storing information whether the GPS network is currently barred or not
	 */
	private static boolean s_bGPSbarred = false;
	/**
	 * boolean for storing information wheather a registration is done or not
	 */
	private boolean m_bRegistrationDetails = false;
	/**
	 * String for storing information when a GPS network is not available
	 */
	private String m_strNoLocAvailable = "";
	/**
	 * JLabel for storing information when a GPS network is not available
	 */
	private JLabel m_NoLocAvailLabel;
	/**
	 * registered user's session information
	 */
	SessionInfo session = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
	com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
	MapManager mapManager = new MapManager();
	
	//Font used to display latitude and longitude details
	Font fontLocationBold = new Font("Tahoma", Font.BOLD, 12);
	//Font used to display latitude and longitude values
	private static Font fontPlain  = new Font("Tahoma", Font.PLAIN, 12);
	private static Font fontBold = new Font("Tahoma", Font.BOLD, 12);
	//T2FONT_BOLD
	Font fontBold11=ConstantClass.T2FONT_BOLD;

	/**
	 * RegistrationStatusUI class constructor
	 */
	public RegistrationStatusUI()
	{
		// The screen map must be loaded first; initializeComponents reads label text from it with
		// no null check, so a failed lookup throws there.
		getScreenMap();
		initializeComponents();
		createUI();
	}
	
	/**
	 * Function to initialise all the JComponents
	 */
	public void initializeComponents()
	{
		// These panels and labels are static, so each new instance replaces the ones every static
		// setter below works on.
		m_registeredPanel = new JPanel();
		m_latlongPanel = new JPanel();
		m_cityPanel = new JPanel();
		m_timeDisplayPanel = new JPanel();
		
		gpsCityList = session.getGPSCityInfoList();
		gpsList = session.getGPSInfoList();
		// The session GPS list must hold at least three strings, in order latitude, longitude and
		// nearest city; a shorter list throws here.
		m_strLatitude = (String)gpsList.get(0);
		
		m_strLongitude = (String)gpsList.get(1);
		m_strNearestCityName = (String)gpsList.get(2);
		
		m_Longitude = new JLabel();
		m_Latitude = new JLabel();
		
		m_strNoLocAvailable = "<html>No location information is available at this time</br></html>";	
		m_NoLocAvailLabel = new JLabel(m_strNoLocAvailable);
		m_NoLocAvailLabel.setVisible(false);
		// Every key read below must exist in the screen map, because toString on a missing entry
		// throws.
		m_registrationStatus = new JLabel(m_hmScreenLabels.get("registrationStatus").toString());
		m_registeredInmarsat = new JLabel(m_hmScreenLabels.get("registrationWith").toString());
		m_inmarsat = new JLabel(m_hmScreenLabels.get("registrationInmarsat").toString());
		m_Latitudelabel = new JLabel(m_hmScreenLabels.get("registrationLatitude").toString());
		
		LatLongFormatter.convert(m_Latitude,m_strLatitude,true);
	
		// The empty FONT tag wraps the formatted text in HTML without changing it.
		m_Latitude.setText("<html><FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_Latitude.getText()+"</html>");
		m_LongitudeLabel = new JLabel(m_hmScreenLabels.get("registrationLongitude").toString());
		LatLongFormatter.convert(m_Longitude,m_strLongitude,false);
	
		m_Longitude.setText("<html><FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_Longitude.getText()+"</html>");
		m_nearestCityLabel = new JLabel(m_hmScreenLabels.get("registrationNearestCity").toString());
		
		// City names over 12 characters are split across two lines: the first 12 characters plus a
		// hyphen, and the rest on a second label at y 120. For example "Johannesburgh" shows
		// "Johannesburg-" then "h". No split is done while GPS is barred.
		if(m_strNearestCityName.length() > 12 && !s_bGPSbarred)
		{
			String cityLabelName = m_strNearestCityName.substring(0,12);
			String cityLabelAddlName = m_strNearestCityName.substring(12,m_strNearestCityName.length());
			m_nearestCity = new JLabel(cityLabelName+ "-");
			m_nearestCityAddlLabel = new JLabel(cityLabelAddlName);
			m_nearestCityAddlLabel.setFont(fontBold);
			m_nearestCityAddlLabel.setBounds(100,120,150,15);
			m_registeredPanel.add(m_nearestCityAddlLabel);
		}
		else
			m_nearestCity = new JLabel(m_strNearestCityName);
	}	

	
	/**
	 * Function to create all the JPanels and to set other required settings for UI
	 */
	public void createUI()
	{
		m_registeredPanel.setLayout(null);
		
		m_registeredPanel.setSize(new Dimension(210,257));
		
		m_registrationStatus.setBounds(5,5,150,15);
		m_registrationStatus.setFont(fontLocationBold);
		m_registeredPanel.add(m_registrationStatus);
		
		m_registeredInmarsat.setBounds(4,30,180,15);
		m_registeredInmarsat.setFont(fontPlain);
		m_registeredPanel.add(m_registeredInmarsat);
		
		m_inmarsat.setBounds(5,45,65,15);
		m_inmarsat.setFont(fontBold11);
		m_registeredPanel.add(m_inmarsat);
			
		// When barred, the location labels are never added to the panel here, so only the
		// no-location message shows.
		if(!s_bGPSbarred)
		{
			displayRegistrationInfo(true);
		}
		
		else
		{
			m_NoLocAvailLabel.setBounds(5,80,160,35);
			m_NoLocAvailLabel.setFont(fontBold11);
			m_registeredPanel.add(m_NoLocAvailLabel);
			m_NoLocAvailLabel.setVisible(true);
		}
		m_registeredPanel.setBackground(Color.white);
	}
	
	/**
	 * Function to display registration details(Latitude,Longitude,Nearest city)
	 * @param barredStatus - true to show the location details, false to show the
	 * 	no location available message instead.
	 */
	public void displayRegistrationInfo(boolean barredStatus)
	{
		m_Latitudelabel.setBounds(5,65,75,15);
		m_Latitudelabel.setFont(fontPlain);
		m_Latitudelabel.setVisible(barredStatus);
		m_registeredPanel.add(m_Latitudelabel);
		
		m_Latitude.setBounds(100,61,150,20);
		m_Latitude.setFont(fontBold);
		m_Latitude.setVisible(barredStatus);
		m_registeredPanel.add(m_Latitude);

		
		m_LongitudeLabel.setBounds(5,85,75,15);
		m_LongitudeLabel.setFont(fontPlain);
		m_LongitudeLabel.setVisible(barredStatus);
		m_registeredPanel.add(m_LongitudeLabel);
		
		m_Longitude.setBounds(100,80,150,20);
		m_Longitude.setFont(fontBold);
		m_Longitude.setVisible(barredStatus);
		m_registeredPanel.add(m_Longitude);
		
		m_nearestCityLabel.setBounds(5,105,75,15);
		m_nearestCityLabel.setFont(fontPlain);
		m_nearestCityLabel.setVisible(barredStatus);
		m_registeredPanel.add(m_nearestCityLabel);

		m_nearestCity.setBounds(100,105,150,15);
		m_nearestCity.setFont(fontBold);
		m_nearestCity.setVisible(barredStatus);
		m_registeredPanel.add(m_nearestCity);
	
		
		// Added even when details are shown; the two sets share the same area and only their
		// visibility decides which one appears.
		m_NoLocAvailLabel.setBounds(5,80,160,35);
		m_NoLocAvailLabel.setFont(fontBold11);
		m_registeredPanel.add(m_NoLocAvailLabel);
		m_NoLocAvailLabel.setVisible(!barredStatus);
		
	
		// Set whichever way the flag goes, since it records that the panel was laid out, not that
		// a location is known.
		m_bRegistrationDetails = true;

	}
	
	/**
	 * Function method to check whether the registration screen is updated or not
	 * @return  true if the registration details have been displayed; false otherwise
	 */
	public boolean isRegistrationScreenUpdated()
	{
		return m_bRegistrationDetails;
	}
	
	/**
	 * Function to Set RegistrationDetails
	 */
	public void setRegistrationStatusDetails(boolean status)
	{
		m_bRegistrationDetails = status;
	}
	
	/**
	 * Function method to get the reference of the main registration panel
	 * @return	reference of the panel object
	 */
	public JPanel getMainRegistrationPanel()
	{
		return m_registeredPanel;
	}
	
	/**
	 * Function method to get the nearest city location
	 */
	public static String getLocalCity()
	{
		return m_strNearestCityName;
	}
	
	
	/**
	 * Function to set the nearest city after the registration is done
	 * @param nearestCity - nearest city details
	 */
	public static void setNearestCity(String nearestCity)
	{
		// Requires an instance to have been built first; the static labels and panel are null
		// before that.
		m_nearestCity.setText(nearestCity);
		// Any earlier overflow label is removed so repeated updates never stack second lines.
		if(m_nearestCityAddlLabel != null)
		{
			m_registeredPanel.remove(m_nearestCityAddlLabel);
			m_nearestCityAddlLabel = null;
		}
		// The same 12 character split as in initializeComponents, so the two paths render long
		// names alike.
		if(nearestCity.length() > 12)
		{
			String cityLabelName = nearestCity.substring(0,12);
			String cityLabelAddlName = nearestCity.substring(12,nearestCity.length());
			m_nearestCity.setText(cityLabelName+ "-");
			m_nearestCityAddlLabel = new JLabel(cityLabelAddlName);
			m_nearestCityAddlLabel.setFont(fontBold);
			m_nearestCityAddlLabel.setBounds(100,120,150,15);
			m_registeredPanel.add(m_nearestCityAddlLabel);
		}
		else
			m_nearestCity.setText(nearestCity);
		
		m_registeredPanel.repaint();
		m_registeredPanel.revalidate();
		
	}
	
	/**
	 * Function to set latitude and longitude values after registration is done
	 * @param latitude - latitude details
	 * @param longitude - longitude details
	 */
	public static void setLatandLon(String latitude,String longitude)
	{
		m_Latitude.setText(latitude);
		m_Longitude.setText(longitude);
	}

	
	/**
	 * Function to get the values from the properties file for ScreenResouceManager
	 * to store the screen values in Key,value pair in m_hmScreenLabels.
	 */
	private void getScreenMap()
	{


		try
		{
			m_hmScreenLabels = (HashMap)
							   ScreenResourceManager.getScreenElements("RegistrationInfo");
		}
		catch (Exception l_Exception)
		{
			l_Exception.printStackTrace();
		}
	}

	/**
	 * Function to set the latitude, longitude and nearest city after moving to a new location
	 * @param latitude - latitude details
	 * @param longitude - longitude details
	 * @param nearestCity - nearest city details
	 */
	public static void setGPSNewInformation(String latitude,String longitude,String nearestCity)
	{
		
		setNearestCity(nearestCity);
		setLatandLon(latitude,longitude);
		System.out.println("latitude"+nearestCity);
		// The raw text set by setLatandLon is replaced here with the formatted form, so
		// setLatandLon must run first.
		LatLongFormatter.convert(m_Latitude,latitude,true);
		m_Latitude.setText("<html><FONT FACE=\"TAHOMA\" SIZE=1></FONT>" + m_Latitude.getText()+"</html>");
		LatLongFormatter.convert(m_Longitude,longitude,false);
		m_Longitude.setText("<html><FONT FACE=\"TAHOMA\" SIZE=1></FONT>" + m_Longitude.getText()+"</html>");
	}



	/**
	 * Function to update the flag used to denote whether the GPS network is currently
	 * operational (or) not
	 */
	public static void setBarredStatus(boolean gpsBarredStatus)
	{
		// Read only when a panel is built, so a change affects the next RegistrationStatusUI, not
		// the one already shown.
		s_bGPSbarred = gpsBarredStatus;
	}

	/**
	 * Function to check whether the GPS network is  barred or not
	 * @return true if GPS network is barred; false otherwise
	 */
	public static boolean isGPSBarred()
	{
		return s_bGPSbarred;
	}
}
