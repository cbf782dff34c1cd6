package com.weldazo.cnm.ui;

import com.weldazo.help.service.IMDHelpBroker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is responsible to perform to the action events in the Connection Option 
 * Selection window.
 */
public class ConnectionOptionPopUpListener implements ActionListener
{
  /**A ConnectionOptionPopUp class object to access UI elements*/
  private ConnectionOptionPopUp m_connOptionPopUp;

  /**A connection panel which is used in some of the actions*/
  private ConnectionPanel m_connPanel;

  /**Stores the Alias name of the help screen*/
  private String m_smyAliasName = "ConnectionOptionPopUpListener";
  
  
  /**
   * This constructor initializes required objects.
   * 
   * @param connOptionPopUp ConnectionOptionPopUp class object
   * @param connPanel ConnectionPanel class object
   */
  public ConnectionOptionPopUpListener(ConnectionOptionPopUp connOptionPopUp,ConnectionPanel connPanel)
    {
     m_connPanel = connPanel;
     m_connOptionPopUp = connOptionPopUp;
    }
  
  /**
   * This method gets executed when user performs any action.
   * @param ae ActionEvent an event
   */
  public void actionPerformed(ActionEvent ae)
    {
      // Ok opens the tab for the chosen type; this popup is passed on and is not closed here.
      if(ae.getActionCommand().equals("ok"))
        {
          if(m_connOptionPopUp.m_VPNRadioButton.isSelected())
          {
            new VPNConnectionTab(m_connPanel,m_connOptionPopUp);
          }
          else if(m_connOptionPopUp.m_dedicatedRadioButton.isSelected())
      {
      new DedicatedConnectionTab(m_connPanel,m_connOptionPopUp);
      }
      else if(m_connOptionPopUp.m_connectionRadioButton.isSelected())
      {
    	  new PrimaryConnectionTab(m_connPanel,m_connOptionPopUp);
      }
          
        } 
      else if(ae.getActionCommand().equals("cancel"))
        {
          m_connOptionPopUp.dialog.dispose();
        }
     else if(ae.getActionCommand().equals("help"))
        {
    	 // The help alias comes from the selected option; the names as written pair VPN with
    	 // "_Starndard" and primary with "_Vpn", and the help content is keyed to them.
    	 if(m_connOptionPopUp.m_VPNRadioButton.isSelected())
         {
           m_smyAliasName = "ConnectionOptionPopUpListener_Starndard";
         }
    	 else if(m_connOptionPopUp.m_dedicatedRadioButton.isSelected())
         {
           m_smyAliasName = "ConnectionOptionPopUpListener_Streaming";
         }
         else if(m_connOptionPopUp.m_connectionRadioButton.isSelected())
         {
           m_smyAliasName = "ConnectionOptionPopUpListener_Vpn";
         }

          
          // The alias stays at its last value, so with no option selected the previous alias or
          // the default is used.
          IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(m_connOptionPopUp.dialog,m_smyAliasName);        
        }

    }
}
