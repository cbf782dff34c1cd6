/*
 * Handles the OK, Cancel and Help buttons of the DHCP configuration dialog. On OK it checks that
 * all twelve address octet fields are filled and reads the DHCP and NAT radio buttons. It then
 * builds an ordered list of the DHCP mode, the NAT mode, an empty string and the address settings,
 * passes the list to DHCPHelper.setConfigurationValues and closes the dialog. Screen text for the
 * error dialog comes from the mapping that the constructor loads.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.INDHCPADDRBO;
import com.weldazo.cif.bo.INDHCPBO;
import com.weldazo.cif.bo.INNATBO;
import com.weldazo.cif.service.DHCPHelper;
import com.weldazo.cif.ui.nera.ConfigureDHCPScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class DHCPOkListener implements ActionListener
{
	/**
	 * The screen whose fields every command reads; the no-argument constructor leaves it null, so
	 * only the other constructor yields a usable listener.
	 */
	public ConfigureDHCPScreen dhcpScreenObj;
	private Icon icon;
	private String iconPath;
	/**
	 * Holds the "wrongvalue" and "message" texts; it stays null if the screen resource cannot be
	 * found.
	 */
	private Map mapping =  null;


	public DHCPOkListener() 
	{}
	public DHCPOkListener(ConfigureDHCPScreen obj)
	{
	     dhcpScreenObj= obj;
	     try
	     {
	         mapping = ScreenResourceManager.getScreenElements("ConfigureDHCPScreen");
	     }
		 catch(FileNotFoundException e)
		 {
		     MessageHandler.displayMessage("MMI_9001");
		 }
	}     
	public void actionPerformed(ActionEvent e)
	{
	    String cmd = e.getActionCommand();     
	    DHCPHelper helper=new DHCPHelper();
	    String limitedStartIp = "";
	    String limitedEndIp = "";
	    String subnetMask = "";
	    String gatewayAddress = "";
			   
	    UIManager.getLookAndFeel();

	 // The error icon is rebuilt on every action, but only the empty-field dialog uses it.
	 iconPath = "com/weldazo/startup/resource/images/Error.gif"; 
        icon = new ImageIcon(iconPath);		
	    if(cmd=="ok")
	    {
		// If neither radio button in a pair is selected, its default "0" is kept.
		String mode="0";
		String natmode="0";
	        List ObjList = new ArrayList();
	  if (dhcpScreenObj.m_jtFromIp1.getText().equals( "")||
						dhcpScreenObj.m_jtFromIp2.getText().equals( "")||
						dhcpScreenObj.m_jtFromIp3.getText().equals( "")||
						dhcpScreenObj.m_jtFromIp4.getText().equals( "")||
						dhcpScreenObj.m_jtToIp1.getText().equals("")||
						dhcpScreenObj.m_jtToIp2.getText().equals("")||
						dhcpScreenObj.m_jtToIp3.getText().equals("")||
						dhcpScreenObj.m_jtToIp4.getText().equals("")||
						dhcpScreenObj.m_jtSubnetIp1.getText().equals("")||
						dhcpScreenObj.m_jtSubnetIp2.getText().equals("")||
						dhcpScreenObj.m_jtSubnetIp3.getText().equals("")||
						dhcpScreenObj.m_jtSubnetIp4.getText().equals(""))
					
		 {
			 // The dialog stays open so the user can fill in the missing octet.
			 JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)mapping.get("wrongvalue"),(String)mapping.get("message"), JOptionPane.INFORMATION_MESSAGE,icon);	
}
	   else
               {
		if (dhcpScreenObj.m_jrOnradiobutton.isSelected())
		{
			// A selected On button sends "2", not "1"; NAT On below sends "1".
			mode= "2";
		}
		else if (dhcpScreenObj.m_jrOffRadioButon.isSelected())
		{
			mode = "0";
		}
		INDHCPBO dhcpObj = new INDHCPBO(mode);
		// The positions are fixed and must be filled in order: 0 DHCP mode, 1 NAT mode, 2 an empty
		// string, 3 the address settings.
		ObjList.add(0,dhcpObj);
		if (dhcpScreenObj.m_jrNatOnButton.isSelected())
                {
                        natmode= "1";
                }
                else if ( dhcpScreenObj.m_jrNAtOffRadioButton.isSelected())
                {
                        natmode = "0";
                }
		INNATBO nat = new INNATBO(natmode);
		ObjList.add(1,nat);
		ObjList.add(2, "");

	    limitedStartIp = dhcpScreenObj.m_jtFromIp1.getText()+"."
	    				+dhcpScreenObj.m_jtFromIp2.getText()+"."
	     				+dhcpScreenObj.m_jtFromIp3.getText()+"."
	    				+dhcpScreenObj.m_jtFromIp4.getText();
	    				 
	    // Only the fourth To octet is kept, so a To field ending in 50 gives "50".
	    limitedEndIp ="" +dhcpScreenObj.m_jtToIp4.getText();
	    
	    subnetMask = dhcpScreenObj.m_jtSubnetIp1.getText()+"."
	     				+dhcpScreenObj.m_jtSubnetIp2.getText()+"."
	     				+dhcpScreenObj.m_jtSubnetIp3.getText()+"."
	    				+dhcpScreenObj.m_jtSubnetIp4.getText();

	    // The gateway is always sent empty.
	    gatewayAddress = "";
	    INDHCPADDRBO dhcp = new INDHCPADDRBO(limitedStartIp, limitedEndIp, 
				 subnetMask, gatewayAddress);
	    ObjList.add(3, dhcp);	


	    helper.setConfigurationValues(ObjList);
		// The dialog closes only after the settings have been handed to the helper.
		dhcpScreenObj.m_JDialog.dispose();
               }

			
	    }
	    else if(cmd=="cancel") 
	    {
			 dhcpScreenObj.m_JDialog.dispose();
	    }
		else if(cmd=="help")
		{
		    // Opens the Ethernet interface help topic with the dialog as its parent.
		    IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(dhcpScreenObj.m_JDialog,"Setting_up_the_Ethernet_Interface");
		} 
	    
	}
}
