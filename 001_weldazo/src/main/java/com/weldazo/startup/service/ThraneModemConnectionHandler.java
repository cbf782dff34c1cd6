package com.weldazo.startup.service;

import com.weldazo.cif.bo.ConnectionConfig;
import com.weldazo.cif.bo.Ethernet;
import com.weldazo.cif.bo.LAN;
import com.weldazo.cif.bo.Serial;
import com.weldazo.cif.bo.UT;
import com.weldazo.cif.bo.UTInterface;
import com.weldazo.cif.bo.WiFi;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.exception.InvalidConnectionTypeException;
import com.weldazo.cif.exception.ProfileNotFoundException;
import com.weldazo.cif.service.ConnectionConfigHolder;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.cif.ui.ConnectionConfigScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.bo.UTInfoObject;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.ProfileFetcherUI;
import com.weldazo.startup.ui.ProfileSelectionUI;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * Tries to reach a UT in a fixed order: the last IP, then the named interface, then every
 * interface, then every other UT profile. Connection and profile state is kept in instance fields
 * shared by all steps.
 */
public class ThraneModemConnectionHandler 
{

	/**
	 * The session fields below are read from this manager when the object is built, so the last UT
	 * name and connection name are fixed at construction.
	 */
	com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
	/** The current session information */
	SessionInfo sessionInfo = securityManager.getSessionInfo();
	InterfaceManager s_InterfaceManager = InterfaceManager.getInstance(); 
	InfoHandler infoHandler = new InfoHandler();	

	/** The last utprofile loaded */
	String m_strLastUTName = sessionInfo.getUTProfileName();

	/** The connection name to be attempted */	
	String m_strConnectionName = sessionInfo.getConnectionName();
	
	boolean m_bConnectionStatus = false;
	boolean m_bProfileStatus = false ;
	boolean m_bConnectionEstablished = false;
	  
	boolean allUTChecked = false; 
	boolean allSerialInterfacePolled = false;
	
	/** The cancel button flag */ 
	public static boolean cancelFlag=false;  
			
	List utList = new ArrayList();
	List interfaceList = new ArrayList();
	UTInterface lastUTInterface;
	UTInterface currentUTInterface;
	String m_strCurrentUT;
	
	/**
	 * Returns true only when a port opened and the UT profile matched. On failure the last UT name
	 * is written back to the session so later managers do not reuse stale data.
	 */
	public boolean startConnection()
	{
			m_bConnectionStatus 	= false;
       	    m_bProfileStatus 		= false ;
       	    m_bConnectionEstablished 		= false;
       	    
       	    allUTChecked 			= false;
       	    allSerialInterfacePolled = false;
       	    
       	    // reset the cancel flag
       	    cancelFlag=false;
       	    
       	    
            /** Step 1. connect via last used UT/Interface combination */
            // load last utinfo and connection information
            m_bProfileStatus  = init (m_strLastUTName);
            
            // If the last profile cannot be loaded, its interfaces are not tried. The search moves
            // straight to the other profiles.
            if (!m_bProfileStatus) 
        	{
            	
        	    try
        	    {
        	    	//  get the complete UT info file list
            		utList = s_InterfaceManager.getAllUT();            		
        	    }
        	    catch(ProfileNotFoundException e)
        	    {
        	    }
           	    
           	   /** Step 3. try other UTs in the list */
	    	    m_bConnectionStatus = tryOtherUTs(utList, m_strLastUTName);
         	}
        	else
           	{
	            // USB and Bluetooth have no IP address, so the direct IP attempt is skipped for
	            // them.
	            if (!(m_strConnectionName.equalsIgnoreCase("USB")|| m_strConnectionName.equalsIgnoreCase("Bluetooth"))) 
    	        {    	        	
        	    	// the serial interface should be avoided as it takes the longest time
            		String ip = sessionInfo.getLastIP();
            		String prt = sessionInfo.getLastIPPort();
            		
        	    	m_bConnectionStatus = connectToUT(ip,prt);
            	}
   
	            // When the IP attempt failed or was skipped, only the interface that shares the
	            // saved connection name is tried next.
	            if (!m_bConnectionStatus)
    	        {
	            	//	step 2. try the remaining available interfaces
        	    	// get the list of all the interfaces that are available
         	    	interfaceList = s_InterfaceManager.getUTInterfaces();
            		m_bConnectionStatus = connectToUT(interfaceList,m_strConnectionName);
     							
            	}
            }       	
                        	   
            // allUTChecked set by a cancel or by an exhausted profile search stops the wider
            // fallback steps. Note that interfaceList is still empty here if the profile branch
            // was taken.
            if (!m_bConnectionStatus && !allUTChecked)
            {
            	//	step 2. try the remaining available interfaces
        	    m_bConnectionStatus = connectToUT(interfaceList);
        	    
        	    // Reached only when every interface of the current profile failed. The remaining
        	    // profiles are then tried with the last one excluded.
        	    if (!m_bConnectionStatus && !allUTChecked)
        	    {
        	    	try
        	    	{
        	    		//  step 3. get the complete UT info file list
                		utList = s_InterfaceManager.getAllUT();            		
        	    	}
        	    	catch(ProfileNotFoundException e)
        	    	{
        	    	}
        	    	m_bConnectionStatus = tryOtherUTs(utList, m_strLastUTName);
        	    }
        	    
            }       	    
                  	        
           	// set the flag to indicate that all UTs have been checked even it is cancelled manually
    	    if (!m_bConnectionStatus)  
    	    {
    	    	// Stays set after a failure even when the user cancelled, so the fallback does not
    	    	// repeat.
    	    	allUTChecked = true;
    	    }
    	    
    	    
            /** 
	            if connection was unsuccessful set the correct utinfo and interface info
             so that when other managers are started they do not use the last
             saved session data
	            */	            		
    		if (!m_bConnectionStatus)
    		{
        		sessionInfo.setUTName(m_strLastUTName);
        		try 
        		{
            		securityManager.saveSessionInfo();
        		} 
        		catch (IOException ioe) 
        		{
            		String errCode = ioe.getMessage();
            		MessageHandler.displayMessage(errCode);
        		}
    		}
    	    return m_bConnectionStatus;
        }

		/**
		 * Loads the named profile into the interface manager and saves the manufacturer as the
		 * session UT name. Returns false only when the profile is not found; a failed save still
		 * returns true.
		 */
		private boolean init(String utName)
		{
			boolean returnStatus=false;
        	try
        	{
        		s_InterfaceManager.init(utName); 
        		
        		// set the UT manufacturer name
        		if(s_InterfaceManager.getUT() != null)
        			sessionInfo.setUTName(s_InterfaceManager.getUT().getUTManufacturer());
        		else
        			sessionInfo.setUTName(m_strLastUTName);
        		
        		try 
        		{
            		securityManager.saveSessionInfo();
        		} 
        		catch (IOException ioe) 
        		{
            		String errCode = ioe.getMessage();
            		MessageHandler.displayMessage(errCode);
        		}
        		returnStatus=true;
        	}
        	catch (ProfileNotFoundException pf)
        	{
        		returnStatus=false;
        	}
        	return returnStatus;
 		}     
    
    	 /** 
    	    Tries the UTs in list.
    	    */   	    	
    	private boolean tryOtherUTs(List utList, String lastUT)
    	{
    		// more than 1 utinfo, pick one by one
    		for (int utCtr=0;utCtr<utList.size(); utCtr++) 
    		{     	    			
        		// to exit loop if cancel is pressed
          	    if (cancelFlag)
    		    {
             	   	allUTChecked = true;
                  	break;
        	    }
       	    	
          	    // Kept in a field because the serial port method checks it to choose the port
          	    // names for the manufacturer.
          	    m_strCurrentUT = (String) utList.get(utCtr);
          	    
          	    if (m_strCurrentUT.equals(lastUT))
          	       continue;
          	    
          	    m_bProfileStatus = init(m_strCurrentUT);
         	    if (m_bProfileStatus) 
            	{
                	//  get the list of all the interfaces
                 	interfaceList = s_InterfaceManager.getUTInterfaces();
                 	// connect to the UT 
                 	//  this calls matchProfile which calls the init method again
                 	m_bConnectionStatus = connectToUT(interfaceList);
                 			 	    
                	if(m_bConnectionStatus)
                	{
                	    	// Cleared on success so the later fallback steps in startConnection
                	    	// see a clean state.
                	    	allUTChecked = false; 
                    		break;
                	}
                	else
                	{
                 		allUTChecked = true;                    		
                	}
                 			
            	}
    		}   
     	    return m_bConnectionStatus;
    	}
        	    
		
		/**
		 * Opens the interfaces in the list with the given name one by one.
		 * Serial interfaces are treated differently: the list of ports is
		 * fetched and each port is tried.
 		 */
       	private boolean connectToUT(List utInterfaces, String connName)
    	{
    	    boolean bConnectionStatus = false;
    	    boolean bProfileMatches = false;
    	   
    	    if (utInterfaces != null)
    	    {
    	    	for (int connCtr=0;connCtr<utInterfaces.size();connCtr++) 
    	    	{    					 
    	        	// to exit loop if cancel is pressed
    	        	if (cancelFlag)
    	        	{
    	            	allUTChecked = true;
    	            	// A cancel returns whatever status was reached so far, which is always
    	            	// false here because a success breaks out of the loop first.
    	            	return bConnectionStatus;
    	        	}
    		    
    	        	currentUTInterface = (UTInterface) interfaceList.get(connCtr);    					 
     						
    				//  try to connect to the UT using the interface and make sure the correct utname is updated
    				String connectionName=currentUTInterface.getName();
    				if(connectionName.equals(connName))
    				{ 
        				// get the list of ports for serial interface
        				List portList = null;
        				if (currentUTInterface.isSerial())
   	            		{
   	            		
   	            			// check to see if poll of all the serial ports has been made
   	                		if (allSerialInterfacePolled == false)
   	                		{     					
   	                    		//get the list of all available ports if not done for all the ports
   	                			portList = s_InterfaceManager.getAllPorts();
   	                    		// connect to the com ports
   	                    	
   	                    		bConnectionStatus = connectToUT(currentUTInterface,portList);   					
   	                		}	            				 	            		
   	            		}
        				 //  connect to the UT
        	    		else
        				{
           					// connect with the interface as is
           					try 
        					{
        						bConnectionStatus = s_InterfaceManager.startConnection(currentUTInterface);           				
        					} 
        					catch (InvalidConnectionTypeException e) 
        					{
        					}
        				}
       	    			 //  check for connection status
        				//  if connected,
        				//  match the UT Profile for the particular interface and ut combination
        	    		if (bConnectionStatus)
        				{
            				// An open connection counts only if the UT identifies as the loaded
            				// profile. Otherwise the next interface is tried.
            				bProfileMatches = matchProfile(currentUTInterface);
            				if (bProfileMatches)
            	        	{
            					bConnectionStatus = true;
            	        		break;                				 
            	        	}
    	            		else
            				{
    	            			bConnectionStatus = false;
            				}
    			    	}
    			  	}
    	    	}
    		}
    		return bConnectionStatus;
    	}
		
		/**
		 * Builds the interface object only for WiFi, Ethernet or Lan. Any other name leaves
		 * currentUTInterface as it was, so matchProfile records that older interface.
		 */
		public boolean connectToUT(String ipAddress, String portNumber)
    	{
    	    boolean bConnectionStatus = false;
    	    boolean bProfileMatches = false;
    	   		
    	    //  try to connect to the UT using the interface and make sure the correct utname is updated
    		
    		if(m_strConnectionName.equalsIgnoreCase("WiFi"))
    			currentUTInterface = new WiFi("WiFi",ipAddress, portNumber);
    		else if(m_strConnectionName.equalsIgnoreCase("Ethernet"))
    			currentUTInterface = new Ethernet("Ethernet",ipAddress, portNumber);
    		else if(m_strConnectionName.equalsIgnoreCase("Lan"))
    			currentUTInterface = new LAN("Lan",ipAddress, portNumber);
			
    		try 
    		{
    			bConnectionStatus = s_InterfaceManager.startConnection(ipAddress, portNumber);           				
    		} 
    		catch (InvalidConnectionTypeException e) 
    		{
    		}
    	
    		//  check for connection status
    		//  if connected,
    		//  match the UT Profile for the particular interface and ut combination
    		if (bConnectionStatus)
    		{
        		bProfileMatches = matchProfile(currentUTInterface);
        		if (!bProfileMatches)
            	{	
    	           	bConnectionStatus = false;
        		}
    			else
    			{
            		bConnectionStatus = true;
            	}
    		}
    	
    		return bConnectionStatus;
    	}
    	    
    	
    	/**
    	 * Tries every interface in interfaceList whatever its name. It returns on the first
    	 * connection whose profile matches.
    	 */
    	private boolean connectToUT(List utInterfaces)
    	{
    	    boolean bConnectionStatus = false;
    	    boolean bProfileMatches = false;
    	    if (utInterfaces != null)
    	    {
    	    	for (int connCtr=0;connCtr<utInterfaces.size();connCtr++) 
    	    	{    					 
    	        	// to exit loop if cancel is pressed
    	        	if (cancelFlag)
    	        	{
    	            	allUTChecked = true;
    	            	return bConnectionStatus;
    	        	}
    		    
    	        	currentUTInterface = (UTInterface) interfaceList.get(connCtr);    					 
    	        	// get the list of ports for serial interface
    	        	List portList = null;
    	        	if (currentUTInterface.isSerial())
   	            	{
   	                	// check to see if poll of all the serial ports has been made
   	                	if (allSerialInterfacePolled == false)
   	                	{     					
   	                    	//get the list of all available ports
   	                		portList = s_InterfaceManager.getAllPorts();
   	                		// connect to the com ports   							 
   	                    	bConnectionStatus = connectToUT(currentUTInterface,portList);   					
   						 	//	check for connection status
   		    				//if connected, and profile matches break loop and exit
   	            			if (bConnectionStatus)
   	      	        		{
  	    	        			// A true result from the serial helper already includes a profile
  	    	        			// match, so the loop can return at once.
  	    	        			return bConnectionStatus;                				 
   	        	        	}
   	                	} 
   	            	}
    	        	//  connect to the UT
    				else
    				{
    				// connect with the interface as is
   					try 
   					{
   						bConnectionStatus = s_InterfaceManager.startConnection(currentUTInterface);           				
   					} 
   					catch (InvalidConnectionTypeException e) 
   					{
   					}
    				if (bConnectionStatus)
    				{
        				// match the UT Profile for the particular interface and ut combination
        				bProfileMatches = matchProfile(currentUTInterface);
        				if (bProfileMatches)
        	        	{
        	        		return bConnectionStatus;                				 
        	        	}
	            		else
	            		{
	            			bConnectionStatus = false;
	            		}
				    }
	            }
    	    	}
    		}
    	    return bConnectionStatus;
    	}
    	
    	/**
    	 * Tries fixed port names by manufacturer: one Nera port, then three Explorer ports for
    	 * "tt". Any other UT name tries no port and returns false.
    	 */
    	private boolean connectToUT(UTInterface utInterface, List portList)
    	{
    	    boolean bConnectPortStatus = false;
    	    boolean bProfileMatches = false;
    	    String portName = "";
    	    if (!cancelFlag)
    	    {
    	    	// connect with the port until there is a success 
     	    	if (m_strLastUTName.equalsIgnoreCase("nera") || 
     	    			(m_strCurrentUT!=null) && m_strCurrentUT.equalsIgnoreCase("nera"))
     	    	{
     	    		portName="Nera dual port 1";
     				try 
 					{
 						bConnectPortStatus = s_InterfaceManager.startConnection(utInterface, portName);           				
 					} 
 					catch (InvalidConnectionTypeException e) 
 					{
 					}        					 					
     	    	}
     	    	
     	    	// Runs only if the Nera attempt did not connect. The loop stops at the first port
     	    	// that opens.
     	    	if (!bConnectPortStatus && (m_strLastUTName.equalsIgnoreCase("tt") ||
     	    			(m_strCurrentUT!=null) && m_strCurrentUT.equalsIgnoreCase("tt")))
     	    	{
     	    		String[] ttPorts={"Explorer 500 Multiplex Modem 1","Explorer 500 Multiplex Modem #2","Explorer 500 Multiplex Modem #3"};
     	    		
     	    		for (int p=0;p<ttPorts.length;p++)
     	    		{
     	    			portName=ttPorts[p];
     	    			try 
     					{
     						bConnectPortStatus = s_InterfaceManager.startConnection(utInterface, ttPorts[p]);           				
     					} 
     					catch (InvalidConnectionTypeException e) 
     					{
     					}
     					if (bConnectPortStatus)
     	    			{
     	    				break;      				 
     	    			}
     	    		}
     	    	}
     	    	     	    	
  				//  check for connection status
    	       	//if connected, and profile matches break loop and exit

     	     	if (bConnectPortStatus)
  				{
     	     		// Note: portName holds the port that opened, which is matched and saved.
     	     		bProfileMatches = matchProfile(portName);
     	     		if (!bProfileMatches)
     	     		{
     	     			// if no match then set as unconnected so
     	     			// connection next port/interface combination
     	     			bConnectPortStatus = false;
     	     		}
  					
  				}	    	    		
    	    }   
    	    else
    	    {
        		//we need to set the attempted ut as the last ut
        		allUTChecked = true;
    	    }		
    		return bConnectPortStatus;
    	}	
    	    
    	// reads the UTInfo and matches with the profile on disk
    	private boolean matchProfile(Object nwInterface)
    	{
    		// Clears a pending cancel, so a cancel pressed during matching is lost.
    		cancelFlag=false;
    		boolean profileMatched = false;
    		String mfName="";
    		String mdlName="";
    		String revision = "";
    		// A port name is given by the port scan; an interface object carries no port here.
    		String port= (nwInterface instanceof String) ? (String) nwInterface : "";
    		String interfaceName = "";
    		UTInterface utInterface=null;
    		
    		if (nwInterface instanceof UTInterface)
    		{
    			utInterface = (UTInterface) nwInterface;
    			interfaceName= utInterface.getName();
    			if(interfaceName.equalsIgnoreCase("Ethernet"))
      			port = ((Ethernet) utInterface).getIPAddress();
    			if(interfaceName.equalsIgnoreCase("WiFi"))
        			port = ((WiFi) utInterface).getIPAddress();
    			if(interfaceName.equalsIgnoreCase("LAN"))
        			port = ((LAN) utInterface).getIPAddress();
    		}
    		else
    			port = (String)nwInterface;
    				
    		/** get the UTInfo read from the UT */
    		UTInfoObject utInfoObject = infoHandler.getUTInfo();
    		
    		/** get the currently loaded UT profile */
    		UT utInfo = s_InterfaceManager.getUT();
    		
    		/** read the UTInfo to get the manuf name */
    		mfName =utInfoObject.getManuName();
    		
    		System.out.println("%E#%$!#%#@%#^$&%*^(&*(#@$@$#%"+mfName);
    		
    		// A UT that reports no manufacturer can never match, so no profile lookup is tried.
    		if(mfName == null || mfName.equals(""))
    			return false;
    		
    		
    		System.out.println("The manufacture Name"+mfName);
    		/** read the UTInfo to get the mdl name of UT */
    		mdlName = utInfoObject.getModel();
    		System.out.println("The mdl name"+mdlName);
    		/** read the UTInfo to get the revision */
    		revision = utInfoObject.getRevision();
    		// compare the manuName in the UTInfoObject in with the name in the bof
    		String utMFName="";
    		String utMdl = "";
    		if (utInfo!=null)
    		{
    			utMFName=utInfo.getUTManufacturer();
    			System.out.println("The UT manufacture Name"+utMFName);
    			utMdl = utInfo.getUTModelNumber();
    			System.out.println("The UT mdl Name"+utMdl);
    		}
    		// A null UT profile leaves both values as "", which never equals a non-empty
    		// manufacturer. The lookup path is taken.
    		if (mfName.equals(utMFName)&& mdlName.equals(utMdl))
    		{
    			// no need to save the UT info or the UT
    			// just save the connection information     			
    			profileMatched = true;
    			saveSessionInformation(currentUTInterface, port);
    			if (currentUTInterface != null)
    				System.out.println("******************The current interface is: " + currentUTInterface.getName());
       		
    			try 
    			{
    				securityManager.saveSessionInfo();
    			} 
    			catch (IOException ioe) 
    			{
    				String errCode = ioe.getMessage();
    				MessageHandler.displayMessage(errCode);
    			}       			      	            	
    		}
    		else
    		{
    			String profileName = new ProfileFetcher().getUTProfileFile(mfName,mdlName,revision);
    			
    			// The first test compares references. A blank lookup result falls back to the
    			// manufacturer name as the profile.
    			if(profileName==" " || profileName.equals(""))
    			    profileName=mfName;
    			
    			m_bProfileStatus = init(profileName);
     			if (m_bProfileStatus)
     	    	{
    	        	sessionInfo.setUTProfileName(profileName);
    	        	saveSessionInformation(currentUTInterface, port);
    	        	try 
    	        	{
    	        		securityManager.saveSessionInfo();
    	        	} 
    	        	catch (IOException ioe) 
    	        	{
    	        		String errCode = ioe.getMessage();
    	        		MessageHandler.displayMessage(errCode);
    	        	}
    	        	profileMatched = true;   				
    			} 
    			else
    			{
    				// prompt the user to connect the profile with the UT
    				String ut = profileName+".xml";
    				// The mapped profile file name, for example "TT" + ".xml" gives "TT.xml", is
    				// offered to the user for selection.
    				profileMatched = chooseProfile(ut, port,mdlName);
    			}
    		}   		
    		
    		return profileMatched;
    	}
    	
    	/**
    	 * Asks the user whether to choose a profile, then loops until a .xml file is picked or the
    	 * dialog is declined. Returns false if the prompt fails to open.
    	 */
    	private boolean chooseProfile(String utProfileName, String port, String modelNumber)
    	{
    		boolean profileResult = false;
  			boolean selectChooser = false;
        
			try
			{
				ProfileFetcherUI profile = new ProfileFetcherUI();
				selectChooser = profile.start(utProfileName, port, modelNumber);
			}
			catch (FileNotFoundException fileException) 
			{
			}
			int status = 1;
			while (selectChooser) 
			{
				// Creates a file load dialog box to prompt the user to select
				// the file.
				ProfileSelectionUI profileSelection = new ProfileSelectionUI();
				// Gets the name and the path of the selected file and stores
				// the name.
				status = profileSelection.selectProfile();
				if (status == 1) 
				{
					
					String profileName = profileSelection.getProfileName();
					String profilePath = profileSelection.getProfilePathName();
					ProfileSave ps = new ProfileSave(profilePath,profileName); 
					// A name without ".xml" reopens the selection dialog. No result is saved for
					// it.
					if (profileName.indexOf(".xml") == -1) // if the file doesn't contain ".xml"
					{
						profileResult = false;
						continue; 
					}	 	
					int index = profileName.indexOf(".xml");
					// For example, "Explorer.xml " becomes "Explorer".
					profileName = profileName.substring(0,index).trim();
					profileResult = init(profileName);
					UTInfoObject utObject = infoHandler.getUTInfo();
					String manufacturerName = utObject.getManuName();
					// The saved profile file and the session profile name are both keyed by the
					// manufacturer that the UT reported.
					ps.setFileName(manufacturerName);
					sessionInfo.setUTProfileName(manufacturerName);
					saveSessionInformation(currentUTInterface, port);
					try 
					{
						securityManager.saveSessionInfo();
					} 
					catch (IOException ioe) 
					{
						String errCode = ioe.getMessage();
						MessageHandler.displayMessage(errCode);
					}
					break;
				} 
				else 
				{  
					profileResult = false ;
					break;
				}
			}
			return profileResult;
    	}

    	/**
    	 * Shows the manual configuration screen and tries the chosen LAN or Serial connection. If
    	 * no config is returned, "Default" is loaded and false is returned.
    	 */
    	public boolean  tryManualConnection()
    	{
    		boolean manualStatus = false;
    		String message = "";
    		Map mapping = null;

    		ConnectionConfigScreen connConfigScr = new ConnectionConfigScreen();
    		connConfigScr.display();
    		
    		if (!ConnectionConfigScreen.m_bIsCancelClicked )
            {
            	ConnectionConfigHolder connConfigHolder = new ConnectionConfigHolder();
            	ConnectionConfig conConfig = connConfigHolder.getConnectionConfig();
            	if(conConfig==null)
            	{
            		m_bProfileStatus = init("Default");
            		manualStatus = false;
            	}
            	else
            	{
            		UTInterface uti = null;
            		String connType = conConfig.getConnectionType();
            		String portAddress = conConfig.getConnectionAddress();
            		String portID = conConfig.getPortID();
            		if(connType.equalsIgnoreCase("LAN"))
            		{
            			uti = new LAN(connType,portAddress,portID);
            			try 
            			{
            				manualStatus = s_InterfaceManager.startConnection(uti);           				
            			} 
            			catch (InvalidConnectionTypeException e) 
            			{
            			}
                		    			
        			}
            		else if (connType.equalsIgnoreCase("Serial"))
            		{
            			// For a serial connection the address field holds the port name, for
            			// example a COM port.
            			uti = new Serial(connType,"serial");
            			try 
            			{
        					System.out.println("The PORT ID is ******************$%$%$$"+portAddress);
            				manualStatus = s_InterfaceManager.startConnection(uti,portAddress);           				
            			} 
            			catch (InvalidConnectionTypeException e) 
            			{
            			}
            		}
            		if (manualStatus)
            		{
            			// match the UT Profile for the particular interface and ut combination
            			currentUTInterface=uti;
            			manualStatus = matchProfile(currentUTInterface);
            			if (manualStatus)
            			{ 
            				// LAN is stored as "Ethernet" so that later runs take the IP path in
            				// startConnection.
            				if(connType.equalsIgnoreCase("LAN"))
            					connType = "Ethernet";
            				
            			// if connected,save the connection information 
            				sessionInfo.setInterfaceType(connType);
            			
            				if(connType.equalsIgnoreCase("Ethernet"))
            		      			sessionInfo.setLastIP(portAddress);
            					// Only the IP port line is covered by the first if. The else here
            					// pairs with the second Ethernet test, so the serial port is saved
            					// for any other type.
            					if(connType.equalsIgnoreCase("Ethernet"))
            						sessionInfo.setLastIPPort(portID);
        					else
        					{
                				sessionInfo.setLastSerialPort(portAddress);
        					}
                    	
            				try 
                			{
                				securityManager.saveSessionInfo();
                			} 
                			catch (IOException ioe) 
                			{
                				String errCode = ioe.getMessage();
                				MessageHandler.displayMessage(errCode);
                			}
                  					                			      	            	
            			}
            		}
            		else
            		{
            			// An unknown type, or a LAN or Serial attempt that fails, falls back to
            			// the Default profile after an error message.
            			try
    					{
    						ScreenResourceManager scm = new ScreenResourceManager();
    						mapping = scm.getScreenElements("ConnectionConfigScreen");
    						message = (String)mapping.get("message1");
            			}catch(FileNotFoundException fne){
    						message = "No UT selected.\nSwitching over to Default profile.";
    					}
            			// show the message
    					JOptionPane.showMessageDialog(
    							LaunchPad.getLaunchPadFrame(),message , "Error",JOptionPane.ERROR_MESSAGE);
            			loadDefaultProfile();
            		
            		
            		}}
        	}		
    		return manualStatus;
    	}
       
    	/**
    	 * This method saves the session information.
    	 */
    	public void saveSessionInformation(UTInterface utInterface, String port)
    	{	
    		// Kept when the interface is not Ethernet, WiFi or LAN.
    		String portNumber = "9998";// default value
    		int comIndex = 0;
    		String interfaceName = "";
        	// Does nothing without a named interface. port must not be null, or indexOf throws.
        	if(utInterface!=null && utInterface.getName()!=null)
        	{
        		interfaceName= utInterface.getName();	
        		if(interfaceName.equalsIgnoreCase("Ethernet"))
        			portNumber = ((Ethernet) utInterface).getPortNumber();
        		if(interfaceName.equalsIgnoreCase("WiFi"))
        			portNumber = ((WiFi) utInterface).getPortNumber();
        		if(interfaceName.equalsIgnoreCase("LAN"))
        			portNumber = ((LAN) utInterface).getPortNumber();
        		  
        		sessionInfo.setConnectionName(interfaceName);
    	        // Any port value that contains "COM" is saved as a serial port. Anything else is
    	        // saved as an IP address with the port number.
    	        comIndex = port.indexOf("COM"); // checks if serial port value has been selected.
    	        if (comIndex != -1)
    	        {
    	        	sessionInfo.setInterfaceType(interfaceName);
    	        	sessionInfo.setLastSerialPort(port);
    	        }
    	        else 
    	        {
    	        	sessionInfo.setInterfaceType(interfaceName);
            		sessionInfo.setLastIP(port);
            		sessionInfo.setLastIPPort(portNumber);
    	        }
        		try 
    			{
    				securityManager.saveSessionInfo();
    			} 
    			catch (IOException ioe) 
    			{
    				String errCode = ioe.getMessage();
    				MessageHandler.displayMessage(errCode);
    			}
        	}
    	}

    	/**
    	 * Loads the Default profile and clears the cached UT info.
    	 */
    	public void loadDefaultProfile()
    	{
    		try
   			{
    			s_InterfaceManager.init("Default");
    			InfoHandler.setCurrentUTInfo(null);
   			}
   			catch (ProfileNotFoundException pnf)
    		{
            // the default profile is not expected to fail
   			}      			
    	}
    	
    	public static void main (String argv[])
    	{
    		ThraneModemConnectionHandler ur = new ThraneModemConnectionHandler();
    		boolean test = ur.startConnection();
    		UTState state = null;
    		boolean hasResponseCome = false;
    		String response = "";
    		try 
    		{
    			if(test)
    			{
    				state = UTContext.requestToSend();
    				if(state.isIdle())
    				{
    					ResponseProcessor.register("AT");
    					state.sendData("AT");
    					// Polls forever and never exits. This is for manual testing only.
    					while (true)
    					{
    						hasResponseCome = ResponseProcessor.hasResponseCome();
    						if(hasResponseCome)
    							response = ResponseProcessor.getResponse();
    					}
    				}
    			}
    		} 
    		catch (ConnectionException ce)
    		{
    		}
    	}
    	
    	/**
    	 * Same as the two-argument form, but only "Ethernet" builds a new interface object.
    	 */
    	public boolean connectToUT(String ipAddress, String portNumber, String interfaceName)
    	{
    	    boolean bConnectionStatus = false;
    	    boolean bProfileMatches = false;
    	   		
    		if(interfaceName.equalsIgnoreCase("Ethernet"))
    			currentUTInterface = new Ethernet("Ethernet",ipAddress, portNumber);
			
    		try 
    		{
    			bConnectionStatus = s_InterfaceManager.startConnection(ipAddress, portNumber);           				
    		} 
    		catch (InvalidConnectionTypeException e) 
    		{
    		}
    	
    		//  check for connection status
    		//  if connected,
    		//  match the UT Profile for the particular interface and ut combination
    		if (bConnectionStatus)
    		{
        		bProfileMatches = matchProfile(currentUTInterface);
        		if (!bProfileMatches)
            	{	
    	           	bConnectionStatus = false;
    	           	System.out.println("In the ThraneModemConnectionHandler"+bConnectionStatus);
        		}
    			else
    			{
            		bConnectionStatus = true;
            	}
    		}
    	
    		return bConnectionStatus;
    	}
}
