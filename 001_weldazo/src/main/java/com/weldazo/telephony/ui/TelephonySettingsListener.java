/*
 * Handles a menu action that opens the telephony window. It loads the "telTab" labels and switches
 * Swing to the system look and feel. It then opens a TelephonyWindow or shows an information
 * dialog, and finally switches back to the launch pad look and feel.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class TelephonySettingsListener implements MenuItemListener
{
	public static boolean s_bTelWindowStatusFlag = false;
	
    private Map m_screenLabelsHashMap;
    /**
     * @see com.weldazo.commonlib.MenuItemListener#init(java.awt.event.ActionEvent)
     */
    public void init(ActionEvent evt)
    {
        try
        {
            m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("telTab");
        }
        catch (FileNotFoundException fnfe)
        {
            MessageHandler.displayMessage(fnfe.getMessage());
        }
        catch (MissingResourceException mre)
        {
            MessageHandler.displayMessage(mre.getMessage());
        }
        
        try
        {
            // Components created after this call, including the new window or dialog, take the
            // system look and feel; any error is ignored and the current look and feel stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e)
        {
        }
        System.out.println("in TELEPHONYSETTINGSLISTENER: BEFORE OPENING TELEPHONY WINDOW "+MapHandler.getIsExitPointingFlag());
        
        String utName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
        // For the unit name "hns" in any letter case the window always opens. For other names it
        // opens only while MapHandler's exit-pointing flag is true; otherwise a dialog over the
        // launch pad frame shows the "register_network" text under the "information" title.
        if(utName.equalsIgnoreCase("hns"))
        {
            new TelephonyWindow();
        }
        else
        {
			if(MapHandler.getIsExitPointingFlag())
			{
				new TelephonyWindow();				
			}							
			else
			{
				ImageIcon infoImage = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), (String) m_screenLabelsHashMap.get("register_network"), (String) m_screenLabelsHashMap.get("information"), JOptionPane.INFORMATION_MESSAGE,infoImage);
			}
        }
        
        try
        {
            // Restores the launch pad look and feel so components created later match it; failures
            // are again ignored.
            UIManager.setLookAndFeel(StartupManager.LAUNCHPAD_LOOKANDFEEL);
        }
        catch (Exception e)
        {
        }
    }
}
