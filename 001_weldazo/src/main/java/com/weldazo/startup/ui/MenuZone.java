package com.weldazo.startup.ui;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.resourcemgt.MenuItem;
import com.weldazo.resourcemgt.ProfileResourceManager;
import com.weldazo.resourcemgt.User;
import com.weldazo.startup.service.MenuHandler;
import com.weldazo.startup.service.StartupHandler;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/*****************************************************************
 * This class takes care of creating the Menubar.
 *
 *****************************************************************/
public class MenuZone
{
	/*
	 * Menu list as delivered by the menu handler. It contains both
	 * menus and menu items
	 */
	private List m_menuList;

	/*
	 * Names of the menu items supported by the connected interface
	 */
	private List m_utSupportedMenuList;

	/*
	 * Hash Map containing all the menus in menu bar
	 */
	private HashMap m_menuHashMap = new HashMap();

	/*
	 * Hash Map containing all menu items (jmenuitems and jcheckboxmenuitems)
	 */
	private HashMap m_menuItemsHashMap = new HashMap();
	
	/**
	 * Class which implements the menu item listener
	 */
	private LaunchPadMenuItemListener launchPadMenuItemListener = new LaunchPadMenuItemListener();

	private User m_user = null;
	
	private String[] m_arrStrCorporateMenu = {"Export User Profile", "Change Password", "Change Admin Password"};

	/*****************************************************************
	 * Constructor
	 *****************************************************************/
	public MenuZone()
	{
		ProfileResourceManager profileResourceManager = new ProfileResourceManager();
		m_user = profileResourceManager.getCurrentUser();
	}

	/*****************************************************************
	 * This method will create the menu bar
	 * 
	 * @param bConnectionAvailable whether the interfaces are available 
	 * @return menubar jmenubar reference
	 *****************************************************************/
	public JMenuBar createMenubar(boolean bConnectionAvailable)
	{
		//creating menubar.
		JMenuBar jMenuBar = new JMenuBar();
		
		/*
		 * Get the list of menus and menu items
		 */
		MenuHandler menuHandler = new MenuHandler(); 	
		// Entries are processed in list order, so a parent menu must appear before any item or
		// submenu that names it; otherwise getParent returns null for that child.
		m_menuList = menuHandler.getMenuList();

		// With no menu list the bar is returned empty, and m_menuList stays null, so
		// refreshMenuItems and getMenuActionClassName must not be called afterwards.
		if(m_menuList != null)
		{
			/*
			 * if the connection is alive, update the list of interfaces
			 * available 
			 */
			if (bConnectionAvailable)
			{
				//get the supported interfaces list
				InterfaceManager interfaceManager = InterfaceManager.getInstance();
				// The supported list is only fetched while connected; when not connected it keeps
				// whatever an earlier call stored, or stays null.
				m_utSupportedMenuList = interfaceManager.getSupportedMenuList();
			}

			/*
			 * For every entry in the list, either a menu item or a menu
			 * is created and added to its parent.
			 */
			for(int i = 0; i < m_menuList.size(); i++)
			{
				// Every entry is cast to MenuItem, so the handler's list may hold only MenuItem
				// objects.
				MenuItem menuItemObj = (MenuItem)m_menuList.get(i);

				//if it is leaf node, then add it to m_menuItemsHashMap
				if(menuItemObj.isLeaf())
				{
					addMenuItem(bConnectionAvailable, menuItemObj);
				}
				else //if it is parent, add it to m_menuHashMap
				{
					JMenu menu = createMenu(menuItemObj);

					//add in parent table 
					m_menuHashMap.put(menuItemObj.getMenuName(), menu);

					// "menu-zone" marks a top-level menu; any other parent name is looked up among
					// menus already created in this pass.
					if(menuItemObj.getParent().equals("menu-zone"))
					{
						//add menu to main menu
						jMenuBar.add(menu);
					}
					else // for submenu
					{
						// get parent menu and add sub menu
						JMenu parenMenu = getParent(menuItemObj.getParent());
						// A submenu whose parent is not yet in m_menuHashMap throws here, because
						// getParent returns null.
						parenMenu.add(menu);
					}
				}
			}
			
			//initially disable "Close all satellite connections" menu item.
			getMenuItem("Close all satellite connections").setEnabled(false);
			
			// Removing Plug Ins menu from top menu if it has no items
			JMenu plugInMenu = (JMenu)m_menuHashMap.get("Plug Ins");
			// This assumes the list always defines a "Plug Ins" menu and a "Close all satellite
			// connections" item; if either is absent the lookup returns null and this method
			// throws.
			System.out.println("plugInMenu.getItemCount() = " + plugInMenu.getItemCount());
			// An empty "Plug Ins" menu is taken off the bar, but it stays in m_menuHashMap, so
			// later children could still be added to it while it is not shown.
			if(plugInMenu.getItemCount() == 0)
				jMenuBar.remove(plugInMenu);
				
			return jMenuBar;
		}

		return jMenuBar;

	}//end of method

	/*****************************************************************
	 * This method will take care of creating a menu item and adding 
	 * to menu bar
	 * @param bConnectionAvailable whether the interfaces are available
	 * @param menuItemObj the menuitem object which has to be added 
	 * to the menu bar
	 *****************************************************************/
	public void addMenuItem(boolean bConnectionAvailable, MenuItem menuItemObj)
	{
		//checkbox and normal menuitem
		JMenuItem menuitem = null;

		//getting the menu name
		String strMenuName = menuItemObj.getDisplayName();
		
		// Checkbox items start out selected.
		if(menuItemObj.isCheckbosEnabled()) //if it is having checkbox
		{
			menuitem = new JCheckBoxMenuItem(strMenuName, true);
		}
		else //if not.. just add  as simple item
		{
			menuitem = new JMenuItem(strMenuName);
		}
	
		// The action command is the display name, so listeners match on the shown text and not on
		// the internal menu name.
		menuitem.setActionCommand(menuItemObj.getDisplayName());
	
		//getting hotkey type
		String strHotKeyType = menuItemObj.getHotkeyType().trim();
		// Hotkey type and value must both be non-null; an empty mnemonic value throws at
		// charAt(0).
		String strHotKeyValue = menuItemObj.getHotkeyValue().trim();
		
		//if the hotkey is mnemonice, set it as mnemonice
		if(strHotKeyType.equalsIgnoreCase("Mnemonics"))
		{
			// Any type other than "Mnemonics", blank included, is treated as an accelerator; short
			// values are then ignored by setAccelerator.
			menuitem.setMnemonic(strHotKeyValue.charAt(0));
		}
		else //add it as accelerator
		{
			setAccelerator(menuitem, strHotKeyValue);
		}

		boolean bAdd = true;

		//check whether the item needs to be added
		if(menuItemObj.isUTSpecific())
		{
			// Items specific to the connected interface are shown only when connected and listed
			// by the interface; with no connection they are left out altogether, not just
			// disabled.
			if(bConnectionAvailable && m_utSupportedMenuList != null)
				bAdd = m_utSupportedMenuList.contains(menuItemObj.getMenuName());
			else
				bAdd = false;
		}
		
		//corporate only menu items are not added in the personal edition
		String strEdition = com.weldazo.security.service.SecurityManager.getSecurityManager().getEdition();
		// In the Personal edition the corporate-only names are matched against the display name,
		// ignoring case, and this overrides the interface check above.
		if(strEdition.equalsIgnoreCase("Personal"))
		{
			for(int i=0; i < m_arrStrCorporateMenu.length; i++)
			{
				if(strMenuName.equalsIgnoreCase(m_arrStrCorporateMenu[i]))
				{
					bAdd = false;
				}
			}
		}
		
		 
		//if add is true, add it to the menu
		if(bAdd)
		{
			//getting parent menu to which current menu has to be added
			JMenu parentMenu = getParent(menuItemObj.getParent());

			// An item whose parent menu is unknown is neither shown nor stored, so getMenuItem
			// returns null for it, yet the listener and enable state are still set on the detached
			// item.
			if(parentMenu != null)
			{
				//adding the menu to bar
				m_menuItemsHashMap.put(menuItemObj.getMenuName(), menuitem);
				parentMenu.add(menuitem);
			}

			//enable/disable menu item depending on the requirement to get connected to UT
			if(menuItemObj.isConnRequired())
				menuitem.setEnabled(bConnectionAvailable);

			// Restrictions run after the connection check, so a restriction keeps an item
			// disabled even when connected.
			String strEdition1 = com.weldazo.security.service.SecurityManager.getSecurityManager().getEdition();
			if(strEdition1.equalsIgnoreCase("Corporate")) 
				applyRestrictionLebel(menuitem, menuItemObj.getRestrictionLevel());
			
			//adding the listener to menuitem
			menuitem.addActionListener(launchPadMenuItemListener);		
		}
	}//end of method.. 

	/*****************************************************************
	 * Creates a menu based on the information of the menu items
	 * 
	 * @param menuObj menu tree object which contains all the menu information
	 * @return JMenu 
	 *****************************************************************/
	public JMenu createMenu(MenuItem menuObj)
	{
		//create a menu
		JMenu menu = new JMenu(menuObj.getDisplayName());

		//consider only mnemonics
		String strMnemonic = menuObj.getHotkeyValue().trim();
		// Every menu needs a non-empty hotkey value; its first character is always used as the
		// mnemonic, whatever the hotkey type says.
		menu.setMnemonic(strMnemonic.charAt(0));

		return menu; 
	}

	/*****************************************************************
	 * Gets the reference for the specified parent menu item
	 * @param parentname parent name whose reference is required
	 * @return JMenu the reference to the required parent menu
	 *****************************************************************/	
	public JMenu getParent(String parentname)
	{
		//returns the parent from hash table
		// Returns null for an unknown name; callers in createMenubar rely on the parent having
		// been created earlier.
		return (JMenu)m_menuHashMap.get(parentname);
	}


	/*****************************************************************
	 * Applies restrictions on menu availability depending on the level
	 * of the menuitem and the setting of the current non-admin user
	 * 
	 * @param menuItem Jmenuitem reference for which restriction needs to
	 * be applied
	 * @param strMenuRestriction restriction level of the menu item
	 *****************************************************************/
	public void applyRestrictionLebel(JMenuItem menuItem, String strMenuRestriction)
	{
		// Needs a current user; m_user is read once in the constructor, and if it is null this
		// throws.
		String strRestrictionLevel = m_user.getSetting();
		boolean bAdmin = m_user.isAdmin();

		if(!bAdmin) 
		{
			// At "PMed" only items marked "PMed" are disabled; at "PMax" everything not marked
			// "None" is disabled. Admin users are never restricted here.
			if(strRestrictionLevel.equalsIgnoreCase("PMed") && 
					strMenuRestriction.equalsIgnoreCase("PMed"))
			{
				System.out.println("Restriction applied on PMax menu item = " + menuItem.getText());
				menuItem.setEnabled(false);
			}
			
			if(strRestrictionLevel.equalsIgnoreCase("PMax") && 
					!strMenuRestriction.equalsIgnoreCase("None"))
			{
				System.out.println("Restriction applied on PMax & PMed menu item = " + menuItem.getText());
				menuItem.setEnabled(false);
			}
		}
	}//end of method..

	/*****************************************************************
	 * Enable or disable the menu items available in m_menuItemsHashMap
	 * depending on whether the connection is available or now.
	 *
	 *@param bConnectionAvailable flag indicating whether connection 
	 *is available etc.
	 *****************************************************************/
	public void refreshMenuItems(boolean bConnectionAvailable)
	{
		/*
		 * For every menu item in the menu items list, enable/disable
		 * the menu items as appropriate
		 */
		for(int i = 0; i < m_menuList.size(); i++)
		{
			// Only leaf entries that were actually added to the bar are refreshed; items filtered
			// out during creation are not added later.
			MenuItem menuItemObj = (MenuItem)m_menuList.get(i);

			//if not leaf, skip it
			if(!menuItemObj.isLeaf())
				continue;
			
			//getting the reference to menu item
			if(m_menuItemsHashMap.containsKey(menuItemObj.getMenuName()))
			{
				//enable or disable based on following flag
				boolean bUTSpecific = menuItemObj.isConnRequired();
				
				/*
				 * If the list of supported interfaces is known, 
				 * enable appropriate menu items depending on it
				 */
				if(m_utSupportedMenuList != null)
					bUTSpecific = m_utSupportedMenuList.contains(menuItemObj.getMenuName());

				// When the supported list is known it overrides the connection-required flag for
				// this first check, so a listed item follows bConnectionAvailable even if it does
				// not need a connection.
				JMenuItem jMenuItem = (JMenuItem)m_menuItemsHashMap.get(menuItemObj.getMenuName());
				
				if(bUTSpecific)
					jMenuItem.setEnabled(bConnectionAvailable);

				/*
				 * Enable or disable menu items depending on the
				 * requirement to be connected to interface 
				 */
				if(menuItemObj.isConnRequired())
					jMenuItem.setEnabled(bConnectionAvailable);
				
				
				//Show menu items depending on the edition.
				String strEdition = new StartupHandler().getEdition();
				// The edition is read through StartupHandler here, while addMenuItem reads it from
				// SecurityManager.
				if(strEdition.equalsIgnoreCase("Corporate"))
				{
					//apply Menu restrictions
					applyRestrictionLebel(jMenuItem, menuItemObj.getRestrictionLevel());
				}
			}
		}
	}//end of method..

	/*****************************************************************
	 * This method will add listener to passed menuitem feeded at className
	 * 
	 * @param className param containing string representing menu class
	 * @param menuItem menuitem to which listerner to be added
	 *****************************************************************/
	public void addListener(String className, JMenuItem menuItem)
	{
		boolean bNull = false;

		// The literal text "null" is treated the same as a missing class name.
		if(className == null || className.equals("null"))
			bNull = true;

		if(!bNull)
		{
			ActionListener actionListener = null;
			try
			{
				//getting the class reference and thr creating
				//the object instance using reference class
				Class listenerClass = Class.forName(className);
				// The listener class needs a public no-argument constructor. If loading fails,
				// actionListener stays null and is still passed to addActionListener.
				actionListener = (ActionListener)listenerClass.newInstance();
			}
			catch(Exception e)
			{
			}

			//add the listerner to menuitem
			menuItem.addActionListener(actionListener);
		}
	}

	/*****************************************************************
	 * Reurns the menuClass name corresponding to the arument passed
	 * 
	 * @param strMenuItemName param containing the menuitemname
	 * @return String containing the menuclass name
	 *****************************************************************/
	public String getMenuActionClassName(String strMenuItemName)
	{
		// Matches on display name, ignoring case, and returns the first hit; null means no entry
		// has that name.
		Iterator iterator =  m_menuList.iterator();
		MenuItem menuItem;
		String strName;

		//loop for finding the menuclass corresponding to item name
		while (iterator.hasNext())
		{
			menuItem = (MenuItem)iterator.next();
			strName  = menuItem.getDisplayName();
			if(strName.equalsIgnoreCase(strMenuItemName))
			{
				System.out.println("The menuClass from menuList is : " + menuItem.getMenuClass());
				return menuItem.getMenuClass();
			}
		}//end of while
		return null;
	}//end of method 
	
	/*****************************************************************
	 * This method will take charge of setting the accelerator based on 
	 * which modifiers are set.
	 * 
	 * @param menuItem menuitem to which the accelerator is set
	 * @param accelerator string containing the accelerator specifications
	 * ie., which key. which modifier etc. sample Ctrl+y and so on
	 *****************************************************************/
	public void setAccelerator(JMenuItem menuItem, String accelerator)
	{
		//int representing whether the ctrl is pressed or not
		int nCtrl = 0;
		
		//int representing whether the Alt is pressed or not
		int nAlt = 0;				
									
		//int representing whether the shift is pressed or not
		int nShift = 0;				
									
		//int representing whether the cmd is pressed or not
		int nCmd = 0;				

		/*
		 *  arbitrary minimum length for <modifier>+<keycode>
		 *  keycode will be single character and 
		 *  then an arbitary space 4 characters for modifiers
		 */
		if (accelerator.length() < 5)
			return;														  

		//set the ctrl value
		if(accelerator.indexOf("Ctrl")!= -1)
			nCtrl = KeyEvent.CTRL_MASK;

		//set the Alt mask
		if(accelerator.indexOf("Alt")!= -1)
			nAlt = KeyEvent.ALT_MASK;

		//set the shift value 
		if(accelerator.indexOf("Shift")!= -1)
			nShift = KeyEvent.SHIFT_MASK;

		//set the cmd mask
		if(accelerator.indexOf("Cmd")!= -1)
			nCmd = KeyEvent.META_MASK;

		//get the key value pressed ( key code as char)
		char ch = accelerator.charAt(accelerator.length()-1);

		// The masks are separate bits, so adding them gives the same result as OR; for example
		// Ctrl+Shift gives CTRL_MASK + SHIFT_MASK.
		int nModifier = nCtrl+nAlt+nShift+nCmd;

		//generate key stroke with modifier
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.getExtendedKeyCodeForChar(ch), nModifier);

		//set the received keystroke info to menu item
		menuItem.setAccelerator(keyStroke);

	}//end of method

	/*****************************************************************
	 * Gives the menuitem corresponding to the key
	 * 
	 * @param strKey - key to the hashmap
	 * @return menuItem
	 *****************************************************************/
	public JMenuItem getMenuItem(String strKey)
	{
		// Keyed by menu name, not display name; returns null for items that were filtered out or
		// had no parent.
		return (JMenuItem)m_menuItemsHashMap.get(strKey);
	}//end of method

	
	/**
	 * This method will enable or disable the menu 
	 * @param bEnable flag represents whether to enable or disable
	 */
	public void enableMenus(boolean bEnable)
	{
		/*
		 * Enabling or disabling all the menu item 
		 */
		JMenuBar jMenuBar = LaunchPad.getLaunchPadFrame().getJMenuBar();
		// refreshMenuItems runs once for each menu in the loop below; each pass does the same
		// work, so only the last one affects the final state.
		int nMenuCount = jMenuBar.getMenuCount();
		
		for(int i = 0; i < nMenuCount; i++)
		{
			jMenuBar.getMenu(i).setEnabled(bEnable);
			refreshMenuItems(bEnable);
		}
	}
	
}//end of class
