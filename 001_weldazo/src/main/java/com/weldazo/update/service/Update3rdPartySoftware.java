/*
 * Installs and rolls back third-party components whose entries sit under the "Others" parent in
 * the versions XML, keeping current, previous and old-previous copies of each one. updateSoftware
 * reads the whole version list and finds the component's entry. It runs or unpacks the file named
 * by the "next" install info, choosing by extension: .app is run through open, .pkg through
 * installer, and .zip is extracted into a folder under UpdateConstants.OTHERS. It then shifts the
 * install slots one step, rewrites their paths, copies files between the slot folders and writes
 * the list back. rollbackSoftware runs the previous slot's file and shifts the slots the other
 * way. The two private runners report failures through m_strErrMsg, which the callers show in
 * their error dialogs.
 */
package com.weldazo.update.service;

import com.weldazo.log.service.LogController;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.InstallInfo;
import com.weldazo.update.bo.MMIVersionInfo;
import com.weldazo.update.resource.UpdateResourceManager;
import com.weldazo.update.ui.MessageConstants;
import com.weldazo.update.ui.UpdateConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Class Name			:Update3rdPartySoftware
 * Class Description	:this will contain all login to support updation
 * 						 of third party software components 
 */
public class Update3rdPartySoftware implements UpdateSoftwareInterface {
	
	/** Third party node in XML*/
	public static final String THIRD_PARTY = "others";
	
	/** File Seperator */
	private final String FILE_SEPARATOR = System.getProperty("file.separator");
	
	/** Software Path */
	private final String SOFTWARE_PATH = "software";
	
	/** Error Message caught at the time of process execution*/
	private String m_strErrMsg = null;
	
	/** Logger class.*/
	private LogController m_objLogController =  null;

	/**
	 * Constructor
	 */
	public Update3rdPartySoftware() {
		// getLogger returns null when LogController cannot be obtained, so this field can be null
		// after construction.
		m_objLogController = getLogger();
	}
	
	/**
	 * Method Name		:ExecutePKG
	 * Method Description	:this will execute the software
	 * @param strExePath - Path of the software to be executed
	 * @return boolean - Success/Failure
	 */
	 private boolean ExecutePKG(String strExePath){
		 System.out.println("Executing Process : "+strExePath);
		try {
			// Passing the command as an argv array keeps a path that contains spaces as one
			// argument. The command built is "SUDO installer -pkg <path> -target /".
			String[] strArr = new String[6];
			strArr[0]="SUDO";
			strArr[1]="installer";
			strArr[2]="-pkg";
			strArr[3]=strExePath;
			strArr[4]="-target";
			strArr[5]="/";
			Process objProcess = Runtime.getRuntime().exec(strArr);
			ProcessResponseProcessor objResponse = new ProcessResponseProcessor();
			// The process's error output is handed to ProcessResponseProcessor. A null response
			// counts as success, and any text becomes the failure message.
			objResponse.processResponse(objProcess.getErrorStream());
			
			// Stored in the shared field so that updateSoftware can append it to its error dialog
			// after this returns false.
			m_strErrMsg = objResponse.getResponse();
			if(m_strErrMsg==null)
				return true;
			else
				return false;
		} catch (Exception objExp) {
			System.out.println(">> Printing Stack Trace for Exception");
			objExp.printStackTrace();
			// An exception's message replaces any earlier text in m_strErrMsg, so the caller's
			// dialog shows why the launch failed.
			m_strErrMsg = objExp.getMessage();
			m_objLogController.addLogMsg("event", "error", "Update Functionality :Update3rdPartySoftware:Can not execute process "+strExePath);
			return false;
		}
	}
	
	
	/**
	 * Method Name		:ExecuteProcess
	 * Method Description	:this will execute the software
	 * @param strExePath - Path of the software to be executed
	 * @return boolean - Success/Failure
	 */
	private boolean ExecuteProcess(String strExePath){		
		System.out.println("Executing Process : "+strExePath);
		try {
			// Runs the system "open" command with the path as its single argument. This is how
			// .app bundles are launched here, and how rollbackSoftware launches whatever file it
			// has.
			Process objProcess = Runtime.getRuntime().exec(new String[] { "open", strExePath });
			ProcessResponseProcessor objResponse = new ProcessResponseProcessor();
			objResponse.processResponse(objProcess.getErrorStream());
			// Unlike ExecutePKG, this waits for the open command to exit before the collected
			// error response is read.
			objProcess.waitFor();
			m_strErrMsg = objResponse.getResponse();
			if(m_strErrMsg==null){
				return true;				
			}else {return false;}
		} catch (Exception objExp) {
			System.out.println(">> Printing Stack Trace for Exception");
			objExp.printStackTrace();
			m_strErrMsg = objExp.getMessage();
			m_objLogController.addLogMsg("event", "error", "Update Functionality :Update3rdPartySoftware:Can not execute process "+strExePath);
			return false;
		}
	}
	
	/**
     * Method Name			:updateSoftware
     * Method Description	:this will update the software
     * @param strCompName	:Component Name
     * @param strDisplayComponentName:Display Component Name
     * @param strVersioNumber : String Version Number
     * @return void
     */
	public void updateSoftware(String strCompName,String strDisplayComponentName,String strVersioNumber){
		String strSoftwareName ="";
		MMIVersionInfo objMMIVersionInfo = null;
		MessageConstants messageConstants = MessageConstants.getInstance();
		
		//Get all software information from the versions XML
		UpdateResourceManager objUpdResManager = new UpdateResourceManager();
		// The whole list is loaded, and the same list object is written back at the end. Changes
		// made to the matched entry in memory therefore reach the XML.
		List arlMMIVersionInfoList = objUpdResManager.ReadMMIVersionInfoXML(UpdateConstants.MMI_VERSIONS_XML);
		
		//Iterate over each MMIVersionInfo and check if component name matches
		Iterator i = arlMMIVersionInfoList.iterator();
		boolean bInfoFound = false;
		while (i.hasNext())
		{			
			objMMIVersionInfo = (MMIVersionInfo) i.next();
			// Only entries whose parent is "Others" match, and both names are compared
			// case-insensitively. An entry with the right component name under another parent is
			// skipped.
			if (objMMIVersionInfo.getParent().equalsIgnoreCase("Others") && objMMIVersionInfo.getComponentName().equalsIgnoreCase(strCompName))
			{				
				bInfoFound = true;
				break;
			}
		}
		
		// With no match, nothing is run, no dialog is shown and the XML is left untouched.
		if (!bInfoFound)
			return;
		
		//Retrieve different InstallInfo such as current,previous,old previous and next from MMIVersionInfo
		InstallInfo objCurrentInstallInfo = objMMIVersionInfo.getCurrentInfo();
		InstallInfo objNextInstallInfo = objMMIVersionInfo.getNextInfo();
		InstallInfo objPreviousInstallInfo = objMMIVersionInfo.getPreviousInfo();
		InstallInfo objOldPreviousInstallInfo = objMMIVersionInfo.getOldPreviousInfo();
		// A separate copy of the next slot becomes the new current slot. Without it, rewriting the
		// current install path at 320 would also change the next slot's download path, which the
		// final copy step still reads as its source.
		InstallInfo objTempInstallInfo = new InstallInfo(objNextInstallInfo.getobjPatchInfo(),objNextInstallInfo.getInstallPath(),
				objNextInstallInfo.getReleaseDate(),objNextInstallInfo.getReleaseId(),
				objNextInstallInfo.getFName(),objNextInstallInfo.getVersionNo(),objNextInstallInfo.isInstalled(),
				objNextInstallInfo.isDownloaded(),objNextInstallInfo.getSize(),objNextInstallInfo.getReleaseType(),
				objNextInstallInfo.getPrerequisiteVersion(),objNextInstallInfo.isRebootRequired(),objNextInstallInfo.getURL(),
				objNextInstallInfo.getsoftwareName(),objNextInstallInfo.getReleaseDesc());
		
		//Execute the installer located at download path of next install info
		String strNextExePath = "";
		// When the next slot's patch info carries the display name passed in, the file name comes
		// from the patch info. Otherwise it comes from the next slot's own software name.
		if (objNextInstallInfo != null && objNextInstallInfo.getobjPatchInfo() != null && objNextInstallInfo.getobjPatchInfo().getName().equalsIgnoreCase(strDisplayComponentName))
		{
			strSoftwareName = UpdateUtils.getFileName(objNextInstallInfo.getobjPatchInfo().getSoftwareName());
            if(strSoftwareName == null) 
            {                   	
            	// strSoftwareName is null here, so the message ends with the text "null". The
            	// method returns before any slot changes.
            	JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(messageConstants.getMapValue("msgPath"))+" "+ strSoftwareName,
            			messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));            	
            	return;
            }
            // The file is expected directly inside the next slot's install folder. For example, an
            // install path "dl/Tool" and name "Tool.pkg" give "dl/Tool/Tool.pkg" on a system whose
            // separator is "/".
            strNextExePath = objNextInstallInfo.getInstallPath()+FILE_SEPARATOR+strSoftwareName;
            System.out.println(" strNextExePath is:"+strNextExePath);
		}
		else
		{
			strSoftwareName = UpdateUtils.getFileName(objNextInstallInfo.getsoftwareName());
            if(strSoftwareName == null) 
            {                    
            	JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(messageConstants.getMapValue("msgPath"))+" "+ strSoftwareName,
            			messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));            	
            	return;
            }
       	
            strNextExePath = objNextInstallInfo.getInstallPath()+FILE_SEPARATOR+strSoftwareName;
           	System.out.println("  strNextExePath is:"+strNextExePath);
		}		
		
		boolean bResult = false;
		//checking for .app file
		if(strNextExePath.toLowerCase().endsWith(".app"))
	      	  {
			File f1=new File(strNextExePath);
			boolean fileExists = f1.exists();
			// A missing file stops the update before anything runs, so the slots and the XML stay
			// as they were.
			if(!fileExists)		
	       		 {                     
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),strNextExePath+
				(messageConstants.getMapValue("msgNotFound")),
				messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
				return;           	
	       		 }
			    bResult = ExecuteProcess(strNextExePath);
			    // A launch failure also returns early. m_strErrMsg holds the process's error text
			    // or the exception message.
			    if(!bResult)
			    {
                	JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(messageConstants.getMapValue("msgError")) +m_strErrMsg,
                			messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
                	return;
                }
	      	  }		
		else //checking for .pkg file
		{
			if(strNextExePath.toLowerCase().endsWith(".pkg"))
			{
				File f1=new File(strNextExePath);
				boolean fileExists = f1.exists();
				if(!fileExists)		
		       		 {                     
					JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),strNextExePath+
					(messageConstants.getMapValue("msgNotFound")),
					messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
					return;

		       		 }
				// The .pkg branch follows the same pattern: check that the file exists, run it,
				// and stop on failure before the slots shift.
				bResult = ExecutePKG(strNextExePath);
				if (!bResult)
				{
					JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(messageConstants.getMapValue("msgError")) +m_strErrMsg, 
					messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
					return;
				}
			}else if(strNextExePath.toLowerCase().endsWith(".zip"))
			{
				File f1=new File(strNextExePath);
				boolean fileExists = f1.exists();
				if(!fileExists)		
		       		 {                     
					JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),strNextExePath+
					(messageConstants.getMapValue("msgNotFound")),
					messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
					return;
		       		 }
				boolean m_bDirExist=true;
				try {
					 ZipFile zf = new ZipFile(strNextExePath);
					System.out.println("Archeive: " +strNextExePath);
					//Directory Creation in others
					boolean success = (new File(UpdateConstants.OTHERS+splitter(strSoftwareName))).mkdir();
					if (!success) {	
						m_bDirExist=false;
					}else{
						m_bDirExist=true;
					}
					// Entries are read in the archive's own order, and each one is written as a
					// file straight into the single target folder.
					final Enumeration entries = zf.entries();
					while (entries.hasMoreElements()) 
					{
						final ZipEntry zipEntry = (ZipEntry) entries.nextElement();						
						String zipEntryName=zipEntry.getName();
						// keep only the last path element of the entry name
						StringTokenizer st = new StringTokenizer(zipEntryName,"/");
						
						// The loop leaves the last "/"-separated element in zipEntryName, so
						// "docs/readme.txt" becomes "readme.txt". Entries that share a last
						// element overwrite one another's output.
						while(st.hasMoreElements()){
							zipEntryName=st.nextToken();
						}						

					 	System.out.println("inflating: " + zipEntryName);
						// copying the extracted data to destination
						OutputStream out = new FileOutputStream(new File
							(UpdateConstants.OTHERS+splitter(strSoftwareName)+UpdateConstants.FILE_SEPARATOR+zipEntryName));
						InputStream in = zf.getInputStream(zipEntry);
						// Copies in 1024-byte chunks until read returns -1 at the end of the
						// entry.
						byte[] buf = new byte[1024];
					    int len;
					    while ((len = in.read(buf)) > 0) 
					    {
					        out.write(buf, 0, len);
					    }
					    // Close the streams        
					    out.close();
					    in.close();						
						
					}								
					
				} catch (IOException e) {
					// Any IOException while opening, extracting or writing ends the update here.
					// Files already written stay on disk, and the slots and XML are not changed.
					e.printStackTrace();
					m_strErrMsg = e.getMessage();
					JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(messageConstants.getMapValue("msgError")) +m_strErrMsg,
					messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
					return;
				}
				System.out.println("!!!!!!!!!!!!!!!" +messageConstants.getMapValue("msgFilesExtracted"));
				System.out.println("@@@@@@@@@@@@@@@@@@@@@@@"+messageConstants.getMapValue("msgFilesInstructions"));
				// After extraction, the user is shown the target folder together with the
				// instruction text. Nothing is run for a .zip.
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), (messageConstants.getMapValue("msgFilesExtracted"))+							
						UpdateConstants.OTHERS+splitter(strSoftwareName)+(messageConstants.getMapValue
								("msgFilesInstructions")),messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
				
			}
			else{
				// Any other extension runs nothing and only shows the same "files extracted"
				// message. Execution then falls through to the slot shift below, just as it does
				// after a successful install.
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), (messageConstants.getMapValue("msgFilesExtracted"))+
					UpdateConstants.OTHERS+splitter(strSoftwareName)+(messageConstants.getMapValue
					("msgFilesInstructions")),messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
				System.out.println("!!!!!!!!!!!!!!!"+ messageConstants.getMapValue("msgFilesExtracted"));
				}
		}
		// These use the references captured at 151–154, so their order cannot lose data. Old
		// previous takes the former previous, previous takes the former current, and current takes
		// the copy of next.
		objMMIVersionInfo.setOldPreviousInfo(objPreviousInstallInfo);
		objMMIVersionInfo.setPreviousInfo(objCurrentInstallInfo);
		objMMIVersionInfo.setCurrentInfo(objTempInstallInfo);
		// Marks the original next slot object, not the copy now stored as current.
		objNextInstallInfo.setInstalled(true);
		
		//Copy objPreviousInfo to objOldPreviousInfo
		//Copy objCurrentInfo to objPreviousInfo
		//Copy objNextInfo to objCurrentInfo
		String strParent = objMMIVersionInfo.getParent();
		String strSWPath = null;
		// For example, a component "Tool" under parent "Others" gives "software/Others/Tool/" when
		// the separator is "/". The shorter form is used only when the component name equals its
		// parent.
		if (strParent.equalsIgnoreCase(strCompName))		
			strSWPath = SOFTWARE_PATH+FILE_SEPARATOR+strCompName+FILE_SEPARATOR;
		else
			strSWPath = SOFTWARE_PATH+FILE_SEPARATOR+strParent+FILE_SEPARATOR+strCompName+FILE_SEPARATOR;
		
		// The slots are re-read after the shift so that each new occupant gets its folder
		// ("current", "previous" or "oldprevious"). Every slot is flagged installed and
		// downloaded, whichever install branch ran.
		objCurrentInstallInfo = objMMIVersionInfo.getCurrentInfo();
		objCurrentInstallInfo.setInstallPath(strSWPath+"current");
		objCurrentInstallInfo.setInstalled(true);
		objCurrentInstallInfo.setDownloaded(true);
		
		objPreviousInstallInfo = objMMIVersionInfo.getPreviousInfo();
		objPreviousInstallInfo.setInstallPath(strSWPath+"previous");
		objPreviousInstallInfo.setInstalled(true);
		objPreviousInstallInfo.setDownloaded(true);
		
		objOldPreviousInstallInfo = objMMIVersionInfo.getOldPreviousInfo();
		objOldPreviousInstallInfo.setInstallPath(strSWPath+"oldprevious");
		objOldPreviousInstallInfo.setInstalled(true);
		objOldPreviousInstallInfo.setDownloaded(true);
		
		try {
			// The copies run from oldest to newest: previous to old previous, current to previous,
			// then next to current. Each folder's file is therefore copied out before a newer one
			// lands on it. The last copy reads from the next slot's own install path, which the
			// copy made at 155 left unchanged.
			if (objNextInstallInfo != null && objNextInstallInfo.getobjPatchInfo() != null && objNextInstallInfo.getobjPatchInfo().getName().equalsIgnoreCase(strDisplayComponentName))
			{
				//Copy previous file to old previous
				if(objPreviousInstallInfo.getobjPatchInfo() != null)
					objUpdResManager.CopyFile(objPreviousInstallInfo.getInstallPath(), UpdateUtils.getFileName(objPreviousInstallInfo.getobjPatchInfo().getSoftwareName()), objOldPreviousInstallInfo.getInstallPath(), UpdateUtils.getFileName(objPreviousInstallInfo.getobjPatchInfo().getSoftwareName()));
				//Copy current to previous
				if(objCurrentInstallInfo.getobjPatchInfo() != null)
					objUpdResManager.CopyFile(objCurrentInstallInfo.getInstallPath(), UpdateUtils.getFileName(objCurrentInstallInfo.getobjPatchInfo().getSoftwareName()), objPreviousInstallInfo.getInstallPath(), UpdateUtils.getFileName(objCurrentInstallInfo.getobjPatchInfo().getSoftwareName()));
				// copy next to current
				if(objNextInstallInfo.getobjPatchInfo() != null)
					objUpdResManager.CopyFile(objNextInstallInfo.getInstallPath(), UpdateUtils.getFileName(objNextInstallInfo.getobjPatchInfo().getSoftwareName()), objCurrentInstallInfo.getInstallPath(), UpdateUtils.getFileName(objNextInstallInfo.getobjPatchInfo().getSoftwareName()));
			} 
			else
			{
				//Copy previous file to old previous
				objUpdResManager.CopyFile(objPreviousInstallInfo.getInstallPath(), UpdateUtils.getFileName(objOldPreviousInstallInfo.getsoftwareName()), objOldPreviousInstallInfo.getInstallPath(), UpdateUtils.getFileName(objOldPreviousInstallInfo.getsoftwareName()));
				//Copy current to previous
				objUpdResManager.CopyFile(objCurrentInstallInfo.getInstallPath(), UpdateUtils.getFileName(objPreviousInstallInfo.getsoftwareName()), objPreviousInstallInfo.getInstallPath(), UpdateUtils.getFileName(objPreviousInstallInfo.getsoftwareName()));
				// copy next to current
				objUpdResManager.CopyFile(objNextInstallInfo.getInstallPath(), UpdateUtils.getFileName(objNextInstallInfo.getsoftwareName()), objCurrentInstallInfo.getInstallPath(), UpdateUtils.getFileName(objNextInstallInfo.getsoftwareName()));
			}
		} catch (IOException objExp) {
			
			// A copy failure is only logged. The shifted slots are still written to the XML below.
			System.out.println(">> Printing Stack Trace for IOException");
			objExp.printStackTrace();
			m_objLogController.addLogMsg("event", "error", "Update Functionality :Update3rdPartySoftware:Can not copy files");
		}
		
		// The list is rewritten even if some of the copies above failed.
		objUpdResManager.WriteMMIVersionInfoXML(arlMMIVersionInfoList, UpdateConstants.MMI_VERSIONS_XML);
	}
	
	/**
	 * Method Name			:splitter
	 * Method Description	:returns the given name without its extension
	 * @param curstr
	 * @return String
	 */
	public static String splitter(String curstr) {
		String str=curstr;
		int count =0;
	
			// Cuts at the last dot, so "Tool.v2.zip" gives "Tool.v2". With no dot, lastIndexOf
			// returns -1 and substring throws StringIndexOutOfBoundsException.
			count=str.lastIndexOf(".");
		return str.substring(0,count);
	}
	
	/**
     * Method Name			:rollbackSoftware
     * Method Description	:this will rollback the software
     * @param strCompName	:Component Name
     * @return void
     */
	public void rollbackSoftware(String strCompName){
		MMIVersionInfo objMMIVersionInfo = null;
		MessageConstants messageConstants = MessageConstants.getInstance();
		
		//Get all software information from the versions XML
		UpdateResourceManager objUpdResManager = new UpdateResourceManager();
		List arlMMIVersionInfoList = objUpdResManager.ReadMMIVersionInfoXML(UpdateConstants.MMI_VERSIONS_XML);
		
		//Iterate over each MMIVersionInfo and check if component name matches
		Iterator i = arlMMIVersionInfoList.iterator();
		// Unlike updateSoftware, this matches on component name alone, whatever the parent.
		while (i.hasNext())
		{			
			objMMIVersionInfo = (MMIVersionInfo) i.next();
			if (objMMIVersionInfo.getComponentName().equalsIgnoreCase(strCompName))			
				break;
		}
		// If nothing matched, the variable still holds the last element seen, so the name is
		// checked again. It is null only when the list is empty.
		if (objMMIVersionInfo == null || !objMMIVersionInfo.getComponentName().equalsIgnoreCase(strCompName))
			return;
		
		//Retrieve different InstallInfo such as current,previous,old previous and next from MMIVersionInfo
		InstallInfo objCurrentInstallInfo = objMMIVersionInfo.getCurrentInfo();
		// The return value is discarded, so this call has no effect on what follows.
		objMMIVersionInfo.getNextInfo();
		InstallInfo objPreviousInstallInfo = objMMIVersionInfo.getPreviousInfo();
		InstallInfo objOldPreviousInstallInfo = objMMIVersionInfo.getOldPreviousInfo();
		// The old-previous slot is copied into a new object so it can become the previous slot.
		// Rewriting that slot's path at 444 then does not change the old-previous slot, which
		// stays as the source for the second copy below.
		InstallInfo objTempInstallInfo = new InstallInfo(objOldPreviousInstallInfo.getobjPatchInfo(),objOldPreviousInstallInfo.getInstallPath(),
				objOldPreviousInstallInfo.getReleaseDate(),objOldPreviousInstallInfo.getReleaseId(),
				objOldPreviousInstallInfo.getFName(),objOldPreviousInstallInfo.getVersionNo(),objOldPreviousInstallInfo.isInstalled(),
				objOldPreviousInstallInfo.isDownloaded(),objOldPreviousInstallInfo.getSize(),objOldPreviousInstallInfo.getReleaseType(),
				objOldPreviousInstallInfo.getPrerequisiteVersion(),objOldPreviousInstallInfo.isRebootRequired(),objOldPreviousInstallInfo.getURL(),
				objOldPreviousInstallInfo.getsoftwareName(),objOldPreviousInstallInfo.getReleaseDesc());
		
		//Execute the installer of the previous install info
		String strPreviousExePath = objPreviousInstallInfo.getInstallPath()+FILE_SEPARATOR+objPreviousInstallInfo.getFName();		
		boolean bResult = false;
		// The previous file is always launched through open, whatever its extension.
		bResult = ExecuteProcess(strPreviousExePath);
		if (!bResult)
		{
			// On failure, the error is shown and the method returns before any slot is changed.
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(messageConstants.getMapValue("msgError")) +m_strErrMsg, 
			messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
			return;
		}
		
		// The former previous object becomes current, and the copy of old previous becomes
		// previous. The old-previous slot itself keeps its entry.
		objMMIVersionInfo.setCurrentInfo(objPreviousInstallInfo);
		objMMIVersionInfo.setPreviousInfo(objTempInstallInfo);
		
		String strParent = objMMIVersionInfo.getParent();
		String strSWPath = null;
		if (strParent.equalsIgnoreCase(strCompName))		
			strSWPath = SOFTWARE_PATH+FILE_SEPARATOR+strCompName+FILE_SEPARATOR;
		else
			strSWPath = SOFTWARE_PATH+FILE_SEPARATOR+strParent+FILE_SEPARATOR+strCompName+FILE_SEPARATOR;
		
		// The folders are reassigned after the swap, so the former previous object now points at
		// "current", and the copied old-previous entry points at "previous".
		objCurrentInstallInfo = objMMIVersionInfo.getCurrentInfo();
		objCurrentInstallInfo.setInstallPath(strSWPath+"current");
		objCurrentInstallInfo.setInstalled(true);
		objCurrentInstallInfo.setDownloaded(true);
		
		objPreviousInstallInfo = objMMIVersionInfo.getPreviousInfo();
		objPreviousInstallInfo.setInstallPath(strSWPath+"previous");
		objPreviousInstallInfo.setInstalled(true);
		objPreviousInstallInfo.setDownloaded(true);
		
		objOldPreviousInstallInfo = objMMIVersionInfo.getOldPreviousInfo();
		objOldPreviousInstallInfo.setInstallPath(strSWPath+"oldprevious");
		objOldPreviousInstallInfo.setInstalled(true);
		objOldPreviousInstallInfo.setDownloaded(true);
		
		// Previous is copied into current before old previous is copied into previous, so the
		// previous folder's file is read before it is overwritten.
		try {
			//Copy previous install info to current
			objUpdResManager.CopyFile(objPreviousInstallInfo.getInstallPath(), objCurrentInstallInfo.getFName(), objCurrentInstallInfo.getInstallPath(), objCurrentInstallInfo.getFName());
			//Copy old previous install info to previous
			objUpdResManager.CopyFile(objOldPreviousInstallInfo.getInstallPath(), objOldPreviousInstallInfo.getFName(), objPreviousInstallInfo.getInstallPath(), objPreviousInstallInfo.getFName());
		
		} catch (IOException objExp) {
			System.out.println(">> Printing Stack Trace for IOException");
			objExp.printStackTrace();
			// As in updateSoftware, a copy failure is only logged, and the swapped slots are still
			// saved.
			m_objLogController.addLogMsg("event", "error", "Can not copy files");
		}
		
		objUpdResManager.WriteMMIVersionInfoXML(arlMMIVersionInfoList, UpdateConstants.MMI_VERSIONS_XML);
		// The restart notice depends on the old-previous slot's reboot flag and appears only after
		// the XML has been written.
		if (objOldPreviousInstallInfo.isRebootRequired())
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgRestart"),
					messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
	}
	
	/**
	 * Method Name : getLogger <br/>
	 * Method Description : returns the shared logger, or null if it
	 * cannot be obtained
	 * @return LogController
	 */
	private LogController getLogger(){
		LogController objLogCnt = null;
      	try {
      		// An IOException from LogController is swallowed, and null is returned in its place.
      		objLogCnt = LogController.getLogController();
		} catch (IOException e) {
			//.nothing to do
		}
		return objLogCnt;
	}
}
