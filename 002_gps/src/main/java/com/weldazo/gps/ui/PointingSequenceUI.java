/*
 * Builds the pointing-instruction panel: three fixed-size, absolutely laid out sub-panels holding
 * text from the "PointingSequenceUI" screen map, plus the antenna angle and compass direction
 * taken from the session's GPS info list. The constructor needs this order: the screen map first,
 * then the components built from it, then placement. Several members are static and shared by
 * every instance. Each construction replaces the panels, the click-here label and the
 * register-network button. The static setters change the register button's exit-pointing listener,
 * its enabled flag and the GPS type that createUI consults.
 */
package com.weldazo.gps.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.gps.event.ExitPointingListener;
import com.weldazo.gps.event.MapListener;
import com.weldazo.gps.event.TroubleShootingGuideListener;
import com.weldazo.gps.service.DegreeFormatter;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.service.StartupManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PointingSequenceUI extends JPanel implements ActionListener {

	private ClassLoader classLoader=getClass().getClassLoader();
	
	private static final long serialVersionUID = 7033426708811450868L;

	/**
	 * Read only by createUI: when false at construction time, the register button is built
	 * disabled. Starts true and changes only through updateRegistrationButtontoolTip.
	 */
	private static boolean statusCheck =true;
	
	/**
	 * Static, so each new instance overwrites the panels built by the previous one.
	 */
	private static JPanel m_InstructionPanel1;
	private static JPanel m_InstructionPanel2;
	private static JPanel m_InstructionPanel3;

	private JLabel m_InstructionLabel_1;

	private JLabel m_TopFaceLabel;

	private JLabel m_BGANTerminalLabel;

	private JLabel m_ClearSkyLabel;

	private JLabel m_ObstaclesLabel;

	private JLabel m_InstructionLabel_2;

	private JLabel m_GraduatedScaleLabel;

	private JLabel m_AntennaAngle;
	
	private JLabel m_Vertical;

	private JLabel m_InstructionLabel_3;

	private JLabel m_CompassLabel;

	private JLabel m_ReadsAngleLabel;

	private JLabel m_SignalStrengthLabel;

	private JLabel m_StrongStablelabel;

	/**
	 * Static so getClickHereLabel can hand out the label without an instance; it refers to the
	 * most recently built one.
	 */
	private static JLabel  m_ClickHere;
	
	private JLabel m_TroubleShootingGuideLabel;

	private JLabel m_CompassValue;

	private String m_strNextButtonLabel;

	private String m_strBackButtonLabel;

	private String m_strExitButtonLabel;

	private JButton m_InstructionNextButtton_1;

	private JButton m_InstructionBackButton_1;

	private JButton m_InstructionNextButtton_2;

	private JButton m_InstructionBackButton_2;

	private JButton m_InstructionBackButton_3;

	private JButton m_InstructionExitButton;
    
	/**
	 * Public and static so setEnabledExitPointingButton can reach it; it stays null until the
	 * first instance runs initializeComponents.
	 */
	public static JButton m_RegisterNetworkButton;
    private String m_strRegisterNetworkButtonLabel="";
    
	private HashMap m_hmScreenLabels;

	Font fontBold ;
	Font fontPlain;

	ImageIcon m_SequenceImage1;

	ImageIcon m_SequenceImage2;

	ImageIcon m_SequenceImage3;

	ImageIcon m_MapImage;
	
	private String m_strElevation="";
	private String m_strElevation1="";
	private String m_strAzimuth="";
	private String m_strAzimuth1="";
	private String m_strAntennaAngle=" ";
	private String m_strCompassDirection=" ";
	private String m_strClickHere=" ";
	int m_nElevation=0;
	int m_nElevation1=0;
	
	List gpsList = new ArrayList();

	ImageParser imageParser=null;
	
	/**
	 * Looked up once, when the panel is created; initializeComponents reads the GPS list from this
	 * session.
	 */
	SessionInfo session=com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
	com.weldazo.security.service.SecurityManager secManager=com.weldazo.security.service.SecurityManager.getSecurityManager();
	
	/**
	 * A single shared listener instance, which lets setEnabledExitPointingButton remove exactly
	 * the object it added.
	 */
	private static ExitPointingListener exitPointingListener = new ExitPointingListener();
	
	/**
	 * Null until setGpsType is called; createUI treats null the same as "Acquiring".
	 */
	static String m_gpsType = null;

	public PointingSequenceUI() {
		
		// Must run first: every label below is read from m_hmScreenLabels, and a failed lookup
		// leaves the map null, so the next call would throw a NullPointerException.
		getScreenMap();
		initializeComponents();
		createUI();
		PointingMainUI.removeMouseListeners();
		
	}
	
	public void initializeComponents() {

		m_InstructionPanel1 = new JPanel();
		m_InstructionPanel2 = new JPanel();
		m_InstructionPanel3 = new JPanel();

		// Each lookup calls toString on the value, so every key used here must be present in the
		// screen map; a missing key throws a NullPointerException.
		m_InstructionLabel_1 = new JLabel(m_hmScreenLabels.get(
				"pointingSequenceInstructionLabel1").toString());
		m_InstructionLabel_2 = new JLabel(m_hmScreenLabels.get(
				"pointingSequenceInstructionLabel2").toString());
		m_InstructionLabel_3 = new JLabel(m_hmScreenLabels.get(
				"pointingSequenceInstructionLabel3").toString());

		m_TopFaceLabel = new JLabel(m_hmScreenLabels
				.get("pointingSequenceTopFaceLabel").toString());
		m_BGANTerminalLabel = new JLabel(m_hmScreenLabels.get(
				"pointingSequenceBGANTerminalLabel").toString());
		m_ClearSkyLabel = new JLabel(m_hmScreenLabels.get(
				"pointingSequenceClearSkyLabel").toString());
		m_ObstaclesLabel = new JLabel(m_hmScreenLabels.get(
				"pointingSequenceObstaclesLabel").toString());
		m_GraduatedScaleLabel = new JLabel(m_hmScreenLabels.get(
				"pointingSequenceGraduatedScaleLabel").toString());
			m_AntennaAngle = new JLabel(m_hmScreenLabels.get(
				"pointingSequenceAntennaAngle").toString());
			m_Vertical = new JLabel(m_hmScreenLabels.get(
				"pointingSequenceVertical").toString());
		m_CompassLabel = new JLabel(m_hmScreenLabels.get(
				"pointingSequenceCompassLabel").toString());
		m_ReadsAngleLabel = new JLabel(m_hmScreenLabels
				.get("pointingSequenceReadsAngleLabel").toString());
		m_SignalStrengthLabel = new JLabel(m_hmScreenLabels.get(
				"pointingSequenceSignalStrengthLabel").toString());
	    m_StrongStablelabel = new JLabel(m_hmScreenLabels
				.get("pointingSequenceStrongStablelabel").toString());
		m_CompassValue = new JLabel(".");
	
		m_strClickHere = m_hmScreenLabels.get("pointingSequenceClickHere").toString();
		// The HTML underline makes the text look like a link; clicks are handled by the
		// TroubleShootingGuideListener added in createUI.
		m_strClickHere = "<html><u>"+m_strClickHere+"</u></html>"; 
		m_ClickHere = new JLabel(m_strClickHere);
		
		m_TroubleShootingGuideLabel = new JLabel(m_hmScreenLabels.get(
				"pointingSequenceTroubleShootingGuideLabel").toString());

		m_strNextButtonLabel = m_hmScreenLabels.get("pointingSequenceNext")
				.toString();
		m_strBackButtonLabel = m_hmScreenLabels.get("pointingSequenceBack")
				.toString();
		m_strExitButtonLabel = m_hmScreenLabels.get("pointingSequenceExit")
				.toString();

		m_InstructionNextButtton_1 = new RightDeltaButton(
				m_strNextButtonLabel, true);
		m_InstructionNextButtton_2 = new RightDeltaButton(
				m_strNextButtonLabel, true);
		m_InstructionBackButton_1 = new LeftDeltaButton(
				m_strBackButtonLabel);
		m_InstructionBackButton_2 = new LeftDeltaButton(
				m_strBackButtonLabel);
		m_InstructionBackButton_3 = new LeftDeltaButton(
				m_strBackButtonLabel);
		m_InstructionExitButton = new RightDeltaButton(m_strExitButtonLabel, 20);
		
		m_strRegisterNetworkButtonLabel = m_hmScreenLabels.get("pointingSequenceRegisterNetworkButtonLabel").toString();
		m_RegisterNetworkButton = new RightDeltaButton(m_strRegisterNetworkButtonLabel,10);
		
		// getPointingImage can throw IOException, which is only printed; in that case
		// m_SequenceImage1 stays null and the remaining log lines in the block are skipped.
		try { LogController.getLogController().addLogMsg("debug", "info",this.getClass().getName()+ ":"+"PointingSequenceUI.initializeComponents() "+new ImageParser().getPointingImage());
		LogController.getLogController().addLogMsg("debug", "info",this.getClass().getName()+ ":"+"PointingSequenceUI.initializeComponents() "+classLoader.getResource(new ImageParser().getPointingImage()));
		m_SequenceImage1 = new ImageIcon(classLoader.getResource(new ImageParser().getPointingImage()));
		LogController.getLogController().addLogMsg("debug", "info",this.getClass().getName()+ ":"+"PointingSequenceUI.initializeComponents() "+classLoader.getResource("com/weldazo/gps/resource/image/BaseMap.png"));
		LogController.getLogController().addLogMsg("debug", "info",this.getClass().getName()+ ":"+"PointingSequenceUI.initializeComponents() "+classLoader.getResource("com/weldazo/gps/resource/image/BaseMap.png")); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
		
		m_MapImage = new ImageIcon(classLoader.getResource(
		"com/weldazo/gps/resource/image/BaseMap.png"));
		
		// The list must hold at least seven entries: index 3/4 is one azimuth/elevation pair and
		// index 5/6 the other. Both elevations must parse as integers, or parseInt throws
		// NumberFormatException.
		gpsList = session.getGPSInfoList();
		m_strAzimuth = (String)gpsList.get(3);
		m_strAzimuth1 = (String)gpsList.get(5);
		m_strElevation = (String)gpsList.get(4);
		m_strElevation1 = (String)gpsList.get(6);
		m_nElevation = Integer.parseInt(m_strElevation);
		m_nElevation1 = Integer.parseInt(m_strElevation1);
		
		// The pair with the higher elevation wins. Example: elevations "30" (index 4) and "25"
		// (index 6) pick angle "30" with the azimuth at index 3. On a tie, such as 25 and 25, the
		// second pair (indices 6 and 5) is used.
		if(m_nElevation>m_nElevation1) {
		m_strAntennaAngle = m_strElevation;
		m_strCompassDirection = m_strAzimuth;
		}
		else {
		m_strAntennaAngle = m_strElevation1;
		m_strCompassDirection = m_strAzimuth1;
		}
			
		// Prefixes the label's own screen-map text, then the formatter is given the whole string.
		// The next line wraps whatever text the label holds afterwards.
		m_strAntennaAngle = m_AntennaAngle.getText() + " " + m_strAntennaAngle;
		DegreeFormatter.convert(m_AntennaAngle,m_strAntennaAngle,false);
		m_AntennaAngle.setText("<html><FONT FACE=\"TAHOMA\" SIZE=2.5></FONT>" + m_AntennaAngle.getText() + "</html>");
		// Builds "reading (azimuth)" with ImageParser.getCompassReading. The true flag passed to
		// DegreeFormatter.convert differs from the false used for the elevation.
		m_strCompassDirection = ImageParser.getCompassReading(m_strCompassDirection) + " (" + m_strCompassDirection + ")";
		DegreeFormatter.convert(m_CompassValue,m_strCompassDirection,true);
		m_CompassValue.setText("<html><FONT FACE=\"TAHOMA\" SIZE=2.5></FONT>" + m_CompassValue.getText() + "</html>" + ".");

	  }

	public void createUI() {

		/* Sequence 1 */
		m_InstructionPanel1.setLayout(null);
		// Layouts are null, so every child added below needs explicit bounds; all three panels
		// share the same 207 by 265 size.
		m_InstructionPanel1.setBackground(Color.white);
		m_InstructionPanel1.setSize(new Dimension(207, 265));

		/* Sequence 2 */
		m_InstructionPanel2.setLayout(null);
		m_InstructionPanel2.setBackground(Color.white);
		m_InstructionPanel2.setSize(new Dimension(207, 265));

		/* Sequence 3 */
		m_InstructionPanel3.setLayout(null);
		m_InstructionPanel3.setBackground(Color.white);
		m_InstructionPanel3.setSize(new Dimension(207, 265));

		// Label

		m_InstructionLabel_1.setFont(ConstantClass.T3FONT_BOLD);
		m_InstructionLabel_1.setBounds(0, 5, 200, 15);
		m_InstructionPanel1.add(m_InstructionLabel_1);

		m_TopFaceLabel.setFont(ConstantClass.T3FONT);
		m_TopFaceLabel.setBounds(0, 35, 205, 15);
		m_InstructionPanel1.add(m_TopFaceLabel);

		m_BGANTerminalLabel.setFont(ConstantClass.T3FONT);
		m_BGANTerminalLabel.setBounds(0, 50, 205, 15);
		m_InstructionPanel1.add(m_BGANTerminalLabel);

		m_ClearSkyLabel.setFont(ConstantClass.T3FONT);
		m_ClearSkyLabel.setBounds(0, 65, 200, 15);
		m_InstructionPanel1.add(m_ClearSkyLabel);

		m_ObstaclesLabel.setFont(ConstantClass.T3FONT);
		m_ObstaclesLabel.setBounds(0, 95, 200, 15);
		m_InstructionPanel1.add(m_ObstaclesLabel);
		
		/* Register button */
		
        m_RegisterNetworkButton.setBounds(8,224,170,19);
       
        // When the startup connection is available, the exit-pointing listener is attached for any
        // UT name other than "AddValue". For "AddValue" it is attached only once a GPS type other
        // than "Acquiring" has been set, and it is removed otherwise. With no connection the
        // listener is left as it was.
        com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		String UTName = sessionInfo.getUTName();
		
		if(StartupManager.isConnectionAvailable()){
			
			if("AddValue".equalsIgnoreCase(UTName)){
				
				if(m_gpsType == null || "Acquiring".equalsIgnoreCase(m_gpsType)){
					setEnabledExitPointingButton(false);	
					System.out.println("PointingSequenceUI.createUI() ");
				}else{
					setEnabledExitPointingButton(true);
				}
				
			}else{
				setEnabledExitPointingButton(true);
			}
		}
        // Uses the flag from the most recent updateRegistrationButtontoolTip call; a later change
        // does not affect a panel that is already built.
        if(statusCheck == false){
     	   
    	   m_RegisterNetworkButton.setEnabled(false);
        }
		m_InstructionPanel1.add(m_RegisterNetworkButton);

		// Next Button
		m_InstructionNextButtton_1.setBounds(118, 199, 60, 19);
		// Each button routes to actionPerformed with a distinct command string, but the handler
		// below does not read the command.
		m_InstructionNextButtton_1.addActionListener(this);
		m_InstructionNextButtton_1.setActionCommand("Next_1");
		m_InstructionPanel1.add(m_InstructionNextButtton_1);

		// Back Button
		m_InstructionBackButton_1.setBounds(8, 199, 60, 19);
		m_InstructionBackButton_1.addActionListener(this);
		m_InstructionBackButton_1.setActionCommand("Back_1");
		m_InstructionPanel1.add(m_InstructionBackButton_1);
		

		/* Sequence 2 */
		// Label

		m_InstructionLabel_2.setFont(ConstantClass.T3FONT_BOLD);
		m_InstructionLabel_2.setBounds(0, 5, 200, 15);
		m_InstructionPanel2.add(m_InstructionLabel_2);

		m_GraduatedScaleLabel.setFont(ConstantClass.T3FONT);
		m_GraduatedScaleLabel.setBounds(0, 35, 205, 15);
		m_InstructionPanel2.add(m_GraduatedScaleLabel);
		
		m_AntennaAngle.setFont(ConstantClass.T3FONT);
		m_AntennaAngle.setBounds(0, 45, 205, 18);
		m_InstructionPanel2.add(m_AntennaAngle);
		
		m_Vertical.setFont(ConstantClass.T3FONT);
		m_Vertical.setBounds(0, 63, 205, 15);
		m_InstructionPanel2.add(m_Vertical);

		// Next Button
		m_InstructionNextButtton_2.setBounds(118, 199, 60, 19);
		m_InstructionNextButtton_2.addActionListener(this);
		m_InstructionNextButtton_2.setActionCommand("Next_2");
		m_InstructionPanel2.add(m_InstructionNextButtton_2);

		// Back Button
		m_InstructionBackButton_2.setBounds(8, 199, 60, 19);
		m_InstructionBackButton_2.addActionListener(this);
		m_InstructionBackButton_2.setActionCommand("Back_2");
		m_InstructionPanel2.add(m_InstructionBackButton_2);

		// Sequence 3

		// Label
		m_InstructionLabel_3.setFont(ConstantClass.T3FONT_BOLD);
		m_InstructionLabel_3.setBounds(0, 5, 200, 15);
		m_InstructionPanel3.add(m_InstructionLabel_3);

		m_CompassLabel.setFont(ConstantClass.T3FONT);
		m_CompassLabel.setBounds(0, 35, 205, 15);
		m_InstructionPanel3.add(m_CompassLabel);

		m_ReadsAngleLabel.setFont(ConstantClass.T3FONT);
		m_ReadsAngleLabel.setBounds(0, 50, 205, 15);
		m_InstructionPanel3.add(m_ReadsAngleLabel);

		m_TroubleShootingGuideLabel.setFont(ConstantClass.T3FONT);
		m_TroubleShootingGuideLabel.setBounds(0, 65, 205, 15);
		m_InstructionPanel3.add(m_TroubleShootingGuideLabel);
		
		m_CompassValue.setFont(ConstantClass.T3FONT);
		m_CompassValue.setBounds(0, 75, 205, 20);
		m_InstructionPanel3.add(m_CompassValue);
		
		m_SignalStrengthLabel.setFont(ConstantClass.T3FONT);
		m_SignalStrengthLabel.setBounds(0, 105, 205, 15);
		m_InstructionPanel3.add(m_SignalStrengthLabel);
		
		m_StrongStablelabel.setFont(ConstantClass.T3FONT);
		m_StrongStablelabel.setBounds(0, 120, 205, 15);
		m_InstructionPanel3.add(m_StrongStablelabel);

		m_ClickHere.setFont(ConstantClass.T3FONT);
		m_ClickHere.setBounds(0, 135, 205, 15);
		// A new listener is added each time createUI runs on a fresh label, so a label carries
		// only the one listener it was built with.
		m_ClickHere.addMouseListener(new TroubleShootingGuideListener());		
		m_InstructionPanel3.add(m_ClickHere);
         
		// Exit Button
		m_InstructionExitButton.setBounds(118, 199, 60, 19);
		m_InstructionExitButton.addActionListener(this);
		m_InstructionExitButton.setActionCommand("Exit");
		m_InstructionPanel3.add(m_InstructionExitButton);

		// Back Button
		m_InstructionBackButton_3.setBounds(8, 199, 60, 19);
		m_InstructionBackButton_3.addActionListener(this);
		m_InstructionBackButton_3.setActionCommand("Back_3");
		m_InstructionPanel3.add(m_InstructionBackButton_3);

		// This panel keeps JPanel's default FlowLayout, so the three instruction panels are placed
		// by that layout rather than by explicit bounds.
		add(m_InstructionPanel1);
		add(m_InstructionPanel2);
		add(m_InstructionPanel3);
	}

	/**
	 * Every button on the three panels reaches this method. It creates a new ImageParser and calls
	 * the MapListener coordinate getters without using their return values.
	 */
	public void actionPerformed(ActionEvent e) {
		
		imageParser = new ImageParser ();
		MapListener.getXCoord();
		MapListener.getYCoord(); 
		
      }

	/**
	 * @return m_ClickHere
	 */
	public static JLabel getClickHereLabel(){
		return m_ClickHere;
	}
	
	/**
	 * Exceptions are printed and leave m_hmScreenLabels null; see the constructor for the
	 * consequence.
	 */
	private void getScreenMap() {
		try {
			m_hmScreenLabels = (HashMap) ScreenResourceManager
					.getScreenElements("PointingSequenceUI");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the enable status is stored; the tooltip argument is not used. The call must come
	 * before a panel is constructed to affect that panel's register button.
	 */
	public static void updateRegistrationButtontoolTip(String toolTip,boolean enableStatus){
    	
    	statusCheck=enableStatus;
    }
      
	/**
	 * Returns quietly when no panel has been built yet. Enabling adds the shared listener unless a
	 * listener of that type is already attached, so repeated calls never stack duplicates.
	 * Disabling removes the shared instance.
	 */
	public static void setEnabledExitPointingButton(boolean isExitPointing){
		if(m_RegisterNetworkButton == null){
			return;
		}
		System.out.println("PointingMainUI.setEnabledExitPointingButton() "+m_RegisterNetworkButton.getMouseListeners().length);
		if(isExitPointing){
			
			MouseListener[] listeners = m_RegisterNetworkButton.getMouseListeners();
			// Checks by type, so an ExitPointingListener added elsewhere also counts as present.
			for(int i = 0;i<listeners.length;i++){
				
				System.out.println("GPSReadInfoHandler.getGPSStatus()"+listeners[i].getClass());
				if(listeners[i] instanceof ExitPointingListener){
					return;
				}
			}
			
			m_RegisterNetworkButton.addMouseListener(exitPointingListener);
		}else{
			m_RegisterNetworkButton.removeMouseListener(exitPointingListener);
		}
		
		System.out.println("PointingMainUI.setEnabledExitPointingButton() "+m_RegisterNetworkButton.getMouseListeners().length);
	}
	
	/**
	 * Takes effect only in panels constructed afterwards, because createUI reads it once.
	 */
	public static void setGpsType(String type){
		m_gpsType = type;
	}
}
