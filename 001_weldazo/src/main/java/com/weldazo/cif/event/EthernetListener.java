/*
 * Handles the buttons of an Ethernet address dialog. OK checks that all eight octet fields of the
 * IP address and mask rows hold text, then joins each row into a dotted address and passes both
 * with an empty gateway to the shared Ethernet helper before closing the dialog; with any field
 * empty it shows a localized warning and leaves the dialog open. Cancel closes the dialog, help
 * opens the help entry for this listener's alias, and advanced shows the DHCP settings screen.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.INIPBO;
import com.weldazo.cif.service.EthernetHelper;
import com.weldazo.cif.ui.nera.ConfigureDHCPScreen;
import com.weldazo.cif.ui.nera.ConfigureEthernet;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class EthernetListener implements ActionListener
{
    /**
     * Screen whose row fields the handler reads and whose m_JDialog it closes.
     */
    public ConfigureEthernet ethernetObj;
    private Icon icon; 
	private String iconPath;
	private Map mapping = null;
	/**
	 * Alias passed to the help broker to pick the help entry shown for this dialog.
	 */
	private String m_smyAliasName = "EthernetListener";
	 
    public EthernetListener(ConfigureEthernet ethernet)
    {
        ethernetObj = ethernet; 
               
        /*************************************************************************
		 * Retrieve the screen resources of "ConfigureDHCPScreen"
		 *************************************************************************/
		try
		{
			// Warning texts are read from the DHCP screen's resource under the keys wrongvalue and
			// message; the map stays null if the file is missing.
			mapping = ScreenResourceManager.getScreenElements("ConfigureDHCPScreen");
		} catch (FileNotFoundException e1) {
			MessageHandler.displayMessage("MMI_9001");
		}
		
		// End of Retrieve Resource Bundle  
    }
        
    public void actionPerformed(ActionEvent e)
    {
        String cmd=e.getActionCommand();
		// The helper is obtained through a static accessor rather than created per event.
		EthernetHelper ethhelper = EthernetHelper.getEthernetHelperObject();
		String m_strIPAddr="";
		String m_strMaskAddr="";
		String m_strGWAddr="";
		
        iconPath = "com/weldazo/startup/resource/images/Error.gif"; 
        icon = new ImageIcon(iconPath);
        
        if(cmd=="ok")
        {
            if(ethernetObj.m_jtrow11.getText().equals("") || ethernetObj.m_jtrow12.getText().equals("") ||
              ethernetObj.m_jtRow13.getText().equals("") || ethernetObj.m_jtRow14.getText().equals("") ||
              ethernetObj.m_jtRow21.getText().equals("") || ethernetObj.m_jtRow22.getText().equals("") ||
              ethernetObj.m_jtRow23.getText().equals("") || ethernetObj.m_jtRow24.getText().equals(""))
            {
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)mapping.get("wrongvalue"),
											  (String)mapping.get("message"),JOptionPane.INFORMATION_MESSAGE,icon);
			}
			else
			{
				m_strIPAddr=new StringBuffer(String.valueOf(ethernetObj.m_jtrow11.getText())).append(".").append(ethernetObj.m_jtrow12.getText()).append(".").append(ethernetObj.m_jtRow13.getText()).append(".").append(ethernetObj.m_jtRow14.getText()).toString();
				m_strMaskAddr=new StringBuffer(String.valueOf(ethernetObj.m_jtRow21.getText())).append(".").append(ethernetObj.m_jtRow22.getText()).append(".").append(ethernetObj.m_jtRow23.getText()).append(".").append(ethernetObj.m_jtRow24.getText()).toString();
				// The gateway argument is still the empty string set above.
				INIPBO inip= new INIPBO(m_strIPAddr,m_strMaskAddr,m_strGWAddr);
				ethhelper.setIPaddress(inip);
				ethernetObj.m_JDialog.dispose();
			}
        }
        else if(cmd=="cancel")
        {
			ethernetObj.m_JDialog.dispose();
        }
		else if(cmd=="help")
		{
			IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(ethernetObj.m_JDialog,  m_smyAliasName);
		}
		else if(cmd=="advanced")
		{
			// The DHCP screen is fetched through a static accessor and shown while this dialog
			// stays open.
			ConfigureDHCPScreen obj = ConfigureDHCPScreen.getObject();
			obj.setVisible();
		}
	}
}
