/*
 * Builds and shows a modal Swing dialog that lists software components with their current and
 * available versions and offers download or install buttons for each. A static flag,
 * VersionsAvailabilityListener.s_bVersionAndAvailabilityListener, picks between two modes. In the
 * version-availability mode, refreshVersionAvailability compares versions and patch versions and
 * draws rows through displayVersionComponentInfo and displayVersionPatchInfo. In the update mode,
 * refresh draws rows through displayComponentInfo and displayPatchInfo, which also register each
 * DownloadButton in UpdateUtils.downloadObjectVector. All rows go into one vertical list panel,
 * and the row widgets are held in fields that each new row overwrites. Done writes the schedule
 * settings back to a properties file and disposes the dialog, which ends the constructor's
 * blocking modal display.
 */
package com.weldazo.update.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.InstallInfo;
import com.weldazo.update.bo.MMIVersionInfo;
import com.weldazo.update.bo.UpdateCheckInfo;
import com.weldazo.update.event.UpdateCheckListener;
import com.weldazo.update.resource.UpdateResourceHelper;
import com.weldazo.update.service.UpdateUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class UpdateSoftwareUI 
{
	/**
	 * Static, so it always refers to the Done button of the most recently built dialog; the
	 * window-closing handler reads its enabled state to decide whether the dialog may close.
	 */
	public static JButton objDoneButton;
	/**
	 * Names of components that displayVersionComponentInfo has already drawn a row for;
	 * displayVersionPatchInfo checks it so that a component does not get a second name-only header
	 * row.
	 */
	private Vector vecVersionCompName = new Vector();
	private Vector vecCompName = new Vector();
	public static boolean bfirstTime = true;
	/**
	 * Fixed dialog size in pixels; createGUI also uses both values to centre the dialog on the
	 * screen.
	 */
	private static final int WIDTH = 800;
	private static final int HEIGHT = 550;
	/**
	 * Reassigned for every row that is built, so after createGUI these fields hold only the
	 * widgets of the last row.
	 */
	private JLabel lblSoftwarName, lblAvailableVersion, lblCurrentVersion;
	/**
	 * Overwritten per row; each DownloadListener is handed the label of its own row when that row
	 * is built, so later overwrites do not change which label a listener updates.
	 */
	public JLabel lblStatus;
	private DownloadButton objDownloadButton;


	/**
	 * Every radio button created for a row is added to bgRadioButtons, so at most one row is
	 * selected at a time; this field keeps only the last one.
	 */
	public ReleaseNotesRadioButton m_chkNotes;
	private ProgressBar m_objProgressBar;
	/**
	 * Set by displayComponentInfo to the bare action word or "Nothing". displayVersionPatchInfo
	 * also tests this field, so its value carries over from whichever row last set it. In the
	 * version-availability path nothing sets it, and it stays empty.
	 */
	private String strLabel ="";
	/**
	 * Row panel currently being filled; every display method replaces it before adding widgets.
	 */
	private JPanel objPanel;
	private boolean bInstallNow = false;
	public Process m_objProcess;
	/**
	 * Localized texts keyed by element name, loaded from the "VersionsAndAvailability" screen
	 * resource in createGUI; every text lookup goes through getMapValue.
	 */
	private Map m_VersionsAvailabilityMap;
	
	JDialog m_objContainerDialog;
	JPanel m_objDisplaySoftwaresPanel;
	JPanel m_objParentPanel;
	JPanel m_releaseSoftwarePanel;
	JPanel m_btnDonePanel;
	/**
	 * Release-notes text area, public and static so it can be reached without an instance of this
	 * class; each createGUI replaces it.
	 */
	public static JTextArea m_txtDisplayNotes;

	/**
	 * Schedule and component-check settings that the Done handler writes back to the configuration
	 * file.
	 */
	UpdateCheckInfo m_updateCheckInfo;
	private String downloadNow;
	/**
	 * These localized strings are filled in createGUI before any row is built. installNow also
	 * acts as a marker: the version display methods compare their status argument against it.
	 */
	public static String installNow;
	public static String downloaded;
	private String noUpdatesAvailable;
	private String availableForDownload;
	public static String install;
	private String now;
	public static String download;
	public static String installed;
	/**
	 * Groups the release-notes radio buttons of all rows so that selecting one deselects the
	 * others.
	 */
	private ButtonGroup bgRadioButtons = new ButtonGroup();
	
	
	
	/** List of MMIVersionInfo instances */
	
	List m_objUpdateInfoList;
	/**
	 * Source of the status text set on the update-check screen.
	 */
	MessageConstants messageConstants = MessageConstants.getInstance();
	
	/**
	 * Builds the whole dialog and shows it at once. Because the dialog is modal, setVisible(true)
	 * blocks here until the dialog is disposed, so the lines after it run only after the user
	 * closes it.
	 */
	public UpdateSoftwareUI(List objUpdateInfoList, UpdateCheckInfo objUpdChkInfo)
	{
		m_objUpdateInfoList = objUpdateInfoList;
		m_updateCheckInfo = objUpdChkInfo;
		// In update mode only, the update-check screen's status label and its stored status string
		// are both set to the "available" message.
		if(VersionsAvailabilityListener.s_bVersionAndAvailabilityListener == false)
		{
		    UpdateCheckScreen.m_lblStatusValue.setText(messageConstants.getMapValue("msgStatusAvailable"));
		    UpdateCheckScreen.m_strStatusValue = messageConstants.getMapValue("msgStatusAvailable");
		}
		
		// Installs the system look and feel for the whole application before any component is
		// created; a failure is printed and the current look and feel stays in effect.
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// createGUI must run first, because it creates m_objContainerDialog, which the next lines
		// configure.
		createGUI();
		m_objContainerDialog.setResizable(false);
		m_objContainerDialog.setModal(true);
		m_objContainerDialog.setVisible(true);
		
		// Reached only after the modal dialog closes; resetting the flag makes the next dialog
		// open in update mode unless the flag is set again.
		VersionsAvailabilityListener.s_bVersionAndAvailabilityListener = false;
	}
	
	/**
	 * Loads the texts, builds the dialog, its header, rows, release-notes area and Done button,
	 * and attaches the close and Done handlers. It reads the mode flag several times, so the flag
	 * must not change during the call.
	 */
	public void createGUI()
	{
		try
		{
			// If the resource file is missing, the exception is printed and
			// m_VersionsAvailabilityMap keeps its previous value.
			ScreenResourceManager sc = new ScreenResourceManager();
			m_VersionsAvailabilityMap = sc.getScreenElements("VersionsAndAvailability");
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		
		
		// These strings have to be resolved before refresh or refreshVersionAvailability runs
		// below, because the row builders read them.
		downloadNow = getMapValue(m_VersionsAvailabilityMap, "btnDownloadNow");
		installNow = getMapValue(m_VersionsAvailabilityMap, "btnInstallNow");
		download = getMapValue(m_VersionsAvailabilityMap, "txtDownload");
		install = getMapValue(m_VersionsAvailabilityMap, "txtInstall");
		now = getMapValue(m_VersionsAvailabilityMap, "txtNow");
		installed = getMapValue(m_VersionsAvailabilityMap, "txtInstalled");
		downloaded = getMapValue(m_VersionsAvailabilityMap, "lblDownloaded");
		noUpdatesAvailable = getMapValue(m_VersionsAvailabilityMap, "lblNoUpdatesAvailable");
		availableForDownload = getMapValue(m_VersionsAvailabilityMap, "lblAvailableForDownload");
		
		// The dialog is owned by the LaunchPad frame, so it stays above that frame.
		m_objContainerDialog = new JDialog(LaunchPad.getLaunchPadFrame());
		m_objContainerDialog.addWindowListener(
				new WindowAdapter()
				{
					// JDialog applies its default close operation after the window listeners have
					// run, so the value set here decides the outcome of this close attempt. While
					// Done is disabled the close is ignored; otherwise the registered download
					// buttons are cleared and the dialog is disposed.
					public void windowClosing(WindowEvent windowEvent)
					{
					
						if(!objDoneButton.isEnabled())
						{
							
							m_objContainerDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
						}else
						{
							UpdateUtils.downloadObjectVector.clear();
							m_objContainerDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
						}
					}
					
				});
		
		// Centres the dialog: on a 1920x1080 screen, x = (1920 - 800) / 2 = 560 and y = (1080 -
		// 550) / 2 = 265.
		m_objContainerDialog.setLocation((int)((Toolkit.getDefaultToolkit().getScreenSize().getWidth() - WIDTH)/2),(int)((Toolkit.getDefaultToolkit().getScreenSize().getHeight() - HEIGHT)/2));
		
		// The title and the titled border differ by mode; in version mode lblTitle stays an empty
		// label.
		if(VersionsAvailabilityListener.s_bVersionAndAvailabilityListener == true)
		{
			m_objContainerDialog.setTitle(getMapValue(m_VersionsAvailabilityMap, "titleVersionAvailability"));
		}
		else
		{
			m_objContainerDialog.setTitle(getMapValue(m_VersionsAvailabilityMap, "titleUpdateAvailability"));
		}
		
		m_objContainerDialog.setSize(new Dimension(WIDTH,HEIGHT));
		
		// Vertical BoxLayout; each row panel fixes its minimum, preferred and maximum size at
		// 750x30, so rows stack at a constant height and are not stretched.
		m_objDisplaySoftwaresPanel = new JPanel();
		m_objDisplaySoftwaresPanel.setLayout(new BoxLayout(m_objDisplaySoftwaresPanel,BoxLayout.Y_AXIS));
		
		m_objParentPanel = new JPanel();
		EtchedBorder objEtb = new EtchedBorder();
		JLabel lblTitle = new JLabel ();
		if(VersionsAvailabilityListener.s_bVersionAndAvailabilityListener == true)
		{
			m_objParentPanel.setBorder(new TitledBorder(objEtb, getMapValue(m_VersionsAvailabilityMap, "lblVersionAvailability")));
		}
		else
		{
			m_objParentPanel.setBorder(new TitledBorder(objEtb, getMapValue(m_VersionsAvailabilityMap, "lblAvailability")));
			lblTitle = new JLabel (getMapValue(m_VersionsAvailabilityMap, "lblUpdatesForSoftware"));
		}
		// From here on the panels use null layouts, so every component needs explicit bounds given
		// in pixels relative to its parent.
		m_objParentPanel.setBounds(7,7,779,270);
		m_objParentPanel.setLayout(null);
		lblTitle.setBounds(10,20,755,20);
		m_objParentPanel.add(lblTitle);
		
		// Column header strip. Each column title is followed by a separator label that shows the
		// UpdateUtils.SEP icon.
		JPanel objHeaderPanel = new JPanel();
		objHeaderPanel.setBorder(new EtchedBorder());
		objHeaderPanel.setLayout(null);
		objHeaderPanel.setBounds(10,50,758,35);
		
		m_objParentPanel.add(objHeaderPanel);
		
		JLabel lblsoftware = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblSoftware"));
		lblsoftware.setBounds(50,5,70,20);
		
		JLabel lblLine1 = new JLabel();
		lblLine1.setBounds(200,0,10,35);
		lblLine1.setIcon(new ImageIcon(UpdateUtils.SEP));
		
		JLabel lblCurrVer = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblCurrentVersion"));
		lblCurrVer.setBounds(210,5,100,20);
		
		JLabel lblLine2 = new JLabel();
		lblLine2.setBounds(315,0,10,35);
		lblLine2.setIcon(new ImageIcon(UpdateUtils.SEP));

		// The third column is titled Status in version mode and Size in update mode, which matches
		// what the rows put in that column.
		JLabel lblAvailVer;
		if(VersionsAvailabilityListener.s_bVersionAndAvailabilityListener == true)
		{
			lblAvailVer = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblStatus"));
		}
		else
		{
			lblAvailVer = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblSize"));	
		}
		
		lblAvailVer.setBounds(330,5,75,20);

		JLabel lblLine3 = new JLabel();
		lblLine3.setBounds(410,0,10,35);
		lblLine3.setIcon(new ImageIcon(UpdateUtils.SEP));
		
		JLabel lblStatus_m = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblVersionAvailable"));
		lblStatus_m.setBounds(420,5,110,20);
		
		JLabel lblLine4 = new JLabel();
		lblLine4.setBounds(540,0,10,35);
		lblLine4.setIcon(new ImageIcon(UpdateUtils.SEP));
		
		// In version mode the last column is titled with the install-now text; otherwise it uses
		// the combined download/install title.
		JLabel lblDownload;
		if(VersionsAvailabilityListener.s_bVersionAndAvailabilityListener == true)
		{
			lblDownload = new JLabel(getMapValue(m_VersionsAvailabilityMap, "btnInstallNow"));
		}
		else
		{
			lblDownload = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblDownload/install"));	
		}
		
		lblDownload.setBounds(560,5,140,20);
		
		// Version mode moves every header column to new x positions that replace the bounds set
		// above, to line up with the version rows: name 35, current version 185, status 325,
		// available version 470, button 610.
		if(VersionsAvailabilityListener.s_bVersionAndAvailabilityListener == true)
		{
			lblsoftware.setBounds(20,5,70,20);
			lblLine1.setBounds(160,0,10,35);
			lblCurrVer.setBounds(175,5,100,20);
			lblLine2.setBounds(315,0,10,35);
			lblAvailVer.setBounds(330,5,75,20);
			lblLine3.setBounds(455,0,10,35);
			lblStatus_m.setBounds(470,5,110,20);
			lblLine4.setBounds(605,0,10,35);
			lblDownload.setBounds(620,5,160,20);
		}
		
		// With a null layout the order of these add calls does not affect placement; only the
		// bounds do.
		objHeaderPanel.add(lblsoftware);
		objHeaderPanel.add(lblLine1);
		objHeaderPanel.add(lblCurrVer);
		objHeaderPanel.add(lblLine2);
		objHeaderPanel.add(lblStatus_m);
		objHeaderPanel.add(lblLine3);
		objHeaderPanel.add(lblAvailVer);
		objHeaderPanel.add(lblLine4);
		objHeaderPanel.add(lblDownload);
		
		
		// Rows are added to m_objDisplaySoftwaresPanel here, before that panel is wrapped in the
		// scroll pane below.
		if(VersionsAvailabilityListener.s_bVersionAndAvailabilityListener == true)
		{
			refreshVersionAvailability(m_objUpdateInfoList);
		}
		else
		{
			refresh(m_objUpdateInfoList);
		}
		
		// Vertical scrolling only; rows are 750 wide and fit inside the 756-pixel panel.
		JScrollPane objScrollPane = new JScrollPane(m_objDisplaySoftwaresPanel);
		objScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		objScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		objScrollPane.setBorder(new EmptyBorder(new Insets(0 , 0, 0 , 0)));
		
		// A local panel that shadows the objPanel field; it holds only the scroll pane of the row
		// list.
		JPanel objPanel = new JPanel();
		objPanel.setLayout(new BoxLayout(objPanel, BoxLayout.Y_AXIS));
		objPanel.setBounds(10,90,756,160);
		objPanel.add(objScrollPane);
		
		m_objParentPanel.add(objPanel);
		
		// The content pane uses absolute positions: the list group at y 7 to 277, release notes at
		// y 300 to 450, and the Done strip at y 460 to 500 of the 550-pixel dialog.
		m_objContainerDialog.getContentPane().setLayout(null);
		
		// Read-only, word-wrapped text area; its initial text is the localized release-notes
		// placeholder.
		m_txtDisplayNotes = new JTextArea(getMapValue(m_VersionsAvailabilityMap, "txtReleaseNotes"));
		m_txtDisplayNotes.setEditable(false);
		m_txtDisplayNotes.setLineWrap(true);
		m_txtDisplayNotes.setWrapStyleWord(true);
		
		JScrollPane objReleaseScrollPane = new JScrollPane(m_txtDisplayNotes);
		objReleaseScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		objReleaseScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		objReleaseScrollPane.setBorder(new EmptyBorder(new Insets(0 , 0, 0 , 0)));
		objReleaseScrollPane.setBounds(16,30,750,100);
		
		EtchedBorder objReleaseEtb = new EtchedBorder();
		
		m_releaseSoftwarePanel = new JPanel();
		m_releaseSoftwarePanel.setBounds(7,300,779,150);
		m_releaseSoftwarePanel.setBorder(new TitledBorder(objReleaseEtb, getMapValue(m_VersionsAvailabilityMap, "lblReleaseNotes")));
		m_releaseSoftwarePanel.setLayout(null);
		m_releaseSoftwarePanel.add(objReleaseScrollPane);
		
		// Button whose enabled state also controls whether the window's close button works (see
		// the window listener above).
		objDoneButton = new JButton(getMapValue(m_VersionsAvailabilityMap, "btnDone"));
		objDoneButton.setBounds(650,10,110,20);
		
		m_btnDonePanel = new JPanel(null);
		m_btnDonePanel.setBounds(7,460,779,40);
		
		m_btnDonePanel.add(objDoneButton);
		
		m_objContainerDialog.getContentPane().add(m_objParentPanel);
		m_objContainerDialog.getContentPane().add(m_releaseSoftwarePanel);
		m_objContainerDialog.getContentPane().add(m_btnDonePanel);
		m_objContainerDialog.repaint();
		
		objDoneButton.addActionListener(
				new ActionListener()
				{
					// Reads the update configuration file, overwrites the schedule and check
					// settings, writes the file back, and then disposes the dialog.
					public void actionPerformed(ActionEvent evt)
					{
						 final String FILE_SEPARATOR = System.getProperty("file.separator");
						 // A relative path built with the platform separator. FileInputStream and
						 // FileOutputStream resolve it against the process's working directory,
						 // not the classpath.
						 final String UPDATE_CONFIG = new StringBuffer ("com")
								.append(FILE_SEPARATOR).append("mmi")
								.append(FILE_SEPARATOR).append("update")
								.append(FILE_SEPARATOR).append("resource")
								.append(FILE_SEPARATOR).append("config")
								.append(FILE_SEPARATOR).append("UpdateConfig.properties").toString();
				
				
				 // Property keys. Only the keys put below are changed; any other entries loaded
				 // from the file are written back as they were read.
				 final String LASTDATE = "LastDate";
				 
				 final String NEXTDATE = "NextDate";
				 final String UPD_SERVER_URL = "UpdateServerURL";
				 final String POLLING_FREQ = "PollingFrequncy";
				 final String SCHEDULE = "Schedule";
				 final String CHK_LAUNCHPAD = "CheckLaunchPadUpdate";
				 final String CHK_BGAN = "CheckBGANUpdate";
				 final String CHK_TCPACCEL = "CheckTCPAcceleratorUpdate";
				 final String CHK_3RDPARTY = "Check3rdPartyUpdate";
				 final String CHK_TERRCON = "TerrestrialConnection";
				 final String CHK_SATCON = "SatelliteConnection";
			
				 Properties objProp = new Properties();
				
				 FileInputStream objFileIStream = null;
				 FileOutputStream objFileOStream = null;
				 
				 // If loading fails, the error is printed and objProp stays empty, so the store
				 // below writes only the keys set in this handler.
				 try
				 {
					objFileIStream = new FileInputStream(UPDATE_CONFIG);
					objProp.load(objFileIStream);
					objFileIStream.close();
				 }
				 catch (Exception objExp)
				 {
					System.out.println(">> Printing Stack Trace for FileNotFoundException");
					objExp.printStackTrace();
				 }
					
				 // LastDate gets the current time; NextDate is computed by UpdateCheckListener
				 // from the schedule time held in m_updateCheckInfo.
				 objProp.put(LASTDATE, UpdateCheckListener.getSystemTime());
				 objProp.put(NEXTDATE,UpdateCheckListener.getNextTime(m_updateCheckInfo.getScheduleTime()));
				 objProp.put(SCHEDULE, m_updateCheckInfo.getSchedule());
				 
				  // The booleans are converted with String.valueOf because Properties.store writes
				  // only String keys and values, and a non-String entry would make it throw.
				  objProp.put(CHK_LAUNCHPAD, String.valueOf(m_updateCheckInfo.isLaunchPadChecked()));
				
				  objProp.put(CHK_BGAN, String.valueOf(m_updateCheckInfo.isBGANChecked()));
				
				  objProp.put(CHK_TCPACCEL, String.valueOf(m_updateCheckInfo.isTCPAcceleratorChecked()));
				
				  objProp.put(CHK_3RDPARTY, String.valueOf(m_updateCheckInfo.is3rdPartyChecked()));
				
				  objProp.put(CHK_TERRCON, String.valueOf(m_updateCheckInfo.isTerrestrialConnection()));
				
				  objProp.put(CHK_SATCON, String.valueOf(m_updateCheckInfo.isSatelliteConnection()));

				 
				 // store is given a null comment, but Properties.store still writes a timestamp
				 // comment line at the top of the file.
				 try
				 {
					objFileOStream = new FileOutputStream(UPDATE_CONFIG);
					objProp.store(objFileOStream, null);
					objFileOStream.close();
				 }
				 catch(Exception objExp)
				 {
					  System.out.println(">> Printing Stack Trace for FileNotFoundException");
					  objExp.printStackTrace();
				 }
				 
				  // Disposing the modal dialog ends the blocking setVisible call, so the
				  // constructor continues with its flag reset.
				  m_objContainerDialog.dispose();
				}
			}
		);
	}
	
	/**
	 * Version-availability mode. For each entry it decides between a component row with an install
	 * button, a patch row, or a "no updates" row. The decision uses the component name, an empty
	 * or "0.0.0" next version, and then a comparison of the main version followed by the patch
	 * version. Each row except the Nera row is followed by a separator.
	 */
	public void refreshVersionAvailability(List objUpdateList)
	{
		String strComponentName = "";
		String strVersion = "";
		Iterator itClientXML = objUpdateList.iterator();
		int isCompareStatus=0;
		String strNextPatchVer = "";
		String strCurPatchVer = "";
		String strLastComponentName = null;
		String strCurrComponentName = null;
		
		boolean bFirstTime = false;
		
		while(itClientXML.hasNext())
		{
			MMIVersionInfo objInfo = (MMIVersionInfo)itClientXML.next();
			// The first entry seeds the last-seen name so that the first comparison below does not
			// see a name change.
			if(!bFirstTime)
			{
				strLastComponentName = objInfo.getComponentName();
				bFirstTime= true;
			}
			strCurrComponentName = objInfo.getComponentName();
			
			// Entries whose name is blank after trimming are skipped entirely and draw no row.
			if((strCurrComponentName.trim()).equalsIgnoreCase(""))
			continue;
			
			System.out.println("lastcomponent name is"+strLastComponentName);
			System.out.println("lastcomponent name is"+strCurrComponentName);
			// Only the tracked name is updated here; separators in this method are added after
			// each row further down.
			if(!strLastComponentName.equalsIgnoreCase(strCurrComponentName))
			{
				strLastComponentName = strCurrComponentName;
				System.out.println("seperaor added");
			}
			
			
			// Nera entries go through their own comparison, which draws a single row and adds no
			// separator.
			if(objInfo.getComponentName().equalsIgnoreCase("Nera"))
			{
				compareNeraVersions(objInfo);
			}
			
			else if(objInfo.getComponentName().equalsIgnoreCase("TerminalSoftware") || objInfo.getComponentName().equalsIgnoreCase("Others"))
			{
				if(objInfo.getNextInfo().getobjPatchInfo() != null)
				{
					displayVersionPatchInfo(objInfo,installNow);		
					displaySeperator();
				}
				else
				{
					displayVersionComponentInfo(objInfo, "", noUpdatesAvailable);
					displaySeperator();
				}
			}
			else if((objInfo.getNextInfo().getVersionNo()).equalsIgnoreCase("") || (objInfo.getNextInfo().getVersionNo()).equalsIgnoreCase("0.0.0"))
			{
				if(objInfo.getNextInfo().getobjPatchInfo() != null)
				{
					displayVersionPatchInfo(objInfo,installNow);		
					displaySeperator();
				}
				else
				{
					displayVersionComponentInfo(objInfo, "", noUpdatesAvailable);
					displaySeperator();
				}
			}
			else
			{
				System.out.println("UpdateSoftwareUI.refreshVersionAvailability()...: "+objInfo.getNextInfo()+"End");
				String strNVersionNo = (objInfo.getNextInfo()).getVersionNo();
				String strCVersionNo = (objInfo.getCurrentInfo()).getVersionNo();
				// The branches read the result as 1 = next is newer, 0 = equal, -1 = older; any
				// other value draws no row for this entry.
				isCompareStatus = UpdateUtils.compareVersions(strNVersionNo, strCVersionNo);
				
				// A newer main version gives a component row with an install button; a next patch,
				// if present, adds its own patch row below it.
				if(isCompareStatus == 1)
				{
					displayVersionComponentInfo(objInfo, installNow, "");
					displaySeperator();
					
					if(objInfo.getNextInfo().getobjPatchInfo() != null)
					{
						displayVersionPatchInfo(objInfo,installNow);		
						displaySeperator();
					}
				}
				else if(isCompareStatus == 0)
				{
					// When the main versions are equal, the decision moves to the patch versions,
					// and a missing patch counts as "0.0.0". For example, a next patch "1.0.2"
					// with no current patch compares "1.0.2" against "0.0.0". Without any patch on
					// either side the two are equal and the row says no updates.
					if(objInfo.getNextInfo().getobjPatchInfo() == null)
					{
						strNextPatchVer = "0.0.0";  
					}
					else
					{
						strNextPatchVer = objInfo.getNextInfo().getobjPatchInfo().getVersionNumber();	
					}
					
					if(objInfo.getCurrentInfo().getobjPatchInfo() == null)
					{
						strCurPatchVer = "0.0.0";  
					}
					else
					{
						strCurPatchVer = objInfo.getCurrentInfo().getobjPatchInfo().getVersionNumber();
					}
					
					isCompareStatus = UpdateUtils.compareVersions(strNextPatchVer, strCurPatchVer);
					
					if(isCompareStatus == 1)
					{
						displayVersionPatchInfo(objInfo,installNow);		
						displaySeperator();
					}
					else if((isCompareStatus == 0) || (isCompareStatus == -1))
					{
						displayVersionComponentInfo(objInfo, "", noUpdatesAvailable);
						displaySeperator();
					}
				}
				else if(isCompareStatus == -1)
				{
					displayVersionComponentInfo(objInfo, "", noUpdatesAvailable);
					displaySeperator();
				}
			}
		}
	}
	
	
	
	
	
	/**
	 * Update mode. Consecutive entries that share a component name and a next version get the main
	 * row only once; after that only their patch rows are drawn. Separators go between component
	 * groups.
	 */
	public void refresh(List objUpdateList)
	{
		// Start empty, so the first entry draws its main row unless both its name and its next
		// version are empty strings.
		String strComponentName = "";
		String strVersion = "";
		Iterator it = objUpdateList.iterator();
		String strLastComponentName = null;
		String strCurrComponentName = null;
		String strLastParentName = null;
		String strCurrParentName = null;
		
		boolean bFirstTime = false;
		
		while(it.hasNext())
		{
			MMIVersionInfo objInfo = (MMIVersionInfo)it.next();
			
			// The first entry seeds the last-seen name and parent so that no separator is drawn
			// above the first row.
			if(!bFirstTime)
			{ 
				strLastComponentName = objInfo.getComponentName();
				strLastParentName = objInfo.getParent();
				bFirstTime= true;
			}
			
			strCurrComponentName = objInfo.getComponentName();
			strCurrParentName = objInfo.getParent();
			
			System.out.println("last component is"+strLastComponentName);
			System.out.println("current component is"+strCurrComponentName);
			
			System.out.println("last parent is"+strLastParentName);
			System.out.println("current parent is"+strCurrParentName);
			
			
			
			// A separator is added when the component name changes, except when both the current
			// and the last parent are "others". In that case the tracked names are not advanced
			// either, so consecutive "others" children stay in one group without separators.
			if(!strLastComponentName.equalsIgnoreCase(strCurrComponentName))
			{ 
				if(!((strCurrParentName.equalsIgnoreCase("others")) && (strLastParentName.equalsIgnoreCase("others"))))
				{
					displaySeperator();
					strLastComponentName = strCurrComponentName;
					strLastParentName = strCurrParentName;
					System.out.println("seperator added");
				}
			}
			
			// Same name and next version as the previous main row: only the patch row is drawn.
			// For example, two Launchpad entries with next version 3.0 give main row + patch row,
			// then a patch row alone.
			if((objInfo.getComponentName().equalsIgnoreCase(strComponentName))
					&& (objInfo.getNextInfo().getVersionNo().equalsIgnoreCase(strVersion)))
			{ 
				System.out.println("inside Else");
				displayPatchInfo(objInfo);
			}else
			 {
				System.out.println("inside IF");
				displayComponentInfo(objInfo);
				displayPatchInfo(objInfo);
								
				// Remembers which component and version just got a main row, for the duplicate
				// check above.
				strComponentName = objInfo.getComponentName();
				strVersion = objInfo.getNextInfo().getVersionNo();
			 }
			System.out.println("adding");
		}
	}
	/**
	 * Draws one row for a Nera entry. Versions that start with a capital "N" are compared by
	 * UpdateUtils.compareVersionsNera. A mix of one N-style and one plain version gets the
	 * internal code 2, which is shown as no updates. Two plain versions use compareVersions. Only
	 * a result of 1 gives an install row.
	 */
	private void compareNeraVersions(MMIVersionInfo objInfo)
	{
		int isCompareStatus=0;
		String strNextVer = (objInfo.getNextInfo()).getVersionNo();
		String strCurVer = (objInfo.getCurrentInfo()).getVersionNo();
		
		if(strCurVer.startsWith("N") && strNextVer.startsWith("N"))
		{
			isCompareStatus = UpdateUtils.compareVersionsNera(strNextVer,strCurVer);
		}
		else if((strCurVer.startsWith("N") && (!strNextVer.startsWith("N"))) || (!strCurVer.startsWith("N") && strNextVer.startsWith("N")))
		{   
			isCompareStatus = 2;
		}
		else if((!strCurVer.startsWith("N")) && (!strNextVer.startsWith("N")))
		{
			isCompareStatus = UpdateUtils.compareVersions(strNextVer,strCurVer);
		}
		if(isCompareStatus == 1)
		{
			displayVersionComponentInfo(objInfo, installNow, "");
		}else if((isCompareStatus == 0) || (isCompareStatus == -1))
		{
			displayVersionComponentInfo(objInfo, "", noUpdatesAvailable);
		}else if(isCompareStatus == 2)
		{
			displayVersionComponentInfo(objInfo, "", noUpdatesAvailable);
		}
		
	}
	/**
	 * Reads the local versions XML and looks only at its first entry. It returns the string "true"
	 * when that entry's current version equals the server entry's next version (trimmed,
	 * case-insensitive), and "false" otherwise or when the list is empty. For example, a local
	 * current version " 3.2.1" and a server next version "3.2.1" give "true". The XML is read
	 * again on every call.
	 */
	private String getVersionNumber(MMIVersionInfo objServerMMIInfo)
	{
		UpdateResourceHelper objUpdateResourceHelper = new UpdateResourceHelper();
		List arlMMIVersionInfoList = objUpdateResourceHelper.ReadMMIVersionInfoXML(UpdateConstants.MMI_VERSIONS_XML);
		Iterator itClientXML = arlMMIVersionInfoList.iterator();
		int isCompareStatus =0;
		if(itClientXML.hasNext())
		{
			MMIVersionInfo objClientMMIInfo = (MMIVersionInfo)itClientXML.next();
			String strClientVN = (objClientMMIInfo.getCurrentInfo()).getVersionNo();
			
			String strServerVN = (objServerMMIInfo.getNextInfo()).getVersionNo();
			if(strClientVN.trim().equalsIgnoreCase(strServerVN.trim()))
			{
				return "true";
			}
			else
			{
				return "false";
		    }
		}
		else
		{
			return "false";
		}
	}
	/**
	 * Looks for local entries with the same component name whose next version differs from their
	 * current version. It returns true as soon as such an entry's next version equals the server's
	 * next version. The caller treats true as "already downloaded, not yet installed".
	 */
	private boolean getMainInstallStatus(MMIVersionInfo objMMIInfo)
	{
		UpdateResourceHelper objUpdateResourceHelper = new UpdateResourceHelper();
		List arlMMIVersionInfoList = objUpdateResourceHelper.ReadMMIVersionInfoXML(UpdateConstants.MMI_VERSIONS_XML);
		Iterator itClientXML = arlMMIVersionInfoList.iterator();
		
		while(itClientXML.hasNext())
		{
			MMIVersionInfo objClientMMIInfo = (MMIVersionInfo)itClientXML.next();
			if(objClientMMIInfo.getComponentName().equalsIgnoreCase(objMMIInfo.getComponentName()))
			{
				String strClientNextVN="";
				String strClientCurVN="";
				
				strClientNextVN = (objClientMMIInfo.getNextInfo()).getVersionNo();
				
				strClientCurVN = (objClientMMIInfo.getCurrentInfo()).getVersionNo();
				if(!strClientNextVN.equalsIgnoreCase(strClientCurVN))
				{
					String strServerNextVN = (objMMIInfo.getNextInfo()).getVersionNo();
					
					if(strClientNextVN.equalsIgnoreCase(strServerNextVN))
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}
	/**
	 * For a version that starts with "N", drops the first four "_"-separated tokens and joins the
	 * rest with ".". For example, "Nx_a_b_c_4_5" gives "4.5", and an input with four or fewer
	 * tokens gives "". Any other string is returned unchanged.
	 */
	private String getFilteredNeraVN(String strNeraVN)
	{
		String strVN="";
		int count=0;
		String strTemp="";
		if(strNeraVN.startsWith("N"))
		{
			// keep only the tokens after the fourth "_" and join them with "."
			StringTokenizer stringTokenizer = new StringTokenizer(strNeraVN, "_");
			
			while(stringTokenizer.hasMoreTokens())
			{
				count++;
				if(count > 4)
				{
					strVN = strVN+stringTokenizer.nextToken()+".";
				}
				else
				{
					stringTokenizer.nextToken();
				}
			}
			
			// Copies every character except the trailing dot left by the joining loop.
			if(strVN.endsWith("."))
			{
				for(int i=0; i<strVN.length()-1;i++)
				{
					strTemp = strTemp + strVN.charAt(i) ;
				}
				strVN = strTemp;
				return strVN;
				
			}
			return strVN;
		}
		else
		{
			strVN = strNeraVN;
		}
		
		return strVN;
	}
	
	/**
	 * Builds a main row in update mode. If the first local XML entry already has the server's next
	 * version and the name starts with "launchpad", only a name row is drawn, with no buttons.
	 * Otherwise it draws a full row with a radio button, name, current version, size, available
	 * version and a download/install button with a progress bar and a cancel button.
	 */
	private void displayComponentInfo(MMIVersionInfo objMMIInfo)
	{
		if((getVersionNumber(objMMIInfo)).trim().equalsIgnoreCase("true") 
			&& objMMIInfo.getComponentName().toLowerCase().trim().startsWith(("launchpad").toLowerCase()))
		{
			objPanel = new JPanel();
			objPanel.setMinimumSize(new Dimension(750,30));
			objPanel.setPreferredSize(new Dimension(750,30));
			objPanel.setMaximumSize(new Dimension(750,30));
			objPanel.setLayout(null);
					 
			
			// Given the outer condition that the name starts with "launchpad", only the launchpad
			// label branch of this chain can match.
			if(objMMIInfo.getComponentName().trim().equalsIgnoreCase("Thrane And Thrane") ||  objMMIInfo.getComponentName().trim().equalsIgnoreCase("TT"))
			{
				lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblThrane"));
			}else
			 if(objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase(("HNS").toLowerCase()))
				{
					lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblHNS"));
				}else
				if((objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase(("AddValue").toLowerCase())))
				{
					lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblAddValue"));
				}else
				if((objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase(("Nera").toLowerCase())))
				{
					if((UpdateUtils.strbrandName).equalsIgnoreCase("viasat"))
					{
						lblSoftwarName = new JLabel("Viasat");
					}else
					{
						lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblNera"));
					}
				}else
				if(objMMIInfo.getComponentName().toLowerCase().trim().startsWith(("launchpad").toLowerCase()))
				{
					lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblLaunchpad"));
				}
				else{
					lblSoftwarName = new JLabel(objMMIInfo.getComponentName());
				}
				
			lblSoftwarName.setBounds(50,0,150,20);
			lblSoftwarName.setFont(ConstantClass.T3FONT_BOLD);
			lblSoftwarName.setForeground(Color.blue);
			objPanel.add(lblSoftwarName);
			
			m_objDisplaySoftwaresPanel.add(Box.createVerticalStrut(5));
			m_objDisplaySoftwaresPanel.add(objPanel);
		
		}
		else
		{
			// When a matching local entry already holds the server's next version, the next info
			// is marked as downloaded and not installed; getButtonLabel below then yields the
			// install action.
			boolean bInstallMainStatus = getMainInstallStatus(objMMIInfo);
			if(bInstallMainStatus)
			{
				(objMMIInfo.getNextInfo()).setDownloaded(true);
				(objMMIInfo.getNextInfo()).setInstalled(false);
			}
			objPanel = new JPanel();
			objPanel.setMinimumSize(new Dimension(750,30));
			objPanel.setPreferredSize(new Dimension(750,30));
			objPanel.setMaximumSize(new Dimension(750,30));
			objPanel.setLayout(null);
			
			m_chkNotes = new ReleaseNotesRadioButton(objMMIInfo);
			m_chkNotes.setBounds(10,0,30,20);
			m_chkNotes.setSelected(false);
			m_chkNotes.addItemListener(new RadioBtnListener(this));
			bgRadioButtons.add(m_chkNotes);
			
			// The current version shows "-----" when there is no current info or it is "0.0.0". If
			// a current patch exists, its version is shown instead of the main version. Nera
			// versions are shortened by UpdateUtils.getFilteredNeraVN.
			if((objMMIInfo.getCurrentInfo() != null) && (!((objMMIInfo.getCurrentInfo()).getVersionNo()).equalsIgnoreCase("0.0.0")))
			{
				if((objMMIInfo.getCurrentInfo()).getobjPatchInfo() != null)
				{
					lblCurrentVersion = new JLabel((objMMIInfo.getCurrentInfo()).getobjPatchInfo().getVersionNumber());
					lblCurrentVersion.setBounds(220,0,100,20);
				}
				else
				{
					String strCurVN;
					if(objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase(("Nera").toLowerCase()))
					{
						strCurVN = UpdateUtils.getFilteredNeraVN((objMMIInfo.getCurrentInfo()).getVersionNo());
					}else
					{
						strCurVN = (objMMIInfo.getCurrentInfo()).getVersionNo();
					}
					lblCurrentVersion = new JLabel(strCurVN);
					lblCurrentVersion.setBounds(220,0,100,20);
				}
			}
			else
			{
				lblCurrentVersion = new JLabel("-----");
				lblCurrentVersion.setBounds(220,0,100,20);
			}
			// Display name by component. Nera is relabelled by brand: the Thrane label for the two
			// Explorer brands, "Viasat" for the viasat brand, and the Nera label otherwise.
			// Unknown names are shown as they are.
			if(objMMIInfo.getComponentName().trim().equalsIgnoreCase("Thrane And Thrane") ||  objMMIInfo.getComponentName().trim().equalsIgnoreCase("TT"))
			{
				lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblThrane"));
			}else
			 if(objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase(("HNS").toLowerCase()))
				{
					lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblHNS"));
				}else
				if((objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase(("AddValue").toLowerCase())))
				{
					lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblAddValue"));
				}else
				if((objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase(("Nera").toLowerCase())))
				{
					if(((UpdateUtils.strbrandName).equalsIgnoreCase("Explorer 100") || (UpdateUtils.strbrandName).equalsIgnoreCase("Explorer 110")))
					{
						lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblThrane"));
					}else
					if((UpdateUtils.strbrandName).equalsIgnoreCase("viasat"))
					{
						lblSoftwarName = new JLabel("Viasat");
					}else
					{
						lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblNera"));
					}
				}else
				if(objMMIInfo.getComponentName().toLowerCase().trim().startsWith(("launchpad").toLowerCase()))
				{
					lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblLaunchpad"));
					// For Launchpad, a non-empty UpdateUtils.strLPVersionNumber replaces the
					// current-version label built above.
					if((UpdateUtils.strLPVersionNumber != null)&&(!(UpdateUtils.strLPVersionNumber).equalsIgnoreCase("")))
					{
						lblCurrentVersion = new JLabel(UpdateUtils.strLPVersionNumber);
						lblCurrentVersion.setBounds(220,0,100,20);
					}
				}else
				if(objMMIInfo.getComponentName().toLowerCase().trim().startsWith(("tcp-pep").toLowerCase()))
				{
					lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblTCP"));
				}
				else{
					lblSoftwarName = new JLabel(objMMIInfo.getComponentName());
				}
			lblSoftwarName.setBounds(50,0,150,20);
			// In update mode the third column shows the download size of the next version,
			// matching the Size header.
			lblStatus = new JLabel((objMMIInfo.getNextInfo()).getSize());
			lblStatus.setBounds(330,0,100,20);
			String strAvaVN;
			if(objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase(("Nera").toLowerCase()))
			{
				strAvaVN = UpdateUtils.getFilteredNeraVN((objMMIInfo.getNextInfo()).getVersionNo());
			}else
			{
				strAvaVN = (objMMIInfo.getNextInfo()).getVersionNo();
			}
			lblAvailableVersion = new JLabel(strAvaVN);
			lblAvailableVersion.setBounds(440,0,100,20);
			
			String strBtnLabel = "";
			
			// strLabel is the bare action word (download, install or "Nothing"), and the button
			// text appends the localized "now". A pending local install forces install /
			// installNow regardless of the flags.
			strLabel = getButtonLabel(objMMIInfo);
			
			if(bInstallMainStatus)
			{
				strLabel =install;
				strBtnLabel = installNow;
			}else
			{
				strBtnLabel = strLabel + " " + now;
			}
			// The last argument is true for main-version rows and false for patch rows. The button
			// is registered in downloadObjectVector, which the window-closing handler clears.
			objDownloadButton = new DownloadButton(objMMIInfo, strBtnLabel, objMMIInfo.getComponentName(),(objMMIInfo.getNextInfo()).getVersionNo(), true);
			UpdateUtils.downloadObjectVector.add(objDownloadButton);
			m_objProgressBar = new ProgressBar(objMMIInfo);
			m_objProgressBar.setBounds(545,3,80,20);
			
			
			// Cancel starts hidden. The cancel button and the download button share one listener
			// type, which is given this row's status label, progress bar and buttons.
			JButton CancelBtn = objDownloadButton.getCancelBtn();
			CancelBtn.setBounds(630,1,100,18);
			CancelBtn.setVisible(false);
			CancelBtn.addActionListener(new DownloadListener(this,lblStatus,m_objProgressBar,CancelBtn,objDownloadButton));
			CancelBtn.setActionCommand("Cancel");
			
			JButton objDownloadBtn = objDownloadButton.getDwnInsBtn();
			objDownloadBtn.setBounds(540,0,200,20);
			objDownloadBtn.setVisible(true);
			objDownloadBtn.addActionListener(new DownloadListener(this,lblStatus,m_objProgressBar,CancelBtn,objDownloadButton));
			
			// The action command is the bare action word, not the button's display text.
			objDownloadBtn.setActionCommand(strLabel);
			
			lblSoftwarName.setFont(ConstantClass.T3FONT_BOLD);
			lblSoftwarName.setForeground(Color.blue);
			lblCurrentVersion.setFont(ConstantClass.T3FONT_BOLD);
			lblCurrentVersion.setForeground(Color.blue);
			lblStatus.setFont(ConstantClass.T3FONT_BOLD);
			lblStatus.setForeground(Color.blue);
			lblAvailableVersion.setFont(ConstantClass.T3FONT_BOLD);
			lblAvailableVersion.setForeground(Color.blue);
			
			objPanel.add(m_chkNotes);
			objPanel.add(lblSoftwarName);
			objPanel.add(lblCurrentVersion);
			objPanel.add(lblStatus);
			objPanel.add(lblAvailableVersion);
			
			// "Nothing" means already downloaded and installed: the row then gets no button,
			// progress bar or cancel button.
			if(!strLabel.equalsIgnoreCase("Nothing"))
			{
				objPanel.add(objDownloadBtn);
				objPanel.add(m_objProgressBar);	
				objPanel.add(CancelBtn);
			}
			
			m_objDisplaySoftwaresPanel.add(Box.createVerticalStrut(5));
			m_objDisplaySoftwaresPanel.add(objPanel);
		}
	}
	
	/**
	 * Patch counterpart of getMainInstallStatus; a missing patch counts as "0.0.0". For example,
	 * local next patch "1.0.3", local current patch "1.0.2" and server next patch "1.0.3" give
	 * true.
	 */
	private boolean getPatchInstallStatus(MMIVersionInfo objMMIInfo)
	{
		UpdateResourceHelper objUpdateResourceHelper = new UpdateResourceHelper();
		List arlMMIVersionInfoList = objUpdateResourceHelper.ReadMMIVersionInfoXML(UpdateConstants.MMI_VERSIONS_XML);
		Iterator itClientXML = arlMMIVersionInfoList.iterator();
		
		while(itClientXML.hasNext())
		{
			MMIVersionInfo objClientMMIInfo = (MMIVersionInfo)itClientXML.next();
			if(objClientMMIInfo.getComponentName().equalsIgnoreCase(objMMIInfo.getComponentName()))
			{
				String strClientNextPVN="";
				
				if((objClientMMIInfo.getNextInfo()).getobjPatchInfo() == null)
				{
					strClientNextPVN = "0.0.0";  
				}
				else
				{
					strClientNextPVN = (objClientMMIInfo.getNextInfo()).getobjPatchInfo().getVersionNumber();	
				}
				
				String strClientCurPVN="";
				
				if((objClientMMIInfo.getCurrentInfo()).getobjPatchInfo() == null)
				{
					strClientCurPVN = "0.0.0";  
				}
				else
				{
					strClientCurPVN = (objClientMMIInfo.getCurrentInfo()).getobjPatchInfo().getVersionNumber();
				}
				
				if(!strClientNextPVN.equalsIgnoreCase(strClientCurPVN))
				{
					String strServerNextPVN = "";
					
					if((objMMIInfo.getNextInfo()).getobjPatchInfo() == null)
					{
						strServerNextPVN = "0.0.0";  
					}
					else
					{
						strServerNextPVN = (objMMIInfo.getNextInfo()).getobjPatchInfo().getVersionNumber();	
					}
					
					if(strClientNextPVN.equalsIgnoreCase(strServerNextPVN))
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Draws a patch row in update mode, but only when the next info has a patch. It first sets the
	 * patch's downloaded flag from the local XML, so that getPatchButtonLabel picks install or
	 * download.
	 */
	private void displayPatchInfo(MMIVersionInfo objMMIInfo)
	{
		InstallInfo objCurInstallInfo = objMMIInfo.getCurrentInfo();
		InstallInfo objNextInstallInfo = objMMIInfo.getNextInfo();
		if( objNextInstallInfo.getobjPatchInfo() != null)
		{
			 boolean bInstallServerStatus = getPatchInstallStatus(objMMIInfo);
			 // Unlike the main row, this clears the downloaded flag explicitly when no pending
			 // local patch matches.
			 if(bInstallServerStatus)
			 {
				 (objMMIInfo.getNextInfo()).getobjPatchInfo().setDownloaded(true);
				 (objMMIInfo.getNextInfo()).getobjPatchInfo().setInstalled(false);
			 }else
			 {
				 (objMMIInfo.getNextInfo()).getobjPatchInfo().setDownloaded(false);
			 }
		
			
			objPanel = new JPanel();
			objPanel.setMinimumSize(new Dimension(750,30));
			objPanel.setPreferredSize(new Dimension(750,30));
			objPanel.setMaximumSize(new Dimension(750,30));
			objPanel.setLayout(null);
			System.out.println("@@@@@@@@@@@@@@@" + objNextInstallInfo);
			
			// Patch rows in this mode always show the Launchpad label as the name, whatever the
			// component name is.
			JLabel lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblLaunchpad"));
			lblSoftwarName.setBounds(50,0,150,20);
			
			JLabel lblCurrentVersion=null;
			
			
			// The current patch version is shown only when it exists and is not "0.0.0"; otherwise
			// "-----" is shown, and a non-empty Launchpad version overrides both.
			if((objCurInstallInfo != null) && (objCurInstallInfo.getobjPatchInfo() != null) && (!(objCurInstallInfo.getobjPatchInfo().getVersionNumber()).equalsIgnoreCase("0.0.0")))
			{
				lblCurrentVersion = new JLabel(objCurInstallInfo.getobjPatchInfo().getVersionNumber());
				lblCurrentVersion.setBounds(220,0,100,20);
			}
			else
			{
				lblCurrentVersion = new JLabel("-----");
				lblCurrentVersion.setBounds(220,0,100,20);
			}
			
			if(objMMIInfo.getComponentName().toLowerCase().trim().startsWith(("launchpad").toLowerCase()))
			{
				if((UpdateUtils.strLPVersionNumber != null)&&(!(UpdateUtils.strLPVersionNumber).equalsIgnoreCase("")))
				{
					lblCurrentVersion = new JLabel(UpdateUtils.strLPVersionNumber);
					lblCurrentVersion.setBounds(220,0,100,20);
				}
			}
			
			// The third column shows the patch's release size.
			lblStatus = new JLabel((objMMIInfo.getNextInfo()).getobjPatchInfo().getReleaseSize());
			lblStatus.setBounds(330,0,100,20);
			
			JLabel lblAvailableVersion = new JLabel((objNextInstallInfo.getobjPatchInfo()).getVersionNumber());
			lblAvailableVersion.setBounds(440,0,100,20);
			
			
			String strLabel = getPatchButtonLabel(objMMIInfo);
			
			String strBtnLabel="";
			if(bInstallServerStatus)
			{
				strLabel = install;
				strBtnLabel = installNow;
			}else
			{
				strBtnLabel = strLabel + " " + now ;
				
				strLabel.equalsIgnoreCase(install);
			}
			
			// Passes the patch name and patch version with false, which marks this as a patch
			// download, and registers the button like main rows do.
			objDownloadButton = new DownloadButton(objMMIInfo, strBtnLabel, (objNextInstallInfo.getobjPatchInfo()).getName(),(objNextInstallInfo.getobjPatchInfo()).getVersionNumber(), false);
			UpdateUtils.downloadObjectVector.add(objDownloadButton);
			ProgressBar m_objProgressBar = new ProgressBar(objMMIInfo);
			m_objProgressBar.setBounds(545,3,80,20);
			
			
			JButton CancelBtn = objDownloadButton.getCancelBtn();
			CancelBtn.setBounds(630,1,100,18);
			CancelBtn.setVisible(false);
			CancelBtn.addActionListener(new DownloadListener(this,lblStatus,m_objProgressBar,CancelBtn,objDownloadButton));
			CancelBtn.setActionCommand("Cancel");
			
			JButton objDownloadBtn = objDownloadButton.getDwnInsBtn();
			objDownloadBtn.setBounds(540,0,200,20);
			objDownloadBtn.setVisible(true);
			objDownloadBtn.addActionListener(new DownloadListener(this,lblStatus,m_objProgressBar,CancelBtn,objDownloadButton));
			
			objDownloadBtn.setActionCommand(strLabel);
			
			m_chkNotes = new ReleaseNotesRadioButton(objMMIInfo);
			m_chkNotes.setBounds(10,0,30,20);
			m_chkNotes.setSelected(false);
			m_chkNotes.addItemListener(new RadioBtnListener(this));
			bgRadioButtons.add(m_chkNotes);
			
			objPanel.add(m_chkNotes);
			objPanel.add(lblSoftwarName);
			objPanel.add(lblCurrentVersion);
			objPanel.add(lblStatus);
			objPanel.add(lblAvailableVersion);
			
			if(!strLabel.equalsIgnoreCase("Nothing"))
			{
				objPanel.add(objDownloadBtn);
				objPanel.add(m_objProgressBar);	
				objPanel.add(CancelBtn);
				objPanel.add(m_chkNotes);
			}
			
			m_objDisplaySoftwaresPanel.add(Box.createVerticalStrut(5));
			m_objDisplaySoftwaresPanel.add(objPanel);
		}
	
	}
	
	/**
	 * Draws a version-mode main row and records the component name for displayVersionPatchInfo. An
	 * empty strNoupdates means an update exists: the row then shows the available version and an
	 * install button. Otherwise the third column shows strNoupdates and the row has no button.
	 */
	private void displayVersionComponentInfo(MMIVersionInfo objMMIInfo, String strVersionAvaStatus, String strNoupdates)
	{
		vecVersionCompName.addElement(objMMIInfo.getComponentName());
		objPanel = new JPanel();
		objPanel.setMinimumSize(new Dimension(750,30));
		objPanel.setPreferredSize(new Dimension(750,30));
		objPanel.setMaximumSize(new Dimension(750,30));
		objPanel.setLayout(null);
		
		m_chkNotes = new ReleaseNotesRadioButton(objMMIInfo);
		m_chkNotes.setBounds(5,0,20,20);
		m_chkNotes.setSelected(false);
		m_chkNotes.addItemListener(new RadioBtnListener(this));
		bgRadioButtons.add(m_chkNotes);
		objPanel.add(m_chkNotes);
		
		
		// Same naming rules as the update-mode rows, with an extra label for names starting with
		// "upm".
		if(objMMIInfo.getComponentName().trim().equalsIgnoreCase("Thrane And Thrane") ||  objMMIInfo.getComponentName().trim().equalsIgnoreCase("TT"))
		{
			lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblThrane"));
		}else
		 if(objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase(("HNS").toLowerCase()))
			{
				lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblHNS"));
			}else
			if((objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase(("AddValue").toLowerCase())))
			{
				lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblAddValue"));
			}else
			if((objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase(("Nera").toLowerCase())))
			{
				if(((UpdateUtils.strbrandName).equalsIgnoreCase("Explorer 100") || (UpdateUtils.strbrandName).equalsIgnoreCase("Explorer 110")))
				{
					lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblThrane"));
				}else
				if((UpdateUtils.strbrandName).equalsIgnoreCase("viasat"))
				{
					lblSoftwarName = new JLabel("Viasat");
				}else
				{
					lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblNera"));
				}
			}else
			if(objMMIInfo.getComponentName().toLowerCase().trim().startsWith(("launchpad").toLowerCase()))
			{
				lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblLaunchpad"));
			}else
			if(objMMIInfo.getComponentName().toLowerCase().trim().startsWith(("upm").toLowerCase()))
			{
				lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblUPM"));
			}else
			if(objMMIInfo.getComponentName().toLowerCase().trim().startsWith(("tcp-pep").toLowerCase()))
			{
				lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblTCP"));
			}
			else{
				lblSoftwarName = new JLabel(objMMIInfo.getComponentName());
			}
		
		lblSoftwarName.setBounds(35,0,150,20);
		lblSoftwarName.setFont(ConstantClass.T3FONT_BOLD);
		lblSoftwarName.setForeground(Color.blue);
		objPanel.add(lblSoftwarName);
		
		// The current-version rules match displayComponentInfo, but Nera versions are shortened by
		// this class's own getFilteredNeraVN.
		if(objMMIInfo.getCurrentInfo() != null && !(objMMIInfo.getCurrentInfo()).getVersionNo().equalsIgnoreCase("0.0.0"))
		{
			if((objMMIInfo.getCurrentInfo()).getobjPatchInfo() != null)
			{
				lblCurrentVersion = new JLabel((objMMIInfo.getCurrentInfo()).getobjPatchInfo().getVersionNumber());
				lblCurrentVersion.setBounds(185,0,150,20);
				lblCurrentVersion.setFont(ConstantClass.T3FONT_BOLD);
				lblCurrentVersion.setForeground(Color.blue);
			}
			else
			{
				String strCurVN;
				if(objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase(("Nera").toLowerCase()))
				{
					strCurVN = getFilteredNeraVN((objMMIInfo.getCurrentInfo()).getVersionNo());
				}else
				{
					strCurVN = (objMMIInfo.getCurrentInfo()).getVersionNo();
				}
				lblCurrentVersion = new JLabel(strCurVN);
				lblCurrentVersion.setBounds(185,0,150,20);
				lblCurrentVersion.setFont(ConstantClass.T3FONT_BOLD);
				lblCurrentVersion.setForeground(Color.blue);
			}
		}
		else
		{
			lblCurrentVersion = new JLabel("-----");
			lblCurrentVersion.setBounds(185,0,150,20);
			lblCurrentVersion.setFont(ConstantClass.T3FONT_BOLD);
			lblCurrentVersion.setForeground(Color.blue);
		}
		
		if(objMMIInfo.getComponentName().toLowerCase().trim().startsWith(("launchpad").toLowerCase()))
		{
			if((UpdateUtils.strLPVersionNumber != null)&&(!(UpdateUtils.strLPVersionNumber).equalsIgnoreCase("")))
			{
				lblCurrentVersion = new JLabel(UpdateUtils.strLPVersionNumber);
				lblCurrentVersion.setBounds(185,0,150,20);
				lblCurrentVersion.setFont(ConstantClass.T3FONT_BOLD);
				lblCurrentVersion.setForeground(Color.blue);
			}
		}
		
		objPanel.add(lblCurrentVersion);
		
		
		
		
		lblStatus = new JLabel();
		// With an update available, the status reads the downloaded text only when the caller
		// passed installNow; any other status leaves the label empty.
		if(strNoupdates.trim().equalsIgnoreCase(""))
		{
			if(strVersionAvaStatus.equalsIgnoreCase(installNow))
			{ 
				lblStatus.setText(downloaded);
			}
			lblStatus.setFont(ConstantClass.T3FONT_BOLD);
			lblStatus.setForeground(Color.blue);
		}
		else
		{
			lblStatus.setText(strNoupdates);
			lblStatus.setFont(ConstantClass.T3FONT_BOLD);
			lblStatus.setForeground(Color.blue);
		}
		lblStatus.setBounds(325,0,150,20);
		
		objPanel.add(lblStatus);
		
		if(strNoupdates.trim().equalsIgnoreCase(""))
		{	
			String strAvaVN;
			if(objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase(("Nera").toLowerCase()))
			{
				strAvaVN = getFilteredNeraVN((objMMIInfo.getNextInfo()).getVersionNo());
			}else
			{
				strAvaVN = (objMMIInfo.getNextInfo()).getVersionNo();
			}
			lblAvailableVersion = new JLabel(strAvaVN);
			lblAvailableVersion.setBounds(470,0,150,20);
			lblAvailableVersion.setFont(ConstantClass.T3FONT_BOLD);
			lblAvailableVersion.setForeground(Color.blue);
			objPanel.add(lblAvailableVersion);
				
			String strBtnLabel = ""; 
				
			strBtnLabel = installNow;
				
			// The button is always labelled install-now and its action command is install. Unlike
			// update mode, this button is not added to downloadObjectVector.
			objDownloadButton = new DownloadButton(objMMIInfo, strBtnLabel, objMMIInfo.getComponentName(),(objMMIInfo.getNextInfo()).getVersionNo(), true);
			
			JButton objDownloadBtn = objDownloadButton.getDwnInsBtn();
			objDownloadBtn.setBounds(610,0,140,20);
			ProgressBar m_objProgressBar = new ProgressBar(objMMIInfo);
			m_objProgressBar.setBounds(610,0,100,20);
			
			
			JButton CancelBtn = objDownloadButton.getCancelBtn();
			CancelBtn.setBounds(710,0,100,20);
			CancelBtn.addActionListener(new DownloadListener(this,lblStatus,m_objProgressBar,CancelBtn,objDownloadButton));
			CancelBtn.setActionCommand("Cancel");
			objDownloadBtn.addActionListener(new DownloadListener(this,lblStatus,m_objProgressBar,CancelBtn,objDownloadButton));
			objDownloadBtn.setActionCommand(install);
			objPanel.add(objDownloadBtn);
		}
		
		m_objDisplaySoftwaresPanel.add(Box.createVerticalStrut(5));
		m_objDisplaySoftwaresPanel.add(objPanel);
	}
	
	/**
	 * Draws version-mode patch rows. If displayVersionComponentInfo has not already drawn this
	 * component, a name-only header row comes first. Then, when the next info has a patch, a patch
	 * row follows with the patch name, the current and next patch versions and an install button.
	 */
	private void displayVersionPatchInfo(MMIVersionInfo objMMIInfo, String strVersionAvaStatus)
	{
		InstallInfo objCurInstallInfo = objMMIInfo.getCurrentInfo();
		InstallInfo objNextInstallInfo = objMMIInfo.getNextInfo();
		
		/* check whether the vector contains the component name already printed;
		 * if it matches it is not printed again, otherwise it is printed
		 * */
		
		boolean flag = false;
		// The names are compared case-insensitively, with only the stored name trimmed. For
		// example, after a component row for "Launchpad", a following patch for "launchpad" adds
		// no second header.
		if(vecVersionCompName != null)
		{
			for(int i=0;i<vecVersionCompName.size();i++)
			{
				String strVecCompName = (String)vecVersionCompName.elementAt(i);
				String strobjCompName = objMMIInfo.getComponentName();
				if(strVecCompName.trim().equalsIgnoreCase(strobjCompName))
				{
					flag = true;
				}
			}
		}
		if(!flag)
		{
			objPanel = new JPanel();
			objPanel.setMinimumSize(new Dimension(750,30));
			objPanel.setPreferredSize(new Dimension(750,30));
			objPanel.setMaximumSize(new Dimension(750,30));
			objPanel.setLayout(null);
					
			if(objMMIInfo.getComponentName().trim().equalsIgnoreCase("Thrane And Thrane") ||  objMMIInfo.getComponentName().trim().equalsIgnoreCase("TT"))
			{
				lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblThrane"));
			}else
			{
				if(objMMIInfo.getComponentName().toLowerCase().trim().startsWith(("launchpad").toLowerCase()))
				{
					lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblLaunchpad"));
				}else
				{
					lblSoftwarName = new JLabel(objMMIInfo.getComponentName());
				}
			}
			lblSoftwarName.setBounds(35,0,150,20);
			lblSoftwarName.setFont(ConstantClass.T3FONT_BOLD);
			lblSoftwarName.setForeground(Color.blue);
			objPanel.add(lblSoftwarName);
			
			m_objDisplaySoftwaresPanel.add(Box.createVerticalStrut(5));
			m_objDisplaySoftwaresPanel.add(objPanel);
		}
		if(objNextInstallInfo.getobjPatchInfo() != null)
		{
			objPanel = new JPanel();
			objPanel.setMinimumSize(new Dimension(750,30));
			objPanel.setPreferredSize(new Dimension(750,30));
			objPanel.setMaximumSize(new Dimension(750,30));
			objPanel.setLayout(null);
			
			m_chkNotes = new ReleaseNotesRadioButton(objMMIInfo);
			m_chkNotes.setBounds(5,0,20,20);
			m_chkNotes.setSelected(false);
			m_chkNotes.addItemListener(new RadioBtnListener(this));
			bgRadioButtons.add(m_chkNotes);
			System.out.println("@@@@@@@@@@@@@@@" + objNextInstallInfo);
			// The patch row is named after the patch itself, not the component.
			JLabel lblSoftwarName = new JLabel((objNextInstallInfo.getobjPatchInfo()).getName());
			lblSoftwarName.setBounds(35,0,150,20);
			
		
			JLabel lblCurrentVersion = null;
			
			if((objCurInstallInfo != null) && (objCurInstallInfo.getobjPatchInfo() != null) && (!(objCurInstallInfo.getobjPatchInfo().getVersionNumber()).equalsIgnoreCase("0.0.0")))
			{
				lblCurrentVersion = new JLabel(objCurInstallInfo.getobjPatchInfo().getVersionNumber());
				lblCurrentVersion.setBounds(185,0,150,20);
			}
			else
			{
				lblCurrentVersion = new JLabel("-----");
				lblCurrentVersion.setBounds(185,0,150,20);
			}
			
			if(objMMIInfo.getComponentName().toLowerCase().trim().startsWith(("launchpad").toLowerCase()))
			{
				if((UpdateUtils.strLPVersionNumber != null)&&(!(UpdateUtils.strLPVersionNumber).equalsIgnoreCase("")))
				{
					lblCurrentVersion = new JLabel(UpdateUtils.strLPVersionNumber);
					lblCurrentVersion.setBounds(185,0,150,20);
				}
			}
			
			lblStatus = new JLabel();
			// The status reads the downloaded text only when the caller passed installNow.
			if(strVersionAvaStatus.equalsIgnoreCase(installNow))
			{ 
				lblStatus.setText(downloaded);
			}
			lblStatus.setBounds(325,0,150,20);
			
			JLabel lblAvailableVersion = new JLabel((objNextInstallInfo.getobjPatchInfo()).getVersionNumber());
			lblAvailableVersion.setBounds(470,0,150,20);
			
			
			String strBtnLabel="";
			
			strBtnLabel = installNow;
			
			objDownloadButton = new DownloadButton(objMMIInfo, strBtnLabel, (objNextInstallInfo.getobjPatchInfo()).getName(),(objNextInstallInfo.getobjPatchInfo()).getVersionNumber(), false);
			
			JButton objDownloadBtn = objDownloadButton.getDwnInsBtn();
			objDownloadBtn.setBounds(610,0,140,20);
			
			ProgressBar m_objProgressBar = new ProgressBar(objMMIInfo);
			m_objProgressBar.setBounds(610,0,100,20);
			
			
			JButton CancelBtn = objDownloadButton.getCancelBtn();
			CancelBtn.setBounds(710,0,100,20);
			CancelBtn.addActionListener(new DownloadListener(this,lblStatus,m_objProgressBar,CancelBtn,objDownloadButton));
			CancelBtn.setActionCommand("Cancel");
			objDownloadBtn.addActionListener(new DownloadListener(this,lblStatus,m_objProgressBar,CancelBtn,objDownloadButton));
			objDownloadBtn.setActionCommand(install);
			
			objPanel.add(m_chkNotes);
			objPanel.add(lblSoftwarName);
			objPanel.add(lblCurrentVersion);
			objPanel.add(lblStatus);
			objPanel.add(lblAvailableVersion);
			
			// strLabel is the field set by displayComponentInfo, not a value computed for this
			// row.
			if(!strLabel.equalsIgnoreCase("Nothing"))
			{
				objPanel.add(objDownloadBtn);
			}
			
			m_objDisplaySoftwaresPanel.add(Box.createVerticalStrut(5));
			m_objDisplaySoftwaresPanel.add(objPanel);
		}
	
	}
	
	/**
	 * Maps the next version's flags to a localized status: downloaded and installed gives no
	 * updates, downloaded alone gives downloaded, and otherwise it gives available for download.
	 */
	public String getStatus(MMIVersionInfo objInfo)
	{
		String strStatus="";
		InstallInfo objInsInfo = objInfo.getNextInfo();
		System.out.println("In UpdateSoftwareUI:getStatus() isDownload: " + objInsInfo.isDownloaded() + " isInstalled: " + objInsInfo.isInstalled());
		if((objInsInfo.isDownloaded()) && (objInsInfo.isInstalled()))
		{ 	
			strStatus = noUpdatesAvailable;
		}else
		if(objInsInfo.isDownloaded())
		{
			strStatus = downloaded;
		}else
		if(!objInsInfo.isDownloaded())
		{
			strStatus = availableForDownload;
		}
		return strStatus;
	}
	/**
	 * Same mapping as getStatus, but uses the patch's flags; the next info must have a patch.
	 */
	public String getPatchStatus(MMIVersionInfo objInfo)
	{
		String strStatus="";
		InstallInfo objInsInfo = objInfo.getNextInfo();
		System.out.println("In UpdateSoftwareUI:getStatus() isDownload: " + objInsInfo.getobjPatchInfo().isDownloaded() + " isInstalled: " + objInsInfo.getobjPatchInfo().isInstalled());
		if((objInsInfo.getobjPatchInfo().isDownloaded()) && (objInsInfo.getobjPatchInfo().isInstalled()))
		{ 	
			strStatus = noUpdatesAvailable;
		}else
		if(objInsInfo.getobjPatchInfo().isDownloaded())
		{
			strStatus = downloaded;
		}else
		if(!objInsInfo.getobjPatchInfo().isDownloaded())
		{
			strStatus = availableForDownload;
		}
		return strStatus;
	}
	
	/**
	 * Returns the literal "Nothing" when the next version is downloaded and installed, the
	 * localized install word when it is only downloaded, and the localized download word
	 * otherwise. Callers compare against "Nothing" to hide the row's buttons.
	 */
	private String getButtonLabel(MMIVersionInfo objInfo)
	{
		String strStatus="";
		InstallInfo objInsInfo = objInfo.getNextInfo();
		System.out.println("In UpdateSoftwareUI:getButtonLabel() isDownload: " + objInsInfo.isDownloaded() + " isInstalled: " + objInsInfo.isInstalled());
		if((objInsInfo.isDownloaded()) && (objInsInfo.isInstalled()))
		{ 	
			strStatus = "Nothing";
		}else
		if(objInsInfo.isDownloaded())
		{
			strStatus = install;
		}else
		if(!objInsInfo.isDownloaded())
		{
			strStatus = download;
		}
		return strStatus;
	}
	
	/**
	 * Same rule as getButtonLabel, but the decision uses the patch's flags, so the next info must
	 * have a patch.
	 */
	private String getPatchButtonLabel(MMIVersionInfo objInfo)
	{
		String strStatus="";
		InstallInfo objInsInfo = objInfo.getNextInfo();
		System.out.println("In UpdateSoftwareUI:getButtonLabel() isDownload: " + objInsInfo.isDownloaded() + " isInstalled: " + objInsInfo.isInstalled());
		if((objInsInfo.getobjPatchInfo().isDownloaded()) && (objInsInfo.getobjPatchInfo().isInstalled()))
		{ 	
			strStatus = "Nothing";
		}else
		if(objInsInfo.getobjPatchInfo().isDownloaded())
		{
			strStatus = install;
		}else
		if(!objInsInfo.getobjPatchInfo().isDownloaded())
		{
			strStatus = download;
		}
		return strStatus;
	}
	
	public JDialog getDialog()
	{
		return m_objContainerDialog;
	}
	
	
	/**
	 * Adds a 10-pixel-high strip with a 1-pixel black line to the row list. The inner panel is
	 * sized by hand because the strip has a null layout.
	 */
	public void displaySeperator()
	{
		JPanel linepanel = new JPanel();
		linepanel.setMinimumSize(new Dimension(750,10));
		linepanel.setPreferredSize(new Dimension(750,10));
		linepanel.setMaximumSize(new Dimension(750,10));
		linepanel.setLayout(null);

		JPanel innerLinePanel = new JPanel();
		innerLinePanel.setBorder(BorderFactory.createLineBorder(Color.black,1));
		innerLinePanel.setSize(800,1);
		linepanel.add(innerLinePanel);
		m_objDisplaySoftwaresPanel.add(linepanel);
	}
	
	/**
	 * Returns "" for a missing key, so labels built from the map never get null text.
	 */
	private String getMapValue(Map updatesMap, String key)
	{
		String value = "";
		value = (String)updatesMap.get(key);
		if(value == null)
		{
			value = "";
		}
		return value;
	}
}
