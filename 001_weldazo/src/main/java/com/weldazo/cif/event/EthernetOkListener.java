package com.weldazo.cif.event;

import com.weldazo.cif.bo.INIPBO;
import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.cif.service.EthernetHelper;
import com.weldazo.cif.ui.nera.ConfigureDHCPScreen;
import com.weldazo.cif.ui.nera.ConfigureEthernetScreen;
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

public class EthernetOkListener implements ActionListener
{
    public ConfigureEthernetScreen ethernetObj;
    private Icon icon; 
	private String iconPath;
	/**
	 * Loaded from the ConfigureDHCPScreen resource for the keys wrongvalue and message; stays null
	 * if that file is missing.
	 */
	private Map mapping = null;
	private String m_smyAliasName = "EthernetOkListener";
	 
    public EthernetOkListener(ConfigureEthernetScreen uiObj)
    {
        ethernetObj = uiObj; 
        
        /*************************************************************************
		 * Retrieve the screen resources of "ConfigureDHCPScreen"
		 *************************************************************************/
		try
		{
			mapping = ScreenResourceManager.getScreenElements("ConfigureDHCPScreen");
		} catch (FileNotFoundException e1) {
			MessageHandler.displayMessage("MMI_9001");
		}
		
		// End of Retrieve Resource Bundle  
    }
    
    public void actionPerformed(ActionEvent e)
    {
		String cmd=e.getActionCommand();
		EthernetHelper ethhelper = EthernetHelper.getEthernetHelperObject();
		String m_strIPAddr="";
		String m_strMaskAddr="";
		String m_strGWAddr="";
		// Starts as 0, so if neither radio button is selected the interface is sent as off.
		String status="0";
        iconPath = "com/weldazo/startup/resource/images/Error.gif"; 
        icon = new ImageIcon(iconPath);
        
        if(cmd=="ok")
        {
            // Created per OK event; the helper gets the interface switch at index 0 and the
            // address object at index 1.
            List ObjList = new ArrayList();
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
				if(ethernetObj.m_jrOnbutton.isSelected())
				{
					status="1";
				}
				else if(ethernetObj.m_jrOffButton.isSelected())
				{
					status="0";
				}
				
				// The interface name is fixed to eth.
				InterfaceConfig infConfig=new InterfaceConfig("eth",status);
				ObjList.add(0,infConfig);
			
				// Fields are joined untrimmed with dots, for example 10, 0, 0, 5 gives 10.0.0.5.
				m_strIPAddr=new StringBuffer(String.valueOf(ethernetObj.m_jtrow11.getText())).append(".").append(ethernetObj.m_jtrow12.getText()).append(".").append(ethernetObj.m_jtRow13.getText()).append(".").append(ethernetObj.m_jtRow14.getText()).toString();
				m_strMaskAddr=new StringBuffer(String.valueOf(ethernetObj.m_jtRow21.getText())).append(".").append(ethernetObj.m_jtRow22.getText()).append(".").append(ethernetObj.m_jtRow23.getText()).append(".").append(ethernetObj.m_jtRow24.getText()).toString();
				// From this dialog the gateway is always sent as 0.0.0.0.
				m_strGWAddr="0.0.0.0";
				INIPBO inip= new INIPBO(m_strIPAddr,m_strMaskAddr,m_strGWAddr);
				ObjList.add(1,inip);
				ethhelper.setConfigurationValues(ObjList);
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
			// Opens the DHCP settings screen without closing this dialog.
			ConfigureDHCPScreen obj = ConfigureDHCPScreen.getObject();
			obj.setVisible();
		}
    }


 }
