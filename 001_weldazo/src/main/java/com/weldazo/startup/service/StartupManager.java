/*
 * Starts the desktop application, connects it to the terminal (UT) and then brings the terminal
 * and the Swing launch pad into step. main sets the look and feel, loads configuration, claims a
 * single-instance port and stores the singleton, then calls startup(). startup() builds the launch
 * pad and calls connectToUT. When a connection is made, the command sequence in sendStartupCmds
 * runs on the startupThread field. The static flag s_stbConnectionAvailable is shared state: any
 * thread can clear it (refresh, notifyVPNActivated, setConnectionAvailable), and sendStartupCmds
 * checks it between steps, so a lost connection ends the sequence at its next check. Menus and
 * toolbar are disabled while a connection is attempted and set again from the flag afterwards.
 * Pointing and registration results are pushed into MapHandler statics and the status zone.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.bo.ConfigInfoBO;
import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.bo.UTGeneral;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.AutoConnectConfigHandler;
import com.weldazo.cif.service.EthernetConfigHelper;
import com.weldazo.cif.service.EthernetConfigRequestProcessor;
import com.weldazo.cif.service.EthernetHelper;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.NATConfigHandler;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.connection.MACMonitorUSBConnection;
import com.weldazo.cif.service.connection.MonitorMacEthernetConnection;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.cnm.service.ModemHolder;
import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.GeneralException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.gps.event.ExitPointingListener;
import com.weldazo.gps.event.MapListener;
import com.weldazo.gps.service.GPSPositionIndicator;
import com.weldazo.gps.service.GPSReadInfoHandler;
import com.weldazo.gps.service.GPSRequestProcessor;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.gps.service.RegistrationStatusRecorder;
import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.gps.ui.PointingSequenceUI;
import com.weldazo.gps.ui.RegistrationStatusUI;
import com.weldazo.log.service.LogController;
import com.weldazo.pep.service.PEPInterfaceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.sms.service.SMSManager;
import com.weldazo.sms.service.SettingsManager;
import com.weldazo.sms.service.SimStatusHandler;
import com.weldazo.sms.ui.InmarsatSMS;
import com.weldazo.startup.bo.UTInfoObject;
import com.weldazo.startup.event.ConnectManuallyListener;
import com.weldazo.startup.ui.ControlHandlers;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.ModemMessage;
import com.weldazo.startup.ui.StartupMusic;
import com.weldazo.startup.ui.StartupScreen;
import com.weldazo.startup.ui.StatusZone;
import com.weldazo.startup.ui.SystemTrayManager;
import com.weldazo.telephony.service.TelephonyManager;
import com.weldazo.telephony.ui.TelephonyWindow;
import com.weldazo.util.bo.UsageCounter;
import com.weldazo.util.service.CRSMHandler;
import com.weldazo.util.service.UsageCounterHandler;

import java.awt.Cursor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * This class manages the Startup process.
 */

public class StartupManager {

    private ClassLoader classLoader = getClass().getClassLoader();
    
	/* boolean flag to identify whether the connection to the UT is active. */
    public static boolean s_stbConnectionAvailable = false;

    /* Static SMSManager instance */
    private static SMSManager s_stSMSManager;

    /* To control the connection with the terminal */
    public static ConnnectionController conController;
    
    /* To save last successfully connected Unit name */
    private static String s_stStrLastConnectedUT = null;
    
    /* For keeping look & feel instance of main window */
    public static LookAndFeel LAUNCHPAD_LOOKANDFEEL = UIManager
	.getLookAndFeel();

    /**
     * Kept in a static field so the socket bound by preventMultipleInstance stays open for the
     * life of the process; while it is held, a second instance fails to bind the same port and
     * exits.
     */
    private static ServerSocket s_stServerSocket;

    /**
     * Shared by sendStartupCmds and the NAT modem sequences to register unsolicited result codes
     * with the UT.
     */
    IBNOTIFYHandler ibnotifyHandler = new IBNOTIFYHandler();
    /**
     * Used by sendStartupCmds to put one UT type into single-user mode.
     */
    ITSGLUSERHandler itsgluserHandler = new ITSGLUSERHandler();

    /* Static variable to store instance of StartupManager */
    private static StartupManager manager;
	/**
	 * macOS only: at most one Ethernet monitor is kept here. sendStartupCmds stops the old one
	 * before it creates a replacement, and stops it again when the UT is switched into IP mode.
	 */
	private MonitorMacEthernetConnection monitorEthernetConnection = null;
	/**
	 * macOS only: the serial-style link monitor. sendStartupCmds stops it by setting return_back
	 * and drops it before it starts a new one.
	 */
	private MACMonitorUSBConnection monitorUSBConnection = null;
	/**
	 * The "Exit Pointing" menu item, fetched near the end of sendStartupCmds;
	 * processExitPointingStatus reads it in its nPointing == 1 branch and fetches it again in its
	 * other branch.
	 */
	JMenuItem jMenuItem = null;
	
	/**
	 * Replaced by a new MapHandler at the start of every sendStartupCmds run, so getMapHandler
	 * returns null until the first run has begun.
	 */
	MapHandler mapHandler = null;

	public static long currentTime = 0L;
	
    /**
     * Default constructor.
     */
    private StartupManager() {
    }

    /**
     * Method to getStartupManager
     *
     * @return StartupManager
     */
    public static StartupManager getStartupManager() {
	// Returns the instance that main stores; this is null if called before main has assigned it.
	return manager;
    }

    /**
    * Method to startup
    **/
    public void startup() {
	// Runs once from main on the main thread. It shows the splash, logs in or builds the launch
	// pad according to the edition, shows the frame, connects to the UT, and may then start the
	// PEP interface.
	System.out.println(" Main Screen Look and Feel = "
		+ LAUNCHPAD_LOOKANDFEEL);
	
	//Set the Application menu in mac_os
	String osName = System.getProperty("os.name");
	String anchor = "mac";
	// The check is a lowercase substring match, so any os.name containing "mac" takes this branch;
	// the properties are set before the LaunchPad frame is built below.
	osName = osName.toLowerCase();
	if(osName.indexOf(anchor)!=-1){
		System.setProperty("com.apple.macos.useScreenMenuBar","true");
		System.setProperty("com.apple.macos.use-file-dialog-packages", "false");
	}

    StartupHandler startupHandler = new StartupHandler();
	// The connection helper's data is loaded before the splash screen and before any connection
	// attempt.
	ConnectionHelper conHelper = ConnectionHelper.getInstance();
	conHelper.loadData();
	
	StartupScreen startupScreen = new StartupScreen();
	
	//Keep the splash screen up for 1 second.
	try {
		// An interrupt only shortens the splash delay; startup carries on either way.
		Thread.sleep(1000);
	} catch (InterruptedException ex) {
		//Ignore interrupted exception
	}
	
	// The edition decides when the splash is closed: Corporate closes it before login, Personal
	// after the launch pad is built, and other values have no dispose call in this method.
	String strEdition = startupHandler.getEdition();
    
	try{
			// A failure to log the edition is swallowed so that logging can never stop startup.
			LogController.getLogController().addLogMsg("event","error","strEdition"+strEdition);
   		} catch(Exception exe){
	       		// Ignore if any exceptions are there
   		}
   		
	// strEdition must be non-null here; the match ignores case, so "corporate" also takes the
	// login path.
	if (strEdition.equalsIgnoreCase("Corporate")) {
	    startupScreen.dispose();
	    CorporateLoginHandler corpLoginHandler = new CorporateLoginHandler();
	    corpLoginHandler.login();
	}

	LaunchPad launchPad = null;
	try {
		// If the screen resource file is missing, the user sees the message and the process exits
		// with status 0 before any UT contact.
		launchPad = new LaunchPad();
	} catch(FileNotFoundException fnfEx){
		MessageHandler.displayMessage(fnfEx.getMessage(), "Missing Screen Resource File for LaunchPad application: Closing LaunchPad Application.");
		System.exit(0);
	}
	if (strEdition.equalsIgnoreCase("Personal")) {
		startupScreen.dispose();
    }

	JFrame launchPadFrame = LaunchPad.getLaunchPadFrame();
	launchPadFrame.setVisible(true);
	// Tray icon state 0 and the "No open Connection" label stand until a connection changes them.
	SystemTrayManager.updateSystemTrayIcon(0);
	SystemTrayManager.updateSystemTrayLabel("No open Connection");
	StartupMusic m_startupMusic = new StartupMusic();
	try {
		// A playback failure clears the audio card flag for the rest of the session and shows
		// MMI_9016; startup continues without sound.
		m_startupMusic.play();
	}catch(Exception ex) {
		AudioCardPresent.setAudioCardFlag(false);
		MessageHandler.displayMessage("MMI_9016");
	}

	System.out.println("calling to UT");
    // Empty brand and interface names are passed through to startConnection. This call blocks
    // until the connection attempt returns, while the command sequence it may start runs on its
    // own thread.
    connectToUT("","");

	ControlHandlers ctrlHandlers = ControlHandlers.getControlHandlers();
	// The restarted flag is cleared after the first connection attempt.
	ctrlHandlers.setUTRestarted(false);

	//Initialize the TCP PEP interface when the UT supports it.
	if(InterfaceManager.getInstance().getUTGeneral() != null){
		// The PEP interface is initialised only when UTGeneral exists, reports TCP PEP support,
		// and the PEP manager reports no error; any of these failing leaves it uninitialised.
		boolean pepSupport = InterfaceManager.getInstance().getUTGeneral().isTCPPEPSupported();
		System.out.println("The PEP SUPPORT FROM UTGENERALLLLLLLLLLLLLLLL " + pepSupport);
		if(pepSupport){
			PEPInterfaceManager pepIntf=PEPInterfaceManager.getInstance();
			if (!pepIntf.hasError()){
			 pepIntf.initialize();
			}
		}
	}
    }

    /**
     * Starts a new command sequence for a reconnect that happened without user action. Unlike
     * sendAllStartupCommands, it neither interrupts nor waits for an earlier startupThread. Menus
     * and toolbar are re-enabled at once rather than after the sequence ends.
     */
    public void sendStartupCommandsOnTransparentReconnect(){
		startupThread = new Thread() {
			public void run() {
				sendStartupCmds(true);
			}
		};
		startupThread.start();
		if (LaunchPad.getMenuZone() != null) {
			LaunchPad.getMenuZone().enableMenus(true);
		    disablePepMenuItem();
		    LaunchPad.getToolbarZone().enableButtons(true);
		    LaunchPad.getLaunchPadFrame().setCursor(null);
		}
    }
    
    
    
/**
 * Attempts a UT connection with the given brand and interface names. The UI is locked while
 * startConnection runs, the command sequence is started on startupThread on success, and in every
 * case, even on exception, menus and status zone are restored in the finally block.
 */
public void connectToUT(String brandname, String interfacename){
    JFrame launchPadFrame = null;
	// During the first call from startup the frame already exists, so the UI is always locked
	// then; calls made before a frame exists skip locking.
	if (LaunchPad.getLaunchPadFrame() != null) {
	    launchPadFrame = LaunchPad.getLaunchPadFrame();
	    LaunchPad.getMenuZone().enableMenus(false);
	    LaunchPad.getToolbarZone().enableButtons(false);
	    launchPadFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	    // The help button keeps a normal cursor so it still looks clickable while the rest of the
	    // frame shows the wait cursor.
	    StatusZone.helpButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	String bname = "";
	String iname = "";
	try {
		bname = brandname;
		iname = interfacename;
		System.out.println("before connection controller");
		// Each attempt creates a new controller and replaces the static conController that other
		// code reads.
		conController = new ConnnectionController();
		System.out.println("in startup manager, calling startconnection");
		 // The result becomes the shared connection flag that every later check, including those
		 // in sendStartupCmds, reads.
		 s_stbConnectionAvailable = conController.startConnection(bname,iname);
		System.out.println("The connection status from startConnection of ConnectionController is" + s_stbConnectionAvailable);
		
		if(s_stbConnectionAvailable) {
			String strHelp = (String) LaunchPad.s_stScreenMap.get("btncancel");
			// After a successful connection the status zone button reads Help.
			StatusZone.helpButton.setText("Help");
		}
		   
		   if (s_stbConnectionAvailable) {
		    if (LaunchPad.getStatusZone() != null) {
		    	// Shows the retrieving-status image and text while the command sequence runs.
		    	LaunchPad.getStatusZone().setStatusInfo(new ImageIcon(
			"com/weldazo/startup/resource/images/Retrieving_Status.gif"),
			(String) LaunchPad.s_stScreenMap.get("retrievingstatus"));
		    }
		    SecurityManager secManager = SecurityManager
				.getSecurityManager();
		    // The profile name is saved on the first connection only; later it is kept for
		    // isSameUTReconnected to tell whether the same UT came back.
		    if (s_stStrLastConnectedUT == null) {
		    	s_stStrLastConnectedUT = secManager.getSessionInfo().getUTProfileName();
		    }
			// Stored in the field so destroyStartupThread and sendAllStartupCommands can reach it;
			// connectToUT returns without waiting for the sequence.
			startupThread = new Thread() {
				public void run() {
			
					sendStartupCmds(true);
				}
			};
			startupThread.start();
			
		}else{
		    if (LaunchPad.getStatusZone() != null) {
			// With no connection, the search-terminal button is offered so the user can try again.
			LaunchPad.getStatusZone().showSearchTerminalButton(true);
		    }
		}
		
	}finally {
		
		// Menus are re-enabled whatever the outcome, but menu items and toolbar buttons follow the
		// flag, so a failed attempt leaves connection-only actions off.
		if (LaunchPad.getMenuZone() != null) {
		    LaunchPad.getMenuZone().enableMenus(true);
		    LaunchPad.getMenuZone().refreshMenuItems(s_stbConnectionAvailable);
		    disablePepMenuItem();
		    LaunchPad.getToolbarZone().enableButtons(
			    s_stbConnectionAvailable);
		    launchPadFrame.setCursor(null);
		    JMenuItem jMenuItem = LaunchPad.getMenuZone().getMenuItem("Exit Pointing");
		    // The Exit Pointing item follows the enable status held in MapHandler.
		    jMenuItem.setEnabled(MapHandler.getExitPointingEnableStatus());
		    JMenuItem autoConnectItem = LaunchPad.getMenuZone().getMenuItem("LaunchPad Automatic Connection");
		    SecurityManager securityManager = SecurityManager.getSecurityManager();
		    SessionInfo sinfo = securityManager.getSessionInfo();
		}
		if (LaunchPad.getStatusZone() != null) {
		    // The status zone is refreshed even when the menu zone is missing.
		    LaunchPad.getStatusZone().refreshStatusZone(
			    s_stbConnectionAvailable);
			
		}
	}
	
}
	

    /**
     * Method to get instance of MapHandler
     * @return  MapHandler
     */
    public MapHandler getMapHandler() {
	// Returns the MapHandler created by the latest sendStartupCmds run, or null before the first
	// run.
	return mapHandler;
    }

    /**
      Method to updateManualStatusZone
    */
    public void updateManualStatusZone() {
	// Finishes a manual connection made through ConnectManuallyListener. Only a true
	// bisConnectionAvailable sets the shared flag and starts the command sequence; false shows the
	// search button and leaves the flag as it was.
	JFrame launchPadFrame = LaunchPad.getLaunchPadFrame();
	if (ConnectManuallyListener.bisConnectionAvailable) {
	    s_stbConnectionAvailable = true;
	    String strHelp = (String) LaunchPad.s_stScreenMap.get("btncancel");
	    StatusZone.helpButton.setText("Help");
	    // Clears any image and text left in the status zone before the refresh below.
	    LaunchPad.getStatusZone().setStatusInfo(null, "");
	    SecurityManager secManager = SecurityManager
				.getSecurityManager();
		// As in connectToUT, the profile name is recorded only when none has been saved yet.
		if (s_stStrLastConnectedUT == null) {
			s_stStrLastConnectedUT = secManager.getSessionInfo().getUTProfileName();
		}
		// Overwrites startupThread without interrupting an earlier thread.
		startupThread = new Thread() {
			public void run() {
		
				sendStartupCmds(true);
			}
		};
		startupThread.start();
	    StatusZone statusZone = new StatusZone();
	    LaunchPad.getStatusZone().refreshStatusZone(true);

	} else {
	    if (LaunchPad.getStatusZone() != null) {
		LaunchPad.getStatusZone().showSearchTerminalButton(true);
	    }
	}

	// Menus and toolbar are enabled here in both branches, unlike connectToUT, which ties the
	// toolbar to the flag.
	if (LaunchPad.getMenuZone() != null) {
	    LaunchPad.getMenuZone().enableMenus(true);
	    disablePepMenuItem();
	    LaunchPad.getToolbarZone()
		    .enableButtons(true);
	    launchPadFrame.setCursor(null);
	}
    }

    /**
     * Method to destoryStartupThread
     **/
    public void destroyStartupThread() {
	// Interrupting asks the running startup sequence to end; it is not cut off in the middle of
	// a UT command.
	if (startupThread != null) {
	    startupThread.interrupt();
	    // Clearing the field means later calls no longer see this thread, so a second
	    // destroyStartupThread does nothing.
	    startupThread = null;
	}
    }

    /**
    * Method to sendAllStartupCommands
    **/
    public void sendAllStartupCommands() {
	// Any startup run still in progress is interrupted first and the new run waits for it to end,
	// so two sequences do not send commands to the UT at once.
	final Thread previousThread = startupThread;
	// destroyStartupThread clears the field, which is why the old thread was captured in
	// previousThread just before this call.
	destroyStartupThread();
	startupThread = new Thread() {
	    public void run() {
		if (previousThread != null) {
		    try {
			// If this new thread is itself interrupted while it waits (for example by a further
			// sendAllStartupCommands call), it returns without sending anything, so the latest
			// request's thread is the one that goes on once its predecessor ends.
			previousThread.join();
		    } catch (InterruptedException ex) {
			return;
		    }
		}
		sendStartupCmds(true);
	    }
	};
	startupThread.start();

    }

    /**
     * The most recently started command-sequence thread; null before any start and after
     * destroyStartupThread.
     */
    Thread startupThread = null;

    /**
     * Cache for the Class lookup in preventMultipleInstance, filled on first use.
     */
    static Class startupManagerClass;

    /**
     * Sends the startup command sequence to the UT, stopping as soon as the
     * connection is lost.
     * @param bUTRestarted
     */
    public void sendStartupCmds(boolean bUTRestarted) {
    	
    	// Both flags are reset at the start of every run; this run may set PUBLIC_IP_ASSIGNED
    	// again below.
    	ConstantClass.DATA_CONNECTION_CLOSED_WHILE_CHANGING_MODE =false;
    	ConstantClass.PUBLIC_IP_ASSIGNED = false;
    	
    	SecurityManager securityManager = SecurityManager.getSecurityManager();
    	SessionInfo sessionInfo = securityManager.getSessionInfo();
        
    	//To initialize MapHandler
    	mapHandler = new MapHandler();
        
    	String portNumber=sessionInfo.getLastSerialPort();
    	String interfaceType=sessionInfo.getInterfaceType();
        String connectionname = sessionInfo.getBrandName();
    	System.out.println("Interface type="+interfaceType);
    	
    	String osName = System.getProperty("os.name");
    	String anchor = "mac";
    	osName = osName.toLowerCase();
    	
    	String UTName=sessionInfo.getUTName();
    	String strBrandName = sessionInfo.getBrandName();
    	
    	// Stays empty unless the IP-mode switch below sets it to "Ethernet".
    	ConstantClass.physicalInterface = "";
    	
    	System.out.println("<<ADDVALUE IP/TAF>> UT name is "+UTName);
    	// The three brand names tested here share the UT name that the SIM and Ethernet status
    	// branch further down checks for.
    	if (strBrandName.equalsIgnoreCase("Viasat") || strBrandName.equalsIgnoreCase("EXPLORER 100") || strBrandName.equalsIgnoreCase("EXPLORER 110")){
    		UTName="Nera";
    	}
    	
    	try{
	    	// macOS only. The old monitors are stopped before new ones start, so at most one of
	    	// each watches the link.
	    	if(osName.indexOf(anchor)!=-1){
	    		
	    		if(monitorEthernetConnection!=null){
	    			monitorEthernetConnection.stopThread();
	    		}
	    		if(monitorUSBConnection!= null){
	    			monitorUSBConnection.return_back = true;
	    			monitorUSBConnection = null;
	    		}
    			// Serial-style interfaces are watched through the port name; Ethernet and LAN are
    			// watched through the last IP address in the session.
    			if(interfaceType.equalsIgnoreCase("USB")|| interfaceType.equalsIgnoreCase("serial") || interfaceType.equalsIgnoreCase("bluetooth")){
	    			monitorUSBConnection = new MACMonitorUSBConnection();
	    			monitorUSBConnection.setModemName(portNumber);
		    		monitorUSBConnection.start();
	    		}
				if (interfaceType.equalsIgnoreCase("Ethernet") || interfaceType.equalsIgnoreCase("LAN")) {
					String lastIp = sessionInfo.getLastIP();
					monitorEthernetConnection = new MonitorMacEthernetConnection();
					monitorEthernetConnection.setIpAddress(lastIp);
					monitorEthernetConnection.startMonitoring();
				}
	    	}
	    }catch(Exception ex){
	    	System.out.println(ex.getLocalizedMessage());
	    }
	    
	    // For this UT name the current mode is read first. Mode 0 on an Ethernet, LAN or WiFi
	    // link, with the connection flag set, sends IASETMODE with value 1. On success the helper
	    // statics are set to mode 1 and auto context 1.
	    if(UTName.equalsIgnoreCase("AddValue")){
	    	
	    	EthernetConfigHelper.getEthernetConfigHelperObject().getMode();
	    	
	    	
    		System.out.println("<<ADDVALUE IP/TAF>> UT mode is "+EthernetConfigHelper.s_naddValueUtMode);
    		System.out.println("<<ADDVALUE IP/TAF>> interfaceType is "+interfaceType);
    		
    		// Cleared before a possible mode change, so a value left from an earlier run does not
    		// carry over.
    		ConstantClass.CONNECTION_CLOSED_FOR_MODE_CHANGE = 0;
    			if((EthernetConfigHelper.s_naddValueUtMode == 0)){
			    		if(monitorEthernetConnection!=null){
							// The Ethernet monitor is stopped and dropped before the mode change.
							System.out.println("StartupManager.sendStartupCmds() - Stopping the thread");
							monitorEthernetConnection.stopThread();
							monitorEthernetConnection = null;
			    		}
						if(interfaceType.equalsIgnoreCase("Ethernet")|| interfaceType.equalsIgnoreCase("LAN")|| interfaceType.equalsIgnoreCase("WiFi")){
						
							ConstantClass.physicalInterface = "Ethernet"; 
							UTContext.getConnection();
								if(s_stbConnectionAvailable){
									ConfigInfoBO configBO = new ConfigInfoBO("", 2, "set", "IASETMODE", 1);
				    				EthernetConfigRequestProcessor erp = new EthernetConfigRequestProcessor("AddValue","Ethernet");
				    				try {
										// If the mode change throws any of the listed exceptions,
										// the trace is printed and the rest of the startup
										// sequence is skipped.
										erp.processConfiguration(configBO);
									} catch (UTStateFatalException e1) {
										e1.printStackTrace();
										return;
									} catch (TimeOutException e1) {
										e1.printStackTrace();
										return;
									} catch (ConnectionException e1) {
										e1.printStackTrace();
										return;
									} catch (ClassNotFoundException e1) {
										e1.printStackTrace();
										return;
									} catch (BusinessException e1) {
										e1.printStackTrace();
										return;
									}
							    	
				    				
				    				System.out.println("Devon:resetting the mode variable to IP mode");
				    				EthernetConfigHelper.s_naddValueUtMode = 1;
				    				EthernetConfigHelper.s_nAutoContextValue = 1;
								}
						
						}
				
    			}
    		}
	    
	    	if (UTName.equalsIgnoreCase("AddValue")){

	        	// For this UT name a public IP is marked as assigned whether or not the mode was
	        	// changed.
	        	ConstantClass.PUBLIC_IP_ASSIGNED = true;
	    	}
	    if (LaunchPad.getStatusZone() != null) {
		    LaunchPad.getStatusZone().updateForUTConnection();
		}
	    
		// From here on, each UT step is followed by a check of the shared flag. A disconnect
		// reported on another thread ends this run at the next check, but a step that is already
		// running is not cut short.
		StartupHandler startupHandler = new StartupHandler();
		if(!s_stbConnectionAvailable)	return;
		 startupHandler.setErrorMode();
		
		if(!s_stbConnectionAvailable)	return;
	
		CPASHandler cpasHandler = new CPASHandler();
		cpasHandler.cpasExecute();
		if(!s_stbConnectionAvailable)	return;
	
		AuthenticationHandler authHandler = new AuthenticationHandler();
		
		// authenticate is called again until it returns "true", which ends the whole startup run,
		// or until the handler's authenticated field is set, which lets the sequence go on. The
		// loop has no connection check of its own.
		String status = authHandler.authenticate();
		while(true){
			if(status.equals("true")){
				return;
			}
			if(authHandler.authenticated){
		    	break;
			}
			 status = authHandler.authenticate(); 
		
		}
	
		if(!s_stbConnectionAvailable) return;
	    
		// For this UT name (and the brand names mapped to it above), SIM status, interface status
		// and available features are read.
		if(UTName.equalsIgnoreCase("Nera")){
	    	
	    	SimStatusHandler simStatusHandler = new SimStatusHandler();
	    	simStatusHandler.getSimStatus();
	    	
	    	EthernetHelper helper = EthernetHelper.getEthernetHelperObject();
	    	
	    	helper.getInterfaceStatus();
	    	helper.getAvaialableFeatures();
		}
		
		CRSMHandler crsmHandler = new CRSMHandler();
		String strSPEmail = crsmHandler.getSPEmail();
		// The SP email is stored only when the SIM read returned one; null leaves the stored value
		// unchanged.
		if(strSPEmail != null){
			securityManager.updateSPEmail(strSPEmail);
		}
		if(!s_stbConnectionAvailable) return;
	
		// For this UT name each unsolicited code is enabled separately, with a connection check
		// after most of them; every other UT name enables all codes in one call.
		if(UTName.equalsIgnoreCase("HNS")){
			ibnotifyHandler.setUnsolicitedCode("_IGPS");
			if(!s_stbConnectionAvailable)	return;
	
		
			ibnotifyHandler.setUnsolicitedCode("_IPOINT");
			if(!s_stbConnectionAvailable)	return;
	
			ibnotifyHandler.setUnsolicitedCode("_ITEMP");
			if(!s_stbConnectionAvailable)	return;
	
		
			ibnotifyHandler.setUnsolicitedCode("_IMETER");
			if(!s_stbConnectionAvailable)	return;
	
		
			ibnotifyHandler.setUnsolicitedCode("_ISLEEP");
			if(!s_stbConnectionAvailable)	return;
	
	
			ibnotifyHandler.setUnsolicitedCode("_ISIG");
			if(!s_stbConnectionAvailable)	return;
	
		
			ibnotifyHandler.setUnsolicitedCode("+CGEV");
			ibnotifyHandler.setUnsolicitedCode("+CBC");
		
		}else{
			ibnotifyHandler.setUnsolicitedCode("ALL");
		}
		if(!s_stbConnectionAvailable)	return;
	
		if(UTName.equalsIgnoreCase("TT")){
		    	// Only this UT name is switched to single-user mode.
		    	itsgluserHandler.setSingleUserMode();
		    	String strPrimaryPort = sessionInfo.getConnectionName();
		}
		//To send NAT configuration 
		UTGeneral utGeneral = InterfaceManager.getInstance().getUTGeneral();
		String natMode = utGeneral.getNATMode();
		System.out.println("In the StartupManager nat mode is !#!$!@$@#%$@#%$#%$#%$#^%$##$"+natMode);
		if(natMode.equalsIgnoreCase("YES")){
			NATConfigHandler configHandler = new NATConfigHandler();
			configHandler.getNATConfiguration("NAT", null);
		}
		if(!s_stbConnectionAvailable)	return;
	
		// Network status and then network registration notifications are enabled, each followed by
		// a connection check.
		startupHandler.setNetworkStatus();
		
		if(!s_stbConnectionAvailable)	return;
	
		startupHandler.enableNetworkRegUnsolic();
		if(!s_stbConnectionAvailable)	return;
	
		// For this UT name, auto-start is first handled with no parameters, then CSA=1 and then
		// PSA=1, each in its own list and each call preceded by a connection check. Other UT
		// names, except the one switched to IP mode above, enable CBC notifications instead.
		if(UTName.equalsIgnoreCase("HNS")){
			AutoConnectConfigHandler autoConnectConfigHandler= new AutoConnectConfigHandler();
			autoConnectConfigHandler.handleConfiguration("AutoStart",null);
	
			String parameter="";
			String value="1";
		    List modesCS = new Vector();
		    List modesPS = new Vector();
		    InitConfig initConfig=null;
	
			parameter="CSA";
			initConfig= new InitConfig(parameter,value);
			modesCS.add(initConfig);
			if(!s_stbConnectionAvailable)	return;
			autoConnectConfigHandler.handleConfiguration("AutoStart",modesCS);
	
			parameter="PSA";
			initConfig = new InitConfig(parameter,value);
			modesPS.add(initConfig);
			if(!s_stbConnectionAvailable)	return;
			autoConnectConfigHandler.handleConfiguration("AutoStart",modesPS);
		}else if(!UTName.equalsIgnoreCase("AddValue")){
		
		
		    CMERHandler cmerHandler = new CMERHandler();
		    cmerHandler.setCBCUnsolic();
		}
		if(!s_stbConnectionAvailable)	return;
	
		// Every call to sendStartupCmds in this file passes true, so updateUI takes its restart
		// path.
		updateUI(bUTRestarted);
	
		InfoHandler infoHandler = new InfoHandler();
		// The CIMI reply is stored as the subscriber identity of the current UT info object.
		String strSubsId = infoHandler.getUTInfo("CIMI");
		UTInfoObject utInfoObj = InfoHandler.getCurrentUTInfo();
		utInfoObj.setSubsIdentity(strSubsId);
	
		if(!s_stbConnectionAvailable)	return;
	    
		CRSMHandler crMessageHandler = new CRSMHandler();
		String strAPN = crMessageHandler.getAPN();
	    
		if(!s_stbConnectionAvailable)	return;
	    
		// This is a case-sensitive substring test, unlike the equalsIgnoreCase checks above, so
		// any UT name containing the text takes the sleep-status path instead of CGEREP.
		if(UTName.indexOf("HNS")== -1){
				startupHandler.cgerepExecute();
	    }else{
	    	startupHandler.setSleepStatus();
	    }
		if(!s_stbConnectionAvailable)	return;
	    startupHandler.setSignal();
	    if(!s_stbConnectionAvailable)	return;
	    
	    startupHandler.setPower();
	    if(!s_stbConnectionAvailable)	return;
	    
	    startupHandler.setAlarmStatus();
	    if(!s_stbConnectionAvailable)	return;
	
	    UsageCounter usageCounter = new UsageCounter();
	
	    if(!s_stbConnectionAvailable)	return;
	    UsageCounterHandler usageHandler = new UsageCounterHandler();
	    // Usage meter notifications are enabled for packet-switched traffic first and then
	    // circuit-switched, with a check between them.
	    usageHandler.enableIMETERUnsolic("PS");
	    if(!s_stbConnectionAvailable)	return;
	    usageHandler.enableIMETERUnsolic("CS");
	    if(!s_stbConnectionAvailable)	return;
		   
	    // Each run replaces the static SMS manager, so getSMSManager returns the one started by
	    // the latest run.
	    s_stSMSManager = new SMSManager();
		s_stSMSManager.start();
	
		SettingsManager settingsmanager = new SettingsManager();
		// CNMI is tested once the SMS manager has been started.
		settingsmanager.testCNMI();
			
   	   if (LaunchPad.getMenuZone() != null) {
		   // Sets the field that processExitPointingStatus uses in its nPointing == 1 branch.
		   this.jMenuItem = LaunchPad.getMenuZone().getMenuItem("Exit Pointing");
	   }
	   
	   	//Display the exit pointing message.
		int pointingStatus = mapHandler.getPointingStatus();
		// A negative status skips pointing handling. Status 1 puts the UT in exit-pointing mode
		// and reads registration; any other non-negative value shows the pointing UI.
		if(pointingStatus >= 0){
			processExitPointingStatus(pointingStatus);
		}
	   
	   if(!s_stbConnectionAvailable)
		   	return;

	   	   GPSReadInfoHandler statusHandler = new GPSReadInfoHandler();
		   // GPS status and then free GPS position are read, each after a connection check.
		   statusHandler.getGPSStatus();

	   if(!s_stbConnectionAvailable)
		   return;
	   	   GPSPositionIndicator gpsIndicator = new GPSPositionIndicator();
		   gpsIndicator.getGPSFree();

	   if(!s_stbConnectionAvailable)
		   return;
	   if (LaunchPad.getMenuZone() != null) {
		 JMenuItem jMenuItem = LaunchPad.getMenuZone().getMenuItem("Exit Pointing");
		 
		     	// After the GPS reads, the Exit Pointing item is enabled from MapHandler's current
		     	// status.
		     	jMenuItem.setEnabled(MapHandler.getExitPointingEnableStatus());
	   }
	   
		   
	   // For this UT name, caller-ID, call-waiting and in-call supplementary notifications are
	   // enabled. A failure is shown to the user but does not undo the earlier steps.
	   if(UTName.equalsIgnoreCase("AddValue")){
		   try{
			   TelephonyManager telManager = TelephonyManager.getInstance();
			   telManager.enableCallerIDUnsolicNotifications();
			   telManager.enableCallWaitingUnsolicNotifications();
			   
			   //calling to enable the incall supplimentary services.
			   telManager.enableInCallSupplimentaryServices(true, true);
			   
		   	}catch(UTStateFatalException exception){
		   		MessageHandler.displayMessage(exception.getMessage());
			}catch(TimeOutException exception) {
				   MessageHandler.displayMessage(exception.getMessage());
			}catch(ConnectionException exception) {
				   MessageHandler.displayMessage(exception.getMessage());
		   }catch(BusinessException exception) {
			   MessageHandler.displayMessage(exception.getMessage());
		  }
	   }
    }

    /**
     * Method to reStart
     * @param connAvailable
     */
    public void reStart(boolean connAvailable) {
	// Unlike connectToUT, the command sequence runs here on the caller's thread, so this method
	// returns only when it finishes. A false argument just stores the flag.
	s_stbConnectionAvailable = connAvailable;
	if (s_stbConnectionAvailable) {
		// The modem name is cleared before the sequence runs.
		ModemHolder.setModemName("");
	    if (LaunchPad.getStatusZone() != null) {
			LaunchPad.getStatusZone().setStatusInfo(null, "");
	    }

	    JFrame launchPadFrame = null;
	    try {
		if (LaunchPad.getLaunchPadFrame() != null) {
		    launchPadFrame = LaunchPad.getLaunchPadFrame();
		    // The UI stays locked for the whole synchronous sequence.
		    LaunchPad.getToolbarZone().enableButtons(false);
		    LaunchPad.getMenuZone().enableMenus(false);
		    launchPadFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		}
		    sendStartupCmds(true);
		    // The flag is read again after the sequence, because a disconnect may have cleared it
		    // during the run; the SMS window is notified only while still connected and in SMS
		    // state 1.
		    if (s_stbConnectionAvailable
			    && (SMSManager.st_SMSState == 1)) {
			InmarsatSMS.getInstance().notifyUTConnect();

		    }
	    } finally {
		// Menus and toolbar follow the flag as it stands after the run.
		if (LaunchPad.getMenuZone() != null) {
		    LaunchPad.getMenuZone().enableMenus(
			    s_stbConnectionAvailable);
		    disablePepMenuItem();
		    LaunchPad.getToolbarZone().enableButtons(
			    s_stbConnectionAvailable);
			if(LaunchPad.getStatusZone()!=null){
			    LaunchPad.getStatusZone().refreshStatusZone(
		    		    s_stbConnectionAvailable);
			}
		    launchPadFrame.setCursor(null);
		    JMenuItem jMenuItem = LaunchPad.getMenuZone().getMenuItem("Exit Pointing");
		    jMenuItem.setEnabled(MapHandler.getExitPointingEnableStatus());
		}
	    }
	}
    }

    /**
     * Method to updateUI
     * @param bUTRestart
     */
    private void updateUI(boolean bUTRestart) {
	// false refreshes the launch pad for a new connection. true restarts the launch pad, marks the
	// UT as restarted, and then reuses or rebuilds the active control panel.
	System.out.println("In method updateUI = "+MapHandler.getIsExitPointingFlag());
	if (!bUTRestart) {
	    LaunchPad.updateForUTConnection();
	} else {
	    LaunchPad.restart();
	    ControlHandlers ctrlHandlers = ControlHandlers.getControlHandlers();
	    ctrlHandlers.setUTRestarted(true);
		
	    ComponentUIHandler compUIHandler = ctrlHandlers
		    .getActiveComponentUIHandler();

	    // Reuse the active control panel when the same UT was reconnected,
	    // otherwise rebuild it.
	    if (isSameUTReconnected()) {
			// Same profile name as last time: the existing component UI is only told the UT is
			// back.
			compUIHandler.notifyUTConnect();
	    } else {
			JPanel controlPanel = LaunchPad.getControlPanel();
			// A different UT gets its control panel cleared and rebuilt; revalidate and repaint
			// make Swing lay out and draw the new children.
			controlPanel.removeAll();
			compUIHandler.createCompUI(LaunchPad.getControlPanel(), true);
		controlPanel.revalidate();
		controlPanel.repaint();
	    }
	    if (SMSManager.st_SMSState == 1) {
			InmarsatSMS.getInstance().notifyUTConnect();
	    }
	    //Refresh the signal display while exit pointing is active.
	    if (MapHandler.getIsExitPointingFlag()) {
	    	// The signal panel is refreshed only while exit pointing is flagged and a status zone
	    	// exists.
	    	if(LaunchPad.getStatusZone()!=null){
	    	
	    	LaunchPad.getStatusZone().updateSignalDisplayPanel();
	    	}
		}
	    SecurityManager secManager = SecurityManager
		.getSecurityManager();
		// The current profile is saved on every restart. For example, with last "A" and reconnect
		// "B", the panel is rebuilt and "A" becomes "B", so a later reconnect of "B" reuses the
		// panel.
		s_stStrLastConnectedUT = secManager.getSessionInfo().getUTProfileName(); 
	}
    }

    /**
     * Method to isSameUTReconnected
     * @return boolean
     */
    private boolean isSameUTReconnected() {
    	boolean bSameUTReconnected = false;
    	SecurityManager secManager = SecurityManager
    	.getSecurityManager();
    	String strConnectedUT = secManager.getSessionInfo().getUTProfileName();
    	// With no saved name the answer is false. The comparison calls equals on the saved name,
    	// so a null current name also gives false.
    	if(s_stStrLastConnectedUT!= null &&
    			s_stStrLastConnectedUT.equals(strConnectedUT))
    		bSameUTReconnected = true;
    	
	return bSameUTReconnected;
    }

    /**
     * Method to refresh
     * @param bConnectionAvailable
     */
    public static void refresh(boolean bConnectionAvailable) {
		// Before the launch pad frame exists there is nothing to refresh, and even the connection
		// flag is left unchanged.
		if(LaunchPad.getLaunchPadFrame() == null)
			return;
		s_stbConnectionAvailable = bConnectionAvailable;
		ControlHandlers controlHandlers = ControlHandlers.getControlHandlers();
		// Disconnect path: menus and toolbar go off, and the active component, the SMS window (in
		// state 1), the status zone and an open telephony supplementary window are all told; the
		// modem name is cleared.
		if(!bConnectionAvailable){
			LaunchPad.getMenuZone().refreshMenuItems(false);		
			disablePepMenuItem();
			LaunchPad.getToolbarZone().enableButtons(s_stbConnectionAvailable);
			ComponentUIHandler compUIHandler = controlHandlers.getActiveComponentUIHandler();
			compUIHandler.notifyUTDisconnect();
			if(SMSManager.st_SMSState == 1) {
				InmarsatSMS.getInstance().notifyUTDisconnect();
			}
			if (LaunchPad.getStatusZone() != null) {
				LaunchPad.getStatusZone().refreshStatusZone(false);
			}
			ModemHolder.setModemName("");
			// notifyUTDisconnected takes the connection state: false here, true in the connect
			// branch.
			if(TelephonyWindow.s_bTELSupplimentaryServicesOpened)
				TelephonyWindow.notifyUTDisconnected(false);
		} else {
			// On reconnect, the menus are refreshed only when a status zone exists; the component
			// and SMS notifications are sent either way.
			if (LaunchPad.getStatusZone() != null) {
				LaunchPad.getMenuZone().refreshMenuItems(true);
				disablePepMenuItem();
				LaunchPad.getStatusZone().refreshStatusZone(true);
			}
			controlHandlers.getActiveComponentUIHandler().notifyUTConnect();
			if(SMSManager.st_SMSState == 1) {
				InmarsatSMS.getInstance().notifyUTConnect();
			}
			if(TelephonyWindow.s_bTELSupplimentaryServicesOpened)
				TelephonyWindow.notifyUTDisconnected(true);
		}
		// Called after both branches.
		PointingMainUI.setUTDisconnected();
    }

    /**
     * Method to notifyVPNActivated
     */
    public static void notifyVPNActivated() {
		// Clearing the flag also stops a running command sequence at its next check.
		if (LaunchPad.getMenuZone() != null) {
			LaunchPad.getMenuZone().refreshMenuItems(false);
		}
		s_stbConnectionAvailable = false;
	
		ControlHandlers controlHandlers = ControlHandlers.getControlHandlers();
		controlHandlers.getActiveComponentUIHandler().notifyVPNActivated();
		if (SMSManager.st_SMSState == 1) {
			InmarsatSMS.getInstance().notifyUTDisconnect();
		}
    }

    /**
     * Method to notifyVPNDeactivated
     */
    public static void notifyVPNDeactivated() {
		System.out.println("!!!!!!!!!! In StartupManager: In notifyVPNDeactivated method: ");
		// The flag is set back to true here, but no new command sequence is started.
		s_stbConnectionAvailable = true;
		
		// The status zone check also guards the menu zone calls inside.
		if (LaunchPad.getStatusZone() != null) {
			LaunchPad.getMenuZone().refreshMenuItems(true);
			disablePepMenuItem();
			LaunchPad.getStatusZone().refreshStatusZone(true);
		}
	
		ControlHandlers controlHandlers = ControlHandlers.getControlHandlers();
		controlHandlers.getActiveComponentUIHandler().notifyVPNDeactivated();
		if (SMSManager.st_SMSState == 1) {
			InmarsatSMS.getInstance().notifyUTConnect();
		}
    }

    /**
    * Method to getSMSManager
    *
    * @return SMSManager
    */
    public static SMSManager getSMSManager() {
	return s_stSMSManager;
    }

    /**
     * Method to isConnectionAvailable
     * @return boolean
     */
    public static boolean isConnectionAvailable() {
	return s_stbConnectionAvailable;
    }

    /**
     * Order matters: the look and feel is set before any window is built, configuration is loaded
     * before the single-instance check, and the singleton is stored before startup() so
     * getStartupManager works during startup.
     */
    public static void main(String[] args) {
	/* Setting the look and feel of the Launch Pad to native. */
	setNativeLookAndFeel();
	
	/* Inialize core configuration information internally */
	StartupHandler startupHandler = new StartupHandler();
	// Core MMI configuration is loaded before the single-instance check, which itself reads a
	// properties file.
	startupHandler.initMMIConfigInfo();

	//Prevent Multiple instance of LaunchPad Application.
	preventMultipleInstance();

    SecurityManager secManager = SecurityManager.getSecurityManager();
	String strSWName = secManager.getSoftwareName();
    String strVersion = secManager.getVersion();
	
    String str = strSWName + " Version : "+strVersion;
	System.out.println("New addition added to log file  " + str);

    try {
		LogController logController = LogController.getLogController();
		// The software name and version are logged as an info event; if the log cannot be opened,
		// the error is shown and startup goes on.
		logController.addLogMsg("event", "info", str);
    } catch (IOException ioe) {
		MessageHandler.displayMessage(ioe.getMessage());
    }

    StartupManager startupManager = new StartupManager();
    // The static reference is set before startup() runs, because code reached from startup may
    // call getStartupManager.
    StartupManager.manager = startupManager;
    startupManager.startup();
    // The scheduled update check: asks when UpdateConfig.properties' NextDate comes
    new com.weldazo.update.service.UpdateManager(true);
    }

    //Thrane + NAT
    public void thraneNATModem() {
	// A shorter command list for a modem in NAT mode: no authentication and no connection checks
	// between steps. The modem message dialog is closed at the end.
	CMERHandler cmerHandler = new CMERHandler();
	StartupHandler startupHandler = new StartupHandler();
	
	cmerHandler.setCBCUnsolic();
	ibnotifyHandler.setUnsolicitedCode("ALL");
	NATConfigHandler configHandler = new NATConfigHandler();
	configHandler.getNATConfiguration("NAT", null);
	startupHandler.setNetworkStatus();
	startupHandler.enableNetworkRegUnsolic();
	startupHandler.cgerepExecute();
	startupHandler.setSignal();
	startupHandler.setPower();
	startupHandler.setAlarmStatus();
		
	// Disposing the message
	ModemMessage.m_jDialog.dispose();
    }

    //NERA + NAT
    public void neraNATModem() {

	// Same as thraneNATModem, except that interface status and features come from the Ethernet
	// helper instead of a NAT configuration request.
	CMERHandler cmerHandler = new CMERHandler();
	StartupHandler startupHandler = new StartupHandler();
	
	cmerHandler.setCBCUnsolic();
	ibnotifyHandler.setUnsolicitedCode("ALL");
	EthernetHelper helper = EthernetHelper.getEthernetHelperObject();
	helper.getInterfaceStatus();
	helper.getAvaialableFeatures();
	
	startupHandler.setNetworkStatus();
	startupHandler.enableNetworkRegUnsolic();
	startupHandler.cgerepExecute();
	startupHandler.setSignal();
	startupHandler.setPower();
	startupHandler.setAlarmStatus();
		
	// Disposing the message
	ModemMessage.m_jDialog.dispose();
    }

    /**
    * Method to connectThraneModem
    **/
    public void connectThraneModem() {
	// The wait cursor is cleared on every path. A failed connection reports CIF_0010, and any
	// exception is swallowed after the cursor reset.
	JFrame launchPadFrame = LaunchPad.getLaunchPadFrame();

	try {
	    ThraneModemConnectionHandler utConHandler = new ThraneModemConnectionHandler();
	    s_stbConnectionAvailable = utConHandler.startConnection();
	    System.out.println("In the StartupManager Class"
		    + s_stbConnectionAvailable);

	    if (s_stbConnectionAvailable) {
		thraneNATModem();
		launchPadFrame.setCursor(null);
	    } else {
		launchPadFrame.setCursor(null);
		GeneralException.processException("CIF_0010");
	    }
	} catch (Exception ex) {
	    launchPadFrame.setCursor(null);
	}
    }

    /**
     * Uses the same connection handler as connectThraneModem but follows a successful connection
     * with neraNATModem.
     */
    public void connectNeraModem() {
	JFrame launchPadFrame = LaunchPad.getLaunchPadFrame();

	try {
	    ThraneModemConnectionHandler utConHandler = new ThraneModemConnectionHandler();
	    s_stbConnectionAvailable = utConHandler.startConnection();
	    System.out.println("In the StartupManager Class"
		    + s_stbConnectionAvailable);

	    if (s_stbConnectionAvailable) {
		neraNATModem();
		launchPadFrame.setCursor(null);
	    } else {
		launchPadFrame.setCursor(null);
		GeneralException.processException("CIF_0010");
	    }
	} catch (Exception ex) {
	    launchPadFrame.setCursor(null);
	}
	
    }

    //Method to prevent multiple instances of the LaunchPad Application.	
	public static void preventMultipleInstance(){
		LogController logController = null;
		// Fallback port, kept when the properties file cannot be read or its StartupPort value is
		// missing or not a number.
		int nPort = 21942;
		try {

			logController = LogController.getLogController();
			Properties properties = new Properties();			
			// The Class object is looked up once and cached in startupManagerClass.
			Class c = startupManagerClass;		    			    
			if (c == null) {				
			    try {
					c =Class.forName("com.weldazo.startup.service.StartupManager");					
			    } catch (ClassNotFoundException e) {					
					throw new NoClassDefFoundError(e.getMessage());
			    }
			    startupManagerClass = c;
			}
			properties.load(c.getResourceAsStream("/com/weldazo/startup/resource/Startup.properties"));
			String strPort = properties.getProperty("StartupPort");
			// A missing key gives null, and Integer.parseInt(null) throws NumberFormatException,
			// so the default port stays in use.
			nPort = Integer.parseInt(strPort);
	
		}catch (MissingResourceException mre){
					
 			//ignore MissingResourceException 
			//No need to throw Exception by system. As we are mainting default port.
		}
		catch(NumberFormatException nfe){
			
			//ignore NumberFormatException
			//No need to throw Exception by system. As we are mainting default port.
		
		}
		
		catch (IOException ioEx) {
			// An I/O failure while loading the properties is shown to the user, and the log
			// controller is fetched again for the bind step below.
			MessageHandler.displayMessage(ioEx.getMessage());
			try{
		    logController = LogController.getLogController();
			}catch (IOException ioExc) {
				MessageHandler.displayMessage(ioExc.getMessage());
			}
		}			
		try{			

			//Creates server socket on particular port, if in use
			//This is added so that only one instance of LaunchPad can run.
			s_stServerSocket = new ServerSocket(nPort,0);
			logController.addLogMsg("event","info","Starting the instance of LaunchPad Application.");
		}catch(BindException be){
			String strMsg = "Can not open the Multiple instance of LaunchPad Application: Closing Second instance of LaunchPad application.";
			System.err.println(strMsg);
			logController.addLogMsg("event","error", strMsg);
			// A second instance finds the port taken, logs the reason and exits with status 1
			// before any window is shown.
			System.exit(1);
           
		}catch(IOException  ioex){
			
			String strMessage = "IOException occured while opening a ServerSocket at port:  " + nPort+ " Closing instance of LaunchPad Application. Exception= " + ioex.getMessage();
			System.err.println(strMessage);
			logController.addLogMsg("event","error", strMessage);
			// Any other socket error also ends this instance with status 1.
			System.exit(1);
		}
    }
    
    /**
     * This method will check the OS and set look and feel accordingly.
     */

    public static void setNativeLookAndFeel(){
		// Only when os.name contains "win" (ignoring case) is the system look and feel applied. A
		// failure there is ignored, and the stored look and feel is re-read either way, since the
		// static field was first set when the class loaded.
		String osName = System.getProperty("os.name");
		String anchor = "win";
		osName = osName.toLowerCase();
		if(osName.indexOf(anchor)!=-1){
	    try{
	    	UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName() );
	    	}catch(Exception ex){}
	    	LAUNCHPAD_LOOKANDFEEL = UIManager.getLookAndFeel();
		}
    }

    /**
     * Method to set the connection information
     *
     */
public static void setConnectionAvailable(boolean s_ConnectionAvailable){
	// Setting false here also ends a running command sequence at its next flag check.
	s_stbConnectionAvailable=s_ConnectionAvailable;
    }

    public static void disablePepMenuItem() {
	    // Only an init result of -1 disables the TCP Accelerator item. Methods in this file call
	    // this after each menu enable or refresh.
	    if (PEPInterfaceManager.initResult == -1) {
			LaunchPad.getMenuZone().getMenuItem("TCP Accelerator")
				.setEnabled(false);
	    }
    }
    /**
     * Method to processExitPointingStatus
     * @param nPointing
     */
    
    private void processExitPointingStatus(int nPointing) {
	// Status 1: exit-pointing mode is turned on, the menu item and enable status are turned off,
	// and the registration status read from the UT is passed to updateMMI, with errors only
	// printed. Any other value shows the pointing screen: the Exit Pointing item is enabled, the
	// listener is attached and the pointer is drawn.
	SecurityManager secManager = 	SecurityManager.getSecurityManager();
	String m_strUTName= secManager.getSessionInfo().getUTName();
	if(nPointing == 1){
		MapHandler.setUTExitPointingMode(true);
		jMenuItem.setEnabled(false);
		MapHandler.setExitPointingEnableStatus(false);
		MapHandler.setIsExitPointingFlag(false);
		GPSRequestProcessor gpsRequestProcessor= new GPSRequestProcessor(m_strUTName,"GetRegStatus");
		try{
			UTResponse utResponse=gpsRequestProcessor.gpsRequest(null);
			// A UT error reply is shown to the user, and updateMMI is not called.
			if (utResponse.hasErrors()){
				 MessageHandler.displayMessage((String)utResponse.getError());
			}else{	     
			 	String regStatus =(String)utResponse.getResponse();
			 	updateMMI(regStatus);		 	
			}
		} catch (TimeOutException toe){
			toe.printStackTrace();
		}
		
		catch (UTStateErrorException usee){
			usee.printStackTrace();
		} catch (UTStateFatalException nfe){
			nfe.printStackTrace();
		}
		catch (ConnectionException ce){
			ce.printStackTrace();
		}
		catch (BusinessException be){
			be.printStackTrace();
		}
		
	}else{
		// The menu item is fetched again here instead of relying on the field.
		jMenuItem =  LaunchPad.getMenuZone().getMenuItem("Exit Pointing");
		mapHandler.getScreenMap();
     		jMenuItem.setEnabled(true);
		MapHandler.setIsExitPointingFlag(false);
		MapHandler.setUTExitPointingMode(false);
		jMenuItem.setEnabled(true);
		MapHandler.setExitPointingEnableStatus(true);
		LaunchPad.getStatusZone().setStatusInfo(new ImageIcon("com/weldazo/startup/resource/images/Point.gif"),
								mapHandler.getMessage("GPS_0004"));
		MapHandler.setRegStatus(mapHandler.getMessage("GPS_0004"));
		//set mouse listener
		if(PointingMainUI.m_RegisterNetworkButton!=null){
		
			// The exit-pointing listener is attached only when the main pointing UI's register
			// button exists.
			PointingMainUI.m_RegisterNetworkButton.addMouseListener(new ExitPointingListener());
		} else{
			JButton m_RegisterNetworkButton = PointingSequenceUI.m_RegisterNetworkButton;
		}
		// The pointer is drawn at the coordinates last stored by MapListener.
		int xCoord = 	MapListener.getXCoord();
		int yCoord = 	MapListener.getYCoord();
		PointingMainUI.setPointerImage(xCoord, yCoord);
		
		//Set the status zone signal to the point image again.
		LaunchPad.getStatusZone().setStatusInfo(new ImageIcon("com/weldazo/startup/resource/images/Point.gif"),
				mapHandler.getMessage("GPS_0004"));
		PointingMainUI.setExitPointingPanel();
		
	}
}
    
	/**
     * Method to updateMMI
     * @param strRegStatus
     * @return boolean
     */
    public boolean  updateMMI(String strRegStatus) {
	 	// Converts a registration status string into MapHandler state and status zone output, and
	 	// returns true only for statuses 1 and 5. If the string does not parse (including null),
	 	// regStatus stays -1 and the default case runs.
	 	int regStatus = -1;
	 	String strRegStatusMessage = "";
			
		ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Registering.gif");
		ImageIcon strengthIcon = new ImageIcon("com/weldazo/gps/resource/image/BaseMap.png");
		ImageIcon registeredIcon = new ImageIcon("com/weldazo/startup/resource/images/Ready.gif");
		SecurityManager secManager = SecurityManager.getSecurityManager();
		SessionInfo sessionInfo =  secManager.getSessionInfo();
					
		try{
			regStatus = Integer.parseInt(strRegStatus);
		}catch(Exception nfe){
			//If strRegStatus not a number, continue with default value;
		}
			
		// Example: "1" or "5" gives the registered path and true; "0", "2", "3" and "4" show the
		// registering icon, turn spoofing off and return false; "7" or "abc" only records the
		// status.
		switch(regStatus){
		case 0:
			// UT is not registered.
					
			strRegStatusMessage = mapHandler.getMessage("REG_0");
			// Not registered: the GPS icon and the exit-pointing flag are cleared before the
			// status text is shown.
			MapHandler.setIsGPSIconRequired(false);
			MapHandler.setIsExitPointingFlag(false);
			MapHandler.setRegStatus(strRegStatusMessage);
			LaunchPad.getStatusZone().setStatusInfo(icon,strRegStatusMessage);
			MapHandler.disableSpoofing();
			return false;
		case 1:
		{
			// UT is registered and a valid gps position was retrieved. Draw inmarsat registered icon and plot the gps icon over the
			//  motif map using the gps coordinates retrieved
					
			strRegStatusMessage = mapHandler.getMessage("REG_1");
			// Registered: the GPS icon and exit-pointing flag are set, the pointer is drawn, the
			// signal panel is refreshed and data connections are offered.
			MapHandler.setIsGPSIconRequired(true);
			MapHandler.setRegStatus(strRegStatusMessage);
			MapHandler.setIsExitPointingFlag(true);
					
			final RegistrationStatusUI registered = new RegistrationStatusUI();
			registered.getMainRegistrationPanel();
					
			int xCoord = 	MapListener.getXCoord();
			int yCoord = 	MapListener.getYCoord();
			PointingMainUI.setPointerImage(xCoord, yCoord);
			LaunchPad.getStatusZone().hideGPSLabel();
			LaunchPad.getStatusZone().updateSignalDisplayPanel();
			LaunchPad.getStatusZone().setStatusInfo(registeredIcon,strRegStatusMessage);
			// Available data connections are offered once the UT reports registered.
			ConnectionManager.newInstance().popUpDataConnections();
					
					//enable spoofing only if tcp pep is enabled
					if(sessionInfo.isTcpPepStatus()){
						MapHandler.enableSpoofing();
					}
				
					
			return true;
		}
		case 2:
			// UT is not registered. A valid GPS position was retrieved.
					
			strRegStatusMessage = mapHandler.getMessage("REG_2");
			MapHandler.setRegStatus(strRegStatusMessage);
			MapHandler.setIsGPSIconRequired(false);
			MapHandler.setIsExitPointingFlag(false);
			LaunchPad.getStatusZone().setStatusInfo(icon,strRegStatusMessage);
			MapHandler.disableSpoofing();
			return false;
		case 3:
			// UT Lost Registration.
					
			strRegStatusMessage = mapHandler.getMessage("REG_3");
			MapHandler.setRegStatus(strRegStatusMessage);
			MapHandler.setIsGPSIconRequired(false);
			MapHandler.setIsExitPointingFlag(false);
			LaunchPad.getStatusZone().setStatusInfo(icon,strRegStatusMessage);
			MapHandler.disableSpoofing();
			return false;
		case 4:
			// UT Links are dormant.
						
						strRegStatusMessage = mapHandler.getMessage("REG_4");
						MapHandler.setRegStatus(strRegStatusMessage);
						MapHandler.setIsGPSIconRequired(false);
						MapHandler.setIsExitPointingFlag(false);
						LaunchPad.getStatusZone().setStatusInfo(icon,strRegStatusMessage);
							MapHandler.disableSpoofing();
						
						return false;
					
		case 5:
		{
			// UT is registered in active mode (the mode set in legacy config) and a valid gps position was retrieved. Draw inmarsat registered icon and plot the gps icon over the
			//  motif map using the gps coordinates retrieved
					
			strRegStatusMessage = mapHandler.getMessage("REG_5");
			// Same effects as case 1, with the REG_5 message.
			MapHandler.setIsGPSIconRequired(true);
			MapHandler.setIsExitPointingFlag(true);
			MapHandler.setRegStatus(strRegStatusMessage);
			final RegistrationStatusUI registered = new RegistrationStatusUI();
			registered.getMainRegistrationPanel();
					
			int xCoord = 	MapListener.getXCoord();
			int yCoord = 	MapListener.getYCoord();
			PointingMainUI.setPointerImage(xCoord, yCoord);
			//UT is registered is active mode, hence motif map should be displayed.
			LaunchPad.getStatusZone().hideGPSLabel();
			LaunchPad.getStatusZone().updateSignalDisplayPanel();
			LaunchPad.getStatusZone().setStatusInfo(registeredIcon,strRegStatusMessage);
			ConnectionManager.newInstance().popUpDataConnections();
					
					//enable spoofing only if tcp pep is enabled
					if(sessionInfo.isTcpPepStatus()){
						MapHandler.enableSpoofing();
					}
					
			return true;
		}
		default:
			// The raw string is recorded with an empty message, since no message lookup is done
			// for an unknown value.
			RegistrationStatusRecorder.recordStatus(strRegStatus,strRegStatusMessage);
			return false;
		}
	}
}
