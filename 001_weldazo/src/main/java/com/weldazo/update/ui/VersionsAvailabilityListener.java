package com.weldazo.update.ui;

import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.update.bo.MMIVersionInfo;
import com.weldazo.update.resource.UpdateResourceManager;
import com.weldazo.update.service.UpdateUtils;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.swing.UIManager;

/**
 * This class is the listener class for the menu item "Versions And Availability".
 * 
 */
public class VersionsAvailabilityListener implements MenuItemListener
{
	public static boolean s_bTelWindowStatusFlag = false;
	public static boolean s_bVersionAndAvailabilityListener = false;

/**
 * Reads the whole file into one array; a length over Integer.MAX_VALUE overflows the int cast.
 */
public byte[] getBytesFromFile(File file) throws IOException {

		InputStream is = new FileInputStream(file);
			long length = file.length();
		byte[] bytes = new byte[(int)length];
		int offset = 0;
		int numRead = 0;
		// read may return fewer bytes than asked, so the loop continues until the array is full or
		// the stream ends (-1).
		while (offset < bytes.length && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) 
		{
			offset += numRead;
		}
		
		// The stream ended before the length reported by the file, so the content is short.
		if (offset < bytes.length) 
		{
			throw new IOException("Could not completely read file "+file.getName());
		}
		
		is.close();
		return bytes;
	}
	
	/**
	 * Check if the list contains "Others" or "Neutral"
	 * if so removes the entry from list and returns the list
	 */
	private List checkForOther(List arlMMIVersionInfoList)
	{
		String strComponentName="";
		MMIVersionInfo mmiVersionInfo;
		int i=0;
		// i is not advanced after a remove, because the next entry moves down into index i.
		while(i<arlMMIVersionInfoList.size())
		{
			mmiVersionInfo = (MMIVersionInfo)arlMMIVersionInfoList.get(i);
			strComponentName = mmiVersionInfo.getComponentName();
			String strParent = mmiVersionInfo.getParent();
			// An entry is dropped only when both the component and its parent are "others"; either
			// field being null throws a NullPointerException.
			if(strComponentName.toLowerCase().equalsIgnoreCase("others") && strParent.toLowerCase().equalsIgnoreCase("others"))
			{
				arlMMIVersionInfoList.remove(i);
				continue;
			}
			if(strComponentName.equalsIgnoreCase("neutral"))
			{
				arlMMIVersionInfoList.remove(i);
				continue;
			}
			i++;
		}
		return arlMMIVersionInfoList;
	}
	
	/**
	 * This method gets the list of features whose version is to be displayed
	 * and shows them in the update software window.
	 */
	public void init(ActionEvent objEvent)
	{
		/**
		 * Flag that the Versions And Availability window is being opened.
		 */
		s_bVersionAndAvailabilityListener = true;

		/**
		 * Set up the MMIVersions.xml file to get the available version info
		 */
		UpdateUtils.setMMIVersionsFile();
		// When the flag is set, it is cleared and the window is not opened, so only the next call
		// goes on.
		if(UpdateUtils.bisMMIAvailable == true)
		{
			UpdateUtils.bisMMIAvailable = false;
			return;
		}
		MessageConstants messageConstants = MessageConstants.getInstance();
		UpdateCheckScreen.m_strDaily = messageConstants.getMapValue("cbDaily");
		UpdateCheckScreen.m_strWeekly = messageConstants.getMapValue("cbWeekly");
		UpdateCheckScreen.m_strMonthly = messageConstants.getMapValue("cbMonthly");
		
		try{
		 	// The system look and feel is set only while the update window is built, then the
		 	// launch pad look is restored below.
		 	UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}catch (Exception objExp) {
			objExp.printStackTrace();
		} 

		// Call the update resource manager class to read MMIVersions.xml file
		UpdateResourceManager objUpdResMan = new UpdateResourceManager();
		List arlMMIVersionInfoList = objUpdResMan.ReadMMIVersionInfoXML(UpdateConstants.MMI_VERSIONS_XML);
		arlMMIVersionInfoList = checkForOther(arlMMIVersionInfoList);
		// Built after "others" and "neutral" entries are removed, so those entries never reach the
		// window.
		UpdateSoftwareUI objUpdateSoftwareUI = new UpdateSoftwareUI(arlMMIVersionInfoList, objUpdResMan.getUpdateCheckInfo());

		try{
		UIManager.setLookAndFeel(StartupManager.LAUNCHPAD_LOOKANDFEEL);
		}catch (Exception objExp){objExp.printStackTrace();}
	}
}
