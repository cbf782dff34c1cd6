/*
 * Matches each update record received against the locally recorded component versions and builds
 * the list that the update screen shows. displaySoftwares reads the current versions from the
 * versions XML through UpdateResourceManager. For each update it looks for the first local entry
 * with the same component name, or an "Others" entry with the same parent. A matched entry is
 * copied and given a new next-install record built from the update; an unmatched update gets a
 * fresh entry appended to both the local list and the result. An empty update list shows a "no
 * updates" message unless the update timer is on; otherwise UpdateSoftwareUI is constructed with
 * the result.
 */
package com.weldazo.update.service;

import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.bo.InstallInfo;
import com.weldazo.update.bo.MMIVersionInfo;
import com.weldazo.update.bo.UpdateCheckInfo;
import com.weldazo.update.bo.UpdateVersionInfo;
import com.weldazo.update.resource.UpdateResourceManager;
import com.weldazo.update.ui.MessageConstants;
import com.weldazo.update.ui.UpdateConstants;
import com.weldazo.update.ui.UpdateSoftwareUI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
* This class : compare current versions and update versions 
* 				and display available updates
*/
public class UpdateAvailabilityHandler {	
	
	/**
	 * arlUpdInfoList holds UpdateVersionInfo objects (cast below); objUpdChkInfo is passed
	 * unchanged to UpdateSoftwareUI.
	 */
	public void displaySoftwares(List arlUpdInfoList,UpdateCheckInfo objUpdChkInfo)
	{		
		
		/**
		 * arlCurrSWList           --> hold all current softwares with installinfo
		 * arlAvailableUpdatesList --> hold all latest updates		 
		 */
		List arlAvailableUpdatesList = new ArrayList();		
		UpdateResourceManager objUpdResMan = new UpdateResourceManager();		
		MessageConstants messageConstants=MessageConstants.getInstance();
		
		List arlCurrSWList   = objUpdResMan.ReadMMIVersionInfoXML(UpdateConstants.MMI_VERSIONS_XML);
		// The size is read once, so entries appended to arlCurrSWList for unmatched updates are
		// never searched by later updates; two unmatched updates with the same name each get their
		// own new entry.
		int nlistsize        = arlCurrSWList.size();		
		
		MMIVersionInfo objMMIVersionInfo,objCurMMIVersionInfo;
		UpdateVersionInfo objUpdVerInfo;
				
		Iterator it = arlUpdInfoList.iterator();
		while(it.hasNext())
		{
			objUpdVerInfo        = (UpdateVersionInfo)it.next();
			
			String strCurrComponentName      = objUpdVerInfo.getComponentName().trim();
			String strOSName			     = objUpdVerInfo.getOSName().trim();
			String strParent				 = objUpdVerInfo.getParent();			
			boolean bMatchFlag 				 = false;
			boolean bCompFirstMatches		 = false;
			
			int nCtr = 0;
			// The search stops at the first matching entry, so each update adds exactly one entry
			// to the result, matched or not.
			while((nCtr < nlistsize)&&(!bCompFirstMatches))
			{		
				objCurMMIVersionInfo = (MMIVersionInfo)arlCurrSWList.get(nCtr);				
				// A new MMIVersionInfo is built from the entry's fields, and the setters below are
				// called on it rather than on the entry held in arlCurrSWList.
				objMMIVersionInfo    = new MMIVersionInfo(objCurMMIVersionInfo.getOSName(),objCurMMIVersionInfo.getComponentName(),
												objCurMMIVersionInfo.getParent(),objCurMMIVersionInfo.getCurrentInfo(),
												objCurMMIVersionInfo.getPreviousInfo(),objCurMMIVersionInfo.getOldPreviousInfo(),
												objCurMMIVersionInfo.getNextInfo());
		
				InstallInfo objNextInfo = objMMIVersionInfo.getNextInfo();	
				
				String strNewComponentName = objMMIVersionInfo.getComponentName().trim();
				// Names compare ignoring case after trimming, so update "TT" matches local "tt".
				// An update with parent "X" and any name also matches a local entry named "Others"
				// whose parent is "X".
				if((strNewComponentName.equalsIgnoreCase(strCurrComponentName))||
											(strNewComponentName.equalsIgnoreCase("Others")&& strParent.equalsIgnoreCase(objMMIVersionInfo.getParent())))
				{
					bCompFirstMatches = true;
					InstallInfo objInstallInfo;
					// Only when the update's parent is "Others" and the names match are the
					// installed and downloaded flags carried over from the local next-info; every
					// other case sets both to false.
					if(strParent.equalsIgnoreCase("Others"))
					{
						if(strNewComponentName.equalsIgnoreCase(strCurrComponentName))
						{
							objInstallInfo	 = new InstallInfo(objUpdVerInfo.getPatchInfo(),
											strCurrComponentName,objUpdVerInfo.getReleaseDate(),
																objUpdVerInfo.getReleaseID(),
																objUpdVerInfo.getDownloadFileName(),
																objUpdVerInfo.getCurrentVersion(),
																objNextInfo.isInstalled(),
																objNextInfo.isDownloaded(),
																objUpdVerInfo.getReleaseSize(), 
																objUpdVerInfo.getReleaseType(), 
																objUpdVerInfo.getPrerequisiteVersion(),
																objUpdVerInfo.isRebootRequire(),objUpdVerInfo.getURL(),
																objUpdVerInfo.getSoftwarename(), objUpdVerInfo.getReleaseDesc());
						}
						else
						{
							objInstallInfo	 = new InstallInfo(objUpdVerInfo.getPatchInfo(),
											strCurrComponentName,objUpdVerInfo.getReleaseDate(),
																objUpdVerInfo.getReleaseID(),
																objUpdVerInfo.getDownloadFileName(),
																objUpdVerInfo.getCurrentVersion(),
																false,
																false,
																objUpdVerInfo.getReleaseSize(), 
																objUpdVerInfo.getReleaseType(), 
																objUpdVerInfo.getPrerequisiteVersion(),
																objUpdVerInfo.isRebootRequire(),objUpdVerInfo.getURL(),
																objUpdVerInfo.getSoftwarename(), objUpdVerInfo.getReleaseDesc());
						}
					}
					else
					{
						objInstallInfo	 = new InstallInfo(objUpdVerInfo.getPatchInfo(),
											strCurrComponentName,objUpdVerInfo.getReleaseDate(),
																objUpdVerInfo.getReleaseID(),
																objUpdVerInfo.getDownloadFileName(),
																objUpdVerInfo.getCurrentVersion(),
																false,
																false,
																objUpdVerInfo.getReleaseSize(),
																objUpdVerInfo.getReleaseType(), 
																objUpdVerInfo.getPrerequisiteVersion(),
																objUpdVerInfo.isRebootRequire(),objUpdVerInfo.getURL(), 
																objUpdVerInfo.getSoftwarename(), objUpdVerInfo.getReleaseDesc());
					}					
					objMMIVersionInfo.setNextInfo(objInstallInfo);
					// The entry takes the update's component name, so a match made through an
					// "Others" entry is listed under the update's own name.
					objMMIVersionInfo.setComponentName(strCurrComponentName);				
					arlAvailableUpdatesList.add(objMMIVersionInfo);	
					
					bMatchFlag = true;
				}
				nCtr++;
			}	/** end of inner while.. **/		
			
			// No local entry matched, so the update is treated as a component with no recorded
			// install.
			if(!bMatchFlag)
			{
				System.out.println("In UpdateAvailabilityHandler: in else of display software method:"+strCurrComponentName);
				
				InstallInfo objInstallInfo	 = new InstallInfo(objUpdVerInfo.getPatchInfo(), strCurrComponentName,
																objUpdVerInfo.getReleaseDate(),objUpdVerInfo.getReleaseID(),
																objUpdVerInfo.getDownloadFileName(),objUpdVerInfo.getCurrentVersion(),
																false, false, objUpdVerInfo.getReleaseSize(),objUpdVerInfo.getReleaseType(), 
																objUpdVerInfo.getPrerequisiteVersion(),objUpdVerInfo.isRebootRequire(),
																objUpdVerInfo.getURL(), objUpdVerInfo.getSoftwarename(), objUpdVerInfo.getReleaseDesc());
				
				InstallInfo objInstallInfo1	 = new InstallInfo(objUpdVerInfo.getPatchInfo(), strCurrComponentName,
																objUpdVerInfo.getReleaseDate(),objUpdVerInfo.getReleaseID(),
																objUpdVerInfo.getDownloadFileName(),
																"0.0.0",
																false, false, objUpdVerInfo.getReleaseSize(),
																objUpdVerInfo.getReleaseType(),
																objUpdVerInfo.getPrerequisiteVersion(),
																objUpdVerInfo.isRebootRequire(),objUpdVerInfo.getURL(), 
																objUpdVerInfo.getSoftwarename(), objUpdVerInfo.getReleaseDesc());				
				// The new entry has null current, previous and old-previous info, and the update
				// as its next info; it is added to the local list and to the result.
				MMIVersionInfo	verInfo = new MMIVersionInfo(strOSName,strCurrComponentName,strParent,null,null,null,objInstallInfo);
				arlCurrSWList.add(verInfo);
				arlAvailableUpdatesList.add(verInfo);
				
			}
		}	/**end of while..*/		
		// The input list is tested rather than the result; because each update adds one result
		// entry, both sizes are equal.
		if(arlUpdInfoList.size() == 0)
	 	 {
			// While UpdateTimer reports the timer on, an empty check shows no message.
			if(!UpdateTimer.isTimerON())
			{
		 		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),
		 						messageConstants.getMapValue("msgNoUpdates"),
		 				messageConstants.getMapValue("msgMessage"),
		 											JOptionPane.INFORMATION_MESSAGE,
		 											new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
			}
	 	}
	 	else
	 	{
			 UpdateSoftwareUI  	objSoftwareUI;	
			 // Only the constructor is called; the reference is not used afterwards.
			 objSoftwareUI        = new UpdateSoftwareUI(arlAvailableUpdatesList,objUpdChkInfo);
	 	} 
	}//End of function
	
	

}//End of UpdateAvailabilityHandler class
