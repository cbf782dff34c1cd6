/*
 * Reads, writes and tests the UT's Ethernet DHCP, NAT and DNS server settings. Each request wraps
 * a business object, a command name and an operation ("read", "set" or "test") in an `InfoBO`, and
 * sends it through a new `EthernetRequestProcessor` built for "Nera"/"Ethernet". The read methods
 * store their results in fields that callers fetch through the public getters, so a read method
 * must run before its getter, which otherwise returns null. Failures are shown through
 * `MessageHandler` codes instead of being thrown. `setConfigurationValues` writes a positional
 * list of business objects, guarded by the list size and the NAT feature flag.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.EthernetFeatureHolder;
import com.weldazo.cif.bo.INDHCPADDRBO;
import com.weldazo.cif.bo.INDHCPBO;
import com.weldazo.cif.bo.INDNSSRVBO;
import com.weldazo.cif.bo.INNATBO;
import com.weldazo.cif.bo.InfoBO;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.ui.nera.ConfigureDHCPScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class performs the read/write operations for ethernet config screen
 */
public class DHCPHelper {
	/**
	 * Feature flags are only ever switched on by `getAvaialableFeatures`; nothing in this class
	 * sets them back to false.
	 */
	private boolean dhcpSupport = false;
	private boolean natSupport = false;
	private EthernetRequestProcessor erp = null;
	private boolean dnsserverSupport = false;
	/**
	 * These start empty so the equals checks in `getAvaialableFeatures` still run when the feature
	 * list is null.
	 */
	private String m_strdhcpSupport = "";
	private String m_strnatSupport = "";
	private String m_strdnsserverSupport = "";
	private ConfigureDHCPScreen dhcpScreenObj = null;
	private InfoBO infobo = null;
	/**
	 * Holds the last read response string, or "0" after any failed or erroneous read.
	 */
	private String DHCPStatus;
	private String NatStatus;

	/**
	 * Lists of address parts, for example ["10","0","0","1"], filled only by successful address
	 * reads.
	 */
	private List dns1List;
	private List dns2List;
	private List startList;
	private List endList;
	private List maskList;
	private List GWList;

	/**
	 * Expects the feature list to hold Strings at positions 0, 1 and 2 for DHCP, NAT and DNS. A
	 * list shorter than three throws `IndexOutOfBoundsException`, and a non-String entry throws
	 * `ClassCastException`.
	 */
	private void getAvaialableFeatures(){
		List featurelist = EthernetFeatureHolder.getFeatureList();
		if (featurelist != null) {
			m_strdhcpSupport = (String )featurelist.get(0);
			System.out.println("List values " + m_strdhcpSupport);
			m_strnatSupport = (String )featurelist.get(1);
			m_strdnsserverSupport = (String) featurelist.get(2);
	  }

	  if (m_strdhcpSupport.equals("dhcp"))
    	dhcpSupport = true;
      if (m_strnatSupport.equals("nat"))
		 natSupport = true;
      if (m_strdnsserverSupport.equals("dns"))
   	 	 dnsserverSupport = true;
		
	}

	/**
	 * Only indices 0 (INDHCPBO), 1 (INNATBO) and 3 (INDHCPADDRBO) are read. For example, a list of
	 * size 2 sends the DHCP set and, if NAT is supported, the NAT set, but no address set.
	 */
	public void setConfigurationValues(List objList){
		List ObjectList = new ArrayList();
		ObjectList = objList;
		int s = 0;
		s = ObjectList.size();
		// Must run before the NAT check, because `natSupport` is read right after it.
		getAvaialableFeatures();

		// The DHCP status write depends only on the list size, not on `dhcpSupport`.
		if(s > 0){
			INDHCPBO indhcp = (INDHCPBO) ObjectList.get(0);
			setDHCPStatus(indhcp);
		}

		if (natSupport == true && s > 1) {
			INNATBO innat = (INNATBO) ObjectList.get(1);
			setNatStatus(innat);
		}

		// Requires at least four entries so that index 3 exists.
		if( s > 3){
			INDHCPADDRBO indhcp = (INDHCPADDRBO) ObjectList.get(3);
			setDHCPAddress(indhcp);
		}

	}
	/**
	 * Method for getting DHCP status
	 */
	public void getDHCPStatus() {
		UTResponse utResponse = null;
		// "0" is the fallback stored when the request throws, returns null or reports an error.
		String resStrValue = "0";
		infobo = new InfoBO(null, "INDHCP", "read");
		try {
			// A fresh processor is built on every call; the `erp` field only keeps the latest one.
			erp = new EthernetRequestProcessor("Nera", "Ethernet");
			utResponse = erp.processConfiguration((Object) infobo);
		}

		catch (TimeOutException te) {
			// Each exception is mapped to a message code, while `ClassNotFoundException` and
			// `BusinessException` are only printed; in every case `utResponse` stays null.
			MessageHandler.displayMessage("MMI_9012");
		}

		catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		}

		catch (UTStateFatalException uen) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} catch (BusinessException be) {
			be.printStackTrace();
		}
		if (utResponse != null) {
			if (!(utResponse.hasErrors())) {
				// A non-String response would throw `ClassCastException` here.
				resStrValue = (String) utResponse.getResponse();

			} else {

				String erroecode = (String) utResponse.getError();
				MessageHandler.displayMessage(erroecode);
				resStrValue = "0";

			}
		} else
			resStrValue = "0";

		// Reached on every path, so `DHCPStatus` is overwritten on each call.
		setDHCP(resStrValue);
	}

	/**
	 * Only an error in the response is surfaced; a successful response is discarded.
	 */
	private void setDHCPStatus(INDHCPBO objINDHCP) {
		infobo = new InfoBO(objINDHCP, "INDHCP", "set");
		UTResponse utResponse = null;
		try {
			erp = new EthernetRequestProcessor("Nera", "Ethernet");
			utResponse = erp.processConfiguration((Object) infobo);
		}

		catch (TimeOutException te) {
			MessageHandler.displayMessage("MMI_9012");
		}

		catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		}

		catch (UTStateFatalException uen) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} catch (BusinessException be) {
			be.printStackTrace();
		}
		if (utResponse != null) {
			if (utResponse.hasErrors()) {
				String erroecode = (String) utResponse.getError();
				MessageHandler.displayMessage(erroecode);
			}

		}

	}

	/**
	 * The test request carries no business object, and its outcome is visible only as an error
	 * message.
	 */
	public void testDNSRange() {
		infobo = new InfoBO(null, "INDNSSRV", "test");
		UTResponse utResponse = null;
		try {
			erp = new EthernetRequestProcessor("Nera", "Ethernet");
			utResponse = erp.processConfiguration((Object) infobo);
		}

		catch (TimeOutException te) {
			MessageHandler.displayMessage("MMI_9012");
		}

		catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		}

		catch (UTStateFatalException uen) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} catch (BusinessException be) {
			be.printStackTrace();
		}
		if (utResponse != null) {
			if (utResponse.hasErrors()) {
				String erroecode = (String) utResponse.getError();
				MessageHandler.displayMessage(erroecode);
			}

		}

	}

	/**
	 * Same flow as `testDNSRange`, but for the DHCP address range.
	 */
	public void testDHCPRange() {
		infobo = new InfoBO(null, "INDHCPADDR", "test");

		UTResponse utResponse = null;
		try {
			erp = new EthernetRequestProcessor("Nera", "Ethernet");
			utResponse = erp.processConfiguration((Object) infobo);
		}

		catch (TimeOutException te) {
			MessageHandler.displayMessage("MMI_9012");
		}

		catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		}

		catch (UTStateFatalException uen) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} catch (BusinessException be) {
			be.printStackTrace();
		}
		if (utResponse != null) {
			if (utResponse.hasErrors()) {
				String erroecode = (String) utResponse.getError();
				MessageHandler.displayMessage(erroecode);
			}

		}

	}

	/**
	 * Method for getting NAT status
	 */

	public void getNatStatus() {

		// Mirrors `getDHCPStatus`, storing "0" or the response string in `NatStatus`.
		UTResponse utResponse = null;
		String resStrValue = "0";
		infobo = new InfoBO(null, "INNAT", "read");

		try {
			erp = new EthernetRequestProcessor("Nera", "Ethernet");
			utResponse = erp.processConfiguration((Object) infobo);
		}

		catch (TimeOutException te) {
			MessageHandler.displayMessage("MMI_9012");
		}

		catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		}

		catch (UTStateFatalException uen) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} catch (BusinessException be) {
			be.printStackTrace();
		}
		if (utResponse != null) {
			if (!(utResponse.hasErrors())) {
				resStrValue = (String) utResponse.getResponse();

			} else {

				String erroecode = (String) utResponse.getError();
				MessageHandler.displayMessage(erroecode);
				resStrValue = "0";

			}
		} else
			resStrValue = "0";

		setNat(resStrValue);
	}

	/**
	 * Method for getting DNS Server Address
	 */
	public void getDNSServerAddress() {

		// On failure, `dns1List` and `dns2List` keep their earlier values, unlike the status
		// reads, which reset to "0".
		UTResponse utResponse = null;
		List dns1addrList = null;
		List dns2addrList = null;
		infobo = new InfoBO(null, "INDNSSRV", "read");

		try {
			erp = new EthernetRequestProcessor("Nera", "Ethernet");
			utResponse = erp.processConfiguration((Object) infobo);
		}

		catch (TimeOutException te) {
			MessageHandler.displayMessage("MMI_9012");
		}

		catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		}

		catch (UTStateFatalException uen) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} catch (BusinessException be) {
			be.printStackTrace();
		}
		if (utResponse != null) {
			if (!(utResponse.hasErrors())) {

				INDNSSRVBO indns = (INDNSSRVBO) utResponse.getResponse();
				String m_strIPAddr1 = indns.getDnsAddr1();
				String m_strIPAddr2 = indns.getDnsAddr2();
				// A null address string would make `StringTokenizer` throw `NullPointerException`.
				dns1addrList = IPaddressTokenizer(m_strIPAddr1);
				dns2addrList = IPaddressTokenizer(m_strIPAddr2);
				setDNS1addr(dns1addrList);
				setDNS2addr(dns2addrList);
			} else

			{
				String erroecode = (String) utResponse.getError();
				MessageHandler.displayMessage(erroecode);
			}

		}

	}

	/**
	 * Method for getting DHCP Address
	 */

	public void getDHCPAddress() {
		// The locals `startList` and `GWList` shadow the fields of the same names, so the setter
		// calls below are what actually store the results; on failure, the fields keep their
		// earlier values.
		UTResponse utResponse = null;
		List startList = new ArrayList();
		List Endlist = new ArrayList();
		List MaskList = new ArrayList();
		List GWList = new ArrayList();
		infobo = new InfoBO(null, "INDHCPADDR", "read");

		try {
			erp = new EthernetRequestProcessor("Nera", "Ethernet");
			utResponse = erp.processConfiguration((Object) infobo);
		}

		catch (TimeOutException te) {
			MessageHandler.displayMessage("MMI_9012");
		}

		catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		}

		catch (UTStateFatalException uen) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} catch (BusinessException be) {
			be.printStackTrace();
		}
		if (utResponse != null) {
			if (!(utResponse.hasErrors())) {
				INDHCPADDRBO indhcp = (INDHCPADDRBO) utResponse.getResponse();
				String m_strStart = indhcp.getSartAddr();
				String m_strEnd = indhcp.getEndAddr();
				String m_strMask = indhcp.getMaskAddr();
				String m_strGTW = indhcp.getGWAddr();
				startList = IPaddressTokenizer(m_strStart);
				Endlist = IPaddressTokenizer(m_strEnd);
				MaskList = IPaddressTokenizer(m_strMask);
				GWList = IPaddressTokenizer(m_strGTW);
				// Each setter replaces the whole field list with the freshly parsed one.
				setStartaddr(startList);
				setEndaddr(Endlist);
				setMaskaddr(MaskList);
				setGWaddr(GWList);
			} else {

				String erroecode = (String) utResponse.getError();
				MessageHandler.displayMessage(erroecode);

			}
		}
	}

	/**
	 * Sends the address BO as a set and surfaces only an error code from the response.
	 */
	private void setDHCPAddress(INDHCPADDRBO dhcp) {
		INDHCPADDRBO dhcpbo = dhcp;
		UTResponse utResponse = null;
		infobo = new InfoBO(dhcpbo, "INDHCPADDR", "set");
		try {
			erp = new EthernetRequestProcessor("Nera", "Ethernet");
			utResponse = erp.processConfiguration((Object) infobo);
		}

		catch (TimeOutException te) {
			MessageHandler.displayMessage("MMI_9012");
		}

		catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		}

		catch (UTStateFatalException uen) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} catch (BusinessException be) {
			be.printStackTrace();
		}
		if (utResponse != null) {

			if (utResponse.hasErrors()) {
				String erroecode = (String) utResponse.getError();
				MessageHandler.displayMessage(erroecode);

			}

		}

	}

	/**
	 * Same set-and-report flow for the DNS server BO.
	 */
	private void setDNSServerAddress(INDNSSRVBO dns) {
		INDNSSRVBO dnsbo = dns;
		UTResponse utResponse = null;

		infobo = new InfoBO(dnsbo, "INDNSSRV", "set");

		try {
			erp = new EthernetRequestProcessor("Nera", "Ethernet");
			utResponse = erp.processConfiguration((Object) infobo);
		}

		catch (TimeOutException te) {
			MessageHandler.displayMessage("MMI_9012");
		}

		catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		}

		catch (UTStateFatalException uen) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} catch (BusinessException be) {
			be.printStackTrace();
		}
		if (utResponse != null) {

			if (utResponse.hasErrors()) {
				String erroecode = (String) utResponse.getError();
				MessageHandler.displayMessage(erroecode);

			}

		}

	}

	/**
	 * Same set-and-report flow for the NAT BO; called from `setConfigurationValues` only when NAT
	 * is supported.
	 */
	private void setNatStatus(INNATBO innat) {

		INNATBO natbo = innat;
		UTResponse utResponse = null;
		infobo = new InfoBO(natbo, "INNAT", "set");

		try {
			erp = new EthernetRequestProcessor("Nera", "Ethernet");
			utResponse = erp.processConfiguration((Object) infobo);
		}

		catch (TimeOutException te) {
			MessageHandler.displayMessage("MMI_9012");
		}

		catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		}

		catch (UTStateFatalException uen) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		} catch (BusinessException be) {
			be.printStackTrace();
		}
		if (utResponse != null) {

			if (utResponse.hasErrors()) {
				String erroecode = (String) utResponse.getError();
				MessageHandler.displayMessage(erroecode);

			}

		}

	}

	private List IPaddressTokenizer(String addr) {
		String IPAddr = addr;
		StringTokenizer st = new StringTokenizer(addr, ".");
		List temParsedList = new ArrayList();
		int i = st.countTokens();
		for (int j = 0; j < i; j++) {
			String tempParsedValue = st.nextToken();
			temParsedList.add(j, tempParsedValue);
		}
		return temParsedList;
	}

	private void setDHCP(String DHCP_Status)
	{
		DHCPStatus = DHCP_Status;
	}

	/**
	 * Returns null until `getDHCPStatus` has run once.
	 */
	public String getDHCP()
	{
		return DHCPStatus;
	}

	private void setNat(String Nat_Status)
	{
		NatStatus = Nat_Status;
	}

	/**
	 * Returns null until `getNatStatus` has run once.
	 */
	public String getNat()
	{
		return NatStatus;
	}


	private void setDNS1addr(List dns1_list)
	{
		dns1List = dns1_list;

	}
	/**
	 * Returns null until `getDNSServerAddress` has succeeded once.
	 */
	public List getDNS1addr()
	{
		 return dns1List;

	}

	private void setDNS2addr(List dns2_list)
	{
		dns2List = dns2_list;

	}
	public List getDNS2addr()
	{
		 return dns2List;

	}

	private void setStartaddr(List start_list)
	{
		startList = start_list;

	}
	/**
	 * Returns null until `getDHCPAddress` has succeeded once; the same holds for the end, mask and
	 * gateway getters.
	 */
	public List getStartaddr()
	{
		 return startList;

	}

	private void setEndaddr(List end_List)
	{
		endList = end_List;

	}
	public List getEndaddr()
	{
		 return endList;

	}

	private void setMaskaddr(List mask_List)
	{
		maskList = mask_List;

	}
	public List getMaskaddr()
	{
		 return maskList;

	}

	private void setGWaddr(List GW_List)
	{
		GWList = GW_List;

	}
	public List getGWaddr()
	{
		 return GWList;

	}

	public static void main(String[] args) {
	}
}
