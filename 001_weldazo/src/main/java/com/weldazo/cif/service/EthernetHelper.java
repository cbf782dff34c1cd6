/*
 * Drives Ethernet configuration of the UT through one shared instance: each request method wraps a
 * command name and an action (read, set or test) in an InfoBO, sends it through a new
 * EthernetRequestProcessor, and either stores the answer in fields or shows an error code through
 * MessageHandler. Reads fill state that screens later fetch with the getters: getInterfaceStatus
 * fills the status and the Ethernet support flag, getIPaddress fills the three dotted-address
 * lists, and getAvaialableFeatures decodes a feature bitmask into the DHCP, NAT and DNS flags.
 * Writes go through setConfigurationValues, which sets the interface status and then the IP
 * address, and a confirmed IP change ends in a CFUN reset that records the new address.
 * loadEthernetHelperScreen must run before setIPaddress, because the reset dialog texts come from
 * the mapping it loads.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.EthernetFeatureHolder;
import com.weldazo.cif.bo.INIPBO;
import com.weldazo.cif.bo.InfoBO;
import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.pep.service.PepLookAndFeel;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.bo.ResetBO;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.util.ui.SetOSLookandFeel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class EthernetHelper
{
	/**
	 * Holds the request object of the most recent call; every request method except
	 * setInterfaceStatus and resetUT replaces it before sending.
	 */
	public InfoBO infobo;
	
	/**
	 * Recreated at the start of each request with the same UT and function names, so it carries
	 * nothing from one call to the next.
	 */
	private EthernetRequestProcessor erp=null;
	
	/**
	 * Set only by binaryDecoder and cleared by getAvaialableFeatures when no usable response
	 * arrives; read through getDHCPSupport.
	 */
	private boolean dhcpSupport = false;
	
	private boolean natSupport = false;
	
	private boolean dnsserverSupport = false;
	
	/**
	 * Interface status from the last getInterfaceStatus call; it stays "0" until then, and is set
	 * back to "0" when no "eth" entry is found.
	 */
	private String status = "0";
	
	/**
	 * True when the last INIS read listed an "eth" interface; see getInterfaceStatus for the
	 * empty-list case.
	 */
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
	
	/**
	 * Screen texts keyed by name, loaded by loadEthernetHelperScreen; setIPaddress reads the
	 * "reset" and "resettitle" entries for its dialog.
	 */
	private Map mapping = null;
	
	String iconPath; 
	
	Icon icon;
	/**
	 * Created eagerly and returned by getEthernetHelperObject, so all callers share the flags,
	 * status and lists of this one object.
	 */
	private static EthernetHelper helper = new EthernetHelper();
	
	/**
	* Purpose          : getting the shared Ethernet helper object
	* @return EthernetHelper
	*/
	public static EthernetHelper getEthernetHelperObject()
	{
		return helper;
	}
	
	private EthernetHelper()
	{
		
	}
	
	/**
	* Purpose          : It will load Ethernet Helper screen elements into memory
	*/
	public void loadEthernetHelperScreen()
	{
		try
		{
		 // If the resource file is missing, the mapping keeps its old value (null on first use)
		 // and only message MMI_9001 is shown.
		 mapping = ScreenResourceManager.getScreenElements("ConfigureEthernetScreen");
		}
		catch(FileNotFoundException e1)
		{
			MessageHandler.displayMessage("MMI_9001");
		}
	}
	
	/**
	 * Applies configuration edited on screen; objList holds an InterfaceConfig at index 0 and an
	 * INIPBO at index 1, either may be absent, and an empty list sends nothing.
	 */
	public void setConfigurationValues(List objList )
	{
		List ObjectList = new ArrayList();
		
		int s=0;
		InterfaceConfig ifconfig = null;
		INIPBO inip =null;
		ObjectList = objList;
		// This local status, not the field, decides whether the IP address is sent; it stays "0"
		// when the list is empty.
		String status ="0";
		
		s = ObjectList.size();
		
		if (s > 0)
		{
			ifconfig = (InterfaceConfig)ObjectList.get(0);
			setInterfaceStatus(ifconfig);
			status = ifconfig.getStatus();
		}
		
		SessionInfo sessionInfo =com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
		String interfaceName = sessionInfo.getInterfaceType();
		
		System.out.println("Interfaceeeeeeeeeeeee" + interfaceName);
		
		// With status "0" the IP address is written only when the session's interface type is none
		// of Ethernet, WiFi or LAN, compared ignoring case; any other status writes it whenever an
		// INIPBO is present.
		if(status.equalsIgnoreCase("0"))
		{
		  if(!interfaceName.equalsIgnoreCase("Ethernet") && !interfaceName.equalsIgnoreCase("WiFi") && !interfaceName.equalsIgnoreCase("LAN"))
		  {
			if (s> 1) {
			    inip = (INIPBO)ObjectList.get(1);
			    setIPaddress(inip);
			}
		  }
		}
		else
		{
			if (s > 1)
			{
				inip = (INIPBO)ObjectList.get(1);
				setIPaddress(inip);
			}
		}	
	}
	
	
	/**
	 * Reads the INIPAVAIL feature mask and refreshes the DHCP, NAT and DNS flags through
	 * binaryDecoder.
	 */
	public void getAvaialableFeatures()
	{
		UTResponse utResponseAvail = null;
		List funList=new ArrayList();
		
		infobo  = new InfoBO(null,"INIPAVAIL","read");
		
		try
		{
		  erp = new EthernetRequestProcessor("Nera","Ethernet");
		  utResponseAvail = erp.processConfiguration(infobo);
		}
		catch(TimeOutException te)
		{
			MessageHandler.displayMessage("MMI_9012");
		}
		catch(ConnectionException ce)
		{
			MessageHandler.displayMessage("MMI_9004");
		}
		catch(UTStateFatalException uen)
		{
			MessageHandler.displayMessage("MMI_9011");
		}
		catch(ClassNotFoundException cnfe)
		{
			cnfe.printStackTrace();
		}
		catch(BusinessException be)
		{
			be.printStackTrace();
		}
		if(utResponseAvail != null)
		{
			if(!utResponseAvail.hasErrors())
			{
				String resStrValue = (String)utResponseAvail.getResponse();
				int resIntValue;
				try
				{
				 // A non-numeric answer counts as 0, which decodes to "0000" and clears all three
				 // flags.
				 resIntValue = Integer.parseInt(resStrValue);					
				}
				catch(NumberFormatException e)
				{
					resIntValue = 0;
				}
				// A response of "20" becomes "10100", which binaryDecoder reads as NAT only; "3"
				// becomes "11" and yields DHCP only.
				String resBinary = Integer.toBinaryString(resIntValue);
								
				funList = binaryDecoder(resBinary);
				// The holder is built from the decoded list; this class does not keep the list
				// itself.
				EthernetFeatureHolder feature = new EthernetFeatureHolder(funList);
			}
			else
			{
				String erroecode = (String)utResponseAvail.getError();
				MessageHandler.displayMessage(erroecode);
				
				// Only the DHCP flag is cleared on failure; NAT and DNS keep whatever the last
				// successful decode set.
				dhcpSupport = false;
			}
		}
		else
		{
			System.out.println("No response");
			dhcpSupport = false;
		}
	}
	
	/***
	 * 
	 *Purpose : Reads the interface status by INIS command and stores the
	 *          Ethernet status and support flag
	 */
	
	public void getInterfaceStatus()
	{
		UTResponse utResponse = null;
		String Interfacestatus= "0";
		infobo = new InfoBO (null,"INIS","read");
		try
		{
		  erp = new EthernetRequestProcessor("Nera","Ethernet");
		  utResponse = erp.processConfiguration(infobo);
		}
		catch(TimeOutException te)
		{
			MessageHandler.displayMessage("MMI_9012");
		}
		catch(ConnectionException ce)
		{
			MessageHandler.displayMessage("MMI_9004");
		}
		catch(UTStateFatalException uen)
		{
			MessageHandler.displayMessage("MMI_9011");
		}
		catch(ClassNotFoundException cnfe)
		{
			MessageHandler.displayMessage("MMI_9002");
		}
		catch(BusinessException be)
		{
			be.printStackTrace();
		}
		if(utResponse != null)
		{
			if(!utResponse.hasErrors())
			{
				List InterfaceObj = new ArrayList();
				InterfaceObj = (List)utResponse.getResponse();
				
				// Scans for the first entry named "eth", ignoring case; each non-matching entry
				// before it clears the support flag, and an empty list leaves the flag as it was.
				for(int i =0; i< InterfaceObj.size(); i++)
				{
					InterfaceConfig ifconfig = (InterfaceConfig)InterfaceObj.get(i);
					String infName = ifconfig.getInterface();
					if(infName.equalsIgnoreCase("eth"))
					{
					 Interfacestatus = ifconfig.getStatus();
						
					 setSupport(true);
					 break;
					}else{
						setSupport(false);
					}
				}
				// Runs even when no "eth" entry exists, which resets the stored status to "0".
				setStatus(Interfacestatus);	
			}
			else
			{
				String erroecode = (String)utResponse.getError();
				MessageHandler.displayMessage(erroecode);
			}
		}
	}
	
	/**
	 * Sends the INIP test command; it keeps no result and only reports an error code found in the
	 * response.
	 */
	public void testINIPRange()
	{
		infobo = new InfoBO(null,"INIP","test");
		UTResponse utResponse=null;
		try
		{
		  erp = new EthernetRequestProcessor("Nera","Ethernet");
		  utResponse = erp.processConfiguration(infobo);
		}
		catch(TimeOutException te)
		{
			MessageHandler.displayMessage("MMI_9012");
		}
		catch(ConnectionException ce)
		{
			MessageHandler.displayMessage("MMI_9004");
		}
		catch(UTStateFatalException uen)
		{
			MessageHandler.displayMessage("MMI_9011");
		}
		catch(ClassNotFoundException cnfe)
		{
			cnfe.printStackTrace();
		}
		catch(BusinessException be)
		{
			be.printStackTrace();
		}
		if(utResponse != null)
		{
			if(utResponse.hasErrors())
			{
				String erroecode = (String)utResponse.getError();
				MessageHandler.displayMessage(erroecode);
			}
		}
	}
	
	/**
	 * Reads the current address settings with INIP read and splits the IP, mask and gateway
	 * strings into the lists returned by getIPlist, getsubnetList and getGWList.
	 */
	public void getIPaddress()
	{
		UTResponse utResponse = null;
		infobo = new InfoBO (null,"INIP","read");
		try
		{
		  erp = new EthernetRequestProcessor("Nera","Ethernet");
		  utResponse = erp.processConfiguration(infobo);
		}
		catch(TimeOutException te)
		{
			MessageHandler.displayMessage("MMI_9012");
		}
		catch(ConnectionException ce)
		{
			MessageHandler.displayMessage("MMI_9004");
		}
		catch(UTStateFatalException uen)
		{
			MessageHandler.displayMessage("MMI_9011");
		}
		catch(ClassNotFoundException cnfe)
		{
			MessageHandler.displayMessage("MMI_9002");
		}
		catch(BusinessException be)
		{
			be.printStackTrace();
		}
		if(utResponse != null)
		{
			if(!utResponse.hasErrors())
			{
				INIPBO inip = (INIPBO)utResponse.getResponse();
				// These locals shadow the fields of the same name, so only the three list fields
				// change.
				String m_strIPAddr = inip.getIPAddress();
				String m_strMaskAddr = inip.getMaskAddress();
				String m_strGWAddr = inip.getGWAddress();
				IPaddrList = IPaddressTokenizer(m_strIPAddr); 
				SubnetaddrList = IPaddressTokenizer(m_strMaskAddr);
				GWaddrList = IPaddressTokenizer(m_strGWAddr);
			}
			else
			{
				String erroecode = (String)utResponse.getError();
				MessageHandler.displayMessage(erroecode);
			}
		}
	}
	
	
	/**
	 * Writes the address settings with INIP set; when the UT answers "ok" in any case, it asks the
	 * user whether to reset and, on yes, calls resetUT with the same INIPBO.
	 */
	public void setIPaddress(INIPBO inipBO)
	{
		INIPBO inipObject = inipBO;
		iconPath = "com/weldazo/startup/resource/images/Info.gif";
		icon = new ImageIcon(iconPath);
		
		infobo = new InfoBO(inipObject,"INIP","set");
		UTResponse utResponse=null;
		try
		{
		  erp = new EthernetRequestProcessor("Nera","Ethernet");
		  utResponse = erp.processConfiguration(infobo);
		  String finalResponse = (String)utResponse.getResponse();
		  if(finalResponse != null  && finalResponse.equalsIgnoreCase("ok"))
		  {
		  	int j =JOptionPane.showConfirmDialog(LaunchPad.getLaunchPadFrame(),
					(String)mapping.get("reset"),
							(String)mapping.get("resettitle"),
							JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE,icon);
							
			if (j == JOptionPane.YES_OPTION){		          
		        resetUT(inipObject);
			}
		  }
		}
		catch(TimeOutException te)
		{
			MessageHandler.displayMessage("MMI_9012");
		}
		catch(ConnectionException ce)
		{
			MessageHandler.displayMessage("MMI_9004");
		}
		catch(UTStateFatalException uen)
		{
			MessageHandler.displayMessage("MMI_9011");
		}
		catch(ClassNotFoundException cnfe)
		{
			cnfe.printStackTrace();
		}
		catch(BusinessException be)
		{
			be.printStackTrace();
		}
		// Error codes carried in the response are reported after the try block, so an error answer
		// still shows its code even though no dialog appears.
		if(utResponse != null)
		{
			if(utResponse.hasErrors())
			{
				String erroecode = (String)utResponse.getError();
				MessageHandler.displayMessage(erroecode);
			}
		}
	}
	
	/**
	 * Writes the interface status with INIS set, using a local request object so the shared infobo
	 * field is left untouched.
	 */
	private void setInterfaceStatus(InterfaceConfig infObj)
	{
		
		InterfaceConfig object = infObj;
		InfoBO infobo = new InfoBO(object,"INIS","set");
		UTResponse utResponse = null;
		try
		{
		  erp = new EthernetRequestProcessor("Nera","Ethernet");
		  utResponse = erp.processConfiguration(infobo);
		}
		catch(TimeOutException te)
		{
			MessageHandler.displayMessage("MMI_9012");
		}
		catch(ConnectionException ce)
		{
			MessageHandler.displayMessage("MMI_9004");
		}
		catch(UTStateFatalException uen)
		{
			MessageHandler.displayMessage("MMI_9011");
		}
		catch(ClassNotFoundException cnfe)
		{
			cnfe.printStackTrace();
		}
		catch(BusinessException be)
		{
			be.printStackTrace();
		}
		if(utResponse != null)
		{
			if(utResponse.hasErrors())
			{
				String erroecode = (String)utResponse.getError();
				MessageHandler.displayMessage(erroecode);
			}
		}
	}
	/**
	 * Purpose           : Resets the UT with a CFUN command and, on success,
	 *                     stores the new IP address
	 */
	private void resetUT(INIPBO inipbo)
	{
		UTResponse utResponse=null;
		IPAddressUpdator updator = new IPAddressUpdator();
		
		ResetBO reset = new ResetBO("1","1");
		InfoBO infobo = new InfoBO(reset,"CFUN","set");
		try
		{
		  erp = new EthernetRequestProcessor("Nera","Ethernet");
		  utResponse = erp.processConfiguration(infobo);
		  
		  String cfunResponse = (String)utResponse.getResponse();
		  //Checks the response and updates the stored IP address
		  if (cfunResponse  != null)
		  {
		  	String response = cfunResponse.toLowerCase();
		  	
		    // Matching is by substring on the lowercased answer, so "OK" anywhere in the reply,
		    // for example followed by line breaks, counts as success.
		    int OkIndex = response.indexOf("ok");
		    
		    if (OkIndex != -1)
		    {
				String addr = inipbo.getIPAddress();
				try
				{
				 updator.setIPAddress(addr);
				 // Set only after the address was stored; on IOException the flag stays unchanged
				 // and MMI_9005 is shown.
				 ConstantClass.IPChangeFlag = true;
				}
				catch(IOException e)
				{
					MessageHandler.displayMessage("MMI_9005");
				}
		    } 
		  }
			
		}
		catch(TimeOutException te)
		{
			MessageHandler.displayMessage("MMI_9012");
		}
		catch(ConnectionException ce)
		{
			MessageHandler.displayMessage("MMI_9004");
		}
		catch(UTStateFatalException uen)
		{
			MessageHandler.displayMessage("MMI_9011");
		}
		catch(ClassNotFoundException cnfe)
		{
			cnfe.printStackTrace();
		}
		catch(BusinessException be)
		{
			be.printStackTrace();
		}
		if(utResponse != null)
		{
			if(utResponse.hasErrors())
			{
				String erroecode = (String)utResponse.getError();
				MessageHandler.displayMessage(erroecode);
			}
		}
	}
	
	/**
	 * Splits a dotted address into its parts in order; StringTokenizer skips empty parts, so
	 * "10..1" gives ["10","1"].
	 */
	private List IPaddressTokenizer(String addr)
	{
	 	StringTokenizer st = new StringTokenizer(addr,".");
	 	List temParsedList = new ArrayList();
	 	
	 	int i =st.countTokens();
	 	for(int j=0;j<i;j++)
	 	{
	 		String tempParsedValue = st.nextToken();
	 		temParsedList.add(j,tempParsedValue);
	 	}
	 	return temParsedList;
	}
	
	
	/**
	 * Purpose           : decodes the feature bits of the binary string into
	 *                     a list of supported functions (dhcp, nat, dns)
	 * @param strbinary  : binary string of the available features
	 * @return           : List
	 */
	 
	public List binaryDecoder(String strbinary)
	{
		
		String m_strbinary=" ";
		String m_strBit0 = "";
		String m_strBit1 = "";
		String m_strBit2 = "";
		String m_strBit3 = "";
		
		m_strbinary = strbinary;
		
		List functionalitylist = new ArrayList();
		
		int length = 0;
		
		String m_strBit10 = "";
		
		length = m_strbinary.length();
		
		// Pads the string to four digits so the four substrings below always have characters to
		// read; "1" becomes "0001", and longer strings are left as they are.
		if(length == 1)
		{
			m_strbinary = "000"+m_strbinary;
		}
		else if(length == 2)
		{
			m_strbinary = "00"+m_strbinary;
		}
		else if(length == 3)
		{
			m_strbinary = "0"+m_strbinary;
		}
		
		int length1 = m_strbinary.length();
		System.out.println("LENGTH "+length1);
		
		 // Bits are counted from the right end, so for "10100" bit0 is "0", bit1 "0", bit2 "1" and
		 // bit3 "0"; any digits beyond the fourth are ignored.
		 m_strBit0=m_strbinary.substring(length1 -1);
		 m_strBit1=m_strbinary.substring(length1 -2,length1 -1);
		 m_strBit2=m_strbinary.substring(length1 -3,length1 -2);
		 m_strBit3=m_strbinary.substring(length1 -4,length1 -3);
		 
		 m_strBit10 = m_strBit1+m_strBit0;
		 System.out.println("BIT 0: "+m_strBit0);
		 System.out.println( " BIT 1: "+m_strBit1);
		 System.out.println("BIT 10: "+m_strBit10);
		 System.out.println("BIT 2: "+m_strBit2);
		 System.out.println("BIT 3: "+m_strBit3);
		
		 //if dhcp (Bit 1 and bit 0 = 10 or 11)
		 
		 if(m_strBit10.equals("00") ||  m_strBit10.equals("01"))
		 {
		 	// DHCP counts as supported when bit1 is set, whatever bit0 is; the " " placeholder
		 	// keeps indexes 0, 1 and 2 standing for DHCP, NAT and DNS.
		 	dhcpSupport =false;
		 	functionalitylist.add(0," ");
		 }
		 else
		 {
		 	functionalitylist.add(0,"dhcp");
		 	dhcpSupport =true;
		 }
		 //if NAT (Bit 2 = 1) 
		 
		 if(m_strBit2.equals("1"))
		 {
		 	functionalitylist.add(1,"nat");
		 	natSupport =true;
		 }
		 else
		 {
		 	functionalitylist.add(1," ");
		 	natSupport =false;
		 }
		 //if DNSserver (Bit 3 = 1)
		 
		  if(m_strBit3.equals("1"))
		 {
		 	functionalitylist.add(2,"dns");
		 	dnsserverSupport = true;
		 }
		 else
		 {
		 	dnsserverSupport = false;
		 	functionalitylist.add(2," ");
		 }
		 
		// Always holds three entries, each either the feature name or " ".
		return functionalitylist;
		}
		
		
		public boolean getDHCPSupport()
		{
			return dhcpSupport;
		}
		
		public boolean getNatSupport()
		{
			return natSupport;
		}
		
		public boolean getDNSSupport()
		{
			return dnsserverSupport;
		}
	
		private void setStatus(String Interface_status)
		{
			status = Interface_status;
		}
		
		/**
		 * Returns the status string from the last getInterfaceStatus call, "0" by default.
		 */
		public String getstatus()
		{
			return status;
		}
		
		public List getIPlist()
		{
			return IPaddrList;
		}
		
		public List getsubnetList()
		{
			return SubnetaddrList;
		}
		
		public List getGWList()
		{
			return GWaddrList;
		}
		
		private void setSupport(boolean support)
		{
			eth_Support =support;
		}
		/**
		 * Reflects only the last getInterfaceStatus call.
		 */
		public boolean getSupport()
		{
			return eth_Support;
		}
		
		/**
		 * Prints and decodes the mask for "20" on a separate instance, so the shared instance's
		 * flags are not changed.
		 */
		public static void main(String args[])
		{
			System.out.println(" JJ  "+Integer.toBinaryString(Integer.parseInt("20")));
			new EthernetHelper().binaryDecoder(Integer.toBinaryString(Integer.parseInt("20")));
		}
}
