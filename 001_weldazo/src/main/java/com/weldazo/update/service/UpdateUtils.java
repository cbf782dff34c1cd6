/*
 * Collects static helpers for the update module. They refresh the local component-version XML from
 * the connected unit's session and revision data, and parse vendor revision text into dotted or
 * underscore version strings and compare them. Other helpers copy, read and delete files and
 * trees, merge property-style files, probe the update server over HTTP and drive the first-run
 * update check. setMMIVersionsFile is the main path: it reads the XML through
 * UpdateResourceHelper, gets the unit name, revision and model from SecurityManager and
 * InfoHandler, routes each entry's revision through getVersionNumber and its parsers, and writes
 * the list back. It fills the public static fields strCurrentUTName, strUTModel, strbrandName,
 * strLPVersionNumber, isUTChanged and isTCPPEPSupproted, which other classes read, so those hold
 * current values only after it has run.
 */
package com.weldazo.update.service;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.log.service.LogController;
import com.weldazo.pep.service.PEPInterfaceManager;
import com.weldazo.pep.service.PEPResponseUpdate;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.startup.bo.UTInfoObject;
import com.weldazo.startup.service.InfoHandler;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.MMIVersionInfo;
import com.weldazo.update.bo.PatchInfo;
import com.weldazo.update.bo.UpdateCheckInfo;
import com.weldazo.update.resource.UpdateResourceHelper;
import com.weldazo.update.resource.UpdateResourceManager;
import com.weldazo.update.service.connection.Connection;
import com.weldazo.update.ui.CheckForUpdatesListener;
import com.weldazo.update.ui.MessageConstants;
import com.weldazo.update.ui.UpdateCheckScreen;
import com.weldazo.update.ui.UpdateConstants;
import com.weldazo.update.ui.UpdateNeutralScreen;
import com.weldazo.update.ui.VersionsAvailabilityListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Utility class providing helper methods to the other classes of the Update module.
 */

public class UpdateUtils {
	
	//Represents the vector of objects whose downloads are in progress.
	
	public static Vector downloadObjectVector = new Vector();

	
	/**
	 * string holds the Seperator image for download progress bar.
	 */
	
	public static final String SEP ="com"+UpdateConstants.FILE_SEPARATOR+"mmi"+UpdateConstants.FILE_SEPARATOR+"update"+UpdateConstants.FILE_SEPARATOR+"event"+UpdateConstants.FILE_SEPARATOR +
	"SEP.gif";
	
	/**
	 * string holds the Progress image for download progress bar.
	 */
	public static final String IMG ="com"+UpdateConstants.FILE_SEPARATOR+"mmi"+UpdateConstants.FILE_SEPARATOR+"update"+UpdateConstants.FILE_SEPARATOR+"event"+UpdateConstants.FILE_SEPARATOR +
									"progress.gif";
	
	/**
	 * string holds the source path for source property file.
	 */
	public static final String PSRC = "c:"+UpdateConstants.FILE_SEPARATOR+"source.properties";
	/**
	 * string holds the detination path for source property file.
	 */
	public static final String PDEST = "c:"+UpdateConstants.FILE_SEPARATOR+"destination.properties";
	/**
	 * string holds the TEST DELETION PATH.
	 */
	public static final String DelteMe = "com"+UpdateConstants.FILE_SEPARATOR+"mmi"+UpdateConstants.FILE_SEPARATOR+"update"+UpdateConstants.FILE_SEPARATOR+"event"+
								UpdateConstants.FILE_SEPARATOR+"TestDeletion.class";
	/**
	 * string holds the base source path for collecting files.
	 */
	public static final String SRC = "com"+UpdateConstants.FILE_SEPARATOR+"mmi";
	/**
	 * string holds the base detination path for storing collected files.
	 */
	public static final String DEST = "com"+UpdateConstants.FILE_SEPARATOR+"backup"+UpdateConstants.FILE_SEPARATOR+"mmi";
	/**
	 * string holds the detination folder path to store collected files.
	 */
	public static final String BACKUPFOLDER = "com"+UpdateConstants.FILE_SEPARATOR+"backup";
	/**
	 * string holds the folder path to store collected files.
	 */
	public static final String MMIFOLDER = "com" + UpdateConstants.FILE_SEPARATOR+"backup"+ UpdateConstants.FILE_SEPARATOR+"mmi";
	
	/**
	 * Relative root shared by every SRC* and DEST* path below; being relative, these paths resolve
	 * against the process working directory.
	 */
	public static final String BINCOM = "com"+UpdateConstants.FILE_SEPARATOR;
	
	/**
	 * Inserted after BINCOM to turn a source path into its backup path, the same layout as
	 * BACKUPFOLDER and MMIFOLDER above.
	 */
	public static final String BACKUP = "backup"+UpdateConstants.FILE_SEPARATOR;
	
	/**
	 * Variables below hold the source and backup paths of files which are collected before an update.
	 */
	public static final String SRCAPNLISTINI =BINCOM+"mmi"+UpdateConstants.FILE_SEPARATOR+"cnm"+UpdateConstants.FILE_SEPARATOR+"resource"+UpdateConstants.FILE_SEPARATOR+"text"+UpdateConstants.FILE_SEPARATOR+"apn.ini";
	/**
	 * Each SRC* path names one configuration file under the live com/mmi tree; its DEST* twin
	 * differs only by the backup segment.
	 */
	public static final String SRCUSESESSIONCONF =BINCOM+"mmi"+UpdateConstants.FILE_SEPARATOR+"configfiles"+UpdateConstants.FILE_SEPARATOR+
													"UserSession.conf";
	public static final String SRCCONFIGPROPERTYEN = BINCOM+"mmi"+UpdateConstants.FILE_SEPARATOR+"sms"+UpdateConstants.FILE_SEPARATOR+"resource"
														+UpdateConstants.FILE_SEPARATOR+"ConfigProperty_en.properties";
	public static final String SRCSCALISTEN = BINCOM+"mmi"+UpdateConstants.FILE_SEPARATOR+"sms"+UpdateConstants.FILE_SEPARATOR+"resource"	
														+UpdateConstants.FILE_SEPARATOR+"SCAList_en.properties";
	public static final String SRCADMINXML = BINCOM+"mmi"+UpdateConstants.FILE_SEPARATOR+"userprofiles"+UpdateConstants.FILE_SEPARATOR+
													"Admin.xml";
	/**
	 * DEST* paths mirror the SRC* paths one to one under com/backup/mmi, e.g. SRCADMINXML
	 * com/mmi/userprofiles/Admin.xml pairs with DESTADMINXML
	 * com/backup/mmi/userprofiles/Admin.xml, with FILE_SEPARATOR written as '/'.
	 */
	public static final String DESTAPNLISTINI =BINCOM+BACKUP+"mmi"+UpdateConstants.FILE_SEPARATOR+"cnm"+UpdateConstants.FILE_SEPARATOR+"resource"+UpdateConstants.FILE_SEPARATOR+
												"text"+UpdateConstants.FILE_SEPARATOR+"apn.ini";
	public static final String DESTUSESESSIONCONF =BINCOM+BACKUP+"mmi"+UpdateConstants.FILE_SEPARATOR+"configfiles"+UpdateConstants.FILE_SEPARATOR+
													"UserSession.conf";
	public static final String DESTCONFIGPROPERTYEN = BINCOM+BACKUP+"mmi"+UpdateConstants.FILE_SEPARATOR+"sms"+UpdateConstants.FILE_SEPARATOR+
														"resource"+UpdateConstants.FILE_SEPARATOR+"ConfigProperty_en.properties";
	public static final String DESTSCALISTEN = BINCOM+BACKUP+"mmi"+UpdateConstants.FILE_SEPARATOR+"sms"+UpdateConstants.FILE_SEPARATOR+
														"resource"+UpdateConstants.FILE_SEPARATOR+"SCAList_en.properties";
	public static final String DESTADMINXML = BINCOM+BACKUP+"mmi"+UpdateConstants.FILE_SEPARATOR+"userprofiles"+UpdateConstants.FILE_SEPARATOR+
														"Admin.xml";
	
	/**
	 * string holds the LaunchPad Versioin Number.
	 */
	public static String strLPVersionNumber = "";
	/**
	 * string holds the current UTname.
	 */
	public static String strCurrentUTName = ""; 
	/**
	 * string holds the AddValue Branding name.
	 */
	public static String strbrandName  = ""; 
	/**
	 * string holds the UT Model.
	 */
	public static String strUTModel  = ""; 
	
	/**
	 * boolean to check availablity of version and availability myTcp-PEP file
	 */
	
	public static boolean isTCPPEPSupproted = true;
	
	/**
	 * boolean to check versions and availability ,when  UT changed
	 */
	
	public static boolean isUTChanged = false;
	
	/**
	 * boolean to check availablity of myMMI_Versions.xml
	 */
	public static boolean bisMMIAvailable;
	
	/**
	 * Filled once by the static block below; getLogger returns null when
	 * LogController.getLogController throws IOException, so this field can be null, and
	 * setMMIVersionsFile calls it on its missing-file path.
	 */
	public static LogController m_objLogController = null;
	static 
	{
		m_objLogController = getLogger();
	}
	
	/**
	 * Method to Retrieve the software name from it's full path if input to this method
	 * is "C:\Downloads\Processes\Heap.jar" then it returns only the software name "Heap.jar"
	 * 
	 * @param String :Represents the software download path .
	 * @return String :Represents the software name if succeeds.
	 */
	public static String getFileName(String softwarePath) {
		// Copied into a local so the tokenizer loop can overwrite it; after the loop it holds the
		// last backslash-separated piece.
		String strSoftwarePath = softwarePath;
		// Null or empty input returns null rather than an empty string.
		if (strSoftwarePath != null && ! strSoftwarePath.equalsIgnoreCase("")) {
			// Only backslash is a delimiter, so 'a/b.jar' comes back whole, and 'C:\dl\' yields
			// 'dl' because StringTokenizer skips the empty piece after the final backslash.
			StringTokenizer st = new StringTokenizer(strSoftwarePath, "\\");
			while (st.hasMoreElements()) {
				strSoftwarePath = st.nextToken();
			}
			return strSoftwarePath;
		}
		return null;
	}

	/**
	 * Method to read MMI Versions xml from the local machine, update the version details
	 * of the installed components and write it back.
	 */
	public static void setMMIVersionsFile(){
		// Only used for the error dialog shown when the version XML is missing.
		MessageConstants messageConstants=MessageConstants.getInstance();
		// Check whether MMI_Version.xml exists or not.If not exists displaying Error
		File f = new File(UpdateConstants.MMI_VERSIONS_XML);
		// Reading, updating and writing back all run only when the XML exists; otherwise the else
		// branch shows an error dialog and logs it.
		if(f.exists()){
		UpdateResourceHelper objUpdateResouceHelper = new UpdateResourceHelper();
		List arlMMIVersionInfoList = objUpdateResouceHelper.ReadMMIVersionInfoXML(UpdateConstants.MMI_VERSIONS_XML);
		arlMMIVersionInfoList.size();
		MMIVersionInfo objMMIVersionInfo = null;
		ListIterator it = arlMMIVersionInfoList.listIterator();
		boolean bSet = false;
		String strVersion = "0";
		SecurityManager objSecurityManager = SecurityManager.getSecurityManager();
		// Session and system info are initialised before use; an IOException from either call is
		// swallowed and the method still reads getSessionInfo below.
		try{
		objSecurityManager.initMMISysInfo();
		objSecurityManager.initSessionInfo();
		}catch (IOException e) {
		}
		
		// Kept in a shared static field so other classes can read the unit name; the alias TT1 is
		// folded into TT so the name checks below and getVersionNumber see one spelling.
		strCurrentUTName = objSecurityManager.getSessionInfo().getUTName();
		if(strCurrentUTName.equalsIgnoreCase("TT1"))
			strCurrentUTName = "TT";
		
//		 Getting revision and model no of the current UT
			UTInfoObject objInfoObject = InfoHandler.getCurrentUTInfo();
			
			// strUTVersion stays null when no unit info is available; the terminal-software
			// branches then record 0.0.0, and the UPM branch leaves its parent as read.
			String strUTVersion = null;
			strVersion = "";
			// Model and brand go into shared static fields. The brand is read on both paths and
			// the model only when unit info exists, so otherwise strUTModel keeps whatever value
			// it had before.
			if (objInfoObject != null) {
				strUTVersion = objInfoObject.getRevision();
				strUTModel = objInfoObject.getModel();
				strbrandName  = objSecurityManager.getSessionInfo().getBrandName();
				System.out.println("UT Version : "+strUTVersion +"UT Model :"+ strUTModel);
			} else {
				
				strbrandName  = objSecurityManager.getSessionInfo().getBrandName();
			}
		
		//if neutral,then display neutral screen
		if(strCurrentUTName.equalsIgnoreCase("Neutral") && !VersionsAvailabilityListener.s_bVersionAndAvailabilityListener){
			VersionsAvailabilityListener.s_bVersionAndAvailabilityListener = false;
			new UpdateNeutralScreen();
			if(CheckForUpdatesListener.bisCanceled){
				return;
			}
		
		}
		// The cancel flag is cleared so a later run does not return early on a stale cancel.
		CheckForUpdatesListener.bisCanceled = false;		
		
				
		// Each entry is tested against every branch below in turn, using strCompName captured
		// before any branch renames the entry, so a rename does not start or stop a later test in
		// the same pass.
		while(it.hasNext()){
			objMMIVersionInfo = (MMIVersionInfo)it.next();
			String strCompName = objMMIVersionInfo.getComponentName().trim();
			System.out.println("MMIVersioninfo :"+strCompName);
			// For the LaunchPad entry, the text after its last '-' is the unit the file was last
			// written for, compared case-insensitively with the current unit: 'LaunchPad-X' with
			// current unit 'Y' sets isUTChanged true, and a bare 'LaunchPad' compares its whole
			// name. The terminal-software branches read isUTChanged, so they only see this pass's
			// value if the LaunchPad entry comes before them in the list.
			if(strCompName.trim().toLowerCase().startsWith(("LaunchPad").toLowerCase())){
				String temp="";
				StringTokenizer stringTokenizer = new StringTokenizer(strCompName,"-");
				while(stringTokenizer.hasMoreElements()){
					temp = stringTokenizer.nextToken();						
				}
				// if not equal make it true
				if(temp != null || !temp.equalsIgnoreCase("")){
				if(strCurrentUTName.equalsIgnoreCase(temp)){
					isUTChanged=false;
				}
				else{
					isUTChanged=true;
				}
				}
			}		
			
			//Call the New TCP-PEP get version information
			if(strCompName.trim().toLowerCase().equalsIgnoreCase(("TCP-PEP").toLowerCase())){
				String majorversion="";
				String minorversion="";	
				if(InterfaceManager.getInstance().getUTGeneral()!= null){
		
				if(PEPInterfaceManager.initResult != -1){
					PEPInterfaceManager.getInstance().getMajorVersion();
					PEPInterfaceManager.getInstance().getMinorVersion();
					majorversion = ""+PEPResponseUpdate.majorversion;
					minorversion = ""+PEPResponseUpdate.minorversion;
					strVersion = ""+majorversion+"."+minorversion;
					System.out.println("TCP PEP version:" + strVersion );
				}else{
					strVersion="0.0.0";
				}
				}else{
					strVersion="0.0.0";
					isTCPPEPSupproted = false;
				}
//				don't check is patch
				objMMIVersionInfo.getCurrentInfo().setVersionNo(strVersion);
				}
			
			//check if Launchpad
			if(strCompName.trim().toLowerCase().startsWith(("LaunchPad").toLowerCase())){
				strLPVersionNumber =  objSecurityManager.getVersion();
				System.out.println("Version No : " + strLPVersionNumber);
				if (strLPVersionNumber != null && !strLPVersionNumber.equals("")){
					// Example: '2.4.3' gives 3, a patch; '2.4.0' gives 0, a main installer.
					int iIsPatch = Integer.parseInt((""+strLPVersionNumber.trim().charAt(strLPVersionNumber.trim().length()-1)).trim());
//	                checking patch
					if(iIsPatch != 0 && !strLPVersionNumber.equalsIgnoreCase("2.3.1"))
					{
						System.out.println("This is a patch");
						// The patch record, when present, takes the full version and the
						// LaunchPad-<unit> parent.
						PatchInfo objPatch = objMMIVersionInfo.getCurrentInfo().getobjPatchInfo();
//		                if patch info is available then the patch version has to get set
						if (objPatch!=null)
						{
							objPatch.setVersionNumber(strLPVersionNumber.trim());
							objPatch.setParent("LaunchPad"+"-"+strCurrentUTName.trim());
						}
						else{
							System.out.println("patch is NUll#########################");
						}
//		                keep the first four characters and put the main installer digit
						String strtempversion = strLPVersionNumber.trim().substring(0,4);
						
		
						if((strtempversion).equalsIgnoreCase("2.3."))
							objMMIVersionInfo.getCurrentInfo().setVersionNo(strtempversion + "1");
						else
							objMMIVersionInfo.getCurrentInfo().setVersionNo(strtempversion + "0");
						System.err.println(	strtempversion + "0");
						// Component name and parent are both rewritten to LaunchPad-<current
						// unit>, which is the value the isUTChanged test reads on the next run.
						objMMIVersionInfo.setComponentName("LaunchPad"+"-"+strCurrentUTName.trim());
						objMMIVersionInfo.setParent("LaunchPad"+"-"+strCurrentUTName.trim());
					}
					else{
		//			 if it is main installer the patch version is reset
						System.out.println("This is a main installer");
						// A main installer records its own version and resets any patch record to
						// 0.0.0, so an older patch is no longer reported.
						objMMIVersionInfo.getCurrentInfo().setVersionNo(strLPVersionNumber.trim());
						objMMIVersionInfo.setComponentName("LaunchPad"+"-"+strCurrentUTName.trim());
						objMMIVersionInfo.setParent("LaunchPad"+"-"+strCurrentUTName.trim());
						if(objMMIVersionInfo.getCurrentInfo().getobjPatchInfo()!=null)
						{
							objMMIVersionInfo.getCurrentInfo().getobjPatchInfo().setVersionNumber("0.0.0");
							objMMIVersionInfo.getCurrentInfo().getobjPatchInfo().setParent("LaunchPad"+"-"+strCurrentUTName.trim());
						}
					}
                }   
			}
			
			// The UPM entry is placed under the current LaunchPad only when a unit revision is
			// known; otherwise its parent is left as read.
			if(strCompName.trim().toLowerCase().equalsIgnoreCase("UPM".toLowerCase())){
				if(strUTVersion !=null && !strUTVersion.equalsIgnoreCase("")){
				objMMIVersionInfo.setParent("LaunchPad"+"-"+strCurrentUTName.trim());
				}
			}
			
			
			// This branch and the three like it below share one pattern. The current version is
			// parsed from the unit revision by getVersionNumber, keyed by the current unit name
			// rather than the entry's own name, and is 0.0.0 without a revision. The entry is then
			// renamed to the current unit and placed under TerminalSoftware. Its four slots get
			// install paths built as TERMINAL_SOFTWARE_PATH + unit + slot suffix.
			if(strCompName.trim().toLowerCase().equalsIgnoreCase(("Nera").toLowerCase())){
				System.out.println("*******In Nera********");
				if(strUTVersion !=null && !strUTVersion.equalsIgnoreCase("")){
				String strNeraVN = getVersionNumber(strCurrentUTName,strUTVersion,strUTModel);
				if(strNeraVN != null)
					objMMIVersionInfo.getCurrentInfo().setVersionNo(strNeraVN.trim());
				}else{
					objMMIVersionInfo.getCurrentInfo().setVersionNo("0.0.0");
				}
				
				objMMIVersionInfo.setComponentName(strCurrentUTName.trim());
				objMMIVersionInfo.setParent("TerminalSoftware");
				
				// Example: unit 'X' gives TERMINAL_SOFTWARE_PATH + 'X' + CURRENT for the current
				// slot, and likewise PREVIOUS, OLDPREVIOUS and NEXT for the others.
				objMMIVersionInfo.getCurrentInfo().setInstallPath(UpdateConstants.TERMINAL_SOFTWARE_PATH + strCurrentUTName.trim()+ UpdateConstants.CURRENT);
				objMMIVersionInfo.getPreviousInfo().setInstallPath(UpdateConstants.TERMINAL_SOFTWARE_PATH + strCurrentUTName.trim()+ UpdateConstants.PREVIOUS);
				objMMIVersionInfo.getOldPreviousInfo().setInstallPath(UpdateConstants.TERMINAL_SOFTWARE_PATH + strCurrentUTName.trim()+ UpdateConstants.OLDPREVIOUS);
				objMMIVersionInfo.getNextInfo().setInstallPath(UpdateConstants.TERMINAL_SOFTWARE_PATH + strCurrentUTName.trim()+ UpdateConstants.NEXT);
				//in case of UT change,the informations should be updated
				if(isUTChanged){
					// After a unit change the next slot is reset to the current version, with no
					// software name and neither downloaded nor installed, so a pending download
					// recorded for the old unit is dropped.
					objMMIVersionInfo.getNextInfo().setVersionNo(objMMIVersionInfo.getCurrentInfo().getVersionNo());
				objMMIVersionInfo.getNextInfo().setsoftwareName("");
				objMMIVersionInfo.getNextInfo().setDownloaded(false);
				objMMIVersionInfo.getNextInfo().setInstalled(false);
				}
			}
			// Either of the two names leads into the same branch.
			if(strCompName.trim().toLowerCase().equalsIgnoreCase(("Thrane and Thrane").toLowerCase()) || strCompName.trim().toLowerCase().equalsIgnoreCase(("TT").toLowerCase())){
				System.out.println("In TT");
				if(strUTVersion !=null && !strUTVersion.equalsIgnoreCase("")){
				String strTTVN = null;
				strTTVN = getVersionNumber(strCurrentUTName,strUTVersion, strUTModel);
				if(strTTVN != null)
					objMMIVersionInfo.getCurrentInfo().setVersionNo(strTTVN.trim());
				}else{
					objMMIVersionInfo.getCurrentInfo().setVersionNo("0.0.0");
				}
				
				objMMIVersionInfo.setComponentName(strCurrentUTName.trim());
				objMMIVersionInfo.setParent("TerminalSoftware");
				
				objMMIVersionInfo.getCurrentInfo().setInstallPath(UpdateConstants.TERMINAL_SOFTWARE_PATH + strCurrentUTName.trim()+ UpdateConstants.CURRENT);
				objMMIVersionInfo.getPreviousInfo().setInstallPath(UpdateConstants.TERMINAL_SOFTWARE_PATH + strCurrentUTName.trim()+ UpdateConstants.PREVIOUS);
				objMMIVersionInfo.getOldPreviousInfo().setInstallPath(UpdateConstants.TERMINAL_SOFTWARE_PATH + strCurrentUTName.trim()+ UpdateConstants.OLDPREVIOUS);
				objMMIVersionInfo.getNextInfo().setInstallPath(UpdateConstants.TERMINAL_SOFTWARE_PATH + strCurrentUTName.trim()+ UpdateConstants.NEXT);
				if(isUTChanged){
					objMMIVersionInfo.getNextInfo().setVersionNo(objMMIVersionInfo.getCurrentInfo().getVersionNo());
					objMMIVersionInfo.getNextInfo().setsoftwareName("");
					objMMIVersionInfo.getNextInfo().setDownloaded(false);
					objMMIVersionInfo.getNextInfo().setInstalled(false);
				}
			}
			if(strCompName.trim().toLowerCase().equalsIgnoreCase(("HNS").toLowerCase())){
				System.out.println("In HNS");
				if(strUTVersion !=null && !strUTVersion.equalsIgnoreCase("")){
				String strHNSVN = getVersionNumber(strCurrentUTName,strUTVersion, strUTModel);
				if(strHNSVN != null)
					objMMIVersionInfo.getCurrentInfo().setVersionNo(strHNSVN.trim());
				}else{
					objMMIVersionInfo.getCurrentInfo().setVersionNo("0.0.0");
				}
				objMMIVersionInfo.setComponentName(strCurrentUTName.trim());
				objMMIVersionInfo.setParent("TerminalSoftware");
				
				objMMIVersionInfo.getCurrentInfo().setInstallPath(UpdateConstants.TERMINAL_SOFTWARE_PATH + strCurrentUTName.trim()+ UpdateConstants.CURRENT);
				objMMIVersionInfo.getPreviousInfo().setInstallPath(UpdateConstants.TERMINAL_SOFTWARE_PATH + strCurrentUTName.trim()+ UpdateConstants.PREVIOUS);
				objMMIVersionInfo.getOldPreviousInfo().setInstallPath(UpdateConstants.TERMINAL_SOFTWARE_PATH + strCurrentUTName.trim()+ UpdateConstants.OLDPREVIOUS);
				objMMIVersionInfo.getNextInfo().setInstallPath(UpdateConstants.TERMINAL_SOFTWARE_PATH + strCurrentUTName.trim()+ UpdateConstants.NEXT);
				if(isUTChanged){
					objMMIVersionInfo.getNextInfo().setVersionNo(objMMIVersionInfo.getCurrentInfo().getVersionNo());
					objMMIVersionInfo.getNextInfo().setsoftwareName("");
					objMMIVersionInfo.getNextInfo().setDownloaded(false);
					objMMIVersionInfo.getNextInfo().setInstalled(false);
				
				}
			}
			// The lowercase call here has no trim, which changes nothing because strCompName was
			// trimmed when read.
			if(strCompName.toLowerCase().equalsIgnoreCase(("AddValue").toLowerCase())){
				System.out.println("In AV");
				if(strUTVersion !=null && !strUTVersion.equalsIgnoreCase("")){
				String strAVVN = getVersionNumber(strCurrentUTName,strUTVersion, strUTModel);
				if(strAVVN != null)
					objMMIVersionInfo.getCurrentInfo().setVersionNo(strAVVN.trim());
				}else{
					objMMIVersionInfo.getCurrentInfo().setVersionNo("0.0.0");
				}
				objMMIVersionInfo.setComponentName(strCurrentUTName.trim());
				objMMIVersionInfo.setParent("TerminalSoftware");
				
				objMMIVersionInfo.getCurrentInfo().setInstallPath(UpdateConstants.TERMINAL_SOFTWARE_PATH + strCurrentUTName.trim()+ UpdateConstants.CURRENT);
				objMMIVersionInfo.getPreviousInfo().setInstallPath(UpdateConstants.TERMINAL_SOFTWARE_PATH + strCurrentUTName.trim()+ UpdateConstants.PREVIOUS);
				objMMIVersionInfo.getOldPreviousInfo().setInstallPath(UpdateConstants.TERMINAL_SOFTWARE_PATH + strCurrentUTName.trim()+ UpdateConstants.OLDPREVIOUS);
				objMMIVersionInfo.getNextInfo().setInstallPath(UpdateConstants.TERMINAL_SOFTWARE_PATH + strCurrentUTName.trim()+ UpdateConstants.NEXT);
				if(isUTChanged){
					objMMIVersionInfo.getNextInfo().setVersionNo(objMMIVersionInfo.getCurrentInfo().getVersionNo());
					objMMIVersionInfo.getNextInfo().setsoftwareName("");
					objMMIVersionInfo.getNextInfo().setDownloaded(false);
					objMMIVersionInfo.getNextInfo().setInstalled(false);
				}
				
				}
			// An entry named Neutral, or one with an empty name, gets version 0.0.0 and the
			// current unit's name. Its install paths are spelled with literal backslashes rather
			// than TERMINAL_SOFTWARE_PATH and the slot constants, e.g. unit 'X' gives
			// com\software\TerminalSoftware\X\current.
			if(strCompName.toLowerCase().equalsIgnoreCase("Neutral") || strCompName.trim().equalsIgnoreCase("")){
				System.out.println("In Neutral");
				
				objMMIVersionInfo.getCurrentInfo().setVersionNo("0.0.0");
				objMMIVersionInfo.setComponentName(strCurrentUTName.trim());
				objMMIVersionInfo.setParent("TerminalSoftware");
				
				objMMIVersionInfo.getCurrentInfo().setInstallPath("com\\software\\TerminalSoftware"+"\\"+strCurrentUTName.trim()+"\\current");
				objMMIVersionInfo.getPreviousInfo().setInstallPath("com\\software\\TerminalSoftware"+"\\"+strCurrentUTName.trim()+"\\previous");
				objMMIVersionInfo.getOldPreviousInfo().setInstallPath("com\\software\\TerminalSoftware"+"\\"+strCurrentUTName.trim()+"\\oldprevious");
				objMMIVersionInfo.getNextInfo().setInstallPath("com\\software\\TerminalSoftware"+"\\"+strCurrentUTName.trim()+"\\next");
			}
		}
		// The whole list is written back, including entries that matched no branch, which are left
		// unchanged. A list whose read failed is not written back.
		if(!objUpdateResouceHelper.isReadFailed())
			objUpdateResouceHelper.WriteMMIVersionInfoXML(arlMMIVersionInfoList,UpdateConstants.MMI_VERSIONS_XML);
		}
		else{
			//display error
			javax.swing.JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgXMLError"),messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
			// Logged through the class-level controller set in the static block.
			m_objLogController.addLogMsg("event",
					"error",
					"Update Functionality :UpdateResourceHelper:Exception while reading the XML file :" + UpdateConstants.MMI_VERSIONS_XML);
			bisMMIAvailable = true;
		}
	}
	
	
	/**
	 * Method to Retrieve the Version Number Based on parent Name and version number
	 * This method will return version number once it get parent name,version number, UT model 
	 * 
	 * @param String :Represents the UT Name
	 * @param String :Represents the UT Version Number
	 * @param String :Represents the UT Model
	 * 
	 * @return String :Represents the version Number.
	 */
	public static String getVersionNumber(String UTName,String VersionNumber,String UTModel){
		// Dispatches on the unit name, ignoring case, to one format parser. A parser result that
		// is blank after trimming gives 0.0.0, and so does any unknown name; otherwise the
		// parser's string is returned untrimmed, and the callers in setMMIVersionsFile trim it.
		if(UTName.equalsIgnoreCase(("Nera"))){
			String strNeraVN = "";
				strNeraVN = getVersionNumberNera(VersionNumber);
			if(!strNeraVN.trim().equalsIgnoreCase("")){
				return strNeraVN;
		}
			else
				return "0.0.0";
	}
		else if(UTName.equalsIgnoreCase(("TT"))){
			String strTTVN = "";
			// For two listed models the two-argument parser is used with the model, so a model
			// containing '_' can change the result; every other model of this unit uses the
			// dash-format parser.
			if(UTModel.equalsIgnoreCase("Explorer 110") || UTModel.equalsIgnoreCase("Explorer 100")){
				strTTVN = getVersionNumberNera(VersionNumber,UTModel);
			} else{
				strTTVN = getVersionNumberTT(VersionNumber);
			}
			if(!strTTVN.trim().equalsIgnoreCase("")){
				return strTTVN;
		}
			else
				return "0.0.0";
	}
		else if(UTName.equalsIgnoreCase(("AddValue"))){
			String strAVVN = "";
				strAVVN = getVersionNumberAV(VersionNumber);
			if(!strAVVN.trim().equalsIgnoreCase("")){
				return strAVVN;
		}
			else
				return "0.0.0";
	}else if(UTName.equalsIgnoreCase(("HNS"))){
		String  strHNSVN = "";
			strHNSVN = getVersionNumberHNS(VersionNumber);
		if(!strHNSVN.trim().equalsIgnoreCase("")){
			return strHNSVN;
	}
		else
			return "0.0.0";
	}
		else
			return "0.0.0";
	}
	
	/**
	 * Method to get the versionnumber for AV...
	 * @param String strVersionNumber
	 * @return String version Number
	 */
	public static String getVersionNumberAV(String strVersionNumber){
		// Starts as 0.0.0, which is returned for input that does not begin with 'r' or 'R'.
		String strAVVerNo = "0.0.0";
		// The input is lowercased and tokenized on 'r', keeping the last token: 'R1.2' gives
		// '1.2'. Because every 'r' is a delimiter, 'r1r2' gives '2', and a lone 'r' has no tokens,
		// so 0.0.0 stays.
		if(strVersionNumber.trim().toLowerCase().startsWith("r")){
		StringTokenizer stringTokenizer = new StringTokenizer(strVersionNumber.trim().toLowerCase(),"r");
		while(stringTokenizer.hasMoreElements()){
			strAVVerNo = stringTokenizer.nextToken();
		}
			return strAVVerNo;
	}
		else
			return strAVVerNo;
	}
	
	/**
	 * Method to get the version number for TT
	 * @param String strVersionNumber
	 * @return String version number
	 */
	public static String getVersionNumberTT(String strVersionNumber){
		try{
		String strTTVersionNumber = "";
		char oldChar='-';
		char newChar='.';
		// The revision is split into lines on CR and LF and the first non-empty line is used.
		// Empty input has no token and goes to the block below, where nextToken throws and the
		// catch returns 0.0.0; null input throws in the constructor and ends the same way.
		StringTokenizer stringTokenizer = new StringTokenizer(strVersionNumber,"\r\n");
		if(!stringTokenizer.hasMoreTokens())
		{
			String firstToken = "";
			String secondToken = "";
			if(strVersionNumber != null || !strVersionNumber.equalsIgnoreCase("")){
				StringTokenizer tokenizer = new StringTokenizer(strVersionNumber,"-");
				firstToken = tokenizer.nextToken();
				secondToken = tokenizer.nextToken();
			}
  			return firstToken + "." + secondToken;
	}
		strTTVersionNumber =  stringTokenizer.nextToken();
		if(strTTVersionNumber == null)
			return "0.0.0";
		String firstToken = "";
		String secondToken = "";
		// The line must hold at least two '-' parts; the first two are joined with '.' and any
		// further parts are dropped: '1-23' gives 1.23, '1-2-3' gives 1.2, and '12' throws and
		// becomes 0.0.0.
		StringTokenizer tokenizer = new StringTokenizer(strTTVersionNumber,"-");
		firstToken = tokenizer.nextToken();
		secondToken = tokenizer.nextToken();
		return firstToken + "." + secondToken;
}
		catch (Exception e) {
			return "0.0.0";
		}
	}
	
	/**
	 * Method to get the version number for HNS
	 * @param String strVersionNumber
	 * @return String version number
	 */
	public static String getVersionNumberHNS(String strVersionNumber){
		try{
		String strMainVersionN = "";
		String strHNSVersionNumber = "";
		// Null input is answered directly; a revision with no line starting with 'Software'
		// returns the empty string, which getVersionNumber turns into 0.0.0.
		if(strVersionNumber == null)
			return "0.0.0";
			// split into lines on carriage return and line feed
			StringTokenizer stringTokenizer = new StringTokenizer(strVersionNumber,"\r\n");
		
			while(stringTokenizer.hasMoreTokens())
			{
				String strToken = stringTokenizer.nextToken();
				System.out.println("****" + strToken);
				if(strToken.toLowerCase().trim().startsWith(("Software").toLowerCase()))
				{
					StringTokenizer tokenizer = new StringTokenizer(strToken,":");
					while(tokenizer.hasMoreTokens()){
						strMainVersionN = tokenizer.nextToken();
					}
					StringTokenizer st =new StringTokenizer(strMainVersionN.trim(),",");
					while(st.hasMoreTokens()){
						strHNSVersionNumber=st.nextToken();
						break;
					}
				}
			}
		return strHNSVersionNumber;
	}
		catch (Exception e) {
			return "0.0.0";
		}
	}
	/**
	 * Method to get the byte array from specified file
	 * @param file 
	 * @return byte array
	 */
	public static byte[] getBytesFromFile(File file) throws IOException {
	    // Reads the whole file into one array sized from File.length(); an empty file gives a
	    // zero-length array without entering the loop.
	    InputStream is = new FileInputStream(file);

	    // Get the size of the file
	    long length = file.length();

	    // You cannot create an array using a long type.
	    // It needs to be an int type.
	    byte[] bytes = new byte[(int)length];

	    // Read in the bytes
	    int offset = 0;
	    int numRead = 0;
	    // read may return fewer bytes than asked, so the offset advances until the array is full
	    // or read returns -1 at end of stream.
	    while (offset < bytes.length && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
	        offset += numRead;
	    }

	    // Ensure all the bytes have been read in
	    if (offset < bytes.length) {
	        // Reaching end of stream early, e.g. when the file shrank after length() was taken, is
	        // reported as an IOException rather than as a short array.
	        throw new IOException("Could not completely read file "+file.getName());
	    }

	    // Close the input stream and return bytes
	    is.close();
	    return bytes;
	}
	/**
	 * Method to get the versionnumber for Nera
	 * @param String strVersionNumber
	 * @return String version number
	 */
	public static String getVersionNumberNera(String strVersionNumber){
		// The value comes from the last revision line whose trimmed, lowercased form starts with
		// 'idu csw', taking the part after that line's last ':'. That part is not trimmed, so the
		// checks below see any space that followed the colon. With no such line it stays empty,
		// and the old-scheme branch returns an empty string.
		String strMainVersionN = "";
		try{
			// split into lines on carriage return and line feed
			StringTokenizer stringTokenizer = new StringTokenizer(strVersionNumber,"\r\n");
		
			while(stringTokenizer.hasMoreTokens())
			{
				String strToken = stringTokenizer.nextToken();
				System.out.println("****" + strToken);
				if(strToken.toLowerCase().trim().startsWith(("IDU CSW").toLowerCase()))
				{
					StringTokenizer tokenizer = new StringTokenizer(strToken,":");
					while(tokenizer.hasMoreTokens()){
						strMainVersionN = tokenizer.nextToken();
					}
				}
			}
			System.out.println("Extracted Nera version ........::" + strMainVersionN);
			// A value starting with 'N' is the new scheme. Over 20 characters, it is cut to the
			// first six '_' tokens, each followed by '_', plus the leading digits of the seventh:
			// 'N_1_0_0064_12345678_R0A10_12x' gives 'N_1_0_0064_12345678_R0A10_12'. With fewer
			// than seven tokens every token is kept with a trailing '_'. Up to 20 characters it is
			// returned unchanged.
			if(strMainVersionN.startsWith("N")){	//New Version Scheme
				if(strMainVersionN.length()>20){ // (i.e. 1_0_N_0064_03032008_R0A10 and above)
					int i = 0;
					String strNeraPreVN = "";
					String strNeraPostVN = "";
					String strOutput = "";
					StringTokenizer tokenizer = new StringTokenizer(strMainVersionN, "_");
					while(tokenizer.hasMoreTokens()){
						i++;
						if(i==7){
							strNeraPostVN = tokenizer.nextToken();
							for(int j=0;j<strNeraPostVN.length();j++){
								if(Character.isDigit(strNeraPostVN.charAt(j))) {
									strOutput = strOutput + strNeraPostVN.charAt(j);
								}else{
									break;
								}
							}
							break;
						}
						strNeraPreVN = strNeraPreVN + tokenizer.nextToken() + "_";
					}
					System.out.println(strNeraPreVN+strOutput);
					return strNeraPreVN+strOutput;
				}else
					return strMainVersionN;
			}else{  // Old Version scheme
				// Old scheme: leading digits and dots are kept up to the first other character, so
				// '2.1.5b' gives '2.1.5' and a value starting with a letter or a space gives an
				// empty string.
				String strOutput = "";
				for(int i=0; i<strMainVersionN.length();i++){
					System.out.println("---i---" + i + "--strMainVersionN.length()--" + strMainVersionN.length());
					if((Character.isDigit(strMainVersionN.charAt(i)))
					 || strMainVersionN.charAt(i)=='.'){
						strOutput = strOutput + strMainVersionN.charAt(i);
						}
					else  { 
						 break; 
						}							 
				}
				System.out.println("old version scheme returns........::" + strOutput);
				return strOutput;
			} 
	}
		catch (Exception e) {
			return "0.0.0";
		}
	}
	/**
	 * Checks whether the UT model name contains an underscore.
	 * @param strUTModel
	 * @return true if an underscore is present
	 */
	private static boolean isUnderscorePresent(String strUTModel) {		
		// A linear scan, equivalent to strUTModel.indexOf('_') >= 0. A null model throws
		// NullPointerException, which the calling method's catch turns into 0.0.0.
		int nLength = strUTModel.length();
		for(int i=0; i<nLength; i++) {
			if(strUTModel.charAt(i) == '_') {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Method to get the versionnumber for Nera
	 * @param String strVersionNumber
	 * @param strUTModel
	 * @return String version number
	 */
	public static String getVersionNumberNera(String strVersionNumber, String strUTModel){
		// Finds the version text the same way as the one-argument overload and handles
		// 'N'-prefixed values the same way; the model only matters for other values.
		String strMainVersionN = "";
		try{
			// split into lines on carriage return and line feed
			StringTokenizer stringTokenizer = new StringTokenizer(strVersionNumber,"\r\n");
		
			while(stringTokenizer.hasMoreTokens())
			{
				String strToken = stringTokenizer.nextToken();
				System.out.println("****" + strToken);
				if(strToken.toLowerCase().trim().startsWith(("IDU CSW").toLowerCase()))
				{
					StringTokenizer tokenizer = new StringTokenizer(strToken,":");
					while(tokenizer.hasMoreTokens()){
						strMainVersionN = tokenizer.nextToken();
					}
				}
			}
			System.out.println("Extracted Nera version CGMR........::" + strMainVersionN);
			if(strMainVersionN.startsWith("N")){	//New Version Scheme
				if(strMainVersionN.startsWith("N")){
					if(strMainVersionN.length()>20){ // (i.e. 1_0_N_0064_03032008_R0A10 and above)
						int i = 0;
						String strNeraPreVN = "";
						String strNeraPostVN = "";
						String strOutput = "";
						StringTokenizer tokenizer = new StringTokenizer(strMainVersionN, "_");
						while(tokenizer.hasMoreTokens()){
							i++;
							if(i==7){
								strNeraPostVN = tokenizer.nextToken();
								for(int j=0;j<strNeraPostVN.length();j++){
									if(Character.isDigit(strNeraPostVN.charAt(j))) {
										strOutput = strOutput + strNeraPostVN.charAt(j);
									}else{
										break;
									}
								}
								break;
							}
							strNeraPreVN = strNeraPreVN + tokenizer.nextToken() + "_";
						}
						System.out.println(strNeraPreVN+strOutput);
						return strNeraPreVN+strOutput;
					}else {
						return strMainVersionN; 
					}		
				}else{
					return "0.0.0";
				}				
		    } else {
		    	
		    	// For a model containing '_', the first two '_' tokens of the value are kept, each
		    	// followed by '_', plus the leading digits of the third, and the result is
		    	// prefixed with the model and '_': model 'AB_1' with value '3_4_56q' gives
		    	// 'AB_1_3_4_56'.
		    	if (isUnderscorePresent(strUTModel)) { 
		    		
		    		int i = 0;
					String strNeraPreVN = "";
					String strNeraPostVN = "";
					String strOutput = "";
					StringTokenizer tokenizer = new StringTokenizer(strMainVersionN, "_");
					while (tokenizer.hasMoreTokens()) {
						i++;
						if (i == 3) {
							strNeraPostVN = tokenizer.nextToken();
							for (int j = 0; j < strNeraPostVN.length(); j++) {
								if (Character.isDigit(strNeraPostVN.charAt(j))) {
									strOutput = strOutput + strNeraPostVN.charAt(j);
								} else {
									break;
								}
							}
							break;
						}
						strNeraPreVN = strNeraPreVN + tokenizer.nextToken()
								+ "_";
					}
					System.out.println(strUTModel + '_' + strNeraPreVN
							+ strOutput);
					return strUTModel + '_' + strNeraPreVN + strOutput;
		    		
		    	} else if(strMainVersionN.startsWith("N")){ // (i.e. 1_0_N_0064_03032008_R0A10 and above)
					if(strMainVersionN.length()>20){ // (i.e. 1_0_N_0064_03032008_R0A10 and above)
						int i = 0;
						String strNeraPreVN = "";
						String strNeraPostVN = "";
						String strOutput = "";
						StringTokenizer tokenizer = new StringTokenizer(strMainVersionN, "_");
						while(tokenizer.hasMoreTokens()){
							i++;
							if(i==7){
								strNeraPostVN = tokenizer.nextToken();
								for(int j=0;j<strNeraPostVN.length();j++){
									if(Character.isDigit(strNeraPostVN.charAt(j))) {
										strOutput = strOutput + strNeraPostVN.charAt(j);
									}else{
										break;
									}
								}
								break;
							}
							strNeraPreVN = strNeraPreVN + tokenizer.nextToken() + "_";
						}
						System.out.println(strNeraPreVN+strOutput);
						return strNeraPreVN+strOutput;
					}else {
						return strMainVersionN; 
					}		
		    	}
			}
			// Old Version scheme
			String strOutput = "";
			// Reached for values not starting with 'N' when the model has no '_'; it applies the
			// same digit-and-dot prefix rule as the one-argument overload.
			for(int i=0; i<strMainVersionN.length();i++){
				System.out.println("---i---" + i + "--strMainVersionN.length()--" + strMainVersionN.length());
				if((Character.isDigit(strMainVersionN.charAt(i)))
				 || strMainVersionN.charAt(i)=='.'){
					strOutput = strOutput + strMainVersionN.charAt(i);
					}
				else  { 
					 break; 
					}							 
			}
			System.out.println("old version scheme returns........::" + strOutput);
			return strOutput;

			
	}
		catch (Exception e) {
			return "0.0.0";
		}
	}
	/**
	 * Method to compare the versions
	 * @param strVer1
	 * @param strVer2
	 * @return -1,0,1 if strVer1> strVer2 returns 1 else if strVer1<strVer2 returns -1 else returns 0
	 */
	public static int compareVersions(String strVer1,String strVer2){
//		If either version uses the new scheme return -1.
		if(strVer1.startsWith("N") || strVer2.startsWith("N"))	return -1;
		
		// Both strings are split on '.' and each part trimmed; StringTokenizer drops empty parts,
		// so a trailing '.' adds nothing.
		Vector v1 = new Vector();
		Vector v2 = new Vector();
		StringTokenizer stVer1 = new StringTokenizer(strVer1,".");
		StringTokenizer stVer2 = new StringTokenizer(strVer2,".");
		while(stVer1.hasMoreTokens()){
			v1.add(stVer1.nextToken().trim());
		}
		while(stVer2.hasMoreTokens()){
			v2.add(stVer2.nextToken().trim());
		}
		// Only the common prefix is compared, so extra parts on the longer version are ignored:
		// '1.2' against '1.2.5' gives 0.
		int temp1 = 0,temp2 = 0,count =0;
		if(v1.size() > v2.size()){
			count = v2.size();
		}else if(v2.size() > v1.size()){
			count = v1.size();
		}else{
			count = v1.size();
		}
		// Parts are compared as integers from left to right and the first difference decides:
		// '1.10' against '1.9' gives 1. A non-integer part reached before any difference makes the
		// result 0.
		for(int i=0;i<count;i++){
			try{
			temp1 = Integer.parseInt((String)v1.get(i));
			temp2 = Integer.parseInt((String)v2.get(i));
			}catch (Exception e) {
				return 0;
			}
			if(temp1>temp2){
				return 1; // Next Version is greater than Current Version.
			}
			else if(temp1<temp2){
				return -1;
			}
		}
//		If both the versions are same,version equals returns 0 
		return 0;
	}
	/**
	 * Method to check the Nera version is greater then current version
	 * @param strNextVer
	 * @param strCurrVer
	 * @return result of compareVersions if the models match, otherwise 2
	 */
	public static int compareVersionsNera(String strNextVer,String strCurrVer){
		 
		//		Checking the model
		String nextModel = "";
		// Both values are split on '_'. The first four tokens, joined with no separator, form a
		// model key, and the rest are joined with '.' into a version: 'N_1_0_0064_5_12' gives
		// model 'N100064' and version '5.12.'.
		String currModel = "";
		String nextVersion = "";
		String currVersion = "";
		 Vector vNext = new Vector();
		 Vector vCurr = new Vector();
	     StringTokenizer nextTokenizer = new StringTokenizer(strNextVer,"_");
		 StringTokenizer currTokenizer = new StringTokenizer(strCurrVer,"_"); 
		 while(nextTokenizer.hasMoreTokens()) 
		 { 
			 vNext.add(nextTokenizer.nextToken().trim()); 
		 } 
		 while(currTokenizer.hasMoreTokens()) 
		 { 
			 vCurr.add(currTokenizer.nextToken().trim()); 
		 }
		 int nNextSize = vNext.size();
		 int nCurrSize = vCurr.size();	
		 for (int i=0; i< nNextSize; i++) {
			 if (i < 4) {
				 nextModel = nextModel + vNext.get(i);
			 } else {
				 nextVersion = nextVersion + vNext.get(i) + ".";
			 }	        	 
		 }
		 for (int i=0; i< nCurrSize; i++) {
			 if (i < 4) {
				 currModel = currModel + vCurr.get(i);
			 } else {
				 currVersion = currVersion + vCurr.get(i) + ".";
			 }	        	 
		 }
		 // Different models give 2, a value outside compareVersions' -1 to 1. Equal models compare
		 // the version parts, where the tokenizer drops the trailing '.': '5.12.' against '5.9.'
		 // gives 1. Values with four or fewer tokens have an empty version, so two of them with
		 // equal models compare as 0.
		 if (nextModel.equals(currModel)) {
			 return compareVersions(nextVersion, currVersion);
		 } else {
			 return 2;
		 }
	}
	/**
	 * Method for copying the files.
	 * @param srcDir
	 * @param dstDir
	 * @throws IOException
	 */
	public static void copyDirectory(File srcDir, File dstDir) throws IOException
	  {
		// Recurses through the tree in File.list order. mkdir creates one level at a time, so
		// dstDir's parent must already exist for the top call.
		if (srcDir.isDirectory())
		  {
		    if (!dstDir.exists())
		    {
		      dstDir.mkdir();
		    }
	
		    String[] children = srcDir.list();
		    for (int i = 0 ; i < children.length ; i++ )
		    {
		      copyDirectory(new File(srcDir, children[i]), new File(dstDir,children[i] ));
		    }
		  }
		  else
		  {
		  	// A failure copying one file is caught and dropped, so the walk goes on and the call
		  	// can return normally with files missing. A srcDir that does not exist is not a
		  	// directory, reaches this copy and fails silently the same way.
		  	try{
		      copy(srcDir,dstDir);
		  	}catch (Exception e) {
			}
		       
		  }
	  }
	/**
	 * Copies a single file.
	 * @param src
	 * @param dst
	 * @throws IOException
	 */
	public static void copy(File src, File dst) throws IOException 
	  {
		  // dst is created or truncated by FileOutputStream, and bytes move through a 1024-byte
		  // buffer until read returns -1 at end of file.
		  InputStream in = new FileInputStream(src);
		  OutputStream out = new FileOutputStream(dst);
	
		  // Transfer bytes from in to out
		  byte[] buf = new byte[1024];
		  int len;
		  while ((len = in.read(buf)) > 0)
		  {
		    out.write(buf, 0, len );
		  }
		  in.close();
		  out.close();  
	  }
		/** This function is to modify the Property Files.
          *	This function takes two strings as Arguments.
          *	First String is the path of source Property File.
          *	Second String is the path of destination File.
		*/
		public static void modifyPropertyFile(String strSrc, String strDest)
		{
			// Merges two Properties files into strSrc: values from strDest win for shared keys,
			// keys only in strDest are added, and keys only in strSrc keep their values. Example:
			// src {a=1, b=2} with dest {b=9, c=3} leaves src holding {a=1, b=9, c=3}; the dest
			// file is only read. Null or empty paths return without touching either file.
			if(strSrc==null || strSrc.equalsIgnoreCase("") || strDest==null || strDest.equalsIgnoreCase(""))
			{
				return ;
			}
	
			Properties objSrcProp = new Properties();
			Properties objDestProp = new Properties();
	
			try
			{
				FileInputStream objSrcFile = new FileInputStream(new File(strSrc));
	
				objSrcProp.load( objSrcFile );	
	
				objSrcFile.close();
	
				Enumeration enumerationSrc = objSrcProp.keys();
							
				FileInputStream objDestFile = new FileInputStream(new File(strDest));
			
				objDestProp.load(objDestFile);	
			
				objDestFile.close();
				
				while(enumerationSrc.hasMoreElements())
				{
					String strSrcKey = (String) enumerationSrc.nextElement();				
					// The matching key is found by walking every dest key, so the merge costs src
					// size times dest size comparisons.
					Enumeration enumerationDest = objDestProp.keys();
					while(enumerationDest.hasMoreElements())
					{
						String strDestKey = (String) enumerationDest.nextElement();
						if(strSrcKey.equals(strDestKey))
						{
							objSrcProp.put(strSrcKey,objDestProp.get(strDestKey));
							System.out.println("both keys r equal");
					}
				}
		  }
		  // The second pass adds the keys that exist only in dest.
		  Enumeration enumerationDest1 = objDestProp.keys();
			while(enumerationDest1.hasMoreElements())
			{
				boolean bFound = false;
				String strDestKey = (String) enumerationDest1.nextElement();
				Enumeration enumerationSrc1 = objSrcProp.keys();
				while(enumerationSrc1.hasMoreElements())
				{
					String strSrcKey = (String) enumerationSrc1.nextElement();
					if(strDestKey.equals(strSrcKey))
						bFound = true;
				}
				if(!bFound)
				{
					objSrcProp.setProperty(strDestKey,objDestProp.getProperty(strDestKey));	
				}
	
			}
				
					
				// The write comes last, so a missing or unreadable file on either side leaves
				// strSrc unchanged and only prints the stack trace. Properties.store rewrites the
				// file in its own key order with a timestamp comment line, so the original layout
				// and comments are not kept.
				FileOutputStream objFileOStream = new FileOutputStream( strSrc );
	
				objSrcProp.store( objFileOStream, null );
	
				objFileOStream.close();
			}
			catch (FileNotFoundException objExp)
			{
				System.out.println(">> Printing Stack Trace for FileNotFoundException");
	 
				objExp.printStackTrace();			}
			catch (IOException objExp)
			{
				System.out.println(">> Printing Stack Trace for IOException");
	
				objExp.printStackTrace();
			}
		}
	
	
		/**
		* This function is to modify the SCAList.Properties Property Files.
		* This function takes two strings as Arguments.
		* First String is the path of source Property File.
		* Second String is the path of destination File.
		*/
		public static void modifySCAListFile(String strSrc, String strDest)
		{	
	
			String mainFile = "";
			Hashtable srcHT = new Hashtable();
			Hashtable destHT = new Hashtable();
	
			// The same merge as modifyPropertyFile, but these files hold 'key:value' pairs
			// separated by commas, read through getHT and written back in that format. getHT
			// returns an empty or partial map when a file cannot be read, and the write still
			// happens. With dest missing, strSrc is rewritten from its own entries; with src
			// missing and dest present, strSrc is created holding dest's entries.
			if(strSrc==null || strSrc.equalsIgnoreCase("") || strDest==null || strDest.equalsIgnoreCase(""))
			{
				return ;
			}
	
			srcHT = getHT(strSrc);
			
			Enumeration enumerationSrc = srcHT.keys();
			
			destHT = getHT(strDest);
			while(enumerationSrc.hasMoreElements())
			{
				String strSrcKey = (String) enumerationSrc.nextElement();				
				Enumeration enumerationDest = destHT.keys();
				while(enumerationDest.hasMoreElements())
				{
					String strDestKey = (String) enumerationDest.nextElement();
					if(strSrcKey.equals(strDestKey))
					{
						srcHT.put(strSrcKey,destHT.get(strDestKey));
						System.out.println("both keys r equal");
				}
			}
		  }
		  Enumeration enumerationDest1 = destHT.keys();
			while(enumerationDest1.hasMoreElements())
			{
				boolean bFound = false;
				String strDestKey = (String) enumerationDest1.nextElement();
				Enumeration enumerationSrc1 = srcHT.keys();
				while(enumerationSrc1.hasMoreElements())
				{
					String strSrcKey = (String) enumerationSrc1.nextElement();
					if(strDestKey.equals(strSrcKey))
						bFound = true;
				}
				if(!bFound)
				{
					srcHT.put(strDestKey,destHT.get(strDestKey));	
				}
	
			}
	
			Enumeration enumerationSrcPrint = srcHT.keys();
			while(enumerationSrcPrint.hasMoreElements())
			{
				String s = (String) enumerationSrcPrint.nextElement();			
					System.out.println("Key :"+s +"  Value : "+srcHT.get(s));
				// The output is one line of 'key:value,' pairs in Hashtable order with a trailing
				// ',', e.g. {a=2, b=3} may give 'a:2,b:3,'; getHT skips the empty piece after the
				// last comma when reading it back.
				mainFile = mainFile + s + ":" + srcHT.get(s) +",";
			}
	
			try
			{
				FileOutputStream objFileOStream = new FileOutputStream(new File(strSrc));
		
				// getBytes uses the platform default charset, the same one new String(byte[]) uses
				// in getHT.
				byte b[] = mainFile.getBytes();
				
				objFileOStream.write(b);
	
				objFileOStream.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	
		/**
			* This function returns Hashtable retrieved from String.
	     *	It takes one String as Arguments.
	     *	String is the path of  File.
		*/
		public static Hashtable getHT(String strSrc)
		{		
			// Parses 'key:value' pairs separated by ','. Every piece is split on ':' and all parts
			// go into one flat vector, which is then read two at a time as key and value, so
			// 'x:1,y:2,' gives {x=1, y=2}.
			Hashtable srcHT = new Hashtable();
			String strSCAFile;
			Vector vector = new Vector();
			File srcFile = new File(strSrc);
			try
			{
				byte b[] = getBytesFromFile(srcFile);
	
				strSCAFile = new String(b);
				System.out.println("---Main File------" + strSCAFile);
	
				String strSrcToken;
				StringTokenizer srcTokenizer = new StringTokenizer(strSCAFile, ",");
				while(srcTokenizer.hasMoreElements())
				{
					// Pieces are trimmed, but the text around ':' is not, so 'x : 1' gives key 'x
					// ' and value ' 1'.
					strSrcToken = srcTokenizer.nextToken().trim();
					System.out.println("---Token------" + strSrcToken);
					if(strSrcToken.equalsIgnoreCase("") && strSrcToken == null){
					
					}
					else{
					StringTokenizer srcStrTokenizer = new StringTokenizer(strSrcToken, ":");
					while(srcStrTokenizer.hasMoreElements())
					{
						vector.add(srcStrTokenizer.nextElement());
					}
				}
					}
				// A piece without ':' or with extra ':' shifts the pairing for every later piece.
				// An odd part count makes the last get(i+1) throw, and the catch returns the pairs
				// already added. A duplicate key keeps the later value.
				for ( int i = 0; i < vector.size(); i += 2 )
				{
					srcHT.put( vector.get(i), vector.get( i+1 ) );
					System.out.println("--key--" + vector.get(i) + "--value--" + vector.get( i+1 ));
				 }
				 return srcHT;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			// Reached only after an exception, e.g. for a missing file, and returns the map as far
			// as it was filled.
			return srcHT;
		}
		
		/**
	 * Returns the log controller, or null if it cannot be obtained.
	 */
		public static LogController getLogger() 
		{
			// Returns null when LogController.getLogController throws IOException.
			LogController objLogCnt=null;
			try 
			{
				objLogCnt=LogController.getLogController();
			} 
			catch (IOException e) 
			{
				
			}
			return objLogCnt;
		}
	
		/**
		 * Method for deleting the directory recursively.
		 * @param dir
		 * @return true if the directory and its contents were deleted
		 */
		public static boolean deleteDir(File dir) {
	        // Deletes depth-first, removing each child before its parent. The first child that
	        // fails stops the walk and returns false, leaving that child and any not yet visited
	        // in place. A plain file is simply deleted, and a path that does not exist returns
	        // false from delete.
	        if (dir.isDirectory()) {
	            String[] children = dir.list();
	            for (int i=0; i<children.length; i++) {
	                boolean success = deleteDir(new File(dir, children[i]));
	                if (!success) {
	                    return false;
	                }
	            }
	        }
	
	        // The directory is now empty so delete it
	        return dir.delete();
	    }
	public static void main(String arr[])	{
	}
	
/**
 * Method to check intenet connection availablity... 
 * @return true if the update server answers with HTTP 200
 */
	
    public static boolean isLANOn()
	{
	  // Returns true only when a GET to the UpdateServerURL in the server-details file answers
	  // HTTP 200; each failure along the way returns false.
	  HttpURLConnection objLANConn = null;
	  boolean bLANConnOpen = false;
	  int nResponseCode = -1;
	  URL objUrl = null;	  
	  String strUrl;
	  
	  
	  try
	  {	
		  /** read the URL from properties file **/
	  	  	Properties objPropFile = new Properties();
	  	  	// A missing file, a missing key (new URL(null) throws MalformedURLException) and a
	  	  	// malformed URL all end in the catches below with false.
	  	  	FileInputStream objFileIStream = new FileInputStream(UpdateConstants.SERVERURL_DETAILS);
	  	  	objPropFile.load(objFileIStream);
	  	  	strUrl = objPropFile.getProperty("UpdateServerURL");
		  	objFileIStream.close();
			objUrl = new URL(strUrl);
			System.out.println("server URL" + strUrl);
	  } 
	  catch(MalformedURLException objExp)
	  { 
		System.out.println("MalformedURLException");
	    return false;
	  }
	  catch(Exception objExp)
	  { 
		System.out.println("Exception");
		  return false;
	  }
	  try
	  {
		  objLANConn = (HttpURLConnection) objUrl.openConnection();
		  objLANConn.setRequestMethod("GET");
		  // connect throws IOException for a host that cannot be reached, which the catch below
		  // turns into false.
		  objLANConn.connect();
		  
		  }
	  catch(ProtocolException objExp)
	  {
		  System.out.println("ProtocolException during setRequestMethod");
	      return false;
	  } 
	  catch(IOException objExp) 
	  {
		  System.out.println("IOException during openConnection");
	      return false;
	  }
	  
	  try 
	  {
		  // getResponseCode sends the request if needed and waits for the status; any code other
		  // than 200 gives false.
		  nResponseCode = objLANConn.getResponseCode();
		  System.out.println("nResponseCode = "+ nResponseCode);
		  
	      if(nResponseCode == HttpURLConnection.HTTP_OK) 
	      {
	    	  bLANConnOpen = true; 	  
	      }
	  } 
	  catch(IOException objExp) 
	  {
		  System.out.println("IOException during getResponseCode");
		  bLANConnOpen = false;
	  }	  
		return(bLANConnOpen);	
	}
  
	/**
	 * Method to check the First Run status.
	 * It will read the First Run property file and returns the status
	 * @return the First Run status, or null if it cannot be read
	 */
	public static String getFirstrunStatus(){                    
	     
	         // Returns the trimmed FIRSTRUNSTATUS value from the first-run file, or null when the
	         // file is missing or the key is absent; an absent key makes trim throw, and the catch
	         // leaves the null result.
	         Properties prop = new Properties();
	         String strFirstrunstatus=null;
	         try
	         {
	        	FileInputStream fileInputStream = new FileInputStream(UpdateConstants.FIRSTRUN_DETAILS);
	        	prop.load(fileInputStream);  
		        strFirstrunstatus = prop.getProperty("FIRSTRUNSTATUS");
		        strFirstrunstatus = strFirstrunstatus.trim();
		        fileInputStream.close();
		        System.out.println("strFirstrunstatus... is... " + strFirstrunstatus);
	         }
	         catch(FileNotFoundException e)
	         {
	        	 e.printStackTrace();
	         }
	         catch (Exception e) 
	         {
	        	 e.printStackTrace();
			}
	         return strFirstrunstatus;
	      }
	

	/**
	 * Method to Write First Run property file.
	 */
	public static void setFirstrunStatus(){
		
		// Loads the existing first-run file so other keys survive the rewrite; if that load fails
		// the Properties stay empty and the file is written holding only FIRSTRUNSTATUS=false.
		Properties objProp = new Properties();
	    FileInputStream objFileIStream = null;
	    FileOutputStream objFileOStream=null;
		
	    try
		    {
		 	  /** read the First run properties file **/
		        objFileIStream = new FileInputStream(UpdateConstants.FIRSTRUN_DETAILS);
		        objProp.load(objFileIStream);
		        objFileIStream.close();
		    }		            
		    catch(FileNotFoundException objExp)
		    {
		 	   objExp.printStackTrace();
		    }
		    catch(IOException objExp)
		    {
		 	   objExp.printStackTrace();
		    }
	  
	    // Stored as the string 'false', the value getFirstrunStatus later compares against 'true'.
	    objProp.put("FIRSTRUNSTATUS",String.valueOf("false"));
	    try
		       {
	    	   /** store the First run status in properties file **/
		           objFileOStream = new FileOutputStream(UpdateConstants.FIRSTRUN_DETAILS);
		           objProp.store(objFileOStream,null);
		           objFileOStream.close();
			                
		        }
		        catch(FileNotFoundException objExp)
		        {
		        	objExp.printStackTrace();
		        }
		        catch(IOException objExp)
		        {
		        	objExp.printStackTrace();
		        }                    
		}
	
	/**
	 * Method to Start the First Run process.
	 */
	public static void startFirstrun(){
		 	// Runs the first-run update check only when the stored status is 'true' in any case,
		 	// the user answers Yes, and isLANOn reaches the server; any other outcome does nothing
		 	// and keeps the status as it is.
		 	MessageConstants messageConstants=MessageConstants.getInstance();
		 	String strFirstrunstatus=getFirstrunStatus();
			if(strFirstrunstatus!=null && strFirstrunstatus.equalsIgnoreCase("true")){
	            int status = JOptionPane.showConfirmDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgFirstrun"),messageConstants.getMapValue("msgMessage"),JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
	            if(status == JOptionPane.YES_OPTION){
	            	if(UpdateUtils.isLANOn()){
	            	// The status is set to false before the query, so the first-run prompt does
	            	// not come back on the next start even if the query below fails.
	            	setFirstrunStatus();
	            	System.out.println("**************Though StartupManager.");
	            	List updateInfoList = new ArrayList();
	            	String updates = "";
	    			String strInputXMLString = "";
	    			try
	    			{
/** Getting the UpdateCheckInfo, which has supplier name,parent category etc **/
	    				
	    		        UpdateResourceManager objUpdResMan=new UpdateResourceManager();
	    			    // The check settings from UpdateResourceManager go through
	    			    // UpdateCheckScreen, and the copy read back from the screen is the one
	    			    // later passed on with the results.
	    			    UpdateCheckInfo objUpdCheckInfo=objUpdResMan.getUpdateCheckInfo();
	    			    
/** Passing the UpdateCheckInfo to UpdateCheckScreen and reading it back **/

    		        	UpdateCheckScreen objUpdChkSrc=new UpdateCheckScreen(objUpdCheckInfo,true);     				    
	    				UpdateCheckInfo objUpdChkInfo=objUpdChkSrc.getUpdateCheckInfo();

/** Retreiving the UTName and the LP version no for creating the InputXML String **/
	    				
	    				String strOSName=System.getProperty("os.name").toLowerCase();
	    				if(strOSName.toLowerCase().startsWith("windows"))
	    					strOSName="windows";
	    				else if(strOSName.toLowerCase().startsWith("mac"))
	    					strOSName="mac";
	    				else if(strOSName.toLowerCase().startsWith("linux"))
	    					strOSName="linux";
	    				SecurityManager objSecurityManager = SecurityManager.getSecurityManager();
	    				try{
	    					objSecurityManager.initMMISysInfo();
	    					objSecurityManager.initSessionInfo();
	    				}catch (IOException e) {
	    					e.printStackTrace();
	    				}
	    				String strCurrentUTName = objSecurityManager.getSessionInfo().getUTName();
	    				String strLPVersionNo = objSecurityManager.getVersion();
	    				// The request names one component, LaunchPad-<session unit name>, with the
	    				// LaunchPad version from SecurityManager, and always sends 'windows' as
	    				// the os.
	    				String strRem="<version-info><components><os>windows</os><component><component-name>"+"LaunchPad"+"-"+strCurrentUTName+ "</component-name><parent>"+"LaunchPad"+"-"+strCurrentUTName+"</parent>"+"<version-number>"+strLPVersionNo+"</version-number></component>"+"</components></version-info>";
/** creating the Input XML string **/
	    				strInputXMLString = "<?xml version=\"1.0\" encoding=\"utf-8 \"?>"+strRem;
	    				System.out.println("Input XML :"+strInputXMLString);
	    				// Connection.getUpdates returns the response XML, which ResponseParser
	    				// turns into a list that is shown only when non-empty. Any exception in
	    				// this block, including from the screen and parsing steps, ends in the
	    				// connection-failed dialog.
	    				updates = new Connection().getUpdates(strInputXMLString);
	    				System.out.println("Output XML :"+updates);

/** Parsing the Output XML and adding the details to List **/
	    				updateInfoList = new ResponseParser().parseResponse(updates);
	    				
/**  Method to display the available updates  **/
	    			if(updateInfoList.size()!=0)
	    				{
	    					new UpdateAvailabilityHandler().displaySoftwares(updateInfoList,objUpdChkInfo);
	    				}
	    				
	    			}
	    			catch(Exception e){
	    				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgConnectionFailed"),messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
	    			}

	    		}
	            }
		}
	}
	public static boolean isDateCompare(String strNextDate)
	{
		// Returns true when the given 'yy/MM/dd HH:mm:ss' time, read in the default time zone, is
		// strictly earlier than now; an equal or later time gives false.
		TimeZone objTimeZone=TimeZone.getDefault();
		GregorianCalendar objGregorianCalendar=new GregorianCalendar(objTimeZone);
		SimpleDateFormat  objSimpleDate=new SimpleDateFormat("yy/MM/dd HH:mm:ss");
		long lNowTime=objGregorianCalendar.getTime().getTime();
//		 Parse the string into Date objects	
		Date objNextDateTime=null;
		try
		{
			objNextDateTime=objSimpleDate.parse(strNextDate);
		}catch (Exception e) {
		}
		long lNextDateTime=objNextDateTime.getTime();
		System.out.println("Next Date time is @@@@@@@@@"+lNextDateTime);
		System.out.println("Current Date time is @@@@@@@@@"+lNowTime);
		if(lNextDateTime<lNowTime)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	public static String getFilteredNeraVN(String strNeraVN)
	{
		// For an 'N'-prefixed value, drops the first four '_' tokens and joins the rest with '.',
		// removing the trailing '.': 'N_1_0_0064_5_12' gives '5.12', the same version part
		// compareVersionsNera compares. A value with four or fewer tokens gives an empty string,
		// and a value not starting with 'N' is returned as is.
		String strVN="";
		int count=0;
		if(strNeraVN.startsWith("N")){
			StringTokenizer stringTokenizer = new StringTokenizer(strNeraVN,"_");
			while(stringTokenizer.hasMoreTokens()){
				count++;
				if(count>4)
				strVN=strVN+stringTokenizer.nextToken()+".";
				else
					stringTokenizer.nextToken();
			}
			// Have to check the last character
			String strTemp="";
			// The trailing '.' is removed by copying all characters but the last.
			if(strVN.endsWith(".")){
				for(int i=0;i<strVN.length()-1;i++){
					strTemp=strTemp+strVN.charAt(i);
				}
				strVN=strTemp;
				return strVN;					}
			else
				return strVN;
		}
		else
		strVN=strNeraVN;
		return strVN;
	}
	/**Reading from the Property file
	 * 
	 * @param strFileName
	 * @param strKey
	 * @return the value of the key, or null
	 */
	public static String ReadPropertyFile(String strFileName, String strKey) 	
	{
		// Returns the value for strKey, or null when the key is absent or the file cannot be read;
		// read errors are printed, not thrown.
		Properties objProp=new Properties();
	
		String strValue;
	    FileInputStream objFile = null;
	
	 	try	{
				objFile = new FileInputStream(new File(strFileName));
				objProp.load(objFile);
				objFile.close();
		    }
		 	catch (FileNotFoundException objExp)
		 	{
		 		System.out.println(">> Printing Stack Trace for FileNotFoundException");

		 		objExp.printStackTrace();
		    }
		    catch (IOException objExp)
		    {
		    	System.out.println(">> Printing Stack Trace for IOException");

		    	objExp.printStackTrace();
		    }
		
		    strValue=objProp.getProperty(strKey);
		    return strValue;
	}
	
	
	/**
	 * Write into Property File.
	 * @param strFileName
	 * @param strValue
	 * @param strKey
	 */
	public static void WritePropertyFile(String strFileName, String strValue, String strKey) 
	{
		// Read-modify-write: the existing keys are loaded first so they survive, then strKey is
		// set and the whole file rewritten. A missing file is created holding only this key, and a
		// write failure prints a message and is otherwise ignored.
		Properties objProp=new Properties();
		
	    FileInputStream objFile = null;
	    try
	    {
	    	objFile = new FileInputStream(new File(strFileName));
	    	objProp.load(objFile);
	    	objFile.close();
	    }
	 	catch (FileNotFoundException objExp)
	 	{
	 		System.out.println(">> Printing Stack Trace for FileNotFoundException");
	
	 		objExp.printStackTrace();
	    }
	    catch (IOException objExp)
	    {
	    	System.out.println(">> Printing Stack Trace for IOException");
	
	    	objExp.printStackTrace();
	    }
	
	    objProp.setProperty(strKey, strValue);
	    try{
	    	FileOutputStream objFileOStream = new FileOutputStream(new File(strFileName));
	    	objProp.store(objFileOStream, null);
	    	objFileOStream.close();
	    }
	    catch (Exception e) {
	    	System.out.println("Exception while writing to RollBack Status property file");
		}
	}
}
