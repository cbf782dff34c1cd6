package com.weldazo.update.service;

import com.weldazo.log.service.LogController;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.InstallInfo;
import com.weldazo.update.bo.MMIVersionInfo;
import com.weldazo.update.resource.UpdateResourceManager;
import com.weldazo.update.ui.MessageConstants;
import com.weldazo.update.ui.UnzipFile;
import com.weldazo.update.ui.UpdateConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Updates and rolls back one component listed in mmiversions.xml by rotating its next, current,
 * previous and old previous install slots and copying files between their folders.
 */
public class UpdateTerminalSoftware implements UpdateSoftwareInterface{

	public static final String TERMINAL_SOFTWARE = "TerminalSoftware";

	/**
	 * Platform path separator used to build install paths, for example "/" or "\".
	 */
	private final String FILE_SEPARATOR = System.getProperty("file.separator");

	private final String SOFTWARE_PATH = "software";

	private String m_strErrMsg = null;

	private LogController m_objLogController = null;

	/**
	 * The logger stays null if LogController.getLogController() throws IOException, so later log
	 * calls depend on that lookup having succeeded.
	 */
	public UpdateTerminalSoftware(){
		//Creating a Logger instance
		m_objLogController = getLogger();
	}

	/**
	 * To execute the Process
	 */
	private boolean ExecuteProcess(String strExePath) throws FileNotFoundException, IOException{

        boolean bReturnValue = true;

        try{
        	// The path is passed to the "open" command as its own array element, so spaces in the
        	// path do not split it into separate arguments.
        	String[] cmd={"open", strExePath};
        	//Running the process
            Process objProcess = Runtime.getRuntime().exec(cmd);

            // any error message?
            ProcessResponseProcessor objResponse = new ProcessResponseProcessor();
            // The error stream is read before waitFor(), because a child that fills its error pipe
            // could otherwise block and never exit.
            objResponse.processResponse(objProcess.getErrorStream());

            // Any non-null error text afterwards counts as failure, even when the process exit
            // code is zero.
            objProcess.waitFor();

            //Getting any Error Messages
            m_strErrMsg = objResponse.getResponse();

            //If an error occurred the process failed
            if( m_strErrMsg != null )
            {
            	//Return value is false
            	bReturnValue = false;
            }
        }
        catch(FileNotFoundException Exp)
        {
        	bReturnValue = false;
            m_strErrMsg = Exp.getMessage();
            // The rethrown exception carries no message; the cause text is kept only in
            // m_strErrMsg.
            throw new FileNotFoundException();
        }
        catch(IOException e)
        {
        	bReturnValue = false;
            m_strErrMsg = e.getMessage();
            throw new IOException();
        }
        catch(InterruptedException e)
        {
        	// Interruption and any other exception return false and do not set m_strErrMsg, so it
        	// may still hold text from an earlier call.
        	bReturnValue = false;
        }
        catch(Exception e)
        {
        	bReturnValue = false;
        }
        return bReturnValue;
	}

	/* (non-Javadoc)
	 * @see com.weldazo.update.service.UpdateSoftwareInterface#updateSoftware(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void updateSoftware(String strCompName, String strDisplayComponentName, String strVersioNumber) {

		// Getting MessageConstants instance
		MessageConstants messageConstants = MessageConstants.getInstance();

		MMIVersionInfo objMMIVersionInfo = null;

		UpdateResourceManager objUpdResManager = new UpdateResourceManager();

		//First read mmiversions.xml files
		List arlMMIVersionInfoList = objUpdResManager.ReadMMIVersionInfoXML(UpdateConstants.MMI_VERSIONS_XML);

		//Now try to get the corresponding get MMIVersionInfo
		//for the given strCompName

		//Getting the iterator
		Iterator i = arlMMIVersionInfoList.iterator();

		boolean bInfoFound = false;
		while(i.hasNext()){
			objMMIVersionInfo = (MMIVersionInfo)i.next();
			// Component names are matched without regard to case, and only the first match in the
			// list is used.
			if(objMMIVersionInfo.getComponentName().equalsIgnoreCase(strCompName)){
				//Control comes here. that means info found
				bInfoFound = true;
				break;
			}
		}

		// Unlike rollbackSoftware, a missing component here shows no dialog and only prints to the
		// console.
		if(!bInfoFound){
			//Control comes here because info is not found

			System.out.println( strCompName + " : " +"Tag not found" );
			return;
		}

		//Control comes here, means an InstallInfo is found

		//Get the Previous, Current and Old Previous InstallInfo objects
		//Then set the next installInfo into current
		//current into previous
		//previous into oldprevious.
		//Set path and mark isInstalled / isDownloaded
		//For Current, Previous and OldPrevious

		//Copy the file from next to currrent, Then current to previous and then previous to old previous

		InstallInfo objCurrentInstallInfo = objMMIVersionInfo.getCurrentInfo();

		InstallInfo objNextInstallInfo = objMMIVersionInfo.getNextInfo();

		InstallInfo objPreviousInstallInfo = objMMIVersionInfo.getPreviousInfo();

		InstallInfo objOldPreviousInstallInfo = objMMIVersionInfo.getOldPreviousInfo();

		// A copy of next is made before the slots are rotated, so the object stored as current is
		// separate from the next object that setInstalled(true) later changes.
		InstallInfo objTempInstallInfo = new InstallInfo(objNextInstallInfo.getobjPatchInfo(),objNextInstallInfo.getInstallPath(),objNextInstallInfo.getReleaseDate(),objNextInstallInfo.getReleaseId(),objNextInstallInfo.getFName(),objNextInstallInfo.getVersionNo(),objNextInstallInfo.isInstalled(),objNextInstallInfo.isDownloaded(),objNextInstallInfo.getSize(),objNextInstallInfo.getReleaseType(),objNextInstallInfo.getPrerequisiteVersion(),objNextInstallInfo.isRebootRequired(), objNextInstallInfo.getURL(), objNextInstallInfo.getsoftwareName(), objNextInstallInfo.getReleaseDesc());

		String strNextExePath = "";


		// The patch branch is used only when next has patch info whose name matches
		// strDisplayComponentName, ignoring case; otherwise the plain software name of next is
		// used.
		if(objNextInstallInfo != null &&
				objNextInstallInfo.getobjPatchInfo() != null &&
				objNextInstallInfo.getobjPatchInfo().getName().equalsIgnoreCase(strDisplayComponentName)){

			String strSoftwareName = UpdateUtils.getFileName(objNextInstallInfo.getobjPatchInfo().getSoftwareName());

			// A null file name stops the update before mmiversions.xml or any file has been
			// changed.
			if(strSoftwareName == null){
				//If the file maybe corrupted
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), messageConstants.getMapValue("msgPath") +" "+ strSoftwareName,
	    				messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));

				return;
			}

			// strNextExePath is built in both branches but is not read anywhere after this point
			// in the method.
			strNextExePath = objNextInstallInfo.getInstallPath()+FILE_SEPARATOR+strSoftwareName;

		}else{

			String strSoftwareName = UpdateUtils.getFileName(objNextInstallInfo.getsoftwareName());

			if(strSoftwareName == null){
				//If the file maybe corrupted
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), messageConstants.getMapValue("msgPath") +" "+ strSoftwareName,
	    				messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));

				return;
			}

			strNextExePath = objNextInstallInfo.getInstallPath()+FILE_SEPARATOR+strSoftwareName;

		}

		//Now updating the InstallInfo objPrevious
		objMMIVersionInfo.setOldPreviousInfo(objPreviousInstallInfo);

		//Now updating the InstallInfo objCurrent
		objMMIVersionInfo.setPreviousInfo(objCurrentInstallInfo);

		//Now updating the InstallInfo objNext
		objMMIVersionInfo.setCurrentInfo(objTempInstallInfo);

		objNextInstallInfo.setInstalled(true);

		//First get the parent property
		String strParent = objMMIVersionInfo.getParent();

		String strSWPath = null;

		//Prepare the path of software location

		//software/<component>/
		if(strParent.equalsIgnoreCase(strCompName)){

			strSWPath = SOFTWARE_PATH +FILE_SEPARATOR+strCompName+FILE_SEPARATOR;

		}else{

			//software/<parent>/<component>/
			strSWPath = SOFTWARE_PATH +FILE_SEPARATOR+strParent+FILE_SEPARATOR+strCompName+FILE_SEPARATOR;
		}


		//Set the path of software location and mark current / previous / old_previous as installed
		objCurrentInstallInfo = objMMIVersionInfo.getCurrentInfo();
		// After the rotation every slot is marked installed and downloaded, and gets a fixed
		// folder name: current, previous or oldprevious.
		objCurrentInstallInfo.setInstallPath( strSWPath + "current" );
		objCurrentInstallInfo.setInstalled(true);
		objCurrentInstallInfo.setDownloaded(true);

		objPreviousInstallInfo = objMMIVersionInfo.getPreviousInfo();
		objPreviousInstallInfo.setInstallPath( strSWPath + "previous" );
		objPreviousInstallInfo.setInstalled(true);
		objPreviousInstallInfo.setDownloaded(true);

		objOldPreviousInstallInfo = objMMIVersionInfo.getOldPreviousInfo();
		objOldPreviousInstallInfo.setInstallPath( strSWPath + "oldprevious" );
		objOldPreviousInstallInfo.setInstalled(true);
		objOldPreviousInstallInfo.setDownloaded(true);

		try {

			// The copies run oldest first, previous into old previous, then current into previous,
			// then next into current, so each target folder is emptied of its old file before it
			// is overwritten. These objects are the rotated slots, so their getInstallPath() now
			// returns the new folders.
			if(objNextInstallInfo != null && objNextInstallInfo.getobjPatchInfo() != null &&
					objNextInstallInfo.getobjPatchInfo().getName().equalsIgnoreCase(strDisplayComponentName)){

				if(objPreviousInstallInfo.getobjPatchInfo() != null){

					objUpdResManager.CopyFile(objPreviousInstallInfo.getInstallPath(), UpdateUtils.getFileName(objPreviousInstallInfo.getobjPatchInfo().getSoftwareName()),
							objOldPreviousInstallInfo.getInstallPath(), UpdateUtils.getFileName(objPreviousInstallInfo.getobjPatchInfo().getSoftwareName()));
				}

				if(objCurrentInstallInfo.getobjPatchInfo() != null){

					objUpdResManager.CopyFile(objCurrentInstallInfo.getInstallPath(), UpdateUtils.getFileName(objCurrentInstallInfo.getobjPatchInfo().getSoftwareName()),
							objPreviousInstallInfo.getInstallPath(), UpdateUtils.getFileName(objCurrentInstallInfo.getobjPatchInfo().getSoftwareName()));
				}

				if(objNextInstallInfo.getobjPatchInfo() != null){

					objUpdResManager.CopyFile(objNextInstallInfo.getInstallPath(), UpdateUtils.getFileName(objNextInstallInfo.getobjPatchInfo().getSoftwareName()),
							objCurrentInstallInfo.getInstallPath(), UpdateUtils.getFileName(objNextInstallInfo.getobjPatchInfo().getSoftwareName()));
				}

			}else{

				//Copying previous to old previous
				objUpdResManager.CopyFile(objPreviousInstallInfo.getInstallPath(), UpdateUtils.getFileName(objOldPreviousInstallInfo.getsoftwareName()),
						objOldPreviousInstallInfo.getInstallPath(), UpdateUtils.getFileName(objOldPreviousInstallInfo.getsoftwareName()));


				//Copying current to previous
				objUpdResManager.CopyFile(objCurrentInstallInfo.getInstallPath(), UpdateUtils.getFileName(objPreviousInstallInfo.getsoftwareName()),
						objPreviousInstallInfo.getInstallPath(), UpdateUtils.getFileName(objPreviousInstallInfo.getsoftwareName()));

				//Copying next to current
				objUpdResManager.CopyFile(objNextInstallInfo.getInstallPath(), UpdateUtils.getFileName(objNextInstallInfo.getsoftwareName()),
						objCurrentInstallInfo.getInstallPath(), UpdateUtils.getFileName(objNextInstallInfo.getsoftwareName()));


			}


			//Now Write into the "mmiversions.xml" file
			//Using objUpdResManager as MMIVersionInfo has InstallInfo
			objUpdResManager.WriteMMIVersionInfoXML(arlMMIVersionInfoList,UpdateConstants.MMI_VERSIONS_XML);

		} catch (IOException objExp) {
			// A failed copy is logged; the versions file is not rewritten and no reboot prompt is shown.
			System.out.println( ">> Printing Stack Trace for IOException" );
			m_objLogController.addLogMsg("event", "error", "Update Functionality :UpdateTerminalSoftware: Can not copy files");
			return;
		}

		//check for reboot required
		if(objNextInstallInfo.isRebootRequired()){
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), messageConstants.getMapValue("msgRestart"),
    				messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
		}

	}

	/* (non-Javadoc)
	 * @see com.weldazo.update.service.UpdateSoftwareInterface#rollbackSoftware(java.lang.String)
	 */
	public void rollbackSoftware(String strCompName) {

		MMIVersionInfo objMMIVersionInfo = null;

		UpdateResourceManager objUpdResManager = new UpdateResourceManager();

		//First read mmiversions.xml files
		List arlMMIVersionInfoList = objUpdResManager.ReadMMIVersionInfoXML(UpdateConstants.MMI_VERSIONS_XML);

		//Now try to get the corresponding get MMIVersionInfo
		//for the given strCompName

		//Getting the iterator
		Iterator i = arlMMIVersionInfoList.iterator();

		// Getting MessageConstants instance
		MessageConstants messageConstants = MessageConstants.getInstance();

		boolean bInfoFound = false;
		while(i.hasNext()){
			objMMIVersionInfo = (MMIVersionInfo)i.next();
			if(objMMIVersionInfo.getComponentName().equalsIgnoreCase(strCompName)){
				//Control comes here. that means info is found..
				bInfoFound = true;
				break;
			}
		}

		//If the info is not found..
		if(!bInfoFound){

			System.out.println( strCompName + " : " +"Tag not found" );

			//Showing appropriate dialog message to client
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), messageConstants.getMapValue("msgSWNotAvailable"),
    				messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Alert.gif"));

			return;
		}

		//If Info is found...that is installinfo object
		//check here if exe is in software folder...
		String strFilePath = objMMIVersionInfo.getNextInfo().getInstallPath();

		// The existence check builds its path from next's install folder and previous's file name.
		boolean fileExists = new File(strFilePath + File.separator +UpdateUtils.getFileName(objMMIVersionInfo.getPreviousInfo().getsoftwareName())).exists();

		//if previous patch does not exists in software folder..show message to client that
		//patch name is not found
		if(!fileExists){

			//Showing error message
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), strFilePath+File.separator+objMMIVersionInfo.getNextInfo().getsoftwareName() + messageConstants.getMapValue("msgNotFound"),
    				messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));

			return;
		}

		// The UnzipFile constructor is called only for its side effect on the previous archive; no
		// slots are rotated and the XML is not rewritten.
		new UnzipFile(strFilePath+ File.separator +UpdateUtils.getFileName(objMMIVersionInfo.getPreviousInfo().getsoftwareName()));

	}

	/**
	 *  Method to get a reference to the logger instance
	 */
	private LogController getLogger()
	{
		LogController objLogCnt = null;

		try
		{
			objLogCnt = LogController.getLogController();
		}
		catch (IOException objException)
		{
		}
		return objLogCnt;
	}

}
