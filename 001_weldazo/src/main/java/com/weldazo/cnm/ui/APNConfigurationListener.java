package com.weldazo.cnm.ui;

import com.weldazo.cif.bo.SIMInfo;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.cnm.resource.APNHelper;
import com.weldazo.cnm.resource.APNResourceManager;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.util.service.HexToString;
import com.weldazo.util.service.UtilHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
	This Class implements the Action Listener for the APNConfiguration Screen
*/
public class APNConfigurationListener implements ActionListener
{
	/**
	 * The screen whose selection, default APN and text field every action reads and changes.
	 */
	private APNConfiguration m_apnConfiguration;
	private String m_smyAliasName = "APNConfigurationListener";
	
	/**
	 * Set by "apply" and cleared when another default is chosen, so "ok" saves only unsaved changes.
	 */
	private  boolean m_bApplyButton;
	private Map m_apnLabel;
	ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
	ImageIcon icon2 = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");

	/**
    	Constructor for APNConfigurationListener
    */
	public APNConfigurationListener(APNConfiguration apnConfiguration)
	{
		m_apnConfiguration = apnConfiguration;
	}

	/**
	Action Method to perform the actions on each of the buttons present in the APNConfiguration GUI
	*/
	public void actionPerformed(ActionEvent ev)
	{
		
		// Labels are reloaded on every action; if the file is missing the map stays as it was, and
		// on the first action it is still null.
		try 
		{
			new ScreenResourceManager();
			m_apnLabel = ScreenResourceManager.getScreenElements("APNScreen");
		}catch (FileNotFoundException e) {e.printStackTrace();}	

		//This will open the screen for adding a new APN
		if(ev.getActionCommand().equals("add"))
		{
			
			new AddAPNTab(m_apnConfiguration, true/*isAdd*/);
		}
		//This will Edit a APN
		else if(ev.getActionCommand().equals("edit"))
		{
			APNInfo apnInfo=null;
			
			// Both checks call getSelectedAPN separately, so only one branch runs for a given
			// selection.
			if(m_apnConfiguration.getSelectedAPN()==null)		
			{
			JOptionPane.showMessageDialog(m_apnConfiguration,(String)m_apnLabel.get("noapn_edit"),(String)m_apnLabel.get("info"),JOptionPane.INFORMATION_MESSAGE,icon);
			}

			if(m_apnConfiguration.getSelectedAPN()!=null)		
			{					
				// Getting the selected value
				apnInfo = m_apnConfiguration.getSelectedAPN();
				AddAPNTab addAPNTab =  new AddAPNTab(m_apnConfiguration, false/*isAdd*/, apnInfo);
				addAPNTab.refresh(apnInfo);
			}
		
		}
		
		//This will make the selected APN as the default APN
		else if(ev.getActionCommand().equals("default"))
		{
			if(m_apnConfiguration.getSelectedAPN()==null)		
			{
			JOptionPane.showMessageDialog(m_apnConfiguration,(String)m_apnLabel.get("noapn_default"),(String)m_apnLabel.get("info"),JOptionPane.INFORMATION_MESSAGE,icon);
			}
			
			if(m_apnConfiguration.getSelectedAPN()!=null)		
			{		
				// Getting the selected value
				APNInfo apnInfo = m_apnConfiguration.getSelectedAPN();
				// The flag is set on the APNInfo held by the screen, but nothing is written to
				// disk until "ok" or "apply" runs saveAPN.
				apnInfo.setAPNDefault(true);
				// Display it on the textfield			
				m_apnConfiguration.displayDefaultAPN(apnInfo.getAPNName());
				// Update the default APN
				m_apnConfiguration.setDefaultAPN(apnInfo);			
				m_bApplyButton = false;
			}
		}
		//This will Delete the selected APN
		else if(ev.getActionCommand().equals("delete"))
		{
			
			if(m_apnConfiguration.getSelectedAPN()==null)		
			{
			JOptionPane.showMessageDialog(m_apnConfiguration,(String)m_apnLabel.get("noapn_delete"),(String)m_apnLabel.get("info"),JOptionPane.INFORMATION_MESSAGE,icon);
			}
			
			if(m_apnConfiguration.getSelectedAPN()!=null)		
			{
				int i=JOptionPane.showConfirmDialog(m_apnConfiguration,(String)m_apnLabel.get("reallyDelete"),(String)m_apnLabel.get("DeleteConfirm"),JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE,icon2);
            			  // Zero is JOptionPane.YES_OPTION; "No" and closing the dialog both leave
            			  // the APN in place.
            			  if(i==JOptionPane.YES_OPTION)
                      			  {
					// Getting the selected value
					APNInfo apnInfo = m_apnConfiguration.getSelectedAPN();
					// Delete the selected apn
					m_apnConfiguration.deleteAPN(apnInfo);
					try
					{
						// The default name is read before removal so that the field can be cleared
						// when the deleted APN was the default.
						String defAPN = m_apnConfiguration.m_curAPNTextField.getText();
						//Remove the apn 
            					new APNResourceManager().remove(apnInfo.getAPNName());
						// Check if the current selected APN is used as Default		  
						if(apnInfo.getAPNName().equals(defAPN))
							m_apnConfiguration.m_curAPNTextField.setText("");			
						
					}
					catch(IOException e)
					{
						MessageHandler.displayMessage("MMI_9005");
					}
				}
			}
		}
		else if(ev.getActionCommand().equals("cancel")){
			m_apnConfiguration.dispose();
		}
		
		//This will Save the selected APN				
		else if(ev.getActionCommand().equals("ok"))
		{	
			// Skips a second save when "apply" has already saved the current default.
			if(!m_bApplyButton)
				saveAPN();
			m_apnConfiguration.dispose();
		}
		
		//This will Save the selected APN				
		else if(ev.getActionCommand().equals("apply"))
		{	
			saveAPN();
			m_bApplyButton = true;			
		}
		
		//Displays the help for APN Screen
		else if(ev.getActionCommand().equals("help"))
		{
			IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(m_apnConfiguration, m_smyAliasName);		
		}

		else if(ev.getActionCommand().equals("fetchFromSIM"))
		{
			InterfaceManager interFace = InterfaceManager.getInstance();
			SIMInfo simInfo = interFace.getSIMInfo();
			// The command value is passed as a string to getUTResponse together with the location
			// parsed below.
			String commandRead = "176";
			String apnLocation = simInfo.getAPN();
			// The SIM reports the APN location as hex text, e.g. "6F" becomes 111; non-hex text
			// throws NumberFormatException.
			int location = Integer.parseInt(apnLocation, 16);
			UTResponse response = new UtilHandler().getUTResponse(location, commandRead, 0, 0,0);
			String apnName = "";

			// A null or failed response opens no dialog, so the user sees nothing.
			if(response != null && !response.hasErrors())
			{
				apnName = (String)response.getResponse();
				HexToString decode = new HexToString();
				String APN = decode.hexToString(apnName);
				// Only the name is filled in from the SIM; the other fields are empty and both
				// flags are false.
				APNInfo info = new APNInfo(APN, "", "", false, false);
				AddAPNTab addAPNTab =  new AddAPNTab(m_apnConfiguration, true, info);

			}
			
		}
		
	}
	
	/**
		Saves the APN as Default and also the Current APN
	*/		
	private void saveAPN()
	{

		// Saves only the default APN; when none has been set, nothing is written.
		APNInfo apn =  m_apnConfiguration.getDefaultAPN();	
		try
		{
			if(apn != null)
			{
				 APNHelper m_apnResHelper= new APNHelper();	
        			 m_apnResHelper.makeAPNDefault(apn);		
			}
			
		}
		catch(FileNotFoundException e)
		{
			MessageHandler.displayMessage(e.getMessage(), " apn.ini");
		}
		catch(IOException e)
		{
			MessageHandler.displayMessage(e.getMessage(), " apn.ini");
		}
	}
}
