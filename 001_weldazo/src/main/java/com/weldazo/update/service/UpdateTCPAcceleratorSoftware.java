/*
 * Installs or rolls back one component of the TCP-PEP accelerator by launching an executable
 * through an external process and then rotating the component's recorded releases. Both public
 * methods read the version list from the MMI versions XML and pick the entry whose component name
 * matches case-insensitively. They then run an executable through ExecuteProcess and stop with a
 * dialog if that fails. On success they shift the current, previous and oldprevious InstallInfo
 * slots, point each slot at a fixed directory under software, copy files between those
 * directories, and write the whole list back to the same XML. ExecuteProcess reports failures
 * through the shared m_strErrMsg field, which the callers read right after it returns.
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
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class UpdateTCPAcceleratorSoftware implements UpdateSoftwareInterface
{
	//TCP-PEP
	public static final String TCP_ACCELERATOR = "TCP-PEP";
	/**
	 * Joined between path parts, so built paths follow the host's separator; with "/" the slot
	 * root for a nested component looks like "software/net/pep/".
	 */
	private final String FILE_SEPARATOR=System.getProperty("file.separator"); 
	/**
	 * Relative root directory under which every component's current, previous and oldprevious slot
	 * directories are built.
	 */
	private final String SOFTWARE_PATH="software";
	/**
	 * Set by every ExecuteProcess call and null after a clean run; callers append it to their
	 * error dialog, so it must be read before another process is started.
	 */
	private String m_strErrMsg = null;
	/**
	 * Shared by the process and the copy error paths; it is null when getLogger could not obtain a
	 * controller.
	 */
	private LogController m_objLogController = null;
	
	
	/**
	 * Fetches the log controller once per instance, so every later log call in this object goes to
	 * the same controller.
	 */
	public UpdateTCPAcceleratorSoftware()
	{
		m_objLogController = getLogger();
	}
	
	/**
	 * This method will start the process.
	 * @param strExePath
	 */
	private boolean ExecuteProcess(String strExePath)
	{
				 
		// Runs the external "open" command with the path as its single argument and hands the
		// error stream to ProcessResponseProcessor before waiting. A null response counts as
		// success; any other response text, or any exception, becomes m_strErrMsg and the result
		// is false.
		try 
		{
			Process objProcess  =  Runtime.getRuntime().exec(new String[]{"open",strExePath});
			ProcessResponseProcessor objResponse = new ProcessResponseProcessor();
			objResponse.processResponse(objProcess.getErrorStream());			 
			// The exit code is never checked; success rests only on the response collected from
			// the error stream.
			objProcess.waitFor();
			m_strErrMsg = objResponse.getResponse();
			if(m_strErrMsg ==null)	
				return true;
			else
				return false;
		} 
		catch (Exception objExp)
		{
			System.out.println(">> Printing Stack Trace for Exception");
			objExp.printStackTrace();
			m_strErrMsg = objExp.getMessage();	
			// Only the exception path logs; a failure reported through the response text reaches
			// the user solely through the caller's dialog.
			m_objLogController.addLogMsg("event","error","Update Functinality ::Can not execute process "+strExePath);
			return false;
		}		
			
	}


	/**
	 * Installs the "next" release of strCompName: it launches that release's executable, then
	 * promotes next to current and shifts older releases down one slot. Nothing is rotated or
	 * written if the component is missing, the file name cannot be resolved, the executable is
	 * absent, or launching fails.
	 */
	public void updateSoftware(String strCompName,String strDisplayComponentName,String strVersioNumber)
	{		
			
		MMIVersionInfo objMMIVersionInfo = null;			
		UpdateResourceManager objUpdResManager = new UpdateResourceManager();
		List arlMMIVersionInfoList = objUpdResManager.ReadMMIVersionInfoXML(UpdateConstants.MMI_VERSIONS_XML);	
		MessageConstants messageConstants = MessageConstants.getInstance();
		Iterator iterator = arlMMIVersionInfoList.iterator();
		
		// Needed because objMMIVersionInfo still holds the last entry seen when no name matched,
		// so the variable alone cannot signal a match.
		boolean bInfoFound = false;
		while(iterator.hasNext())
		{
			objMMIVersionInfo = (MMIVersionInfo)iterator.next();
			
			if(objMMIVersionInfo.getComponentName().equalsIgnoreCase(strCompName))
			{
				bInfoFound = true;
				break;
			}		
		}
		
		if(!bInfoFound)
		{
			System.out.println(strCompName+" : Tag not found");
			return;
		}
		
		// Captured before any slot is reassigned, so the rotation below can refer to each slot's
		// old occupant.
		InstallInfo objCurrentInstallInfo = objMMIVersionInfo.getCurrentInfo();
		InstallInfo objNextInstallInfo = objMMIVersionInfo.getNextInfo();
		InstallInfo objPreviousInstallInfo = objMMIVersionInfo.getPreviousInfo();
		InstallInfo objOldPreviousInstallInfo = objMMIVersionInfo.getOldPreviousInfo();		
		
		// A separate copy of next, built before next is marked installed. It becomes the new
		// current slot, so re-pointing its install path below leaves objNextInstallInfo's own
		// install path intact for the final copy step.
		InstallInfo objTempInstallInfo = new InstallInfo(objNextInstallInfo.getobjPatchInfo(),objNextInstallInfo.getInstallPath(),objNextInstallInfo.getReleaseDate(),
				objNextInstallInfo.getReleaseId(),objNextInstallInfo.getFName(),objNextInstallInfo.getVersionNo(),objNextInstallInfo.isInstalled(),objNextInstallInfo.isDownloaded(),objNextInstallInfo.getSize(),
				objNextInstallInfo.getReleaseType(),objNextInstallInfo.getPrerequisiteVersion(),objNextInstallInfo.isRebootRequired(),objNextInstallInfo.getURL(),
				objNextInstallInfo.getsoftwareName(),objNextInstallInfo.getReleaseDesc());
		String strNextExePath = "";
		
		// Patch case: when next carries patch info whose name equals the display name, the
		// executable is the patch's software file; otherwise it is next's own software file.
		// Either way it sits in next's install path.
		if(objNextInstallInfo!=null && (objNextInstallInfo.getobjPatchInfo() != null) && objNextInstallInfo.getobjPatchInfo().getName().equalsIgnoreCase(strDisplayComponentName))
		{
			
			String strSoftwareName = UpdateUtils.getFileName(objNextInstallInfo.getobjPatchInfo().getSoftwareName());
			// A null from getFileName ends the update with an information dialog before anything
			// is run or changed.
			if(strSoftwareName==null)
			{
			  JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgPath")+" "+strSoftwareName, messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
			  return;
			}
			strNextExePath = objNextInstallInfo.getInstallPath()+FILE_SEPARATOR+strSoftwareName;
		}
		else
		{
			String strSoftwareName = UpdateUtils.getFileName(objNextInstallInfo.getsoftwareName());
			if(strSoftwareName==null)
			{
			  JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgPath")+" "+strSoftwareName, messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
			  return;
			}
			strNextExePath = objNextInstallInfo.getInstallPath()+FILE_SEPARATOR+strSoftwareName;
		}
		boolean bResult = false;
		// Checked before launching, so a missing installer yields a not-found message instead of a
		// process error.
		boolean fileExists = new File(strNextExePath).exists();
			
		if(!fileExists)
		{
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),strNextExePath+" "+messageConstants.getMapValue("msgNotFound"), messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
			return;
		}
		
		bResult = ExecuteProcess(strNextExePath);
		
		if(!bResult)
		{
		  JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgError")+m_strErrMsg, messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
		  return;
		}
	
		// Rotation order: oldprevious takes the old previous, previous takes the old current, and
		// current takes the copy of next. The old oldprevious object drops out of the entry.
		objMMIVersionInfo.setOldPreviousInfo(objPreviousInstallInfo);
		objMMIVersionInfo.setPreviousInfo(objCurrentInstallInfo);
		objMMIVersionInfo.setCurrentInfo(objTempInstallInfo);		
		objNextInstallInfo.setInstalled(true);
		
		
		String strParent=objMMIVersionInfo.getParent();
		String strSWPath=null;		
		
		// A component that is its own parent sits one level under software, for example
		// "software/pep/"; otherwise it nests under its parent, for example "software/net/pep/".
		if(strParent.equalsIgnoreCase(strCompName))
		{
			strSWPath = SOFTWARE_PATH+FILE_SEPARATOR+strCompName+FILE_SEPARATOR;
		}
		else
		{
			strSWPath = SOFTWARE_PATH+FILE_SEPARATOR+strParent+FILE_SEPARATOR+strCompName+FILE_SEPARATOR;
		}
		
		// Each slot is re-pointed to its fixed directory and flagged installed and downloaded,
		// whatever its earlier path was.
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
		
		//Copy all the files
		try
		{	
			// Copies run oldest first: previous into oldprevious, current into previous, then
			// next's install path into current, so each directory's file is copied out before it
			// is overwritten. Each file name comes from the slot's new occupant. In the patch
			// case, each copy is skipped when that occupant has no patch info.
			if(objNextInstallInfo!=null && (objNextInstallInfo.getobjPatchInfo() != null) && objNextInstallInfo.getobjPatchInfo().getName().equalsIgnoreCase(strDisplayComponentName))
			{	
				if(objOldPreviousInstallInfo.getobjPatchInfo() != null)
				{	
					objUpdResManager.CopyFile(objPreviousInstallInfo.getInstallPath(),UpdateUtils.getFileName(objOldPreviousInstallInfo.getobjPatchInfo().getSoftwareName()),
						objOldPreviousInstallInfo.getInstallPath(),UpdateUtils.getFileName(objOldPreviousInstallInfo.getobjPatchInfo().getSoftwareName()));
				}
				if(objPreviousInstallInfo.getobjPatchInfo() != null)
				{
					objUpdResManager.CopyFile(objCurrentInstallInfo.getInstallPath(),UpdateUtils.getFileName(objPreviousInstallInfo.getobjPatchInfo().getSoftwareName()),
						objPreviousInstallInfo.getInstallPath(),UpdateUtils.getFileName(objPreviousInstallInfo.getobjPatchInfo().getSoftwareName()));
				}
				if(objNextInstallInfo.getobjPatchInfo() != null)
				{
					objUpdResManager.CopyFile(objNextInstallInfo.getInstallPath(),UpdateUtils.getFileName(objNextInstallInfo.getobjPatchInfo().getSoftwareName()),
						objCurrentInstallInfo.getInstallPath(),UpdateUtils.getFileName(objNextInstallInfo.getobjPatchInfo().getSoftwareName()));
				}
			}
			else			
			{	
				objUpdResManager.CopyFile(objPreviousInstallInfo.getInstallPath(),UpdateUtils.getFileName(objOldPreviousInstallInfo.getsoftwareName()),
					objOldPreviousInstallInfo.getInstallPath(),UpdateUtils.getFileName(objOldPreviousInstallInfo.getsoftwareName()));
				objUpdResManager.CopyFile(objCurrentInstallInfo.getInstallPath(),UpdateUtils.getFileName(objPreviousInstallInfo.getsoftwareName()),
					objPreviousInstallInfo.getInstallPath(),UpdateUtils.getFileName(objPreviousInstallInfo.getsoftwareName()));
				objUpdResManager.CopyFile(objNextInstallInfo.getInstallPath(),UpdateUtils.getFileName(objNextInstallInfo.getsoftwareName()),
					objCurrentInstallInfo.getInstallPath(),UpdateUtils.getFileName(objNextInstallInfo.getsoftwareName()));
			}	
		}
		catch (IOException objExp)
		{	
			// A copy failure is logged and the method carries on, so the rotated entry is still
			// written below.
			System.out.println(">> Printing Stack Trace for IOException");
			objExp.printStackTrace();
			m_objLogController.addLogMsg("event","error","Update Functinality ::Can not copy files");		
		}	
		
		// Writes the full list, not just this entry, back to the file it was read from.
		objUpdResManager.WriteMMIVersionInfoXML(arlMMIVersionInfoList,UpdateConstants.MMI_VERSIONS_XML);  
		
		// The restart prompt follows the reboot flag of the release just installed.
		if(objNextInstallInfo.isRebootRequired())		
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgRestart"), messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
		
	}
 	
	/**
	 * Rolls strCompName back one release by launching the previous slot's executable. On success,
	 * previous becomes current and previous is filled with a copy of oldprevious, while the
	 * oldprevious slot keeps holding that same release.
	 */
	public void rollbackSoftware(String strCompName)
	{		
		MMIVersionInfo objMMIVersionInfo = null;

		UpdateResourceManager objUpdResManager = new UpdateResourceManager();
		List arlMMIVersionInfoList = objUpdResManager.ReadMMIVersionInfoXML(UpdateConstants.MMI_VERSIONS_XML);	
		MessageConstants messageConstants = MessageConstants.getInstance();
		
		Iterator iterator = arlMMIVersionInfoList.iterator();
		
		while(iterator.hasNext())
		{
			objMMIVersionInfo = (MMIVersionInfo)iterator.next();
			
			if(objMMIVersionInfo.getComponentName().equalsIgnoreCase(strCompName))
				break;		
		}
		
		// After the loop the variable holds the last entry when nothing matched, or null when the
		// list is empty, so the name is checked again.
		if(objMMIVersionInfo == null || !objMMIVersionInfo.getComponentName().equalsIgnoreCase(strCompName))
		{
			System.out.println(strCompName+" : Tag not found");
			return;
		}
		
		InstallInfo objCurrentInstallInfo = objMMIVersionInfo.getCurrentInfo();
		objMMIVersionInfo.getNextInfo();
		InstallInfo objPreviousInstallInfo = objMMIVersionInfo.getPreviousInfo();
		InstallInfo objOldPreviousInstallInfo = objMMIVersionInfo.getOldPreviousInfo();
		
		// Copy of oldprevious, so the previous slot gets its own object apart from the one
		// oldprevious keeps.
		InstallInfo objTempInstallInfo = new InstallInfo(objOldPreviousInstallInfo.getobjPatchInfo(),objOldPreviousInstallInfo.getInstallPath(),objOldPreviousInstallInfo.getReleaseDate(),
			objOldPreviousInstallInfo.getReleaseId(),objOldPreviousInstallInfo.getFName(),objOldPreviousInstallInfo.getVersionNo(),objOldPreviousInstallInfo.isInstalled(),objOldPreviousInstallInfo.isDownloaded(),objOldPreviousInstallInfo.getSize(),
			objOldPreviousInstallInfo.getReleaseType(),objOldPreviousInstallInfo.getPrerequisiteVersion(),objOldPreviousInstallInfo.isRebootRequired(),objOldPreviousInstallInfo.getURL(),
			objOldPreviousInstallInfo.getsoftwareName(),objOldPreviousInstallInfo.getReleaseDesc());
			
		// Uses the stored file name directly, with neither UpdateUtils.getFileName nor a
		// file-existence check, unlike updateSoftware.
		String strPreviousExePath = objPreviousInstallInfo.getInstallPath()+FILE_SEPARATOR+objPreviousInstallInfo.getFName();				
		boolean bResult = false;
		bResult = ExecuteProcess(strPreviousExePath);
		
		if(!bResult)
		{
		  JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgError")+m_strErrMsg, messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Error.gif"));
		  return;
		}
			
		// Only current and previous are reassigned; the old current object drops out of the entry.
		objMMIVersionInfo.setCurrentInfo(objPreviousInstallInfo);
		objMMIVersionInfo.setPreviousInfo(objTempInstallInfo);
	
	
		String strParent=objMMIVersionInfo.getParent();
		String strSWPath=null;		
		
		if(strParent.equalsIgnoreCase(strCompName))
		{
			strSWPath = SOFTWARE_PATH+FILE_SEPARATOR+strCompName+FILE_SEPARATOR;
		}
		else
		{
			strSWPath = SOFTWARE_PATH+FILE_SEPARATOR+strParent+FILE_SEPARATOR+strCompName+FILE_SEPARATOR;
		}
		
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
		
		try
		{	
			// The previous directory's file goes into current first, then oldprevious into
			// previous, so previous is read before it is overwritten. Because current now holds
			// the old previous release, one file name serves as both source and target.
			objUpdResManager.CopyFile(objPreviousInstallInfo.getInstallPath(),objCurrentInstallInfo.getFName(),
				objCurrentInstallInfo.getInstallPath(),objCurrentInstallInfo.getFName());
			objUpdResManager.CopyFile(objOldPreviousInstallInfo.getInstallPath(),objOldPreviousInstallInfo.getFName(),
				objPreviousInstallInfo.getInstallPath(),objPreviousInstallInfo.getFName());			
			
		}
		catch (IOException objExp)
		{
			System.out.println(">> Printing Stack Trace for IOException");
			objExp.printStackTrace();
			m_objLogController.addLogMsg("event","error","Update Functinality ::Can not copy files");		
		}	
		
		objUpdResManager.WriteMMIVersionInfoXML(arlMMIVersionInfoList,UpdateConstants.MMI_VERSIONS_XML);        
		
        // The restart prompt follows the reboot flag of the oldprevious entry.
        if(objOldPreviousInstallInfo.isRebootRequired())		
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgRestart"), messageConstants.getMapValue("msgMessage"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
		
	}


	/**
	 * Returns null when LogController.getLogController throws IOException; the exception is
	 * swallowed without any output.
	 */
	private LogController getLogger()
	{
		LogController objLogCnt = null;
		try 
		{
			objLogCnt = LogController.getLogController();
		}
		catch (IOException objExp) 
		{
		}
		
		return objLogCnt;
	}

	public static void main(String[] args) throws InterruptedException
	{
	}
		
}
