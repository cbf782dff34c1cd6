/*
 * Drives a terminal's pointing and registration cycle by building a GPSRequestProcessor per
 * request and mapping each UTResponse to pointing-screen, LaunchPad and telephony UI changes.
 * getPointingMode asks the UT to leave pointing mode and may start a ShowAnimation thread. That
 * thread polls the shared static flags until registration is seen, searching is stopped or its
 * time budget runs out. The CheckPointingMode queries read the UT's state string, and sendGPS
 * pushes a position. updateMMI turns a numeric registration status into UI state, TCP PEP spoofing
 * changes and, once registered, an automatic background connection.
 */
package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cnm.exception.BackgroundPDPRequestException;
import com.weldazo.cnm.exception.StreamingPDPRequestException;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.cnm.service.DisplayPDPStatus;
import com.weldazo.cnm.ui.BganOpenConnectionsPanel;
import com.weldazo.cnm.ui.LaunchTab;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.gps.event.MapListener;
import com.weldazo.gps.ui.AttemptRegistrationDialog;
import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.gps.ui.RegistrationAnimation;
import com.weldazo.gps.ui.RegistrationStatusUI;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.nativeresource.win.PEPIOWrapper;
import com.weldazo.pep.bo.TCPPEPConfig;
import com.weldazo.pep.service.PEPInterfaceManager;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.sms.service.SMSManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.telephony.ui.TelephoneCallUI;

import java.awt.Color;
import java.awt.Cursor;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

/**
 * The static flags below are shared by every MapHandler instance and by the ShowAnimation thread,
 * so a change made through one instance is seen by all of them. The instance fields only hold
 * state for the current request.
 */
public class MapHandler
{
    /**
     * Reloaded from the current session at the start of each request method, so a change of UT
     * within the session is picked up on the next request.
     */
    private String m_strUTName = "";

    /**
     * Assigned only inside setIsExitPointingFlag, so every change also switches the pointing UI
     * and notifies SMSManager. The ShowAnimation loop reads it on each pass.
     */
    private static boolean m_bIsExitStatusFlag = false;
    /**
     * Cleared after a successful ExitPointingMode request and whenever CheckPointingMode reports
     * state "1".
     */
    private static boolean m_exitPointingEnableFlag = false;
    /**
     * Set true by updateMMI for statuses 1 and 5 and false for statuses 0, 2, 3 and 4.
     */
    private static boolean m_bIsGPSIconRequiredFlag = false;
    private ScreenResourceManager m_srm;
    private HashMap m_hmScreenLabels;
    /**
     * Set true after the UT accepts ExitPointingMode or when CheckPointingMode reports "1". No
     * call in this class sets it back to false.
     */
    private static boolean m_bUTExitPointingMode = false;
    /**
     * Starts true; once set false, a running ShowAnimation leaves its loop at its next check.
     */
    private static boolean m_bContinueSearching = true;
    /**
     * Holds the localized message text, not the numeric code. Each new MapHandler resets it to the
     * REG_4 message because the field is static.
     */
    private static String m_strRegStatus = "";
    GPSRequestProcessor gpsRequestProcessor;
    /**
     * Overwritten by every request method except sendGPS, which uses its own local.
     */
    UTResponse utResponse = null;
    /**
     * Captured once when the instance is built and used only by setExitpointingStatus. Request
     * methods ask secManager for the session again each time.
     */
    SessionInfo session = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
    com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
    ImageIcon m_MapImage = new ImageIcon("com/weldazo/gps/resource/image/BaseMap.png");
    /** Get the handle to TCPPEPConfig object  to access the PEP Configuration details.
     * @see TCPPEPConfig 
     */
    private static TCPPEPConfig PEPConfig = TCPPEPConfig.getInstance();
    /**
     * Remains null unless the LaunchPad menu zone existed at construction and returned the item,
     * which is why every use below checks for null.
     */
    JMenuItem jMenuItem = null;
    private static LogController m_LogController;
    
    /**
     * If getLogController throws, only the stack trace is printed and m_LogController stays null.
     * The log calls in startAutoBackground and updateMMI rely on it being set.
     */
    static
    {
    	try
        {    
    		m_LogController = LogController.getLogController();  	    		
    	}
        catch(IOException ioe)
        {
            ioe.printStackTrace();
        }
    }
    
    /**
     * Enables Exit Pointing only when the item exists and a connection is available, then lets
     * setExitpointingStatus turn it off again for a neutral UT. The neutral check has to run last
     * for its disable to stick.
     */
    public MapHandler()
    {
       m_strRegStatus=getMessage("REG_4");
       if (LaunchPad.getMenuZone()!=null)
       {
            jMenuItem =
            LaunchPad.getMenuZone().getMenuItem("Exit Pointing");
       }
       System.out.println("in map handler*******************************************");
       // The single & evaluates StartupManager.isConnectionAvailable() even when jMenuItem is
       // null.
       if (jMenuItem != null & StartupManager.isConnectionAvailable())
       { 
            
            jMenuItem.setEnabled(true);
          
        }
        setExitpointingStatus();              
       
    }
    //Disables Exit Pointing for a neutral UT or profile
    private void setExitpointingStatus()
 	{
        // UTProfile receives getUTName() and UTName receives getUTProfileName(). Both are
        // compared, so "neutral" in either value, in any letter case, disables the item.
        String UTProfile = session.getUTName();
        String UTName = session.getUTProfileName();
        if((UTProfile.equalsIgnoreCase("neutral")) || (UTName.equalsIgnoreCase("neutral")))
        {
        	// jMenuItem is null when the "Exit Pointing" menu item was not found, since
        	// the constructor only assigns jMenuItem when the menu zone exists and has that item.
        	if (jMenuItem != null)
        	{
        		jMenuItem.setEnabled(false);
        	}
        }
 	} 
	
	
	/**
	 * Sends ExitPointingMode with argument "1". On an error response it shows the error and
	 * re-enables the menu item and the register-network button so the user can try again.
	 */
	public void getPointingMode()
	{
	try
		{
			m_strUTName = secManager.getSessionInfo().getUTName();
			gpsRequestProcessor= new GPSRequestProcessor(m_strUTName, "ExitPointingMode");
			utResponse = gpsRequestProcessor.gpsRequest("1");
			if(utResponse.hasErrors())
			{
				MessageHandler.displayMessage((String)utResponse.getError());
				if (jMenuItem != null)
				{
					jMenuItem.setEnabled(true);
				}
				PointingMainUI.m_RegisterNetworkButton.setEnabled(true); 
			}
			else
			{
                // Success path: record that the UT left pointing mode, block a second Exit
                // Pointing request, and show the Registering status with the REG_2 message.
                setUTExitPointingMode(true);
                if (jMenuItem != null)
                {
                    jMenuItem.setEnabled(false);
                }
                setExitPointingEnableStatus(false);
                LaunchPad.getStatusZone().setStatusInfo
				(new ImageIcon("com/weldazo/startup/resource/images/Registering.gif"), getMessage("REG_2"));
                setRegStatus(getMessage("REG_2"));
                // showingAnimation stops a second ShowAnimation from starting while one is
                // running. No animation starts if the exit pointing flag already reports
                // registration.
                if(getIsExitPointingFlag() == false && showingAnimation == false)
                {
                    showingAnimation = true;
                	new ShowAnimation(this).start();
                }
			}
		}
		catch(UTStateFatalException ufe)
		{
			MessageHandler.displayMessage(ufe.getMessage());
		}
		catch(TimeOutException toe)
		{
			MessageHandler.displayMessage(toe.getMessage());
		}
		catch(ConnectionException ce)
		{
			MessageHandler.displayMessage(ce.getMessage());
		}
		catch(BusinessException be)
		{
			MessageHandler.displayMessage(be.getMessage());	
		}	    
	}	//getPointingMode()
	/**
	 * Returns the first element of the CheckPointingMode response untrimmed. An error response or
	 * any caught exception yields the empty string; exceptions are only printed, with no message
	 * shown to the user.
	 */
	public String getRegistrationStatus() 
	{
	    String regStatus="";
	    gpsRequestProcessor = new GPSRequestProcessor(m_strUTName, "GetRegStatus");
           
	    try 
	    {
                
                m_strUTName = secManager.getSessionInfo().getUTName();
                gpsRequestProcessor = new GPSRequestProcessor(m_strUTName, "CheckPointingMode");
                utResponse = gpsRequestProcessor.gpsRequest(null);
                if(utResponse.hasErrors())
                {
                    MessageHandler.displayMessage((String)utResponse.getError());
                }
                else
                {
                    // getPointingStatus() and getExitPointingStatus() read the same
                    // CheckPointingMode response as a List whose first element is the state string.
                    regStatus = (String)((List)utResponse.getResponse()).get(0);      
                }
	    }
	    catch (TimeOutException e) 
	    {
		e.printStackTrace();
	    }
	    catch (UTStateFatalException e) 
	    {
		e.printStackTrace();
	    }
	    catch (UTStateErrorException e) 
            {
		e.printStackTrace();
	    }
	    catch (ConnectionException e) 
	    {
		e.printStackTrace();
            }
	    catch (BusinessException e) 
	    {
		e.printStackTrace();
            }	
	    return regStatus;
	}
	/**
	 * Checks the UT's registration status
	 */
    public int getPointingStatus()
	{
		// Returns 1 for state "1", 0 for state "0", and -1 for an error response, any other state
		// text or a caught exception. A BusinessException returns -1 silently. For state "1" it
		// also updates the shared flags and switches PointingMainUI to pointing mode through
		// setIsExitPointingFlag(false).
		try
		{
			m_strUTName = secManager.getSessionInfo().getUTName();
			gpsRequestProcessor= new GPSRequestProcessor(m_strUTName, "CheckPointingMode");
			utResponse = gpsRequestProcessor.gpsRequest(null);
			if(utResponse.hasErrors())
			{
				MessageHandler.displayMessage((String)utResponse.getError());
				return -1;
			}
			else
			{
				List responseList = (List)utResponse.getResponse();
				String strState= (String)responseList.get(0);
				// Trimming lets padded replies match, so " 1 " is treated as "1".
				strState=strState.trim();
				if (strState.equals("1"))
				{
					setUTExitPointingMode(true);
					setExitPointingEnableStatus(false);
					setIsExitPointingFlag(false);
                    return 1;
				}
				
				else if (strState.equals("0"))
				{
					return 0;
				}
			}
		}
		catch(UTStateFatalException ufe)
		{
			MessageHandler.displayMessage(ufe.getMessage());
			return -1;
		}
		catch(TimeOutException toe)
		{
			MessageHandler.displayMessage(toe.getMessage());
			return -1;
		}
		catch(ConnectionException ce)
		{
			MessageHandler.displayMessage(ce.getMessage());
			return -1;
		}
		catch (BusinessException e) 
        {
	    	return -1;	    
        }
		return -1;
	} //getPointingStatus()
    
    /**
     * Sets the status of exit pointing
     * If IsExitPointingFlag is true then exit point mode exists 
     * else exit point mode doesnot exist for that UT
     * @param isExitPointing boolean flag 
     */
     public static void setIsExitPointingFlag(boolean isExitPointing)
                     {
		// The pointing screen is switched before the flag changes: true selects registered mode
		// and false selects pointing mode.
		if(isExitPointing == true) 
		{
			PointingMainUI.setRegisteredMode();
		}
		else
		{
			PointingMainUI.setPointingMode();
		}
                // With SMS state 1, SMSManager is told the old value and then the new one. Going
                // from false to true, for example, calls updateStatus(false) and then
                // updateStatus(true).
                if(SMSManager.st_SMSState == 1)
                {   
                        SMSManager.updateStatus(m_bIsExitStatusFlag);
                }
		m_bIsExitStatusFlag = isExitPointing;
                if(SMSManager.st_SMSState == 1)
                {   
                        SMSManager.updateStatus(m_bIsExitStatusFlag);
                }
	}
    /**
     * Gets the Exit Pointing status
     */
    public static boolean getIsExitPointingFlag()
    {
		return m_bIsExitStatusFlag;
    }
    
    public static void setUTExitPointingMode(boolean utExitPointingMode)
    {
    	m_bUTExitPointingMode = utExitPointingMode;
    }
    
    public static boolean getUTExitPointingMode()
    {
    	return m_bUTExitPointingMode;
    }

	/**
	 * Any failure to resolve the code is swallowed and yields "", so callers show empty text
	 * rather than failing.
	 */
	public String getMessage(String msgCode)
	{
	    String str = "";
        try
        {
            str = MessageController.getMessage(msgCode);
        }
        catch(Exception exp)
        {
        }
	    return str;
	}
	/**
	 * Set by getPointingMode before starting the thread. run clears it only after it has created
	 * the animation, that is, only when its loop ran at least once.
	 */
	private static boolean showingAnimation = false;
    /**
     * A background thread that keeps a RegistrationAnimation on screen while registration is
     * pending.
     */
    static class ShowAnimation extends Thread
    {
    	private int timeOut;
    	private int wait;
    	private RegistrationAnimation ra;   
		
		ShowAnimation(MapHandler handler)
		{
			// timeOut is a budget in milliseconds consumed wait milliseconds per pass: 100000 /
			// 1000 gives at most 100 passes, about 100 seconds.
			timeOut = 100000;
			wait    = 1000;
			ra      = null;
		} 
		
		public void run()
		{
			// The loop continues while budget remains, registration is not yet reported and
			// searching is allowed. The animation is created on the first pass, so if any
			// condition is already false on entry, nothing is shown.
			while(timeOut > 0 && getIsExitPointingFlag()==false 
				   && MapHandler.getContinueSearching()==true)
			{
				if(ra == null)
				{
					ra = new RegistrationAnimation();
				}
				try
				{
					sleep(wait);
				}
				catch(InterruptedException ie) {}
				timeOut -= wait;
			}
			// After the loop ends, the animation is disposed. If registration still has not been
			// reported, because the budget ran out or searching was stopped, an
			// AttemptRegistrationDialog is constructed.
			if(ra != null)
			{
			    MapHandler.showingAnimation = false;
			    ra.dispose();
				if(getIsExitPointingFlag() == false)
				{
					AttemptRegistrationDialog ard = new AttemptRegistrationDialog();
				}
			}
		}//run   
    }//ShowAnimation
    
    /**
     * Read by ShowAnimation on each pass, so setting it false ends the animation within about one
     * wait interval.
     */
    public static void setContinueSearching(boolean continueSearching)
    {
        m_bContinueSearching = continueSearching;
    }
	
	public static boolean getContinueSearching()
	{
		return m_bContinueSearching;
	}
    
    public static void setRegStatus(String regStatus)
    {
    	m_strRegStatus = regStatus;
    }
	
	public static String getRegStatus()
	{
		return m_strRegStatus;
	}    
    
   /**
    * Opens an automatic background connection only when the exit pointing flag reports
    * registration and the session's auto-connection preference is on. updateMMI sets the flag true
    * before calling this, so the early check passes there.
    */
   public static void startAutoBackground()
   {
        if(getIsExitPointingFlag() == true)
        {
            SessionInfo sessionInfo = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
            LaunchTab.getLaunchTab();
            // The same connection id, 1, is used for the lookup here and for
            // notifyConnectionOpened below.
            ConnectionInfo uiInfo = LaunchTab.getUIInfo(new Integer(1));
                
            boolean lpAutoConnStatus = sessionInfo.getAutoConnectionStatus();
            m_LogController.addLogMsg("event", "info",
								"The status of the LaunchPad auto connection is "
								+lpAutoConnStatus);
			if(lpAutoConnStatus)
			{
				try
				{
					LaunchPad.getLaunchPadFrame().setCursor(
								new Cursor(Cursor.WAIT_CURSOR));
					m_LogController.addLogMsg("event", "info",
								"Opening LaunchPad auto background data connection");						
					boolean connSuccess=ConnectionManager.newInstance().openConnection(uiInfo);                       
					if (connSuccess)
					{
					    LaunchTab.getLaunchTab().notifyConnectionOpened(1);                                                                       
					}						
					// The cursor is reset only on the normal path; the finally block resets just
					// the stop flag.
					LaunchPad.getLaunchPadFrame().setCursor(null);						
					// The stop flag ends up false whichever way the try exits, because finally
					// sets it again.
					DisplayPDPStatus.setStopFlag(false);
				}
		        catch(UTStateFatalException ufe)
		        {
		            String errCode = ufe.getMessage();
		            MessageHandler.displayMessage(errCode);
		        }
		        catch(TimeOutException toe)
		        {
		            String errCode = toe.getMessage();
		            MessageHandler.displayMessage(errCode);
		        }
		        catch(ConnectionException ce)
		        {
		            String errCode = ce.getMessage();
		            MessageHandler.displayMessage(errCode);
		        }
		        catch(BackgroundPDPRequestException bprex)
		        {
						
		        }
		        catch(StreamingPDPRequestException sprex)
		        {
						
		        }
		        catch (BusinessException bex)
		        {
		            String errCode = bex.getMessage();
		            MessageHandler.displayMessage(errCode);
		        }
		        finally
	        	{
                    System.out.println("In MapHandler,finally block888 disposing the ANIMATION DIALOG***");
                    DisplayPDPStatus.setStopFlag(false);
		        }
	        }
        }
   }
    
    public static void setExitPointingEnableStatus(boolean enableFlag)
    {
		m_exitPointingEnableFlag = enableFlag;
    }
    
    public static boolean getExitPointingEnableStatus()
    {
		return m_exitPointingEnableFlag;
    }
    
	/**
	 * Sends the GPSInfo to the UT
	 * @param gpsInfo GPSInfo
	 */
	public void sendGPS(GPSInfo gpsInfo)
	{
	    // A local response keeps sendGPS from overwriting the shared utResponse field.
	    UTResponse utResponse;
	    
	    try
		{
		    m_strUTName = secManager.getSessionInfo().getUTName();
	    	gpsRequestProcessor= new GPSRequestProcessor(m_strUTName, "SendGPS");
			utResponse = gpsRequestProcessor.gpsRequest(gpsInfo);
			if(utResponse.hasErrors())
			{
				String errorCode = (String) utResponse.getError();
				MessageHandler.displayMessage(errorCode);
			}			
	    }
		catch(UTStateFatalException ufe)
		{
			MessageHandler.displayMessage(ufe.getMessage());
		}
		catch(TimeOutException toe)
		{
			MessageHandler.displayMessage(toe.getMessage());
		}
		catch(ConnectionException ce)
		{
			MessageHandler.displayMessage(ce.getMessage());
		}
		catch(BusinessException be)
		{
			// A BusinessException shows the fixed code MMI_9999 instead of the exception's own
			// message, unlike the other catches.
			MessageHandler.displayMessage("MMI_9999");
		}
		
	}//sendGPS()
	
	/**
	 * Loads the MainPointingScreen elements into m_hmScreenLabels. If the lookup throws, or
	 * returns a map that is not a HashMap, the trace is printed and the field keeps its old value.
	 */
	public void getScreenMap( )
	{
	    try	   
	    {
	        m_hmScreenLabels = (HashMap)ScreenResourceManager.getScreenElements("MainPointingScreen");
	    }
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
		
	}
	
	public static boolean isGPSIconRequired()
	{
		return m_bIsGPSIconRequiredFlag;
	}
	
	public static void setIsGPSIconRequired(boolean isGPSIcon)
	{
		 m_bIsGPSIconRequiredFlag = isGPSIcon;
	}
	
	 /**
	  * Does nothing unless UT general info exists, TCP PEP is supported and the PEP interface
	  * reports no error. updateMMI calls it for statuses 1 and 5 only when the session's TCP PEP
	  * preference is set.
	  */
	 public static void enableSpoofing()
	 {
	     /* Check whether the UT supports TCP PEP or not.
	     * If it supports then enable spoofing on the UT.
	     */             
	     if(InterfaceManager.getInstance().getUTGeneral() != null && InterfaceManager.getInstance().getUTGeneral().isTCPPEPSupported())
	     {
            PEPInterfaceManager pEPInterface = PEPInterfaceManager.getInstance();       
            if (!pEPInterface.hasError())
            {
			    //set the TCP PEP enable status to TRUE
			    PEPConfig.setEnabled(true);
			    //enable the spoofing
				PEPInterfaceManager.getInstance().spoofing(PEPIOWrapper.ENABLE_SPOOFING);
            }
	     }
	 }
	 
	 
	 /**
	  * Mirror of enableSpoofing with the same three guards. updateMMI calls it for statuses 0, 2,
	  * 3 and 4.
	  */
	 public static void disableSpoofing()
	 {
	     /* Check whether the UT supports TCP PEP or not.
	     * If it supports then disable spoofing on the UT.
	     */
	     if(InterfaceManager.getInstance().getUTGeneral() != null && InterfaceManager.getInstance().getUTGeneral().isTCPPEPSupported())
	     {
            PEPInterfaceManager pEPInterface = PEPInterfaceManager.getInstance();       
            if (!pEPInterface.hasError())
            {
			    //set the TCP PEP enable status to FALSE
			    PEPConfig.setEnabled(false);
			    //disable the spoofing
				PEPInterfaceManager.getInstance().spoofing(PEPIOWrapper.DISABLE_SPOOFING);
            }
	    }
	}
		

		
		/**
		* Checks the UT's exit point mode
		*/
	public boolean getExitPointingStatus()
	{
            // Issues the same CheckPointingMode query as getPointingStatus but changes no shared
            // flag. It returns true only for state "1", after trimming. Errors, caught exceptions
            // and unknown states all give false, and a BusinessException shows nothing.
            boolean bExitPointingFlag = false;
            try
            {
                    m_strUTName = secManager.getSessionInfo().getUTName();
                    gpsRequestProcessor= new GPSRequestProcessor(m_strUTName, "CheckPointingMode");
                    utResponse = gpsRequestProcessor.gpsRequest(null);
                    if(utResponse.hasErrors())
                    {
                            MessageHandler.displayMessage((String)utResponse.getError());
                    }
                    else
                    {
                            List responseList = (List)utResponse.getResponse();
                            String strState= (String)responseList.get(0);
                            strState=strState.trim();
                            if (strState.equals("1"))//pointing mode
                            {
                                    bExitPointingFlag = true;
                            }
                            
                            else if (strState.equals("0"))//registered mode
                            {
                                    bExitPointingFlag = false;
                            }
                    }
            }
            catch(UTStateFatalException ufe)
            {
                    MessageHandler.displayMessage(ufe.getMessage());
            }
            catch(TimeOutException toe)
            {
                    MessageHandler.displayMessage(toe.getMessage());
            }
            catch(ConnectionException ce)
            {
                    MessageHandler.displayMessage(ce.getMessage());
            }
            catch (BusinessException e) 
            {
            }
            return bExitPointingFlag;
	    
	}//getExitPointingStatus()
	
	/**
	 * Parses the status code and changes the UI for it. Statuses 0, 2, 3 and 4 are treated as not
	 * registered and 1 and 5 as registered. An unparsable or null code stays -1 and falls to the
	 * empty default. For example, "1" takes the registered branch, while " 1" fails
	 * Integer.parseInt, becomes -1 and changes nothing but the record.
	 */
	private void updateMMI(String strRegStatus)
	{
		int regStatus=-1;
		String strRegStatusMessage="";
		ImageIcon icon=new ImageIcon("com/weldazo/startup/resource/images/Registering.gif");
		ImageIcon registeredIcon = new ImageIcon("com/weldazo/startup/resource/images/Ready.gif");
                SessionInfo sessionInfo = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();

		try
		{
			regStatus = Integer.parseInt(strRegStatus);
		}
		catch(Exception exc)
		{
		}
		
		switch(regStatus)
		{
				
				// Each not-registered case follows the same pattern: GPS icon off, exit pointing
				// flag false, call and mute buttons disabled, Registering icon with the case's
				// message, then spoofing turned off.
				case 0:
                    strRegStatusMessage=getMessage("REG_0");
					setIsGPSIconRequired(false);
					setIsExitPointingFlag(false);
					if(TelephoneCallUI.m_callButton != null)
					    TelephoneCallUI.m_callButton.setEnabled(false);
					if(TelephoneCallUI.m_muteButton != null)
					    TelephoneCallUI.m_muteButton.setEnabled(false);
                    m_strRegStatus=strRegStatusMessage;
					LaunchPad.getStatusZone().setStatusInfo(icon,strRegStatusMessage);
                    //Disable spoofing when registration status is changed to 0
                    disableSpoofing();					
					break;
					
				// Registered: the GPS icon is required and calls are allowed, while mute stays
				// disabled. The flag is set true before startAutoBackground, which returns at once
				// unless the flag is true.
				case 1:
                    strRegStatusMessage=getMessage("REG_1");
					setIsGPSIconRequired(true);
                    m_strRegStatus=strRegStatusMessage;
					setIsExitPointingFlag(true);
                    if(TelephoneCallUI.m_callButton!=null)
					    TelephoneCallUI.m_callButton.setEnabled(true);
					if(TelephoneCallUI.m_muteButton != null)
					    TelephoneCallUI.m_muteButton.setEnabled(false);
					setIsExitPointingFlag(true);
					RegistrationStatusUI registered = new RegistrationStatusUI();
					registered.getMainRegistrationPanel();
					
					// The pointer is redrawn at the coordinates MapListener currently holds.
					int xCoord = MapListener.getXCoord();
					int yCoord = MapListener.getYCoord();
					
					PointingMainUI.setPointerImage(xCoord, yCoord);
					
					LaunchPad.getStatusZone().hideGPSLabel();
					LaunchPad.getStatusZone().updateSignalDisplayPanel();
					LaunchPad.getStatusZone().setStatusInfo(registeredIcon,strRegStatusMessage);
					
					LaunchTab.getLaunchTab().notifyAllConnectionsAvailable();
					m_LogController.addLogMsg("event", "info", "UT has registered with the Network.");
					
					 //Check whether pdpcontext is active 
					 ConnectionManager connManager = ConnectionManager.newInstance();
					 // Contexts already open in the terminal are shown to the user and highlighted
					 // on the LaunchPad before any automatic connection is tried.
					 Map m_openUTPDPContexts = connManager.getOpenPDPContexts();
					 if (m_openUTPDPContexts.size() != 0)
					 {
				        m_LogController.addLogMsg("event", "info", "Displaying the active connections to the User.");
				        new BganOpenConnectionsPanel(false, m_openUTPDPContexts);	
					    m_LogController.addLogMsg("event", "info", "Highlighting the active connections of this TE on LaunchPad.");
					    connManager.highlightOpenConnectionIcons(m_openUTPDPContexts);
					 }		
					
					
					// The view-connections button is given a light grey background and enabled
					// once registered.
					LaunchTab.getLaunchTab().m_viewConnButton.setBackground(new Color(237,237,237)) ;
					LaunchTab.getLaunchTab().m_viewConnButton.setEnabled(true);

					//Checks whether any context is open 
					if(connManager.isAnyContextOpen()==false)
					{
						m_LogController.addLogMsg("event", "info", "No PDP context is active in the terminal.");
						startAutoBackground();
					}		
					//Enable spoofing if the user preference is enable.           
					if(sessionInfo.isTcpPepStatus())
					{
						enableSpoofing();
					}
						                
					break;
					
				case 2:
                    strRegStatusMessage=getMessage("REG_2");
                    m_strRegStatus=strRegStatusMessage;
                    setIsGPSIconRequired(false);
	                if(TelephoneCallUI.m_callButton != null)
                        TelephoneCallUI.m_callButton.setEnabled(false);
                    if(TelephoneCallUI.m_muteButton != null)
                        TelephoneCallUI.m_muteButton.setEnabled(false);
                    setIsExitPointingFlag(false);
                    LaunchPad.getStatusZone().setStatusInfo(icon,strRegStatusMessage);
                    //Disable spoofing when registration status is changed to 2
                    disableSpoofing();					                    
					break;
					
				case 3:
                    strRegStatusMessage=getMessage("REG_3");
                    m_strRegStatus=strRegStatusMessage;
                    setIsGPSIconRequired(false);
	                if(TelephoneCallUI.m_callButton != null)
                        TelephoneCallUI.m_callButton.setEnabled(false);
                    if(TelephoneCallUI.m_muteButton != null)
					    TelephoneCallUI.m_muteButton.setEnabled(false);
                    setIsExitPointingFlag(false);
					LaunchPad.getStatusZone().setStatusInfo(icon,strRegStatusMessage);
                    //Disable spoofing when registration status is changed to 3			
                    disableSpoofing();
                    break;
					
				case 4:
                    strRegStatusMessage=getMessage("REG_4");
                    m_strRegStatus = strRegStatusMessage;
                    setIsGPSIconRequired(false);	
					setIsExitPointingFlag(false);
					if(TelephoneCallUI.m_callButton !=null)
                        TelephoneCallUI.m_callButton.setEnabled(false);
					if(TelephoneCallUI.m_muteButton != null)
					    TelephoneCallUI.m_muteButton.setEnabled(false);
					setIsExitPointingFlag(false);
					LaunchPad.getStatusZone().setStatusInfo(icon,strRegStatusMessage);
                    //Disable spoofing when registration status is changed to 4
                    disableSpoofing();					                    
					break;			
                // Takes the same registered path as case 1, with the REG_5 message.
                case 5:
                    strRegStatusMessage=getMessage("REG_5");
                    setIsGPSIconRequired(true);
					setIsExitPointingFlag(true);
                    if(TelephoneCallUI.m_callButton !=null)
					    TelephoneCallUI.m_callButton.setEnabled(true);
					if(TelephoneCallUI.m_muteButton != null)
					    TelephoneCallUI.m_muteButton.setEnabled(false);

                    m_strRegStatus=strRegStatusMessage;
                    RegistrationStatusUI registered_msg = new RegistrationStatusUI();
                    registered_msg.getMainRegistrationPanel();
                    
                    int xCoord_msg = MapListener.getXCoord();
                    int yCoord_msg = MapListener.getYCoord();
                    
                    PointingMainUI.setPointerImage(xCoord_msg, yCoord_msg);
                    
                    LaunchPad.getStatusZone().hideGPSLabel();
                    LaunchPad.getStatusZone().updateSignalDisplayPanel();
                    LaunchPad.getStatusZone().setStatusInfo(registeredIcon,strRegStatusMessage);
                   	LaunchTab.getLaunchTab().notifyAllConnectionsAvailable();
                    m_LogController.addLogMsg("event", "info", "UT has registered with the Network.");
                    
                    //Check whether pdpcontext is active 
                    ConnectionManager connManag = ConnectionManager.newInstance();
                    Map m_openUTPDPContext = connManag.getOpenPDPContexts();
                    if (m_openUTPDPContext.size() != 0)
                    {
					    m_LogController.addLogMsg("event", "info", "Displaying the active connections to the User.");
                        new BganOpenConnectionsPanel(false, m_openUTPDPContext);
                        m_LogController.addLogMsg("event", "info", "Highlighting the active connections of this TE on LaunchPad.");
                        connManag.highlightOpenConnectionIcons(m_openUTPDPContext);
                    }       
                   
                    LaunchTab.getLaunchTab().m_viewConnButton.setBackground(new Color(237,237,237)) ;
					LaunchTab.getLaunchTab().m_viewConnButton.setEnabled(true);
                    
                    //Checks whether any context is open 
                    if(connManag.isAnyContextOpen()==false)
                    {
						m_LogController.addLogMsg("event", "info", "No PDP context is active in the terminal.");
                        startAutoBackground();
                    }		
                    //Enable spoofing if the user preference is enable.           
                    if(sessionInfo.isTcpPepStatus())
                    {
						enableSpoofing();
                    }
						                
                    break;

                // Unparsed or unknown codes change no UI state and leave strRegStatusMessage
                // empty.
                default:
		}
		
		// Runs for every input, including unparsable ones: for "abc" it records ("abc", "").
		RegistrationStatusRecorder.recordStatus(strRegStatus, strRegStatusMessage);
	}
	
}
