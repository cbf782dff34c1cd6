package com.weldazo.cnm.service;

import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.cnm.resource.APNHelper;
import com.weldazo.cnm.ui.APNValidationScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.util.service.CRSMHandler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Resolves the APN a connection will use and puts the actual APN name and the credentials into
 * ConnectionInfo before the connection opens.
 */
public class APNValidationHandler
{
			
	//Variable Declaration
			
			private LogController m_LogController;
			private Map m_screenLabelsMap;
  ImageIcon icon2           = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
  ImageIcon icon1           = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
	ImageIcon session         = new ImageIcon("com/weldazo/startup/resource/images/Reg_unsel.gif");
  ImageIcon icon            = new ImageIcon("com/weldazo/startup/resource/images/Ready.gif");

	public APNValidationHandler()
	{
		
	}	
		
	/***********************************************************************************************
		
				This method validates an APN if it is configured with the connection.
		
				1. If no APN has configured with the connection, then the connection will not open,
				   a corresponding conformation message dialog will be displayed and the entry will 
				   be added in the event log.
		
				2.  If It is Default APN, then get the default APN name and get user name, password and
				    prompt status for that APN name from APN.ini file. If default APN name not exist 
				    then get APN name from SIM card.
		
				3. 	If It is not Default APN, then get user name, password and prompt status for that APN
				    name from APN.ini file. If APN not exist, a message dialog will be displayed 
				    and an entry will be added in the Event log. 
		
				4. If Prompt flag is true, then open the APN Validation Screen with default values and 
				   set the username and password to ConnectionInfo.
		
		
		************************************************************************************************/
	
	public boolean validateAPN(ConnectionInfo connectionInfo)
	{	
		
		// If loading the screen labels or the log controller fails, the error is only printed. The
		// later log and dialog calls would then fail with NullPointerException.
		try{
			new ScreenResourceManager();
			m_screenLabelsMap = ScreenResourceManager.getScreenElements("APNScreen");
			m_LogController = LogController.getLogController();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		String apnName	 				= connectionInfo.getAPN();
		System.out.println("DDDDDDDDDDDDDDDDDDDDDDDDDDDD APN NAMEEEEE "+apnName);
		String username					= "";
		String password	 				= "";

		
		
		if(apnName == null || apnName.equals(""))
		{
			m_LogController.addLogMsg("event","info","No APN is configured with this connection, Please edit the connection configuration to add an APN");
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsMap.get("no_apn"),(String)m_screenLabelsMap.get("info"),
				JOptionPane.INFORMATION_MESSAGE,icon2);
			return false;
		}
		
		else
		{
			// If It is Default APN
			
			if(apnName.equalsIgnoreCase("default"))
			{
				// Get default APN name for default APN from APN.ini file
				
				APNInfo apnInfo = null;
				try {
					apnInfo = new APNManager().getDefaultAPN();	
				} catch(FileNotFoundException e) {
					m_LogController.addLogMsg("event","info","APN configuration file not found, The connection icon is configured with default APN, but failed to read the default APN from configuration file \"apn.ini\".");
				} catch(IOException e) {
					m_LogController.addLogMsg("event","info","APN configuration file not found, The connection icon is configured with default APN, but failed to read the default APN from configuration file \"apn.ini\".");
				}
				
				// If Default APN is not found
				if(apnInfo == null) {
					apnName = new CRSMHandler().getAPN();
					
					if(apnName == null || apnName.equals("")) {
						m_LogController.addLogMsg("event","info","Thera is no APN available on the SIM, please contact your service provider.");
						JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsMap.get("sim_failed"),(String)m_screenLabelsMap.get("info"),
								JOptionPane.INFORMATION_MESSAGE,icon2);
						return false;
					} else {
						// Store the SIM APN as the default APN in the configuration file
						try {
							// The SIM APN is stored as the default with empty credentials and no
							// prompt. If this write fails, it is only logged and validation still
							// succeeds.
							new APNHelper().update(apnName,"","",false,true);
						} catch(FileNotFoundException e) {
							m_LogController.addLogMsg("event","info","FileNotFoundException, Failed to update the APN(fetched from SIM) in APNConfiguration file \"apn.ini\".");
						} catch(IOException e) {
							m_LogController.addLogMsg("event","info","IOException, Failed to update the APN(fetched from SIM) in APNConfiguration file \"apn.ini\".");
						}
					}
					
					m_LogController.addLogMsg("event","info","The default APN read from SIM is "+apnName);
					// PD1 and PD2 are not set here, so a SIM-supplied APN connects with whatever
					// credentials ConnectionInfo already holds.
					connectionInfo.setActualAPNName(apnName);
				}  else {
					apnName  = apnInfo.getAPNName();
					username = apnInfo.getUserName();
					password = apnInfo.getPassWord();
					connectionInfo.setActualAPNName(apnName);
					connectionInfo.setPD1(username);
					connectionInfo.setPD2(password);
				}
			
			}else //If it is not default APN
			{
				// Get user name, password, and prompt status flag for this APN from APN.ini file
				connectionInfo.setActualAPNName(connectionInfo.getAPN());
				APNInfo apnInfo = null;
				try {
					apnInfo = new APNManager().getAPN(connectionInfo.getAPN());
				} catch(IOException e) {
					m_LogController.addLogMsg("event","info","The APN configuration file is missing or currupted.");
					MessageHandler.displayMessage("CNM_0560");
					return false;
				}
				
				if(apnInfo == null) {
					m_LogController.addLogMsg("event","info","Thera is no APN in the APN configuration file.");
					JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsMap.get("selected_notfound"),(String)m_screenLabelsMap.get("info"),
								JOptionPane.INFORMATION_MESSAGE,icon2);
					return false;
				}
				username = apnInfo.getUserName();
			  password = apnInfo.getPassWord();
		
			  connectionInfo.setActualAPNName(apnInfo.getAPNName());
			  //Now Check the prompt status if prompt status is true then open APN Validation Screen
			  String pd1 = "";
			  String pd2 = "";
			  // The screen is shown before okFlag and cancelFlag are read, and those flags are
			  // static. If neither flag is set, validation still passes and PD1 and PD2 keep their
			  // old values.
			  if(apnInfo.getPromptStatus()) {
			  	APNValidationScreen m_apnValidationScreen = new APNValidationScreen(username,password);
				if(APNValidationScreen.okFlag) {
				 	
					pd1 = m_apnValidationScreen.m_userNameTextField.getText();
					pd2 = m_apnValidationScreen.m_passWordTextField.getText();
					connectionInfo.setPD1(pd1);
					connectionInfo.setPD2(pd2);
				
				} else if (APNValidationScreen.cancelFlag) {
					m_LogController.addLogMsg("event","info","User cancelled the APN validation,Only validated user can open the connection on this APN.");
					return false;
				}
			  } else {
			  	pd1 = username; 
				pd2 = password;
				connectionInfo.setPD1(pd1);
				connectionInfo.setPD2(pd2);
			  }
			}
		  }
		  return true;
		}       
}
