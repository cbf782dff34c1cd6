/*
 * Builds a white panel with absolute positions that shows the registration status and, unless GPS
 * is barred, the latitude, longitude and nearest city from the session. The constructor reads the
 * screen label texts, creates the labels, then positions them. Later updates arrive through static
 * methods that write to static label fields, so they act on the panel of the most recently
 * constructed instance. The static barred flag is set from outside and only read during
 * construction.
 */
package com.weldazo.gps.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.gps.service.LatLongFormatter;
import com.weldazo.gps.service.MapManager;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class RegistrationStatusUI extends JPanel{

	private static final long serialVersionUID = -6000743251385902086L;
	public static JPanel m_registeredPanel;
	public static JLabel m_registrationStatus;
	public  static JLabel m_inmarsat;
	public static JLabel m_registeredInmarsat;
	private static JLabel m_Latitude;
	private JLabel m_Latitudelabel;
	private static JLabel m_Longitude;
	private JLabel m_LongitudeLabel ;
	private static JLabel m_nearestCity;
	private static JLabel m_nearestCityAddlLabel ;
	private JLabel m_nearestCityLabel ;
	private List gpsList = new ArrayList();

	private String m_strLatitude = "";
	private String m_strLongitude = "";

	private static String m_strNearestCityName = "";
	private HashMap m_hmScreenLabels = null;
	private static boolean s_bGPSbarred = false;
	private boolean m_bRegistrationDetails = false;
	private String m_strNoLocAvailable ="";
	private JLabel m_NoLocAvailLabel ;
	/**
	 * Field initialisers run before the constructor body, so the session is ready when
	 * initializeComponents reads the GPS list.
	 */
	SessionInfo session = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
	com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
	MapManager mapManager = new MapManager();

	public RegistrationStatusUI() {
		// Order matters: initializeComponents needs the label texts read here, and createUI
		// positions the labels initializeComponents creates. If the screen elements cannot be
		// loaded, the map stays null and initializeComponents fails with a NullPointerException.
		getScreenMap();
		initializeComponents();
		createUI();
	}

	public void initializeComponents()
	{
		m_registeredPanel = new JPanel();

		// GPS info list holds latitude, longitude and nearest city name
		gpsList = session.getGPSInfoList();
		// The list needs at least three entries; with fewer, get throws IndexOutOfBoundsException.
		m_strLatitude = (String) gpsList.get(0);
		m_strLongitude = (String) gpsList.get(1);
		m_strNearestCityName = (String) gpsList.get(2);
		m_Longitude = new JLabel();
		m_Latitude = new JLabel();
		m_nearestCityAddlLabel = new JLabel();
		m_strNoLocAvailable = "<html>No location information is available at this time</br></html>";
		m_NoLocAvailLabel = new JLabel(m_strNoLocAvailable);
		m_NoLocAvailLabel.setVisible(false);
		m_registrationStatus = new JLabel(m_hmScreenLabels.get("registrationStatus").toString());
		m_registeredInmarsat = new JLabel(m_hmScreenLabels.get("registrationWith").toString());
		m_inmarsat = new JLabel(m_hmScreenLabels.get("registrationInmarsat").toString());
		m_Latitudelabel = new JLabel(m_hmScreenLabels.get("registrationLatitude").toString());
		// The text the formatter leaves in the label is read back and wrapped in HTML so the label
		// renders it as markup.
		LatLongFormatter.convert(m_Latitude, m_strLatitude, true);
		m_Latitude.setText("<html><FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_Latitude.getText() + "</html>");
		m_LongitudeLabel = new JLabel(m_hmScreenLabels.get("registrationLongitude").toString());
		LatLongFormatter.convert(m_Longitude, m_strLongitude, false);
		m_Longitude.setText("<html><FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_Longitude.getText() + "</html>");
		m_nearestCityLabel = new JLabel(m_hmScreenLabels.get("registrationNearestCity").toString());
		//@ city name is more than 12 characters , display it in two rows
		if((m_strNearestCityName.length())> 12  && !s_bGPSbarred)
		{
			LogController.getLogController();
			LogController.addLogMsg("debug", "info",
					this.getClass().getName() + ":" + "the valueo f barred inside initialize" + s_bGPSbarred);

			String cityLabelName = m_strNearestCityName.substring(0, 12);
			String cityLabelAddlName = m_strNearestCityName.substring(12, m_strNearestCityName.length());
			m_nearestCity = new JLabel(cityLabelName + "-");
			m_nearestCityAddlLabel.setText(cityLabelAddlName);
			m_nearestCityAddlLabel.setFont(ConstantClass.T3FONT);
			m_nearestCityAddlLabel.setBounds(100, 120, 150, 15);
			m_registeredPanel.add(m_nearestCityAddlLabel);
		}
		else {
			// This branch also covers the barred case, where the full name goes into one label
			// whatever its length.
			m_nearestCity = new JLabel(m_strNearestCityName);
			m_nearestCityAddlLabel.setText("");
		}
	}
	public void createUI() {
		// With a null layout, every child relies on the absolute bounds set below.
		m_registeredPanel.setLayout(null);
		m_registeredPanel.setSize(new Dimension(210, 257));
		m_registrationStatus.setBounds(5, 5, 150, 15);
		m_registrationStatus.setFont(ConstantClass.T3FONT_BOLD);
		m_registeredPanel.add(m_registrationStatus);
		m_registeredInmarsat.setBounds(4, 30, 180, 15);
		m_registeredInmarsat.setFont(ConstantClass.T3FONT);
		m_registeredPanel.add(m_registeredInmarsat);
		m_inmarsat.setBounds(5, 45, 65, 15);
		m_inmarsat.setFont(ConstantClass.T3FONT_BOLD);
		m_registeredPanel.add(m_inmarsat);
		// When barred, the location labels are never added to the panel; only the no-location
		// message is shown.
		if (!s_bGPSbarred) {
			LogController.getLogController();
			LogController.addLogMsg("debug", "info",
					this.getClass().getName() + ":" + "Called from inside create methids " );
			displayRegistrationInfo(true);
		}
		else {
			m_NoLocAvailLabel.setBounds(5,80,160,35);
			m_NoLocAvailLabel.setFont(ConstantClass.T3FONT_BOLD);
			m_registeredPanel.add(m_NoLocAvailLabel);
			m_NoLocAvailLabel.setVisible(true);
		}


		m_registeredPanel.setBackground(Color.white);
	}
	/**
	 * True shows the latitude, longitude and city labels and hides the no-location message; false
	 * does the reverse. Either way it marks the screen as updated for isRegistrationScreenUpdated.
	 */
	public void displayRegistrationInfo(boolean barredStatus) {

		m_Latitudelabel.setBounds(5, 65, 75, 15);
		m_Latitudelabel.setFont(ConstantClass.T3FONT);
		m_Latitudelabel.setVisible(barredStatus);
		m_registeredPanel.add(m_Latitudelabel);
		m_Latitude.setBounds(100, 61, 150, 20);
		m_Latitude.setFont(ConstantClass.T3FONT_BOLD);
		m_Latitude.setVisible(barredStatus);
		m_registeredPanel.add(m_Latitude);
		m_LongitudeLabel.setBounds(5, 85, 75, 15);
		m_LongitudeLabel.setFont(ConstantClass.T3FONT);
		m_LongitudeLabel.setVisible(barredStatus);
		m_registeredPanel.add(m_LongitudeLabel);
		m_Longitude.setBounds(100, 80, 150, 20);
		m_Longitude.setFont(ConstantClass.T3FONT_BOLD);
		m_Longitude.setVisible(barredStatus);
		m_registeredPanel.add(m_Longitude);
		m_nearestCityLabel.setBounds(5, 105, 75, 15);
		m_nearestCityLabel.setFont(ConstantClass.T3FONT);
		m_nearestCityLabel.setVisible(barredStatus);
		m_registeredPanel.add(m_nearestCityLabel);
		m_nearestCity.setBounds(100, 105, 150, 15);
		m_nearestCity.setFont(ConstantClass.T3FONT_BOLD);
		m_nearestCity.setVisible(barredStatus);
		m_registeredPanel.add(m_nearestCity);


		//@ GPS  not available message
		m_NoLocAvailLabel.setBounds(5,80,160,35);
		m_NoLocAvailLabel.setFont(ConstantClass.T3FONT_BOLD);
		m_registeredPanel.add(m_NoLocAvailLabel);
		m_NoLocAvailLabel.setVisible(!barredStatus);

		m_bRegistrationDetails = true;
		// Clears any leftover second row for short names; a name of exactly 12 characters already
		// had that row cleared in initializeComponents.
		if ((m_strNearestCityName.length() < 12) && (barredStatus)) {
			m_nearestCityAddlLabel.setText("");
		}
	}

	public boolean isRegistrationScreenUpdated() {
		return m_bRegistrationDetails;
	}

	public void setRegistrationStatusDetails(boolean status) {
		m_bRegistrationDetails = status;
	}

	public JPanel getMainRegistrationPanel() {

		return m_registeredPanel;
	}

	/**
	 * Returns the name read at construction; setNearestCity changes only the labels, not this
	 * value.
	 */
	public static String getLocalCity()
	{
		return m_strNearestCityName;

	}

	/**
	 * Uses the same 12-character split as initializeComponents. A long name puts the rest of the
	 * name in the existing second-row label and adds that label to the panel. A null name
	 * throws.
	 */
	public static void setNearestCity(String nearestCity) {
		if (nearestCity.length() > 12) {
			String cityLabelName = nearestCity.substring(0, 12);
			String cityLabelAddlName = nearestCity.substring(12,
					nearestCity.length());
			m_nearestCity.setText(cityLabelName + "-");
			m_nearestCityAddlLabel.setText(cityLabelAddlName);
			m_nearestCityAddlLabel.setFont(ConstantClass.T2FONT_BOLD);
			m_nearestCityAddlLabel.setBounds(100, 120, 150, 15);
			m_registeredPanel.add(m_nearestCityAddlLabel);
		} else {
			m_nearestCity.setText(nearestCity);
			m_nearestCityAddlLabel.setText("");
		}
		// A second-row label may just have been added to the panel, so it is repainted and
		// revalidated.
		m_registeredPanel.repaint();
		m_registeredPanel.revalidate();
	}

	/**
	 * Like the other static setters, this throws a NullPointerException if no instance has been
	 * constructed, because the labels are created in initializeComponents.
	 */
	public static void setLatandLon(String latitude, String longitude) {
		m_Latitude.setText(latitude);
		m_Longitude.setText(longitude);

	}

	private void getScreenMap() {
		try {
			m_hmScreenLabels = (HashMap) ScreenResourceManager
					.getScreenElements("RegistrationInfo");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setGPSNewInformation(String latitude, String longitude,
			String nearestCity) {
		// The city split and the raw coordinates are applied first; then each coordinate label
		// goes through LatLongFormatter.convert and its resulting text is wrapped in HTML, here
		// with SIZE=1.
		setNearestCity(nearestCity);
		setLatandLon(latitude, longitude);
		LatLongFormatter.convert(m_Latitude, latitude, true);
		m_Latitude.setText("<html><FONT FACE=\"TAHOMA\" SIZE=1></FONT>" + m_Latitude.getText() + "</html>");
		LatLongFormatter.convert(m_Longitude, longitude, false);
		m_Longitude.setText("<html><FONT FACE=\"TAHOMA\" SIZE=1></FONT>" + m_Longitude.getText() + "</html>");
	}

	/**
	 * Only panels constructed after this call are affected, since initializeComponents and
	 * createUI are the only readers of the flag.
	 */
	public static void setBarredStatus(boolean gpsBarredStatus) {
		s_bGPSbarred = gpsBarredStatus;
	}

	public static boolean isGPSBarred() {

		return s_bGPSbarred;

	}
}
