/*
 * Reads and writes the eth interface settings by building InfoBO or ConfigInfoBO requests for the
 * commands INIS, IASETMODE and IALOCALIPADDR and sending each through a new
 * EthernetConfigRequestProcessor named "AddValue" and "Ethernet". One instance, created when the
 * class loads, is shared through getEthernetConfigHelperObject. The static fields
 * s_naddValueUtMode and s_nAutoContextValue hold the last mode and auto-context values, updated by
 * setConfigurationValues and getMode. Timeouts, connection errors and fatal state errors are shown
 * as message codes, and error replies are shown by their error code. The read methods then fall
 * back to 0 or null.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.ConfigInfoBO;
import com.weldazo.cif.bo.InfoBO;
import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.pep.service.PepLookAndFeel;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.util.ui.SetOSLookandFeel;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

public class EthernetConfigHelper
{
	public ConfigInfoBO infobo;
	/**
	 * Replaced by a new processor before every request, so it only ever holds the one used last.
	 */
	private EthernetConfigRequestProcessor erp = null;
	/**
	 * Set to false whenever a read gets an error reply; nothing in this class reads it back.
	 */
	private boolean dhcpSupport = false;
	private boolean natSupport = false;
	private boolean dnsserverSupport = false;
	private String status="0";
	private boolean eth_Support = false;
	private boolean interface_support = false;
	String m_strIPAddr;
	String m_strMaskAddr;
	String m_strGWAddr;
	List IPaddrList;
	List SubnetaddrList;
	List GWaddrList;
	SetOSLookandFeel lookandfeel = new SetOSLookandFeel();
	PepLookAndFeel lookAndFeel = new PepLookAndFeel();
	private Map mapping=null;
	String iconPath;
	Icon icon;
	/**
	 * Last interface mode: written by setConfigurationValues after an error-free final reply and
	 * by every getMode call.
	 */
	public static int s_naddValueUtMode=1;
	/**
	 * Auto-context flag parsed from the text after the comma in the IASETMODE reply.
	 */
	public static int s_nAutoContextValue=1;
	/**
	 * Created when the class loads; the private constructor keeps this the only instance.
	 */
	private static EthernetConfigHelper helper = new EthernetConfigHelper();
	public static EthernetConfigHelper getEthernetConfigHelperObject()
	{
			return helper;
	}
	private EthernetConfigHelper()
	{
	}
	
	/**
	 * Loads the element map of ConfigureEthernetScreen into mapping; if the resource file is
	 * missing, a message is shown and mapping keeps its old value, which is null at first.
	 */
	public void loadEthernetConfigHelperScreen()
	{
		try
		{
			mapping=ScreenResourceManager.getScreenElements("ConfigureEthernetScreen");
		}
		catch(FileNotFoundException e1)
		{
			MessageHandler.displayMessage("MMI_9001");
		}
	}	

	/*
	Function Name   : 	setConfigurationValues
	Function Input  :	The function accepts an int array holding the four octets of the 
				IP address. It also accepts an integer value which corresponds to 
				the interface status to be set.
	Function Output : 	NONE.
	Function Description : The function sets the value of the eth interface as either 
				DHCP or STATIC

	*/
	public void setConfigurationValues(int [] ipaddress,int interfaceStatus)
	{
		String ipAddress = ipaddress[0]+"."+ipaddress[1]+"."+ipaddress[2]+"."+ipaddress[3];
		UTResponse utResponse=null;
		try
		{			
			// Status 0 sends only an INIS set with interface state "0"; any other status sends
			// INIS with "1", then IASETMODE and IALOCALIPADDR.
			if(interfaceStatus==0)
			{	
				
				InterfaceConfig infConfig =new InterfaceConfig("eth","0");
				ConfigInfoBO configBO =new ConfigInfoBO(ipAddress,interfaceStatus,"set","INIS",infConfig);
				erp = new EthernetConfigRequestProcessor("AddValue", "Ethernet");
				utResponse = erp.processConfiguration(configBO);
			}
			else
			{
				
				InterfaceConfig infConfig =new InterfaceConfig("eth","1");
				ConfigInfoBO configBO =new ConfigInfoBO(ipAddress,interfaceStatus,"set","INIS",infConfig);
				erp = new EthernetConfigRequestProcessor("AddValue", "Ethernet");
				utResponse = erp.processConfiguration(configBO);				
				int autoContext=0;
				// autoContext is 1 only for status 2: status 1 sends 0 and status 2 sends 1, with
				// both later commands.
				if(interfaceStatus==2)
					autoContext =1;
				// An exception in any of the three requests skips the ones after it, leaving
				// utResponse with the last reply that did arrive, or null.
				ConfigInfoBO configBO1 =new ConfigInfoBO(ipAddress,interfaceStatus,"set","IASETMODE",autoContext);
				erp = new EthernetConfigRequestProcessor("AddValue", "Ethernet");
				utResponse = erp.processConfiguration(configBO1);				
				ConfigInfoBO configBO2 =new ConfigInfoBO(ipAddress,interfaceStatus,"set","IALOCALIPADDR",autoContext);
				erp = new EthernetConfigRequestProcessor("AddValue", "Ethernet");	
				utResponse = erp.processConfiguration(configBO2);
			}			
		}
		catch (TimeOutException te) 
		{
			MessageHandler.displayMessage("MMI_9012");
		}
		catch (ConnectionException ce) 
		{	
			MessageHandler.displayMessage("MMI_9004");
		}
		catch (UTStateFatalException uen) 
		{
			MessageHandler.displayMessage("MMI_9011");
		}
		catch (ClassNotFoundException cnfe) 
		{
			cnfe.printStackTrace();
		}
		catch (BusinessException be) 
		{
			be.printStackTrace();
		
		}
		// utResponse holds the last reply received; on success s_naddValueUtMode is
		// updated here.
		if(utResponse != null)
		{
			// A null utResponse, left when the first request throws, adds nothing beyond the
			// exception's message and changes no state.
			if(utResponse.hasErrors())
			{
				String erroecode = (String) utResponse.getError();
				MessageHandler.displayMessage(erroecode);
			}
			else
			{
				s_naddValueUtMode=interfaceStatus;	
			}
		}//end of  if utResponce		
	}	

	/*
	Function Name   : 	getInterfaceStatus
	Function Input  :	NONE.	
	Function Output : 	The function returns a value corresponding to the status of the eth interface i.e. 
			        whether the interface is currently active as a DHCP or a STATIC. 
	Function Description : The function is used to know the current status of the eth interface.

	*/
	
	public int  getInterfaceStatus()
	{
		// Sends an INIS read with no payload; the reply must be a List of InterfaceConfig.
		InfoBO infobo = new InfoBO(null,"INIS", "read");	
		UTResponse utResponseAvail=null;
		int interfaceStatus=0;
		try 
		{
			erp = new EthernetConfigRequestProcessor("AddValue", "Ethernet");
			utResponseAvail = erp.processConfiguration(infobo);
		} 
		catch (TimeOutException te) 
		{
			MessageHandler.displayMessage("MMI_9012");
		}
		catch (ConnectionException ce) 
		{	
			MessageHandler.displayMessage("MMI_9004");
		}
		catch (UTStateFatalException uen) 
		{
			MessageHandler.displayMessage("MMI_9011");
		}
		catch (ClassNotFoundException cnfe) 
		{
			cnfe.printStackTrace();
		}
		catch (BusinessException be) 
		{
			be.printStackTrace();
		
		}
		if(utResponseAvail!=null)
		{
				if(!utResponseAvail.hasErrors())
				{
					try
					{
						List responseList = (List)utResponseAvail.getResponse();
							for(int i = 0;i < responseList.size(); i++)
							{
								System.out.println(responseList.get(i));
								InterfaceConfig conf = (InterfaceConfig)responseList.get(i);
								// The first entry whose trimmed interface name is "eth", in any
								// case, decides the result; for example, status " 1 " returns 1.
								// Later entries are not checked.
								if(conf.getInterface().trim().equalsIgnoreCase("eth"))
								{
									return Integer.parseInt(conf.getStatus().trim());
								}
							}	
					}//end of try
				catch(NumberFormatException e)
				{
					// A non-numeric status falls through, and the method returns 0.
					System.out.println(e.getLocalizedMessage());
				}
			
			}
			else
			{
				String erroecode = (String) utResponseAvail.getError();
				MessageHandler.displayMessage(erroecode);
				dhcpSupport=false;
			}
		}
		else
		{
			System.out.println("No response for INIS command");
		}
		
		System.out.println("Interface Status="+interfaceStatus);
		// No reply, an error reply, no eth entry and a parse failure all return 0.
		return interfaceStatus;
	}	
	public int getMode()
	{
		// Reads IASETMODE; the reply is expected as text with the mode before the first comma and
		// the auto-context value after it.
		InfoBO infobo = new InfoBO(null,"IASETMODE", "read");	
		UTResponse utResponseAvail=null;
		int interfaceStatus=0;
		try 
		{
			erp = new EthernetConfigRequestProcessor("AddValue", "Ethernet");
			utResponseAvail = erp.processConfiguration(infobo);
		} 
		catch (TimeOutException te) 
		{
			MessageHandler.displayMessage("MMI_9012");
		}
		catch (ConnectionException ce) 
		{	
			MessageHandler.displayMessage("MMI_9004");
		}
		catch (UTStateFatalException uen) 
		{
			MessageHandler.displayMessage("MMI_9011");
		}
		catch (ClassNotFoundException cnfe) 
		{
			cnfe.printStackTrace();
		}
		catch (BusinessException be) 
		{
			be.printStackTrace();
		
		}
		if(utResponseAvail!=null)
		{
			if(!utResponseAvail.hasErrors())
			{
				try
				{
					String autoContextMode="";//just to intialise			
					String modeString=(String)utResponseAvail.getResponse();
					modeString=modeString.trim();
					System.out.println("Before modeString="+modeString);
					// For " 1,0 " the trim gives "1,0", so autoContextMode is "0" and the mode is
					// "1". A leading double-quote character on the mode part is removed before
					// parsing.
					int commaIndex = modeString.indexOf(",");
					autoContextMode= modeString.substring(commaIndex+1);
					System.out.println("Jordan autoContextMode="+autoContextMode);
					modeString=modeString.substring(0,commaIndex);
					if(modeString.indexOf("\"")==0)
					{
						modeString=modeString.substring(1);
					}
					modeString=modeString.trim();
					System.out.println("mode After parsing="+modeString);
					interfaceStatus=Integer.parseInt(modeString);//parse the string to int
					//get value of 1 or 0 for autocontext message
					s_nAutoContextValue=Integer.parseInt(autoContextMode);//parse the string to int
					System.out.println("The value of autocontext is".concat(String.valueOf(s_nAutoContextValue)));
				}	
				catch(NumberFormatException e)
				{
					System.out.println(e.getLocalizedMessage());
				}
			
			}//end of if
			else
			{
				String errorcode = (String) utResponseAvail.getError();
				MessageHandler.displayMessage(errorcode);
				dhcpSupport=false;
			}
		}
		else
		{
			System.out.println("No response for IASETMODE command");
		}
		System.out.println("IASETMODE="+interfaceStatus);
		// Runs on every call, so a missing or error reply, or an unparseable mode, also sets the
		// shared mode to 0.
		s_naddValueUtMode=interfaceStatus;
		return interfaceStatus;
	}
	public String getIpAddress()
	{
		System.out.println("Working with IALOCALIPADDR");
		// Reads IALOCALIPADDR and returns the reply string unchanged; no reply or an error reply
		// returns null.
		InfoBO infobo = new InfoBO(null,"IALOCALIPADDR", "read");	
		UTResponse utResponseAvail=null;
		String ipAddress=null;
		try 
		{
			erp = new EthernetConfigRequestProcessor("AddValue", "Ethernet");
			utResponseAvail = erp.processConfiguration(infobo);
		} 
		catch (TimeOutException te) 
		{
			MessageHandler.displayMessage("MMI_9012");
		}
		catch (ConnectionException ce) 
		{	
			MessageHandler.displayMessage("MMI_9004");
		}
		catch (UTStateFatalException uen) 
		{
			MessageHandler.displayMessage("MMI_9011");
		}
		catch (ClassNotFoundException cnfe) 
		{
			cnfe.printStackTrace();
		}
		catch (BusinessException be) 
		{
			be.printStackTrace();
		
		}
		if(utResponseAvail!=null)
		{
			    if(!utResponseAvail.hasErrors())
				{
					try
					{
									
						 ipAddress=(String)utResponseAvail.getResponse();
					}//end of try
					catch(NumberFormatException e)
					{
						System.out.println(e.getLocalizedMessage());
					}
				}//end of if
				else
				{
					String erroecode = (String) utResponseAvail.getError();
					MessageHandler.displayMessage(erroecode);
					dhcpSupport=false;
				}
			}
			else
			{
				System.out.println("No response for IALOCALIPADDR command");
			}
			System.out.println("IPADDRESS="+ipAddress);
			return ipAddress;
		}
		
		
	
}
