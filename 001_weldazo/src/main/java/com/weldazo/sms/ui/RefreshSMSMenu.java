package com.weldazo.sms.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.resourcemgt.MenuItem;
import com.weldazo.sms.service.MenuHandler;
import com.weldazo.sms.service.SMSManager;

import java.awt.Component;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class RefreshSMSMenu
{

    private static SMSMenubar menuBar;

	//Check for the SMSState - If it is equal to 1 i.e. -- idle state/connected
	//Then cal the menubar to traverse each menu item and enable/disable them based on the connReqd flag
	//IF the conn is disabled - then make all the items disabled which requires the ACU to be in CONNECTED state.
	public static void notifySMS(boolean bStatus,String strErrorCode)
	{
        String strPath = "com/weldazo/startup/resource/images/Error.gif";
        ImageIcon iconError  = new ImageIcon(strPath);
		// The whole refresh runs only when SMSManager.st_SMSState is 1; in any other state no
		// dialog is shown and no menu item changes.
		if(SMSManager.st_SMSState == 1)
		{
			String strErrorMessage = "";
			try
			{
				strErrorMessage = MessageController.getMessage(strErrorCode);
			}
			catch(Exception ec)
			{
				try
				{
					LogController.getLogController().addLogMsg("event","error",ec.getMessage());
				}
				catch(IOException ioe)
				{
					MessageHandler.displayMessage(ioe.getMessage());
				}
				strErrorMessage = ec.getMessage();
			}
			// The warning is shown before any menu item changes, and with a null parent it is
			// centred on the screen rather than over a window.
			JOptionPane.showMessageDialog(null,strErrorMessage,"", JOptionPane.WARNING_MESSAGE,iconError);
			menuBar = InmarsatSMS.m_smsMenubar;
			// Get the list of menu items
//			List for storing the connection required menu items
			MenuHandler menuHandlerObj = new MenuHandler();
			List menuItemsList = menuHandlerObj.getMenuList();
			List connReqdList = getDisabledMenuObjects(menuItemsList);
			// Only the direct components of each top-level menu are visited, and each is cast to
			// JMenuItem, so a separator there would throw ClassCastException.
			for(int j=0; j < menuBar.getMenuCount(); j++)
			{
				Component[] menuElements = menuBar.getMenu(j).getMenuComponents();
				for (int i = 0; i < menuElements.length; i++)
				{
					((JMenuItem)menuElements[i]).getText();
					// The list shrinks as labels are matched, so each connection-required label
					// changes at most one menu item.
					connReqdList = changeMenu(bStatus,(JMenuItem)menuElements[i],connReqdList);
				}
			}
		}
	}

//	Get all the menu items which needs the ACU to be in connected state
//	Add those menu objects to a new list and return the list
	private static List getDisabledMenuObjects(List menuItemsList)
	{
		List connReqdList = new ArrayList();
		for(int i=0; i<menuItemsList.size();i++)
		{
			MenuItem menuObj = (MenuItem)menuItemsList.get(i);
			// Only menu names go into the list, so later matching is by item text against these
			// names.
			if(menuObj.isConnRequired())
				connReqdList.add(menuObj.getMenuName());
		}
		return connReqdList;
	}

//	if bConnStatus is true then disable the matching connReqd menu item, otherwise enable it
	private static List changeMenu(boolean bConnStatus,JMenuItem menuItem,List connReqdList)
	{
		for(int i=0;i<connReqdList.size();i++)
		{
			String label = (String)connReqdList.get(i);
			if(label.equals(menuItem.getText()))
			{
				if(bConnStatus)
					menuItem.setEnabled(false);
				else
					menuItem.setEnabled(true);
				// Removing while the index keeps counting up skips the next entry, which is then
				// only checked against later menu items.
				connReqdList.remove(label);
			}
		}
		return connReqdList;
	}
}
