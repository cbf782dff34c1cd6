/*
 * Builds a Swing "Usage" tab that shows data volume and call time in two ways: as readouts for the
 * current session and as progress bars with scaled tick labels. It refreshes both from usage
 * counters. The panels, bars, scale labels and reset buttons are static fields. That lets the
 * constructor register jMainPanel on the tabbed pane before createUI fills it, and lets the static
 * setDataValue and setCallValue relabel the scales. sendCommand reads the data and call counters
 * through UsageCounterHandler and subtracts the baselines kept by UsageCounterBO. It then pushes
 * bar percentages and formatted session amounts into the components that createUI built. When
 * StartupManager reports no connection and ConnectionManager.isVPNOpen is false, both methods show
 * "not available" placeholders instead.
 */
package com.weldazo.util.ui;

import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.RoundBorder;
import com.weldazo.commonlib.RoundButton;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.util.bo.UsageCounterBO;
import com.weldazo.util.service.UsageCounterHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class creates and displays the screen of the usage.
 */

public class UsageCounterUI {
	
	/**
	 * Shared by every instance: the constructor adds jMainPanel to the tab, and each createUI call
	 * empties and refills these same panels.
	 */
	public static JPanel jMainPanel = new JPanel(), jDataLabelPanel = new JPanel(),jCallLabelPanel = new JPanel();
	/**
	 * actualData and actualCall are replaced by new labels in createUI, and sendCommand later
	 * writes the session readouts into them.
	 */
	public static JLabel dateCallReset,dateDataReset,actualCall = new JLabel(), callUnitLabel = new JLabel(), dataUnitLabel = new JLabel(), actualData = new JLabel();
	public static JProgressBar progressData = null, progressCall  = null ;
	/**
	 * Last bar positions (0 to 100 percent of the current scale) that sendCommand computed with
	 * setCallValue and setDataValue.
	 */
	public static int m_ncallValue, m_ndataValue;
	
	String m_strpresentCallValue, m_strusageDate, m_strpresentDataValue;
	
	/**
	 * m_npresentData is the raw data counter parsed from the handler response, m_naccuData the
	 * stored baseline, and m_nsessionData their difference in bytes.
	 */
	long m_nsessionData, m_npresentCall, m_naccuData, m_npresentData;
	int m_npresentMegaData;
	/**
	 * Call counterparts in seconds: m_naccuCall is the stored baseline and m_nsessionCall is the
	 * session time that sendCommand formats as hh:mm:ss.
	 */
	long m_naccuCall, m_nsessionCall;
	int m_nmaxValueData = 60;
	int  m_nmaxValueCall = 14; 
	double d_sessionData;
	int dotIndex;
	String childstring, sessionDataInfo, sessionCallInfo;
	
	private JLayeredPane layeredpane1 = new JLayeredPane();
	/**
	 * Tick labels under the data bar: labels 1 to 4 carry the scale numbers and label 5 carries
	 * the unit; setDataValue sets all their texts.
	 */
	private static JLabel progressDataLabel1 = new JLabel(),progressDataLabel2 = new JLabel(),progressDataLabel3 = new JLabel(),progressDataLabel4 = new JLabel(),progressDataLabel5 = new JLabel();
	
	
	/**
	 * Tick labels under the call bar, laid out like the data labels; setCallValue sets their
	 * texts.
	 */
	private static JLabel progressCallLabel1 = new JLabel(),progressCallLabel2 = new JLabel(),progressCallLabel3 = new JLabel(),progressCallLabel4 = new JLabel(),progressCallLabel5 = new JLabel();
	public static RoundButton resetDataUsage,resetTelephone;
	JLabel label1;
	private static Map mapping = null;
	private JLabel notavbl1;
	JPanel jTelephonePanel;
	
	UsageCounterHandler usageHandler;
	
	private JTabbedPane m_jTabbedPane;
	
	
	/**
	 * Created once at class load; it is null if getLogger hit an IOException.
	 */
	static LogController m_logController=getLogger(); 
	//load properties into map
	static{
	// Loads the "Usage" screen texts once per class load; every label, unit and placeholder text
	// in this class is a lookup in this map. A FileNotFoundException is caught with no handling,
	// so mapping then stays null.
	try{
		ScreenResourceManager  resourceManager = new  ScreenResourceManager();
		mapping = resourceManager.getScreenElements("Usage");
		}catch(FileNotFoundException ffe){}
		}
		
	/**
	 *getting an instance of log controller
	 */
	public static LogController getLogger(){
		// Returns the shared LogController, or null after showing message "MMI_9005" when
		// obtaining it throws an IOException.
		LogController logCont = null;
				try{
			 logCont = LogController.getLogController();
		}catch(IOException ioe){
			MessageHandler.displayMessage("MMI_9005");
		}										
		    return logCont;
	}	
	
		/**
		 * Builds nothing and registers no tab; only the three-argument constructor adds jMainPanel
		 * to a tabbed pane.
		 */
		public UsageCounterUI() throws FileNotFoundException{ 
	}

	/**
	 * Adds the static jMainPanel as the "Usage" tab before createUI has filled it; the panel is
	 * filled later in place, so the tab shows whatever createUI builds.
	 */
	public UsageCounterUI(int width, int height, JTabbedPane jTabbedPane) throws FileNotFoundException {
		
		m_jTabbedPane = jTabbedPane;
		m_jTabbedPane.add("Usage", jMainPanel);
		
		// On every tab switch the listener only prints the selected index to standard output.
		m_jTabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				System.out.println(m_jTabbedPane.getSelectedIndex());
				int selectedIndex = m_jTabbedPane.getSelectedIndex();
			}
		});
		
	}

	/**
	 * Rebuilds the whole tab. The left panel holds the current-session data and call readouts. The
	 * right panel holds the data and call bars, each with tick labels and a reset button. The
	 * connection state read here decides whether real bars or placeholders are placed, and whether
	 * the reset buttons are enabled. Returns the same static jMainPanel.
	 */
	public  JPanel createUI() throws FileNotFoundException{
		// Sets the gap between progress-bar cells to zero for look-and-feels that paint the bar in
		// cells.
		UIManager.put("ProgressBar.cellSpacing", new Integer(0));
		jTelephonePanel = new JPanel();
		// The session's UT name is compared with "HNS" further down to hide both reset buttons.
		String UTName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
		final String hns="HNS";
		label1 = new JLabel();
		ConnectionManager.newInstance();
		notavbl1 = new JLabel();
		Font t1 = ConstantClass.T2FONT_BOLD;
		Font t2 = ConstantClass.T2FONT;
		JPanel jDataUsagePanel = new  JPanel(), jCurrentPanel = new JPanel(), jCommonPanel = new JPanel(), jCurrentTitlePanel = new JPanel(), jCommonTitlePanel = new JPanel() ;
		JPanel jCu_ExtraPanel = new JPanel(),jCo_ExtraPanel = new JPanel(), jdata_UnitPanel = new JPanel(), jcall_UnitPanel = new JPanel();
		boolean utStatus  = false;
		progressData = new JProgressBar();
		progressCall  = new JProgressBar();
		resetDataUsage = new RoundButton();
		resetTelephone = new RoundButton();
		// These panels are static and outlive each call, so they are emptied first; otherwise a
		// second createUI would append a second copy of every child.
		jMainPanel.removeAll();
		jDataLabelPanel.removeAll();
		jCallLabelPanel.removeAll();
		
	//Setting boxLayout Type for Panels.
		jMainPanel.setLayout(new BoxLayout(jMainPanel,BoxLayout.X_AXIS));
		jDataUsagePanel.setLayout(new BoxLayout(jDataUsagePanel,BoxLayout.X_AXIS));
		jTelephonePanel.setLayout(new BoxLayout(jTelephonePanel,BoxLayout.X_AXIS));
		jCurrentPanel.setLayout(new BoxLayout(jCurrentPanel,BoxLayout.Y_AXIS));
		jCommonPanel.setLayout(new BoxLayout(jCommonPanel,BoxLayout.Y_AXIS));
		
		jDataLabelPanel.setLayout(new BoxLayout(jDataLabelPanel,BoxLayout.X_AXIS));
		jCallLabelPanel.setLayout(new BoxLayout(jCallLabelPanel,BoxLayout.X_AXIS));
		
		jCommonTitlePanel.setLayout(new BoxLayout(jCommonTitlePanel,BoxLayout.X_AXIS));
		jCurrentTitlePanel.setLayout(new BoxLayout(jCurrentTitlePanel,BoxLayout.X_AXIS));
		jCo_ExtraPanel.setLayout(new BoxLayout(jCo_ExtraPanel,BoxLayout.Y_AXIS));
		jCu_ExtraPanel.setLayout(new BoxLayout(jCu_ExtraPanel,BoxLayout.Y_AXIS));
		jdata_UnitPanel.setLayout(new BoxLayout(jdata_UnitPanel,BoxLayout.X_AXIS));
		jcall_UnitPanel.setLayout(new BoxLayout(jcall_UnitPanel,BoxLayout.X_AXIS));
	
	//Setting preffered size to panels.
		jMainPanel.setPreferredSize(new Dimension(610,260));
		jMainPanel.setMaximumSize(new Dimension(610,260));
		jMainPanel.setMinimumSize(new Dimension(610,260));
		
		jDataUsagePanel.setPreferredSize(new Dimension(340,20));
		jDataUsagePanel.setMaximumSize(new Dimension(340,20));
		jDataUsagePanel.setMinimumSize(new Dimension(340,20));


		jDataLabelPanel.setPreferredSize(new Dimension(340,20));
		jDataLabelPanel.setMaximumSize(new Dimension(340,20));
		jDataLabelPanel.setMinimumSize(new Dimension(340,20));
		
		jTelephonePanel.setPreferredSize(new Dimension(340,19));
		jTelephonePanel.setMaximumSize(new Dimension(340,19));
		jTelephonePanel.setMinimumSize(new Dimension(340,19));
		
		jCallLabelPanel.setPreferredSize(new Dimension(300,20));
		jCallLabelPanel.setMaximumSize(new Dimension(300,20));
		jCallLabelPanel.setMinimumSize(new Dimension(300,20));
		
		jCurrentPanel.setPreferredSize(new Dimension(245,264));
		jCurrentPanel.setMaximumSize(new Dimension(245,264));
		jCurrentPanel.setMinimumSize(new Dimension(245,264));
		
		jCommonPanel.setPreferredSize(new Dimension(355,264));
		jCommonPanel.setMaximumSize(new Dimension(355,264));
		jCommonPanel.setMinimumSize(new Dimension(355,264));
		
		jCommonTitlePanel.setPreferredSize(new Dimension(365,20));
		jCommonTitlePanel.setMaximumSize(new Dimension(365,20));
		jCommonTitlePanel.setMinimumSize(new Dimension(365,20));
		
		jCurrentTitlePanel.setPreferredSize(new Dimension(210,20));
		jCurrentTitlePanel.setMaximumSize(new Dimension(210,20));
		jCurrentTitlePanel.setMinimumSize(new Dimension(210,20));

		jCurrentTitlePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		jCo_ExtraPanel.setPreferredSize(new Dimension(360,160));
		jCo_ExtraPanel.setMaximumSize(new Dimension(360,160));
		jCo_ExtraPanel.setMinimumSize(new Dimension(360,160));
		
		jCu_ExtraPanel.setPreferredSize(new Dimension(210,160));
		jCu_ExtraPanel.setMaximumSize(new Dimension(210,160));
		jCu_ExtraPanel.setMinimumSize(new Dimension(210,160));
		
		jdata_UnitPanel.setPreferredSize(new Dimension(210,20));
		jdata_UnitPanel.setMaximumSize(new Dimension(210,20));
		jdata_UnitPanel.setMinimumSize(new Dimension(210,20));
		
		jcall_UnitPanel.setPreferredSize(new Dimension(210,20));
		jcall_UnitPanel.setMaximumSize(new Dimension(210,20));
		jcall_UnitPanel.setMinimumSize(new Dimension(210,20));
		
	//Calling "isConnectionAvailable()" function to know Whether connection Available or not .
		utStatus = StartupManager.isConnectionAvailable();

	//Calling for UsageResetListener class for resetDataValue & resetCallValue........	
		UsageResetListener usage ;	
				// One listener serves both reset buttons; it gets this instance and tells the
				// buttons apart by their action commands below.
				usage = new UsageResetListener(this);
		
			jMainPanel.setBorder(new EmptyBorder( 1, 1, 1, 1));
			jCommonPanel.setBorder(new CompoundBorder(new RoundBorder(0,0,0,0,10),new EmptyBorder(6,5,0,0)));
			jCurrentPanel.setBorder(new CompoundBorder(new RoundBorder(0,0,0,0,10),new EmptyBorder(6,5,0,0)));
			jCu_ExtraPanel.setBorder(new EmptyBorder( 0, 19, 0, 0));
			jCo_ExtraPanel.setBorder(new EmptyBorder( 0, 19, 0, 0));
			
			jCurrentPanel.setBackground(Color.white);
			jDataUsagePanel.setBackground(Color.white);
			jTelephonePanel.setBackground(Color.white);
			jMainPanel.setBackground(Color.white);
			jCommonPanel.setBackground(Color.white);
			jDataLabelPanel.setBackground(Color.white);
			jCallLabelPanel.setBackground(Color.white);
			jCo_ExtraPanel.setBackground(Color.white);
			jCommonTitlePanel.setBackground(Color.white);
			jCu_ExtraPanel.setBackground(Color.white);
			jCurrentTitlePanel.setBackground(Color.white);
			jdata_UnitPanel.setBackground(Color.white);
			jcall_UnitPanel.setBackground(Color.white);
		

	//To get Screen Elements of the Usage screen...	
			JLabel jUsage = new JLabel((String)mapping.get("labelUsage"));
			jUsage.setPreferredSize(new Dimension(350,20));
			jUsage.setMaximumSize(new Dimension(350,20));
			jUsage.setFont(t1);
			jUsage.setAlignmentX(Component.LEFT_ALIGNMENT);
			jCurrentTitlePanel.add(jUsage);
			jCurrentPanel.add(jCurrentTitlePanel);

			JLabel jTusage = new JLabel((String)mapping.get("labelTusage"));
			jTusage.setAlignmentX(Component.LEFT_ALIGNMENT);
			jTusage.setFont(t1);
			jCommonTitlePanel.add(jTusage);
			jCommonTitlePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			 jCommonPanel.add(jCommonTitlePanel);
			 jCommonPanel.add(Box.createVerticalStrut(35));
				jCo_ExtraPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
				jCommonPanel.add(jCo_ExtraPanel);
	
				JLabel dataUsage = new JLabel((String)mapping.get("labelDataUsage"));
				dataUsage.setPreferredSize(new Dimension(350,20));
				dataUsage.setAlignmentX(Component.LEFT_ALIGNMENT);
				dataUsage.setFont(t2);
				jCo_ExtraPanel.add(Box.createVerticalStrut(2));
				jCo_ExtraPanel.add(dataUsage);

				progressData.setPreferredSize(new Dimension(245,19));
				progressData.setMaximumSize(new Dimension(245,19));
				progressData.setMinimumSize(new Dimension(245,19));
				
				progressData.setForeground(new Color(64,104,164));
				progressData.setUI(new ProgressDataBarUI());
				progressData.setOpaque(false);
				progressData.setBorder(new RoundBorder(0,0,0,0,10));
			// With no connection and no VPN, the data bar is replaced by a layered pane of the
			// same 245x19 footprint. An empty rounded-border label sits at depth 0, and the "not
			// available" text is drawn over it at depth 1. A JLayeredPane has no layout manager,
			// so the setBounds calls position both labels.
			if ( utStatus == false  && (ConnectionManager.isVPNOpen == false)){
				
				JLayeredPane layeredpane = new JLayeredPane();
				
				JLabel notavbl = new JLabel((String)mapping.get("labelnotavbl"));
				notavbl.setFont(t2);
				JLabel label = new JLabel();
				label.setBorder(new RoundBorder(0,0,0,0,10));
				label.setBounds(0,0,245,19);
				notavbl.setBounds(5,0,105,19);
				layeredpane.add(label, new Integer(0));
				layeredpane.add(notavbl, new Integer(1));
				layeredpane.setBackground(Color.white);
				jDataUsagePanel.add(layeredpane);
			}
			else{
			// Connected or VPN open: the real bar goes in, and sendCommand sets its value later.
			jDataUsagePanel.add(progressData);
			}
			jCo_ExtraPanel.add(Box.createVerticalStrut(6));
			jDataUsagePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			jCo_ExtraPanel.add(jDataUsagePanel);

			// The four number labels are separated by 38-pixel struts; label 5, after a 5-pixel
			// strut, holds the unit. All texts stay empty until setDataValue runs.
			progressDataLabel1.setPreferredSize(new Dimension(70,10));
			progressDataLabel1.setMaximumSize(new Dimension(70,10));
			progressDataLabel1.setMinimumSize(new Dimension(40,10));
			progressDataLabel1.setAlignmentX(Component.LEFT_ALIGNMENT);
			progressDataLabel1.setFont(t2);
			jDataLabelPanel.add(progressDataLabel1);
			progressDataLabel2.setPreferredSize(new Dimension(70,10));
			progressDataLabel2.setMaximumSize(new Dimension(70,10));
			progressDataLabel2.setMinimumSize(new Dimension(40,10));
			progressDataLabel2.setAlignmentX(Component.LEFT_ALIGNMENT);
			progressDataLabel2.setFont(t2);
			jDataLabelPanel.add(Box.createHorizontalStrut(38));
			jDataLabelPanel.add(progressDataLabel2);
			progressDataLabel3.setPreferredSize(new Dimension(70,10));
			progressDataLabel3.setMaximumSize(new Dimension(70,10));
			progressDataLabel3.setMinimumSize(new Dimension(40,10));
			progressDataLabel3.setAlignmentX(Component.LEFT_ALIGNMENT);
			jDataLabelPanel.add(Box.createHorizontalStrut(38));
			progressDataLabel3.setFont(t2);
			jDataLabelPanel.add(progressDataLabel3);
			progressDataLabel4.setPreferredSize(new Dimension(70,10));
			progressDataLabel4.setMaximumSize(new Dimension(70,10));
			progressDataLabel4.setMinimumSize(new Dimension(40,10));
			progressDataLabel4.setFont(t2);
			jDataLabelPanel.add(Box.createHorizontalStrut(38));
			jDataLabelPanel.add(progressDataLabel4);
			progressDataLabel5.setPreferredSize(new Dimension(70,20));
			progressDataLabel5.setMaximumSize(new Dimension(70,20));
			progressDataLabel5.setMinimumSize(new Dimension(40,20));
			progressDataLabel5.setFont(t2);
            jDataLabelPanel.add(Box.createHorizontalStrut(5));
			jDataLabelPanel.add(progressDataLabel5);
			// Replaces the unlabelled button created at the top of the method with one captioned
			// from the map; Alt+R activates it.
			resetDataUsage = new RoundButton((String)mapping.get("labelDataReset"));
			resetDataUsage.setBackground(new Color(237,237,237));
			resetDataUsage.setMnemonic(KeyEvent.VK_R);
			// The strut is added now but the button only at the end of this block, so the 10-pixel
			// gap sits between the bar (or placeholder) and the button.
			jDataUsagePanel.add(Box.createHorizontalStrut(10));
			resetDataUsage.setPreferredSize(new Dimension(70,19));
			resetDataUsage.setMaximumSize(new Dimension(70,19));
			resetDataUsage.setMinimumSize(new Dimension(70,19));
			resetDataUsage.setBorderPainted(true);
			resetDataUsage.setMargin(new Insets(0,0,0,0));
			
            // The action command is the listener's own resetDataUsage constant, which tells
            // UsageResetListener which counter to reset.
            resetDataUsage.setActionCommand(usage.resetDataUsage);
            resetDataUsage.addActionListener(usage);
			jCo_ExtraPanel.add(Box.createVerticalStrut(8));
			jDataLabelPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			jCo_ExtraPanel.add(jDataLabelPanel);		
			// Without braces, the HNS check governs only setVisible; enabling and the background
			// colour are applied in every case. Disconnected buttons are disabled and painted
			// white to look inactive.
			if ( utStatus == false  && (ConnectionManager.isVPNOpen == false)){
				if(UTName.equals(hns))
					resetDataUsage.setVisible(false);
				resetDataUsage.setEnabled(false);
				resetDataUsage.setBackground(Color.white);
			}
			else{
				// Connected: the HNS UT still hides the button; otherwise it is enabled with the
				// normal grey background.
				if(UTName.equals(hns))
					resetDataUsage.setVisible(false);
				resetDataUsage.setEnabled(true);
				resetDataUsage.setBackground(new Color(237,237,237));
			}
			jDataUsagePanel.add(resetDataUsage);
	        
			JLabel telephone = new JLabel((String)mapping.get("labelCallUsage"));
			telephone.setPreferredSize(new Dimension(350,30));
			telephone.setAlignmentX(Component.LEFT_ALIGNMENT);
			telephone.setFont(t2);
			jCo_ExtraPanel.add(Box.createVerticalStrut(28));
			jCo_ExtraPanel.add(telephone);
			jCo_ExtraPanel.add(Box.createVerticalStrut(4));
			jTelephonePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			jCo_ExtraPanel.add(jTelephonePanel);
	   //Here we used custom ProgressBar For telephone ......
			
			progressCall.setPreferredSize(new Dimension(245,19));
			progressCall.setMaximumSize(new Dimension(245,19));
			progressCall.setMinimumSize(new Dimension(245,19));
			
			progressCall.setForeground(new Color(48,156,91));
			progressCall.setUI(new ProgressCallBarUI());
			progressCall.setOpaque(false);
			progressCall.setBorder(new RoundBorder(0,0,0,0,10));
			
			label1.setBorder(new RoundBorder(0,0,0,0,10));
			label1.setBounds(0,0,245,19);
			// Placeholder text for the call bar, placed at the same offset and size as the data
			// placeholder.
			JLabel notavbl1 = new JLabel((String)mapping.get("labelnotavbl1"));
			notavbl1.setFont(t2);
			notavbl1.setBounds(5,0,105,19);
			
			// Same connection test as for the data bar: with no connection and no VPN, the layered
			// placeholder stands in for progressCall.
			if ( utStatus == false  && (ConnectionManager.isVPNOpen == false) ){
				layeredpane1.add(label1, new Integer(0));
				layeredpane1.add(notavbl1, new Integer(1));
			
				layeredpane1.setBackground(Color.white);
				jTelephonePanel.add(layeredpane1);
			}
			else{
			jTelephonePanel.add(progressCall);
			}
	   
			// Call tick labels are 40 pixels wide (data ones allow 70); label 5 holds the seconds,
			// minutes or hours unit set by setCallValue.
			progressCallLabel1.setPreferredSize(new Dimension(40,10));
			progressCallLabel1.setMaximumSize(new Dimension(40,10));
			progressCallLabel1.setMinimumSize(new Dimension(40,10));
			progressCallLabel1.setAlignmentX(Component.LEFT_ALIGNMENT);
			progressCallLabel1.setFont(t2);
			jCallLabelPanel.add(progressCallLabel1);
			progressCallLabel2.setPreferredSize(new Dimension(40,10));
			progressCallLabel2.setMaximumSize(new Dimension(40,10));
			progressCallLabel2.setMinimumSize(new Dimension(40,10));
			progressCallLabel2.setAlignmentX(Component.LEFT_ALIGNMENT);
			progressCallLabel2.setFont(t2);
			jCallLabelPanel.add(Box.createHorizontalStrut(38));
			jCallLabelPanel.add(progressCallLabel2);
			progressCallLabel3.setPreferredSize(new Dimension(40,10));
			progressCallLabel3.setMaximumSize(new Dimension(40,10));
			progressCallLabel3.setMinimumSize(new Dimension(40,10));
			progressCallLabel3.setAlignmentX(Component.LEFT_ALIGNMENT);
			progressCallLabel3.setFont(t2);
			jCallLabelPanel.add(Box.createHorizontalStrut(38));
			jCallLabelPanel.add(progressCallLabel3);
			progressCallLabel4.setPreferredSize(new Dimension(40,10));
			progressCallLabel4.setMaximumSize(new Dimension(40,10));
			progressCallLabel4.setMinimumSize(new Dimension(40,10));
			progressCallLabel4.setAlignmentX(Component.LEFT_ALIGNMENT);
			progressCallLabel4.setFont(t2);
			jCallLabelPanel.add(Box.createHorizontalStrut(38));
			jCallLabelPanel.add(progressCallLabel4);
			progressCallLabel5.setPreferredSize(new Dimension(40,10));
			progressCallLabel5.setMaximumSize(new Dimension(40,10));
			progressCallLabel5.setMinimumSize(new Dimension(40,10));
			progressCallLabel5.setAlignmentX(Component.LEFT_ALIGNMENT);
			progressCallLabel5.setFont(t2);

            jCallLabelPanel.add(Box.createHorizontalStrut(5));
			jCallLabelPanel.add(progressCallLabel5);


			resetTelephone = new RoundButton((String)mapping.get("labelCallReset"));
			resetTelephone.setBackground(new Color(237,237,237));
			resetTelephone.setMnemonic('e');
			resetTelephone.setPreferredSize(new Dimension(70,19));
			resetTelephone.setMaximumSize(new Dimension(70,19));
			resetTelephone.setMinimumSize(new Dimension(70,19));
			resetTelephone.setBorderPainted(true);
			resetTelephone.setMargin(new Insets(0,0,0,0));
	
			// Shares the listener with the data reset button; only the action command differs.
			resetTelephone.setActionCommand(usage.resetTelephone);
			resetTelephone.addActionListener(usage);
			jTelephonePanel.add(Box.createHorizontalStrut(10));
			// Same enable and visibility rules as the data reset button, including the brace-less
			// HNS check that only hides the button.
			if ( utStatus == false  && (ConnectionManager.isVPNOpen == false)){
				if(UTName.equals(hns))
					resetTelephone.setVisible(false);
				resetTelephone.setEnabled(false);
				resetTelephone.setBackground(Color.white);
			}
			else{
				if(UTName.equals(hns))
					resetTelephone.setVisible(false);
				resetTelephone.setEnabled(true);
				resetTelephone.setBackground(new Color(237,237,237));
			}
			jTelephonePanel.add(resetTelephone);
		
			jCo_ExtraPanel.add(Box.createVerticalStrut(8));
			jCallLabelPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			jCo_ExtraPanel.add(jCallLabelPanel);
			
			
		
	//Adding Panels to jCurrentPanel.........
		
			jCurrentPanel.add(Box.createVerticalStrut(35));
			jCu_ExtraPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			jCurrentPanel.add(jCu_ExtraPanel);
			
	//Adding current_data lable to jCu_ExtraPanel.............
			JLabel currentData = new JLabel((String)mapping.get("labelCurrentData"));
			currentData.setPreferredSize(new Dimension(150,20));
			currentData.setMaximumSize(new Dimension(150,20));
			currentData.setFont(t2);
			currentData.setAlignmentX(Component.LEFT_ALIGNMENT);
			jCu_ExtraPanel.add(currentData);
			
			// Created here but recreated by sendCommand each time it reads the counters.
			usageHandler = new UsageCounterHandler();
	
			// Initial readout of zero bytes, with the same spacing that sendCommand puts between
			// number and unit, until sendCommand overwrites it.
			actualData = new JLabel( new StringBuffer("0         ").append((String)mapping.get("labelBytes")).toString());
			actualData.setAlignmentX(Component.LEFT_ALIGNMENT);
			actualData.setFont(t2);
			jdata_UnitPanel.add(actualData);
			jdata_UnitPanel.add(Box.createHorizontalStrut(80));
			jdata_UnitPanel.add(dataUnitLabel);
			jCu_ExtraPanel.add(Box.createVerticalStrut(2)); 

			jdata_UnitPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			jCu_ExtraPanel.add(jdata_UnitPanel);

			jCu_ExtraPanel.add(Box.createVerticalStrut(58));
			
			
			jCu_ExtraPanel.add(Box.createGlue());
			JLabel currentCall = new JLabel((String)mapping.get("labelCurrentCall"));
			currentCall.setPreferredSize(new Dimension(150,20));
			currentCall.setMaximumSize(new Dimension(150,20));
			currentCall.setFont(t2);
			currentCall.setAlignmentX(Component.LEFT_ALIGNMENT);
			jCu_ExtraPanel.add(currentCall);
			
			
			jCu_ExtraPanel.add(Box.createGlue());
			// Placeholder call time in the hh:mm:ss shape that sendCommand writes.
			actualCall = new JLabel("00:00:00");
			actualCall.setFont(t2);
			
		
			actualCall.setAlignmentX(Component.LEFT_ALIGNMENT);
			jcall_UnitPanel.add(actualCall);
			jcall_UnitPanel.add(Box.createHorizontalStrut(80));
			jcall_UnitPanel.add(callUnitLabel);
			jCu_ExtraPanel.add(Box.createVerticalStrut(2)); 
			jcall_UnitPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			jCu_ExtraPanel.add(jcall_UnitPanel);

			jCu_ExtraPanel.add(Box.createVerticalStrut(20));
			jCurrentPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			
			// Left panel (245 wide), an 8-pixel gap, then the right panel (355 wide), totalling
			// about the 610-pixel width fixed for jMainPanel above.
			jMainPanel.add(jCurrentPanel);
			jMainPanel.add(Box.createHorizontalStrut(8));
			jMainPanel.add(jCommonPanel);
			return jMainPanel;	
		}
	
	/**
	 * Refreshes the tab from the counters. When connected or with VPN open, it reads the data and
	 * call counters and sets both bars from them. It then computes session amounts against the
	 * UsageCounterBO baselines and writes them as readouts and to the log. When disconnected, the
	 * readouts show the "not available" texts from the map.
	 */
	public void sendCommand(){
	
//		Calling "setDataValue" and "setCallValue" to set Progress bar value....
			
		UTResponse utResponse=null;
             ConnectionManager.newInstance();
           boolean utStatus  = false;
            utStatus = StartupManager.isConnectionAvailable();
			// Counters are fetched only when a connection or VPN is present; otherwise
			// m_npresentData and m_npresentCall keep their earlier values.
			if ( utStatus  || ConnectionManager.isVPNOpen){	
	    usageHandler = new UsageCounterHandler();
		utResponse= usageHandler.getDataCounter();
		
		if (utResponse != null){
			if( !utResponse.hasErrors()){
				m_strpresentDataValue = (String)utResponse.getResponse();
				try{
				// A value too long for a long is cut to its first 14 characters and parsed again;
				// a 14-digit number is at most about 10^14, well below the long limit of about 9.2
				// * 10^18.
				m_npresentData = Long.parseLong(m_strpresentDataValue);
			   }catch(NumberFormatException nfe){
				 if(m_strpresentDataValue!=null && m_strpresentDataValue.length()>14){
                  m_strpresentDataValue = m_strpresentDataValue.substring(0, 14);
                   m_npresentData = Long.parseLong(m_strpresentDataValue);
					               }
				  m_logController.addLogMsg("network","info","Data uasage value reached to maximum value it is more than Long value "+m_strpresentDataValue);  
			   }

	       }else {
				// On an error response the error text is read, but m_npresentData is left at its
				// previous value.
				String error = (String)utResponse.getError();
                                }
            }else{
			//setting data usage value to 0
				m_npresentData = 0;
			}

		// Converts the counter into a bar percentage and relabels the scale. A
		// NullPointerException, for example when progressData has not yet been created by
		// createUI, resets the stored value to 0 instead of ending the refresh.
		try{
			m_ndataValue = setDataValue(m_npresentData);
			progressData.setValue(m_ndataValue);
		}catch(NullPointerException npe){
            m_ndataValue = 0;
           
           } 

        // The call counter goes through the same parse, truncate and error handling as the data
        // counter.
        utResponse = usageHandler.getCallCounter();

		if (utResponse != null){
			if( !utResponse.hasErrors()){
				m_strpresentCallValue = (String)utResponse.getResponse();
				try{
					m_npresentCall = Long.parseLong(m_strpresentCallValue);
				}catch(NumberFormatException nfe){

					if(m_strpresentCallValue!=null && m_strpresentCallValue.length()>14){
						m_strpresentCallValue =  m_strpresentCallValue.substring(0, 14);
						m_npresentCall = Long.parseLong(m_strpresentCallValue);
						               }
          m_logController.addLogMsg("network","info","Call usage value reached to maximum value it is more than Long value "+m_strpresentCallValue);  
						                      }
				
				}else{
				String error = (String)utResponse.getError();
			}
		  }else{
			  //setting call usage value to 0
			  m_npresentCall = 0;
		    }
		 
			}

		// Outside the connection check, so the call bar is recomputed even when disconnected, from
		// the last m_npresentCall (0 until a read succeeds).
		try{
			m_ncallValue = setCallValue(m_npresentCall);
			progressCall.setValue(m_ncallValue);
		 }catch(NullPointerException npe){
		
			m_ncallValue = 0;
          }
			
 // Disconnected: the data readout shows the map's "dataNotAvailable" text in place of an amount.
 if ( utStatus == false && (ConnectionManager.isVPNOpen == false)){
		
			actualData.setText((String)mapping.get("dataNotAvailable"));
			dataUnitLabel = new JLabel();
		}
		else{
			
			String accuDataValue = "";
			// The baseline comes from UsageCounterBO; text that does not parse counts as 0, so the
			// whole counter is then shown as session usage.
			accuDataValue = UsageCounterBO.getDataUsage();
			try{
				m_naccuData = Long.parseLong(accuDataValue);
			}catch(NumberFormatException nfe){
				m_naccuData = 0;
				
			}
			// The session amount is the device counter minus the stored accumulated value. If the
			// counter is not larger, m_nsessionData is 0.
			if (m_npresentData > m_naccuData){
				m_nsessionData = m_npresentData - m_naccuData;
				
			}else{
				m_nsessionData = 0;
			}
			

		    // Under 1024 bytes the count is shown as whole bytes.
		    if ( m_nsessionData < 1024){
			   m_nsessionData = m_nsessionData;
			   String sessionDataInfo = String.valueOf(m_nsessionData);
			   actualData.setText(new StringBuffer(String.valueOf(sessionDataInfo)).append("         ").append((String)mapping.get("labelBytes")).toString());
				m_logController.addLogMsg("network","info","Data Usage value is  "+sessionDataInfo+"  "+(String)mapping.get("labelBytes"));
		
		    }else if ( m_nsessionData >= 1024 && m_nsessionData < 1024*1024){
			  // From 1 KiB up, the value is divided by 1024 and cut, not rounded, to two decimals
			  // by trimming its string form. Example: 1300 bytes gives 1.26953125, so the readout
			  // is "1.26" plus the KB label; 1536 gives 1.5, which is kept as is.
			  d_sessionData = (double)m_nsessionData / 1024;
              sessionDataInfo = String.valueOf(d_sessionData);
              dotIndex = sessionDataInfo.indexOf(".");
              if ( dotIndex != -1){
                  childstring = sessionDataInfo.substring(dotIndex+1);
                  if (childstring.length() > 2){
                  sessionDataInfo = sessionDataInfo.substring(0, (dotIndex+3)); 
			  }
			}
            actualData.setText(new StringBuffer(String.valueOf(sessionDataInfo)).append("         ").append((String)mapping.get("labelKB")).toString());
            m_logController.addLogMsg("network","info","Data Usage value is  "+sessionDataInfo+"  "+(String)mapping.get("labelKB"));
		   }else if ( m_nsessionData >= 1024*1024 && m_nsessionData < 1024*1024*1024){
			   // Same two-decimal trimming in MiB; for example 3,000,000 bytes is 2.86102294921875
			   // MiB and shows as "2.86".
			   d_sessionData = (double)m_nsessionData / (1024*1024);
			  sessionDataInfo = String.valueOf(d_sessionData);
			  dotIndex = sessionDataInfo.indexOf(".");
			   if ( dotIndex != -1){
				   childstring = sessionDataInfo.substring(dotIndex+1);
				  if (childstring.length() > 2){
				  sessionDataInfo = sessionDataInfo.substring(0, (dotIndex+3)); 
					}
				}
			  actualData.setText(new StringBuffer(String.valueOf(sessionDataInfo)).append("         ").append((String)mapping.get("labelMB")).toString());
			 m_logController.addLogMsg("network","info","Data Usage value is  "+sessionDataInfo+"  "+(String)mapping.get("labelMB"));
			}else if ( m_nsessionData >= 1024*1024*1024){
			  // 1024*1024*1024 is 1,073,741,824, which still fits in an int, so the divisor is
			  // exact; the same trimming then applies in GiB.
			  d_sessionData = (double)m_nsessionData / (1024*1024*1024);
              sessionDataInfo = String.valueOf(d_sessionData);
              dotIndex = sessionDataInfo.indexOf(".");
               if ( dotIndex != -1){
                   childstring = sessionDataInfo.substring(dotIndex+1);
                  if (childstring.length() > 2){
                  sessionDataInfo = sessionDataInfo.substring(0, (dotIndex+3)); 
				}
			}
              actualData.setText(new StringBuffer(String.valueOf(sessionDataInfo)).append("         ").append((String)mapping.get("labelGB")).toString());
              m_logController.addLogMsg("network","info","Data Usage value is  "+sessionDataInfo+"  "+(String)mapping.get("labelGB"));
						}
	       }

            // Disconnected: the call readout shows the map's "callNotAvailable" text.
            if ( utStatus == false && (ConnectionManager.isVPNOpen == false)){
			
			actualCall.setText((String)mapping.get("callNotAvailable"));
              callUnitLabel = new JLabel();
		}
		else{
			String accuCallValue = "";
			// Parsed like the data baseline; text that does not parse makes the baseline 0.
			accuCallValue = UsageCounterBO.getCallUsage();
			try{
			    m_naccuCall = Long.parseLong(accuCallValue);
			}catch(NumberFormatException nfe){
				
				m_naccuCall = 0;
			}
			// The session time is the device counter minus the stored accumulated seconds. If the
			// counter is not larger, m_nsessionCall is 0.
			if (m_npresentCall > m_naccuCall){
				m_nsessionCall = m_npresentCall - m_naccuCall;
			}else{
				m_nsessionCall = 0;
			}
			// Under a minute only the seconds are written, zero-padded to two digits: 7 gives
			// "00:00:07" and 42 gives "00:00:42".
			if( m_nsessionCall < 60){
			    m_nsessionCall = m_nsessionCall ;
			    sessionCallInfo = String.valueOf(m_nsessionCall);
			    if (m_nsessionCall < 10){
			   	actualCall.setText(new StringBuffer("00:00:0").append(sessionCallInfo).toString());
			   	m_logController.addLogMsg("network","info","Call Usage value is  00:00:0"+sessionCallInfo);
			   	}else{
				actualCall.setText(new StringBuffer("00:00:").append(sessionCallInfo).toString());
				m_logController.addLogMsg("network","info","Call Usage value is  00:00:"+sessionCallInfo);
				}
				
			}else if (m_nsessionCall >= 60 && m_nsessionCall < 3600 ){
				// Minutes and seconds are split and each padded to two digits: 125 gives 2 minutes
				// and 5 seconds, so the readout is "00:02:05".
				long secValue = m_nsessionCall ;
				secValue = secValue % 60;
			    String finalsecValue = String.valueOf(secValue);
				m_nsessionCall = m_nsessionCall / 60;
				sessionCallInfo = String.valueOf(m_nsessionCall);
				if (m_nsessionCall < 10){
					sessionCallInfo = new StringBuffer("0").append(sessionCallInfo).toString();
				}
				if (secValue < 10){
	                finalsecValue = new StringBuffer("0").append(finalsecValue).toString();
				}
				actualCall.setText(new StringBuffer("00:").append(sessionCallInfo).append(":").append(finalsecValue).toString());
	            	m_logController.addLogMsg("network","info","Call Usage value is  00:"+sessionCallInfo+":"+finalsecValue);	
			}else if (m_nsessionCall >= 3600 ){
				// Hours are s / 3600 and padded only below 10, so 100 hours or more prints three
				// digits. minValue holds the leftover seconds under one hour.
				long minValue = m_nsessionCall ;
                minValue = minValue % 3600;
				m_nsessionCall = m_nsessionCall / 3600;
				sessionCallInfo = String.valueOf(m_nsessionCall);
				if (m_nsessionCall < 10){
					sessionCallInfo = new StringBuffer("0").append(sessionCallInfo).toString();
				}
				// A leftover under a minute prints zero minutes: 3605 seconds gives "01:00:05".
				if (minValue < 60){
			      String finalminValue = String.valueOf(minValue );
				  if (minValue < 10){
				    finalminValue = new StringBuffer("0").append(finalminValue).toString();
				  }
			   actualCall.setText(new StringBuffer(String.valueOf(sessionCallInfo)).append(":").append("00").append(":").append(finalminValue).toString());
			  m_logController.addLogMsg("network","info","Call Usage value is  "+sessionCallInfo+":"+"00"+":"+finalminValue);
				}else{
					 // Otherwise the leftover is split into minutes and seconds: 3725 seconds
					 // leaves 125, so the readout is "01:02:05".
					 long y = minValue / 60;
					 String finaly = String.valueOf(y);
					 long m_secValue = minValue % 60;
					 String finalm_secValue = String.valueOf(m_secValue);
					 if (y < 10)
						 finaly = new StringBuffer("0").append(finaly).toString();
					 if (m_secValue < 10)
						 finalm_secValue = new StringBuffer("0").append(finalm_secValue).toString();
					 actualCall.setText(new StringBuffer(String.valueOf(sessionCallInfo)).append(":").append(finaly).append(":").append(finalm_secValue).toString());
					 m_logController.addLogMsg("network","info","Call Usage value is  "+sessionCallInfo+":"+finaly+":"+finalm_secValue);
				}
			}
			
		}
	}
	
	/**
	 * Scales a byte count for the data bar and returns its position as a percentage. The unit is
	 * picked by magnitude, and utVal is converted into it. The scale top x is then doubled from 6
	 * until it reaches utVal, so the return value lies from 0 to 100. Example: 500 bytes stays in
	 * bytes and x runs 6, 12, ..., 384, 768, so the labels read 0, 256, 512, 768 and the result is
	 * 500*100/768 = 65.1, returned as 65.
	 */
	public static int setDataValue(long utValue){
		
		
		 double utVal = utValue;
		 double newUtValue = 0.00;
		 int x1 = 2;
		 int x2 = 4;
		 long x = 6;
		 int labelCounter = 0;
         
		 // The unit label is chosen before utVal is converted. For example, 1500 bytes becomes
		 // 1.46 KiB under the KB unit, with x staying 6, labels 0, 2, 4, 6, and a result of 24.
		 if (utVal < 1024 ){
			 progressDataLabel5.setText((String)mapping.get("labelBytes1"));
		 }else if (utVal >= 1024 && utVal < (1024*1024)){
			 utVal = utVal / (1024);
			 progressDataLabel5.setText((String)mapping.get("labelKB1"));
		}else if (utVal >= (1024*1024) && utVal < (1024*1024*1024)){
			 utVal = utVal / (1024*1024);
			progressDataLabel5.setText((String)mapping.get("labelMB1"));
		}else if (utVal >= (1024*1024*1024)){
			 utVal = utVal / (1024*1024*1024);
			progressDataLabel5.setText((String)mapping.get("labelGB1"));
		}
         progressDataLabel1.setText(String.valueOf(0));
		// x runs through 6, 12, 24, ... and stops at the first value not below utVal; a value of 0
		// leaves x at 6 and the bar at 0. The percentage computed inside the loop is overwritten
		// after it ends.
		while(utVal > x){
		 	
			 newUtValue = utVal;
			
			newUtValue = newUtValue  * 100 / x;
			
			x = x * 2;
			
		 }
           newUtValue = utVal * 100 / x;

        // x is always 6 times a power of two, so x / 3 is exact and the four labels split the
        // scale into thirds: 0, x/3, 2x/3, x.
        labelCounter = (int)x / 3;
       progressDataLabel1.setText(String.valueOf(0)); 
       progressDataLabel2.setText(String.valueOf(x-(labelCounter*2)));
       progressDataLabel3.setText(String.valueOf(x-labelCounter));
	   progressDataLabel4.setText(String.valueOf(x));
		// intValue truncates toward zero, so 65.1 becomes 65.
		if(newUtValue<Integer.MAX_VALUE){
			String value = new StringBuffer(String.valueOf(newUtValue)).toString();
			Double d = new Double(newUtValue);
			return d.intValue();
			
		}else {
			return Integer.MAX_VALUE;
		}
              		
	}
	/**
	 * Call-time counterpart of setDataValue. Seconds are shown as seconds below 60, as minutes
	 * below 3600, and as hours above that. The same doubling scale from 6 and the same thirds
	 * labelling then apply. Example: 125 seconds is 2.08 minutes, so x stays 6, the labels read 0,
	 * 2, 4, 6 with the minutes unit, and the result is 34.
	 */
	public static int setCallValue(long utValue){
		
		 double utVal = utValue;
		 
		 if (utVal < 60 ){
			 progressCallLabel5.setText((String)mapping.get("labelSec"));
		 }else if (utVal >= 60 && utVal < (3600)){
			 utVal = utVal / (60);
			 progressCallLabel5.setText((String)mapping.get("labelMin"));
		}else if (utVal >= 3600){
			 utVal = utVal / (3600);
			progressCallLabel5.setText((String)mapping.get("labelHr"));
		}
		double newUtValue = 0.00;
		int x1 = 2;
	    int x2 = 4;
	    int x = 6;
	    int labelCounter = 0;
		progressCallLabel1.setText(String.valueOf(0));
		 // Here x is an int while setDataValue uses a long; otherwise the loop picks the scale top
		 // the same way.
		 while(utVal > x){
			
		     newUtValue = utVal;
		     newUtValue = newUtValue  * 100 / x;

		      x = x * 2;

		 }
			newUtValue = utVal * 100 / x;
		labelCounter = x / 3;
		progressCallLabel1.setText(String.valueOf(0)); 
		progressCallLabel2.setText(String.valueOf(x-(labelCounter*2)));
		progressCallLabel3.setText(String.valueOf(x-labelCounter));
		progressCallLabel4.setText(String.valueOf(x));
		if(newUtValue<Integer.MAX_VALUE){
			String.valueOf(newUtValue);
			Double d = new Double(newUtValue);
			return d.intValue();
					
		}else {
			return Integer.MAX_VALUE;
		}
	}
	
	public static void main(String[] args){
		
		    
     }
	
}
