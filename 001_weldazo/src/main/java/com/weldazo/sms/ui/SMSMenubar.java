/*
 * Builds a Swing menu bar from a flat list of MenuItem descriptors and later toggles the items
 * that need a connection. The constructor walks the list once, turning branch entries into JMenus,
 * placed on the bar when their parent is "menu-zone" or else under an already built menu, and leaf
 * entries into JMenuItems whose listener is created by reflection. Name-keyed maps of the built
 * menus and items let refreshMenuItems change enabling without rebuilding the bar.
 */
package com.weldazo.sms.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.resourcemgt.MenuItem;
import com.weldazo.startup.service.StartupManager;

import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class SMSMenubar extends JMenuBar
{
    JMenu m_fileMenu;
    JMenuItem m_openMenuItem;
    JMenuItem m_saveMenuItem;
    JMenuItem m_exitMenuItem;
    JMenuItem m_newMenuItem;
    HashMap hashmap = new HashMap();
    /**
     * A repeated menu name replaces the earlier entry, so refreshMenuItems reaches only the last
     * item with that name.
     */
    HashMap m_menuItemsHashMap = new HashMap();
    List m_menuList;

    public SMSMenubar(List menuList)
    {
    	m_menuList = menuList;
        for (int i=0; i < menuList.size();i++)
		{
			MenuItem menuItemObj = (MenuItem)menuList.get(i);
			if (menuItemObj.isLeaf())
			{
				JMenuItem menuitem = createMenuItem(menuItemObj);
				m_menuItemsHashMap.put(menuItemObj.getMenuName(), menuitem);
				// A parent must appear earlier in the list than its children, since only menus
				// already built are in the map.
				JMenu tempmenu = getParent(menuItemObj.getParent());
				tempmenu.add(menuitem);
			}
			else
			{
				JMenu menu = createMenu(menuItemObj);
				hashmap.put(menuItemObj.getMenuName(),menu);
				if(menuItemObj.getParent().equals("menu-zone"))
				{
					add(menu);
				}
				else
				{
					JMenu tempmenu = getParent(menuItemObj.getParent());
					tempmenu.add(menu);
				}
			}
		}
	}

    public JMenuItem createMenuItem(MenuItem menuObj)
    {
    	JMenuItem menuitem =new JMenuItem(menuObj.getDisplayName());
		menuitem.setActionCommand(menuObj.getMenuName());
		menuitem.addActionListener((ActionListener)getListener(menuObj));
		// The hotkey must hold a non-blank character; its first one after trimming becomes the
		// mnemonic.
		menuitem.setMnemonic(menuObj.getHotkeyValue().trim().charAt(0));
		if(menuObj.isConnRequired() && !StartupManager.isConnectionAvailable())
		{
		    	menuitem.setEnabled(false);
		}
		return menuitem;
	}

	public JMenu createMenu(MenuItem menuObj)
	{
		JMenu menu = new JMenu(menuObj.getDisplayName());
		menu.setMnemonic(menuObj.getHotkeyValue().trim().charAt(0));
		return menu;
	}

	public JMenu getParent(String parentname)
	{
		return (JMenu)hashmap.get(parentname);
	}

	public Object getListener(MenuItem item)
	{
		Object smsMenuListener=null;
		try
		{
			String strClassName = item.getMenuClass();
			// The named class needs a public no-argument constructor; any reflection failure is
			// logged under one error code and null is returned.
			Class c = Class.forName(strClassName);
			smsMenuListener = c.newInstance();
		}
		catch (ClassNotFoundException cnfe)
		{
			logError("SMS_0030");
		}
		catch (InstantiationException ie)
		{
			logError("SMS_0030");
		}
		catch (IllegalAccessException ie)
		{
			logError("SMS_0030");
		}

		return smsMenuListener;
	}

	private void logError(String strErrorCode){
		String strMsg="";
		try
		{
			strMsg = MessageController.getMessage(strErrorCode);
			LogController.getLogController().addLogMsg("event","error",strMsg);
		}
		catch(Exception ec)
		{
			// If the message lookup or the first log call fails, the exception text is logged
			// instead, and an IOException from that call is shown to the user.
			try
			{
				LogController.getLogController().addLogMsg("event","error",ec.getMessage());
			}
			catch(IOException ioe)
			{
				MessageHandler.displayMessage(ioe.getMessage());
			}
		}
	}

	// Refresh menu items without removing and adding again.
	public void refreshMenuItems(boolean bConnectionAvailable){

		for (int i=0; i < m_menuList.size();i++)
		{
			MenuItem menuItemObj = (MenuItem)m_menuList.get(i);
			if (menuItemObj.isLeaf() && m_menuItemsHashMap.containsKey((menuItemObj.getMenuName())))
			{
				JMenuItem jMenuItem = (JMenuItem)m_menuItemsHashMap.get(menuItemObj.getMenuName());
				// Only connection-required leaves change, so passing false disables exactly those
				// items and true re-enables them, while other items keep their state.
				if(menuItemObj.isConnRequired() ){
					jMenuItem.setEnabled(bConnectionAvailable);
				}
			}
		}
	}

}
