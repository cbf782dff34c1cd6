package com.weldazo.util.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.cnm.service.DisplayPDPStatus;
import com.weldazo.cnm.ui.LaunchTab;
import com.weldazo.commonlib.Mailer;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.NomailerFoundException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.resourcemgt.ConnectionInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 This is a Listener for the open PDP connection message displayed to the user.

 When the user clicks on one of the dialog's buttons, the action performed method is executed.
 It closes the dialog box and, depending on the flags set in SupportUI, opens the selected
 website or mail, opening the PDP connection first if the user chose "Yes".
 */
public class OpenPDPConnectionListener implements ActionListener 
{
	//Action commands of the dialog buttons
	 public static String m_yesJButton = "yes";
	 public static String m_noJButton = "no";

	private OpenPDPConnectionMessageUI m_pdpConn;
	Thread t;
	ConnectionManager connHandler = ConnectionManager.newInstance();
	BrowserDisplay browser = new BrowserDisplay();
	
	/**
	 * Constructor for the Listener
	 *
	 * @param obj The dialog which is closed.
	 */
	public OpenPDPConnectionListener(OpenPDPConnectionMessageUI obj) 
	                             
	{
		System.out.println("Open pdp connection UI constructor called");
		m_pdpConn = obj;
	}

	/**
	 * Closes the dialog box and performs the selected action based on the user input.
	 *
	 * @param evt Contains information which button the user pressed.
	 * @return void
	 */
	public void actionPerformed(ActionEvent evt) 
	{
		final String corporateWebSite = SupportUI.s_corporateWebsite;
		final String supportWebSite = SupportUI.s_supportWebsite;
		final String networkWebSite = SupportUI.s_networkWebsite;
		final String corporateEmail = SupportUI.s_corporateEmail;
		final String supportEmail = SupportUI.s_supportEmail;
		String command = evt.getActionCommand();
		// The command is compared by reference, not with equals. This matches only because the
		// dialog sets the action command to these same static String objects.
		if (command == m_yesJButton) 
		{
			//user's choice is YES then close the dialog, open the connection
			//and then open the selected website or mail
			if(SupportUI.s_bCorporateFlag)
			{
				// Each flag is cleared before the thread starts, so a later event does not repeat
				// the same action. Several flags set together each start their own thread.
				SupportUI.s_bCorporateFlag = false;
				m_pdpConn.dispose();
				// The connection is opened and the browser launched off the event thread, so the
				// dialog can close without waiting for the connection attempt.
				Thread openPDPConnThread = new Thread(){                                    
					public void run()
                					{
                		// call for the connection opening method
                		openConnection();
                        try {
							new BrowserDisplay(corporateWebSite);
					      } catch(NomailerFoundException nmfe) {
					    	  MessageHandler.displayMessage(nmfe.getMessage());
                        		   }
                					}
                							};
				openPDPConnThread.start();
			}
			if(SupportUI.s_bNetworkFlag)
			{
				SupportUI.s_bNetworkFlag = false;
				m_pdpConn.dispose();
				Thread openPDPConnThread = new Thread(){                                    
					public void run()
					{
						// call for the actual connection opening method
						openConnection();
						try {
							new BrowserDisplay(networkWebSite);
						} catch(NomailerFoundException nmfe) {
							MessageHandler.displayMessage(nmfe.getMessage());
						}
					}
				};
				openPDPConnThread.start();
			}

			if(SupportUI.s_bSupportFlag)
			{
				System.out.println("Inside the Website if loop*******");
				SupportUI.s_bSupportFlag = false;
				m_pdpConn.dispose();
				Thread openPDPConnThread = new Thread(){                                    
						public void run()
	                					{
	                		// call for the actual connection opening method
	                		openConnection();
                           try {
								new BrowserDisplay(supportWebSite);
						      } catch(NomailerFoundException nmfe) {
						    	  MessageHandler.displayMessage(nmfe.getMessage());
	                        		   }
	                					}
	                							};
				openPDPConnThread.start();
			}
		
			if (SupportUI.s_bCorporateEmailFlag )
			{
				SupportUI.s_bCorporateEmailFlag = false;
				m_pdpConn.dispose();
				Thread openPDPConnThread = new Thread(){                                    
					public void run()
					{
						// call for the actual connection opening method
						openConnection();
						try {
							Mailer.sendMail(corporateEmail);
						} catch(NomailerFoundException nmfe) 
						{
							MessageHandler.displayMessage(nmfe.getMessage());
						}

					}
				};
				openPDPConnThread.start();
			}

			if (SupportUI.s_bSupportEmailFlag)
			{
				SupportUI.s_bSupportEmailFlag = false;
				System.out.println("Inside the SupportEmail If loop");
				m_pdpConn.dispose();
				// This replaces the shared connHandler field. openConnection uses its own
				// ConnectionManager.newInstance() call and does not read this field.
				connHandler = ConnectionManager.newInstance();

				Thread openPDPConnThread = new Thread(){                                    
					public void run()
					{
						// call for the actual connection opening method
						openConnection();
						try {
							Mailer.sendMail(supportEmail);
						} catch(NomailerFoundException nmfe) {
							MessageHandler.displayMessage(nmfe.getMessage());
						}
					}
				};
				openPDPConnThread.start();
			}
			// dispose is repeated on every path, so the dialog closes even when no flag is set.
			m_pdpConn.dispose();
		}

		else if (command == m_noJButton) 
		{
			//user's choice is No so close the dialog and open the selected
			//website or mail without opening the connection
			if(SupportUI.s_bSupportFlag)
			{
				SupportUI.s_bSupportFlag =false;
				m_pdpConn.dispose();
				try
				   {
					new BrowserDisplay(supportWebSite);
				   } catch(NomailerFoundException nmfe) 
				   {
					   MessageHandler.displayMessage(nmfe.getMessage());
				   }
			}
    
			if(SupportUI.s_bCorporateFlag )
			{
				SupportUI.s_bCorporateFlag =false;
				m_pdpConn.dispose();
				try
				{
					new BrowserDisplay(corporateWebSite);
				} catch(NomailerFoundException nmfe) 
				{
					MessageHandler.displayMessage(nmfe.getMessage());
				}
			}

			if (SupportUI.s_bNetworkFlag )
			{
				SupportUI.s_bNetworkFlag =false;
				m_pdpConn.dispose();
				//call for launching the browser
				try
				{
					new BrowserDisplay(networkWebSite);
				} catch(NomailerFoundException nmfe) 
				{
					MessageHandler.displayMessage(nmfe.getMessage());
				}
			}
			// ServiceUI.s_bServiceFlag is handled only on "No". On "Yes" it stays set.
			if (ServiceUI.s_bServiceFlag )
			{
				ServiceUI.s_bServiceFlag =false;
				m_pdpConn.dispose();
			}
                     
			if (SupportUI.s_bCorporateEmailFlag)
			{
				SupportUI.s_bCorporateEmailFlag = false;
				m_pdpConn.dispose();
				try {
					Mailer.sendMail(corporateEmail);
				} catch(NomailerFoundException nmfe) 
				{
					MessageHandler.displayMessage(nmfe.getMessage());
				}
			}

			if (SupportUI.s_bSupportEmailFlag)
			{
				SupportUI.s_bSupportEmailFlag = false;
				m_pdpConn.dispose();
				try {
					Mailer.sendMail(supportEmail);
				} catch(NomailerFoundException nmfe) 
				{
					MessageHandler.displayMessage(nmfe.getMessage());
				}
			}
		}
		// This runs for any command, including one that is neither "yes" nor "no".
		m_pdpConn.dispose();
	} 

   /**
    * Opens the connection for connection id 1 i.e PDP
    * opens only the first connection ie.connection id 1 always
    *
    * @return void
    */
	public void openConnection()
	{
		try 
		{
    		LaunchTab launchTab = LaunchTab.getLaunchTab();
    		ConnectionInfo uiInfo = 
					 LaunchTab.getUIInfo(new Integer(1));
    		// A null result means there is no connection entry 1. The user is shown CNM_0567 and
    		// no open is attempted.
    		if(uiInfo == null)
    		{
				MessageHandler.displayMessage("CNM_0567");
				return;
    		}
    		
			// A false result shows no message and leaves the stop flag unchanged.
			boolean connSuccess = ConnectionManager.newInstance().openConnection(uiInfo);
			if (connSuccess)
			{
				int connID=1;
				launchTab.notifyConnectionOpened(connID);
				//Setting the pdp stop flag to false
				DisplayPDPStatus.setStopFlag(false);
			}
		} catch (UTStateFatalException e)
		{
			e.getMessage();
    		MessageHandler.displayMessage("MMI_9011");
			DisplayPDPStatus.setStopFlag(false);
		} 
		catch (TimeOutException e) 
		{
			e.getMessage();
			MessageHandler.displayMessage("MMI_9012");
			DisplayPDPStatus.setStopFlag(false);
		}
		catch (ConnectionException e) 
		{
			e.getMessage();
			MessageHandler.displayMessage("MMI_9004");         
			DisplayPDPStatus.setStopFlag(false);
		} 
		
		catch (BusinessException e) {
			// For a BusinessException the message text itself is used as the code passed to
			// displayMessage.
			String errCode = e.getMessage();
			MessageHandler.displayMessage(errCode);         
			DisplayPDPStatus.setStopFlag(false);
		}
		
    }
}
