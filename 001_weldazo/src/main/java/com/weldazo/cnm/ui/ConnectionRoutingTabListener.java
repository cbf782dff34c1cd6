/*
 * Handles the four radio buttons of a ConnectionRoutingTab, telling them apart by action command
 * strings that must match those set in createGUI. Choosing a static option enables its text fields
 * and disables the owning tab's Apply and OK buttons until typing re-enables them. Choosing a
 * dynamic option disables the fields and turns both buttons back on.
 */
package com.weldazo.cnm.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ConnectionRoutingTabListener implements ActionListener
{
  private ConnectionRoutingTab m_connectionRoutingTab;

  public ConnectionRoutingTabListener(ConnectionRoutingTab connectionRoutingTab)
  {
    m_connectionRoutingTab = connectionRoutingTab;
  }
  /**
   * Any other command does nothing, and disabling a field leaves its text in place.
   */
  public void actionPerformed(ActionEvent ae)
  {
    if(ae.getActionCommand().equals("DynamicIPRadioButton"))
    {
      m_connectionRoutingTab.m_staticIPAddrTextField.setEnabled(false);
      m_connectionRoutingTab.getPrimaryConnectionTab().m_applyButton.setEnabled(true);
      m_connectionRoutingTab.getPrimaryConnectionTab().m_okButton.setEnabled(true);
    }
    else if(ae.getActionCommand().equals("StaticIPRadioButton"))
    {
      m_connectionRoutingTab.m_staticIPAddrTextField.setEnabled(true);
      m_connectionRoutingTab.getPrimaryConnectionTab().m_applyButton.setEnabled(false);
      m_connectionRoutingTab.getPrimaryConnectionTab().m_okButton.setEnabled(false);
    }
    else if(ae.getActionCommand().equals("DynamicDNSServerRadioButton"))
    {
      m_connectionRoutingTab.m_primaryDNSTextField.setEnabled(false);
      m_connectionRoutingTab.m_secondaryDNSTextField.setEnabled(false);
      m_connectionRoutingTab.getPrimaryConnectionTab().m_applyButton.setEnabled(true);
      m_connectionRoutingTab.getPrimaryConnectionTab().m_okButton.setEnabled(true);
    }
    else if(ae.getActionCommand().equals("StaticDNSServerRadioButton"))
    {
      // Both DNS fields open together; Apply and OK stay off until a key release in one of them
      // finds the primary DNS field non-empty.
      m_connectionRoutingTab.m_primaryDNSTextField.setEnabled(true);
      m_connectionRoutingTab.m_secondaryDNSTextField.setEnabled(true);
      m_connectionRoutingTab.getPrimaryConnectionTab().m_applyButton.setEnabled(false);
      m_connectionRoutingTab.getPrimaryConnectionTab().m_okButton.setEnabled(false);
    }
  }
}
