/*
 * Builds the application's toolbar: a row of three rounded white panels holding the home button,
 * the control buttons (data, telephony, SMS) and the utility buttons (usage, services, support),
 * with each label read from LaunchPad.s_stScreenMap. Most buttons report clicks through
 * ControlButtonsListener with a distinct action command, but the SMS button has its own listener.
 * That listener uses the shared Execute action-started flag to ignore repeat clicks, then reopens
 * the existing SMS frame, starts InvokeSMS or creates InmarsatSMS, depending on connection,
 * pointing flag and SMSManager.st_SMSState. createToolbarPanel must run before getSMSButton,
 * enableButtons or setServicesIcons, because it fills the button fields those methods read.
 * setServicesIcons later replaces the services button's generic icons with provider-specific ones.
 */
package com.weldazo.startup.ui;

import com.weldazo.commonlib.Execute;
import com.weldazo.commonlib.RoundPanel;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.sms.service.SMSManager;
import com.weldazo.sms.ui.FrameBean;
import com.weldazo.sms.ui.InmarsatSMS;
import com.weldazo.sms.ui.InvokeSMS;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.util.service.CRSMHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Class that manages all the toolbar based actions from the control buttons panel
 */
public  class ToolbarZone  {
		
		/**
		 * Outer panel; each createToolbarPanel call replaces it, and this field keeps only the
		 * latest.
		 */
		private JPanel          		m_toolbarPanel;		
		private JPanel 					m_connectionPanel = new JPanel();
		/**
		 * The button fields below stay null until createToolbarPanel has built the three
		 * sub-panels.
		 */
		private ToolbarButton			m_homeButton;
		private ToolbarButton           m_dataButton;				
		private ToolbarButton           m_smsButton; 		
		private ToolbarButton           m_TelephonyButton; 
		private ToolbarButton			m_usageButton;
        private ToolbarButton			m_servicesButton;
		private ToolbarButton			m_supportButton;
		
		/**
		 * Singleton shared with the rest of the program; its action-started flag keeps the SMS
		 * launch from running twice at once.
		 */
		private Execute 				m_Execute = Execute.getInstance();

		public ToolbarZone() {
			
		}
	/**
	  * Creates the toolbar panel which contains the horizontal buttons panel
  	*/
	public JPanel createToolbarPanel()
	{
		// Every call also builds new buttons, so the fields always point at the buttons inside the
		// most recently returned panel.
		m_toolbarPanel = new JPanel();
		m_toolbarPanel.setOpaque(false);

		// Insert the horizontal button panel		
		BoxLayout layout = new BoxLayout(m_toolbarPanel, BoxLayout.Y_AXIS);
		// The vertical layout puts 6 pixels of space above the button row and 5 below it.
		m_toolbarPanel.setLayout(layout);		
		m_toolbarPanel.add(Box.createVerticalStrut(6));
		m_toolbarPanel.add(createHorizontalToolbarPanel());
		m_toolbarPanel.add(Box.createVerticalStrut(5));
		
		return m_toolbarPanel;
	}
	
	/**
	 * Creates the horizontal button panel for the toolbar containing the various panels
	 * that form the complete toolbar panel. Consists of the Home panel, the Control panel
	 * and the Utility panel
	 **/
		private JPanel createHorizontalToolbarPanel() {
			JPanel horizontalToolbarPanel = new JPanel();
			horizontalToolbarPanel.setOpaque(false);
			BoxLayout HCbarpanelLayout = new BoxLayout(horizontalToolbarPanel,BoxLayout.X_AXIS);
			horizontalToolbarPanel.setLayout(HCbarpanelLayout);
			// Widths add up as 4 + 80 (home) + 8 + 256 (control) + 8 + 256 (utility) + 4 = 616,
			// just under the 620 preferred width set below.
			horizontalToolbarPanel.add(Box.createHorizontalStrut(4));
			horizontalToolbarPanel.add(createHomePanel());//Home panel
			horizontalToolbarPanel.add(getFixedComponent());
			horizontalToolbarPanel.add(createControlPanel());//Control panel
			horizontalToolbarPanel.add(getFixedComponent());
			horizontalToolbarPanel.add(createUtilityPanel());//Utility panel
		
	// Add a static buffer to the end of the panel      
			horizontalToolbarPanel.add(Box.createHorizontalStrut(4));
			// Set the dimensions to be the same as the total width of the panel contnets
			// so that the buttons are neatly organized when the main window is resized
			Dimension panelDim = new Dimension(620, 80);
			// Only the preferred size is fixed here, so the outer layout may still stretch this
			// row while the three inner panels keep their fixed sizes.
			horizontalToolbarPanel.setPreferredSize(panelDim);
		
		return horizontalToolbarPanel;

		}
	/**
	 * Creates Home panel.
	**/		
		private JPanel createHomePanel() {
			// Preferred, maximum and minimum sizes are all set to 80x80 below, so BoxLayout cannot
			// resize this panel.
			RoundPanel roundPanel = new RoundPanel();
			roundPanel.setBackground(Color.white);
			STTRoundBorder border = new STTRoundBorder(0,0,0,0,10);
			roundPanel.setBorder(border);
			BoxLayout panelLayout = new BoxLayout(roundPanel, BoxLayout.X_AXIS);
			roundPanel.setLayout(panelLayout);
			
			
		 // Create the menu option buttons
			  		String strTxt = (String)(LaunchPad.s_stScreenMap.get(
			 "btnsetup"));
					String strUnselIcon = "com/weldazo/startup/resource/images/Reg_unsel.gif";
					String strRollIcon   = "com/weldazo/startup/resource/images/Reg_roll.gif";
					String strActiveIcon = "com/weldazo/startup/resource/images/Reg_active.gif";
					String strActiveRollIcon = "com/weldazo/startup/resource/images/Reg_active_roll.gif";
					
			// Unlike the other buttons, this one uses the four-icon constructor with no
			// unavailable image and starts in the "active" state rather than "available".
			m_homeButton = new ToolbarButton(strTxt, "active",
										 strUnselIcon, strRollIcon, strActiveIcon, strActiveRollIcon);
						//Add listeners to the Home Panel button.
			m_homeButton.addActionListener(new ControlButtonsListener(m_homeButton));		 	
						 // The action command is the value that tells the shared listener which
						 // button fired the event.
						 m_homeButton.setActionCommand("register");
						 m_homeButton.setToolTipText("Setup instructions and registration");
						roundPanel.add(m_homeButton);	
						
					Dimension panelDimension = new Dimension(80, 80);
					roundPanel.setPreferredSize(panelDimension);
					roundPanel.setMaximumSize(panelDimension);
					roundPanel.setMinimumSize(panelDimension);
					// Return the panel with the components placed in it
					return roundPanel;	
		}		
	/**
	 * Creates Control panel.
	**/	
		private JPanel createControlPanel() {
			RoundPanel controlPanel = new RoundPanel();
			 controlPanel.setBackground(Color.white);
			 STTRoundBorder border = new STTRoundBorder(0,0,0,0,10);
			 controlPanel.setBorder(border);
			 BoxLayout panelLayout = new BoxLayout(controlPanel, BoxLayout.X_AXIS);
			 controlPanel.setLayout(panelLayout);
			// "Data" button 
			 String strTxt = (String)(LaunchPad.s_stScreenMap.get(
					 "btndata"));
			         String strAvailIcon1 = "com/weldazo/startup/resource/images/Data_unavail.gif";
					String strUnselIcon1 = "com/weldazo/startup/resource/images/Data_unsel.gif";
					String strRollIcon1   = "com/weldazo/startup/resource/images/Data_roll.gif";
					String strActiveIcon1 = "com/weldazo/startup/resource/images/Data_active.gif";
					String strActiveRollIcon1 = "com/weldazo/startup/resource/images/Data_active_roll.gif";
					 // Icon arguments run in the order unavailable, unselected, rollover, active,
					 // active-rollover; the SMS and usage buttons follow the same order.
					 m_dataButton = new ToolbarButton( strTxt, "available",
							 strAvailIcon1,strUnselIcon1, strRollIcon1, strActiveIcon1, strActiveRollIcon1);	
					 m_dataButton.addActionListener(new ControlButtonsListener());	    				 	
					 m_dataButton.setActionCommand("data");		
					 m_dataButton.setToolTipText("Control IP data connection");
					controlPanel.add(m_dataButton);		

			// Insert a glue buffer
					controlPanel.add(Box.createHorizontalGlue());
			// "SMS Messaging" button
					
					 strTxt = (String)(LaunchPad.s_stScreenMap.get(
					 "btnsms"));    
					 // The rollover and both active images all reuse the unselected SMS image, so
					 // the button's own states show no change; hover feedback comes from
					 // SMSMouseListener instead.
					 strUnselIcon1 = "com/weldazo/startup/resource/images/SMS_unsel.gif";
					 strRollIcon1   = strUnselIcon1;
					 strActiveIcon1 = strUnselIcon1;
					 strActiveRollIcon1 = strUnselIcon1;
					 String strAvailIcon11 = "com/weldazo/startup/resource/images/SMS_unavail.gif";
					 m_smsButton = new ToolbarButton( strTxt, "available",
								strAvailIcon11,strUnselIcon1, strRollIcon1, strActiveIcon1, strActiveRollIcon1);
					// Add listener		
					 m_smsButton.addActionListener(new ActionListener() {
						 public void actionPerformed(ActionEvent e) 
							{
								// A click is ignored while another action is in progress. The flag
								// is cleared here only in the branches that reopen the existing
								// SMS frame; the InvokeSMS and InmarsatSMS branches leave it set.
								if(m_Execute.hasActionStarted())
									return;
								
								m_Execute.setActionStarted(true);
								// Outcomes: whenever st_SMSState is 1, the existing frame is
								// restored. Otherwise InvokeSMS is started only if a connection
								// exists and no pointing is in progress; in every other case
								// InmarsatSMS is created.
								if(StartupManager.isConnectionAvailable())
								{
									//if connection available & pointing is not going on
									//then launch normal SMS
								    if(!MapHandler.getIsExitPointingFlag())
								    {
										if(SMSManager.st_SMSState == 1)
										{
											JFrame smsFramebean = FrameBean.getFrame();
											// Setting the state to NORMAL restores the frame if it
											// was minimised, and setVisible then shows it again if
											// it was hidden.
											smsFramebean.setState(Frame.NORMAL);
											smsFramebean.setVisible(true);
											m_Execute.setActionStarted(false);
											
										}
										else
										{
											System.out.println("in the if loop  invoke sms is called");
											new InvokeSMS().start();
										}
								    }
									else
									{
										//if pointing is going on and sms has never been initialised
										//launch sms for inmarsat handset
								    	if(SMSManager.st_SMSState != 1)
											new InmarsatSMS();
								    	else
								    	{
											JFrame smsFramebean = FrameBean.getFrame();
											smsFramebean.setState(Frame.NORMAL);
											smsFramebean.setVisible(true);
											m_Execute.setActionStarted(false);
								    	}
									}
								}
								else
								{
									
									if(SMSManager.st_SMSState == 1)
									{
									//if connection not available & sms has been initialised
									//then launch existing sms instance
										JFrame smsFramebean = FrameBean.getFrame();
										smsFramebean.setState(Frame.NORMAL);
										smsFramebean.setVisible(true);
										m_Execute.setActionStarted(false);
										
									}
									else
									//if connection not available & sms has never been initialised
									//then ask user for inmarsat handset
									{
										new InmarsatSMS();
									}
								}
							}
						});
		               
	// Add mouse listener
					 m_smsButton.addMouseListener(new SMSMouseListener(this));    	
					 m_smsButton.setToolTipText("Send and receive text messages");

			// "Telephony" button
					 strTxt = (String)(LaunchPad.s_stScreenMap.get(
							 "btnphone"));
					 strAvailIcon1 = "com/weldazo/startup/resource/images/Tel_unavail.gif";
				      strUnselIcon1 = "com/weldazo/startup/resource/images/Tel_unsel.gif";
					 strRollIcon1   = "com/weldazo/startup/resource/images/Tel_roll.gif";
					 strActiveIcon1 = "com/weldazo/startup/resource/images/Tel_active.gif";
					 strActiveRollIcon1 = "com/weldazo/startup/resource/images/Tel_active_roll.gif";
					 m_TelephonyButton = new ToolbarButton( strTxt, "available",
							 strAvailIcon1,strUnselIcon1, strRollIcon1, strActiveIcon1, strActiveRollIcon1);
					 // Like the data button, this uses the no-argument listener; only the home
					 // button passes itself to ControlButtonsListener.
					 m_TelephonyButton.addActionListener(new ControlButtonsListener());
					 m_TelephonyButton.setActionCommand("telephony");
					 m_TelephonyButton.setToolTipText("Call history and contacts");
					 controlPanel.add(m_TelephonyButton);			
			// Insert a glue buffer
					 controlPanel.add(Box.createHorizontalGlue());
					 // The SMS button is added last, after telephony, even though it was created
					 // first. The final order is data, glue, telephony, glue, SMS.
					 controlPanel.add(m_smsButton);
					 
			//setting the dimention of the panel
					 Dimension panelDimension = new Dimension(256, 80);
					 controlPanel.setPreferredSize(panelDimension);
					// Set the minimum size of the panel
					 controlPanel.setMinimumSize(panelDimension);
					// Set the maximum size of the panel
					 Dimension buttonDimension = new Dimension(256, 80);
					 controlPanel.setMaximumSize(buttonDimension);
					 return controlPanel;
		}
	/**
	 * Creates Utility panel.
	**/		
		private JPanel createUtilityPanel(){
			RoundPanel utilityPanel = new RoundPanel();
		 utilityPanel.setBackground(Color.white);
		 STTRoundBorder border = new STTRoundBorder(0,0,0,0,10);
		 utilityPanel.setBorder(border);
		 BoxLayout panelLayout = new BoxLayout(utilityPanel, BoxLayout.X_AXIS);
		 utilityPanel.setLayout(panelLayout);
		 
		 //Usage Button
		 
		 String strTxt = (String)(LaunchPad.s_stScreenMap.get(
				 "btnusage"));
				 // These variable names are shifted by one step relative to the images they hold.
				 // The arguments still follow the constructor's order, starting with the
				 // unavailable image.
				 String strUnselIcon2 = "com/weldazo/startup/resource/images/Usage_unavail.gif";
				 String strRollIcon2   = "com/weldazo/startup/resource/images/Usage_unsel.gif";
				 String strActiveIcon2 = "com/weldazo/startup/resource/images/Usage_roll.gif";
				 String strActiveRollIcon2 = "com/weldazo/startup/resource/images/Usage_active.gif";
				 String strActiveRollIcon3 = "com/weldazo/startup/resource/images/Usage_active_roll.gif";
				 m_usageButton = new ToolbarButton( strTxt, "available",
							strUnselIcon2,strRollIcon2, strActiveIcon2, strActiveRollIcon2, strActiveRollIcon3);
				 m_usageButton.addActionListener(new ControlButtonsListener());
				 m_usageButton.setActionCommand("usage");		
				 m_usageButton.setToolTipText("Usage for the terminal");
				 utilityPanel.add(m_usageButton);
				 utilityPanel.add(Box.createHorizontalGlue());
			
		// "Service Provider" button
				 String serviceButtonName = (String)(LaunchPad.s_stScreenMap.get("btnservices"));
				
				
				  strUnselIcon2 = "com/weldazo/startup/resource/images/services_logos/Gen_unavail.gif";
				  strRollIcon2 = "com/weldazo/startup/resource/images/services_logos/Gen_unsel.gif";
				  strActiveIcon2 = "com/weldazo/startup/resource/images/services_logos/Gen_roll.gif";
				  strActiveRollIcon2 = "com/weldazo/startup/resource/images/services_logos/Gen_active.gif";
				  strActiveRollIcon3 = "com/weldazo/startup/resource/images/services_logos/Gen_active_roll.gif";	

				m_servicesButton = new ToolbarButton( serviceButtonName, "available",
							strUnselIcon2,strRollIcon2, strActiveIcon2, strActiveRollIcon2, strActiveRollIcon3);

				 m_servicesButton.addActionListener(new ControlButtonsListener());
				 m_servicesButton.setActionCommand("services");		
				 m_servicesButton.setToolTipText("Your service provider's website");
				 utilityPanel.add(m_servicesButton);
				 utilityPanel.add(Box.createHorizontalGlue());
		
		// "Support" Button
				 strTxt = (String)(LaunchPad.s_stScreenMap.get(
						 "btnsupport"));
				 strUnselIcon2 = "com/weldazo/startup/resource/images/Sup_unsel.gif";
				 strRollIcon2   = "com/weldazo/startup/resource/images/Sup_roll.gif";
				 strActiveIcon2 = "com/weldazo/startup/resource/images/Sup_active.gif";
				 strActiveRollIcon2 = "com/weldazo/startup/resource/images/Sup_active_roll.gif";
				 // Like the home button, this one has no unavailable image. enableButtons never
				 // touches home or support, so those two stay enabled.
				 m_supportButton = new ToolbarButton( strTxt, "available",
						 strUnselIcon2,strRollIcon2, strActiveIcon2,strActiveRollIcon2);
				 m_supportButton.addActionListener(new ControlButtonsListener());

				 m_supportButton.setActionCommand("support");		
				 m_supportButton.setToolTipText("Offline help and support contact details");
				 utilityPanel.add(m_supportButton);
				 
				 //setting the dimention of the panel
				 Dimension panelDimension = new Dimension(256, 80);
				 // The utility panel is pinned to 256x80 in the same way as the control panel.
				 utilityPanel.setPreferredSize(panelDimension);
				// Set the minimum size of the panel
				utilityPanel.setMinimumSize(panelDimension);
				// Set the maximum size of the panel
				Dimension buttonDimension = new Dimension(256, 80);
				utilityPanel.setMaximumSize(buttonDimension);
				
			return utilityPanel;	
		}
	/**
	 * Returns a fixed width component which is needed for spacing out two panels
	**/
		private Component getFixedComponent() {
		// Create a static buffer strut to separate the different panes
			return Box.createHorizontalStrut(8);
		}
		/**
		 * Returns null if createToolbarPanel has not run yet.
		 */
		public ToolbarButton getSMSButton()
		{
			return m_smsButton;
		}
		/**
		 * Manually swaps the SMS button between its rollover and unselected images, because its
		 * ToolbarButton icons are all the same image. It reaches the private m_smsButton through
		 * the ToolbarZone it holds.
		 */
		static class SMSMouseListener extends MouseAdapter{
			final ToolbarZone toolbarZone;			
			SMSMouseListener(ToolbarZone toolbarZone){				
				this.toolbarZone = toolbarZone;
			}
			 public void mouseExited(MouseEvent e)
			 {				
				 // The check on the enabled state stops hovering from replacing whatever icon a
				 // disabled button shows.
				 if(toolbarZone.m_smsButton.isEnabled())
				 {
					// ImageIcon(String) reads a file path relative to the working directory, not a
					// classpath resource.
					ImageIcon ii = new ImageIcon("com/weldazo/startup/resource/images/SMS_unsel.gif");
					toolbarZone.m_smsButton.setIcon(ii);					
				 }
			 }
			 public void mouseEntered(MouseEvent e)
			 {
				 	if(toolbarZone.m_smsButton.isEnabled())
				 	{
					 	ImageIcon ii = new ImageIcon("com/weldazo/startup/resource/images/SMS_roll.gif");
					 	toolbarZone.m_smsButton.setIcon(ii);
				 	}
			 }
		}
		/**
		 * Enables or disables data, telephony, SMS, usage and services all together; home and
		 * support are left as they are.
		 */
		public void enableButtons(boolean enableButtonsFlag)
		{								
			 m_dataButton.setEnabled(enableButtonsFlag);							
			 m_TelephonyButton.setEnabled(enableButtonsFlag);				
			 m_smsButton.setEnabled(enableButtonsFlag);
			 m_usageButton.setEnabled(enableButtonsFlag);
			 m_servicesButton.setEnabled(enableButtonsFlag);
		}
		/**
		 * Asks CRSMHandler for a provider logo name and cuts it at the first ".gif" or ".GIF". For
		 * example, "abc.GIF" becomes "abc", which gives services_logos/abc_unsel.gif and the
		 * matching rollover, active and active-rollover paths. If any of the four files is
		 * missing, it logs the problem and uses the "Gen" set instead.
		 */
		public void setServicesIcons(){
			CRSMHandler newCrsm=new CRSMHandler();
			String sProvider=newCrsm.getSPLogo();
			
				
			// The lowercase form is tried first, so a name containing both extensions is cut at
			// ".gif". A name with neither extension is used unchanged as the base name.
			if(sProvider.indexOf(".gif")!=-1|sProvider.indexOf(".GIF")!=-1)
			{
				if(sProvider.indexOf(".gif")!=-1)
				{
					int curLocation=sProvider.indexOf(".gif");
					sProvider=sProvider.substring(0,curLocation);
				}

				else if(sProvider.indexOf(".GIF")!=-1)
				{
				int curLocation=sProvider.indexOf(".GIF");
				sProvider=sProvider.substring(0,curLocation);
				}
			}
			System.out.println("Service Icon base name= "+sProvider);
			
			// "Service Provider" button
			
			String fileLocation="com/weldazo/startup/resource/images/" +"services_logos/";
			String strUnselIcon1 = fileLocation+sProvider+"_unsel.gif";
			String strRollIcon1 = fileLocation+sProvider+"_roll.gif";
			String strActiveIcon1= fileLocation+sProvider+"_active.gif";
			String strActiveRollIcon1= fileLocation+sProvider+"_active_roll.gif";

			// java.io.File resolves these relative paths against the current working directory, so
			// the check depends on where the program was started.
			File unselIconFile1 = new File (strUnselIcon1);
			File rollIconFile1 = new File (strRollIcon1 );
			File activeRollIconFile1 = new File (strActiveIcon1 );
			File activeRollIconFile2 = new File (strActiveRollIcon1);
			
			// The non-short-circuit "|" runs all four exists() checks. If even one file is absent,
			// the whole provider set is replaced, so provider and generic images are never mixed.
			if (!unselIconFile1.exists ()|!rollIconFile1.exists()|!activeRollIconFile1.exists()|!activeRollIconFile2.exists())
			{
				
				System.out.println(fileLocation+"Services icon(s) are missing: Setting Generic icons");
				// The catch ignores any IOException from logging, so the fallback to generic icons
				// still happens.
				try
				{
					String msg = "Displaying Generic services Icons as required services icon(s) are not found on  hard disk for " + sProvider +" provided by issuing CRSM command." +
					"One on more ofthe following icon(s) are found missing :- 1. "+strUnselIcon1+ " " + "2. "+ strRollIcon1 +" 3. "+ strActiveIcon1 + " 4. "+strActiveRollIcon1;
					System.out.println(msg);
					LogController.getLogController ().addLogMsg ("event", "error", msg );
				}
				catch ( IOException ex )
				{
				     // do nothing
				}
				// The fallback uses the same four suffixes as the provider paths, but with the
				// base name "Gen".
				sProvider="Gen";
				strUnselIcon1 = fileLocation+sProvider+"_unsel.gif";
				strRollIcon1 = fileLocation+sProvider+"_roll.gif";
				strActiveIcon1= fileLocation+sProvider+"_active.gif";
				strActiveRollIcon1= fileLocation+sProvider+"_active_roll.gif";
				System.out.println("**************strUnselIcon" + strUnselIcon1);
				
			}
			// Only four paths are passed here, although the button was built with five images
			// including an unavailable one.
			m_servicesButton.setIconsPath(strUnselIcon1,strRollIcon1,strActiveIcon1,strActiveRollIcon1);
		}
		public String getSMSButtonName()
		{	    		
	    		// Looks up the same "btnsms" key that supplied the SMS button's text, and returns
	    		// whatever the map currently holds for it.
	    		return (String)(LaunchPad.s_stScreenMap.get("btnsms"));		    		    	
	    }
	}
