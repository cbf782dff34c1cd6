/*
 * Builds the main pointing screen. It is a fixed-size panel with an instruction column on the left
 * and, on the right, a city combo box, a tabbed set of world maps with satellite, coverage and
 * pointer overlays, and two alignment rows giving antenna angle and compass direction for two
 * satellites. The constructor loads the screen labels, then initializeComponents reads the
 * locale's satellite configuration and the session GPS list, then createGUI lays everything out;
 * each step relies on fields set by the step before. Almost all widgets are static, so the static
 * methods update the most recently built screen, and their fields stay null until a constructor
 * has run. Choosing a city in the combo goes through setComboBoxDetailOnMap, which looks up
 * pointing details, moves the pointer and refreshes both alignment rows.
 */
package com.weldazo.gps.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.gps.bo.LatLonInfo;
import com.weldazo.gps.bo.XYCoordinates;
import com.weldazo.gps.event.ComboListener;
import com.weldazo.gps.event.ExitPointingListener;
import com.weldazo.gps.event.MapListener;
import com.weldazo.gps.event.PointingSequenceListener;
import com.weldazo.gps.resource.MapResourceHelper;
import com.weldazo.gps.service.AzimElevCalculation;
import com.weldazo.gps.service.DegreeFormatter;
import com.weldazo.gps.service.GPSSaveList;
import com.weldazo.gps.service.LatLongCalculation;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.gps.service.MapManager;
import com.weldazo.update.service.SatelliteConfigurationDownloader;
import com.weldazo.gps.service.XandYCoordinates;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Swing panel whose constructor builds the screen. Its widgets live in static fields, so building
 * a second instance replaces the components that every static method acts on.
 */
public class PointingMainUI extends JPanel 
{
	private static final long serialVersionUID = 1L;

	private static JPanel m_InstructionLabelPanel;
	/**
	 * Holds the current-location text and the nearest-city labels. It uses a null layout, so every
	 * child is placed with setBounds.
	 */
	public static JPanel m_InstructionTextPanel;
	private JPanel m_ButtonPanel;
	private JPanel registrationPanel;
	
	/**
	 * Root 620x257 container holding the instruction column and the right panel, returned by
	 * getMainPointingPanel. It is created in the constructor before any other component.
	 */
	private static JPanel m_MainPointingPanel;
	
	private static JPanel m_InstructionPanel;
	private static JPanel m_IntermediatePanel;
	private static JPanel m_RightPanel;
	
	/**
	 * This array and the layered-pane, map-image and pointer arrays are all indexed by tab and
	 * sized from NumberofTabs in the configuration. Each tab gets its own instances because a
	 * Swing component can have only one parent.
	 */
	private static JPanel [] m_MapPanel;	
	private static RoundPanel m_AlignmentPanel;
	private static RoundPanel m_AlignmentPanel1;
	/**
	 * Each layered pane stacks the base map on layer 0, coverage images on layer 1, satellite
	 * icons on layer 2+j and the pointer on layer 6. Higher layers paint on top.
	 */
	private static JLayeredPane [] m_MapLayeredPanes;
    private static ImageIcon m_MapImage ;
    private static ImageIcon m_Pointer ;
    /**
     * Animated pointer icon shown in place of m_Pointer whenever MapHandler reports the
     * exit-pointing flag, and in registered mode.
     */
    public static ImageIcon m_PointerAfterRegistration;
    private List gpsList = new ArrayList();
    private JLabel m_PositionLabel;
    private JLabel m_LocationLabel;
    private JLabel m_CurrentLabel;
    private JLabel m_ClickHereLabel;
    private JLabel m_SpecifyLabel;
    private JLabel m_RecommendedPointingLabel;
    private JLabel m_LocationOnMapLabel;
    
    /**
     * Unlike most labels, it is created at class initialisation, so it exists before
     * initializeComponents sets its text.
     */
    private static JLabel m_RecommendedLabel= new JLabel();
    private static JLabel m_AlternativeLabel;
    
    private JLabel m_AntennaAngleLabel1;
    private JLabel m_CompassDirectionLabel1;
    
    private static JLabel m_ClickLabel;
    private static JLabel m_AntennaAngleLabel;
    private static JLabel m_AntennaAngleValue;
    private static JLabel m_CompassDirectionLabel;
    private static JLabel m_AntennaAngleInstructionLabel;
    private static JLabel m_CompassDirectionInstructionLabel;
    private static JLabel[] m_MapImageLabel;
    public static JLabel[] m_PointerLabel;
    private static JLabel m_NearestLabel;
    private static JLabel m_NearestCity;
    
    private static JLabel m_AntennaAngleValue1;
    private static JLabel m_CompassDirectionValue;
    private static JLabel m_CompassDirectionValue1;
    private static JLabel m_NearestCityLabel;    
    private static JLabel m_CityCountryLabel;
    private static JLabel m_CityCountryAddlLabel;
    
    private static JLabel m_date;
    public static JButton m_NeedInstructionButton;
    public static JButton m_RegisterNetworkButton;
    public JButton initialDownloadPanel;
    /**
     * City names from MapResourceHelper, with the combo prompt inserted at index 0. Real cities
     * therefore start at index 1, which the combo listener relies on.
     */
    private Vector m_cityNameList = null;
    DefaultComboBoxModel defaultComboBoxModel = null;
    private static JComboBox m_ComboBox;
    private String m_strNeedInstructionButtonLabel = "";
    private static String m_strRegisterNetworkButtonLabel = "";
    private String m_strClickHere = " ";
       
    private String m_strLatitude = "";
    private String m_strLongitude = "";
    private String m_strAzimuth = "";
    private String m_strAzimuth1 = "";
    private String m_strElevation = "";
    private String m_strElevation1 = "";  
    private static String m_strNearestCityLabel = "";
    private static String m_strNearestCityName = "";
    private static String m_strNearestCountryName = "";
    private static String m_strSat1 = "";    
    private static String m_strSat2 = "";
    private int m_nElevation=0;
    private int m_nElevation1 = 0;
    
    /**
     * Map pixel position of the session location, computed at the end of initializeComponents and
     * also handed to MapListener. createGUI uses it to place every tab's pointer.
     */
    private static int m_nXCoord = 0;
    private static int m_nYCoord = 0;
	   
	private static ClassLoader classLoader ; 
	public static MapListener mapListener = new MapListener();    
    private static ExitPointingListener  exitPointingListener = new ExitPointingListener();   
	private static PointingSequenceListener pointingListener = new PointingSequenceListener();    	
	private PTabbedPane tabbedPane = new PTabbedPane();
	
	
	/**
	 * Index of the tab chosen by the date rules in createGUI. It is static and only assigned
	 * inside that loop, so it keeps its old value when no tab date has passed.
	 */
	public static int  selectedTab = 0; 
	public static int m_nMapWidth;
	public static int m_nMapHeight;
	/**
	 * Session captured once, when the class is initialised, from the security manager singleton.
	 * All instances and static methods read GPS data and the UT name from it.
	 */
	static SessionInfo session = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
	
	com.weldazo.security.service.SecurityManager  secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
	static MapManager mapManager = new MapManager();
	XandYCoordinates xandyCoordinates = new  XandYCoordinates();
	XYCoordinates xyCoordinates = null;
	
	/**
	 * Vertical offset, in pixels, for the base map image. With 10, the image label sits at y =
	 * -10, so its top 10 pixels are clipped.
	 */
	public static int m_nDeltaX = 10;
	public static int m_nNumberofTabs;
	/**
	 * Localised screen texts, keyed by name, loaded by getScreenMap. It must be filled before
	 * initializeComponents, which reads it for nearly every label.
	 */
	public static HashMap m_hmScreenLabels;
	private static MapHandler mapHandler = new MapHandler();
	/**
	 * Copy of the configuration's FirstTime flag. When false, createGUI ends by rebuilding the
	 * instruction column with the multi-line download panel.
	 */
	private static boolean m_bFirstTime;
	private static JButton secondDownloadButton;
	private static JPanel downloadPanel;
	protected static String cityName;

	public static ExitPointingListener getExitPointingListener(){
		return exitPointingListener;
	
	}
	/**
	 * Set by showCityinComboBox just before it changes the selection. The combo listener then
	 * skips the map lookup once and clears the flag.
	 */
	public static boolean fromOutside = false;
	/**
	 * Locale-specific satellite configuration. It supplies FirstTime, NumberofTabs,
	 * DownloadButton, and for each tab i the keys Tab{i}Title, Tab{i}Date, Tab{i}Satellites and
	 * Tab{i}Satellite{j}, plus coverage{j}.
	 */
	public static Properties satelliteConfiguration= null;
	private String strLocale = com.weldazo.security.service.SecurityManager.getSecurityManager().getLocale();
	/**
	 * Default constructor for this class.
	 */
	public PointingMainUI()
	{
		// This class loader locates the map, pointer and satellite images in both initialisation
		// methods.
		classLoader = getClass().getClassLoader();
		
		m_MainPointingPanel = new JPanel();
		// Screen labels must be loaded before initializeComponents, because its label lookups read
		// m_hmScreenLabels.
		getScreenMap();
		
		
		initializeComponents();
		createGUI();
	}
	/**
	 * this method initialize the components of UI.
	 *
	 */
	public void initializeComponents()
	{
		InputStream screenResource = null;
		
		// The resource name carries the session locale, so a locale value L selects
		// SatelliteConfiguration_L.properties.
		String resourceName = "com/weldazo/configfiles/SatelliteConfiguration_"+strLocale+".properties";
			
		try {
			  // This resource is loaded through the system class loader, not the classLoader field
			  // used for images.
			  screenResource =  ClassLoader.getSystemClassLoader().getResourceAsStream(resourceName);
			  satelliteConfiguration = new Properties();
			  satelliteConfiguration.load(screenResource);
			  screenResource.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Only the exact string "true" counts as first time; any other value selects the later
			// layout.
			if( satelliteConfiguration.get("FirstTime").equals("true"))
			{
				m_bFirstTime = true;
				System.err.println("Firsttime is true");
			}
			else
			{
				System.err.println("Firsttime is false");
				m_bFirstTime = false;
			}
			
			// The tab count fixes the length of every per-tab array allocated next.
			m_nNumberofTabs = new Integer(satelliteConfiguration.get("NumberofTabs").toString());
		
		m_Pointer = new  ImageIcon(classLoader.getResource("com/weldazo/gps/resource/image/Black_ball.gif"));
		m_PointerAfterRegistration  = new ImageIcon(classLoader.getResource("com/weldazo/gps/resource/image/Black_ball_animated.gif"));
		m_MapImage = new ImageIcon(classLoader.getResource("com/weldazo/gps/resource/image/BaseMap.png"));
		m_MapLayeredPanes = new JLayeredPane[m_nNumberofTabs];
		m_MapPanel= new JPanel[m_nNumberofTabs];
		m_MapImageLabel = new JLabel[m_nNumberofTabs];
		m_PointerLabel = new JLabel[m_nNumberofTabs];
		
		// Creates one layered pane, map panel, map label and pointer label per tab; all map labels
		// share the single map icon.
		for( int i=0;i<m_nNumberofTabs;i++)
		{
			m_MapLayeredPanes[i] = new JLayeredPane();
			m_MapPanel[i]= new JPanel();
			m_MapImageLabel[i] = new JLabel(m_MapImage);
			m_PointerLabel[i] = new JLabel(m_Pointer);
		}
	 	/*
	 	 * creating the instance of  JPanel's  
	 	 */
		m_IntermediatePanel = new JPanel();
		m_InstructionPanel = new JPanel();
		m_InstructionLabelPanel =new JPanel();
		m_InstructionTextPanel =new JPanel();
		m_RightPanel =new JPanel();
				
		m_ButtonPanel = new JPanel();
		m_AlignmentPanel = new RoundPanel(Color.white);
		m_AlignmentPanel1 = new RoundPanel(Color.white);
		
		// The map size comes from the image itself, and every map panel, alignment row and overlay
		// position is derived from it.
		m_nMapHeight = m_MapImage.getIconHeight();
		m_nMapWidth = m_MapImage.getIconWidth();
		
		m_LocationLabel = new JLabel(m_hmScreenLabels.get("mainPointingLocationLabel").toString());
		m_PositionLabel = new JLabel(m_hmScreenLabels.get("mainPointingPositionLabel").toString());
		m_CurrentLabel = new JLabel(m_hmScreenLabels.get("mainPointingCurrentLabel").toString());
		
		m_ClickHereLabel = new JLabel(m_hmScreenLabels.get("mainPointingClickHere").toString());
		m_strClickHere = m_hmScreenLabels.get("mainPointingClickLabel").toString();
        // Wrapped in HTML underline tags so the text looks like a link; createGUI attaches a
        // ComboListener to it.
        m_strClickHere ="<html><u>"+m_strClickHere+"</u></html>";
        m_ClickLabel = new JLabel(m_strClickHere);
		m_SpecifyLabel = new JLabel(m_hmScreenLabels.get("mainPointingSpecifyLabel").toString());
		m_NearestLabel = new JLabel( m_hmScreenLabels.get("mainPointingNearestLabel").toString());
		m_RecommendedPointingLabel = new JLabel(m_hmScreenLabels.get("mainPointingRecommendedPointingLabel").toString());
		m_LocationOnMapLabel = new JLabel(m_hmScreenLabels.get("mainPointingLocationOnMapLabel").toString());
		
		m_AlternativeLabel = new JLabel( );
		
		m_AntennaAngleLabel =  new JLabel(m_hmScreenLabels.get("mainPointingAntennaAngleLabel").toString());
		m_CompassDirectionLabel = new JLabel(m_hmScreenLabels.get("mainPointingCompassDirectionLabel").toString());
		m_AntennaAngleLabel1 =  new JLabel(m_hmScreenLabels.get("mainPointingAntennaAngleLabel").toString());
         m_CompassDirectionLabel1 = new JLabel(m_hmScreenLabels.get("mainPointingCompassDirectionLabel").toString());
		                                  
		 m_AntennaAngleInstructionLabel =  new JLabel(m_hmScreenLabels.get("mainPointingAntennaAngleLabel").toString());
		
		 m_CompassDirectionInstructionLabel = new JLabel(m_hmScreenLabels.get("mainPointingCompassDirectionLabel").toString());
		
		 m_strNeedInstructionButtonLabel = m_hmScreenLabels.get("mainPointingstrNeedInstructionButtonLabel").toString();
		 m_strRegisterNetworkButtonLabel = m_hmScreenLabels.get("mainPointingstrRegisterNetworkButtonLabel").toString();
		 
		 
		 /* getting the value from the session */
		 gpsList = session.getGPSInfoList();		 
		 
		 // The session GPS list is positional: 0 latitude, 1 longitude, 2 nearest city, 3 and 4
		 // azimuth and elevation of the first satellite, 5 and 6 those of the second, 7 and 8
		 // satellite names. Each read is guarded by size, so a shorter list leaves the defaults ""
		 // and 0.
		 if(gpsList.size() > 0){
			 m_strLatitude = (String) gpsList.get(0);
	            }
		 if(gpsList.size() > 1){
			 m_strLongitude = (String) gpsList.get(1);
	            }
		 
		 AzimElevCalculation azimElevaClaculation = new AzimElevCalculation();
		 
		 // At this point m_strNearestCityName still holds its previous static value ("" on first
		 // use), because the list's city is read further down. The satellite names from this
		 // result fill the two row labels.
		 GPSInfo gpsInfo =azimElevaClaculation.getAzimElevCalculation( m_strLatitude, m_strLongitude,m_strNearestCityName);
		 
		   
		 
		 if(gpsList.size() > 3){
			 m_strAzimuth = (String) gpsList.get(3);
		 }
		 if(gpsList.size() > 5){
			 m_strAzimuth1 = (String) gpsList.get(5);
	            }
		 if(gpsList.size() > 4){
			 m_strElevation = (String) gpsList.get(4);
			 // parseInt throws NumberFormatException if the stored elevation is not a plain
			 // integer. The parsed values decide which satellite goes on the top row.
			 m_nElevation = Integer.parseInt(m_strElevation);
	           }
		 if(gpsList.size() > 6){
			 m_strElevation1 = (String) gpsList.get(6);
			 m_nElevation1 = Integer.parseInt(m_strElevation1);
	            }
		 
		 if(gpsList.size() > 7){
			 m_strSat1 = gpsList.get(7).toString();
		 }else{
			 // Without a first satellite entry, the out-of-coverage message is stored. The visible
			 // row label still takes its name from gpsInfo.
			 m_strSat1 = (String)m_hmScreenLabels.get("OutofCoverageMsg");
		 }
			m_RecommendedLabel.setText(gpsInfo.getSat1());
			
		 if(gpsList.size() > 8){
				m_strSat2 = gpsList.get(8).toString();
			}			
			
			m_AlternativeLabel.setText(gpsInfo.getSat2());
		 
		 if(gpsList.size() > 2){
			 m_strNearestCityName = gpsList.get(2).toString();
	            }
		 System.err.println("Nearest city name----------->"+m_strNearestCityName);
		 /*    setting the value for LatitudeLongitude Info */
		 new LatLonInfo(m_strLatitude,m_strLongitude,m_strAzimuth,m_strAzimuth1,m_strElevation,m_strElevation1,m_strNearestCityName);
		 String compassReading= "" ;
		 String compassReading1 = "";
		 // Each azimuth is turned into a compass reading. An empty reading leaves the azimuth text
		 // unprefixed in the blocks below.
		 compassReading = ImageParser.getCompassReading(m_strAzimuth);
		 compassReading1 = 	ImageParser.getCompassReading(m_strAzimuth1);
			 // The satellite with the higher elevation goes on the top row. For elevations 30 and
			 // 12 the first satellite's values fill the top row in blue (65,120,160) and the
			 // second the lower row in green (69,141,80). On equal or lower elevation the else
			 // branch swaps them, so the colour follows the satellite, not the row.
			 if(m_nElevation > m_nElevation1){
		 /**
		  * creating the instance of JLabel for antenna angle Value, Compass Direction value .
		  */
		 String angle = " ";
		 String compass = " ";
		 m_AntennaAngleValue = new JLabel(m_strElevation);
		 // Only top-row values get bounds here; the lower-row bounds are set in createGUI.
		 m_AntennaAngleValue.setBounds(197,-1,80,19);
		  m_AntennaAngleValue.setForeground(new Color(65,120,160));
		  angle = m_AntennaAngleValue.getText();
		  // DegreeFormatter.convert receives the label and its text; the boolean picks angle
		  // (false) or compass (true) formatting, per the inline notes.
		  DegreeFormatter.convert(m_AntennaAngleValue,angle,false);// false->SatelliteAngle
		  try {
		  LogController.getLogController().addLogMsg("debug", "info", this.getClass().getName() + ":" + "the value m_AntennaAngleValue :" + m_AntennaAngleValue); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
			    
		  // Every value is wrapped in HTML with an empty font tag; the visible text is whatever
		  // convert left in the label.
		  m_AntennaAngleValue.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_AntennaAngleValue.getText() + "</html>");
			
		 m_AntennaAngleValue1 = new JLabel(m_strElevation1);
		  m_AntennaAngleValue1.setForeground(new Color(69,141,80));
		  angle = m_AntennaAngleValue1.getText();
		  DegreeFormatter.convert(m_AntennaAngleValue1,angle,false);// false->SatelliteAngle
		  
		  m_AntennaAngleValue1.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_AntennaAngleValue1.getText() + "</html>");
			
		  // Builds "reading (azimuth)". With reading R and azimuth 45 the label text becomes "R
		  // (45)".
		  if (compassReading != "") {
			 m_strAzimuth = compassReading + " (" + m_strAzimuth + ")";
		  }
		

		  m_CompassDirectionValue = new JLabel(m_strAzimuth);
		  m_CompassDirectionValue.setBounds(323, -1, 100, 18);
		  m_CompassDirectionValue.setForeground(new Color(65, 120, 160));
		  compass = m_CompassDirectionValue.getText();
		  DegreeFormatter.convert(m_CompassDirectionValue, compass, true);// true->compassDirction
		  
		  m_CompassDirectionValue.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_CompassDirectionValue.getText() + "</html>");
		  if (compassReading1 != "") {
			 m_strAzimuth1 = compassReading1 + " (" + m_strAzimuth1 + ")";
		  }
		 m_CompassDirectionValue1 = new JLabel(m_strAzimuth1);
		 m_CompassDirectionValue1.setForeground(new Color(69,141,80));
		 compass = m_CompassDirectionValue1.getText();
		 DegreeFormatter.convert(m_CompassDirectionValue1,compass,true);// true->compassDirction
		 
		 m_CompassDirectionValue1.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_CompassDirectionValue1.getText() + "</html>");
	  }

  else{
			  // The swapped case: the second satellite's elevation and azimuth fill the top-row
			  // labels. Formatting is skipped when the elevation text is empty.
			  String angle = "";
			 String compass = "";
			 m_AntennaAngleValue = new JLabel(m_strElevation1);
			 m_AntennaAngleValue.setBounds(197,-1,80,19);
			  m_AntennaAngleValue.setForeground(new Color(69,141,80));
			 angle = m_AntennaAngleValue.getText();
			 if(angle != ""){
			 DegreeFormatter.convert(m_AntennaAngleValue,angle,false);// false->SatelliteAngle
			 }
			  m_AntennaAngleValue.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_AntennaAngleValue.getText() + "</html>");
				
			  m_AntennaAngleValue1 = new JLabel(m_strElevation);
			 m_AntennaAngleValue1.setForeground(new Color(65,120,160));
			 angle = m_AntennaAngleValue1.getText();
			 if(angle != ""){
			 DegreeFormatter.convert(m_AntennaAngleValue1,angle,false);// false->SatelliteAngle
			 }
			 m_AntennaAngleValue1.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_AntennaAngleValue1.getText() + "</html>");

			  if (compassReading1 != "") {
				 m_strAzimuth1 = compassReading1 + " (" + m_strAzimuth1 + ")";
			  }
			m_CompassDirectionValue = new JLabel(m_strAzimuth1);
			m_CompassDirectionValue.setForeground(new Color(69, 141, 80));
			m_CompassDirectionValue.setBounds(323, -1, 100, 18);
			compass = m_CompassDirectionValue.getText();
			if(angle != ""){
			DegreeFormatter.convert(m_CompassDirectionValue, compass, true);// true->compassDirction
			}
		    
			m_CompassDirectionValue.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_CompassDirectionValue.getText() + "</html>");
			String compass1 = "";
			if (compassReading != "") {
				 m_strAzimuth = compassReading + " (" + m_strAzimuth + ")";
			  }				 
		   


		 m_CompassDirectionValue1 = new JLabel(m_strAzimuth);
		 m_CompassDirectionValue1.setForeground(new Color(65,120,160));
		 compass1 = m_CompassDirectionValue1.getText();
		 if(angle != ""){
		 DegreeFormatter.convert(m_CompassDirectionValue1,compass1,true);// true->compassDirection
		 }
		  
		 m_CompassDirectionValue1.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_CompassDirectionValue1.getText() + "</html>");
		 }

		 // When both stored elevations are exactly "-20", the top row and instruction labels are
		 // overwritten with the "none" text and the out-of-coverage message.
		 if(m_strElevation.equals("-20")&& m_strElevation1.equals("-20")){
				setOutOfRangeAlignmentDetails();
				}

		 // Converts latitude and longitude to map pixels and shares them with MapListener, so the
		 // pointer placed in createGUI and later map clicks start from the same point.
		 xyCoordinates = xandyCoordinates.getXYCoordinates(m_strLatitude, m_strLongitude);
	     m_nXCoord = xyCoordinates.getXCord();    
	     m_nYCoord = xyCoordinates.getYCord();
	     MapListener.setYCoord(m_nYCoord);
	     MapListener.setXCoord(m_nXCoord);
	     }
	 
       /**
		* This method creates the overall GUI for Mainpointing  UI.
		*
		*/
	public void createGUI()
	{
		
		
		// Width and height are read again so that createGUI sizes everything from the same image
		// even when called on its own.
		m_nMapWidth = m_MapImage.getIconWidth();
		m_nMapHeight = m_MapImage.getIconHeight();
		
		for( int i=0;i<m_nNumberofTabs;i++)
		{
			m_MapImageLabel[i].setMaximumSize( new Dimension(m_nMapWidth, m_nMapHeight));
			m_MapImageLabel[i].setMinimumSize( new Dimension(m_nMapWidth, m_nMapHeight));
			m_MapImageLabel[i].setSize( new Dimension(m_nMapWidth, m_nMapHeight));
			// The image is shifted up by m_nDeltaX, and each map panel is 22 pixels shorter than
			// the image. For an image H pixels high, the panel is H-22 high.
			m_MapImageLabel[i].setLocation(0,-m_nDeltaX);			
			
	
			m_MapPanel[i].setLayout(new BoxLayout(m_MapPanel[i],BoxLayout.X_AXIS));
			m_MapPanel[i].setPreferredSize( new Dimension(m_nMapWidth, m_nMapHeight-22));				
			m_MapPanel[i].setMaximumSize( new Dimension(m_nMapWidth, m_nMapHeight-22));	
			m_MapPanel[i].setMinimumSize( new Dimension(m_nMapWidth, m_nMapHeight-22));	
			
			m_MapPanel[i].setBackground(Color.WHITE);
			m_MapPanel[i].setForeground(Color.WHITE);			
		
		}
		// The width budget is instruction column 207, strut 9 and right panel 392, which sums to
		// 608 inside the fixed 620.
		m_MainPointingPanel.setLayout(new BoxLayout(m_MainPointingPanel,BoxLayout.X_AXIS));
		m_MainPointingPanel.setBackground(Color.white);
		m_MainPointingPanel.setSize(new Dimension(620,257));
		m_MainPointingPanel.setPreferredSize(new Dimension(620,257));
		m_MainPointingPanel.setMinimumSize(new Dimension(620,257));
		m_MainPointingPanel.setMaximumSize(new Dimension(620,257));
		
		// Null layout: every child of the instruction column is placed by explicit bounds.
		m_InstructionPanel.setLayout(null);
		m_InstructionPanel.setBackground(Color.white);
		m_InstructionPanel.setPreferredSize(new Dimension(207,257));		
		m_InstructionPanel.setMaximumSize(new Dimension(207,257));
		EmptyBorder emptyBorder = new EmptyBorder(4,8,3,8); 
	    CompoundBorder cmpBorder = new CompoundBorder(new com.weldazo.commonlib.RoundBorder(0,0,0,0,10),emptyBorder); 
	    m_InstructionPanel.setBorder(cmpBorder); 
	    // creating the intermediate panel 
	    m_IntermediatePanel.setLayout(null);
	    m_IntermediatePanel.setBackground(Color.white);
		m_IntermediatePanel.setPreferredSize(new Dimension(207,257));
		m_IntermediatePanel.setMaximumSize(new Dimension(207,257));
		
	    Font fontLocationBold = ConstantClass.T2FONT_BOLD ;
		
		m_LocationLabel.setFont(ConstantClass.T3FONT_BOLD);
		m_PositionLabel.setFont(ConstantClass.T3FONT_BOLD);
		
		//adding Location and Position Label to the BoxLayoutPanel
		m_InstructionLabelPanel.setLayout(new BoxLayout(m_InstructionLabelPanel,BoxLayout.Y_AXIS));
		m_InstructionLabelPanel.setBackground(Color.white);
		m_InstructionLabelPanel.setPreferredSize(new Dimension(207,30));		
		m_InstructionLabelPanel.setMaximumSize(new Dimension(207,30));
		
		//This is used for setting the Location label bounds on the Separate panel
				m_LocationLabel.setBounds(10,20,207,20);
					
				 m_InstructionPanel.setBounds(10,10,20,20);
			
		// Only the location label shows; the position label stays in the box layout but hidden.
		m_PositionLabel.setVisible(false);
		m_InstructionLabelPanel.add(m_LocationLabel);
		
		m_InstructionLabelPanel.add(m_PositionLabel);
		
        //adding a separate Panel for instructions, not using the boxlayout manager
		m_InstructionTextPanel.setLayout(null);
		m_InstructionTextPanel.setBackground(Color.white);		
		emptyBorder = new EmptyBorder(2,4,4,4); 
	    cmpBorder = new CompoundBorder(new com.weldazo.commonlib.RoundBorder(0,0,0,0,10),emptyBorder); 
	    m_InstructionTextPanel.setBorder(emptyBorder);	
		//adding all the information to the Panel
	    m_CurrentLabel.setFont(ConstantClass.T3FONT);
	    m_CurrentLabel.setBounds(0,0,200,20);

	    m_RecommendedPointingLabel.setFont(ConstantClass.T3FONT);
	    m_RecommendedPointingLabel.setBounds(0,0,200,20);
	    // The recommended-pointing and location-on-map labels share positions with the current and
	    // click labels and start hidden.
	    m_RecommendedPointingLabel.setVisible(false);
	    
	    m_ClickLabel.setFont(ConstantClass.T3FONT);
	    m_ClickLabel.setBounds(0,15,150,20);
	    // Clicking the underlined label goes to ComboListener.
	    m_ClickLabel.addMouseListener(new ComboListener());
	    
		m_ClickHereLabel.setFont(ConstantClass.T3FONT);
		m_ClickHereLabel.setBounds(70,15,110,20);
			
		m_LocationOnMapLabel.setFont(ConstantClass.T3FONT);
		m_LocationOnMapLabel.setBounds(0,15,200,20);
		m_LocationOnMapLabel.setVisible(false);
				
		m_SpecifyLabel.setFont(ConstantClass.T3FONT);
		m_SpecifyLabel.setBounds(0,30,200,20);
		
				
		m_NearestLabel.setFont(ConstantClass.T3FONT);
	
		
		m_AntennaAngleInstructionLabel.setFont(ConstantClass.T3FONT);
		m_AntennaAngleInstructionLabel.setBounds(0,40,200,20);
		
		
		m_CompassDirectionInstructionLabel.setFont(ConstantClass.T3FONT);
		m_CompassDirectionInstructionLabel.setBounds(0,60,200,20);
		
		
		m_InstructionTextPanel.add(m_CurrentLabel);
		m_InstructionTextPanel.add(m_RecommendedPointingLabel);
		m_InstructionTextPanel.add(m_ClickLabel);
		m_InstructionTextPanel.add(m_ClickHereLabel);
		m_InstructionTextPanel.add(m_LocationOnMapLabel);
		m_InstructionTextPanel.add(m_SpecifyLabel);
		m_InstructionTextPanel.add(m_AntennaAngleInstructionLabel);
		m_AntennaAngleInstructionLabel.setVisible(false);		
		m_InstructionTextPanel.add(m_CompassDirectionInstructionLabel);
		m_CompassDirectionInstructionLabel.setVisible(false);
		
		
		// The caption is the nearest-city text plus a colon.
		m_NearestCityLabel = new JLabel(m_NearestLabel.getText() +":");		
		m_NearestCityLabel.setFont(ConstantClass.T3FONT);
		m_NearestCityLabel.setBounds(0,60,200,26);		
		m_InstructionTextPanel.add(m_NearestCityLabel);
		
		 // A blank city name shows "N/A"; otherwise "City, " is followed by the country label
		 // placed one line lower at (75,75).
		 if("".equals(m_strNearestCityName.trim())){			
		 m_strNearestCityLabel = "N/A";	 		
		 }else{
			
		 m_strNearestCityLabel = m_strNearestCityName +", ";
		 }   
		m_CityCountryLabel = new JLabel(m_strNearestCityLabel);
		m_CityCountryAddlLabel = new JLabel(m_strNearestCountryName);
		m_CityCountryAddlLabel.setFont(fontLocationBold);
		m_CityCountryAddlLabel.setBounds(75,75,200,26);		
	    m_InstructionTextPanel.add(m_CityCountryAddlLabel);
		
		m_CityCountryLabel.setFont(fontLocationBold);
		m_CityCountryLabel.setBounds(75,60,200,26);		
	    m_InstructionTextPanel.add(m_CityCountryLabel);
			
		m_date = new JLabel(" ");
		m_date.setFont(ConstantClass.T3FONT);
	    
	    //creating the panel for the buttons
	    	    
	    m_ButtonPanel.setLayout(null);
		m_ButtonPanel.setBackground(Color.white);
		m_ButtonPanel.setSize(207,40);		
		emptyBorder = new EmptyBorder(0,0,0,0); 
	    cmpBorder = new CompoundBorder(new com.weldazo.commonlib.RoundBorder(0,0,0,0,10),emptyBorder); 
	    m_ButtonPanel.setBorder(emptyBorder);

	    /**
	     * creating the "Need Instruction Button";
	     */
		m_NeedInstructionButton = new RightDeltaButton(m_strNeedInstructionButtonLabel,28);
		m_NeedInstructionButton.setBounds(8,40,171,19);
		m_NeedInstructionButton .addMouseListener(pointingListener);
		// The instruction button is created and given the pointing listener, but starts hidden.
		m_NeedInstructionButton.setVisible(false);
		
		/**
	     * creating the "RegisterNetwork Button" ;
	     */
	    m_RegisterNetworkButton = new JButton(m_strRegisterNetworkButtonLabel);
	    m_RegisterNetworkButton.setFont(ConstantClass.T3FONT);
		m_RegisterNetworkButton.setBounds(8,65,171,19);
		
		// With a connection available, setEnabledExitPointingButton(true) runs; as written it only
		// checks for an attached ExitPointingListener and prints.
		if(StartupManager.isConnectionAvailable())
		{
		 setEnabledExitPointingButton( true );
		}
		
		m_RegisterNetworkButton.setMargin( new Insets(0,0,0,0));
		m_RegisterNetworkButton.setVisible(true);
		// The button is enabled, and given a new ExitPointingListener, only when the exit-pointing
		// flag is clear and a connection exists. A button disabled at build time therefore gets no
		// listener here.
		m_RegisterNetworkButton.setEnabled(  !MapHandler.getIsExitPointingFlag() && StartupManager.getStartupManager().isConnectionAvailable() );
		if( !MapHandler.getIsExitPointingFlag() && StartupManager.getStartupManager().isConnectionAvailable() )
		{
		  System.err.println("PointingMainUI.createGUI()");
		  m_RegisterNetworkButton.addMouseListener( new ExitPointingListener() );
		}
		
		
		downloadPanel = new JPanel();
		// A rounded panel that shows numberofLabels lines from middleLabel0 onward, stacked 15
		// pixels apart: label i sits at y = 2+15*i, so label 2 is at y = 32.
		downloadPanel = new RoundPanel(Color.WHITE);
		downloadPanel.setLayout(null);
		downloadPanel.setBounds(8,65,190,120);

		int numberofLabels = new Integer(m_hmScreenLabels.get("numberofLabels").toString());
		JLabel[] labels = new JLabel[numberofLabels];
		for(int i=0;i<numberofLabels;i++)
		{
			labels[i] = new JLabel(m_hmScreenLabels.get("middleLabel"+i).toString());
			labels[i].setBounds(5,2+15*i,170,20);
			labels[i].setFont(ConstantClass.T2FONT);
			labels[i].setHorizontalAlignment(JLabel.CENTER);
			downloadPanel.add(labels[i]);
		}
		
		// A JButton is used as a clickable container: it has a null layout and holds three centred
		// text labels.
		initialDownloadPanel = new JButton();
		initialDownloadPanel.setLayout(null);
		initialDownloadPanel.setBounds(8,65,190,60);
		
		
		MouseAdapter downloadAdapter;
		// Shared by both download buttons. A click shows the wait cursor, constructs a
		// SatelliteConfigurationDownloader synchronously on the event thread, then restores the
		// default cursor on the frame and the component.
		downloadAdapter = new MouseAdapter()
		{
			int myCursor = Cursor.HAND_CURSOR;
			public void mouseClicked(MouseEvent e)
			{
				// show the wait cursor while the configuration is downloaded
				myCursor = Cursor.WAIT_CURSOR;
				e.getComponent().setCursor(new Cursor(myCursor));
				LaunchPad.getLaunchPadFrame().setCursor(myCursor);
				SatelliteConfigurationDownloader satelliteConfigurationDownloader = new SatelliteConfigurationDownloader();
				myCursor = Cursor.HAND_CURSOR;
				LaunchPad.getLaunchPadFrame().setCursor(Cursor.DEFAULT_CURSOR);
				e.getComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				
			}

		};
		initialDownloadPanel.addMouseListener(downloadAdapter);						
		
		// The second download button reuses the initialLabel3 text.
		secondDownloadButton = new JButton(m_hmScreenLabels.get("initialLabel3").toString());
		secondDownloadButton.setBounds(8,190,190,30);			
		secondDownloadButton.addMouseListener(downloadAdapter);
		secondDownloadButton.setFont(ConstantClass.T3FONT);
		secondDownloadButton.setMargin( new Insets(0,0,0,0));
		
		JLabel changeOfcoverage = new JLabel(m_hmScreenLabels.get("initialLabel1").toString());
		JLabel importantInformation = new JLabel(m_hmScreenLabels.get("initialLabel2").toString());
		JLabel downloadDates = new JLabel(m_hmScreenLabels.get("initialLabel3").toString());
		changeOfcoverage.setBounds(2,2,170,20);
		importantInformation.setBounds(2,17,170,20);
		downloadDates.setBounds(-15,32,210,20);
		
		changeOfcoverage.setFont(ConstantClass.T3FONT);
		importantInformation.setFont(ConstantClass.T3FONT);
		downloadDates.setFont(ConstantClass.T3FONT);
		
		changeOfcoverage.setHorizontalAlignment(JLabel.CENTER);
		importantInformation.setHorizontalAlignment(JLabel.CENTER);
		downloadDates.setHorizontalAlignment(JLabel.CENTER);
		
		initialDownloadPanel.add(changeOfcoverage);
		initialDownloadPanel.add(importantInformation);
		initialDownloadPanel.add(downloadDates);
		
		
		// These final bounds replace the earlier ones: the register button now sits at (8,35) with
		// size 190x25, under the label panel.
		m_InstructionLabelPanel.setBounds(5,10,180,20);
		m_RegisterNetworkButton.setBounds(8,35,190,25);
		m_InstructionPanel.add(m_RegisterNetworkButton);
		m_InstructionPanel.add(m_InstructionLabelPanel);
		// The compact download button appears only when DownloadButton is exactly "true". It may
		// be swapped out again at the end of this method.
		if(satelliteConfiguration.get("DownloadButton").equals("true")){
		m_InstructionPanel.add(initialDownloadPanel);}
		
		//adding ImageLabel to the layered panes
		for( int i=0;i<m_nNumberofTabs;i++)
		{
			// The base map goes on layer 0, the pointer on layer 6. The pointer's top-left corner
			// sits at the stored coordinates; it is not centred on them.
			m_MapLayeredPanes[i].add(m_MapImageLabel[i],new Integer(0));
			
		    m_PointerLabel[i].setBounds(m_nXCoord, m_nYCoord, 
		    		m_Pointer.getIconWidth(),m_Pointer.getIconHeight());
		
			m_MapLayeredPanes[i].add(m_PointerLabel[i],new Integer(6));
			m_MapPanel[i].add( m_MapLayeredPanes[i] );
			// The single static MapListener is attached to every tab's map panel.
			m_MapPanel[i].addMouseListener(mapListener);
		}
		/**
		 * Alignment panel details.
		 */
		m_AlignmentPanel.setLayout(null);
		// Both alignment rows are map-width and 19 pixels high, with a null layout. Fixed x
		// positions are name 10, angle caption 120, angle value 197, compass caption 230 and
		// compass value 323.
		m_AlignmentPanel.setMaximumSize(new Dimension(m_nMapWidth,19));
		m_AlignmentPanel.setMinimumSize(new Dimension(m_nMapWidth,19));
		m_AlignmentPanel.setPreferredSize(new Dimension(m_nMapWidth,19));
		m_AlignmentPanel.setBackground(Color.white);
		Font fontBold = null;
		
		// Despite the variable name, the font is plain Tahoma at size 10.
		fontBold = new Font("Tahoma",Font.PLAIN,10);
		
		m_RecommendedLabel.setBounds(10,0,110,19);
		m_RecommendedLabel.setFont(fontBold);
		m_AlignmentPanel.add(m_RecommendedLabel);
		
		m_AntennaAngleLabel.setFont(fontBold);
		m_AntennaAngleLabel.setBounds(120,0,80,19);
		m_AlignmentPanel.add(m_AntennaAngleLabel);
		
		m_AntennaAngleValue.setFont(fontBold);
		m_AntennaAngleValue.setVisible(true);
		m_AlignmentPanel.add(m_AntennaAngleValue);
		
		m_CompassDirectionLabel.setFont(fontBold);
		m_CompassDirectionLabel.setBounds(230,0,100,19);
		m_AlignmentPanel.add(m_CompassDirectionLabel);
		
		m_CompassDirectionValue.setFont(fontBold);
		m_AlignmentPanel.add(m_CompassDirectionValue);
		
		/**
		 * Alignment panel1 details.
		 */
		m_AlignmentPanel1.setLayout(null);

		m_AlignmentPanel1.setMaximumSize(new Dimension(m_nMapWidth,19));
		m_AlignmentPanel1.setMinimumSize(new Dimension(m_nMapWidth,19));
		m_AlignmentPanel1.setPreferredSize(new Dimension(m_nMapWidth,19));
		m_AlignmentPanel1.setBackground(Color.white);
		m_AlternativeLabel.setFont(fontBold);
		m_AlternativeLabel.setBounds(10,0,110,19);
		m_AlignmentPanel1.add(m_AlternativeLabel);
		
		m_AntennaAngleLabel1.setFont(fontBold);
		m_AntennaAngleLabel1.setBounds(120,0,80,19);
		m_AlignmentPanel1.add(m_AntennaAngleLabel1);
		
		m_AntennaAngleValue1.setFont(fontBold);
		m_AntennaAngleValue1.setBounds(197,-1,80,19);
		m_AntennaAngleValue1.setEnabled(true);
		m_AlignmentPanel1.add(m_AntennaAngleValue1);
		
		m_CompassDirectionLabel1.setFont(fontBold);
		m_CompassDirectionLabel1.setBounds(230,0,100,19);
		m_AlignmentPanel1.add(m_CompassDirectionLabel1);
		
		m_CompassDirectionValue1.setFont(fontBold);
		m_CompassDirectionValue1.setBounds(323,-1,100,18);
		m_AlignmentPanel1.add(m_CompassDirectionValue1);

		/**
		 * Layout for the rightPanel.
		 */
		m_RightPanel.setLayout(null);
		m_RightPanel.setPreferredSize(new Dimension(392,256));
		m_RightPanel.setMinimumSize(new Dimension(392,256));
		m_RightPanel.setMaximumSize(new Dimension(392,256));
		
		m_RightPanel.setBackground(Color.white);
		//adding tabbedPane 
		tabbedPane.setFont(ConstantClass.T3FONT);
		tabbedPane.setPreferredSize(new Dimension( 392, 210) );
		tabbedPane.setMaximumSize(new Dimension( 392, 210) );
		tabbedPane.setMaximumSize(new Dimension( 392, 210) );
		
				    
		for( int i=0;i<m_nNumberofTabs;i++)
			{
			// Tab titles come from Tab{i}Title in configuration order.
			tabbedPane.add(satelliteConfiguration.get("Tab"+i+"Title").toString(),m_MapPanel[i]);
			
			}
		
			
		
		//changes on the tab depending on the current date
		GregorianCalendar gregorianCalendar = new GregorianCalendar();
		
		int number_of_Tabs =  new Integer(satelliteConfiguration.get("NumberofTabs").toString());
		// Picks the tab to show from Tab{i}Date values of the form year.month.day, starting at tab
		// 1. GregorianCalendar months count from 0, so the middle number is used as a zero-based
		// month. The loop keeps the last tab whose date is not after now. A future date stops it,
		// so tab i-1 (or the earlier selectedTab) stays. Now includes the time of day, so on a
		// tab's own date now is after midnight and that tab is still chosen.
		for( int i=1;i<number_of_Tabs;i++)
		{
			String date = satelliteConfiguration.get("Tab"+i+"Date").toString();
			StringTokenizer stringTokenizer = new StringTokenizer(date,".");
			GregorianCalendar calendar = new GregorianCalendar(new Integer(stringTokenizer.nextToken()).intValue(),new Integer(stringTokenizer.nextToken()).intValue(),new Integer(stringTokenizer.nextToken()).intValue());
			//compareTo is < 0, = 0, > 0 if the current date is before, equal to or after the tab date
			if(gregorianCalendar.compareTo(calendar)<0)
			{
				//tab date is still in the future, keep the previous tab
				break;
			}
			else if(gregorianCalendar.compareTo(calendar)==0)
			{
				selectedTab = i;
				break;
			}
			selectedTab=i;
		}
		// add all cities to the Vector
	
		try {
			// City names are cast to Vector. An exception only prints its trace and the list keeps
			// its earlier value.
			m_cityNameList = (Vector)new MapResourceHelper().getAllCities();
		}catch (Exception fnfe){
			fnfe.printStackTrace();
		}
		// The prompt goes at index 0. The DefaultComboBoxModel built from the vector selects its
		// first element, so the prompt shows initially.
		m_cityNameList.add(0,m_hmScreenLabels.get("comboSelectCityName"));
		defaultComboBoxModel = new DefaultComboBoxModel(m_cityNameList);
		m_ComboBox =new JComboBox();
		m_ComboBox.setSelectedIndex(-1);
		m_ComboBox.removeAllItems();
		m_ComboBox.setMaximumRowCount(4);
		m_ComboBox.setModel( defaultComboBoxModel );
		m_ComboBox.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					// Index 0 is the prompt and is ignored. A real city is stored in the static
					// cityName, and the map lookup runs unless showCityinComboBox set fromOutside,
					// in which case the flag is just cleared.
					if(m_ComboBox.getSelectedIndex() > 0)
					{
						cityName = (String) m_ComboBox.getSelectedItem();
						System.out.println(cityName);
						
						if(!fromOutside)
						{
							setComboBoxDetailOnMap();
						}else
						fromOutside = false;
					
					}
				}
			}
		);
		
		tabbedPane.setSelectedIndex(selectedTab);
		tabbedPane.setOpaque(false);
		// The combo is added before the tabbed pane, so it has the lower index and paints over the
		// tab strip it overlaps at (-3,1).
		m_RightPanel.add(m_ComboBox);
		m_RightPanel.add(tabbedPane);
		tabbedPane.setBounds(0,3,m_nMapWidth,209);
		
		
		
		m_ComboBox.setBounds(-3,1,175,22);
		m_ComboBox.setFont(ConstantClass.T3FONT);
		//placing the alignment panels below the map

		m_AlignmentPanel.setBounds(0,211,m_nMapWidth,19);
		m_AlignmentPanel1.setBounds(0,237,m_nMapWidth,19);
		
		
		m_RightPanel.add(Box.createVerticalStrut(3));
		
			m_RightPanel.add(m_AlignmentPanel);
			m_RightPanel.add(Box.createVerticalStrut(3));
			m_RightPanel.add(m_AlignmentPanel1);
		
		// The second row is hidden when its satellite label holds the out-of-coverage message.
		if (m_AlternativeLabel.getText()
				.equals(
						(String) m_hmScreenLabels.get("OutofCoverageMsg"))) {
			m_AlignmentPanel1.setVisible(false);
		}
		

		boolean isExitPointingStatusFlag = MapHandler.getIsExitPointingFlag();						
		m_MainPointingPanel.add(m_InstructionPanel);
		m_MainPointingPanel.add(Box.createHorizontalStrut(9));
		m_MainPointingPanel.add(m_RightPanel);
	
			
		int numberofTabs  = new Integer( satelliteConfiguration.get("NumberofTabs").toString());
		Font ordFont = new Font("Arial Narrow", Font.BOLD , 8);
		// For each tab, every configured satellite longitude is converted at latitude "0" to map
		// pixels. A satellite icon and its coverage image are placed centred there. The coverage
		// image key depends only on j, so satellite j uses the same coverage image on every tab.
		for( int i=0;i<numberofTabs;i++)
		 {
		 int numberofSatellites =  new Integer( satelliteConfiguration.get("Tab"+i+"Satellites").toString());
		 for(int j=0;j<numberofSatellites;j++)
		 {
		    String satelliteLongitude = satelliteConfiguration.get("Tab"+i+"Satellite"+j).toString();
		    XYCoordinates xyCoordinates = new XandYCoordinates().getXYCoordinates("0", satelliteLongitude);
		    JLabel satelliteLabel = new JLabel();
		    JLabel satelliteCoverageLabel   =new JLabel();
		    ImageIcon satelliteImageIcon=new ImageIcon(classLoader.getResource("com/weldazo/gps/resource/image/sat.gif"));
		    ImageIcon satelliteCoverageAreaIcon=new ImageIcon(classLoader.getResource(satelliteConfiguration.get("coverage"+j).toString()));
		    satelliteLabel.setIcon(satelliteImageIcon);
		    satelliteCoverageLabel.setIcon(satelliteCoverageAreaIcon);
		    // coverage crossing the map edge is drawn again on the opposite side
		    if((m_nMapWidth-(xyCoordinates.getXCord()+satelliteCoverageAreaIcon.getIconWidth()/2))<0)
		    {
		    	JLabel satelliteCoverageLabel1   =new JLabel();
			    ImageIcon satelliteCoverageAreaIcon1=new ImageIcon(classLoader.getResource(satelliteConfiguration.get("coverage"+j).toString()));
			    satelliteCoverageLabel1.setIcon(satelliteCoverageAreaIcon1);
			    satelliteCoverageLabel1.setBounds(-(satelliteCoverageAreaIcon1.getIconWidth()-((xyCoordinates.getXCord()+(satelliteCoverageAreaIcon1.getIconWidth()/2))-m_nMapWidth)),xyCoordinates.getYCord()-(satelliteCoverageAreaIcon1.getIconHeight()/2),satelliteCoverageAreaIcon1.getIconWidth(),satelliteCoverageAreaIcon1.getIconHeight());
			    m_MapLayeredPanes[i].add(satelliteCoverageLabel1,new Integer(1));
		    }
		    else if(xyCoordinates.getXCord()-(satelliteCoverageAreaIcon.getIconWidth()/2)<0)
		    {
		    	JLabel satelliteCoverageLabel1   =new JLabel();
			    ImageIcon satelliteCoverageAreaIcon1=new ImageIcon(classLoader.getResource(satelliteConfiguration.get("coverage"+j).toString()));
			    satelliteCoverageLabel1.setIcon(satelliteCoverageAreaIcon1);
			    
			    satelliteCoverageLabel1.setBounds(m_nMapWidth+(xyCoordinates.getXCord()-(satelliteCoverageAreaIcon.getIconWidth()/2)),xyCoordinates.getYCord()-(satelliteCoverageAreaIcon1.getIconHeight()/2),satelliteCoverageAreaIcon1.getIconWidth(),satelliteCoverageAreaIcon1.getIconHeight());
			    m_MapLayeredPanes[i].add(satelliteCoverageLabel1,new Integer(1));
		    }
		    // The satellite icon gets the same wrap test. On the right, the copy's x is
		    // mapWidth-iconWidth-x; for 400, 10 and 398 that gives -8, leaving 2 pixels visible at
		    // the left edge.
		    if((m_nMapWidth-(xyCoordinates.getXCord()+satelliteImageIcon.getIconWidth()/2))<0)
		    {
		    	JLabel satelliteCoverageLabel1   =new JLabel();
			    ImageIcon satelliteCoverageAreaIcon1=new ImageIcon(classLoader.getResource("com/weldazo/gps/resource/image/sat.gif"));
			    satelliteCoverageLabel1.setIcon(satelliteCoverageAreaIcon1);
			    satelliteCoverageLabel1.setBounds(m_nMapWidth-satelliteImageIcon.getIconWidth()-xyCoordinates.getXCord(),xyCoordinates.getYCord()-(satelliteImageIcon.getIconHeight()/2),satelliteImageIcon.getIconWidth(),satelliteImageIcon.getIconHeight());
			    m_MapLayeredPanes[i].add(satelliteCoverageLabel1,new Integer(1));
		    }
		    else if(xyCoordinates.getXCord()-(satelliteImageIcon.getIconWidth()/2)<0)
		    {
		    	JLabel satelliteCoverageLabel1   =new JLabel();
			    ImageIcon satelliteCoverageAreaIcon1=new ImageIcon(classLoader.getResource("com/weldazo/gps/resource/image/sat.gif"));
			    satelliteCoverageLabel1.setIcon(satelliteCoverageAreaIcon1);
			    satelliteCoverageLabel1.setBounds(m_nMapWidth+(xyCoordinates.getXCord()-(satelliteImageIcon.getIconWidth()/2)),xyCoordinates.getYCord()-(satelliteImageIcon.getIconHeight()/2),satelliteImageIcon.getIconWidth(),satelliteImageIcon.getIconHeight());
			    m_MapLayeredPanes[i].add(satelliteCoverageLabel1,new Integer(1));
		    }
		    // The main coverage image is centred on the point; the satellite icon is centred one
		    // pixel further right.
		    satelliteCoverageLabel.setBounds(xyCoordinates.getXCord()-(satelliteCoverageAreaIcon.getIconWidth()/2),xyCoordinates.getYCord()-(satelliteCoverageAreaIcon.getIconHeight()/2),satelliteCoverageAreaIcon.getIconWidth(),satelliteCoverageAreaIcon.getIconHeight());
		    satelliteLabel.setBounds(xyCoordinates.getXCord()-(satelliteImageIcon.getIconWidth()/2)+1,xyCoordinates.getYCord()-(satelliteImageIcon.getIconHeight()/2),satelliteImageIcon.getIconWidth(),satelliteImageIcon.getIconHeight());
		    // Satellite j goes on layer 2+j, so with five or more satellites on a tab the icons
		    // reach layer 6 or higher, level with or above the pointer.
		    m_MapLayeredPanes[i].add(satelliteLabel,new Integer(2+j));
		    m_MapLayeredPanes[i].add(satelliteCoverageLabel,new Integer(1));
		 }// End of for loop j
					
	 	// When the exit-pointing flag is already set at build time, each tab's pointer becomes the
	 	// animated icon in a box offset by 7 pixels and 20 pixels larger, and the combo is
	 	// disabled.
	 	if( isExitPointingStatusFlag )
	 	{
			//set the registered pointer icon and disable the city combo box
		 	m_PointerLabel[i].setIcon( m_PointerAfterRegistration );
		 	m_PointerLabel[i].setBounds( m_nXCoord-7,m_nYCoord-7,m_Pointer.getIconWidth()+20,m_Pointer.getIconHeight()+20);
	 	   	m_ComboBox.setEnabled( false );
	 	}
	      }// End of for loop i
	     
			 
		// On a run that is not the first, the instruction column is rebuilt with the register
		// button, the label panel and, if DownloadButton is "true", the multi-line panel plus the
		// second download button instead of the compact one. revalidate and repaint make the swap
		// visible.
		if(m_bFirstTime == false)
		{
		
			
			m_InstructionPanel.removeAll();
			m_InstructionPanel.add(  m_RegisterNetworkButton );
			
			m_InstructionPanel.add(m_InstructionLabelPanel);
			if(satelliteConfiguration.get("DownloadButton").equals("true")){
			 m_InstructionPanel.add(downloadPanel);
			 m_InstructionPanel.add(secondDownloadButton);}
			m_InstructionPanel.revalidate();
			m_InstructionPanel.repaint();
		}
		
	}
	
	
	/**
	 * Refreshes both alignment rows, the hidden instruction labels and the nearest-city text for a
	 * new location. Elevations must be integer strings, since parseInt throws otherwise.
	 */
	public static void setAlignmentDetails( String azimuthRecomd, String elevationRecomnd,
												String azimuthAltr, String elevationAltr,
												String cityName ,String sat1, String sat2)
	{
		int elevationRcd = Integer.parseInt(elevationRecomnd);
		int elevationAtr = Integer.parseInt(elevationAltr);
		// Both elevations at -20 blank the top row, hide the second row and return before the city
		// labels, so the previous city stays displayed.
		if( elevationRcd==-20 && elevationAtr==-20){
			setOutOfRangeAlignmentDetails();
			m_AlignmentPanel1.setVisible(false);
			return;
		}
	
		String instructionAntenna = " ";
		String instructionCompassAltr = " "; 
		String instructionCompassRecomd = " ";

		instructionCompassRecomd = ImageParser.getCompassReading( azimuthRecomd );
		instructionCompassAltr =  ImageParser.getCompassReading(azimuthAltr);		

		// As in initializeComponents, the higher first elevation puts the first pair on the top
		// row in blue; otherwise the second pair goes on top in green. Each satellite name
		// replaces a label only when the checked argument is non-empty.
		if( elevationRcd>elevationAtr){
			if(!sat1.equals(""))
			m_RecommendedLabel.setText(sat1);
			if(!sat2.equals(""))
			m_AlternativeLabel.setText(sat2);
			String angle = " ";			
			m_AntennaAngleValue.setText(elevationRecomnd);
			angle = m_AntennaAngleValue.getText();
			DegreeFormatter.convert(m_AntennaAngleValue,angle,false);
			
			m_AntennaAngleValue.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_AntennaAngleValue.getText() + "</html>");
			m_AntennaAngleValue.setForeground(new Color(65,120,160));
			// The compass text becomes "reading (azimuth)". An empty reading still gives the
			// leading space, as in " (45)".
			azimuthRecomd = instructionCompassRecomd + " (" + azimuthRecomd + ")";
			DegreeFormatter.convert(m_CompassDirectionValue,azimuthRecomd,true);
			
			m_CompassDirectionValue.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_CompassDirectionValue.getText() + "</html>");
			m_CompassDirectionValue.setForeground(new Color(65,120,160));
						
			m_AntennaAngleValue1.setText(elevationAltr);
			angle = m_AntennaAngleValue1.getText();
			DegreeFormatter.convert(m_AntennaAngleValue1,angle,false);
			m_AntennaAngleValue1.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_AntennaAngleValue1.getText() + "</html>");

			m_AntennaAngleValue1.setForeground(new Color(69,141,80));
			
			azimuthAltr = instructionCompassAltr + " (" + azimuthAltr + ")";
			DegreeFormatter.convert(m_CompassDirectionValue1,azimuthAltr,true);
			m_CompassDirectionValue1.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_CompassDirectionValue1.getText() + "</html>");
			m_CompassDirectionValue1.setForeground(new Color(69,141,80));

			// tooltips in the main pointing user interface
			instructionAntenna = m_AntennaAngleLabel.getText()+" "+ elevationRecomnd;
			DegreeFormatter.convert(m_AntennaAngleInstructionLabel,instructionAntenna,false);
			m_AntennaAngleInstructionLabel.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" +m_AntennaAngleInstructionLabel.getText()  + "</html>");
			
			instructionCompassRecomd = m_CompassDirectionLabel.getText()+" "+ azimuthRecomd;
			DegreeFormatter.convert(m_CompassDirectionInstructionLabel,instructionCompassRecomd,true);
			
			m_CompassDirectionInstructionLabel.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_CompassDirectionInstructionLabel.getText() + "</html>");

			// The second row shows only when both elevations exceed -5. With 30 and -6 it is
			// hidden.
			if (elevationRcd > -5 && elevationAtr > -5) {
				m_AlignmentPanel1.setVisible(true);
			} else {
				m_AlignmentPanel1.setVisible(false);
			}
		}else{
			if(!sat1.equals(""))
			m_RecommendedLabel.setText(sat2);
			if(!sat2.equals(""))
			m_AlternativeLabel.setText(sat1);
			
			String angle = "";
			m_AntennaAngleValue.setText(elevationAltr);
			angle = m_AntennaAngleValue.getText();
			DegreeFormatter.convert(m_AntennaAngleValue,angle,false);
			
			m_AntennaAngleValue.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_AntennaAngleValue.getText() + "</html>");
			m_AntennaAngleValue.setForeground(new Color(69,141,80));
			
			azimuthAltr = instructionCompassAltr + " (" + azimuthAltr + ")";
			DegreeFormatter.convert(m_CompassDirectionValue,azimuthAltr,true);
			
			m_CompassDirectionValue.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_CompassDirectionValue.getText() + "</html>");
			m_CompassDirectionValue.setForeground(new Color(69,141,80));
			
			m_AntennaAngleValue1.setText(elevationRecomnd);
			angle = m_AntennaAngleValue1.getText();
			DegreeFormatter.convert(m_AntennaAngleValue1,angle,false);
			
			m_AntennaAngleValue1.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_AntennaAngleValue1.getText() + "</html>");
			m_AntennaAngleValue1.setForeground(new Color(65,120,160));
			azimuthRecomd = instructionCompassRecomd + " (" + azimuthRecomd + ")";
			DegreeFormatter.convert(m_CompassDirectionValue1,azimuthRecomd,true);
			
			m_CompassDirectionValue1.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_CompassDirectionValue1.getText() + "</html>");
			m_CompassDirectionValue1.setForeground(new Color(65,120,160));
			
			// tooltips in the main pointing user interface
			instructionAntenna = m_AntennaAngleLabel.getText()+" "+ elevationAltr;
			DegreeFormatter.convert(m_AntennaAngleInstructionLabel,instructionAntenna,false);
			m_AntennaAngleInstructionLabel.setText("<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_AntennaAngleInstructionLabel.getText()+ "</html>");
			
			instructionCompassAltr = m_CompassDirectionLabel.getText()+" "+ azimuthAltr;
			DegreeFormatter.convert(m_CompassDirectionInstructionLabel,instructionCompassAltr,true);
			m_CompassDirectionInstructionLabel.setText( "<html>" + "<FONT FACE=\"TAHOMA\" SIZE=2></FONT>" + m_CompassDirectionInstructionLabel.getText() + "</html>");			
			if (elevationRcd > -5 && elevationAtr > -5) {
				m_AlignmentPanel1.setVisible(true);
			} else {
				m_AlignmentPanel1.setVisible(false);
			}
		}
		
		// The city label follows the same rule as createGUI: blank gives "N/A", otherwise "City,
		// ". The country label is created and added only if it does not exist yet.
		m_strNearestCityName = cityName;
		if("".equals(m_strNearestCityName.trim())){
			 m_strNearestCityLabel = "N/A";	 
		 }else{
			 m_strNearestCityLabel = m_strNearestCityName +", ";	 
		 }
		
		String cityNameAddl = m_strNearestCountryName; 
		
		m_CityCountryLabel.setText(m_strNearestCityLabel);
		if(m_CityCountryAddlLabel != null){
			m_CityCountryAddlLabel.setText(cityNameAddl);
		}else{
			Font fontLocationBold = ConstantClass.T2FONT_BOLD ;
		
			m_CityCountryAddlLabel = new JLabel(cityNameAddl);
			m_CityCountryAddlLabel.setBounds(75,75,200,26);		
			m_CityCountryAddlLabel.setFont(fontLocationBold);
			m_InstructionTextPanel.add(m_CityCountryAddlLabel);
		}
		// Repaint and revalidate so the changed texts and any new label take effect.
		m_InstructionTextPanel.repaint();
		m_InstructionTextPanel.revalidate();
		
		// The register button is repainted as well, since it shares the column with these labels.
		m_RegisterNetworkButton.repaint();
	}
	
	/**
	 * Switches the screen between the registered and pointing states according to MapHandler's
	 * exit-pointing flag. It swaps every tab's pointer icon and sets MapListener.m_bEnabled, the
	 * combo and the register button together.
	 */
	public static void setExitPointingPanel(){		
		
			if(MapHandler.getIsExitPointingFlag()){
				for( int i=0;i<m_nNumberofTabs;i++)
					m_PointerLabel[i].setIcon( m_PointerAfterRegistration );
				MapListener.m_bEnabled = false;
				m_ComboBox.setEnabled( false );
				m_RegisterNetworkButton.setEnabled(  false );
				m_RegisterNetworkButton.repaint();
			}else{
				for( int i=0;i<m_nNumberofTabs;i++)
					m_PointerLabel[i].setIcon( m_Pointer );
				MapListener.m_bEnabled = true;
				m_ComboBox.setEnabled( true );
				m_RegisterNetworkButton.setEnabled( true );
				m_RegisterNetworkButton.repaint();
			}
			m_MainPointingPanel.repaint();
			m_MainPointingPanel.revalidate();
		
	}
	
	/**
	 * Like pointing mode, except that the register button stays disabled; its text goes back to
	 * the register label.
	 */
	public static void setUTDisconnected(){		
		for(int i=0; i < m_nNumberofTabs;i++)
		{
			m_PointerLabel[i].setIcon( m_Pointer );
		}
			MapListener.m_bEnabled = true;
			m_ComboBox.setEnabled( true );
			m_RegisterNetworkButton.setEnabled( false );
			m_RegisterNetworkButton.setText(m_strRegisterNetworkButtonLabel);
			m_RegisterNetworkButton.repaint();
	}

	/**
	 * Shows the animated pointer on every tab, disables map input and the register button, and
	 * sets the registered text. The combo's state is not changed here.
	 */
	public static void setRegisteredMode(){		
		for(int i=0; i < m_nNumberofTabs;i++)
		{
			m_PointerLabel[i].setIcon( m_PointerAfterRegistration );
		}
		MapListener.m_bEnabled = false;
		m_RegisterNetworkButton.setEnabled(  false );
		m_RegisterNetworkButton.setText((String) m_hmScreenLabels.get("mainPointingstrRegisteredNetworkButtonLabel"));
		m_RegisterNetworkButton.repaint();
	}
	
	/**
	 * Restores the plain pointer, re-enables map input, the combo and the register button, and
	 * restores the register text.
	 */
	public static void setPointingMode(){		
		for(int i=0; i < m_nNumberofTabs;i++)
		{
			m_PointerLabel[i].setIcon( m_Pointer );
		}
		MapListener.m_bEnabled = true;
		m_ComboBox.setEnabled( true );
		m_RegisterNetworkButton.setEnabled( true );
		m_RegisterNetworkButton.setText(m_strRegisterNetworkButtonLabel);
		m_RegisterNetworkButton.repaint();
	}

	/**
	 * @return the m_MainPointingPanel
	 */
	public static JPanel getMainPointingPanel() {
		return m_MainPointingPanel;
	}
	/**
	 * Moves every tab's pointer to (nX, nY-1). In the barred case, nothing happens unless tab 0's
	 * pane has components, and the method returns before any layer change. With the exit flag set,
	 * the animated icon uses a 30x30 box at (nX-13, nY-14) and map input and the combo are
	 * disabled.
	 */
	public static void setPointerImage( int nX, int nY )
	{
		if(RegistrationStatusUI.isGPSBarred())
		{
			if(m_MapLayeredPanes[0].getComponentCount()>=1)
			{
				for(int i=0; i < m_nNumberofTabs;i++)
				{
					m_PointerLabel[i].setIcon( m_Pointer );
					m_PointerLabel[i].setBounds( nX,nY-1, m_Pointer.getIconWidth(),m_Pointer.getIconHeight());
				}
				m_ComboBox.setEnabled( true );
				
				m_RegisterNetworkButton.repaint();
			}
		    return;
		}
		
		if (!MapHandler.getIsExitPointingFlag()) {
			for (int i = 0; i < m_nNumberofTabs; i++) {
				m_PointerLabel[i].setIcon(m_Pointer);
				m_PointerLabel[i].setBounds(nX, nY - 1, m_Pointer.getIconWidth(),
						m_Pointer.getIconHeight());
			}
			m_ComboBox.setEnabled(true);
			m_RegisterNetworkButton.repaint();
		} else {
			for (int i = 0; i < m_nNumberofTabs; i++) {
				m_PointerLabel[i].setIcon(m_PointerAfterRegistration);
				// the animated pointer needs a larger area to be shown properly
				m_PointerLabel[i].setBounds(nX - 13, nY - 14,30,30);
			}
			MapListener.m_bEnabled = false;
			m_ComboBox.setEnabled(false);
			m_RegisterNetworkButton.repaint();
		}
		
		// Only tab 0 is restacked: index 0 of a JLayeredPane is its frontmost component, normally
		// the layer-6 pointer, and re-adding it on layer 6 keeps it above the satellites.
		for( int i=0;i<m_nNumberofTabs;i++)
		{
			m_MapPanel[i].setOpaque( true );
		}
		if( m_MapLayeredPanes[0].getComponentCount()>=1 )
			m_MapLayeredPanes[0].remove(0);
		m_MapLayeredPanes[0].add( m_PointerLabel[0],new Integer(6) );
		m_MapLayeredPanes[0].repaint();		
		m_MapLayeredPanes[0].revalidate();		
	}
	
	/**
	 * Never changes the button's state. With true, it returns as soon as an ExitPointingListener
	 * is found; otherwise it prints the listener count.
	 */
	public static void setEnabledExitPointingButton(boolean isExitPointing)
	{
		if( isExitPointing )
		{
			MouseListener[] listeners = m_RegisterNetworkButton.getMouseListeners();
			for(int i=0;i<listeners.length;i++)
			{
			    System.out.println("GPSReadInfoHandler.getGPSStatus()"+ listeners[i].getClass());				
			    if( listeners[i] instanceof ExitPointingListener)
			    {
			    	 return;
			    }						   
			}
			
		}	
	
		System.out.println("PointingMainUI.setEnabledExitPointingButton() "+ m_RegisterNetworkButton.getMouseListeners().length );

	}    
	/**
	 * Returns the underlined click label built in initializeComponents.
	 */
	public static JLabel getClickHereLabel() {
		
	return m_ClickLabel;
	
	}
	
	/**
	 * Overwrites only the top-row values, the two instruction labels and the recommended name.
	 * Callers decide whether the second row stays visible.
	 */
	public static void setOutOfRangeAlignmentDetails(){
    	//set part of the Alignment panel in case elevation is out of range
		m_AntennaAngleValue.setText((String) m_hmScreenLabels.get("none"));
		m_CompassDirectionValue.setText((String) m_hmScreenLabels.get("none"));
		m_AntennaAngleInstructionLabel.setText( m_AntennaAngleLabel.getText() +" " + (String) m_hmScreenLabels.get("none"));		
		 m_CompassDirectionInstructionLabel.setText( m_CompassDirectionLabel.getText()  + " " + (String) m_hmScreenLabels.get("none"));
		 m_RecommendedLabel.setText((String) m_hmScreenLabels.get("OutofCoverageMsg"));

	     m_AlignmentPanel.repaint();
	   	 m_AlignmentPanel.revalidate();
	
	}
	/**
	 * Fills m_hmScreenLabels for the main pointing screen. An exception only prints, and the map
	 * keeps its earlier value.
	 */
	private void getScreenMap()
	{
		try {
			m_hmScreenLabels = (HashMap)ScreenResourceManager.getScreenElements("MainPointingScreen");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
/**
 * Sets only the register button's enabled state.
 */
public static void updateRegistrationButtontoolTip( String toolTip, boolean enableStatus){
	
	m_RegisterNetworkButton.setEnabled( enableStatus );
	
}

public static void setAlignmentPanels( boolean barredStatus )
{                               
}
/**
 * No listener is detached: it clears MapListener.m_bEnabled, disables the register button and
 * shows the registered text.
 */
public static void removeMouseListeners()
{
	MapListener.m_bEnabled = false;
	m_RegisterNetworkButton.setEnabled( false );
	m_RegisterNetworkButton.setText((String) m_hmScreenLabels.get("mainPointingstrRegisteredNetworkButtonLabel"));
	m_InstructionPanel.revalidate();
	
}
/**
 * Only sets MapListener.m_bEnabled again; the register button is left as it is.
 */
public static void addMouseListeners()
{
	MapListener.m_bEnabled = true;
	m_InstructionPanel.revalidate();
	
}


/**
 * Handles a city chosen in the combo, using the static cityName. It looks up pointing details,
 * registers them with LatLongCalculation, saves them, sends them to the terminal when its name
 * matches the fixed name and a connection exists, moves the pointer, then refreshes the alignment
 * rows. The elevations must parse as integers.
 */
public static void setComboBoxDetailOnMap(){
	
	String latitude = " ";
	String longitude = " ";
	String azimuth1=" ";
	String azimuth2=" ";
	String elevation1 =" ";
	String elevation2 = " ";
	String sat1= "";
	String sat2 ="";	
	int xCoord = 0;
	int yCoord = 0;		
	int nelevation1=0;
	int nelevation2 = 0;
		
		// A null result means the lookup failed; the method returns and leaves the screen
		// unchanged.
		GPSInfo gpsInfo = mapManager.getPointingDetails( cityName );	
		// null when the city lookup failed; the error is already logged.
		if( gpsInfo == null ) {
			return;
		}
		 
		
		LatLongCalculation.setGPSInfo( gpsInfo );
	    latitude = gpsInfo.getLatitude();
		longitude = gpsInfo.getLongitude();
		System.out.println("Latitude : " + latitude + "\nLongitude : " + longitude);
		azimuth1 = gpsInfo.getAzimuth1();
		azimuth2 = gpsInfo.getAzimuth2();			
		
		elevation1=gpsInfo.getElevation1();
		nelevation1=Integer.parseInt(elevation1);
		elevation2 = gpsInfo.getElevation2();
		nelevation2 = Integer.parseInt(elevation2);	
		sat1 = gpsInfo.getSat1();
		sat2 = gpsInfo.getSat2();
	    
	  
	    String utName=session.getUTName();

		new GPSSaveList( gpsInfo );
				
			// The UT name comparison ignores case. Terminals with other names have the details
			// saved again when either elevation is at least -5.
			if (utName.equalsIgnoreCase("Nera")) {
				if( StartupManager.isConnectionAvailable()) {
						//when UT is connected send the GPS co-ordinates
						//of the city selected by the user.
						mapHandler.sendGPS(gpsInfo);
				}
			}
			 else if(nelevation1 >= -5 || nelevation2 >= -5){
				 //save the gps co-ordinates of the selected map/combo box.
				 new GPSSaveList( gpsInfo );
				if (utName.equalsIgnoreCase("Nera")) {
						mapHandler.sendGPS(gpsInfo);
				}
			 }
			

		 
		    // The pointer moves before the alignment rows change, and MapListener gets the same
		    // coordinates for later clicks.
		    XYCoordinates xyCoordinates = new  XandYCoordinates().getXYCoordinates(latitude,longitude );           
		    xCoord = xyCoordinates.getXCord();     
		    yCoord = xyCoordinates.getYCord();
		
		/*    
		 * putting values of x and y to listener class
		 */
			MapListener.setXCoord(xCoord );
			MapListener.setYCoord( yCoord );
			setPointerImage(xCoord,yCoord);
			
		 
			setAlignmentDetails(azimuth1, elevation1,azimuth2, elevation2, cityName, sat1, sat2);
		 }
		


/**
 * Selects the entry equal to cityToShow. fromOutside is set first so the combo listener skips the
 * lookup and clears the flag. If no entry matches, index 0 (the prompt) is selected, which the
 * listener ignores.
 */
public static void showCityinComboBox(String cityToShow)
{
	
	boolean found = false;
	for(int i = 0, n = m_ComboBox.getItemCount(); i < n ; i++)
	{
		
		if(m_ComboBox.getItemAt(i).equals(cityToShow))
		{
			fromOutside = true;
			m_ComboBox.setSelectedIndex(i);
			m_ComboBox.validate();
			m_ComboBox.repaint();
			found = true;
			break;
		}
	 }
	if(!found)
	{
		m_ComboBox.setSelectedIndex(0);
	}
}
}
