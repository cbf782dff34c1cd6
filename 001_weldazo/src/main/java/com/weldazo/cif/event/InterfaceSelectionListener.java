/*
 * Reconfigures the static widgets of ConnectionConfigScreen when the connection type changes,
 * showing only the fields for the selected LAN, serial or Bluetooth radio button and hiding the
 * rest. For LAN and serial it prefills the fields from the last IP address, IP port and serial
 * port stored in the current security session. The radio buttons are checked in the order LAN,
 * serial, Bluetooth, and only the first selected one is handled. The OK button is enabled for LAN
 * and serial, while the Bluetooth branch leaves it as it is.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.ui.ConnectionConfigScreen;
import com.weldazo.security.bo.SessionInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class InterfaceSelectionListener implements ActionListener
{
 public void actionPerformed(ActionEvent ae)
 {
  // Session info is read on every selection, so the prefill reflects the values stored at that
  // moment.
  com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
  SessionInfo sessionInfo = securityManager.getSessionInfo();

   String m_strLastIP = sessionInfo.getLastIP();
  String m_strLastIPPort = sessionInfo.getLastIPPort();
  String m_strLastCOMPort = sessionInfo.getLastSerialPort();

  StringTokenizer strTokenizer = null;
  List ip = new Vector();
  String ipElement = "";

  if (ConnectionConfigScreen.s_LANRadioButton.isSelected())
  {
   if(m_strLastIP != null && !m_strLastIP.equals(""))
   {
    strTokenizer = new StringTokenizer(m_strLastIP, ".");
    while (strTokenizer.hasMoreTokens())
    {
     ipElement = strTokenizer.nextToken();
     System.out.println("The ipElement is: " + ipElement);
     ip.add(ipElement);
    }
   }
   // Serial and Bluetooth widgets are hidden before the LAN widgets are shown.
   ConnectionConfigScreen.comPortLabel.setVisible(false);
   ConnectionConfigScreen.s_ComPortTextField.setVisible(false);
   ConnectionConfigScreen.s_BlthComboBox.setVisible(false);
   ConnectionConfigScreen.s_BlthPortLabel.setVisible(false);
   ConnectionConfigScreen.s_BlthModemLabel.setVisible(false);
   ConnectionConfigScreen.s_BlthPortTextField.setVisible(false);
   ConnectionConfigScreen.lanPortLabel.setVisible(true);
   ConnectionConfigScreen.s_PortTextField1.setVisible(true);
   ConnectionConfigScreen.s_PortTextField2.setVisible(true);
   ConnectionConfigScreen.s_PortTextField3.setVisible(true);
   ConnectionConfigScreen.s_PortTextField4.setVisible(true);
   ConnectionConfigScreen.dotIP1.setVisible(true);
   ConnectionConfigScreen.dotIP2.setVisible(true);
   ConnectionConfigScreen.dotIP3.setVisible(true);
   ConnectionConfigScreen.portLabel.setVisible(true);
   // A null or empty stored port leaves whatever text the port field already holds.
   if(m_strLastIPPort != null && !m_strLastIPPort.equals(""))
   {
    ConnectionConfigScreen.s_PortAddTextField.setText(m_strLastIPPort);
   }
   // Uses the first four tokens from the split above, one per octet field in order, so the stored
   // address must have at least four parts.
   if(m_strLastIP != null && !m_strLastIP.equals(""))
   {
    ConnectionConfigScreen.s_PortTextField1.setText((String)ip.get(0));
    ConnectionConfigScreen.s_PortTextField2.setText((String)ip.get(1));
    ConnectionConfigScreen.s_PortTextField3.setText((String)ip.get(2));
    ConnectionConfigScreen.s_PortTextField4.setText((String)ip.get(3));
   }
   ConnectionConfigScreen.s_PortAddTextField.setVisible(true);
   ConnectionConfigScreen.s_OKButton.setEnabled(true);
  }  //LANRadioButton

  else if (ConnectionConfigScreen.s_SerialRadioButton.isSelected())
  {
   // The serial branch hides every LAN and Bluetooth widget and shows only the COM port field and
   // its label.
   ConnectionConfigScreen.s_PortTextField1.setVisible(false);
   ConnectionConfigScreen.s_PortTextField2.setVisible(false);
   ConnectionConfigScreen.s_PortTextField3.setVisible(false);
   ConnectionConfigScreen.s_PortTextField4.setVisible(false);
   ConnectionConfigScreen.lanPortLabel.setVisible(false);
   ConnectionConfigScreen.dotIP1.setVisible(false);
   ConnectionConfigScreen.dotIP2.setVisible(false);
   ConnectionConfigScreen.dotIP3.setVisible(false);
   ConnectionConfigScreen.portLabel.setVisible(false);
   ConnectionConfigScreen.s_PortAddTextField.setVisible(false);
   ConnectionConfigScreen.s_BlthComboBox.setVisible(false);
   ConnectionConfigScreen.s_BlthPortLabel.setVisible(false);
   ConnectionConfigScreen.s_BlthModemLabel.setVisible(false);
   ConnectionConfigScreen.s_BlthPortTextField.setVisible(false);
   ConnectionConfigScreen.s_ComPortTextField.setVisible(true);

   if(m_strLastCOMPort != null && !m_strLastCOMPort.equals(""))
   {
    // On Windows the first three characters are dropped, so a stored "COM3" shows as "3"; on other
    // systems the full stored name is kept.
    String osName = System.getProperty("os.name");
	if(osName.toLowerCase().indexOf("windows")!=-1)
   	{
    	m_strLastCOMPort = m_strLastCOMPort.substring(3);
   	} //if windows
    ConnectionConfigScreen.s_ComPortTextField.setText(m_strLastCOMPort);
   } //if m_strLastCOMPort is not empty
   ConnectionConfigScreen.comPortLabel.setVisible(true);
   ConnectionConfigScreen.s_OKButton.setEnabled(true);
   // Revalidate marks the field for a new layout pass now that it has become visible.
   ConnectionConfigScreen.s_ComPortTextField.revalidate();
  } //SerialRadioButton
  else if (ConnectionConfigScreen.s_BlthRadioButton.isSelected())
  {
   // The Bluetooth branch hides all LAN and serial widgets and shows the Bluetooth ones, with no
   // prefill and no change to the OK button.
   ConnectionConfigScreen.s_PortTextField1.setVisible(false);
   ConnectionConfigScreen.s_PortTextField2.setVisible(false);
   ConnectionConfigScreen.s_PortTextField3.setVisible(false);
   ConnectionConfigScreen.s_PortTextField4.setVisible(false);
   ConnectionConfigScreen.lanPortLabel.setVisible(false);
   ConnectionConfigScreen.dotIP1.setVisible(false);
   ConnectionConfigScreen.dotIP2.setVisible(false);
   ConnectionConfigScreen.dotIP3.setVisible(false);
   ConnectionConfigScreen.portLabel.setVisible(false);
   ConnectionConfigScreen.s_PortAddTextField.setVisible(false);
   ConnectionConfigScreen.comPortLabel.setVisible(false);
   ConnectionConfigScreen.s_ComPortTextField.setVisible(false);
   ConnectionConfigScreen.s_BlthComboBox.setVisible(true);
   ConnectionConfigScreen.s_BlthPortLabel.setVisible(true);
   ConnectionConfigScreen.s_BlthModemLabel.setVisible(true);
   ConnectionConfigScreen.s_BlthPortTextField.setVisible(true);
  } //BlthRadioButton

 } //intfc action performed
} //intfc class
