package com.weldazo.startup.service;

import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.MenuResourceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class MenuHandler is responsible for getting the menu details from the resource manager and return it to the 
 * client which has requested for the menu items available.
 */

public class MenuHandler {
	
	/**
	 * This is the list which stores all the menu items available.
	 */
	List m_menuList = new ArrayList();
	
	
	/**
	 * Instantiates a new MenuHandler object.
	 */
	public MenuHandler() {
		
		MenuResourceManager menuRM = new MenuResourceManager();
		m_menuList = menuRM.getMenuList();

		// A missing or empty menu list is fatal for the process.
		if (m_menuList == null || m_menuList.isEmpty()) {
			try {
				// Printed as well as logged, so the reason is still visible if the log controller
				// fails.
				System.out.println(
					"Menu List provided by MenuResourceManager is Empty: LaunchPad cannot continue with empty menu list");
				LogController.getLogController().addLogMsg(
					"event",
					"error",
					"Menu List provided by MenuResourceManager is Empty: LaunchPad cannot continue with empty menu list");
			} catch (Exception ex) {
				System.out.println(ex.getMessage());
			}
			// The process ends with status 0 even though this is an error.
			System.exit(0);
		}
	}

	/**
	 * Returns list of menu items.
	 */
	public List getMenuList() {
		return m_menuList;
	}
}
