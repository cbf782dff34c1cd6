/*
 * Reacts to the buttons of a DHCP settings dialog by reading sixteen octet fields from the screen
 * object given to the constructor. On OK, when all sixteen fields hold text, it joins them into
 * four dotted addresses (range start, range end, two DNS servers), wraps them with an on/off flag
 * in one business object and hands a one-element list to a new helper. Otherwise it shows a
 * localized warning under the system look and feel and keeps the dialog open. A successful OK and
 * Cancel both close the dialog found as the root of the clicked button; message texts come from a
 * resource map loaded once in the constructor.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.EthernetDHCPConfigBO;
import com.weldazo.cif.service.EthernetDHCPConfigHelper;
import com.weldazo.cif.ui.addvalue.EthernetDHCPConfigScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Handles the OK, Cancel and Help buttons of the DHCP configuration dialog.
 */

public class EthernetDHCPConfigListener implements ActionListener{
	

	/**
	 * Screen whose text fields and radio buttons actionPerformed reads; set once by the
	 * constructor.
	 */
	public EthernetDHCPConfigScreen dhcpConfigScreen;
    
	/**
	 * Localized texts of the ConfigureDHCPScreen resource, looked up by the keys wrongvalue and
	 * message; stays null if the resource file cannot be found, after message MMI_9001 is shown.
	 */
	private Map mapping = null;
	private Icon icon;
    
	/**
	 * Captured when the listener is built, so the look and feel in force at construction can be
	 * put back after the warning is shown under the system look and feel.
	 */
	javax.swing.LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
    
    public EthernetDHCPConfigListener(EthernetDHCPConfigScreen uiObj)
    {
        dhcpConfigScreen = uiObj;

        try
        {
            mapping = ScreenResourceManager.getScreenElements("ConfigureDHCPScreen");
            
        } catch (FileNotFoundException e1) {
            MessageHandler.displayMessage("MMI_9001");
        }        
    }
            
    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     * 
     * Implements <code>actionPerformed</code> method of the <code>ActionListener</code> Interface
     * 
     */    
    public void actionPerformed(ActionEvent e) 
    {
        // Trimming lets a command with surrounding spaces match, and the comparisons below ignore
        // case, so both OK and ok reach the save branch.
        final String cmd=e.getActionCommand().trim();
        icon = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
        // A new helper is created on every event but is only used in the OK branch.
        EthernetDHCPConfigHelper ehrtnetDHCPConfigHelper=new EthernetDHCPConfigHelper();
        String bDHCPServer = "";
        String strAddrRangeFrom = "";
        String strAddrRangeTo = "";
        String strDNSServerI = "";
        String strDNSServerII = "";
        List ObjList = new ArrayList();
        
        /* if user click on "OK" button
         *  the entered values are passed to the helper */
        if (cmd.equalsIgnoreCase("ok"))
        {
            // Saving runs only when none of the sixteen fields is empty; the check uses the raw
            // text, so a field holding only spaces passes here and becomes an empty octet after
            // trimming below.
            if (!(dhcpConfigScreen.m_IpAddrFrom1.getText().equals("") ||dhcpConfigScreen.m_IpAddrFrom2.getText().equals("") || dhcpConfigScreen.m_IpAddrFrom3.getText().equals("") ||
    		dhcpConfigScreen.m_IpAddrFrom4.getText().equals("") || dhcpConfigScreen.m_IpAddrTo1.getText().equals("") || dhcpConfigScreen.m_IpAddrTo2.getText().equals("") ||
    		dhcpConfigScreen.m_IpAddrTo3.getText().equals("") || dhcpConfigScreen.m_IpAddrTo4.getText().equals("") ||
    		dhcpConfigScreen.m_IpAddrFirst1.getText().equals("") || dhcpConfigScreen.m_IpAddrFirst2.getText().equals("") ||
    		dhcpConfigScreen.m_IpAddrFirst3.getText().equals("") || dhcpConfigScreen.m_IpAddrFirst4.getText().equals("") ||
    		dhcpConfigScreen.m_IpAddrSecond1.getText().equals("") || dhcpConfigScreen.m_IpAddrSecond2.getText().equals("") ||
    		dhcpConfigScreen.m_IpAddrSecond3.getText().equals("") || dhcpConfigScreen.m_IpAddrSecond4.getText().equals("")))
            {
                // The flag is 1 for On and 0 for Off; if neither radio button is selected it stays
                // empty and is still passed on.
                if (dhcpConfigScreen.m_OnRadioButton.isSelected())
                    bDHCPServer="1";
                else if (dhcpConfigScreen.m_OffRadioButton.isSelected())
                    bDHCPServer="0";
                strAddrRangeFrom=new StringBuffer(String.valueOf(dhcpConfigScreen.m_IpAddrFrom1.getText().trim())).append(".").append(dhcpConfigScreen.m_IpAddrFrom2.getText().trim()).append(".").append(dhcpConfigScreen.m_IpAddrFrom3.getText().trim()).append(".").append(dhcpConfigScreen.m_IpAddrFrom4.getText().trim()).toString();
                strAddrRangeTo=new StringBuffer(String.valueOf(dhcpConfigScreen.m_IpAddrTo1.getText().trim())).append(".").append(dhcpConfigScreen.m_IpAddrTo2.getText().trim()).append(".").append(dhcpConfigScreen.m_IpAddrTo3.getText().trim()).append(".").append(dhcpConfigScreen.m_IpAddrTo4.getText().trim()).toString();
                strDNSServerI=new StringBuffer(String.valueOf(dhcpConfigScreen.m_IpAddrFirst1.getText().trim())).append(".").append(dhcpConfigScreen.m_IpAddrFirst2.getText().trim()).append(".").append(dhcpConfigScreen.m_IpAddrFirst3.getText().trim()).append(".").append(dhcpConfigScreen.m_IpAddrFirst4.getText().trim()).toString();
                strDNSServerII=new StringBuffer(String.valueOf(dhcpConfigScreen.m_IpAddrSecond1.getText().trim())).append(".").append(dhcpConfigScreen.m_IpAddrSecond2.getText().trim()).append(".").append(dhcpConfigScreen.m_IpAddrSecond3.getText().trim()).append(".").append(dhcpConfigScreen.m_IpAddrSecond4.getText().trim()).toString();
                // The business object takes the flag first, then range start and end, then the two
                // DNS addresses, in that order.
                EthernetDHCPConfigBO ehernetDHCPConfigBO=new EthernetDHCPConfigBO(bDHCPServer, strAddrRangeFrom, strAddrRangeTo, strDNSServerI, strDNSServerII);
                // The helper receives a list whose only element, at index 0, is the configuration
                // object.
                ObjList.add(0,ehernetDHCPConfigBO);
                ehrtnetDHCPConfigHelper.setConfigurationValues(ObjList);
            }
            else
            {
                // The system look and feel is set only around the modal message, which blocks
                // until closed; the look and feel captured at construction is then restored.
                setNativeLookAndFeel();
                JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)mapping.get("wrongvalue"),
                			    				(String)mapping.get("message"),JOptionPane.INFORMATION_MESSAGE,icon);
                setLookAndFeel(oldLookAndFeel);
                // Returning here skips the dispose below, so the dialog stays open for the user to
                // complete the fields.
                return;
            }
            ((JDialog)(SwingUtilities.getRoot((Component)e.getSource()))).dispose();
        } 
        else if (cmd.equalsIgnoreCase("cancel")) 
        {
            ((JDialog)(SwingUtilities.getRoot((Component)e.getSource()))).dispose();
        } 	
		else if(cmd.equalsIgnoreCase("help"))
		{
		}
    }
    
	/**
	 * @param lookAndFeel
	 * 
	 * Sets required look and feel
	 */
	private void setLookAndFeel(javax.swing.LookAndFeel lookAndFeel) {
		// Any failure to switch look and feel is ignored, leaving the current one in place.
		try {
			javax.swing.UIManager.setLookAndFeel(lookAndFeel);
		} catch (Exception e) {}
	}
	
    /**
     * Sets Look And Feel as native (system LAF).
     */
	
	private void setNativeLookAndFeel() {
		try {
			javax.swing.UIManager.setLookAndFeel(
				javax.swing.UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {}
	}    
 
    public static void main(String[] args) 
    {
    }
}
