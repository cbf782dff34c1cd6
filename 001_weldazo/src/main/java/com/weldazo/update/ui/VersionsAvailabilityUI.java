/*
 * Builds and shows a modal Swing dialog that lists installed software components with their
 * current versions, and saves the update-check settings to a properties file when Done is pressed.
 * The constructor stores the version list and settings, then calls createGUI, which loads the
 * screen's text map, lays out fixed-position panels and calls refreshVersionAvailability to add
 * one row per component group. Rows are built by displayVersionComponentInfo, reached directly or
 * through compareNeraVersions, with displaySeperator drawing a line between name groups. The text
 * map and the row panel must exist before any row is built, so createGUI sets them up first.
 */
package com.weldazo.update.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.InstallInfo;
import com.weldazo.update.bo.MMIVersionInfo;
import com.weldazo.update.bo.UpdateCheckInfo;
import com.weldazo.update.event.UpdateCheckListener;
import com.weldazo.update.service.UpdateUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
* This class will be responsible for displaying version availability information.
*/
public class VersionsAvailabilityUI
{

	/**
	 * names of the components already displayed
	 */
	private Vector vecVersionCompName = new Vector();

	private Vector vecCompName = new Vector();

	/**
	 * this static variable indicates whether it is first time loading of versions & Availability screen
	 */
	public static boolean bfirstTime = true;

	/** Constants for GUI component size & location starts here */
	private static final int WIDTH = 500;
	/**
	 * Used with WIDTH to size the dialog and to center it on screen; on a 1280x1024 screen the
	 * dialog goes to ((1280-500)/2, (1024-430)/2) = (390, 297).
	 */
	private static final int HEIGHT = 430;

	/** Constants for GUI component size & location ends here */

	private JLabel lblSoftwarName; //label to disply component name

	/**
	 * Replaced for every row built, so after a refresh it holds only the label of the most
	 * recently added row; the same holds for lblSoftwarName and objPanel.
	 */
	private JLabel lblCurrentVersion; //label to hold the current component version info

	private String strLabel;

	private JPanel objPanel; //panel for each displayed entry

	public Process m_objProcess;

	/**
	 * Maps text keys such as "lblSoftware" or "btnDone" to display text; it is filled in createGUI
	 * and read only through getMapValue.
	 */
	private Map m_VersionsAvailabilityMap;
	/** Dialog container for Information panels */
	JDialog m_objContainerDialog;

	/** panel listing the components and their current versions */
	JPanel m_objDisplaySoftwaresPanel;


	/** Titled panel holding the header and the list of components */
	JPanel m_objParentPanel;


	/** This is a button done panel. It is at bottom, which contains done button.
	 * clicking on done saves the update configuration and closes the dialog.
	 */
	JPanel m_btnDonePanel;

	MessageConstants messageConstants = MessageConstants.getInstance();


	/**
	 * Constructor creates the dialog listing the component versions and shows it modally
	 * @param  objUpdateInfoList  list of MMIVersionInfo objects to display
	 * @param  objUpdChkInfo  update check settings stored when the dialog is closed
	 */
	public VersionsAvailabilityUI(List objUpdateInfoList, UpdateCheckInfo objUpdChkInfo)
	{

		super();

		// Resets the shared static flag on VersionsAvailabilityListener as soon as a dialog is
		// constructed.
		VersionsAvailabilityListener.s_bVersionAndAvailabilityListener = false;

		
		// Both fields must be set before createGUI, which passes the list to
		// refreshVersionAvailability; the Done handler reads the settings object only when
		// clicked.
		m_objUpdateInfoList = objUpdateInfoList;
		m_updateCheckInfo = objUpdChkInfo;
		try
		{
			// Set before any component is created so that new components pick up the system look
			// and feel; if this throws, the exception is ignored and the current look and feel
			// stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

		}
		catch (Exception ex)
		{

		}
		
		// The dialog is made modal before it is shown, so setVisible blocks and the constructor
		// returns only after the dialog is disposed, for example by the Done handler.
		createGUI();

			// Added to avoid fullscreen capability
			m_objContainerDialog.setResizable(false);

			// Added to set modal behaviour.
			m_objContainerDialog.setModal(true);

			// Added Display the dialog
			m_objContainerDialog.setVisible(true);
		
	}

	/**
	 * This method creates the container dialog and adds the version panel and button done panel to it.
	 *
	 */
	public void createGUI()
	{
		try{
			// An instance is created before the static lookup of the "VersionsAndAvailability"
			// elements, whose map supplies every title, header and button text below.
			new ScreenResourceManager();
			m_VersionsAvailabilityMap = ScreenResourceManager.getScreenElements("VersionsAndAvailability");
		}catch(FileNotFoundException fe)
		{
			fe.printStackTrace();
		}

		// The launch pad frame owns the dialog, so the dialog stays tied to that window.
		m_objContainerDialog = new JDialog(LaunchPad.getLaunchPadFrame());

		// calculating the sreen resolution and centering the screen
		m_objContainerDialog.setLocation( (int) (Toolkit.getDefaultToolkit().getScreenSize().getWidth() - WIDTH) / 2,
										  (int) (Toolkit.getDefaultToolkit().getScreenSize().getHeight() - HEIGHT) / 2);

		m_objParentPanel = new JPanel();
		EtchedBorder objEtb = new EtchedBorder();

		m_objParentPanel.setBorder(new TitledBorder(objEtb, getMapValue(m_VersionsAvailabilityMap, "lblAvailability")));

		// Parent panel spans y 7 to 357, and the Done panel below spans y 360 to 400, inside the
		// 430 pixel dialog height.
		m_objParentPanel.setBounds(7,7,479, 350);
		
		// A null layout is needed so the setBounds calls on the header (y 50) and the list holder
		// (y 90) place them exactly.
		m_objParentPanel.setLayout(null);
		m_objDisplaySoftwaresPanel = new JPanel();
		// Rows stack vertically; each row fixes its minimum, preferred and maximum size to 450x30
		// so BoxLayout does not stretch it.
		m_objDisplaySoftwaresPanel.setLayout(new BoxLayout(m_objDisplaySoftwaresPanel, BoxLayout.Y_AXIS));

		m_objContainerDialog.setTitle(getMapValue(m_VersionsAvailabilityMap, "titleVersionAvailability"));

		//header panel


		JPanel 	objHeaderPanel = new JPanel();
				objHeaderPanel.setBorder(new EtchedBorder());
				objHeaderPanel.setLayout(null);
				// Header columns start at x 70 (name) and x 300 (version), the same offsets used
				// by the row labels, so the header lines up with each row.
				objHeaderPanel.setBounds(10,50,458,35);
				m_objParentPanel.add(objHeaderPanel);


				/** software label */

				JLabel lblsoftware =  new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblSoftware"));
				lblsoftware.setBounds(70,5,70,20);
				JLabel lblLine1 = new JLabel();
				lblLine1.setBounds(220,0,10,35);
				// The separator icon at x 220 marks the boundary between the name column and the
				// version column.
				lblLine1.setIcon(new ImageIcon(UpdateUtils.SEP));
				JLabel lblCurrVer = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblCurrentVersion"));
				lblCurrVer.setBounds(300,5,170,20);
				objHeaderPanel.add(lblsoftware);
				objHeaderPanel.add(lblLine1);
				objHeaderPanel.add(lblCurrVer);


		m_objContainerDialog.setSize(new Dimension(WIDTH, HEIGHT));

		// Rows are added to m_objDisplaySoftwaresPanel here, after it and the text map exist, and
		// before the panel is wrapped in the scroll pane.
		refreshVersionAvailability(m_objUpdateInfoList);
		JScrollPane objScrollPane = new JScrollPane(m_objDisplaySoftwaresPanel);
		// Rows are 450 wide inside a 456 wide holder, so no horizontal scrolling is needed.
		objScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		objScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		objScrollPane.setBorder(new EmptyBorder(new Insets(0,0, 0, 0)));
		JPanel objPanel = new JPanel();
		objPanel.setLayout(new BoxLayout(objPanel, BoxLayout.Y_AXIS));
		// The 250 pixel holder fits about seven rows, each 30 pixels plus a 5 pixel strut (250 /
		// 35 is about 7.1), before the vertical scroll bar appears; separators take another 10
		// pixels each.
		objPanel.setBounds(10, 90, 456, 250);
		objPanel.add(objScrollPane);
		m_objParentPanel.add(objPanel);
		// A null content-pane layout keeps the absolute bounds of the parent and Done panels.
		m_objContainerDialog.getContentPane().setLayout(null);


		/**
		* This is a button done panel. It is at bottom, which contains done button.
		* clicking on done saves the update configuration and closes the dialog
		*/
		JButton objButton = new JButton(getMapValue(m_VersionsAvailabilityMap, "btnDone"));
		objButton.setBounds(200, 10, 110, 30);
		m_btnDonePanel = new JPanel(null);

		m_btnDonePanel.setBounds(7, 360, 479, 40);
		m_btnDonePanel.add(objButton);
		m_objContainerDialog.getContentPane().add(m_objParentPanel);
		m_objContainerDialog.getContentPane().add(m_btnDonePanel);


		objButton.addActionListener(new ActionListener()
									{
										// Loads the existing configuration, overwrites the
										// schedule and check keys with the current settings,
										// writes the whole set back, then closes the dialog.
										public void actionPerformed(ActionEvent evt)
		{

			 // store the update settings in UpdateConfig.properties

			   String FILE_SEPARATOR  = System.getProperty( "file.separator" );


			   /** Update configuration file */
			   String UPDATE_CONFIG = new StringBuffer("com").append(FILE_SEPARATOR)
						.append("mmi").append(FILE_SEPARATOR)
						.append("update").append(FILE_SEPARATOR)
						.append("resource").append(FILE_SEPARATOR)
						.append("config").append(FILE_SEPARATOR)
						.append("UpdateConfig.properties").toString();

				// Only the date, schedule and check keys are put below; UpdateServerURL and
				// PollingFrequncy are not set here, so their values come through only if they were
				// loaded from the file.
				String LASTDATE = "LastDate";
				String NEXTDATE = "NextDate";
				String UPD_SERVER_URL = "UpdateServerURL";
				String POLLING_FREQ = "PollingFrequncy";
				String SCHEDULE = "Schedule";
				String CHK_LAUNCHPAD = "CheckLaunchPadUpdate";
				String CHK_BGAN = "CheckBGANUpdate";
				String CHK_TCPACCEL = "CheckTCPAcceleratorUpdate";
				String CHK_3RDPARTY = "Check3rdPartyUpdate";
				String CHK_TERRCON = "TerrestrialConnection";
				String CHK_SATCON = "SatelliteConnection";

				Properties objProp = new Properties();
				FileInputStream objFileIStream  = null;
				FileOutputStream objFileOStream = null;

				/** First loading the update configuration */
				try {

					// The relative path resolves against the process working directory; if loading
					// fails, objProp stays empty and the file written below holds only the keys
					// put here.
					objFileIStream = new FileInputStream(UPDATE_CONFIG);
					objProp.load(objFileIStream);
					objFileIStream.close();
				} catch (FileNotFoundException objExp) {

					try {
						if (objFileOStream != null)
							objFileOStream.write(objExp.getMessage().getBytes());
					} catch (IOException e) {
						e.printStackTrace();
					}

					System.out.println(">> Printing Stack Trace for FileNotFoundException");
					objExp.printStackTrace();
				} catch (IOException objExp) {


					try {
						if (objFileOStream != null)
							objFileOStream.write(objExp.getMessage().getBytes());
					} catch (IOException e) {
						e.printStackTrace();
					}
					System.out.println(">> Printing Stack Trace for IOException");
					objExp.printStackTrace();

				} catch(Exception objExp){
					try {
						if (objFileOStream != null)
							objFileOStream.write(objExp.getMessage().getBytes());
					} catch (IOException e) {
						e.printStackTrace();
					}
					System.out.println(">> Printing Stack Trace for IOException");
					objExp.printStackTrace();
				}

				// LastDate records the current system time, and NextDate is worked out by
				// UpdateCheckListener from the configured schedule time.
				objProp.put(LASTDATE, UpdateCheckListener.getSystemTime());
				objProp.put(NEXTDATE, UpdateCheckListener.getNextTime(m_updateCheckInfo.getScheduleTime()));
				objProp.put(SCHEDULE, m_updateCheckInfo.getSchedule());

				// Booleans are stored as "true"/"false" strings because Properties.store throws
				// ClassCastException for non-String values.
				objProp.put(CHK_LAUNCHPAD, String.valueOf(m_updateCheckInfo.isLaunchPadChecked()));
				objProp.put(CHK_BGAN, String.valueOf(m_updateCheckInfo.isBGANChecked()));
				objProp.put(CHK_TCPACCEL, String.valueOf(m_updateCheckInfo.isTCPAcceleratorChecked()));
				objProp.put(CHK_3RDPARTY, String.valueOf(m_updateCheckInfo.is3rdPartyChecked()));

				objProp.put(CHK_TERRCON, String.valueOf(m_updateCheckInfo.isTerrestrialConnection()));
				objProp.put(CHK_SATCON, String.valueOf(m_updateCheckInfo.isSatelliteConnection()));
				//update configuration file
				try {

					// Opening the output stream truncates the file, and store then writes every
					// loaded and updated entry; a null comment argument writes only the timestamp
					// comment line.
					objFileOStream = new FileOutputStream(UPDATE_CONFIG);
					objProp.store(objFileOStream, null);
					objFileOStream.close();
				} catch (FileNotFoundException objExp) {

					try {
						if (objFileOStream != null)
							objFileOStream.write(objExp.getMessage().getBytes());
					} catch (IOException e) {
						e.printStackTrace();
					}

					System.out.println(">> Printing Stack Trace for FileNotFoundException");
					objExp.printStackTrace();
				} catch (IOException objExp) {
					try {
						if (objFileOStream != null)
							objFileOStream.write(objExp.getMessage().getBytes());
					} catch (IOException e) {
						e.printStackTrace();
					}
					System.out.println(">> Printing Stack Trace for IOException");
					objExp.printStackTrace();
				} catch(Exception objExp){
					try {
						if (objFileOStream != null)
							objFileOStream.write(objExp.getMessage().getBytes());
					} catch (IOException e) {
						e.printStackTrace();
					}
					System.out.println(">> Printing Stack Trace for IOException");
					objExp.printStackTrace();
				}

			// Runs whether or not the save succeeded; disposing ends the modal wait in the
			// constructor.
			m_objContainerDialog.dispose();

		}
		}
		);
	}

	/**
		* Adds a row for each component of the list, with a separator between groups of different component names.
		*/
	public void refreshVersionAvailability(List objUpdateList)
	{
		// The rows shown depend on list order. Only the first of consecutive items with the same
		// name (case-insensitive) is handled, and a separator goes before each new name group but
		// not before the first. For [HNS, HNS, Nera], the first HNS adds a row, the second is
		// skipped, and Nera adds a separator and then its row.
		String strComponentName = "";

		String strVersion = "";

		Iterator itClientXML = objUpdateList.iterator();
		int isCompareStatus = 0;

		String strNextPatchVer = "";
		String strCurPatchVer = "";
		String strLastComponentName = null;
		String strCurrComponentName = null;
		boolean  bFirstTime = false;
		boolean  bFirstTimeComponentCheck = false;

		while(itClientXML.hasNext())
		{

			MMIVersionInfo objInfo = (MMIVersionInfo)itClientXML.next();

			if(!bFirstTime)
			{
				// Seeding the last name with the first item's name keeps the first group from
				// getting a leading separator.
				strLastComponentName = objInfo.getComponentName();
				bFirstTime = true;
			}

			strCurrComponentName = objInfo.getComponentName();

			System.out.println("lastcomponent name is"+strLastComponentName);
			System.out.println("lastcomponent name is"+strCurrComponentName);

			// On the first item this flag is still false, so the first item always reaches the
			// else branch, even though its name equals the seeded last name.
			if(bFirstTimeComponentCheck &&strLastComponentName.equalsIgnoreCase(strCurrComponentName))
			{
				// repeated component name: no new entry
			}
			else
			{
				// this will get intially executed
				bFirstTimeComponentCheck =  true;

				// Items named "Neutral", blank names and names starting with "others" (any case)
				// add nothing and leave strLastComponentName unchanged, so they do not start a new
				// group.
				if(strCurrComponentName.equalsIgnoreCase("Neutral"))
				{
					System.out.println("neutral...so no entry to be added");
				}
				else if(strCurrComponentName.trim().equalsIgnoreCase(""))
				{
				}
				else if(!objInfo.getComponentName().toLowerCase().startsWith("Others".toLowerCase()))
				{
					if(!strLastComponentName.equalsIgnoreCase(strCurrComponentName))
					{
							displaySeperator();

							// The last name changes only here, when a new displayable group
							// begins; the later duplicate check compares against it.
							strLastComponentName = strCurrComponentName;
							System.out.println("seperaor added");
					}

					// This prefix test is case-sensitive, unlike the "Nera" test below; the row is
					// added whether or not current patch info exists, but getCurrentInfo must not
					// be null.
					if (objInfo.getComponentName().startsWith("LaunchPad"))
					{
						if(objInfo.getCurrentInfo().getobjPatchInfo() == null)
						{
							displayVersionComponentInfo(objInfo);
						}
						else
						{
							displayVersionComponentInfo(objInfo);
						}
					}
					else if(objInfo.getComponentName().equalsIgnoreCase("Nera"))
						{
							compareNeraVersions(objInfo);
						}
					else
					{

						// Compares next against current, with 1 meaning next is newer; results 1,
						// 0 and -1 each add the row, and any other value adds nothing.
						isCompareStatus = UpdateUtils.compareVersions(objInfo.getNextInfo().getVersionNo(),	objInfo.getCurrentInfo().getVersionNo());

						if(isCompareStatus == 1) // next is >current version
						{

							if(objInfo.getNextInfo().getobjPatchInfo() == null)
							{
								displayVersionComponentInfo(objInfo);
							}
							else
							{
								displayVersionComponentInfo(objInfo);
							}
						}
						else if(isCompareStatus ==  0)
						{
							// When main versions match, patch versions are compared, with a
							// missing patch on either side treated as "0.0.0"; for example, next
							// patch "2.1.3" against no current patch compares "2.1.3" with
							// "0.0.0".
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
									displayVersionComponentInfo(objInfo);
								else if(isCompareStatus ==  0)
									displayVersionComponentInfo(objInfo);
								else if(isCompareStatus ==  -1) // if the next version is older
									displayVersionComponentInfo(objInfo);

						}
						else if(isCompareStatus ==  -1)
						{
							displayVersionComponentInfo(objInfo);
						}


				}

				}
			} // else for checking last component name
		}

	}


	/**
	 * Records the name in vecVersionCompName, which displayVersionPatchInfo reads to avoid
	 * repeating a name row, then builds one fixed 450x30 row with the name at x 70 and the version
	 * at x 300.
	 */
	private void displayVersionComponentInfo(MMIVersionInfo objMMIInfo) {

			vecVersionCompName.add(objMMIInfo.getComponentName());
			objPanel = new JPanel();
			objPanel.setMinimumSize(new Dimension(450, 30));
			objPanel.setPreferredSize(new Dimension(450, 30));
			objPanel.setMaximumSize(new Dimension(450, 30));
			objPanel.setLayout(null);

			// "Thrane And Thrane" or "TT" (trimmed, any case) map to lblThrane; HNS, AddValue and
			// Nera must match exactly; launchpad, upm and tcp-pep match by prefix; any other name
			// is shown as is.
			if(!(objMMIInfo.getComponentName().trim().equalsIgnoreCase("Thrane And Thrane") || objMMIInfo.getComponentName().trim().equalsIgnoreCase("TT")))
			{
				if(objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase("HNS".toLowerCase()))
				{
						lblSoftwarName = new JLabel( getMapValue(m_VersionsAvailabilityMap, "lblHNS"));
					}
					else if(objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase("AddValue".toLowerCase()))
					{
						lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblAddValue"));
					}
					else if(objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase("Nera".toLowerCase()))
					{
						lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblNera"));
					}
					else if(objMMIInfo.getComponentName().toLowerCase().trim().startsWith("launchpad".toLowerCase()))
					{
						lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblLaunchpad"));
					}
					else if(objMMIInfo.getComponentName().toLowerCase().trim().startsWith("upm".toLowerCase()))
					{
						lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblUPM"));
					}
					else if(objMMIInfo.getComponentName().toLowerCase().trim().startsWith("tcp-pep".toLowerCase()))
					{
						lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblTCP"));
					}
					else
					{
						lblSoftwarName = new JLabel(objMMIInfo.getComponentName());
					}
			}
			else
			{
				lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblThrane"));
			}

			lblSoftwarName.setBounds(70, 0, 150, 20);
			lblSoftwarName.setFont(ConstantClass.T3FONT_BOLD);
			lblSoftwarName.setForeground(Color.blue);

			objPanel.add(lblSoftwarName);
			// Version text is chosen in this order: "-----" when there is no current info or it is
			// "0.0.0"; otherwise the current patch version when present; otherwise the version
			// number, filtered through getFilteredNeraVN for Nera.
			if(objMMIInfo.getCurrentInfo() == null || objMMIInfo.getCurrentInfo().getVersionNo().equalsIgnoreCase("0.0.0"))
			{
				lblCurrentVersion = new JLabel("-----");
				lblCurrentVersion.setBounds(300, 0, 250, 20);
				lblCurrentVersion.setFont(ConstantClass.T3FONT_BOLD);
				lblCurrentVersion.setForeground(Color.blue);
			}
			else
			{
			if(objMMIInfo.getCurrentInfo().getobjPatchInfo() != null) // show the patch version when present
			{
				lblCurrentVersion = new JLabel(objMMIInfo.getCurrentInfo().getobjPatchInfo().getVersionNumber());
				lblCurrentVersion.setBounds(300, 0, 100, 20);
				lblCurrentVersion.setFont(ConstantClass.T3FONT_BOLD);
				lblCurrentVersion.setForeground(Color.blue);
			}
			else
				{

					//else it will take the version no of getcurrentinfo.
					String strCurVN;

				if(objMMIInfo.getComponentName().trim().toLowerCase().equalsIgnoreCase("Nera".toLowerCase()))
				{
						strCurVN = UpdateUtils.getFilteredNeraVN(objMMIInfo.getCurrentInfo().getVersionNo());
				}
				else
				{
						strCurVN =	objMMIInfo.getCurrentInfo().getVersionNo();
				}
					lblCurrentVersion = new JLabel(strCurVN);
					lblCurrentVersion.setBounds(300, 0, 100, 20);
					lblCurrentVersion.setFont(ConstantClass.T3FONT_BOLD);
					lblCurrentVersion.setForeground(Color.blue);
				}
			}

			// For LaunchPad entries, a non-empty UpdateUtils.strLPVersionNumber replaces whatever
			// was chosen above, including the "-----" placeholder.
			if(objMMIInfo.getComponentName().toLowerCase().trim().startsWith("launchpad".toLowerCase())  && UpdateUtils.strLPVersionNumber != null && !UpdateUtils.strLPVersionNumber.equalsIgnoreCase(""))
			{
				lblCurrentVersion = new JLabel(UpdateUtils.strLPVersionNumber);
				lblCurrentVersion.setBounds(300, 0, 150, 20);
				lblCurrentVersion.setFont(ConstantClass.T3FONT_BOLD);
				lblCurrentVersion.setForeground(Color.blue);
			}


			objPanel.add(lblCurrentVersion);

			// A 5 pixel strut before each row gives the 35 pixel spacing per row.
			m_objDisplaySoftwaresPanel.add(Box.createVerticalStrut(5));
			m_objDisplaySoftwaresPanel.add(objPanel);




	}

	/**
	 * Adds a name-only row unless the name is already in vecVersionCompName (trimmed,
	 * case-insensitive), then adds a patch row when the next install has patch info.
	 * objNextInstallInfo must not be null.
	 */
	private void displayVersionPatchInfo(MMIVersionInfo objMMIInfo) {

		InstallInfo objCurInstallInfo = objMMIInfo.getCurrentInfo();
		InstallInfo objNextInstallInfo = objMMIInfo.getNextInfo();

		boolean flag=false;

		if(vecVersionCompName != null)
		{
				for(int i=0;i<vecVersionCompName.size() ;i++)
				{
					String strVecCompName = (String)vecVersionCompName.elementAt(i);
					String strobjCompName =  objMMIInfo.getComponentName();
					if(strVecCompName.trim().equalsIgnoreCase(strobjCompName))
					{
						flag = true;
					}
				}
		}

		if(!flag)
		{
		objPanel = new JPanel();
		objPanel.setMinimumSize(new Dimension(450, 30));
		objPanel.setPreferredSize(new Dimension(450, 30));
		objPanel.setMaximumSize(new Dimension(450, 30));
		objPanel.setLayout(null);

		// This name mapping covers only Thrane and LaunchPad; other names show as is, and no
		// version label goes in this row.
		if(!(objMMIInfo.getComponentName().trim().equalsIgnoreCase("Thrane And Thrane") || objMMIInfo.getComponentName().trim().equalsIgnoreCase("TT")))
		{
			if(objMMIInfo.getComponentName().toLowerCase().trim().startsWith("launchpad".toLowerCase()))
			{
				this.lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblLaunchpad"));

			}
			else
			{
			this.lblSoftwarName = new JLabel(objMMIInfo.getComponentName());
			}




		}
		else
		{
			this.lblSoftwarName = new JLabel(getMapValue(m_VersionsAvailabilityMap, "lblThrane"));
		}
		this.lblSoftwarName.setBounds(70, 0, 150, 20);
		this.lblSoftwarName.setFont(ConstantClass.T3FONT_BOLD);
		this.lblSoftwarName.setForeground(Color.blue);

		objPanel.add(lblSoftwarName);


		m_objDisplaySoftwaresPanel.add(Box.createVerticalStrut(5));
		m_objDisplaySoftwaresPanel.add(objPanel);

		}


		if(objNextInstallInfo.getobjPatchInfo() != null)
		{
			 objPanel = new JPanel();
			objPanel.setMinimumSize(new Dimension(450, 30));
			objPanel.setPreferredSize(new Dimension(450, 30));
			objPanel.setMaximumSize(new Dimension(450, 30));
			objPanel.setLayout(null);

			System.out.println("@@@@@@@@@@@@@@@"+objNextInstallInfo);

			 // This local label hides the field, so the patch row does not replace lblSoftwarName.
			 JLabel lblSoftwarName = new JLabel(objNextInstallInfo.getobjPatchInfo().getName() );
			 lblSoftwarName.setBounds(70, 0, 150, 20);

			 JLabel lblCurrentVersion = null;
			 // The current patch version shows only when current info and its patch exist and the
			 // patch is not "0.0.0"; otherwise "-----" shows.
			 if(objCurInstallInfo == null || objCurInstallInfo.getobjPatchInfo() == null|| objCurInstallInfo.getobjPatchInfo().getVersionNumber().equalsIgnoreCase("0.0.0"))
			 {
				 lblCurrentVersion = new JLabel("-----");
				 lblCurrentVersion.setBounds(300, 0, 150, 20);
			 }
			 else
			 {
			 lblCurrentVersion = new JLabel(objCurInstallInfo.getobjPatchInfo().getVersionNumber());
			 lblCurrentVersion.setBounds(300, 0, 150, 20);
			 }
			 // As in displayVersionComponentInfo, a non-empty launch pad version number overrides
			 // the patch version for LaunchPad entries.
			 if(objMMIInfo.getComponentName().toLowerCase().trim().startsWith("launchpad".toLowerCase())  && UpdateUtils.strLPVersionNumber != null && !UpdateUtils.strLPVersionNumber.equalsIgnoreCase(""))
			{
				lblCurrentVersion = new JLabel(UpdateUtils.strLPVersionNumber);
				lblCurrentVersion.setBounds(300, 0, 150, 20);
			}


			objPanel.add(lblSoftwarName);
			objPanel.add(lblCurrentVersion);

			m_objDisplaySoftwaresPanel.add(Box.createVerticalStrut(5));
			m_objDisplaySoftwaresPanel.add(objPanel);
		}




	}


	/**
	 * Versions starting with "N" are compared with compareVersionsNera only when both sides start
	 * with "N". A mix sets status 2, for example current "N1.2" against next "3.0", and neither
	 * side starting with "N" uses compareVersions. The three tests cover every case, and statuses
	 * 1, 0, -1 and 2 each add the row.
	 */
	private void compareNeraVersions(MMIVersionInfo objInfo) {
		int isCompareStatus = 0;
		String strNextVer = objInfo.getNextInfo().getVersionNo();
		String strCurVer = objInfo.getCurrentInfo().getVersionNo();

		if(strCurVer.startsWith("N") && strNextVer.startsWith("N"))
			{
				//compare the versions starting with N
				isCompareStatus = UpdateUtils.compareVersionsNera(strNextVer,strCurVer);
			}else if ((strCurVer.startsWith("N") && !strNextVer.startsWith("N")) || (!strCurVer.startsWith("N") && strNextVer.startsWith("N")))
		{
			//make the status indicate that update is required
			isCompareStatus = 2;
		}else if(!strCurVer.startsWith("N") && !strNextVer.startsWith("N")){
			//compare both as usual..
			isCompareStatus = UpdateUtils.compareVersions(strNextVer , strCurVer);
		}

		if(isCompareStatus == 1) // next is >current version
		{

				displayVersionComponentInfo(objInfo);
		}

		else if(isCompareStatus ==  0 )
		{

			displayVersionComponentInfo(objInfo);



		}
		else if(isCompareStatus ==  -1) // if the next version is older
		{
			displayVersionComponentInfo(objInfo);
		}
		else if(isCompareStatus == 2)
		{
			displayVersionComponentInfo(objInfo);
		}
	}

	/**
	 * Draws a 10 pixel high line row: the inner panel's 1 pixel black border is 500 wide, which is
	 * clipped to the 450 pixel row, giving one horizontal line. No strut is added, so the line
	 * sits right after the previous row.
	 */
	public void displaySeperator()
	{
		JPanel linepanel = new JPanel();
		linepanel.setMinimumSize(new Dimension(450, 10));
		linepanel.setPreferredSize(new Dimension(450, 10));
		linepanel.setMaximumSize(new Dimension(450, 10));
		linepanel.setLayout(null);

		JPanel innerLinePanel = new JPanel();
		innerLinePanel.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		innerLinePanel.setSize(500,1);
		linepanel.add(innerLinePanel);
		m_objDisplaySoftwaresPanel.add(linepanel);
	}


	/**
	 * Each element is cast to MMIVersionInfo in refreshVersionAvailability, so any other element
	 * type throws ClassCastException.
	 */
	List m_objUpdateInfoList;

	/**
	 * Read when Done is clicked, not when the dialog opens, so the values saved are those the
	 * object holds at that moment.
	 */
	UpdateCheckInfo m_updateCheckInfo;

	/**
	 * Missing keys give "" so labels and titles get empty text instead of null; the map itself
	 * must not be null.
	 */
	private String getMapValue(Map updatesMap, String key){
		String value =(String)updatesMap.get(key);
		if(value != null){
			return value;
		}
		else
		return ""	;
	}

	public static void main(String[] args)
	{

	}

}
