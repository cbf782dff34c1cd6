/*
 * Handles the buttons of the Ethernet configuration screen. On OK it compares the selected radio
 * button with EthernetConfigHelper.s_naddValueUtMode. A matching mode only saves the IP address
 * and interface status. A change between TAF and IP first closes open connections after the user
 * confirms and shows a notice. It then saves the settings, closes the interface connection,
 * refreshes the launch tab icons and opens the neutral profile screen. The mapping loaded in the
 * constructor supplies the text for every dialog.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.service.EthernetConfigHelper;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.connection.DHCP;
import com.weldazo.cif.ui.addvalue.EthernetConfigScreen;
import com.weldazo.cif.ui.addvalue.EthernetDHCPConfigScreen;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.cnm.ui.LaunchTab;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.GeneralException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.NeutralProfileScreen;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

//This listener listens for the action of the button in the EthernetConfigScreen.
public class EthernetConfigListener implements ActionListener
{
    public EthernetConfigScreen ethernetObj;
    /**
     * Set only in changeModeFromTAFToIP; until then the wrong-value dialogs get a null icon.
     */
    private Icon icon;
    private String iconPath;
    /**
     * Supplies keys such as "wrongvalue", "message", "info", "conn_serial", "conn_ethernet",
     * "dhcp_notenabled", "close_confirmation" and "confirm"; it stays null if the resource file is
     * missing.
     */
    private Map mapping =  null;
	//help topic id used for this screen
 	private String m_smyAliasName = "EthernetConfigListener";

  //The construtor for the EthernetConfigListener
    public EthernetConfigListener(EthernetConfigScreen uiObj)
    {        
        ethernetObj = uiObj;
        try
	    {
 	        mapping = ScreenResourceManager.getScreenElements("AddValueConfigureEthernetScreen");
		}
		catch(FileNotFoundException e)
		{
		 MessageHandler.displayMessage("MMI_9001"); 
		}
    }

  //Invoked when an action occurs depending on the button or chekbox selected
  //in the EthernetConfigScreen.
    public void actionPerformed(ActionEvent e)
    {
	   String cmd = e.getActionCommand();
		// If neither mode radio button is selected, OK does nothing and the screen stays open.
		if(cmd=="ok")
		{
	     	// change to IP Mode (current UT mode 0 is TAF)
		 	if(ethernetObj.m_IPRadioButton.isSelected())
		 	{
		   		// Any mode value other than 0 is treated as no change, so mode 1 with IP selected
		   		// just saves the values.
		   		if(EthernetConfigHelper.s_naddValueUtMode==0)
		  		    changeModeFromTAFToIP();
		  		else	{
          			performNoModeChange();	
		    	}
		 	}   
		 	// change to TAF Mode (current UT mode 1 is IP)
		 	else if(ethernetObj.m_TAFModeRadioButton.isSelected())
		 	{
				if(EthernetConfigHelper.s_naddValueUtMode == 1)
		  		    changeModeFromIPToTAF();
				else {
		  	        performNoModeChange();
		   		}
		  	}
			}	
	   else if(cmd=="cancel") 
		{
	        ethernetObj.dispose();
		}   	   
       else if(cmd=="help")
		{
			IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null,m_smyAliasName);
		} 
	   else if(cmd=="advanced") 
	     {
	        // The source's root window must be a JDialog, or the cast throws ClassCastException;
	        // it also becomes the parent of the DHCP screen.
	        EthernetDHCPConfigScreen obj = new EthernetDHCPConfigScreen
				((JDialog)SwingUtilities.getRoot((Component)(e.getSource())));
	     }
    }  

	// methods for performing the UT mode changes
	// performs when there is no change in the UT mode.
   private void performNoModeChange()
	{
	     int interfaceStatus = ethernetObj.getInterfaceStatus();
		 int[] IpAddress = ethernetObj.getIpAddress();
		// An empty address array means the input was invalid; the screen stays open for
		// correction.
		if(IpAddress.length == 0)
		{
     	 JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)mapping.get("wrongvalue"),(String)mapping.get("message"), JOptionPane.INFORMATION_MESSAGE,icon);    
	     return;
		} 
    	  EthernetConfigHelper.getEthernetConfigHelperObject().setConfigurationValues(IpAddress,interfaceStatus);	  
		  ethernetObj.dispose();
	}
	
	private void changeModeFromIPToTAF()
   {
		// changing the global public IP flag to false
		// in order to allow the change of mode.
   		ConstantClass.PUBLIC_IP_ASSIGNED = false;	
    
	   ImageIcon theIcon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
	   ConnectionManager connManager=ConnectionManager.newInstance();
	   boolean status;
	   // The user is asked to confirm only when some connection is open; a refusal closes the
	   // screen and abandons the change.
	   if(!connManager.isAllConnectionsClosed())
	   {
   	 	status=closeConnections();
		if(!status)
		{
		ethernetObj.dispose();
		return;
		}
	   }
		// The notice comes before the address check, so with bad input the user sees it and then
		// the wrong-value dialog, and the screen stays open.
		JOptionPane.showMessageDialog(ethernetObj,
			(String)mapping.get("conn_serial"),
			(String)mapping.get("info"), 
			JOptionPane.INFORMATION_MESSAGE, 
			theIcon);
	               
			    
		    int interfaceStatus = ethernetObj.getInterfaceStatus();
			int[] IpAddress = ethernetObj.getIpAddress();
			if(IpAddress.length == 0)
			{
	     	 JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)mapping.get("wrongvalue"),(String)mapping.get("message"), JOptionPane.INFORMATION_MESSAGE,icon);    
		     return;
			} 	
			// The settings are saved and the screen closed before the event is logged, the
			// interface connection is closed and the icons are refreshed.
			EthernetConfigHelper.getEthernetConfigHelperObject().setConfigurationValues(IpAddress,interfaceStatus);	  
			ethernetObj.dispose();		
		    GeneralException.processException( "CIF_0010", "event", "info");
			InterfaceManager.getInstance().closeConnection();
			LaunchTab.getLaunchTab().refreshIcons();			
			// The profile screen opens last, after the new mode is in place.
			NeutralProfileScreen profileScreen=new NeutralProfileScreen();
			profileScreen.displayUI(true);
		    
 }

	/**
	 * The switch to IP mode runs only while DHCP is enabled; otherwise a notice is shown and the
	 * screen closes with nothing saved.
	 */
	private void changeModeFromTAFToIP()
	{
		   // Sets the shared icon field, so wrong-value dialogs from the other methods use it from
		   // then on.
		   iconPath = "com/weldazo/startup/resource/images/Error.gif";
           icon = new ImageIcon(iconPath);	
    	 	ImageIcon theIcon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
		    DHCP dhcp=DHCP.getInstance();
		    boolean status;
         
		if(dhcp.isDHCPEnabled())
	   	{
     	    ConnectionManager connManager=ConnectionManager.newInstance();
			if(!connManager.isAllConnectionsClosed())
	        {
       	 	status=closeConnections();
		    if(!status)
		 	{
		   		ethernetObj.dispose();
		   		return;
		 	}
	     	}   
			
		     JOptionPane.showMessageDialog(ethernetObj,
			(String)mapping.get("conn_ethernet"),
			(String)mapping.get("info"), 
			JOptionPane.INFORMATION_MESSAGE, 
			theIcon);
			
			int [] IpAddress = ethernetObj.getIpAddress();
  			if(IpAddress.length == 0)
			{
     	 		JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)mapping.get("wrongvalue"),(String)mapping.get("message"), JOptionPane.INFORMATION_MESSAGE,icon);    
		     	return;
			} 
		  	int interfaceStatus = ethernetObj.getInterfaceStatus();
	      	System.out.println("Interface status is<"+interfaceStatus);
		  	// A non-empty address array must hold at least four entries, or this index throws
		  	// ArrayIndexOutOfBoundsException.
		  	System.out.println("Ipaddress="+IpAddress[0]+"."+IpAddress[1]+"."+IpAddress[2]+"."+IpAddress[3]);
	      	System.out.println("InterfaceStatus="+interfaceStatus);
	    	EthernetConfigHelper.getEthernetConfigHelperObject().setConfigurationValues(IpAddress,interfaceStatus);	  
	        ethernetObj.dispose();
		    GeneralException.processException( "CIF_0010", "event", "info");
			InterfaceManager.getInstance().closeConnection();	
			LaunchTab.getLaunchTab().refreshIcons(); 	
			NeutralProfileScreen profileScreen=new NeutralProfileScreen();
			profileScreen.displayUI(true);
              
		
		}
        else
		{
		 JOptionPane.showMessageDialog(ethernetObj,
			(String)mapping.get("dhcp_notenabled"),
			(String)mapping.get("info"), 
			JOptionPane.INFORMATION_MESSAGE, 
			theIcon);
		ethernetObj.dispose();
	 	}
	}    

	/**
	 * Returns true when the mode change may go on: the connections were closed, or closing threw
	 * one of the caught exceptions after its message was shown. Returns false, after closing the
	 * screen, when the user declines or closeMMIConnections reports failure.
	 */
	private boolean closeConnections()
	{
		int nUserChoice2;
    	ImageIcon icon1 = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
		ConnectionManager connManager=ConnectionManager.newInstance();
		nUserChoice2 = JOptionPane.showConfirmDialog( ethernetObj,
	  		(String) mapping.get("close_confirmation"),
      		(String) mapping .get("confirm"),
      		JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE, icon1);
				boolean closeStatus = false;
		   		// A No answer or closing the dialog counts as refusal.
		   		if( nUserChoice2 == JOptionPane.YES_OPTION )
     			{   		
           			try{
			  			closeStatus =connManager.closeMMIConnections();
		      			if(closeStatus)
		      			{
		       				return true;
		      			}
		      			else{
              				ethernetObj.dispose();
			  				return false;
		      			}
			  		} 
		      		catch(UTStateErrorException ei)
		      		{
		       			// An exception still returns true, so the caller goes on with the mode
		       			// change after the message.
		       			MessageHandler.displayMessage(ei.getMessage());
						return true;
		      		} 
		      		catch(BusinessException ei)
		      		{
		       			MessageHandler.displayMessage(ei.getMessage());
						return true;
		      		}
		   		}
		   		else{
		   			ethernetObj.dispose();
			  		return false;
		   		}
	}
}
