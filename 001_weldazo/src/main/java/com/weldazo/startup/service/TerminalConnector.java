/*
 * Opens a connection to a device over a chosen interface and accepts it only if the device's
 * reported manufacturer and model fit a profile. checkConnection picks a strategy by interface
 * name: one startConnection call for network interfaces, or a scan of candidate ports that stops
 * at the first port that both connects and matches. matchProfile compares InfoHandler's device
 * data with the profile held by InterfaceManager, then falls back to a profile found by
 * ProfileFetcher, and finally to a manual choice through chooseProfile. On success the interface,
 * address or port, and profile name are written into the shared SessionInfo and saved through
 * SecurityManager. Static fields carry the last port and status between calls and instances.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.bo.Bluetooth;
import com.weldazo.cif.bo.Ethernet;
import com.weldazo.cif.bo.LAN;
import com.weldazo.cif.bo.Serial;
import com.weldazo.cif.bo.USB;
import com.weldazo.cif.bo.UT;
import com.weldazo.cif.bo.UTGeneral;
import com.weldazo.cif.bo.UTInterface;
import com.weldazo.cif.bo.WiFi;
import com.weldazo.cif.exception.InvalidConnectionTypeException;
import com.weldazo.cif.exception.ProfileNotFoundException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.UTContext;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.bo.UTInfoObject;
import com.weldazo.startup.ui.ProfileFetcherUI;
import com.weldazo.startup.ui.ProfileSelectionUI;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <code>TerminalConnector</code> responsible for 
 * connecting to the terminal and matching its profile.
 * </p>
 */
public class TerminalConnector {
	
	/**
	 * Static, so all instances share it; checkConnection resets it to false on entry and returns
	 * its final value.
	 */
	private static boolean m_bconnectionStatus = false;
	
	/**
	 * Result of the latest matchProfile call made during a connection attempt.
	 */
	private static boolean m_bmatchprofilestatus = false;
	
	/**
	 * Public and static; matchProfile clears it at the start of each call.
	 */
	public  static boolean m_scancelFlag = false;
	
	/**
	 * Result of init in matchProfile's fallback path; it decides between accepting the fetched
	 * profile and opening the chooser.
	 */
	private boolean m_bProfileStatus = false;
	
	/**
	 * Set by checkLastConnection; while true, saveSessionInformation on Windows leaves the stored
	 * last serial port unchanged.
	 */
	private boolean m_lastConnection = false;
	
	/**
	 * Last port tried by a scan. Being static it outlives the call, and saveSessionInformation and
	 * the chooser path in matchProfile both read it.
	 */
	private static String m_strport = "";
	
	private static String m_strInterfaceName = "";
	
	private List modemList = new ArrayList();
	
	/**
	 * Linux device paths tried in order; checkConnection appends the fixed path set before each
	 * Linux scan.
	 */
	private List linuxPortList = new ArrayList();

	/**
	 * Replaced by InterfaceManager.getAllPorts() at the start of each non-Linux port scan.
	 */
	private List portList = new ArrayList();
	
	UTInterface utInterface = null;
	
	
	/**
	 * Field initialisers run in declaration order, so securityManager must exist before
	 * sessionInfo and m_strLastUTName are read from it.
	 */
	com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
	
	SessionInfo sessionInfo = securityManager.getSessionInfo();
	
	InfoHandler infoHandler = new InfoHandler();
	
	/**
	 * UT name as it stood when this object was built; init falls back to it when InterfaceManager
	 * has no loaded UT.
	 */
	String m_strLastUTName = sessionInfo.getUTName();
	
	UTInterface currentUTInterface;
	
	 LogController m_LogController=null;
	
	 InterfaceManager s_InterfaceManager = InterfaceManager.getInstance();
	 
	 /**
	  * Only fetches the log controller; on IOException a message code is shown and the object
	  * stays usable with m_LogController null.
	  */
	 public TerminalConnector()
	 {
		 try
		 {
		 m_LogController=LogController.getLogController(); 
		 
		 }
		 catch(IOException ioe)
		 {
			 MessageHandler.displayMessage("MMI_9005");	
		 }
	 }
	/**
	 *The interface object is used to identify whether the connection
	 *is serial or LAN.
	 *This will open the connection to hard ware if connection exists it
	 *will return true else false.
	 *
	 */
	
	public boolean checkConnection(String osName,UTInterface nwInterface)throws InvalidConnectionTypeException  {
	
		UTInterface utInterface = nwInterface;
		
		// The interface name picks one of three branches; any other name runs none of them and the
		// method returns false.
		m_strInterfaceName = utInterface.getName();	
		
		String brandName = "";
		
		// Resetting the status here keeps a true left by an earlier call from being returned when
		// no branch sets it, for example an empty port list.
		modemList.clear();
		m_bconnectionStatus = false;
		// "all Interfaces" takes the network path: one attempt using the interface's own settings,
		// with no port scan.
		if(m_strInterfaceName.equalsIgnoreCase("Ethernet") || 
				m_strInterfaceName.equalsIgnoreCase("LAN") || m_strInterfaceName.equalsIgnoreCase("Wifi") ||
				m_strInterfaceName.equalsIgnoreCase("all Interfaces"))
		{
			try
			{
				// Checked before each attempt, so after a cancel no further port is opened and the
				// remaining loop passes only set false.
				if(!CancelclickTracer.isCancelClicked()){
					 m_bconnectionStatus = s_InterfaceManager.startConnection(utInterface);
				}else{
					m_bconnectionStatus = false;
				}
			}
			catch(InvalidConnectionTypeException ive){
			}
			// An InvalidConnectionTypeException leaves the status false (reset above), so a
			// rejected type and a failed connect give the same result.
			if(m_bconnectionStatus)
			{
				// An open connection alone is not enough; the device must also fit a profile.
				m_bmatchprofilestatus = matchProfile(utInterface);
				if(m_bmatchprofilestatus)
				{
					m_bconnectionStatus = true;
				}
				else
				{
					m_bconnectionStatus = false;
				}
			}
			else
			{
				m_bconnectionStatus = false;
			}
		}
		else if( m_strInterfaceName.equalsIgnoreCase("USB")){
			// USB is scanned only when the OS name contains "mac" or "linux"; on any other system
			// nothing is tried and the result stays false.
			if(osName.toLowerCase().indexOf("mac") != -1)
			{
				portList	 =   s_InterfaceManager.getAllPorts();
					// Example: ports [A, B]; A connects but does not match, so the status goes
					// back to false and B is tried; B matches, the loop breaks, and m_strport
					// holds B.
					for( int j = 0; j < portList.size(); j++)
					{
						m_strport = (String)portList.get(j);
						try
						{
							if(!CancelclickTracer.isCancelClicked()){
								m_bconnectionStatus =  s_InterfaceManager.startConnection(utInterface,m_strport);
							}else{
								m_bconnectionStatus = false;
							}
						}
						catch( InvalidConnectionTypeException e)
						{
							
						}
						if(m_bconnectionStatus)
						{
							// The port is recorded before matchProfile because
							// saveSessionInformation reads it back from ConnnectionController on
							// non-Windows systems.
							ConnnectionController.setPortNumber(m_strport);
							m_bmatchprofilestatus = matchProfile(utInterface);
							if(m_bmatchprofilestatus)
							{
								break;
							}else
							{
								m_bconnectionStatus = false;
							}
						}
					}
			}
			if(osName.toLowerCase().indexOf("linux") != -1)
			{
				
					// Fixed candidate order: /dev/ttyACM0 to /dev/ttyACM15, then two paths under
					// /dev/usb.
					linuxPortList.add("/dev/ttyACM0");	
					linuxPortList.add("/dev/ttyACM1");
					linuxPortList.add("/dev/ttyACM2");
					linuxPortList.add("/dev/ttyACM3");
					linuxPortList.add("/dev/ttyACM4");
					linuxPortList.add("/dev/ttyACM5");
					linuxPortList.add("/dev/ttyACM6");
					linuxPortList.add("/dev/ttyACM7");
					linuxPortList.add("/dev/ttyACM8");
					linuxPortList.add("/dev/ttyACM9");
					linuxPortList.add("/dev/ttyACM10");
					linuxPortList.add("/dev/ttyACM11");
					linuxPortList.add("/dev/ttyACM12");
					linuxPortList.add("/dev/ttyACM13");
					linuxPortList.add("/dev/ttyACM14");
					linuxPortList.add("/dev/ttyACM15");
					linuxPortList.add("/dev/usb/ttyACM0");
					linuxPortList.add("/dev/usb/ttyACM1");
					for(int k=0;k<linuxPortList.size();k++)
					{
						m_strport =(String) linuxPortList.get(k);		
						try
						{
							if(!CancelclickTracer.isCancelClicked()){
								 m_bconnectionStatus =  s_InterfaceManager.startConnection(utInterface,m_strport);
							}else{
								m_bconnectionStatus = false;
							}
						}
						catch( InvalidConnectionTypeException e)
						{
							
						}
						if(m_bconnectionStatus)
						{
							ConnnectionController.setPortNumber(m_strport);		
							m_bmatchprofilestatus = matchProfile(utInterface);
							if(m_bmatchprofilestatus)
							{
								break;
							}else
							{
								m_bconnectionStatus = false;
							}
						}
					}
			}
		}
		
		else if(m_strInterfaceName.equalsIgnoreCase("bluetooth") || m_strInterfaceName.equalsIgnoreCase("Serial"))
		{
			// Any OS name without "linux" uses InterfaceManager's port list. Unlike the USB scan,
			// this branch records no port in ConnnectionController.
			if(osName.toLowerCase().indexOf("linux") == -1)
			{
			
				portList	 =   s_InterfaceManager.getAllPorts();
				for( int j = 0; j < portList.size(); j++)
				{
					m_strport = (String)portList.get(j);
					try
					{
						if(!CancelclickTracer.isCancelClicked()){
							m_bconnectionStatus =  s_InterfaceManager.startConnection(utInterface,m_strport);
						}else{
							m_bconnectionStatus = false;
						}
					}
					catch( InvalidConnectionTypeException e)
					{
					}
					if(m_bconnectionStatus)
					{
						m_bmatchprofilestatus = matchProfile(utInterface);
						if(m_bmatchprofilestatus)
						{
							break;
						}else
						{
							m_bconnectionStatus = false;
						}
					}
				}
			}
			else
			{
				
					linuxPortList.add("/dev/ttyACM0");	
					linuxPortList.add("/dev/ttyACM1");
					linuxPortList.add("/dev/ttyACM2");
					linuxPortList.add("/dev/ttyACM3");
					linuxPortList.add("/dev/ttyACM4");
					linuxPortList.add("/dev/ttyACM5");
					linuxPortList.add("/dev/ttyACM6");
					linuxPortList.add("/dev/ttyACM7");
					linuxPortList.add("/dev/ttyACM8");
					linuxPortList.add("/dev/ttyACM9");
					linuxPortList.add("/dev/ttyACM10");
					linuxPortList.add("/dev/ttyACM11");
					linuxPortList.add("/dev/ttyACM12");
					linuxPortList.add("/dev/ttyACM13");
					linuxPortList.add("/dev/ttyACM14");
					linuxPortList.add("/dev/ttyACM15");
					linuxPortList.add("/dev/usb/ttyACM0");
					linuxPortList.add("/dev/usb/ttyACM1");
					for(int k=0;k<linuxPortList.size();k++)
					{
						// Each tried port is stored in the static m_strport.
						m_strport =(String) linuxPortList.get(k);							
						try
						{
							if(!CancelclickTracer.isCancelClicked()){
								 m_bconnectionStatus =  s_InterfaceManager.startConnection(utInterface,m_strport);
							}else{
								m_bconnectionStatus = false;
							}
						}
						catch( InvalidConnectionTypeException e)
						{
						}
						if(m_bconnectionStatus)
						{
							m_bmatchprofilestatus = matchProfile(utInterface);
							if(m_bmatchprofilestatus)
							{
								break;
							}else
							{
								m_bconnectionStatus = false;
							}
						}
					}
				}
		}
		
		// True only when some attempt both connected and matched a profile; a loop that finishes
		// without a match leaves false.
		return m_bconnectionStatus;
	}
	
	
	/**
	 * This will get manufacturer information from the InfoHandler
	 * object and compare it with the profile data of the loaded UT.
	 * If no match is found the matching profile is initialised, and
	 * if that fails the chooser will be enabled so that the device
	 * profile file can be selected manually.
	 * @param nwInterface the UT interface or the port name
	 * @return
	 */
	
	public boolean matchProfile(Object nwInterface)
	{
		m_scancelFlag = false;
		boolean profileMatched = false;
		String strMfName = "";
		String strMdlName = "";
		String strRevision = "";
		String strPort = "";
		String strInterfaceName = "";
		UTInterface utInterface = null;
		// The port string depends on the interface name: an IP address for network types, a port
		// for serial and USB, and any other name is cast to Bluetooth. A String argument is used
		// as the port directly, and utInterface stays null.
		if ( nwInterface instanceof UTInterface )
		{
			utInterface  = (UTInterface)nwInterface;
			strInterfaceName = utInterface.getName();
		if(strInterfaceName.equalsIgnoreCase("Ethernet"))
		{
			strPort = ((Ethernet)utInterface).getIPAddress();
		}
		else if ( strInterfaceName.equalsIgnoreCase("WiFi"))
		{
				strPort = ((WiFi)utInterface).getIPAddress();
		}
		else if ( strInterfaceName.equalsIgnoreCase("LAN"))
		{
			strPort = ((LAN)utInterface).getIPAddress();
		}
		else if ( strInterfaceName.equalsIgnoreCase("serial")){
			strPort = ((Serial)utInterface).getPort();
		}
		else if(strInterfaceName.equalsIgnoreCase("usb"))
		{
			strPort = ((USB)utInterface).getPort();
			
		}
		else if(strInterfaceName.equalsIgnoreCase("all Interfaces"))
		{
			// "all Interfaces" is read as Ethernet, so the object passed in must be an Ethernet
			// instance.
			strPort = ((Ethernet)utInterface).getIPAddress();
			
		}
		else
		{
			strPort = ((Bluetooth)utInterface).getPort();
		
		}			
		}
		else if ( nwInterface instanceof String)
		{
			strPort = (String)nwInterface;
		}
		// Device data comes from InfoHandler and the loaded profile from InterfaceManager; the two
		// are compared below.
		UTInfoObject utInfoObject = infoHandler.getUTInfo();
		UT utInfo = s_InterfaceManager.getUT();
		strMfName = utInfoObject.getManuName();
		// A null or empty manufacturer skips all matching, and the method returns false without
		// touching the connection.
		if(strMfName != null && !strMfName.equals(""))
		{
			strMdlName = utInfoObject.getModel();
			strRevision = utInfoObject.getRevision();	
			String utMFName = "";
			String utMdl = "";
			 if(utInfo != null)
			{
			 	utMFName = utInfo.getUTManufacturer();
			    utMdl = utInfo.getUTModelNumber();
			}
			 
			// A direct match needs manufacturer and model equal, ignoring case; the revision is
			// not compared. With no loaded UT both sides are "", which never equals the non-empty
			// manufacturer.
			if(strMfName.equalsIgnoreCase(utMFName) && strMdlName.equalsIgnoreCase(utMdl) )
		{
			profileMatched = true;
			saveSessionInformation(utInterface,strPort);
			// Set after saveSessionInformation, which has already saved once; the save below
			// stores this name as well.
			sessionInfo.setUTName(utMFName);
			try
			{
				securityManager.saveSessionInfo();
			}
			catch(IOException ioe)
			{
				String errCode = ioe.getMessage();
				MessageHandler.displayMessage(errCode);
			}
		}
		else
		 {	
			// The profile name comes from manufacturer, model and revision; when the lookup
			// returns empty, the manufacturer name is used as the profile name.
			String profileName = new ProfileFetcher().getUTProfileFile(strMfName,strMdlName,strRevision);
			if(profileName == "" || profileName.equals("") )
			{
		       profileName = strMfName;	   
			}
				m_bProfileStatus = init(profileName);
				// Read after init, so when init succeeded the brand is that of the newly loaded
				// profile.
				UTGeneral utGeneral = s_InterfaceManager.getUTGeneral();
				String brandName = utGeneral.getBrandName();
				String selectedBrandName = ConnectionHelper.getSelectedBrand();
				// With no brand selected, the loaded profile's brand is used, which makes the
				// brand test below true and lets even a failed init reach the chooser.
				if(selectedBrandName == null || selectedBrandName.equals(""))
				{
					selectedBrandName = s_InterfaceManager.getUTGeneral().getBrandName();		
				}
				
				System.out.println("the status is9999999999999999999999999999999999"+ selectedBrandName.equalsIgnoreCase(brandName) +"and the profile status is"+m_bProfileStatus);
				// Three outcomes: init succeeded gives an accepted profile; init failed with
				// matching brands gives the chooser; otherwise the connection is closed and false
				// returned.
				if(selectedBrandName.equalsIgnoreCase(brandName) || m_bProfileStatus){
					if(m_bProfileStatus)
					{
						// One specific profile name replaces the session UT name with a fixed
						// value.
						if(profileName.equalsIgnoreCase("tt1"))
						{
							sessionInfo.setUTName("TT");	
						}
						sessionInfo.setUTProfileName(profileName);
						saveSessionInformation(utInterface,strPort);
						try
						{
							securityManager.saveSessionInfo();
						}
						catch(IOException ioe)
						{
							String errCode = ioe.getMessage();
							MessageHandler.displayMessage(errCode);
						}				
						profileMatched = true;
					}
					else{
						// The chooser is given the profile name with ".xml" appended.
						String ut = profileName + ".xml";
						// Passes the static m_strport, the last port stored by a port scan, not
						// strPort.
						profileMatched = chooseProfile(ut,m_strport,strMdlName);
						// When no profile is chosen the connection is closed; errors during
						// closing are ignored, so the result stays false.
						if(!profileMatched){
							try{
								System.out.println("in&*&*&*&*&*&*&*&*&*&*&*&*&*&*&");
								UTContext.getConnection().close();
							}
							catch(Exception ce)
							{
								System.out.println("in not profile matched.................");
							}
						}
					}
				}
				else
				{
					// Brand mismatch: the device is rejected and its connection closed.
					profileMatched = false;
					try{
						UTContext.getConnection().close();
					}
					catch(Exception ce)
					{
						System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
					}
				}
		 }
		}
		return profileMatched;
	}
	
	/**
	 * This will save the session information
	 * @param utInterface
	 * @param port
	 */
	
	private void saveSessionInformation(UTInterface utInterface, String port)
	{
		// Default IP port, kept when none of the network branches below replaces it.
		String strPortNumber = "9998";
		int comIndex = 0;
		String strInterfaceName = "";
		
		// matchProfile passes null when it was called with a port String, and then nothing is
		// saved.
		if(utInterface != null)
		{
			if(utInterface.getName() != null)
			{
				strInterfaceName = utInterface.getName();
				// Separate ifs: LAN and "all interfaces" rename strInterfaceName to "Ethernet", so
				// that name is what gets stored as the connection name and interface type.
				if(strInterfaceName.equalsIgnoreCase("Ethernet"))
				{
							strPortNumber = ((Ethernet)utInterface).getPortNumber();
							port = ((Ethernet)utInterface).getIPAddress();
				}
				if(strInterfaceName.equalsIgnoreCase("WiFi"))
				{
							strPortNumber = ((WiFi)utInterface).getPortNumber();
							port = ((WiFi)utInterface).getIPAddress();
				}
				if(strInterfaceName.equalsIgnoreCase("LAN"))
				{
							strPortNumber = ((LAN)utInterface).getPortNumber();
							strInterfaceName = "Ethernet";
							port = ((LAN)utInterface).getIPAddress();
				}
				if(strInterfaceName.equalsIgnoreCase("all interfaces"))
				{
							strPortNumber = ((Ethernet)utInterface).getPortNumber();
							strInterfaceName = "Ethernet";
							port = ((Ethernet)utInterface).getIPAddress();
				}
			// Serial-type interfaces store a last serial port; all others store an IP address and
			// port.
			if(utInterface.isSerial()){
			
			 sessionInfo.setConnectionName(strInterfaceName);
			  String osName = System.getProperty("os.name");
				// On Windows the static m_strport is stored unless m_lastConnection is set;
				// elsewhere the port from ConnnectionController replaces the port argument.
				if(osName.toLowerCase().indexOf("windows") != -1) {
				
					System.out.println("in save session Information 55555555555555555555555555555555555555555555555555555555555555555555555"+m_strport);
					if(!m_lastConnection)
					{
						
						System.out.println("in save session Information 55555555555555555555555555555555555555555555555555555555555555555555555"+m_strport);
					sessionInfo.setLastSerialPort(m_strport);
					}
					
				}
				else
				{
					System.out.println("In the else part od the savesession method" + ConnnectionController.getPortNumber());
					port = ConnnectionController.getPortNumber();
					sessionInfo.setLastSerialPort(port);
				}
			}
			else
			{
				sessionInfo.setConnectionName(strInterfaceName);
				sessionInfo.setLastIP(port);
				sessionInfo.setLastIPPort(strPortNumber);
			}
			try
			{
			// The interface type is saved on every path that reaches here, serial or not.
			sessionInfo.setInterfaceType(strInterfaceName);
			securityManager.saveSessionInfo();
			}
			catch(IOException ioe )
			{
				String errCode = ioe.getMessage();
				MessageHandler.displayMessage(errCode);
			}
		}
		}
		
	}
	
	/**
	 * This method is used to initialise the
	 * Profile.
	 * 
	 * @param utName
	 * @return
	 */
	
	
	
	
	private boolean init(String utName) {
		// Loads a profile by name. ProfileNotFoundException returns false before any session
		// change; on success the UT name and brand are set, and a save failure is only shown, so
		// the result is still true.
		boolean bReturnStatus = false;
		try {
			// After init, the session UT name is the loaded UT's manufacturer, or the name
			// captured at construction when no UT is loaded.
			s_InterfaceManager.init(utName);
		    if(s_InterfaceManager.getUT() != null)
		    {
		    	sessionInfo.setUTName(s_InterfaceManager.getUT().getUTManufacturer());
		    }
			else
			{
				sessionInfo.setUTName(m_strLastUTName);
			}
			UTGeneral utgen = s_InterfaceManager.getUTGeneral();
			if(utgen != null)
			{
				String brand = utgen.getBrandName();
				sessionInfo.setBrandName(brand);
				}
			try
			{
				securityManager.saveSessionInfo();
			}
			catch(IOException ioe)
			{
				String errCode = ioe.getMessage();
				MessageHandler.displayMessage(errCode);
			}
			bReturnStatus = true;
	   } catch(ProfileNotFoundException pf) {
		   bReturnStatus = false;
		}
		return bReturnStatus;
	}
		
	/**
	 * This method will enable or disable the chooser according to
	 * the input parameters.
	 * If user need to choose the profile manually
	 * chooser will be enabled.
	 * The chosen profile is initialised and saved in the session.
	 * 
	 * @param utProfileName
	 * @param port
	 * @param modelNumber
	 * @return
	 */
	
	
	
	
	
	private boolean chooseProfile(String utProfileName,
	        String port, String modelNumber) {
		boolean bProfileResult = false;
		boolean bSelectChooser = false;
		String strManufacturerName = "";
		String strModel = "";
		String strFirmwareVersion = "";
		UTMappingUpdater utMapUpdater = null;
		String strPort = port;
		// ProfileFetcherUI.start decides whether manual selection is needed; FileNotFoundException
		// leaves that false, so the method returns false without asking.
		try {
			ProfileFetcherUI profile = new ProfileFetcherUI();
			bSelectChooser = profile.start(utProfileName, strPort,
			        modelNumber);
		} catch (FileNotFoundException e) {
		}
		int status = 1;
		// The dialog is shown again only when selection returns status 1 with a name lacking
		// ".xml"; any other status exits with false.
		while (bSelectChooser) {
			ProfileSelectionUI profileSelection = new ProfileSelectionUI();
			status = profileSelection.selectProfile();
			int index = 0;
			if (status != 1) {
				bProfileResult = false;
				break;
			} else {
				String profileName = profileSelection.getProfileName();
				String profilePath = profileSelection.getProfilePathName();
				ProfileSave ps = new ProfileSave(profilePath, profileName);
				if (profileName.indexOf(".xml") == -1) {
					bProfileResult = false;
				} else {
					// Example: "abc.xml" gives index 3 and profile name "abc".
					index = profileName.indexOf(".xml");
					profileName = profileName.substring(0, index).trim();

					// init's result is the return value; the mapping update and session save below
					// run even when init failed.
					bProfileResult = init(profileName);
					UTInfoObject utObject = infoHandler.getUTInfo();
					strManufacturerName = utObject.getManuName();
					strModel = utObject.getModel();
					strFirmwareVersion = utObject.getRevision();

					// The device-reported manufacturer, model and revision are passed to
					// UTMappingUpdater, and the manufacturer name becomes the session profile
					// name.
					utMapUpdater = new UTMappingUpdater();
					utMapUpdater.updateUTMapping(strManufacturerName, strModel,
					        strFirmwareVersion);
					ps.setFileName(strManufacturerName);
					sessionInfo.setUTProfileName(strManufacturerName);
					try
					{
						securityManager.saveSessionInfo();
					}
					catch(IOException ioe)
					{
						String errCode = ioe.getMessage();
						MessageHandler.displayMessage(errCode);
					}
					
					break;
				}
			}
		}
		return bProfileResult;
	}
	
	
	/**
	 * Retries a single stored port. m_lastConnection is set first so the Windows serial save keeps
	 * that port. A cancel returns false without connecting, and unlike checkConnection,
	 * InvalidConnectionTypeException propagates to the caller.
	 */
	public boolean checkLastConnection(UTInterface utinterface,String lastport)throws InvalidConnectionTypeException
	{
		UTInterface utinter = utinterface;
		boolean profileStatus = false;
		m_lastConnection = true;
		if(!CancelclickTracer.isCancelClicked())
		{
		  profileStatus = s_InterfaceManager.startConnection(utinter,lastport);
		}
		if(profileStatus)
		{
			// The port is recorded before matching, as in the USB scan, for saveSessionInformation
			// to read back.
			ConnnectionController.setPortNumber(lastport);
			profileStatus = matchProfile(utinter);
		}
		else
		{
			profileStatus =false;
		}
		return profileStatus;
	}
}
