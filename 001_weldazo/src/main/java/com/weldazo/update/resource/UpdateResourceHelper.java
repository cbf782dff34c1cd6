/*
 * Keeps the update feature's state in two properties files and one version XML file, and copies
 * installer files. getUpdateCheckInfo and setUpdateCheckInfo move the check settings in and out of
 * UpdateConstants.UPDATE_CONFIG. ReadMMIVersionInfoXML and WriteMMIVersionInfoXML convert between
 * a version-info/components tree and a list of MMIVersionInfo entries, each with up to four
 * InstallInfo sections that may carry a PatchInfo. setMMIVersionInfo reads that list, merges one
 * entry by component name and writes the list back. m_bReadFailed is the shared state: each read
 * sets it, and setMMIVersionInfo and isReadFailed check it. Errors are printed, logged and
 * swallowed, with defaults or partial results returned, except in CopyFile, which passes
 * IOException to its caller.
 */
package com.weldazo.update.resource;

import com.weldazo.log.service.LogController;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.InstallInfo;
import com.weldazo.update.bo.MMIVersionInfo;
import com.weldazo.update.bo.PatchInfo;
import com.weldazo.update.bo.UpdateCheckInfo;
import com.weldazo.update.ui.MessageConstants;
import com.weldazo.update.ui.UpdateConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * This is a utility/helper class for the update feature. It contains the utility
 * methods for various operations like  file i/o etc.
 */

public class UpdateResourceHelper
{
	/**
	 *Instance variable to hold the reference for the LogController
	 */
    public  LogController 	m_objLogController;
	/**
	 * Private instance variables to hold various key
	 */
    private final String FILE_SEPARATOR    	   = System.getProperty("file.separator");
	/**
	 * These keys are used for both the read in getUpdateCheckInfo and the write in
	 * setUpdateCheckInfo. Changing a value here makes an existing file's entry under the old key
	 * read back as missing.
	 */
	private final String LASTDATE              ="LastDate";
	private final String NEXTDATE              ="NextDate";
	/**
	 * getServerURL reads this key from a separate file, UpdateConstants.SERVERURL_DETAILS, not
	 * from the update-check file.
	 */
	private final String UPD_SERVER_URL        ="UpdateServerURL";
	private final String POLLING_FREQ          ="PollingFrequncy";
	private final String SCHEDULE              ="Schedule";
	private final String STATUS                ="Status";
	private final String CHK_LAUNCHPAD         ="CheckLaunchPadUpdate";
	private final String CHK_BGAN              ="CheckBGANUpdate";
	private final String CHK_TCPACCEL          ="CheckTCPAcceleratorUpdate";
	private final String CHK_3RDPARTY          ="Check3rdPartyUpdate";
	private final String CHK_TERRCON           ="TerrestrialConnection";
	private final String CHK_SATCON            ="SatelliteConnection";
	/**
	 * Each ReadMMIVersionInfoXML call clears this at its start and sets it when parsing or a
	 * required element fails. setMMIVersionInfo and isReadFailed rely on it, so it describes only
	 * the most recent read made through this instance.
	 */
	private boolean m_bReadFailed = false;

	/**
	 * UpdateResourceHelper constructor gets the instance of the Logger.
	 */
	public UpdateResourceHelper()
	{
		// getLogger returns null when no controller can be obtained, and that null is kept here.
		// The error handlers in this class call addLogMsg on this field without checking it.
		m_objLogController = getLogger();
		return;
	}

	/**
	 * Method to get Update Check info
	 * <p>
	 * @return UpdateCheckInfo
	 */
	public UpdateCheckInfo getUpdateCheckInfo()
	{
		// If the file cannot be opened or read, this empty Properties is still used, so every
		// string field comes back null and every flag false.
		Properties objProp = new Properties();
		try
		{
			// The constant is resolved as a File path, relative to the working directory unless it
			// is absolute.
			FileInputStream objFile = new FileInputStream(new File(UpdateConstants.UPDATE_CONFIG));
			objProp.load(objFile);
			objFile.close();
		}
		catch (FileNotFoundException objExp)
		{
			System.out.println(">> Printing Stack Trace for FileNotFoundException");
			objExp.printStackTrace();
			m_objLogController.addLogMsg("event", "error", "Update Functionality :" +
				 "UpdateResourceHelper:FileNotFoundException while loading the Properties file :" +
				 UpdateConstants.UPDATE_CONFIG);
		}
		catch (IOException objExp)
		{
			System.out.println(">> Printing Stack Trace for IOException");
			objExp.printStackTrace();
			m_objLogController.addLogMsg("event", "error", "Update Functionality :" +
				 "UpdateResourceHelper:IOException while loading the Properties file :" +
				 UpdateConstants.UPDATE_CONFIG);
		}
		// A Check... key that is missing from the file counts as unchecked. Only
		// the exact lower-case text "true" counts as checked.
		return new UpdateCheckInfo(objProp.getProperty(LASTDATE),
		objProp.getProperty(NEXTDATE),
		objProp.getProperty(SCHEDULE),
		objProp.getProperty(STATUS),
		"true".equals(objProp.getProperty(CHK_LAUNCHPAD)),
		"true".equals(objProp.getProperty(CHK_BGAN)),
		"true".equals(objProp.getProperty(CHK_TCPACCEL)),
		"true".equals(objProp.getProperty(CHK_3RDPARTY)),
		"true".equals(objProp.getProperty(CHK_TERRCON)),
		"true".equals(objProp.getProperty(CHK_SATCON)));
	}

	/**
	 * Method to set Update Check info.
	 * <p>
	 * @param oUpdateCheckInfo Update Check info.
	 */
	public void setUpdateCheckInfo(UpdateCheckInfo oUpdateCheckInfo)
	{
		// Existing entries are loaded first so that keys this method does not set survive the
		// rewrite. If the load fails, the file is rewritten holding only the ten keys set below.
		Properties objProp = new Properties();
		FileInputStream objFileIStream = null;
		FileOutputStream objFileOStream = null;
		try
		{
			objFileIStream = new FileInputStream(UpdateConstants.UPDATE_CONFIG);
			objProp.load(objFileIStream);
			objFileIStream.close();
		}
		catch (FileNotFoundException objExp)
		{
			System.out.println(">> Printing Stack Trace for FileNotFoundException");
			objExp.printStackTrace();
			m_objLogController.addLogMsg("event", "error", "Update Functionality :" +
				 "UpdateResourceHelper:FileNotFoundException while loading the Properties file :" +
				 UpdateConstants.UPDATE_CONFIG);
		}
		catch (IOException objExp)
		{
			System.out.println(">> Printing Stack Trace for IOException");
			objExp.printStackTrace();
			m_objLogController.addLogMsg("event", "error", "Update Functionality :" +
				 "UpdateResourceHelper:FileNotFoundException while loading the Properties file :" +
				 UpdateConstants.UPDATE_CONFIG);
		}
		// Properties is a Hashtable and rejects null values, so the four string getters must not
		// return null. These puts sit outside both try blocks, so such a NullPointerException
		// reaches the caller before the file is opened.
		objProp.put(LASTDATE,oUpdateCheckInfo.getLastDateTime());
		objProp.put(NEXTDATE,oUpdateCheckInfo.getNextDateTime());
		objProp.put(SCHEDULE,oUpdateCheckInfo.getSchedule());
		objProp.put(STATUS,oUpdateCheckInfo.getStatus());
		// String.valueOf stores each flag as "true" or "false", which matches the exact "true"
		// test that getUpdateCheckInfo applies when reading it back.
		objProp.put(CHK_LAUNCHPAD,String.valueOf(oUpdateCheckInfo.isLaunchPadChecked()));
		objProp.put(CHK_BGAN,String.valueOf(oUpdateCheckInfo.isBGANChecked()));
		objProp.put(CHK_TCPACCEL,String.valueOf(oUpdateCheckInfo.isTCPAcceleratorChecked()));
		objProp.put(CHK_3RDPARTY,String.valueOf(oUpdateCheckInfo.is3rdPartyChecked()));
		objProp.put(CHK_TERRCON,String.valueOf(oUpdateCheckInfo.isTerrestrialConnection()));
		objProp.put(CHK_SATCON,String.valueOf(oUpdateCheckInfo.isSatelliteConnection()));
		//Write property information in the file
		try
		{
			// Opening the FileOutputStream truncates the file, so every value must already be in
			// objProp by this point.
			objFileOStream = new FileOutputStream(UpdateConstants.UPDATE_CONFIG);
			// A null comment writes no comment line, but Properties.store still writes its
			// timestamp line at the top.
			objProp.store(objFileOStream, null);
			objFileOStream.close();
		}
		catch (FileNotFoundException objExp)
		{
			System.out.println(">> Printing Stack Trace for FileNotFoundException");
			objExp.printStackTrace();
			m_objLogController.addLogMsg("event", "error", "Update Functionality :" +
				 "UpdateResourceHelper:FileNotFoundException while storing data in the Properties file :" +
				 UpdateConstants.UPDATE_CONFIG);
		}
		catch (IOException objExp)
		{
			System.out.println(">> Printing Stack Trace for IOException");
			objExp.printStackTrace();
			m_objLogController.addLogMsg("event", "error", "Update Functionality :" +
				 "UpdateResourceHelper:IOException while storing data in the Properties file :" +
				 UpdateConstants.UPDATE_CONFIG);
		}
	}

	/**
	 * Method reads the XML file and creates a list of MMIVersion Info objects.
	 * <p>
	 * @param strFilePath XML file with MMI version Information.
	 * @return Version Information.
	 */
	public List ReadMMIVersionInfoXML(String strFilePath)
	{
		// After a failure this list is still returned, holding every component parsed before the
		// error. Callers therefore have to check isReadFailed rather than the list size.
		List arlMMIVersionInfoList     = new ArrayList();
		// These five patch fields are never read from the XML. Every PatchInfo built below gets
		// empty strings for them.
		String strPatchURL             = "";
		String strPatchReleaseId       = "";
		String strPatchReleaseDate     = "";
		String strPatchFileName        = "";
		String strPatchReleaseType     = "";
		// Cleared before parsing so that a failure from an earlier call does not carry over to
		// this one.
		m_bReadFailed = false;
		try
		{
			System.out.println(UpdateConstants.MMI_VERSIONS_XML);
			//Build the document for the XML File
			SAXBuilder objBuilder = new SAXBuilder();
			//Do not resolve external entities
			objBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			objBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// build reports a malformed file as a JDOMException and an unreadable path as an
			// IOException. The IOException falls into the generic catch, which shows the error
			// dialog.
			Document objDoc = objBuilder.build(new File(strFilePath));
			//Get the root from the document and its children
			Element objRoot                 = objDoc.getRootElement();
			// The components element and its os child are required. If either is absent, getChild
			// returns null, the next call throws a NullPointerException, and the generic catch
			// shows the dialog.
			Element objElComponents         = objRoot.getChild("components");
			String  strOSName               = objElComponents.getChild("os").getText();
			// getChildren returns an empty list when there is no component element. A file with
			// only an os entry therefore gives an empty result, with the read counted as a
			// success.
			List objComponents                      = objElComponents.getChildren("component");
			System.out.println(String.valueOf(objComponents.size())+"@@@@@@@@@@@@@@@@@@@@@@@");
			Iterator i                      = objComponents.iterator();
			while ((i.hasNext()) )
			{
				// The cast is needed because this JDOM list is untyped; each entry returned by
				// getChildren is an Element.
				Element objComponent = (Element) i.next();
				// These four are only assigned inside the try blocks and are declared for each
				// component. A section that fails to parse therefore stays null.
				InstallInfo objCurrentInstallInfo       = null;
				InstallInfo objPreviousInstallInfo      = null;
				InstallInfo objOldPreviousInstallInfo   = null;
				InstallInfo objNextInstallInfo          = null;
				// component-name and part-of are read outside any inner try. A component lacking
				// either one aborts the whole read, not just that component.
				String strCompName      = objComponent.getChild("component-name").getText();
				System.out.println("strCompName : "+strCompName);
				String  strParentName        = objComponent.getChild("part-of").getText();
				// If current-install is absent, getChild returns null. Both blocks below then
				// throw inside their try and leave the current patch and install info null.
				Element objCurrentInstall    = objComponent.getChild("current-install"); 
				//Each component can have the following after getting patch xmls
				//patch info for current,previous,old previous and next.
				PatchInfo objCurPatchInfo = null;
				// These patch strings are declared once per component and reused by all four
				// sections. A section's PatchInfo is built only after all ten fields have been
				// read, so a half-read section never passes earlier values into an object.
				String strPatchName="";
                String strPatchParent="";
                String strPatchVersionNumber="";
                String strPatchReleaseDesc="";
                String strPatchReleaseSize="";
                String strPatchPrerequisiteVersion="";
                String strPatchRequireReboot="";
                String strPatchIsInstalled="";
				String strPatchIsDownloaded="";  
				String strPatchSoftwareName="";
				try
				{
					// Any missing child makes getText throw, and the catch leaves objCurPatchInfo
					// null. An empty patch element written by WriteMMIVersionInfoXML is read back
					// this way.
					Element objPatch = objCurrentInstall.getChild("patch");
					strPatchName = objPatch.getChild("name").getText();
                    strPatchParent = objPatch.getChild("parent").getText();
                    strPatchVersionNumber = objPatch.getChild("version-number").getText();
                    strPatchReleaseDesc = objPatch.getChild("release-desc").getText();
                    strPatchReleaseSize = objPatch.getChild("release-size").getText();
                    strPatchPrerequisiteVersion = objPatch.getChild("prerequisite-version").getText();
                    strPatchRequireReboot = objPatch.getChild("require-reboot").getText();
                    strPatchIsInstalled = objPatch.getChild("is-installed").getText();
					strPatchIsDownloaded = objPatch.getChild("is-downloaded").getText();
					strPatchSoftwareName = objPatch.getChild("software-name").getText();
					// The argument order must match the PatchInfo constructor. The five empty
					// strings from the top of the method fill positions 4, 5, 6, 8 and 12.
					objCurPatchInfo = new PatchInfo(strPatchName,strPatchParent,
					strPatchVersionNumber,strPatchURL,strPatchReleaseId,strPatchReleaseDate,strPatchReleaseDesc,
					strPatchFileName,strPatchReleaseSize,strPatchPrerequisiteVersion,strPatchRequireReboot,
					strPatchReleaseType,strPatchIsInstalled,strPatchIsDownloaded,strPatchSoftwareName); 
					System.out.println("|||||||||||"+strPatchName);
				}   
				catch(Exception e) 
				{   
					//Patch info is optional
				} 
				// Like the patch strings, these variables can still hold values from the section
				// parsed before. Each InstallInfo is built from them only after all of them have
				// been set again in the same block.
				String strStatus = "";
				boolean bIsInstalled = false;
				String strDownloadStatus = "";
				boolean isDownloaded = false;
				String strReleaseSize = "";
				String strRebootRequired = "";
				boolean bIsRebootRequired = false; 
				try
				{
					// Boolean.valueOf yields true only for "true" in any letter case. Any other
					// text, such as "yes" or "1", gives false.
					strStatus = objCurrentInstall.getChild("is-installed").getText();
					bIsInstalled = Boolean.valueOf(strStatus).booleanValue();
					strDownloadStatus = objCurrentInstall.getChild("is-downloaded").getText();
					isDownloaded = Boolean.valueOf(strDownloadStatus).booleanValue();
					strReleaseSize = objCurrentInstall.getChild("release-size").getText();
					strRebootRequired = objCurrentInstall.getChild("require-reboot").getText();
					bIsRebootRequired = Boolean.valueOf(strRebootRequired).booleanValue();
					// The patch parsed just above is passed in, so a section with a valid install
					// but a broken patch still yields an InstallInfo with a null patch. The
					// empty-string arguments are fixed values and never come from the XML.
					objCurrentInstallInfo = new InstallInfo(objCurPatchInfo,objCurrentInstall.getChild("installer-path").getText(),"","","",
					objCurrentInstall.getChild("version-number").getText(),bIsInstalled,isDownloaded,strReleaseSize,"",
					objCurrentInstall.getChild("prerequisite-version").getText(),bIsRebootRequired,"",
					objCurrentInstall.getChild("software-name").getText(), 
					objCurrentInstall.getChild("release-desc").getText());
				}
				catch(Exception e) 
				{ 
					//Install info is optional
				} 
				// The previous, oldprevious and next sections repeat the current-install steps
				// under their own element names. Any change to the element layout has to be made
				// in all four blocks and in WriteMMIVersionInfoXML.
				Element objPreviousInstall    = objComponent.getChild("previous-install");
				PatchInfo objPrePatchInfo=null;
				try
				{
					Element objPatch = objPreviousInstall.getChild("patch");
					strPatchName = objPatch.getChild("name").getText();
					strPatchParent = objPatch.getChild("parent").getText();
					strPatchVersionNumber = objPatch.getChild("version-number").getText();
					strPatchReleaseDesc = objPatch.getChild("release-desc").getText();
					strPatchReleaseSize = objPatch.getChild("release-size").getText();
					strPatchPrerequisiteVersion = objPatch.getChild("prerequisite-version").getText();
					strPatchRequireReboot = objPatch.getChild("require-reboot").getText();
					strPatchIsInstalled = objPatch.getChild("is-installed").getText();
					strPatchIsDownloaded = objPatch.getChild("is-downloaded").getText();  
					strPatchSoftwareName = objPatch.getChild("software-name").getText();  
					objPrePatchInfo = new PatchInfo(strPatchName,strPatchParent,
					strPatchVersionNumber,strPatchURL,strPatchReleaseId,strPatchReleaseDate,strPatchReleaseDesc,
					strPatchFileName,strPatchReleaseSize,strPatchPrerequisiteVersion,strPatchRequireReboot,
					strPatchReleaseType,strPatchIsInstalled,strPatchIsDownloaded,strPatchSoftwareName);   
					System.out.println("|||||||||||"+strPatchName);
				}
				catch(Exception e) 
				{   
					//Patch info is optional
				} 
				 try
				{
					strStatus = objPreviousInstall.getChild("is-installed").getText();
					bIsInstalled = Boolean.valueOf(strStatus).booleanValue();
					strDownloadStatus = objPreviousInstall.getChild("is-downloaded").getText();
					isDownloaded = Boolean.valueOf(strDownloadStatus).booleanValue();
					strReleaseSize = objPreviousInstall.getChild("release-size").getText();
					strRebootRequired = objPreviousInstall.getChild("require-reboot").getText();
					bIsRebootRequired = Boolean.valueOf(strRebootRequired).booleanValue();
					objPreviousInstallInfo = new InstallInfo(objPrePatchInfo,
					objPreviousInstall.getChild("installer-path").getText(),"","","",
					objPreviousInstall.getChild("version-number").getText(),bIsInstalled,isDownloaded,strReleaseSize,"",
					objPreviousInstall.getChild("prerequisite-version").getText(),bIsRebootRequired,"",
					objPreviousInstall.getChild("software-name").getText(), 
					objPreviousInstall.getChild("release-desc").getText());
				}   
				catch(Exception e) 
				{ 
					//Install info is optional
				}
				// The name here is oldprevious-install, with no hyphen after "old", and it must
				// match what WriteMMIVersionInfoXML writes.
				Element objOldPreviousInstall    = objComponent.getChild("oldprevious-install");  
				PatchInfo objoldPrePatchInfo=null;
				try
				{
					Element objPatch = objOldPreviousInstall.getChild("patch");
					strPatchName = objPatch.getChild("name").getText();
					strPatchParent = objPatch.getChild("parent").getText();
					strPatchVersionNumber = objPatch.getChild("version-number").getText();
					strPatchReleaseDesc = objPatch.getChild("release-desc").getText();
					strPatchReleaseSize = objPatch.getChild("release-size").getText();
					strPatchPrerequisiteVersion = objPatch.getChild("prerequisite-version").getText();
					strPatchRequireReboot = objPatch.getChild("require-reboot").getText();
					strPatchIsInstalled = objPatch.getChild("is-installed").getText();
					strPatchIsDownloaded = objPatch.getChild("is-downloaded").getText();
					strPatchSoftwareName = objPatch.getChild("software-name").getText(); 
					objoldPrePatchInfo = new PatchInfo(strPatchName,strPatchParent,
					strPatchVersionNumber,strPatchURL,strPatchReleaseId,strPatchReleaseDate,strPatchReleaseDesc,
					strPatchFileName,strPatchReleaseSize,strPatchPrerequisiteVersion,strPatchRequireReboot,
					strPatchReleaseType,strPatchIsInstalled,strPatchIsDownloaded,strPatchSoftwareName); 
					System.out.println("|||||||||||"+strPatchName);  
				}
				catch(Exception e) 
				{   
					//Patch info is optional
				} 
				try
				{
					strStatus = objOldPreviousInstall.getChild("is-installed").getText();
					bIsInstalled = Boolean.valueOf(strStatus).booleanValue();
					strDownloadStatus = objOldPreviousInstall.getChild("is-downloaded").getText();
					isDownloaded = Boolean.valueOf(strDownloadStatus).booleanValue();
					strReleaseSize = objOldPreviousInstall.getChild("release-size").getText();
					strRebootRequired = objOldPreviousInstall.getChild("require-reboot").getText();
					bIsRebootRequired = Boolean.valueOf(strRebootRequired).booleanValue();
					objOldPreviousInstallInfo = new InstallInfo(objoldPrePatchInfo,
					objOldPreviousInstall.getChild("installer-path").getText(),"","","",
					objOldPreviousInstall.getChild("version-number").getText(),bIsInstalled,isDownloaded,strReleaseSize,"",
					objOldPreviousInstall.getChild("prerequisite-version").getText(),bIsRebootRequired,"",
					objOldPreviousInstall.getChild("software-name").getText(), 
					objOldPreviousInstall.getChild("release-desc").getText());
				}
				catch(Exception e) 
				{
					//Install info is optional
				}
				// next-install is the section whose patch setMMIVersionInfo merges for LaunchPad
				// components.
				Element objNextInstall    = objComponent.getChild("next-install"); 
				PatchInfo objnextPatchInfo=null;
				try
				{
					Element objPatch = objNextInstall.getChild("patch"); 
					strPatchName = objPatch.getChild("name").getText();
					strPatchParent = objPatch.getChild("parent").getText();
					strPatchVersionNumber = objPatch.getChild("version-number").getText();
					strPatchReleaseDesc = objPatch.getChild("release-desc").getText();
					strPatchReleaseSize = objPatch.getChild("release-size").getText();
					strPatchPrerequisiteVersion = objPatch.getChild("prerequisite-version").getText();
					strPatchRequireReboot = objPatch.getChild("require-reboot").getText();
					strPatchIsInstalled = objPatch.getChild("is-installed").getText();
					strPatchIsDownloaded = objPatch.getChild("is-downloaded").getText();
					strPatchSoftwareName = objPatch.getChild("software-name").getText(); 
					objnextPatchInfo = new PatchInfo(strPatchName,strPatchParent,
					strPatchVersionNumber,strPatchURL,strPatchReleaseId,strPatchReleaseDate,strPatchReleaseDesc,
					strPatchFileName,strPatchReleaseSize,strPatchPrerequisiteVersion,strPatchRequireReboot,
					strPatchReleaseType,strPatchIsInstalled,strPatchIsDownloaded,strPatchSoftwareName);  
					System.out.println("|||||||||||"+strPatchName);  
				}
				catch(Exception e) 
				{ 
					//Patch info is optional
				} 
				try
				{
					strStatus = objNextInstall.getChild("is-installed").getText();
					bIsInstalled = Boolean.valueOf(strStatus).booleanValue();
					strDownloadStatus = objNextInstall.getChild("is-downloaded").getText();
					isDownloaded = Boolean.valueOf(strDownloadStatus).booleanValue();
					strReleaseSize = objNextInstall.getChild("release-size").getText();
					strRebootRequired = objNextInstall.getChild("require-reboot").getText();
					bIsRebootRequired = Boolean.valueOf(strRebootRequired).booleanValue();
					objNextInstallInfo = new InstallInfo(objnextPatchInfo,
					objNextInstall.getChild("installer-path").getText(),"","","",
					objNextInstall.getChild("version-number").getText(),bIsInstalled,isDownloaded,strReleaseSize,"",
					objNextInstall.getChild("prerequisite-version").getText(),bIsRebootRequired,"",
					objNextInstall.getChild("software-name").getText(), 
					objNextInstall.getChild("release-desc").getText());
				}
				catch(Exception e) 
				{ 
					//Install info is optional
				}
				// A component is added even when all four sections failed, giving an
				// MMIVersionInfo with four null infos.
				MMIVersionInfo objMMIVersionInfo= new MMIVersionInfo(strOSName,strCompName,
				strParentName,objCurrentInstallInfo,objPreviousInstallInfo,objOldPreviousInstallInfo,objNextInstallInfo);
				arlMMIVersionInfoList.add(objMMIVersionInfo);
			}
			return arlMMIVersionInfoList;
		}
		catch (JDOMException objExp)
		{
			System.out.println(">> Printing Stack Trace for JDOMException");
			// This catch comes before the generic one because JDOMException is itself an
			// Exception. It logs the error but shows no dialog.
			m_bReadFailed = true;
			objExp.printStackTrace();
			m_objLogController.addLogMsg("event", "error", "Update Functionality :" +
				 "UpdateResourceHelper:JDOMException while reading the XML file :" +
				 UpdateConstants.MMI_VERSIONS_XML);
		}
		catch (Exception objExp)
		{
			System.out.println(">> Printing Stack Trace for Exception");
			m_bReadFailed = true;
			// Every other failure shows a message dialog over the LaunchPad frame, including a
			// NullPointerException from a missing required element and an IOException from the
			// file. showMessageDialog blocks the calling thread until the user closes it.
			MessageConstants messageConstants = MessageConstants.getInstance();
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
			messageConstants.getMapValue("msgXMLError"),
			messageConstants.getMapValue("msgMessage"),
			JOptionPane.INFORMATION_MESSAGE,
			new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
			objExp.printStackTrace();
			m_objLogController.addLogMsg("event", "error", "Update Functionality :" +
				 "UpdateResourceHelper:Exception while reading the XML file :" +
				 UpdateConstants.MMI_VERSIONS_XML);
		}
		// Reached only after a caught failure, and returns whatever had been collected up to that
		// point.
		return arlMMIVersionInfoList;
	}

	/**
	 * @return whether the last ReadMMIVersionInfoXML call failed
	 */
	public boolean isReadFailed()
	{
		// Reflects only the most recent ReadMMIVersionInfoXML call on this instance, including the
		// one made inside setMMIVersionInfo.
		return m_bReadFailed;
	}

	/**
	 * Adds xml children to the node
	 * <p>
	 * @param strNodeName node Name.
	 * @param strNodeText text of the node
	 * @param eleParentNode parent node
	 */
	private void addNode(String strNodeName, String strNodeText, Element eleParentNode)
	{
		Element eleNode = new Element(strNodeName);
		// strNodeText must not be null, because trim is called on it. addPatchInfo passes getter
		// results straight in.
		eleNode.setText(strNodeText.trim());
		eleParentNode.addContent(eleNode);
	}

	/**
	 * Adds patch info
	 * <p>
	 * @param objpatchInfo object of type PatchInfo
	 * @param objPatch object of Type Element
	 */
	private void addPatchInfo(PatchInfo objpatchInfo, Element objPatch)
	{
		// With a null patch no children are added, so the caller's patch element is written empty.
		if (objpatchInfo != null)
		{
			addNode("name", objpatchInfo.getName(), objPatch);
			addNode("parent", objpatchInfo.getParent(), objPatch);
			addNode("version-number", objpatchInfo.getVersionNumber(), objPatch);
			addNode("release-desc", objpatchInfo.getReleaseDesc(), objPatch);
			addNode("release-size", objpatchInfo.getReleaseSize(), objPatch);
			addNode("prerequisite-version", objpatchInfo.getPrerequisiteVersion(), objPatch);
			// The booleans become "true" or "false" through + "". The reader later keeps these
			// values as text.
			addNode("require-reboot", objpatchInfo.isRequireReboot() + "", objPatch);
			addNode("is-installed", objpatchInfo.isInstalled() + "", objPatch);
			addNode("is-downloaded", objpatchInfo.isDownloaded() + "", objPatch);
			addNode("software-name", objpatchInfo.getSoftwareName(), objPatch);
		}
	}

	/**
	 * Method to write version info to the XML file.
	 * <p>
	 * @param arlMMIVersionInfoList lists of version info objects.
	 * @param strFilePath file where the info is to be written.
	 * @return boolean
	 */
	public boolean WriteMMIVersionInfoXML(List arlMMIVersionInfoList, String strFilePath)
	{
		PatchInfo objpatchInfo = null;
		Element objPatch = null;
		Element objPatchName = null;
		Element objPatchParent = null;
		Element objPatchVersionNum = null;
		Element objPatchReleaseIDesc = null;
		Element objPatchReleaseSize = null;
		Element objPatchPrerequisiteVersion = null;
		Element objPatchIsRebootRequired = null;
		Element objPatchIsInstalled = null;
		Element objPatchIsDownloaded = null;
		Element objPatchSoftwareName = null;
		InstallInfo objnstallInfo = null;
		Element objInstall = null;
		Element objInstallPath = null;
		Element objVersionNum = null;
		Element objIsInstalled = null;
		Element objIsDownloaded = null;
		Element objReleaseSize = null;
		Element objPrerequisiteVersion = null;
		Element objIsRebootRequired = null;
		Element objSoftwareName = null;
		Element objReleaseDesc = null;
		// Only the first entry supplies the os element, and the OS names of later entries are
		// dropped. An empty list writes components with no os child, which ReadMMIVersionInfoXML
		// then treats as a failed read.
		boolean bfirstTime = true;
		Iterator i = arlMMIVersionInfoList.iterator();
		// The tree built here is the one ReadMMIVersionInfoXML expects: version-info, then
		// components holding one os and one component per entry.
		Element objRoot = new Element("version-info");
		Element objComponents = new Element("components");
		while ((i.hasNext()) )
		{
			 MMIVersionInfo objMMIVersionInfo = (MMIVersionInfo) i.next();
			if (bfirstTime == true)
			{
				Element objOS = new Element("os");
				objOS.setText(objMMIVersionInfo.getOSName());
				objComponents.addContent(objOS);
				bfirstTime = false;
			}
			Element objComponent = new Element("component");
			Element objCompName = new Element("component-name");
			objCompName.setText(objMMIVersionInfo.getComponentName());
			objComponent.addContent(objCompName);
			Element objParent = new Element("part-of");
			objParent.setText(objMMIVersionInfo.getParent());
			objComponent.addContent(objParent);
			// A null install info writes no section at all, and the reader also turns a missing
			// section into null, so absent sections round-trip unchanged.
			objnstallInfo = objMMIVersionInfo.getCurrentInfo();
			if (objnstallInfo != null)
			{
				objInstall = new Element("current-install");
				objInstallPath = new Element("installer-path");
				objInstallPath.setText(objnstallInfo.getInstallPath());
				objInstall.addContent(objInstallPath);
				objVersionNum = new Element("version-number");
				objVersionNum.setText(objnstallInfo.getVersionNo());
				objInstall.addContent(objVersionNum);
				objIsInstalled = new Element("is-installed");
				objIsInstalled.setText(objnstallInfo.isInstalled() + "");
				objInstall.addContent(objIsInstalled);
				objIsDownloaded = new Element("is-downloaded");
				objIsDownloaded.setText(objnstallInfo.isDownloaded() + "");
				objInstall.addContent(objIsDownloaded);
				objReleaseSize = new Element("release-size");
				objReleaseSize.setText(objnstallInfo.getSize());
				objInstall.addContent(objReleaseSize);
				objPrerequisiteVersion = new Element("prerequisite-version");
				objPrerequisiteVersion.setText(objnstallInfo.getPrerequisiteVersion());
				objInstall.addContent(objPrerequisiteVersion);
				objIsRebootRequired = new Element("require-reboot");
				objIsRebootRequired.setText(objnstallInfo.isRebootRequired() + "");
				objInstall.addContent(objIsRebootRequired);
				objSoftwareName = new Element("software-name");
				objSoftwareName.setText(objnstallInfo.getsoftwareName());
				objInstall.addContent(objSoftwareName);
				objReleaseDesc = new Element("release-desc");
				objReleaseDesc.setText(objnstallInfo.getReleaseDesc());
				objInstall.addContent(objReleaseDesc);
				// The patch element is always added, even when it stays empty because the install
				// has no patch info.
				objPatch = new Element("patch");
				objpatchInfo = objMMIVersionInfo.getCurrentInfo().getobjPatchInfo();
				addPatchInfo(objpatchInfo, objPatch);
				objInstall.addContent(objPatch);
				objComponent.addContent(objInstall);
			}
			// Same layout as the current section, under previous-install. The child order differs
			// from the order the reader uses, which does not matter because the reader looks
			// children up by name.
			objnstallInfo = objMMIVersionInfo.getPreviousInfo();
			if (objnstallInfo != null)
			{
				objInstall = new Element("previous-install");
				objInstallPath = new Element("installer-path");
				objInstallPath.setText(objnstallInfo.getInstallPath());
				objInstall.addContent(objInstallPath);
				objVersionNum = new Element("version-number");
				objVersionNum.setText(objnstallInfo.getVersionNo());
				objInstall.addContent(objVersionNum);
				objIsInstalled = new Element("is-installed");
				objIsInstalled.setText(objnstallInfo.isInstalled() + "");
				objInstall.addContent(objIsInstalled);
				objIsDownloaded = new Element("is-downloaded");
				objIsDownloaded.setText(objnstallInfo.isDownloaded() + "");
				objInstall.addContent(objIsDownloaded);
				objReleaseSize = new Element("release-size");
				objReleaseSize.setText(objnstallInfo.getSize());
				objInstall.addContent(objReleaseSize);
				objPrerequisiteVersion = new Element("prerequisite-version");
				objPrerequisiteVersion.setText(objnstallInfo.getPrerequisiteVersion());
				objInstall.addContent(objPrerequisiteVersion);
				objIsRebootRequired = new Element("require-reboot");
				objIsRebootRequired.setText(objnstallInfo.isRebootRequired() + "");
				objInstall.addContent(objIsRebootRequired);
				objSoftwareName = new Element("software-name");
				objSoftwareName.setText(objnstallInfo.getsoftwareName());
				objInstall.addContent(objSoftwareName);
				objReleaseDesc = new Element("release-desc");
				objReleaseDesc.setText(objnstallInfo.getReleaseDesc());
				objInstall.addContent(objReleaseDesc);
				objPatch = new Element("patch");
				objpatchInfo = objMMIVersionInfo.getPreviousInfo().getobjPatchInfo();
				addPatchInfo(objpatchInfo, objPatch);
				objInstall.addContent(objPatch);
				objComponent.addContent(objInstall);
			}
			// Spelled oldprevious-install, as the reader expects.
			objnstallInfo = objMMIVersionInfo.getOldPreviousInfo();
			if (objnstallInfo != null)
			{
				objInstall = new Element("oldprevious-install");
				objInstallPath = new Element("installer-path");
				objInstallPath.setText(objnstallInfo.getInstallPath());
				objInstall.addContent(objInstallPath);
				objVersionNum = new Element("version-number");
				objVersionNum.setText(objnstallInfo.getVersionNo());
				objInstall.addContent(objVersionNum);
				objIsInstalled = new Element("is-installed");
				objIsInstalled.setText(objnstallInfo.isInstalled() + "");
				objInstall.addContent(objIsInstalled);
				objIsDownloaded = new Element("is-downloaded");
				objIsDownloaded.setText(objnstallInfo.isDownloaded() + "");
				objInstall.addContent(objIsDownloaded);
				objReleaseSize = new Element("release-size");
				objReleaseSize.setText(objnstallInfo.getSize());
				objInstall.addContent(objReleaseSize);
				objPrerequisiteVersion = new Element("prerequisite-version");
				objPrerequisiteVersion.setText(objnstallInfo.getPrerequisiteVersion());
				objInstall.addContent(objPrerequisiteVersion);
				objIsRebootRequired = new Element("require-reboot");
				objIsRebootRequired.setText(objnstallInfo.isRebootRequired() + "");
				objInstall.addContent(objIsRebootRequired);
				objSoftwareName = new Element("software-name");
				objSoftwareName.setText(objnstallInfo.getsoftwareName());
				objInstall.addContent(objSoftwareName);
				objReleaseDesc = new Element("release-desc");
				objReleaseDesc.setText(objnstallInfo.getReleaseDesc());
				objInstall.addContent(objReleaseDesc);
				objPatch = new Element("patch");
				objpatchInfo = objMMIVersionInfo.getOldPreviousInfo().getobjPatchInfo();
				addPatchInfo(objpatchInfo, objPatch);
				objInstall.addContent(objPatch);
				objComponent.addContent(objInstall);
			}
			// next-install carries the patch that setMMIVersionInfo merges for LaunchPad
			// components.
			objnstallInfo = objMMIVersionInfo.getNextInfo();
			if (objnstallInfo != null)
			{
				objInstall = new Element("next-install");
				objInstallPath = new Element("installer-path");
				objInstallPath.setText(objnstallInfo.getInstallPath());
				objInstall.addContent(objInstallPath);
				objVersionNum = new Element("version-number");
				objVersionNum.setText(objnstallInfo.getVersionNo());
				objInstall.addContent(objVersionNum);
				objIsInstalled = new Element("is-installed");
				objIsInstalled.setText(objnstallInfo.isInstalled() + "");
				objInstall.addContent(objIsInstalled);
				objIsDownloaded = new Element("is-downloaded");
				objIsDownloaded.setText(objnstallInfo.isDownloaded() + "");
				objInstall.addContent(objIsDownloaded);
				objReleaseSize = new Element("release-size");
				objReleaseSize.setText(objnstallInfo.getSize());
				objInstall.addContent(objReleaseSize);
				objPrerequisiteVersion = new Element("prerequisite-version");
				objPrerequisiteVersion.setText(objnstallInfo.getPrerequisiteVersion());
				objInstall.addContent(objPrerequisiteVersion);
				objIsRebootRequired = new Element("require-reboot");
				objIsRebootRequired.setText(objnstallInfo.isRebootRequired() + "");
				objInstall.addContent(objIsRebootRequired);
				objSoftwareName = new Element("software-name");
				objSoftwareName.setText(objnstallInfo.getsoftwareName());
				objInstall.addContent(objSoftwareName);
				objReleaseDesc = new Element("release-desc");
				objReleaseDesc.setText(objnstallInfo.getReleaseDesc());
				objInstall.addContent(objReleaseDesc);
				objPatch = new Element("patch");
				objpatchInfo = objMMIVersionInfo.getNextInfo().getobjPatchInfo();
				addPatchInfo(objpatchInfo, objPatch);
				objInstall.addContent(objPatch);
				objComponent.addContent(objInstall);
			}
			objComponents.addContent(objComponent);
		}
		objRoot.addContent(objComponents);
		try
		{
			Document objDoc = new Document(objRoot);
			// FileWriter truncates the target before the document is serialised, so an error
			// during output leaves a partly written file.
			Writer objOutFile = new FileWriter(new File(strFilePath));
			XMLOutputter objSerializer = new XMLOutputter();
			objSerializer.output(objDoc, objOutFile);

			objOutFile.close();
		}
		catch (Exception objExp)
		{
			System.out.println(">> Printing Stack Trace for Exception");
			objExp.printStackTrace();
			m_objLogController.addLogMsg("event", "error", "Update Functionality :" +
				 "UpdateResourceHelper:Exception while writing data in the XML file :" +
				 UpdateConstants.MMI_VERSIONS_XML);
		}
		// Every path reaches this line, so the result is true even after a caught write error,
		// which is only printed and logged.
		return true;
	}
	
    /**
     * Method to set version info
     * <p>
     * @param oNewMMIVersionInfo the new MMI version info.
     * @return boolean whether the version info was set.
     */
    public boolean setMMIVersionInfo(MMIVersionInfo oNewMMIVersionInfo)
    {
		// The list comes from the file on disk, so any changes made to the file since the last
		// read are kept. If the read fails, nothing is written and false is returned.
		List arlMMIVersionInfoList = ReadMMIVersionInfoXML(UpdateConstants.MMI_VERSIONS_XML);
		// The read clears and sets m_bReadFailed, so checking it right after the call is how a
		// failed read is told apart from an empty file.
		if (m_bReadFailed)
		{
			return false;
		}
		int nSize = arlMMIVersionInfoList.size();
		// A ListIterator lets entries be replaced in place with set, and lets a new entry be
		// inserted with add at the iterator position after the loop.
		ListIterator it = arlMMIVersionInfoList.listIterator();
		boolean bSet = false;
		// bAddOther records that an Others entry with a different name was seen while the new
		// entry is also under Others. bSetOther records that an Others entry with the same name
		// was replaced.
		boolean bAddOther = false;
		boolean bSetOther = false;
		while (it.hasNext())
		{
			MMIVersionInfo objOldMMIVersionInfo = (MMIVersionInfo) it.next();
			// Names are trimmed and compared ignoring case, so a stored " LaunchPad Core" matches
			// a new "launchpad core".
			String strOldCompName = objOldMMIVersionInfo.getComponentName().trim();
			String strNewCompName = oNewMMIVersionInfo.getComponentName().trim();

			// Branches are tested in order and the first match wins, so a LaunchPad name match is
			// handled here even if its parent is Others. The prefix test is case-sensitive and
			// applies only to the stored name: a stored "LaunchPad Core" takes this branch, but a
			// stored "launchpad core" falls through to the plain replace below.
			if((strNewCompName.equalsIgnoreCase(strOldCompName)) && (strOldCompName.startsWith("LaunchPad")))
			{
				System.out.println("UpdateResourceHelper.setMMIVersionInfo():::Before");							   				
				// getNextInfo must be non-null on both entries, since it is dereferenced here
				// without a check.
				if(oNewMMIVersionInfo.getNextInfo().getobjPatchInfo() != null)
				{
					System.out.println("UpdateResourceHelper.setMMIVersionInfo():::In adding patch info");
					// When the new entry carries a next patch, the stored entry is kept and only
					// its next-install patch is replaced, so its other sections stay as they were
					// in the file.
					objOldMMIVersionInfo.getNextInfo().setobjPatchInfo(oNewMMIVersionInfo.getNextInfo().getobjPatchInfo());
					it.set(objOldMMIVersionInfo);
				}
				else
				{
					// Otherwise the new entry replaces the stored one but takes over the stored
					// next-install patch, so an update without a patch does not lose one already
					// recorded.
					oNewMMIVersionInfo.getNextInfo().setobjPatchInfo(objOldMMIVersionInfo.getNextInfo().getobjPatchInfo());
					it.set(oNewMMIVersionInfo);
				}
				System.out.println("UpdateResourceHelper.setMMIVersionInfo()::::After");							   
				bSet = true;
				break;
			}
            //Components under "Others" are kept in the order they were added
            else if((strNewCompName.equalsIgnoreCase(strOldCompName)) && (objOldMMIVersionInfo.getParent().equalsIgnoreCase("Others")))
		    {
				// A same-name entry under Others is replaced in its current position.
				it.set(oNewMMIVersionInfo);
				bSet = true;
                bSetOther = true;
                break;
            }
			else if((!strNewCompName.equalsIgnoreCase(strOldCompName)) && (objOldMMIVersionInfo.getParent().equalsIgnoreCase("Others")) && (oNewMMIVersionInfo.getParent().equalsIgnoreCase("Others")))
			{
				// There is no break here, so the scan continues. A later Others entry with the
				// same name can still be replaced, which sets bSetOther and stops the add below.
				bAddOther = true;
				bSet = true;
            }
			else if(strNewCompName.equalsIgnoreCase(strOldCompName))
			{
				 // A same-name entry that is not under Others and whose name does not start with
				 // LaunchPad is replaced outright, next-install section included.
				 it.set(oNewMMIVersionInfo);
				bSet = true;
				break;
            }

		}
		// If the loop ran to the end, the iterator is past the last element and add appends. For
		// example, with [A(Others), B(Main)] and a new C(Others), A sets bAddOther, B does not
		// match, and C is appended to give [A, B, C]. After a break from another branch, the entry
		// is instead inserted just after the one replaced.
		if (bAddOther && !bSetOther)
		{
			it.add(oNewMMIVersionInfo);
		}
		// The file is rewritten even when nothing matched. In that case it keeps the same entries
		// and the method returns false from bSet.
		boolean bWriteSuccess = WriteMMIVersionInfoXML(arlMMIVersionInfoList,UpdateConstants.MMI_VERSIONS_XML);
		if (!bWriteSuccess)
		{
			return false;
		}
		return bSet;
    }

	/**
	 * This method is used to copy the file from source to destination
	 * @param strSrcFilePath Source File path
	 * @param strSrcFileName Source File name.
	 * @param strDestFilePath Destination file path.
	 * @param strDestFileName Destination file name.
     */
	public void CopyFile(String strSrcFilePath,String strSrcFileName, String strDestFilePath, String strDestFileName)throws
	IOException
	{
		// Both existence checks use the bare file names as given, resolved against the working
		// directory unless absolute, and do not join them with the directory arguments. If either
		// file is missing, nothing is copied and no exception is thrown.
		boolean bSrcFileExists = (new File(strSrcFileName)).exists();
		boolean bDestFileExists = (new File(strDestFileName)).exists();
		//Check the source and destination files existence
		if(bSrcFileExists && bDestFileExists)
		{
			File objFile = new File(strSrcFilePath);
			// File.list returns null when the path is not a directory or cannot be read. In that
			// case nothing is copied.
			String[] arrstrFileNameList = objFile.list();
			boolean bFound  = false;
			System.out.println("arrstrFileNameList : "+arrstrFileNameList);
			System.out.println("Src file "+strSrcFilePath+ FILE_SEPARATOR + strSrcFileName);
			System.out.println("Dest File "+strDestFilePath+ FILE_SEPARATOR + strSrcFileName);
			//If the source directory could be listed
			if(arrstrFileNameList != null)
			{
				if((arrstrFileNameList == null)&&(strSrcFilePath.indexOf("next")== -1))
				{
					return;
				}
				// The match ignores case, so "Setup.EXE" in the listing matches a source name of
				// "setup.exe".
				for (int i = 0; i < arrstrFileNameList.length; i++)
				{
					//If the filename matches the source file name
					//then exit from the loop
					if(arrstrFileNameList[i] != null && arrstrFileNameList[i].equalsIgnoreCase(strSrcFileName))
					{
						bFound  = true;
						break;
					}
				}
				//If the source file is not present then
                //return
				if(bFound == false && (strSrcFilePath.indexOf("next")== -1))
				{
					// When the source directory path contains "next", the copy goes ahead even if
					// the listing has no such file. Opening it then throws FileNotFoundException
					// to the caller.
					return;
				}
				//If the source and destination file name matches
				//return
				if((strSrcFilePath+FILE_SEPARATOR+strSrcFileName).compareToIgnoreCase(strDestFilePath+FILE_SEPARATOR+strDestFileName)==0)
				{
					// Opening the output stream would truncate a file before it could be read onto
					// itself, so full paths that are equal ignoring case stop here.
					return;
				}
				//Create the input stream
				InputStream objFileIStream = new FileInputStream(strSrcFilePath+FILE_SEPARATOR+strSrcFileName);
				//Create the output stream
				OutputStream objFileOStream = new FileOutputStream(strDestFilePath+FILE_SEPARATOR+strSrcFileName);
				// The copy goes into the destination directory under the source file name, not the
				// destination name. read returns -1 at end of file, and only the nlen bytes
				// actually read are written, so the last partial block is not padded.
				byte[] buf = new byte[1024];
				int nlen = 0;
				//Copy the file
				while((nlen=objFileIStream.read(buf))>0)
				{
					objFileOStream.write(buf,0,nlen);
				}
				objFileIStream.close();
				objFileOStream.close();
				//If destination file name is not same as source file name
				//then delete the old destination file
				if(strSrcFileName.compareToIgnoreCase(strDestFileName)!= 0 )
				{
					//Delete the destination file
					File oDestFile = new File(strDestFilePath+FILE_SEPARATOR+strDestFileName);
					// For example, copying next/setup_v2.exe over install/setup_v1.exe writes
					// install/setup_v2.exe and then deletes install/setup_v1.exe, so the new file
					// takes the old one's place. The result of delete is not checked.
					oDestFile.delete();
				}
			}
		}
	}

	/**
     * Method to get server url.
     * <p>
	 * @return String server Url
	 */
	public String getServerURL()
	{
		// Returns null when the file cannot be read or has no UpdateServerURL key.
		String strUrl=null;
		try
		{
			Properties objPropFile = new Properties();
			FileInputStream objFileIStream = new FileInputStream(UpdateConstants.SERVERURL_DETAILS);
			objPropFile.load(objFileIStream);
			// getProperty returns null for a missing key instead of throwing.
			strUrl=objPropFile.getProperty(UPD_SERVER_URL);
			objFileIStream.close();
		}
		catch(Exception objExp)
		{
			System.out.println(">> Printing Stack Trace for Exception");
			objExp.printStackTrace();
			m_objLogController.addLogMsg("event", "error", "Update Functionality :UpdateResourceHelper:" +
			"Exception while reading Server URL data from the Properties file :" +
			UpdateConstants.SERVERURL_DETAILS);
		}
		return strUrl;
	}

	/**
	 * This method returns the instance of LogController.
	 * <p>
	 * @return instance of LogController.
	 */
	private LogController getLogger()
	{
		//Get the instance of the Logger
		LogController objLogCnt = null;
		try
		{
			// An IOException while getting the controller is swallowed, and null is returned to
			// the constructor.
			objLogCnt = LogController.getLogController();
		}
		catch (IOException e)
		{
			//Do nothing
		}
		return objLogCnt;
	}
}
