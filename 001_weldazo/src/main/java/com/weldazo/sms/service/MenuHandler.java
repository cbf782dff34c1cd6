/*
 * Splits the menu items from MenuResourceManager into two lists once, at construction. Items whose
 * parent is the menu zone, File, Settings or Help go to the menu list, and every other item goes
 * to the control list; the getters hand out those same lists.
 */
package com.weldazo.sms.service;

import com.weldazo.resourcemgt.MenuItem;
import com.weldazo.sms.resource.MenuResourceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This service class is to handle the menu related items
 */
public class MenuHandler
{
	List m_menuList;
	List m_controlList;
	/**
	 * Constructor
	 *
	 */
	public MenuHandler()
	{
		m_menuList = new ArrayList();
		m_controlList = new ArrayList();
		MenuResourceManager menuRM = new MenuResourceManager();
		List list = menuRM.getMenuList();
		for (int i=0; i<list.size();i++)
		{
			// Each item lands in exactly one list, so any parent name outside these four makes the
			// item a control.
			if (!((MenuItem)list.get(i)).getParent().equals("menu-zone") && !((MenuItem)list.get(i)).getParent().equals("File") && !((MenuItem)list.get(i)).getParent().equals("Settings") && !((MenuItem)list.get(i)).getParent().equals("Help"))
			{
				m_controlList.add(list.get(i));
			}
			else
			{
				m_menuList.add(list.get(i));
			}
		}
	}
	
	public List getMenuList()
	{
		return m_menuList;
	}
	public List getControlList()
	{
		return m_controlList;
	}
}
