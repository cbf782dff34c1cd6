/*
 * Moves the user terminal between pointing mode and registered mode and keeps the desktop UI in
 * step with the terminal's network registration. Each request method builds a GPSRequestProcessor
 * from the session's UT name and a command name, then sends one argument. An error response is
 * shown to the user, and the listed checked exceptions are logged and mostly shown; none of them
 * is rethrown. The results live in static flags, so every instance and other classes share one
 * state through the static getters and setters. updateMMI takes a numeric registration code as
 * text: codes 0, 2, 3 and 4 tear down network features and start a registration retry thread,
 * while codes 1 and 5 enable calls and connections.
 */
package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.cnm.service.DisplayPDPStatus;
import com.weldazo.cnm.ui.LaunchTab;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.gps.event.MapListener;
import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.gps.ui.RegistrationAnimation;
import com.weldazo.gps.ui.RegistrationStatusUI;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.pep.bo.TCPPEPConfig;
import com.weldazo.pep.service.PEPInterfaceManager;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.sms.service.SMSManager;
import com.weldazo.startup.event.AttemptingRegistrationThread;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.SystemTrayManager;
import com.weldazo.telephony.ui.TelephoneCallUI;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class MapHandler {

	/**
	 * Used to load the status and map images from the classpath, relative to this class's loader.
	 */
	private ClassLoader classLoader = getClass().getClassLoader();
	
	private String m_strUTName					= "";
	/**
	 * Static, so it is shared by every MapHandler. It changes only through setIsExitPointingFlag,
	 * which also switches the pointing screen. It becomes true when updateMMI handles code 1 or 5,
	 * and false on a loss code or when getPointingStatus reads state 1.
	 */
	private	static boolean m_bIsExitStatusFlag				= false;
	/**
	 * Set false after the terminal leaves pointing mode or is found in it, and set true after
	 * enterPointingMode succeeds or is handled locally.
	 */
	private static boolean m_exitPointingEnableFlag			= false;
	private static boolean m_bIsGPSIconRequiredFlag			= false;
	private HashMap m_hmScreenLabels ;
	/**
	 * True after getPointingMode succeeds or getPointingStatus reads state 1, and false after
	 * enterPointingMode; it is read by other classes through getUTExitPointingMode.
	 */
	private static boolean m_bUTExitPointingMode			= false;
	
	/**
	 * Starts true. updateMMI clears it on codes 1 and 5 and sets it again on codes 0, 2, 3 and 4.
	 */
	private static boolean m_bContinueSearching				= true;
	/**
	 * Holds message text rather than a code, because it always receives the output of getMessage.
	 */
	private static String	m_strRegStatus						= "";
	/**
	 * These two fields are replaced by each request method, so they only hold the latest processor
	 * and response; sendGPS uses a local response instead.
	 */
	GPSRequestProcessor gpsRequestProcessor;
	UTResponse utResponse	= null;
	/**
	 * The session is captured once, at construction, and only setExitpointingStatus reads it; the
	 * request methods fetch the session again from secManager on each call.
	 */
	SessionInfo session= com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
	com.weldazo.security.service.SecurityManager secManager= com.weldazo.security.service.SecurityManager.getSecurityManager();
	ImageIcon m_MapImage = new ImageIcon(classLoader.getResource("com/weldazo/gps/resource/image/BaseMap.png"));
    /**
     * This is one shared config object, which enableSpoofing and disableSpoofing switch on and
     * off.
     */
    private static TCPPEPConfig PEPConfig		= TCPPEPConfig.getInstance();
	/**
	 * Stays null when the launch pad has no menu zone or the zone has no item with this label.
	 */
	JMenuItem jMenuItem = null;
	
	private static LogController m_logController;
	static{
		try{
			m_logController = LogController.getLogController();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public MapHandler()
	{
		// Because m_strRegStatus is static, every construction resets the shared status text to
		// the REG_4 message.
		m_strRegStatus = getMessage( "REG_4" );
		
		if(LaunchPad.getMenuZone() != null)
		{
			// The item is found by its visible label, so the label must match the menu zone's text
			// exactly.
			jMenuItem = LaunchPad.getMenuZone().getMenuItem("Exit Pointing");
		}
		
		// The single & does not short-circuit, so isConnectionAvailable is called even when no
		// item was found.
		if(jMenuItem != null & StartupManager.isConnectionAvailable())
		{
			jMenuItem.setEnabled(true);		
		}		
		// This must run after the enabling step above, so that a neutral session ends with the
		// item disabled even when a connection is available.
		setExitpointingStatus();
	}		
	
	private void setExitpointingStatus(){
		
		/*
		 * Disables the exit pointing menu item when the session's UT name
		 * or profile name is "neutral".
		 */
		String UTProfile = session.getUTName();
		String UTName =  session.getUTProfileName();

		if (jMenuItem != null && (UTProfile.equalsIgnoreCase("neutral")|| UTName.equalsIgnoreCase("neutral"))) {
			jMenuItem.setEnabled(false);
		}
		
	}
	
	/** The Exit Pointing menu item is missing when the handler was built without a menu zone. */
	private void disableExitPointingItem(){
		if (jMenuItem != null) {
			jMenuItem.setEnabled(false);
		}
	}
	
	/* This method asks the user terminal to leave pointing mode and start registering */	
	public void getPointingMode()
	{
		try {
			
			// The UT name is read fresh from the session, and later stored for
			// getRegistrationStatus, which does not look it up itself.
			m_strUTName = secManager.getSessionInfo().getUTName();
			
			// The terminal's capability decides the path: a terminal with auto pointing gets a
			// real command, while any other terminal only has its local state switched.
			boolean isUTSupportExitPointing = InterfaceManager.getInstance()
					.getUTCapacity().isAutoPointingSupported();
			if (isUTSupportExitPointing) {
				gpsRequestProcessor	= new GPSRequestProcessor(m_strUTName, "ExitPointingMode");
				// Argument "1" asks the terminal to leave pointing mode; enterPointingMode sends
				// the same command with "0".
				utResponse = gpsRequestProcessor.gpsRequest("1");
				
				// On a rejected command, the menu item and the register button are re-enabled so
				// the user can try again.
				if(utResponse.hasErrors())
				{
					MessageHandler.displayMessage((String) utResponse.getError());
					jMenuItem.setEnabled(true);
					PointingMainUI.m_RegisterNetworkButton.setEnabled(true);
				}
				else
				{
					// Shared flags and the status zone are updated before the retry thread starts,
					// so the thread sees the terminal as having left pointing mode.
					setUTExitPointingMode(true);
					jMenuItem.setEnabled(false);
					setExitPointingEnableStatus(false);
					LaunchPad.getStatusZone().setStatusInfo(new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/Registering.gif")),
							getMessage( "REG_2" ));
					setRegStatus(getMessage( "REG_2" ));
					// A registration thread starts only while the exit flag is false. If updateMMI
					// already saw code 1 or 5, the flag is true and no new thread is started.
					if(!getIsExitPointingFlag())
					{
						(new Thread(new AttemptingRegistrationThread())).start();
					}
				}
			}
			else
			{
				// No command is sent here; the same local changes as in the accepted branch are
				// made directly.
				setUTExitPointingMode(true);
				jMenuItem.setEnabled(false);
				setExitPointingEnableStatus(false);
				LaunchPad.getStatusZone().setStatusInfo(new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/Registering.gif")),
						getMessage( "REG_2" ));
				setRegStatus(getMessage( "REG_2" ));
				if(!getIsExitPointingFlag())
				{
					(new Thread(new AttemptingRegistrationThread())).start();
					System.out.println("The registration is still not successful...... ");
				}
				System.out.println("The Registration is successful now ...... ");
			}
			
			
		} catch (UTStateFatalException ufe) {
			m_logController.addLogMsg("event", "error", ufe.getMessage());
			MessageHandler.displayMessage(ufe.getMessage());
		}catch (TimeOutException toe) {
			m_logController.addLogMsg("event", "error", toe.getMessage());
				MessageHandler.displayMessage(toe.getMessage());
			}
		catch (ConnectionException ce) {
			m_logController.addLogMsg("event", "error", ce.getMessage());
			MessageHandler.displayMessage(ce.getMessage());
		}
		catch (BusinessException be) {
			m_logController.addLogMsg("event", "error", be.getMessage());
			MessageHandler.displayMessage(be.getMessage());
		}
	}
	
	/* This method puts the user terminal back into pointing mode */	
	public void enterPointingMode(){
		try {
				m_strUTName = secManager.getSessionInfo().getUTName();
		
		boolean isUTSupportExitPointing = InterfaceManager.getInstance()
				.getUTCapacity().isAutoPointingSupported();
		// The capability check works as in getPointingMode, and a terminal without auto pointing
		// is only switched locally.
		if (isUTSupportExitPointing) {
			gpsRequestProcessor = new GPSRequestProcessor(m_strUTName, "ExitPointingMode");
			// Argument "0" returns the terminal to pointing mode.
			utResponse = gpsRequestProcessor.gpsRequest("0");
			if (utResponse.hasErrors()) {
				MessageHandler.displayMessage((String) utResponse.getError());
				jMenuItem.setEnabled(true);
				PointingMainUI.m_RegisterNetworkButton.setEnabled(true);
			} else {
				// On success, the shared flags go back to pointing mode, the exit item is enabled
				// again, and the Point icon is shown with the GPS_0004 text.
				setUTExitPointingMode(false);
				jMenuItem.setEnabled(true);
				setExitPointingEnableStatus(true);
				LaunchPad.getStatusZone().setStatusInfo(new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/Point.gif")),
						getMessage( "GPS_0004" ));
				setRegStatus(getMessage( "GPS_0004" ));
			}
		}
		else
		{
			setUTExitPointingMode(false);
			jMenuItem.setEnabled(true);
			setExitPointingEnableStatus(true);
			// On the local-only path, the status zone is cleared instead of showing the Point
			// icon.
			LaunchPad.getStatusZone().setStatusInfo(null, "");
		}
			
		} catch (UTStateFatalException ufe) {
			m_logController.addLogMsg("event", "error", ufe.getMessage());
			MessageHandler.displayMessage(ufe.getMessage());
		}catch (TimeOutException toe) {
			m_logController.addLogMsg("event", "error", toe.getMessage());
				MessageHandler.displayMessage(toe.getMessage());
			}
		catch (ConnectionException ce) {
			m_logController.addLogMsg("event", "error", ce.getMessage());
			MessageHandler.displayMessage(ce.getMessage());
		}
		catch (BusinessException be) {
			m_logController.addLogMsg("event", "error", be.getMessage());
			MessageHandler.displayMessage(be.getMessage());
		}
	}
	
	/* Method to get the status of current network registration */
	public String getRegistrationStatus(){
		String regStatus = "";
		// Uses the UT name stored by the last call to another request method, since this method
		// does not read the session.
		gpsRequestProcessor = new GPSRequestProcessor(m_strUTName, "GetRegStatus");
		try {
			// GetRegStatus takes no argument, so null is sent.
			utResponse = gpsRequestProcessor.gpsRequest(null);
			if (utResponse.hasErrors()) {
				MessageHandler.displayMessage((String) utResponse.getError());
			}else{
				// The response of this command is cast straight to String.
				regStatus = (String) utResponse.getResponse();
			}
		} catch (TimeOutException e) {
			m_logController.addLogMsg("event", "error", e.getMessage());
		} catch (UTStateFatalException e) {
			m_logController.addLogMsg("event", "error", e.getMessage());
		} catch (UTStateErrorException e) {
			m_logController.addLogMsg("event", "error", e.getMessage());
		} catch (ConnectionException e) {
			m_logController.addLogMsg("event", "error", e.getMessage());
		} catch (BusinessException e) {
			m_logController.addLogMsg("event", "error", e.getMessage());
		}
		// Returns an empty string on an error response or any caught exception; exceptions are
		// logged but not shown.
		return regStatus;
	}
	   
	/*
	 * This method checks the current status of the UT i.e. whether registered mode or pointing mode
	 * The method will return either -1, 0 or 1.Where
	 * -1 = error(command failed)
	 *  0 = Registered Mode
	 *  1 = Pointing Mode
	 */
	public int getPointingStatus(){
		try {
			m_strUTName = secManager.getSessionInfo().getUTName();
			// The same CheckPointingMode command is used by getExitPointingStatus, which reads the
			// reply the same way but changes no shared flags.
			gpsRequestProcessor	= new GPSRequestProcessor(m_strUTName, "CheckPointingMode");
			utResponse = gpsRequestProcessor.gpsRequest(null);
			
			if(utResponse.hasErrors()){
				MessageHandler.displayMessage((String) utResponse.getError());
				return -1;
			}

			// The state is the first list element, trimmed, so " 1 " gives "1" and the method
			// returns 1.
			List responseList = (List) utResponse.getResponse();
			String strState = (String) responseList.get(0);
			strState = strState.trim();

			if (strState.equals("1")) {
				// Finding the terminal in pointing mode also resets shared state: it marks
				// exit-pointing mode, disables exit enable, and setIsExitPointingFlag(false)
				// switches the screen to pointing mode.
				setUTExitPointingMode(true);
				setExitPointingEnableStatus(false);
				setIsExitPointingFlag(false);
				return 1; //pointing mode
			}
			else if (strState.equals("0")) {
				// Registered mode changes no flags.
				return 0; //registered mode
			}
			else
				return -1; //fatal error

		} catch (UTStateFatalException ufe) {
			m_logController.addLogMsg("event", "error", ufe.getMessage());
			MessageHandler.displayMessage(ufe.getMessage());
			return -1; //fatal error
		}catch (TimeOutException toe) {
			m_logController.addLogMsg("event", "error", toe.getMessage());
				MessageHandler.displayMessage(toe.getMessage());
				return -1; //fatal error
			}
		catch (ConnectionException ce) {
			m_logController.addLogMsg("event", "error", ce.getMessage());
			MessageHandler.displayMessage(ce.getMessage());
			return -1; //fatal error
		}
		catch (BusinessException be) {
			// Unlike the other catches, a BusinessException is only logged and not shown.
			m_logController.addLogMsg("event", "error", be.getMessage());
			return -1; //fatal error
		}
	}
	
	/*
	 * This method is called to set the exit status flag.
	 * It also switches the pointing screen mode and updates the SMS status.
	 */
	public static void setIsExitPointingFlag(boolean isExitPointing)
	{	
		// The screen mode is switched before the flag is stored.
		if(isExitPointing){
			PointingMainUI.setRegisteredMode();
		}else{
			PointingMainUI.setPointingMode();
		}
		// The flag is stored before the SMS update so that SMSManager receives the new value; the
		// update happens only when st_SMSState is 1.
		m_bIsExitStatusFlag	= isExitPointing;
		if (SMSManager.st_SMSState  == 1)	{
			SMSManager.updateStatus (m_bIsExitStatusFlag);	
		}
	}
	
	public static boolean getIsExitPointingFlag(){
		return m_bIsExitStatusFlag;
	}
	
	public static void setUTExitPointingMode(boolean utExitPointingMode){
		m_bUTExitPointingMode = utExitPointingMode;
	}
	
	public static boolean getUTExitPointingMode(){
		return m_bUTExitPointingMode;
	}
	
	/* To get the message corresponding to the message code */
	public String getMessage(String msgCode){
		String str = "";
		try{
			// If the lookup throws, the error is logged and an empty string is returned, so
			// callers always get a non-null-initialised result from this path.
			str = MessageController.getMessage(msgCode);
		}catch(Exception e){
			m_logController.addLogMsg("event", "error", e.getMessage());
		}
		return str;
	}
	
	public static void setContinueSearching(boolean continueSearching){
		m_bContinueSearching	= continueSearching;
	}
	
	public static boolean getContinueSearching(){
		return m_bContinueSearching;
	}
	
	public static void setRegStatus(String regStatus){
		m_strRegStatus = regStatus;
	}
	
	public static String getRegStatus(){
		return m_strRegStatus;
	}
	
	public static void setExitPointingEnableStatus(boolean enableFlag){
		m_exitPointingEnableFlag = enableFlag;
	}
	
	public static boolean getExitPointingEnableStatus(){
		return m_exitPointingEnableFlag;
	}
	
	/* Function to send the GPS */
	public void sendGPS(GPSInfo gpsInfo){
		try{
			m_strUTName = secManager.getSessionInfo().getUTName();
			gpsRequestProcessor	= new GPSRequestProcessor(m_strUTName, "SendGPS");
			// This local variable shadows the utResponse field, so sending a GPS fix leaves the
			// last stored response unchanged.
			UTResponse utResponse =	gpsRequestProcessor.gpsRequest(gpsInfo);
			
			if(utResponse.hasErrors()){
				String errorCode = (String) utResponse.getError();
				MessageHandler.displayMessage(errorCode);
			}
		} catch (UTStateFatalException ufe) {
			m_logController.addLogMsg("event", "error", ufe.getMessage());
			MessageHandler.displayMessage(ufe.getMessage());
		}catch (TimeOutException toe) {
			m_logController.addLogMsg("event", "error", toe.getMessage());
				MessageHandler.displayMessage(toe.getMessage());
			}
		catch (ConnectionException ce) {
			m_logController.addLogMsg("event", "error", ce.getMessage());
			MessageHandler.displayMessage(ce.getMessage());
		}
		catch (BusinessException be) {
			m_logController.addLogMsg("event", "error", be.getMessage());
			// A BusinessException shows the fixed code MMI_9999 rather than the exception's own
			// message.
			MessageHandler.displayMessage("MMI_9999");
		}
	}
	
	/* Method to get all the elements of the screen */
	public void getScreenMap(){
		try {
			// The labels feed updateMMI's "unregistrationRegistered" lookup; if the load fails,
			// the previous map, or null, stays in place.
			m_hmScreenLabels = (HashMap)ScreenResourceManager.getScreenElements("MainPointingScreen");
		} catch (Exception e) {
			m_logController.addLogMsg("event", "error", e.getMessage());
		}  
	}

	/*
	 * This method returns false if the registration is lost.
	 */
	public static boolean isGPSIconRequired(){
		return m_bIsGPSIconRequiredFlag;
	}	
	
	public static void setIsGPSIconRequired(boolean isGPSIcon){
		m_bIsGPSIconRequiredFlag = isGPSIcon;
	}
	
   public static void enableSpoofing()
    {
    	// Nothing happens without UT general info, when TCP PEP is not supported, or when the PEP
    	// interface reports an error.
    	if(InterfaceManager.getInstance().getUTGeneral() != null)
    	{
	    	boolean pepSupport						= InterfaceManager.getInstance().getUTGeneral().isTCPPEPSupported();
	        
	        if (pepSupport)
	        {
	            PEPInterfaceManager pepIntf         = PEPInterfaceManager.getInstance();	            
	            if(!pepIntf.hasError())
	            {
	                // The config flag is set before the spoofing command, so both show the same
	                // state; argument 1 turns spoofing on.
	                PEPConfig.setEnabled(true);
	                PEPInterfaceManager.getInstance().spoofing(1);
	            }
	        }
    	}
    }
    
    public static void disableSpoofing()
    {
    	if(InterfaceManager.getInstance().getUTGeneral() != null)
    	{
	    	boolean pepSupport						= InterfaceManager.getInstance().getUTGeneral().isTCPPEPSupported();
	        
	        if (pepSupport)
	        {
	            PEPInterfaceManager pepIntf         = PEPInterfaceManager.getInstance();	            
	            if(!pepIntf.hasError())
	            {
	                // This mirrors enableSpoofing with false and argument 0, and it is skipped
	                // under the same three conditions.
	                PEPConfig.setEnabled(false);
	                PEPInterfaceManager.getInstance().spoofing(0);
	            }
	        }
    	}
    }
    
    /* Method to get the exit pointing status */
	public boolean getExitPointingStatus(){	
		//return false for registered mode or true for pointing mode
		boolean bExitPointingFlag = false;
		try {
			m_strUTName = secManager.getSessionInfo().getUTName();		
			gpsRequestProcessor	= new GPSRequestProcessor(m_strUTName, "CheckPointingMode");
			utResponse = gpsRequestProcessor.gpsRequest(null);
			
			if(utResponse.hasErrors()){
				MessageHandler.displayMessage((String) utResponse.getError());
			}else{
				List responseList = (List) utResponse.getResponse();
				String strState = (String) responseList.get(0);
				strState = strState.trim();
				// State "1" means pointing mode and gives true. Any other state, an error response
				// or a caught exception leaves the default false.
				if (strState.equals("1")){
					bExitPointingFlag	= true;
				}else if (strState.equals("0")){
					bExitPointingFlag	= false;
				}
			}
		}catch(UTStateFatalException ufe){
			m_logController.addLogMsg("event", "error", ufe.getMessage());
			MessageHandler.displayMessage(ufe.getMessage());
		}catch(TimeOutException toe){
			m_logController.addLogMsg("event", "error", toe.getMessage());
				MessageHandler.displayMessage(toe.getMessage());
			}
		catch (ConnectionException ce) {
			m_logController.addLogMsg("event", "error", ce.getMessage());
			MessageHandler.displayMessage(ce.getMessage());
		}
		catch(BusinessException be){
			m_logController.addLogMsg("event", "error", be.getMessage());
		}
		return bExitPointingFlag;
	}
	
	/* Method to update the MMI properly on the registration status*/
	public void updateMMI(String strRegStatus){
		int regStatus = -1;
		String strRegStatusMessage = "";
		boolean tempFlagForGPSIcon = false;
		
		// Screen labels are reloaded before the switch so that the loss cases read current text.
		getScreenMap();
		
		ImageIcon icon 								= new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/Registering.gif"));
		ImageIcon registeredIcon					= new ImageIcon(classLoader.getResource("com/weldazo/startup/resource/images/Ready.gif"));		
		ImageIcon m_imgMap							= new ImageIcon(classLoader.getResource("com/weldazo/gps/resource/image/BaseMap.png"));
		
		SessionInfo sessionInfo = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
		LaunchTab m_launchTab = LaunchTab.getLaunchTab();
		ConnectionManager m_connectionManager = ConnectionManager.newInstance();
		
		boolean alreadyExitPointing = false;
		
		try{
			// For example, "2" parses to 2. A null or non-numeric string is logged and leaves -1,
			// so no case runs and only the final recordStatus call happens, with an empty message.
			regStatus = Integer.parseInt(strRegStatus);
		}catch(Exception e){
			m_logController.addLogMsg("event", "error", e.getMessage());
		}
        switch (regStatus){
	        // Code 0 is a loss of registration: call features, labels, the exit item, connections,
	        // the tray and spoofing are turned off, and a new registration attempt is started.
	        case 0:
	        	
	    		strRegStatusMessage = getMessage("REG_0");
	    		m_logController.addLogMsg("event", "warning", "Terminal lost registration with the network");
	    		m_logController.addLogMsg("event", "info", "Disabling the network dependent functionality in LaunchPad");
	    		m_logController.addLogMsg("network", "warning", "Terminal lost registration with the network");
	    		// The old GPS icon flag is saved before it is cleared, so the GPS label is
	    		// redisplayed only if it was needed before the loss.
	    		tempFlagForGPSIcon = isGPSIconRequired();
	    		setIsGPSIconRequired(false);
	    		
	    		if (TelephoneCallUI.m_callButton != null){
	    			TelephoneCallUI.m_callButton.setEnabled(false);
	    		}
	    		
	    		if(TelephoneCallUI.m_muteButton != null){
	    			TelephoneCallUI.m_muteButton.setEnabled(false);
	    		}
	    		
	    		try{	    			
	    			// If the label map is null or lacks the key, the exception is caught and
	    			// logged, and the rest of the case still runs.
	    			RegistrationStatusUI.m_registeredInmarsat.setText(m_hmScreenLabels.get("unregistrationRegistered").toString());
	    			RegistrationStatusUI.m_inmarsat.setText("");
	    		}catch(Exception e){
	    			m_logController.addLogMsg("event", "error", e.getMessage());
	    		}
	    		disableExitPointingItem();
	    		// Passing false also switches the pointing screen back to pointing mode and
	    		// informs SMS when it is active.
	    		setIsExitPointingFlag(false);
	    		
	    		setContinueSearching(true);
	    		
	    		// Open connections are closed and the launch tab is told the terminal detached
	    		// before the new status text is stored.
	    		m_connectionManager.notifyAllConnectionsClosed();
	    		LaunchTab.getLaunchTab().notifyUTDetached();
	    		setRegStatus(strRegStatusMessage);
	    		
	    		if(tempFlagForGPSIcon)
	    		{
	    			if(LaunchPad.getStatusZone() != null){
	    				LaunchPad.getStatusZone().redisplayGPSLabel();
	    			}
	    		}
	    		
	    		if(LaunchPad.getStatusZone() != null){
	    			LaunchPad.getStatusZone().setStatusInfo(icon, strRegStatusMessage);
	    		}
				SystemTrayManager.updateSystemTrayIcon(0);
				SystemTrayManager.updateSystemTrayLabel("No open Connection");
				
				// Spoofing is turned off only if the terminal supports TCP PEP and the PEP
				// interface has no error.
				disableSpoofing();
				
				(new Thread(new AttemptingRegistrationThread())).start();
				
				break;
			// Code 1 is registration gained: the animation closes, calls are enabled while mute
			// stays disabled, and the pointer is fixed on the map.
			case 1:
				
				if(RegistrationAnimation.getRegistrationAnimation().isVisible())
				{
					RegistrationAnimation.getRegistrationAnimation().dispose();
				}
			
				strRegStatusMessage = getMessage("REG_1");
				m_logController.addLogMsg("event", "info", "Terminal got registration with the network");
				m_logController.addLogMsg("network", "info", "Terminal got registration with the network");
				
				setIsGPSIconRequired(true);
				disableExitPointingItem();

				if (TelephoneCallUI.m_callButton != null){
					TelephoneCallUI.m_callButton.setEnabled(true);
				}
				
				if(TelephoneCallUI.m_muteButton != null){
					TelephoneCallUI.m_muteButton.setEnabled(false);
				}
         		
         		// The flag is read before it is set true. For example, with code 1 twice in a row,
         		// the first call sees false and starts connections; the second sees true and skips
         		// them.
         		alreadyExitPointing = getIsExitPointingFlag();
	    		setIsExitPointingFlag(true);
	    		setContinueSearching(false);
				setRegStatus(strRegStatusMessage);
				
		   		RegistrationStatusUI registered = new RegistrationStatusUI(); 		
				JPanel registeredPanel = registered.getMainRegistrationPanel();

				// The pointer is drawn at the last map coordinates that MapListener recorded.
				int xCoord = MapListener.getXCoord();
				int yCoord = MapListener.getYCoord();
				
				PointingMainUI.setPointerImage(xCoord, yCoord);
				// Mouse listeners are removed so the pointer can no longer be moved; case 5 leaves
				// them attached.
				PointingMainUI.removeMouseListeners();				
				
				if(LaunchPad.getStatusZone() != null){
					LaunchPad.getStatusZone().updateSignalDisplayPanel();
					LaunchPad.getStatusZone().hideGPSLabel();
					LaunchPad.getStatusZone().setStatusInfo(registeredIcon, strRegStatusMessage);
				}				

				// Connections become available, icons refresh and auto background starts only on
				// the first change into registered state.
				if(!alreadyExitPointing)
				{
					System.out.println("In creg event handler already exit pointing tttttttttttttttttt" + alreadyExitPointing);
					LaunchTab.getLaunchTab().notifyAllConnectionsAvailable();
					
					m_launchTab.refreshIcons();	
					
					m_launchTab.m_viewConnButton.setEnabled(true);
					m_launchTab.m_viewConnButton.setBackground(new Color(237,237,237));
					m_connectionManager.startAutoBackground();					
				}
				
				// Spoofing comes back only when the session's TCP PEP status is set.
				if(sessionInfo.isTcpPepStatus())
					enableSpoofing();
				break;
				
			// Code 2 handles a loss the same way as code 0, but with the REG_2 text and a reset of
			// the PDP status stop flag.
			case 2:
				strRegStatusMessage = getMessage("REG_2");
				m_logController.addLogMsg("event", "warning", "Terminal lost registration with the network");
				m_logController.addLogMsg("event", "info", "Disabling the network dependent functionality in LaunchPad");
				m_logController.addLogMsg("network", "warning", "Terminal lost registration with the network");
	    		tempFlagForGPSIcon = isGPSIconRequired();
	    		setIsGPSIconRequired(false);

	    		
	    		if (TelephoneCallUI.m_callButton != null){
	    			TelephoneCallUI.m_callButton.setEnabled(false);
	    		}
	    		
	    		if(TelephoneCallUI.m_muteButton != null){
	    			TelephoneCallUI.m_muteButton.setEnabled(false);
	    		}
	    		
	    		try{
	    			RegistrationStatusUI.m_registeredInmarsat.setText(m_hmScreenLabels.get("unregistrationRegistered").toString());
	    			RegistrationStatusUI.m_inmarsat.setText("");
	    		}catch(Exception e){
	    			m_logController.addLogMsg("event", "error", e.getMessage());
	    		}
	    		disableExitPointingItem();

	    		setIsExitPointingFlag(false);
	    		setContinueSearching(true);
	    		
	    		m_connectionManager.notifyAllConnectionsClosed();
	    		LaunchTab.getLaunchTab().notifyUTDetached();
	    		setRegStatus(strRegStatusMessage);
	    		
	    		if(tempFlagForGPSIcon && LaunchPad.getStatusZone() != null){
    				LaunchPad.getStatusZone().redisplayGPSLabel();
    			}
	    			
	    		if(LaunchPad.getStatusZone() != null){
	    			LaunchPad.getStatusZone().setStatusInfo(icon, strRegStatusMessage);
	    		}
				SystemTrayManager.updateSystemTrayIcon(0);
				SystemTrayManager.updateSystemTrayLabel("No open Connection");				
				// Only this loss case clears the PDP display stop flag.
				DisplayPDPStatus.setStopFlag(false);
				
				disableSpoofing();				
				
				(new Thread(new AttemptingRegistrationThread())).start();
				break;
            
			// Code 3 repeats the code 0 loss handling with the REG_3 text.
			case 3:
				strRegStatusMessage = getMessage("REG_3");
				m_logController.addLogMsg("event", "warning", "Terminal lost registration with the network");
				m_logController.addLogMsg("event", "info", "Disabling the network dependent functionality in LaunchPad");
				m_logController.addLogMsg("network", "warning", "Terminal lost registration with the network");
	    		tempFlagForGPSIcon = isGPSIconRequired();
	    		
	    		setIsGPSIconRequired(false);

	    		
	    		if (TelephoneCallUI.m_callButton != null){
	    			TelephoneCallUI.m_callButton.setEnabled(false);
	    		}
	    		
	    		if(TelephoneCallUI.m_muteButton != null){
	    			TelephoneCallUI.m_muteButton.setEnabled(false);
	    		}
	    		
	    		try{
	    			RegistrationStatusUI.m_registeredInmarsat.setText(m_hmScreenLabels.get("unregistrationRegistered").toString());
	    			RegistrationStatusUI.m_inmarsat.setText("");
	    		}catch(Exception e){
	    			m_logController.addLogMsg("event", "error", e.getMessage());
	    		}
	    		disableExitPointingItem();

	    		setIsExitPointingFlag(false);
	    		setContinueSearching(true);
	    		
	    		m_connectionManager.notifyAllConnectionsClosed();
	    		LaunchTab.getLaunchTab().notifyUTDetached();
	    		setRegStatus(strRegStatusMessage);
	    		
	    		if(tempFlagForGPSIcon && LaunchPad.getStatusZone() != null){
    				LaunchPad.getStatusZone().redisplayGPSLabel();
    			}
	    			
	    		if(LaunchPad.getStatusZone() != null){
	    			LaunchPad.getStatusZone().setStatusInfo(icon, strRegStatusMessage);
	    		}
				SystemTrayManager.updateSystemTrayIcon(0);
				SystemTrayManager.updateSystemTrayLabel("No open Connection");				
				disableSpoofing();				

				(new Thread(new AttemptingRegistrationThread())).start();
				
				break;
				
			// Code 4 repeats the loss handling with the REG_4 text, but it does not reset the
			// registration labels.
			case 4:
				strRegStatusMessage = getMessage("REG_4");
				m_logController.addLogMsg("event", "warning", "Terminal lost registration with the network");
				m_logController.addLogMsg("event", "info", "Disabling the network dependent functionality in LaunchPad");
				m_logController.addLogMsg("network", "warning", "Terminal lost registration with the network");
	    		tempFlagForGPSIcon = isGPSIconRequired();
	    		setIsGPSIconRequired(false);
	    		
	    		if (TelephoneCallUI.m_callButton != null){
	    			TelephoneCallUI.m_callButton.setEnabled(false);
	    		}
	    		
	    		if(TelephoneCallUI.m_muteButton != null){
	    			TelephoneCallUI.m_muteButton.setEnabled(false);
	    		}
	    		
	    		disableExitPointingItem();

	    		setIsExitPointingFlag(false);
	    		setContinueSearching(true);
	    		
	    		m_connectionManager.notifyAllConnectionsClosed();
	    		LaunchTab.getLaunchTab().notifyUTDetached();
	    		setRegStatus(strRegStatusMessage);
	    		
	    		if(tempFlagForGPSIcon && LaunchPad.getStatusZone() != null){
    				LaunchPad.getStatusZone().redisplayGPSLabel();
    			}
	    			
	    		if(LaunchPad.getStatusZone() != null){
	    			LaunchPad.getStatusZone().setStatusInfo(icon, strRegStatusMessage);
	    		}
				SystemTrayManager.updateSystemTrayIcon(0);
				SystemTrayManager.updateSystemTrayLabel("No open Connection");				
				disableSpoofing();				

				(new Thread(new AttemptingRegistrationThread())).start();
				
				break;
			
			// Code 5 is registration gained like code 1, with the REG_5 text, but the map's mouse
			// listeners are kept.
			case 5:
				
				if(RegistrationAnimation.getRegistrationAnimation().isVisible())
				{
					RegistrationAnimation.getRegistrationAnimation().dispose();
				}
				
				strRegStatusMessage = getMessage("REG_5");
				m_logController.addLogMsg("event", "info", "Terminal got registration with the network");
				m_logController.addLogMsg("network", "info", "Terminal got registration with the network");
				
				setIsGPSIconRequired(true);

				System.out.println("*********In CREGEventHandler, got creg:5 and exitpointStatus is " + getIsExitPointingFlag());
	    		{
	         		// As in case 1, the old flag is captured first, so connection start-up runs
	         		// only on the first change into registered state.
	         		alreadyExitPointing = getIsExitPointingFlag();
		    		setIsExitPointingFlag(true);
	    			
	    			if (TelephoneCallUI.m_callButton != null){
	    				TelephoneCallUI.m_callButton.setEnabled(true);
	    			}
	    			
	    			if(TelephoneCallUI.m_muteButton != null){
	    				TelephoneCallUI.m_muteButton.setEnabled(false);
	    			}
	    			
	    			setContinueSearching(false);
	    			setRegStatus(strRegStatusMessage);
	    			
	    			disableExitPointingItem();

	    			// These variables were declared under case 1; the switch body is one scope, so
	    			// here they are assigned without being declared again.
	    			registered = new RegistrationStatusUI(); 		
	    	        registeredPanel = registered.getMainRegistrationPanel();
	    			xCoord = MapListener.getXCoord();
	    			yCoord = MapListener.getYCoord();
	    			
	    			PointingMainUI.setPointerImage(xCoord, yCoord);
	    			
	    			if(LaunchPad.getStatusZone() != null){
	    				LaunchPad.getStatusZone().updateSignalDisplayPanel();
	    				LaunchPad.getStatusZone().hideGPSLabel();
	    				LaunchPad.getStatusZone().setStatusInfo(registeredIcon, strRegStatusMessage);
	    			}

		    		if(!alreadyExitPointing)
		    		{
						LaunchTab.getLaunchTab().notifyAllConnectionsAvailable();
						m_launchTab.refreshIcons();	
						m_launchTab.m_viewConnButton.setEnabled(true);
						m_launchTab.m_viewConnButton.setBackground(new Color(237,237,237));
						m_connectionManager.startAutoBackground();	
	    			}
		    		
					if(sessionInfo.isTcpPepStatus())
						enableSpoofing();
	    		}
				break;
        }
        
        // Runs for every input, including unparsed ones, and records the raw code text with the
        // message chosen above, which is empty if no case matched.
        RegistrationStatusRecorder.recordStatus(strRegStatus, strRegStatusMessage);
	}

	
}
