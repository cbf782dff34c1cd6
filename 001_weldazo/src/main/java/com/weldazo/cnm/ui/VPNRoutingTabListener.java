/*
 * Reacts to the four IP and DNS radio buttons of VPNRoutingTab by their action command. Choosing
 * dynamic disables the related text fields and enables the connection tab's Apply and OK buttons.
 * Choosing static enables the fields and disables those buttons until the tab's key listeners see
 * text.
 */
package com.weldazo.cnm.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * This class is used as the listener for VPNRoutingTab actions.
 *
 */
public class VPNRoutingTabListener implements ActionListener
{
	/**
	 * The tab whose package-private text fields and owning connection tab this listener changes.
	 */
	private VPNRoutingTab m_vpnRoutingTab;
	/*
	 * This class constructor is used to set the VPNRoutingTab  reference
	 *
	 *
	 * @param VPNRoutingTab
	 */
	public VPNRoutingTabListener(VPNRoutingTab vpnRoutingTab)
	{
		 m_vpnRoutingTab= vpnRoutingTab;
	}

	public void actionPerformed(ActionEvent ae)
	{

           // The commands compared here must match those set in VPNRoutingTab.createGUI, and any
           // other command is ignored.
           if(ae.getActionCommand().equals("DynamicIPRadioButton"))
           {
        	   m_vpnRoutingTab.m_staticIPAddrTextField.setEnabled(false);
        	   m_vpnRoutingTab.getVPNConnectionTab().m_applyButton.setEnabled(true);
        	   m_vpnRoutingTab.getVPNConnectionTab().m_okButton.setEnabled(true);

           }
           else if(ae.getActionCommand().equals("StaticIPRadioButton"))
           {
        	   m_vpnRoutingTab.m_staticIPAddrTextField.setEnabled(true);
        	   // Apply and OK stay off until text is typed; the key listener on the static IP
        	   // field then enables them again.
        	   m_vpnRoutingTab.getVPNConnectionTab().m_applyButton.setEnabled(false);
        	   m_vpnRoutingTab.getVPNConnectionTab().m_okButton.setEnabled(false);

           }
           else if(ae.getActionCommand().equals("DynamicDNSServerRadioButton"))
           {
         	   m_vpnRoutingTab.m_primaryDNSTextField.setEnabled(false);
         	   m_vpnRoutingTab.m_secondaryDNSTextField.setEnabled(false);
         	   m_vpnRoutingTab.getVPNConnectionTab().m_applyButton.setEnabled(true);
         	   m_vpnRoutingTab.getVPNConnectionTab().m_okButton.setEnabled(true);

            }
           else if(ae.getActionCommand().equals("StaticDNSServerRadioButton"))
           {
         	   m_vpnRoutingTab.m_primaryDNSTextField.setEnabled(true);
         	   m_vpnRoutingTab.m_secondaryDNSTextField.setEnabled(true);
         	   // Both DNS fields become editable, and Apply and OK wait for the DNS key listeners
         	   // to see text.
         	   m_vpnRoutingTab.getVPNConnectionTab().m_applyButton.setEnabled(false);
         	   m_vpnRoutingTab.getVPNConnectionTab().m_okButton.setEnabled(false);

            }
	  }
}
