/*
 * Lets the user pick a city from a modal dialog and then places the pointing marker for that city
 * on the map. The constructor switches to the system look and feel, loads the screen texts, builds
 * the components and shows the dialog. The show call blocks until the dialog is closed, and only
 * then is the old look and feel restored. Choosing a city stores its name and enables OK. OK runs
 * the static setComboBoxDetailOnMap, which closes the dialog, fetches and saves the city's
 * pointing details, may send them, and converts latitude and longitude into map coordinates. State
 * is shared through static fields, so the latest instance's dialog and selection are the ones
 * used.
 */
package com.weldazo.gps.ui;

import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.gps.bo.LatLonInfo;
import com.weldazo.gps.bo.XYCoordinates;
import com.weldazo.gps.event.MapListener;
import com.weldazo.gps.resource.MapResourceHelper;
import com.weldazo.gps.service.ElevationCheck;
import com.weldazo.gps.service.GPSSaveList;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.gps.service.MapManager;
import com.weldazo.gps.service.XandYCoordinates;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.service.StartupManager;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class ComboBoxScreenUI
{
	/**
	 * This field is static so that the static setComboBoxDetailOnMap can close the dialog. Each
	 * new instance replaces it in initializeComponents.
	 */
	private static JDialog m_Dialog;
	private JPanel m_MainPanel;
	private JComboBox m_ComboBox;
	private JButton m_okButton;
	private JButton m_cancelButton;
	private JLabel cityNameLabel;
	private JLabel selectCitylabel;
	private HashMap m_hmScreenLabels;
	
	/**
	 * Holds the last city chosen in the combo box and is read back by setComboBoxDetailOnMap. It
	 * stays a single space until a selection is made.
	 */
	private static String m_strCityName = " ";
	private Vector m_cityNameList = null;
	DefaultComboBoxModel defaultComboBoxModel = null;
	
	private static MapManager mapManager = new MapManager();
	private static GPSInfo gpsInfo = null;
	private static XYCoordinates xyCoordinates = null;
	private static XandYCoordinates xandyCoordinates = new XandYCoordinates();
	MapResourceHelper mapResourceHelper = new MapResourceHelper();
	private static MapHandler mapHandler = new MapHandler();
	/**
	 * The session is fetched once, when the class loads. Its UT name decides which send branch
	 * setComboBoxDetailOnMap takes.
	 */
	private static SessionInfo session = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
	com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
	
	public ComboBoxScreenUI()
	{
		LookAndFeel oldLookAndFeel = javax.swing.UIManager.getLookAndFeel();
        setNativeLookAndFeel();
    	getScreenMap();
		initializeComponents();
		createUI();
		setLookAndFeel(oldLookAndFeel);
	}
	
	/**	Creates and initializes components	*/
	private void initializeComponents()
	{	
		
		m_Dialog = new JDialog();
		m_Dialog.setModal(true);
		m_MainPanel  =  new JPanel();
		m_ComboBox = new JComboBox();
		cityNameLabel = new JLabel(m_hmScreenLabels.get("comboCityNameLabel").toString());
		selectCitylabel = new JLabel(m_hmScreenLabels.get("comboSelectCityName").toString());
		
		m_okButton = new JButton(m_hmScreenLabels.get("comboOk").toString());	
		// OK stays disabled until the combo box fires an action event. Since that same listener
		// stores the city, pressing OK always comes after a city name has been set.
		m_okButton.setEnabled(false);
		
		m_cancelButton = new JButton(m_hmScreenLabels.get("comboCancel").toString());
		
		m_Dialog.setSize(new Dimension(250,150));
		m_MainPanel.setLayout(null);
		m_MainPanel.setSize(250,150);
	}
	
	
	
	/** Adds created components to the respective containers	*/
	private void createUI()
	{  
		// All of the layout and the showing of the dialog depend on the label map, so nothing is
		// shown when it is null.
		if(m_hmScreenLabels != null)
		{	
			m_Dialog.setTitle(m_hmScreenLabels.get("comboTitle").toString());
			//To get all cities in the database.
			try
			{
				// Any failure while reading the city list is swallowed, which leaves
				// m_cityNameList as it was.
				m_cityNameList = (Vector)mapResourceHelper.getAllCities();
			}
			catch (FileNotFoundException e){
			}
			catch (Exception e)
			{
			}
			defaultComboBoxModel = new DefaultComboBoxModel(m_cityNameList);
			
			
			m_ComboBox.setSelectedIndex(-1);
			//setting the data for ComboBox
			m_ComboBox.removeAllItems();
			m_ComboBox.setMaximumRowCount(4);
			// A DefaultComboBoxModel built from a non-empty Vector preselects its first item. OK
			// still stays disabled, because the action listener is added only after the model is
			// set. Picking any city, even the one already shown, fires the event.
			m_ComboBox.setModel(defaultComboBoxModel);

			m_ComboBox.addActionListener (new ActionListener () 
			{
				public void actionPerformed(ActionEvent evt) 
				{	
					m_okButton.setEnabled(true);
					String m_strCity = (String) m_ComboBox.getSelectedItem();
					
					setCityName(m_strCity);
				}
		
			}
			);
			
				m_okButton.setMnemonic('O');
				m_okButton.addActionListener(new ActionListener () {
				public void actionPerformed(ActionEvent evt) {	
					setComboBoxDetailOnMap();
				}
			}
			);
				
			m_cancelButton.setMnemonic('C');
			m_cancelButton.addActionListener (new ActionListener () 
			{
				public void actionPerformed(ActionEvent evt) 
				{
					m_Dialog.dispose();
				}
			}
			);
			
			JPanel m_buttonPanel = new JPanel();
			m_buttonPanel.setLayout(new FlowLayout());
			m_buttonPanel.setBounds(10,65,250,40);

			selectCitylabel.setBounds(20,05,200,20);
			cityNameLabel.setBounds(10,30,30,20);
			m_ComboBox.setBounds(40,30,180,20);
			m_okButton.setBounds(30,80,80,20);
			m_cancelButton.setBounds(130,80,90,20);
			
			m_buttonPanel.add(m_okButton);
			m_buttonPanel.add(m_cancelButton);
			
			m_MainPanel.add(selectCitylabel);
			m_MainPanel.add(cityNameLabel);
			m_MainPanel.add(m_ComboBox);
			m_MainPanel.add(m_buttonPanel);
			
			m_Dialog.getContentPane().add(m_MainPanel);
			setLocation(m_Dialog);
			m_Dialog.setResizable(false);
			// The dialog is modal, so this call blocks until OK or Cancel disposes it.
			m_Dialog.setVisible(true);
		}

  }
	
	
	private void setCityName(String cityName)
	{
		m_strCityName = cityName;
	}
	
	private static String getCityName()
	{
		return m_strCityName;
	}
	
	public void setLocation(JDialog dialog)
	{
		Toolkit toolkit = null;
		Dimension dimension = null;
		
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		int nScreenHeight = (int)dimension.getHeight();
		int nScreenWidth = (int)dimension.getWidth();
		
		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();
		
		dialog.setLocation((nScreenWidth - nFrameWidth) / 2, (nScreenHeight - nFrameHeight) / 2);
	}
	
	public void setLookAndFeel(LookAndFeel lookAndFeel)
	{
		try
		{
			javax.swing.UIManager.setLookAndFeel(lookAndFeel);
		}
		
		catch (Exception deaf)
		{		
		}
	}
	
	public void setNativeLookAndFeel() 
	{
		try 
		{
			javax.swing.UIManager.setLookAndFeel
			(
				javax.swing.UIManager.getSystemLookAndFeelClassName()
			);
		} 
		catch (Exception e) { }
	}

	public static void setComboBoxDetailOnMap() 
	{
		// The dialog is closed first, so it disappears even when the lookup below returns null.
		m_Dialog.dispose();
		
		String cityName = " ";
		String latitude = " ";
		String longitude = " ";
		String azimuth1 = " ";
		String azimuth2 = " ";
		String elevation1 = " ";
		String elevation2 = " ";
		
		int xCoord = 0;
		int yCoord = 0;
		int nelevation1 = 0;

		int nelevation2 = 0;
		
		cityName = getCityName();
		
		gpsInfo = mapManager.getPointingDetails(cityName);
		// null when the city lookup failed; the error is already logged.
		if (gpsInfo == null)
			return;

		latitude = gpsInfo.getLatitude();
		longitude = gpsInfo.getLongitude();
		
		azimuth1 = gpsInfo.getAzimuth1();
		azimuth2 = gpsInfo.getAzimuth2();

		elevation1 = gpsInfo.getElevation1();
		// The elevations must be whole-number text. Otherwise Integer.parseInt throws
		// NumberFormatException, and nothing after this line runs.
		nelevation1 = Integer.parseInt(elevation1);

		elevation2 = gpsInfo.getElevation2();
		nelevation2 = Integer.parseInt(elevation2);

		new LatLonInfo(latitude, longitude,azimuth1, azimuth2, elevation1,elevation2,cityName);
		
		String utName = session.getUTName();
		
		/*----------------- General Logic to send AZ/EL Values ----------------*/
		/* 
		 * Every value is saved, whatever the antenna type.
		 * For a Nera antenna the value is also sent directly
		 * when a connection is available.
		*/
		
		ElevationCheck.isElevationNegativeCheck(elevation1,elevation2);
		
		new GPSSaveList(gpsInfo);
		
		// For a Nera terminal the details are sent straight away, but only when StartupManager
		// reports a connection. Without a connection they are only saved.
		if(utName.equalsIgnoreCase("Nera"))
		{
			if(StartupManager.isConnectionAvailable())
			{
				mapHandler.sendGPS(gpsInfo);
			}
		}
		else
		{
			// For other terminals, a further GPSSaveList is built when at least one elevation is
			// -5 or more. For example, elevations -8 and -3 pass because -3 >= -5, while -8 and -6
			// do not.
			if(nelevation1 >= -5 || nelevation2 >= -5) 
			{			
				new GPSSaveList(gpsInfo);
				if(utName.equalsIgnoreCase("Nera"))
				{
					
					mapHandler.sendGPS(gpsInfo);
				}
			}
		}

		// The latitude and longitude become map x and y. The same pair goes to MapListener and to
		// the pointer image, so both agree on where the marker is.
		xyCoordinates = xandyCoordinates.getXYCoordinates(latitude,longitude);
		xCoord = xyCoordinates.getXCord();
		yCoord = xyCoordinates.getYCord();

		MapListener.setXCoord(xCoord);
		MapListener.setYCoord(yCoord);
	
		PointingMainUI.setPointerImage(xCoord,yCoord);
	}

	
	
	private void getScreenMap()
	{
		try
		{
			// Loads the texts for the "ComboBoxScreen" key. On failure the stack trace is printed
			// and m_hmScreenLabels stays null.
			m_hmScreenLabels = (HashMap)ScreenResourceManager.getScreenElements("ComboBoxScreen");
		}
		catch(Exception eSRMExcept)
		{
			eSRMExcept.printStackTrace();
		}
	}

}
