/*
 * Drives the download-then-install flow of the software update dialog, with each listener bound to
 * one DownloadButton and reacting to Cancel, download, install and done commands. A download
 * starts a SendDownloadRequest thread. That thread fetches the package into a next folder under a
 * path from getDownloadPath, switches the button to install and offers an InstallDialog.
 * Installing either runs a service class picked by the parent name through reflection or, for
 * terminal software, handles HNS, Nera, TT and AddValue inline. Modal progress dialogs run worker
 * threads that report back through the listener's status flags. The component name, version and
 * strFilePath fields are filled by actionPerformed and read later by Install and the workers, so a
 * click must set them before those readers run.
 */
package com.weldazo.update.ui;

import com.weldazo.cif.service.connection.SerialReaderMode;
import com.weldazo.cnm.service.utility.Timer;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.MMIVersionInfo;
import com.weldazo.update.resource.UpdateResourceManager;
import com.weldazo.update.service.Downloader;
import com.weldazo.update.service.HNSUpgradeSoftwareHandler;
import com.weldazo.update.service.HttpPost;
import com.weldazo.update.service.UpdateSoftwareInterface;
import com.weldazo.update.service.UpdateTerminalSoftware;
import com.weldazo.update.service.UpdateUtils;
import com.weldazo.update.service.XmodemUploader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class DownloadListener implements ActionListener
{
	/**
	 * Platform path separator, appended after every folder name built by getDownloadPath and after
	 * the next folder.
	 */
	private final String FILE_SEPARATOR = System.getProperty("file.separator");
	
	private final String SOFTWARE_PATH="software";

 	private boolean m_bPatchPreVersionCompare = true;

	/**
	 * Static so the worker thread of the HNS or TT progress dialog can update the bar its
	 * constructor created; each new dialog replaces the previous bar.
	 */
	public static JProgressBar m_HNSProgressBar;
	public static JProgressBar m_TTProgressBar;
	/**
	 * They start false and are only ever set to true, by the InstallThrane or InstallHNS worker on
	 * success; Install reads them once the modal dialog has returned.
	 */
	public boolean m_bTTUpgradeStatus=false;
	public boolean m_bHNSUpgradeStatus=false;
	
	UpdateSoftwareUI m_objUpdSoftwareUI;
	MMIVersionInfo m_objMMIVersionInfo;
	JLabel m_lblStatue;
	ProgressBar m_objProgressBar;
	/**
	 * Component name, display name, version and target folder of the last clicked entry;
	 * actionPerformed fills them and Install, SendDownloadRequest and the install workers read
	 * them later, so they describe whichever click ran most recently.
	 */
	String strCompName = "";
	String strDisplayComponentName = "";
	String strComponentVersionNo = "";
 	String strFilePath=""; 	 
	LogController m_logController ;
	DownloadButton objButton;
	JButton m_CancelBtn;
	/**
	 * The single download thread in flight, shared by all listeners so Cancel on any row can stop
	 * it; each download click replaces it.
	 */
	public static SendDownloadRequest sendDownloadRequest=null;

// Constructor
	public DownloadListener(UpdateSoftwareUI objUpdSoftwareUI, JLabel lblStatue, ProgressBar objBar, JButton CancelBtn,DownloadButton objDownloadButton)
	{
		m_objUpdSoftwareUI = objUpdSoftwareUI;
		m_lblStatue = lblStatue;
		m_objProgressBar = objBar;
		m_logController = UpdateUtils.getLogger();
		m_CancelBtn = CancelBtn;
		objButton = objDownloadButton;

	}

	/**
	 * Routes a button command: Cancel stops the active download and restores the buttons; other
	 * commands first resolve the clicked version to a file name and folder, then start a download,
	 * run Install or close the dialog.
	 */
	public void actionPerformed(ActionEvent objEvent)
	{
		JButton objSourceButton = (JButton)objEvent.getSource();
		// Cancel only acts when a download thread exists; Thread.stop ends it, every download
		// button and Done are re-enabled, and this row's progress bar and Cancel give way to its
		// download button again.
		if(objSourceButton.getActionCommand().equalsIgnoreCase("Cancel"))
		{
			System.out.println("********************");
			if(sendDownloadRequest != null)
			{
 			System.out.println("----------------------------");
				sendDownloadRequest.stop();

				for(int i=0 ; i< UpdateUtils.downloadObjectVector.size(); i++)
				{
					DownloadButton downloadButton = (DownloadButton) UpdateUtils.downloadObjectVector.get(i);
					downloadButton.getDwnInsBtn().setEnabled(true);
				}
					UpdateSoftwareUI.objDoneButton.setEnabled(true);
					objButton.getDwnInsBtn().setVisible(true);
					m_objProgressBar.setVisible(false);
					m_CancelBtn.setVisible(false);

			return;
			}
		}
		MMIVersionInfo objMMIVersionInfo = objButton.getUpdateInfo();
		MessageConstants messageConstants = MessageConstants.getInstance();
		strDisplayComponentName = objButton.getComponentName();
		strComponentVersionNo = objButton.getComponentVerionNo();
		String strUrl = "";
		String strSoftwareName = "";
		String strParent = objMMIVersionInfo.getParent().trim();
		strCompName = objMMIVersionInfo.getComponentName().trim();
		String strInstallPath = getDownloadPath(strCompName,strParent);
		String strError=messageConstants.getMapValue("msgErrorPath"); 
		String strTempSoftwareName="";
		// The clicked version is matched case-insensitively against the next main version first,
		// then its patch; the match supplies the raw software name for the download and a next
		// folder under the install path, e.g. software/LaunchPad/ becomes software/LaunchPad/next/
		// for a main version.
		if( objMMIVersionInfo.getNextInfo().getVersionNo().equalsIgnoreCase(strComponentVersionNo) )	// if main version 
		{
			strTempSoftwareName = objMMIVersionInfo.getNextInfo().getsoftwareName().trim();
			strSoftwareName = UpdateUtils.getFileName(objMMIVersionInfo.getNextInfo().getsoftwareName().trim());

			// A null file name stops the action with the path error dialog before any folder is
			// made or download started.
			if(strSoftwareName==null){
		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),strError,messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
				return;

			}
			strFilePath = strInstallPath + "next" + FILE_SEPARATOR;
		}
		else
		if(objMMIVersionInfo.getNextInfo().getobjPatchInfo().getVersionNumber().equalsIgnoreCase(strComponentVersionNo) )	// if patch version 
		{
			strTempSoftwareName = objMMIVersionInfo.getNextInfo().getobjPatchInfo().getSoftwareName().trim();
			strSoftwareName = UpdateUtils.getFileName(objMMIVersionInfo.getNextInfo().getobjPatchInfo().getSoftwareName().trim());

			if(strSoftwareName==null){
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),strError,messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
				return;

			}
			// The patch path puts an extra separator before next, so software/LaunchPad/ gives
			// software/LaunchPad//next/ here.
			strFilePath = strInstallPath + FILE_SEPARATOR + "next" + FILE_SEPARATOR;
		}
		
		System.out.println("strUrl : " + strUrl );
		System.out.println("strInstallPath : " + strInstallPath );
		System.out.println("strFilePath : " + strFilePath );

		String strAction = objEvent.getActionCommand();
		
		messageConstants.getMapValue("msgDownloadSucc");
		// Download locks every download button and Done until the thread finishes or is cancelled;
		// the thread creates the folders and starts itself on construction, so this returns at
		// once.
		if(strAction.equalsIgnoreCase(UpdateSoftwareUI.download))
		{
// Desable the other download buttons				
			for(int i=0 ; i<UpdateUtils.downloadObjectVector.size(); i++)
			{
				DownloadButton downloadButton = (DownloadButton)UpdateUtils.downloadObjectVector.get(i);
				downloadButton.getDwnInsBtn().setEnabled(false);
			}
				UpdateSoftwareUI.objDoneButton.setEnabled(false);
 			System.out.println("before dw........");
			sendDownloadRequest = new SendDownloadRequest(this, objButton,m_objProgressBar, strTempSoftwareName, strFilePath, strInstallPath );
			System.out.println("after dw..................");
			return;

		}
		else if(strAction.equalsIgnoreCase(UpdateSoftwareUI.install))
		{
  	 	Install(m_objUpdSoftwareUI,objMMIVersionInfo, objButton, strComponentVersionNo);
		 }
		else if(strAction.equalsIgnoreCase("done"))
		{
			m_objUpdSoftwareUI.getDialog().dispose();
  	}
	}

 /**
  * Launchpad patches first need a matching prerequisite, terminal software is installed inline per
  * component, and other parents map to an UpdateSoftwareInterface class loaded by name.
  * strFilePath is read from the field, so the folder set by the last click or download is the one
  * searched. Each return after the wait cursor is set clears it again.
  */
 private void Install(UpdateSoftwareUI objUpdateSoftwareUI, MMIVersionInfo objMMIVersionInfo, DownloadButton objButton, String strComponentVersionNo)
 {
	System.out.println("entered the install ka method");
	m_objUpdSoftwareUI = objUpdateSoftwareUI;
	m_objMMIVersionInfo = objMMIVersionInfo;			
	this.objButton=objButton;
	String strParent = m_objMMIVersionInfo.getParent().trim();
	strCompName = m_objMMIVersionInfo.getComponentName().trim();
	getDownloadPath(strCompName,strParent);

	MessageConstants messageConstants = MessageConstants.getInstance();
	// if launchpad then check prereq version
	if(m_objMMIVersionInfo.getComponentName().toLowerCase().startsWith("Launchpad".toLowerCase()) &&  objButton.isMainVersion() == false )
	{

		String strPrerec = m_objMMIVersionInfo.getNextInfo().getobjPatchInfo().getPrerequisiteVersion();
		String strLPVN = UpdateUtils.strLPVersionNumber;

		// compareVersions must return 0, so the prerequisite has to equal the installed Launchpad
		// version exactly; any difference aborts before the cursor changes.
		if(UpdateUtils.compareVersions(strPrerec,strLPVN) != 0 )
		{
		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgPrerec")+" "+m_objMMIVersionInfo.getNextInfo().getobjPatchInfo().getPrerequisiteVersion(), 
		 messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
		return;

		} 
	
	} // end if

	// call Install
	m_objUpdSoftwareUI.getDialog().setCursor(new Cursor(Cursor.WAIT_CURSOR));
	// Package prefix; the branch below appends a simple class name, giving e.g.
	// com.weldazo.update.service.UpdateTCPAcceleratorSoftware for TCP-PEP.
	String strCmdLine = "com.weldazo.update.service.";

		if(strParent.toLowerCase().startsWith("LaunchPad".toLowerCase()))
		{
			System.out.println("Component Name" + strCompName);
			strCmdLine =strCmdLine +"UpdateLaunchpadSoftware";

		}
		else if(strParent.equalsIgnoreCase("TerminalSoftware"))
		{
			
		String curDir = System.getProperty("user.dir");
		String strNotFound=messageConstants.getMapValue("msgNotFound");
		String strDownloadSoftware=messageConstants.getMapValue("msgSWDownloaded");
		String strReferManual=messageConstants.getMapValue("msgReferManual");
		String strAddValueInstallInfo=messageConstants.getMapValue("msgAddValueInstallInfo");
		// Main versions install the next package, patches the patch package; only the file-name
		// part is joined to strFilePath below.
		String strNextSoftwareName = objButton.isMainVersion() ? m_objMMIVersionInfo.getNextInfo().getsoftwareName() : m_objMMIVersionInfo.getNextInfo().getobjPatchInfo().getSoftwareName();
		
		// if HNS
		if(m_objMMIVersionInfo.getComponentName().equalsIgnoreCase("HNS"))
		{
			
			// HNS needs a live terminal connection, an existing package file and a successful
			// unzip before the install dialog opens; each failure shows its message, clears the
			// cursor and returns.
			if(! StartupManager.isConnectionAvailable())
			{
		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgHNSNotConnected"),
				 messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
				m_objUpdSoftwareUI.getDialog().setCursor(null);
				return;


			}

		String strNextInstaller=strFilePath+UpdateUtils.getFileName(strNextSoftwareName);
		boolean fileExists=new File(strNextInstaller).exists();
			if(!fileExists){
		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),strFilePath+UpdateUtils.getFileName(strNextSoftwareName)+" "+strNotFound, 
		 messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
				m_objUpdSoftwareUI.getDialog().setCursor(null);
				return;

			}

		
		try {
			// UnzipFile is used only for its constructor's effect; only RuntimeException is
			// caught, and its message is appended to the error text.
			new UnzipFile(strFilePath+UpdateUtils.getFileName(strNextSoftwareName));
		} catch (RuntimeException e) {
		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgError")+" "+e.getMessage(), 
		 messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
				m_objUpdSoftwareUI.getDialog().setCursor(null);
				return;
		}
		// InstallHNS is modal, so this line blocks until its worker disposes the dialog; the flag
		// read next has already been set by then.
		new InstallHNS(this, objButton)	;
		if(m_bHNSUpgradeStatus)
		{
		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgHNSSuccess"), messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
		}
		String strLogMsg = "HNS Installation Success" ;
		m_logController.addLogMsg("event", "info", strLogMsg);
	 }

	// if Nera
		if(m_objMMIVersionInfo.getComponentName().equalsIgnoreCase("Nera"))
		{
		// Nera is not installed automatically: the user is shown the absolute folder, the working
		// directory plus strFilePath, and the UpdateNera help topic opens.
		String strLogMsg="Update Functinality :: Software is Downloaded in : "+curDir+File.separator+strFilePath+". Please refer to the installation manual to install the software.";		
		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),strDownloadSoftware+curDir+File.separator+strFilePath+strReferManual, 
			messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));

		m_logController.addLogMsg("event", "info", strLogMsg);
		IMDHelpBroker.getIMDHelpBroker().displayHelpInSecondaryWindow(m_objUpdSoftwareUI.getDialog(),"UpdateNera");
	}

	// if TT
		if(m_objMMIVersionInfo.getComponentName().equalsIgnoreCase("Thrane And Thrane") || m_objMMIVersionInfo.getComponentName().equalsIgnoreCase("TT"))
		{
			if(! StartupManager.isConnectionAvailable())
			{
		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgTTNotConnected"),
				 messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
				m_objUpdSoftwareUI.getDialog().setCursor(null);
				return;
			}
		// The existence check puts File.separator between folder and name while the path passed to
		// InstallThrane has none; strFilePath already ends with a separator, so both point at the
		// same file.
		boolean fileExists=new File(strFilePath+File.separator+UpdateUtils.getFileName(strNextSoftwareName)).exists();
		if(!fileExists){
		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),strFilePath+UpdateUtils.getFileName(strNextSoftwareName)+" "+strNotFound, 
		 messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
				m_objUpdSoftwareUI.getDialog().setCursor(null);
			return;
		}

		String strTTFilePath= strFilePath+UpdateUtils.getFileName(strNextSoftwareName);

		// Blocks like the HNS dialog until its worker finishes, so m_bTTUpgradeStatus is current
		// when tested.
		new InstallThrane(this,objButton,strTTFilePath)	;
		if(m_bTTUpgradeStatus)
		{
		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgTTSuccess"), messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
		}
		}
	// if add value
		if(m_objMMIVersionInfo.getComponentName().equalsIgnoreCase("AddValue"))
		{

		String strLogMsg="Update Functinality :: Software is Downloaded in : "+curDir+File.separator+strFilePath+". Please refer to the installation manual to install the software.";
		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),strDownloadSoftware+curDir+File.separator+strFilePath+strReferManual, 
			messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));


			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), strAddValueInstallInfo, 
			messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));


		m_logController.addLogMsg("event", "info", strLogMsg);
		IMDHelpBroker.getIMDHelpBroker().displayHelpInSecondaryWindow(m_objUpdSoftwareUI.getDialog(),"UpdateAddValue");
		}

		// Terminal software never reaches the reflective step below; this cursor reset and return
		// end every terminal branch.
		m_objUpdSoftwareUI.getDialog().setCursor(null);
			return;

		}	
		else if(strParent.equalsIgnoreCase("TCP-PEP"))
		{
			strCmdLine = strCmdLine + "UpdateTCPAcceleratorSoftware";

		}
		else if(strParent.equalsIgnoreCase("others"))
		{
			strCmdLine = strCmdLine + "Update3rdPartySoftware";
		}
	else
		strCmdLine="";

	// Instantiate class and call a function of that class  
	try
	{
		System.out.println("*************Class to be instantiated: " +strCmdLine);
	// Loads the service by name and calls it through UpdateSoftwareInterface; newInstance needs an
	// accessible no-argument constructor, and any failure, including a failed cast, is printed and
	// swallowed.
	Class objUiClass = Class.forName(strCmdLine);
	UpdateSoftwareInterface objUpdateSoftwareInterface = (UpdateSoftwareInterface)objUiClass.newInstance();
		objUpdateSoftwareInterface.updateSoftware(strCompName,strDisplayComponentName,strComponentVersionNo);
	}
	catch(Exception objExp)
	{
	System.out.println(">> Printing Stack Trace for Exception");
	objExp.printStackTrace();
	}

	m_objUpdSoftwareUI.getDialog().setCursor(null);
 }


// Create directories for installation
void CreateInstallerFolders(String strPathname)
{
	// strPathname comes from getDownloadPath and ends with a separator, so next, current, previous
	// and oldprevious become its subfolders, e.g. software/TCP-PEP/next; mkdirs also creates
	// missing parents and just returns false for folders that exist.
	File objMakeDir;

	objMakeDir = new File(strPathname + "next");
	objMakeDir.mkdirs();
	objMakeDir = new File(strPathname + "current");
	objMakeDir.mkdirs();
	objMakeDir = new File(strPathname + "previous");
	objMakeDir.mkdirs();
	objMakeDir = new File(strPathname + "oldprevious");
	objMakeDir.mkdirs();
}


/**
 * Install now / Install later prompt shown after a download; Install now disposes the prompt and
 * calls the listener's Install with the stored version info, button and version number.
 */
static class InstallDialog extends JDialog implements ActionListener
{

	final DownloadListener downloadListener;
	MessageConstants messageConstants;

	UpdateSoftwareUI m_objUpdateSoftwareUI;
	MMIVersionInfo m_objMMIVersionInfo;
	DownloadButton m_objButton;
	JLabel lblNote;
	JLabel lblNote1;
	String m_strSoftwareName;
	JButton m_btnInstallNow;
	JButton m_btnInstallLater;
	String m_strComponentVersionNo;

	public InstallDialog(DownloadListener listener,UpdateSoftwareUI objUpdateSoftwareUI, MMIVersionInfo objMMIVersionInfo, DownloadButton objButton, String strSoftwareName, 
		String strComponentVersionNo)
	{
		// Modal to the update dialog, so CreateUI's setVisible blocks the showing thread until a
		// button disposes the prompt.
		super(objUpdateSoftwareUI.getDialog(), true);
		this.downloadListener = listener;
		messageConstants = MessageConstants.getInstance();
		m_strSoftwareName = "";
		Dimension dimension=null; 
		this.getContentPane().setLayout(null);

		Toolkit toolkit=null;
		toolkit=Toolkit.getDefaultToolkit();
		dimension=toolkit.getScreenSize();
		int nScreenHeight=(int)dimension.getHeight();
		int nScreenWidth=(int)dimension.getWidth();
		int nFrameHeight=this.getHeight();
		int nFrameWidth=this.getWidth();
			
		// Position is computed before setSize, so the dialog's own width and height are still
		// zero; on a 1280 by 1024 screen this gives x = 640 - 200 = 440 and y = (1024 - 50 + 50) /
		// 3 = 341.
		this.setLocation((nScreenWidth - nFrameWidth)/2 - 200,(nScreenHeight - 50 - (nFrameHeight - 50))/3);

		this.setTitle(messageConstants.getMapValue("titleInstall"));
		this.setSize(310, 180);
		this.setResizable(false);

		m_objUpdateSoftwareUI = objUpdateSoftwareUI;
		m_objMMIVersionInfo = objMMIVersionInfo;
		m_objButton = objButton;

		Map m_VersionsAvailabilityMap = null;
		
		try {
			m_VersionsAvailabilityMap = ScreenResourceManager.getScreenElements("VersionsAndAvailability");
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
		}
		// Launchpad entries are shown under the lblLaunchpad text from the VersionsAndAvailability
		// screen resources, other names as passed; a missing entry gives an empty name.
		if(strSoftwareName.trim().toLowerCase().startsWith("Launchpad".toLowerCase())) m_strSoftwareName =
			getMapValue(m_VersionsAvailabilityMap,"lblLaunchpad"); 
		else 
			m_strSoftwareName = strSoftwareName;
		m_strComponentVersionNo = strComponentVersionNo;
	}
		/**
		 * A failed switch is printed and ignored, leaving the current look and feel in place.
		 */
		private void setLookAndFeel(LookAndFeel lookAndFeel)
		{
			try
			{
				UIManager.setLookAndFeel(lookAndFeel);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		private void setNativeLookAndFeel()
		{
			try {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Both buttons dispose the prompt first; only InstallNow then runs the install, on the
		 * event thread that delivered the click.
		 */
		public void actionPerformed(ActionEvent ae) {
			System.out.println("action listener is called");
			String strAction = ae.getActionCommand();
			System.out.println("@@@@@@@@" + strAction);
			if(strAction.equalsIgnoreCase("InstallNow"))
			{
				System.out.println("action listener ...install now");
				this.dispose();
				downloadListener.Install(m_objUpdateSoftwareUI,m_objMMIVersionInfo, m_objButton, m_strComponentVersionNo);
			}

			if(strAction.equalsIgnoreCase("InstallLater"))
			{
				System.out.println("action listener.....install later");
				this.dispose();
			}

		}

		/**
		 * Lays out the two labels and buttons at fixed coordinates in the null layout and shows
		 * the dialog; as the dialog is modal, this call returns only after it is disposed.
		 */
		public void CreateUI()
		{
			m_btnInstallNow = new JButton(messageConstants.getMapValue("btnInstallNow"));
			m_btnInstallNow.setBounds(30 , 100, 110, 30);
			m_btnInstallNow.addActionListener(this);
			m_btnInstallNow.setActionCommand("InstallNow");

 			m_btnInstallLater = new JButton(messageConstants.getMapValue("btnInstallLater"));
			m_btnInstallLater.setBounds(170 , 100, 110, 30);
			m_btnInstallLater.addActionListener(this);
			m_btnInstallLater.setActionCommand("InstallLater");

			String str=m_strSoftwareName+" "+messageConstants.getMapValue("msgInstallNow");
			
			lblNote = new JLabel(str);
			lblNote.setBounds(20, 20 , 310, 20);
			
			String strnew=messageConstants.getMapValue("msgInstallLater");
			System.out.println(strnew+"@@@@@@@@@@@@@@@@@");
			lblNote1 = new JLabel(strnew);
			lblNote1.setBounds(20, 50 , 300, 20);

			
			this.getContentPane().add(lblNote);
			this.getContentPane().add(lblNote1);
			this.getContentPane().add(m_btnInstallNow);
			this.getContentPane().add(m_btnInstallLater);
			this.setResizable(false);
			this.setVisible(true);
		}
		
		/**
		 * Returns an empty string instead of null for a missing key, so label text never shows
		 * null.
		 */
		private String getMapValue(Map updatesMap, String key){
			String value="";
			value=(String)updatesMap.get(key);
			if (value==null) value="";
			return value;
		}
}

/**
 * Modal progress dialog for the HNS upgrade; the constructor builds the bar, starts a low-priority
 * worker and then blocks in setVisible while run performs the upgrade and disposes the dialog.
 */
static class InstallHNS extends JDialog implements Runnable
{

	final DownloadListener downloadListener;
	int m_Increment = 0;
	boolean mbFlag = false;
	Timer timer = null;
	DownloadButton m_button;
	JButton button; 

	public InstallHNS(DownloadListener listener, DownloadButton objButton)
	{

		super(LaunchPad.getLaunchPadFrame(), true);
		this.downloadListener = listener;
		MessageConstants messageConstants = MessageConstants.getInstance();
		m_button = objButton;
		button = m_button.getDwnInsBtn();
		
		this.setTitle(messageConstants.getMapValue("titleInstall"));
		
		this.getContentPane().setLayout(null);

		Toolkit toolkit=null;
		Dimension dimension=null;
		toolkit=Toolkit.getDefaultToolkit();
		dimension=toolkit.getScreenSize();
		int nScreenHeight=(int)dimension.getHeight();
		int nScreenWidth=(int)dimension.getWidth();
		int nFrameHeight=this.getHeight();
		int nFrameWidth=this.getWidth();
			
		// With a still zero-sized dialog on a 1280 by 1024 screen this places it at x = 640 - 110
		// = 530, y = 512.
		this.setLocation((nScreenWidth - nFrameWidth)/2 - 110,(nScreenHeight - nFrameHeight)/2);

		JPanel panel = new JPanel(null);		
		panel.setBounds(0,0,220,100);
		m_HNSProgressBar = new JProgressBar(0,100);
		m_HNSProgressBar.setValue(0);
		m_HNSProgressBar.setStringPainted(true);


		try{
			// Pauses the calling thread for one second before the dialog is filled and shown.
			Thread.sleep(1000);
			}catch(InterruptedException e){
			e.printStackTrace();
			}

		JLabel label1 = new JLabel(messageConstants.getMapValue("lblHNSInstall"));		
		label1.setFont(ConstantClass.T2FONT_BOLD);   
		label1.setBackground(Color.lightGray);
		label1.setForeground(Color.darkGray);
		label1.setBounds(80, 15, 100, 20);
		panel.add(label1);

		
		m_HNSProgressBar.setBounds(70, 40, 100,25);
		panel.add(m_HNSProgressBar);
		
		panel.setVisible(true);
		this.getContentPane().add(panel);
		this.setSize(220, 100);
     	this.setResizable(false);
		// The user cannot close the window; only the dispose calls in run end the modal wait.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		// The worker must start before setVisible, because setVisible on this modal dialog does
		// not return until the dialog is disposed.
		Thread t = new Thread(this);
		t.setPriority(Thread.MIN_PRIORITY);
		t.start();
		this.setVisible(true);
	}

	public void run()
	{
		System.out.println(" in the dialog request  ");
		HNSUpgradeSoftwareHandler objHNSupgradeSoftwareHandler = new HNSUpgradeSoftwareHandler ();
		MessageConstants messageConstants = MessageConstants.getInstance();
		// upgrade software
		m_HNSProgressBar.setValue(20);
		m_HNSProgressBar.setStringPainted(true);

		// The upgrade reads from the HNS folder constant, and its boolean result alone picks the
		// success or failure path.
		boolean HNSUpgradeStatus = objHNSupgradeSoftwareHandler.upgradeTerminalSoftware(UpdateConstants.HNS_FOLDER);		
		
		if(HNSUpgradeStatus) {
			
			
			UpdateTerminalSoftware objUTS = new UpdateTerminalSoftware();
			objUTS.updateSoftware(downloadListener.strCompName,downloadListener.strDisplayComponentName,"");
			m_HNSProgressBar.setValue(100);
			m_HNSProgressBar.setStringPainted(true);
			try{
				Thread.sleep(2000);
				}catch(InterruptedException e){
				e.printStackTrace();
				}
			// Set before dispose, so the caller released by dispose already sees the flag.
			downloadListener.m_bHNSUpgradeStatus = true;
			
			this.dispose();

			// reset the rollback status to false
			Properties objSrcProp=new Properties();
			// Rewrites the rollback status file with TSROLLBACKSTATUS set to false, keeping its
			// other properties; the file is fully loaded and closed before being reopened for
			// writing, and any I/O error is only printed.
			try {
			FileInputStream objSrcFile = new FileInputStream(new File(UpdateConstants.ROLBACKSTATUS));
			objSrcProp.load(objSrcFile);
			objSrcFile.close();

			objSrcProp.setProperty( "TSROLLBACKSTATUS", "false" );

			FileOutputStream objFileOStream = new FileOutputStream(new File(UpdateConstants.ROLBACKSTATUS));
			objSrcProp.store(objFileOStream, null);

			objFileOStream.close();
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			
			// Marks the row as installed, disables its button and repaints the update dialog from
			// this worker thread.
			downloadListener.m_lblStatue.setText(UpdateSoftwareUI.installed);
			button.setEnabled(false);
			downloadListener.m_objUpdSoftwareUI.getDialog().repaint();
	}
	else	 {
		this.dispose();
		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgHNSFail"), messageConstants.getMapValue("msgMessage"),JOptionPane.ERROR_MESSAGE);
		String strLogMsg = "HNS Installation Fail." ;
		downloadListener.m_logController.addLogMsg("event", "info", strLogMsg);
	}
	// Reached on both paths, so the modal wait in the constructor ends once run gets here.
	this.dispose();
 }
}


/**
 * Modal progress dialog for the TT upgrade, built and started like InstallHNS but with a flow
 * layout and the package path to upload.
 */
static class InstallThrane extends JDialog implements Runnable
{

	final DownloadListener downloadListener;
	MessageConstants messageConstants;	
	int m_Increment = 0;
	boolean mbFlag = false;
	Timer timer = null;
	DownloadButton m_button;
	JButton button; 
	String strTTFilePath;

	public InstallThrane(DownloadListener listener,DownloadButton objButton, String strFilePath)
	{
		super(LaunchPad.getLaunchPadFrame(), true);
		this.downloadListener = listener;
		messageConstants = MessageConstants.getInstance();
		// Shadows the field; both hold the getInstance result, and run uses the field.
		MessageConstants messageConstants = MessageConstants.getInstance();
		m_button = objButton;
		button = m_button.getDwnInsBtn();
		this.strTTFilePath=strFilePath;
		
		this.setTitle(messageConstants.getMapValue("titleInstall"));
		
		this.getContentPane().setLayout(null);

		Toolkit toolkit=null;
		Dimension dimension=null;
		toolkit=Toolkit.getDefaultToolkit();
		dimension=toolkit.getScreenSize();
		int nScreenHeight=(int)dimension.getHeight();
		int nScreenWidth=(int)dimension.getWidth();
		int nFrameHeight=this.getHeight();
		int nFrameWidth=this.getWidth();
			
		this.setLocation((nScreenWidth - nFrameWidth)/2 - 110,(nScreenHeight - nFrameHeight)/2);

		JPanel panel = new JPanel(new FlowLayout());		
		panel.setBounds(0,0,250,100);
		m_TTProgressBar = new JProgressBar(0,100);
		m_TTProgressBar.setValue(0);
		m_TTProgressBar.setStringPainted(true);


		try{
			Thread.sleep(1000);
			}catch(InterruptedException e){
			e.printStackTrace();
			}

		JLabel label1 = new JLabel(messageConstants.getMapValue("lblTTInstall"),JLabel.CENTER);		
		label1.setFont(ConstantClass.T2FONT_BOLD);   
		label1.setBackground(Color.lightGray);
		label1.setForeground(Color.darkGray);
		panel.add(label1,BorderLayout.CENTER);

		
		panel.add(m_TTProgressBar,BorderLayout.SOUTH);
		
		panel.setVisible(true);
		this.getContentPane().add(panel);
		this.setSize(250, 100);
        this.setResizable(false);
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		Thread t = new Thread(this);
		t.setPriority(Thread.MIN_PRIORITY);
		t.start();
		this.setVisible(true);
	}

	public void run()
	{
		boolean upgradeStatus=false;
		System.out.println(" in the dialog request  ");
		// The transfer follows the session's interface type: Ethernet or LAN uploads over HTTP,
		// Serial or USB over XMODEM; any other type leaves upgradeStatus false and takes the
		// failure path.
		SessionInfo info = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
		String interfaceType = info.getInterfaceType();
		String m_portNo = info.getLastSerialPort();
		System.out.println("interfaceType="+interfaceType);
		System.out.println("port no="+m_portNo);
		
		// upgrade software
		m_TTProgressBar.setValue(0);
		m_TTProgressBar.setStringPainted(true);
		if(interfaceType.equalsIgnoreCase("Ethernet") || interfaceType.equalsIgnoreCase("LAN")){
			upgradeStatus=HttpPost.getHttpPost().upload(strTTFilePath);
		}
		else if(interfaceType.equalsIgnoreCase("Serial") || interfaceType.equalsIgnoreCase("USB"))
		{
			// The serial reader's pause flag is held for the whole XMODEM login and upload and
			// cleared once the call returns.
			SerialReaderMode.s_pauseState = true;

			upgradeStatus=XmodemUploader.getXmodemUploader().loginAndLoadFile(strTTFilePath);
			SerialReaderMode.s_pauseState = false;
			
		}
		System.out.println("upgradeStatus = "+upgradeStatus);
		if(upgradeStatus) {
			try{
				Thread.sleep(1000);
				}catch(InterruptedException e){
				e.printStackTrace();
				}
			System.out.println("upgrade sucessfull");

			//logic for copying latest to current and rest 
			UpdateTerminalSoftware objUTS = new UpdateTerminalSoftware();
			// After the upload succeeds the terminal software records are updated, success is
			// logged, the row's button is disabled and the flag is set, and the final dispose then
			// releases the caller.
			objUTS.updateSoftware(downloadListener.strCompName,downloadListener.strDisplayComponentName,"");
		
			try{
				Thread.sleep(1000);
				}catch(InterruptedException e){
				e.printStackTrace();
				}
			downloadListener.m_logController.addLogMsg("event", "info", "TT Installation Success");
			button.setEnabled(false);
			downloadListener.m_objUpdSoftwareUI.getDialog().repaint();
			downloadListener.m_bTTUpgradeStatus = true;
		
	}
		else {		
		// The progress dialog is disposed before the modal error message is shown, then the
		// failure is logged.
		dispose();
		System.out.println("upgrade failed");
		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgTTFail"), messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
		System.out.println("---inside else-----");
	String strLogMsg = "TT Installation Fail." ;
	downloadListener.m_logController.addLogMsg("event", "info", strLogMsg);
	}
	
	dispose();
	}

}


// Returns the download path of the software.
String getDownloadPath(String strCompName, String strParent)
{
    // LaunchPad-prefixed components and TerminalSoftware, TCP-PEP or others get their own folder
    // under software; any other component gets a subfolder named after it under its parent's
    // folder. With / as separator, TCP-PEP gives software/TCP-PEP/, HNS under TerminalSoftware
    // gives software/TerminalSoftware/HNS/, and an unmatched parent leaves software/. Every result
    // ends with a separator.
    String strSoftwarePath = SOFTWARE_PATH+FILE_SEPARATOR;
	
	if(strCompName.toLowerCase().startsWith("Launchpad".toLowerCase()) || strCompName.equalsIgnoreCase("TerminalSoftware") 
	|| strCompName.equalsIgnoreCase("TCP-PEP") ||  strCompName.equalsIgnoreCase("others"))
	{
		if(strCompName.toLowerCase().startsWith("Launchpad".toLowerCase()))
		{
		strSoftwarePath = strSoftwarePath + "LaunchPad"+FILE_SEPARATOR;
		}
		if(strCompName.equalsIgnoreCase("TerminalSoftware"))
		{
		strSoftwarePath = strSoftwarePath + "TerminalSoftware"+FILE_SEPARATOR;
		}
		if(strCompName.equalsIgnoreCase("TCP-PEP"))
		{
		strSoftwarePath = strSoftwarePath + "TCP-PEP"+FILE_SEPARATOR;
		}
		if(strCompName.equalsIgnoreCase("others"))
		{
		strSoftwarePath = strSoftwarePath + "others"+FILE_SEPARATOR;
		}
	}
	else
	{
		// Parent matching mirrors the component match: LaunchPad by case-insensitive prefix, the
		// others by case-insensitive equality.
		if(strParent.toLowerCase().startsWith("LaunchPad".toLowerCase()))
		{
		strSoftwarePath = strSoftwarePath + "LaunchPad"+FILE_SEPARATOR+strCompName+FILE_SEPARATOR;
		}
		if(strParent.equalsIgnoreCase("TerminalSoftware"))
		{
		strSoftwarePath = strSoftwarePath +  "TerminalSoftware"+FILE_SEPARATOR+strCompName+FILE_SEPARATOR;
		}
		if(strParent.equalsIgnoreCase("TCP-PEP"))
		{
		strSoftwarePath = strSoftwarePath + "TCP-PEP"+FILE_SEPARATOR+strCompName+FILE_SEPARATOR;
		}
		if(strParent.equalsIgnoreCase("others"))
		{
		strSoftwarePath = strSoftwarePath +  "others"+FILE_SEPARATOR+strCompName+FILE_SEPARATOR;
		}
	}
	return strSoftwarePath;
}

// This class handles the requests sent by the user for downloading softwares
static class SendDownloadRequest extends Thread
{
	/**
	 * Download worker: the constructor swaps the row's button for its progress bar and Cancel,
	 * creates the installer folders and starts the thread; run downloads and, on success, records
	 * the package and offers installation.
	 */
	final DownloadListener downloadListener;
	DownloadButton m_jbutton;
	JButton jbutton;
	JButton cancelBtn;
	ProgressBar jprogressbar;
	String strTempSoftwareName;
	String strFilePath;
	String strInstallPath;

	public SendDownloadRequest(DownloadListener listener,DownloadButton a_jbutton, ProgressBar a_jprogrssbar, String strTempSoftwareName,String strFilePath,String strInstallPath) 
	{
		this.downloadListener = listener;
		m_jbutton=a_jbutton;
		jprogressbar=a_jprogrssbar;
		this.strTempSoftwareName=strTempSoftwareName;
		this.strFilePath=strFilePath;
		this.strInstallPath=strInstallPath;

		jbutton=m_jbutton.getDwnInsBtn();
		cancelBtn=m_jbutton.getCancelBtn();
 		jbutton.setVisible(false);
		jprogressbar.setVisible(true);
		cancelBtn.setVisible(true);
 
		jprogressbar.setValue(0);
		jprogressbar.setStringPainted(true);

		//create installer folders
		listener.CreateInstallerFolders(strInstallPath);
		// Starting inside the constructor means run can begin before the caller has stored this
		// object in sendDownloadRequest.
		this.start();
	}

	public void run()
	{
		
  	boolean bDownloadSuccess = false;
	 System.out.println("in run before dw +++"  );
	// downloadSoftware fetches into strFilePath while updating the given bar; its boolean is the
	// only success signal, and on false run does nothing further.
	bDownloadSuccess = (new Downloader(downloadListener.m_objUpdSoftwareUI)).downloadSoftware(strTempSoftwareName, strFilePath, jprogressbar, m_jbutton);
	System.out.println("in run after dw ++++" + bDownloadSuccess);

	if(bDownloadSuccess)
	{
		downloadListener.m_logController.addLogMsg("event", "info", "Update Functinality ::  "+strTempSoftwareName+"  "+strFilePath+"Download successful");
		// The same button now carries the install command, so its next click reaches the install
		// branch of actionPerformed.
		jbutton.setText(UpdateSoftwareUI.installNow);
		jbutton.setActionCommand(UpdateSoftwareUI.install);
		jbutton.setVisible(true);
		downloadListener.m_objProgressBar.setVisible(false);
 		m_jbutton.getCancelBtn().setVisible(false);
// Enable the download buttons and done button that were previously
// disabled on the click of a download button

	for(int i=0 ; i<UpdateUtils.downloadObjectVector.size(); i++)
	{
		DownloadButton downloadButton = (DownloadButton) UpdateUtils.downloadObjectVector.get(i);
		downloadButton.getDwnInsBtn().setEnabled(true);
	}
	UpdateSoftwareUI.objDoneButton.setEnabled(true);
		downloadListener.m_objUpdSoftwareUI.getDialog().repaint();

	  UpdateResourceManager objUpdResMan = new UpdateResourceManager();
	  
	  // The recorded install path is the next folder without a trailing separator, e.g.
	  // software/TCP-PEP/next.
	  this.strInstallPath=this.strInstallPath+"next";
	  downloadListener.m_objMMIVersionInfo = downloadListener.objButton.getUpdateInfo();

	System.out.println(downloadListener.m_objMMIVersionInfo);
	downloadListener.m_objMMIVersionInfo.getNextInfo().setInstallPath(this.strInstallPath);
		// Only the entry that was downloaded, the main version or its patch, is flagged, and the
		// updated info is then handed to UpdateResourceManager.
		if(downloadListener.objButton.isMainVersion() == true)
		{ 
			downloadListener.m_objMMIVersionInfo.getNextInfo().setDownloaded(true);
		}
		else
		{
			downloadListener.m_objMMIVersionInfo.getNextInfo().getobjPatchInfo().setDownloaded(true);
		}
	objUpdResMan.setMMIVersionInfo(downloadListener.m_objMMIVersionInfo);


	InstallDialog inst = new InstallDialog(downloadListener,downloadListener.m_objUpdSoftwareUI, downloadListener.m_objMMIVersionInfo, downloadListener.objButton, downloadListener.strDisplayComponentName, downloadListener.strComponentVersionNo);
	// The native look and feel is active while CreateUI builds the prompt; CreateUI blocks until
	// the modal prompt closes, so the old look and feel comes back only afterwards.
	LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
	inst.setNativeLookAndFeel();
	inst.CreateUI();
	inst.setLookAndFeel(oldLookAndFeel);

		}


	}

}
}
