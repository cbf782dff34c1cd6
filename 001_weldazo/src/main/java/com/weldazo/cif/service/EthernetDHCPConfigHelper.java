package com.weldazo.cif.service;

import com.weldazo.cif.bo.EthernetDHCPConfigBO;
import com.weldazo.cif.bo.InfoBO;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;

import java.util.ArrayList;
import java.util.List;

/**
 * Single shared instance that sends and reads eth DHCP server settings with IADHCP and IADHCPPOOL.
 */
public class EthernetDHCPConfigHelper {
	
	private boolean dhcpServerSupport = false;
	private InfoBO infobo = null;
	private EthernetRequestProcessor erp = null;

	private static EthernetDHCPConfigHelper helper = new EthernetDHCPConfigHelper();
	
	public static EthernetDHCPConfigHelper getEthernetDHCPConfigHelperObject()
	{
			return helper;
	}
	
	/**
	 * Only the first list element is used and sent twice, first as IADHCP and then as IADHCPPOOL;
	 * an empty list sends nothing and a null list throws NullPointerException.
	 */
	@SuppressWarnings("unchecked")
	public void setConfigurationValues(List objList) {
		
		// The new ArrayList is replaced at once by the argument, so the caller's list is read
		// directly.
		List ObjectList = new ArrayList();
		ObjectList = objList;
		int s=0;
		s = ObjectList.size();
		if( s > 0 ){
			
			EthernetDHCPConfigBO ehernetDHCPConfigBO = (EthernetDHCPConfigBO)ObjectList.get(0);
			setEthernetDHCPConfigStatus(ehernetDHCPConfigBO);
			// The pool command is sent even when the IADHCP step failed; each step shows its own
			// error.
			setEthernetDHCPPOOLConfigStatus(ehernetDHCPConfigBO);
		}
	}
	
	/*
	Function Name   : 	setEthernetDHCPConfigStatus
	Function Input  :	An EthernetDHCPConfigBO object containing the values configured for the 
						eth DHCP server.
	Function Output : 	NONE.
	Function Description : 	The function sends the eth DHCP server configuration (IADHCP) as per the user specification.

	*/
	
	private void setEthernetDHCPConfigStatus(EthernetDHCPConfigBO ehernetDHCPConfigBO){
		
		EthernetDHCPConfigBO configBO=ehernetDHCPConfigBO;
		// infobo is an instance field, so it ends up holding whichever command was built last.
		infobo = new InfoBO(configBO,"IADHCP", "set");	
		UTResponse utResponse=null;
		try {
			erp = new EthernetRequestProcessor("AddValue", "EthernetDHCP");
			utResponse = erp.processConfiguration(infobo);
		} catch (TimeOutException te) {
			MessageHandler.displayMessage("MMI_9012");
		} 
		catch (ConnectionException ce) 
		{
			MessageHandler.displayMessage("MMI_9004");
		} 
		catch (UTStateFatalException uen) {
			MessageHandler.displayMessage("MMI_9011");
		} 
		catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} 
		catch (BusinessException be) {
			be.printStackTrace();

		}
		if(utResponse != null){
			if(utResponse.hasErrors()){
				String erroecode = (String) utResponse.getError();
				MessageHandler.displayMessage(erroecode);
			}
		}	
	}
	
	/*
	Function Name   : 	setEthernetDHCPPOOLConfigStatus
	Function Input  :	An EthernetDHCPConfigBO object containing the values configured for the 
						eth DHCP server address pool.
	Function Output : 	NONE.
	Function Description : 	The function sends the eth DHCP pool configuration (IADHCPPOOL) as per the user specification.

	*/
	
	private void setEthernetDHCPPOOLConfigStatus(EthernetDHCPConfigBO ehernetDHCPConfigBO){
		
		EthernetDHCPConfigBO configBO=ehernetDHCPConfigBO;
		infobo = new InfoBO(configBO,"IADHCPPOOL", "set");	
		UTResponse utResponse=null;
		try {
			erp = new EthernetRequestProcessor("AddValue", "EthernetDHCP");
			utResponse = erp.processConfiguration(infobo);
		} catch (TimeOutException te) {
			MessageHandler.displayMessage("MMI_9012");
		} 
		catch (ConnectionException ce) 
		{
			MessageHandler.displayMessage("MMI_9004");
		} 
		catch (UTStateFatalException uen) {
			MessageHandler.displayMessage("MMI_9011");
		} 
		catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} 
		catch (BusinessException be) {
			be.printStackTrace();

		}
		if(utResponse != null){
			if(utResponse.hasErrors()){
				String erroecode = (String) utResponse.getError();
				MessageHandler.displayMessage(erroecode);
			}
		}	
	}
	
	/*
	Function Name   : 	getDHCPServerMode
	Function Input  :	Default
	Function Output : 	The function returns an integer indicating whether the eth DHCP server is currently 
						On or Off.
	Function Description : 	The function is used to get the present status of the eth DHCP server.

	*/
	
	public int  getDHCPServerMode() {
		// Returns the IADHCP reply as an int, or 0 if there is no reply, it has errors, or it is
		// not a number.
		System.out.println("Working with IADHCP");
		InfoBO infobo = new InfoBO(null,"IADHCP", "read");	
		UTResponse utResponseAvail=null;
		int interfaceStatus=0;
		try 
		{
			erp = new EthernetRequestProcessor("AddValue", "EthernetDHCP");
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
					String modeString = (String)utResponseAvail.getResponse();
					modeString=modeString.trim();
					System.out.println("modeString="+modeString);
					interfaceStatus=Integer.parseInt(modeString);
				}
				catch(NumberFormatException e)
				{
					System.out.println(e.getLocalizedMessage());
					return interfaceStatus;
				}
			}
			else
			{
				String erroecode = (String) utResponseAvail.getError();
				MessageHandler.displayMessage(erroecode);
				dhcpServerSupport=false;
			}
		}
		else
		{
			System.out.println("No response for IASETMODE command sent for AddValue");
		}
		System.out.println("IASETMODE="+interfaceStatus);
		
		return interfaceStatus;
	}
	
/*
	Function Name   : 	getDHCPAddress
	Function Input  :	Default
	Function Output : 	The function returns an string indicating the IP address if the eth DHCP server is 
						currently ON.
	Function Description : 	The function is used to get the present IP address of the eth DHCP server.

	*/
	public String getDHCPAddress() {
		System.out.println("Working with IADHCPPOOL");
		// This local infobo hides the field of the same name, so the field is not changed here.
		InfoBO infobo = new InfoBO(null,"IADHCPPOOL", "read");	
		UTResponse utResponseAvail=null;
		String ipAddress=null;
		try 
		{
			erp = new EthernetRequestProcessor("AddValue", "EthernetDHCP");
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
					// Returns the IADHCPPOOL reply unchanged, or null on error or when there is no
					// reply; a reply that is not a String throws ClassCastException.
					ipAddress=(String)utResponseAvail.getResponse();
				}
				catch(NumberFormatException e)
				{
					System.out.println(e.getLocalizedMessage());
					return ipAddress;
				}
			}
			else
			{
				String erroecode = (String) utResponseAvail.getError();
				MessageHandler.displayMessage(erroecode);
				dhcpServerSupport=false;
			}
		}
		else
		{
			System.out.println("No response for IALOCALIPADDR command sent for AddValue");
		}
		System.out.println("IPADDRESS="+ipAddress);
		return ipAddress;
	}
	
}
