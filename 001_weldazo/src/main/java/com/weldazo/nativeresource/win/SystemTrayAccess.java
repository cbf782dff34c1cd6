package com.weldazo.nativeresource.win;

import com.weldazo.nativeresource.SystemIcon;
import com.weldazo.startup.ui.SysTrayDisconnectListener;
import com.weldazo.startup.ui.SysTrayIconListener;

import java.io.FileNotFoundException;
import java.net.URL;

import snoozesoft.systray4j.SysTrayMenu;
import snoozesoft.systray4j.SysTrayMenuIcon;
import snoozesoft.systray4j.SysTrayMenuItem;
import snoozesoft.systray4j.SysTrayMenuListener;

/**
*   This class controls Icon in the system tray. The icon
* updates itself to reflect connections being open or 
* not.
*/
public class SystemTrayAccess  implements Runnable,SystemIcon
{
  	private SysTrayMenu          		m_sysTrayMenu 			= null;
  	/**
  	 * Indexed by state: 0 noconnect, 1 background, 2 streaming, 3 streaming1. Index 3 is only the
  	 * second flash frame.
  	 */
  	private SysTrayMenuIcon[]         m_sysTrayMenuIcons 	= new SysTrayMenuIcon[4];
  	private SysTrayMenuItem           m_disconnectMenuItem = null;
  	private boolean                   DEBUG								= true;
	public Thread 											m_flashIconThr			= null;
	private int 											      m_lastState					= 0;
	/**
	 * When false the constructor returns early and the menu stays null. Every public method checks
	 * this flag first for that reason.
	 */
	private boolean											      m_sysTrayIconReqd		= false;		
    private boolean								      m_menuItemAdded			=false;
  
  /**
  *   Constructor loads icon images, and establishes menu items
  */
  
  public SystemTrayAccess() throws FileNotFoundException
  {
  	String 							   resourcePath		   = "/com/weldazo/startup/resource/";
  	// These are parallel arrays whose order must match the state codes used by
  	// updateSystemTrayIcon.
  	String[]							     icons = {"noconnect","background","streaming","streaming1"};
  	String[]      					 iconTitles	= {"No connections open",
    	                             				   "Connections open - Background Class",
        	                           				   "Connections open - Streaming Class",
            	                       				   "Connections open - Streaming Class"};

    checkSystemTrayConfig();
    if(m_sysTrayIconReqd == false) return;
    
  	SysTrayMenuListener   m_sysTrayMenuListener = new SysTrayIconListener();
    
  	URL url;  
  	for (int states = 0; states < 4; states++) 
  	{
      // The extension comes from SysTrayMenuIcon so the file type matches what the platform tray
      // expects.
      url = getClass().getResource(resourcePath+icons[states] + 
                          SysTrayMenuIcon.getExtension());
     	// One missing icon aborts the whole construction.
     	if (url == null) {
     		// error getting resource, abort
	  	  	 throw new FileNotFoundException();
      } 
	  else 
	  {
	  	// create icon item
	  	m_sysTrayMenuIcons[states] = new SysTrayMenuIcon(url, iconTitles[states]);
	  	// add menu listener
	  	m_sysTrayMenuIcons[states].addSysTrayMenuListener(m_sysTrayMenuListener);
      }
    }
    
    m_sysTrayMenu = new SysTrayMenu( m_sysTrayMenuIcons[0] );
    m_disconnectMenuItem = new SysTrayMenuItem( "Disconnect" );
    m_disconnectMenuItem.addSysTrayMenuListener(new SysTrayDisconnectListener());
  }
  
  /**
  *   @return void
  *   Use security manager to determin if system tray is required
  */
  private void checkSystemTrayConfig()
  {
    m_sysTrayIconReqd = com.weldazo.security.service.SecurityManager.getSecurityManager().getSystemTrayStatus();
  }
  
  /**
  *      @param Integer  0 - No Connections open
  *                      1 - Connection(S) open (all background class)
  *                      2 - Connection(s) open (1 or more streaming class)
  *  Set systray icon, remove disconnect menu item if there are no active connections
  */
  
  public void updateSystemTrayIcon(int state)
  {
  
  	if(m_sysTrayIconReqd == false) return;
  
    if (state == 0)
    {
   	  // m_menuItemAdded is reset so the next non-zero state adds the Disconnect item exactly once.
   	  if(m_sysTrayMenu.getItemCount() > 0)
	  	  m_sysTrayMenu.removeItem(m_disconnectMenuItem);
	  m_menuItemAdded = false;
	}
	else if (m_menuItemAdded == false)
	{
	  m_sysTrayMenu.addItem(m_disconnectMenuItem);
	  m_menuItemAdded = true;
	}

  	// The flash thread starts only on a transition into state 2, so repeated calls with 2 never
  	// spawn extra threads.
  	if (state == 2) {
		if (m_lastState != 2)
		{
			m_flashIconThr = new Thread(this);
			m_flashIconThr.start();
		}
  	}
  	else 
  	{
		// Leaving state 2 interrupts the flasher. Its sleep then throws and run returns.
		if(m_flashIconThr != null)
		{
			if(m_lastState == 2)
        	{
				m_flashIconThr.interrupt();
        	}
		}
		// state must be 0 to 3 to index the icon array.
		m_sysTrayMenu.setIcon(m_sysTrayMenuIcons[state]);
  	}
  	
  	// This is recorded last so that the next call can detect transitions into and out of state 2.
  	m_lastState = state;
  }

  /**
  *
  *   @param String label  toolTip label
  *   @return void
  *   set the toolTip label
  */
  
  public void updateSystemTrayLabel(String label)
  {

 	if(m_sysTrayIconReqd == false) return;
  
    m_sysTrayMenu.setToolTip(label);
  }

  /**
  *  
  *   @return void
  *   run the icon flash thread
  */ 
   
  public void run() {
	try
	{
  	 // Each cycle shows streaming for 2000 ms, then streaming1 for 100 ms. The loop ends only
  	 // through an interrupt.
  	 while( true ) 
  	 {
  	   m_sysTrayMenu.setIcon(m_sysTrayMenuIcons[2]);
 	   Thread.sleep(2000);
	   m_sysTrayMenu.setIcon(m_sysTrayMenuIcons[3]);
 	   Thread.sleep(100);
      } 
	}
	catch ( InterruptedException e)
	{
	}
 }
  
  public static void main(String args[]) {
  }
}
