/*
 * Reads a terminal profile XML file with JDOM, turns its sections into business objects and keeps
 * them in static fields that the public getters return. init must run first. It parses the file
 * into m_Document, then calls each private builder in a fixed order, each reading one section
 * under the root element. Before a successful init the getters return null, or defaults for the
 * two timing values. When the general section lacks optional tags, a Swing confirmation dialog
 * lets the user stop the load. getAllUT and getAllPorts do not touch this state; they list profile
 * names on disk and serial port names.
 */
package com.weldazo.cif.service;

import Serialio.SerialPortLocal;

import com.weldazo.cif.bo.Bluetooth;
import com.weldazo.cif.bo.Ethernet;
import com.weldazo.cif.bo.ISDN;
import com.weldazo.cif.bo.RJ11;
import com.weldazo.cif.bo.SIMInfo;
import com.weldazo.cif.bo.SORJ;
import com.weldazo.cif.bo.USB;
import com.weldazo.cif.bo.UT;
import com.weldazo.cif.bo.UTCapacity;
import com.weldazo.cif.bo.UTGeneral;
import com.weldazo.cif.bo.WiFi;
import com.weldazo.cif.exception.ProfileNotFoundException;
import com.weldazo.startup.ui.LaunchPad;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * ResourceFetcher loads a terminal profile XML file and exposes the
 * objects parsed from it.
 */

public class ResourceFetcher {

	/**
	 * Parsed profile shared by all the private builders; it is replaced on each successful parse
	 * in init and read only through its root element.
	 */
	private static Document m_Document;
	private static UT s_UT = null;
	private static UTCapacity s_UTCapacity = null;
	private static List s_InterfacesList = null;
	private static List s_UnSolicList = null;
	private static SIMInfo s_SIMInfo = null;
	private static List s_QoSClassesList = null;
	private static UTGeneral s_UTGeneral = null;
	private static List s_SupportedMenuList = null;
	/**
	 * Zero means unset here; getTimeOutPeriod and getWaitPeriod substitute defaults when they find
	 * zero.
	 */
	private static int s_nTimeout = 0;
	private static int s_nWaitPeriod = 0;
	private static String s_strNATMode = "";
	/**
	 * Set once the user accepts the missing-tag dialog. Being static and never reset, it
	 * suppresses that dialog for every later init in the same JVM, whatever profile is loaded.
	 */
	private static boolean checkNoTagFlag=false;

	/**
	 * Default Constructor.
	 */
	public ResourceFetcher() {
	}

	/**
	 * Method to initialise the ResourceFetcher for the passed UT
	 */
	public static void init(String utName) throws ProfileNotFoundException {
		String fileName = "";
		SAXBuilder builder = new SAXBuilder();
		// The path is relative to the working directory, so a profile named "X" is read from
		// com/weldazo/utprofiles/X.xml.
		fileName = new StringBuffer("com/weldazo/utprofiles/").append(utName)
		.append(".xml").toString();
		// A malformed XML file surfaces as JDOMException and a missing or unreadable file as
		// IOException; both become ProfileNotFoundException with different messages, and
		// m_Document keeps its previous value because the assignment never happens.
		try {
			m_Document = builder.build(new File(fileName));
			System.out.println(new StringBuffer("In the ResourceFetcher")
			.append(m_Document).toString());            
		} catch (JDOMException jde) {
			throw new ProfileNotFoundException("Terminal profile file is corrupted");
		} catch (IOException ioe) {
			throw new ProfileNotFoundException("Profile not found");
		}

		if (m_Document != null) {
			try {
				// The statics are assigned one at a time, so if a later builder throws, the fields
				// set earlier already hold this profile while the rest still hold the previous
				// one. Only ProfileNotFoundException is rewrapped here; a NullPointerException
				// from a missing required element or a NumberFormatException from non-numeric
				// timing text passes straight out of init.
				s_UT = getUTObject();
				s_UTCapacity = getUTCapacityObject();
				s_InterfacesList = getUTInterfacesObject();
				s_UnSolicList = getUnSolicitedCmdListObject();
				s_SIMInfo = getSIMInfoObject();
				s_QoSClassesList = getQoSClassesObject();
				s_UTGeneral = getUTGeneralObject();
				s_SupportedMenuList = getSupportedMenuListObject();
				s_nTimeout = getTimeoutValue();
				s_nWaitPeriod = getWaitPeriodValue();
			} catch (ProfileNotFoundException e) {
				throw new ProfileNotFoundException("Terminal profile file is corrupted");
			}
			
		}
	}

	/**
	 * Method to access the UT object.
	 */
	public static UT getUT() {
		return s_UT;
	}
	/**
	 * Method to access the UTCapacity object.
	 */
	public static UTCapacity getUTCapacity() {
		return s_UTCapacity;
	}

	/**
	 * Method to access the List of UTInterface objects of all the
	 * connections supported by the UT.
	 */
	public static List getUTInterfaces() {
		return s_InterfacesList;
	}
	/**
	 * Method to access the List of objects of all the Unsolicited Commands
	 */
	public static List getUnSolicitedCmdList() {
		return s_UnSolicList;
	}
	/**
	 * Method to access the SIMInfo object
	 */
	public static SIMInfo getSIMInfo() {
		return s_SIMInfo;
	}
	/**
	 * Method to access the List of objects of all the QoS Classes
	 */
	public static List getQoSClasses() {
		return s_QoSClassesList;
	}
	/**
	 * Method to access the UTGeneral object
	 */
	public static UTGeneral getUTGeneral() {
		return s_UTGeneral;
	}
	/**
	 * Method to access the List of objects of all the Supported Menu Items
	 */
	public static List getSupportedMenuList() {
		return s_SupportedMenuList;
	}
	/**Method to retrieve the Timeout period specified in the
	 * Profile.
	 */

	public static int getTimeOutPeriod() {
		// A zero from the profile, or no init yet, yields 60000, and the default is written back
		// so later calls return it directly. A TIMEOUT element holding 0 therefore also becomes
		// 60000.
		if(s_nTimeout==0){
		s_nTimeout = 60000;
		}
		return s_nTimeout;
	}

	/**
	 * Method to retrieve the wait period specified in the
	 * Profile.
	 */
	public static int getWaitPeriod(){
		// Same zero rule with 300 as the default. getWaitPeriodValue uses 100 when WAITINTERVAL is
		// absent, so a missing tag gives 100 while a tag with text 0 gives 300.
		if(s_nWaitPeriod==0){
		s_nWaitPeriod = 300;
		}
		return s_nWaitPeriod;
	}

	/**
	 * Method to retrieve the values of the Profiles present
	 */
	public static List getAllUT() throws ProfileNotFoundException {
		int index = 0;
		List utList = new Vector();
		String fileName = "";
		File location = new File("com/weldazo/utprofiles");
		// The directory is resolved against the working directory, as the profile path in init is.
		String files[] = location.list(); // to find out the length ie the number of files in the directory

		for (int i = 0; i < files.length; i++) { // to know which file ends with "xml"
			if (files[i].endsWith("xml")) {
				// For "Modem.xml", indexOf returns 5 and the name kept is "Modem"; the cut is made
				// at the first ".xml", so "a.xml.xml" yields "a".
				index = files[i].indexOf(".xml");
				// to separate out names from the extension
				fileName = files[i].substring(0, index);
				utList.add(fileName);
			}
		}

		if (utList.size() == 0) {
			throw new ProfileNotFoundException("No profiles found");
		}else{// Need to remove default.xml from profiles list
			// The empty check runs before this removal, so a directory holding only Default.xml
			// returns an empty list instead of throwing. The match is case-sensitive, so a file
			// named "default.xml" stays listed.
			if(utList.contains("Default")){
				utList.remove("Default");
			}
		}
		return utList;
	}

	/**
	 * Method to list all the ports available
	 */

	public static List getAllPorts() {
		List s_PortList = new Vector();
		String name = "";

		int index = 0;
		try {
			// Each port name is added in the order SerialPortLocal reports it and also echoed to
			// standard output.
			String[] allPorts = SerialPortLocal.getPortList();
			for (int i = 0; i < allPorts.length; i++) {
				name = allPorts[i];
				s_PortList.add(name);
				System.out.println(new StringBuffer().append(allPorts[i])
						.toString());
			}
			return s_PortList;
		} catch (IOException ioe) {
			System.out.println("SerialIO cannot list all serial ports");
			System.out.println(ioe.getMessage());
		}
		// When getPortList throws IOException the loop never runs, so an empty list is returned
		// after the message is printed.
		return s_PortList;
	}
	private static int getTimeoutValue()
	{
		Element terminal = m_Document.getRootElement();
		String timeout;
		// The text is taken exactly as written, so surrounding whitespace such as " 5000" makes
		// the Integer conversion throw NumberFormatException.
		if(terminal.getChild("TIMEOUT") != null){
			timeout = terminal.getChild("TIMEOUT").getText();
		} else{
			timeout = "60000";
		}
		return new Integer(timeout).intValue();
	}

	private static int getWaitPeriodValue(){
		Element terminal = m_Document.getRootElement();
		String wait;
		if(terminal.getChild("WAITINTERVAL") != null){
			wait = terminal.getChild("WAITINTERVAL").getText();
		} else{
			// An absent WAITINTERVAL defaults to 100 here; see getWaitPeriod for how zero is
			// handled.
			wait = "100";
		}
		return new Integer(wait).intValue();
	}
	private static UT getUTObject(){
		UT ut = null;
		if(m_Document.getRootElement() != null){
			Element terminal = m_Document.getRootElement();
			Element identification = terminal.getChild("IDENTIFICATION");
			// Every child read here is required: JDOM's getChild returns null for a missing
			// element, so a missing IDENTIFICATION or any of its seven children makes getText
			// throw NullPointerException.
			String manufacturer = identification.getChild("MANUFACTURER").getText();
			String version = identification.getChild("VERSION").getText();
			String description = identification.getChild("DESCRIPTION").getText();
			String model = identification.getChild("MODEL").getText();
			String serialNum = identification.getChild("SERIAL-NUM").getText();
			String imsiNumber = identification.getChild("IMSI").getText();
			String softwareVersion = identification.getChild("SOFTWARE-VERSION").getText();
			ut = new UT(manufacturer, version, description, model, serialNum, imsiNumber, softwareVersion);
		}
		return ut;
	}

	private static UTCapacity getUTCapacityObject(){
		boolean realClockSupport = false;
		boolean clockUpdateSupport = false;
		boolean autoPointingSupport = false;
		UTCapacity capacity = null;
		if(m_Document.getRootElement() != null){
			Element terminal = m_Document.getRootElement();
			Element utCapacity = terminal.getChild("UT-CAPACITY");
			String maxDRUL = utCapacity.getChild("MAX-DATA-RATE").getChild("UPLINK").getText();
			String maxDRDL = utCapacity.getChild("MAX-DATA-RATE").getChild("DOWNLINK").getText();
			String minDRUL = utCapacity.getChild("MIN-DATA-RATE").getChild("UPLINK").getText();
			String minDRDL = utCapacity.getChild("MIN-DATA-RATE").getChild("DOWNLINK").getText();
			String maxPDPContext = utCapacity.getChild("MAX-PDP-CONTEXT").getText();
			String maxSymmetricRate = utCapacity.getChild("MAX-SYMMETRIC-RATE").getText();
			String minSymmetricRate = utCapacity.getChild("MIN-SYMMETRIC-RATE").getText();
			String realClock = utCapacity.getChild("REAL-CLOCK").getText();
			// Only "yes" or "no", ignoring case, are recognised; any other text leaves the flag at
			// its initial false, so "true" reads as false. The same holds for the two flags below.
			if(realClock.equalsIgnoreCase("no")){
				realClockSupport = false;
			}
			if(realClock.equalsIgnoreCase("yes")){
				realClockSupport = true;
			}
			String clockUpdate = utCapacity.getChild("CLOCK-UPDATE").getText();
			if(clockUpdate.equalsIgnoreCase("no")){
				clockUpdateSupport = false;
			}
			if(clockUpdate.equalsIgnoreCase("yes")){
				clockUpdateSupport = true;
			}
			String autoPointing = utCapacity.getChild("AUTOMATIC-POINTING").getText();
			if(autoPointing.equalsIgnoreCase("no")){
				autoPointingSupport = false;
			}
			if(autoPointing.equalsIgnoreCase("yes")){
				autoPointingSupport = true;
			}
			// The data-rate, PDP-context and symmetric-rate values are passed on as raw strings
			// without parsing.
			capacity = new UTCapacity(maxDRUL, maxDRDL, minDRUL, minDRDL, maxPDPContext, realClockSupport, clockUpdateSupport, autoPointingSupport, maxSymmetricRate, minSymmetricRate);
		}
		return capacity;
	}

	private static List getUTInterfacesObject(){
		List utInterfaces =null;
		
		if(m_Document.getRootElement() != null){
			Element terminal = m_Document.getRootElement();
			Element connectionSupport = terminal.getChild("CONNECTION-SUPPORT");
			// Every child of CONNECTION-SUPPORT is treated as a connection and must have a NAME
			// child, or getText throws NullPointerException.
			List connections = connectionSupport.getChildren();
			utInterfaces = new Vector();

			for(int i=0; i<connections.size(); i++){
				Element conn = (Element)connections.get(i);
				String name = conn.getChild("NAME").getText();


				// The checks are independent ifs compared ignoring case, and a NAME matching none
				// of them adds nothing, so the returned list can be shorter than connections. The
				// dial-up kinds read DUN-NAME; the network kinds read IP-ADDRESS and PORT.
				if(name.equalsIgnoreCase("Bluetooth")){
					String dunName = conn.getChild("DUN-NAME").getText();
					utInterfaces.add(new Bluetooth(name, dunName));
				}
				if(name.equalsIgnoreCase("ISDN")){
					String dunName = conn.getChild("DUN-NAME").getText();
					utInterfaces.add(new ISDN(name, dunName));
				}

				if(name.equalsIgnoreCase("RJ11")){
					String dunName = conn.getChild("DUN-NAME").getText();
					utInterfaces.add(new RJ11(name, dunName));
				}				
				if(name.equalsIgnoreCase("SORJ")){
					String dunName = conn.getChild("DUN-NAME").getText();
					utInterfaces.add(new SORJ(name, dunName));
				}

				if(name.equalsIgnoreCase("USB")){
					String dunName = conn.getChild("DUN-NAME").getText();
					utInterfaces.add(new USB(name, dunName));
				}

				// A connection named "All interfaces" is built as an Ethernet object and keeps
				// that name.
				if(name.equalsIgnoreCase("Ethernet")||name.equalsIgnoreCase("All interfaces")) {
					String ipAddress =  conn.getChild("IP-ADDRESS").getText();
					String port = conn.getChild("PORT").getText();
					utInterfaces.add(new Ethernet(name, ipAddress, port));
				}

				if(name.equalsIgnoreCase("WiFi")) {
					String ipAddress =  conn.getChild("IP-ADDRESS").getText();
					String port = conn.getChild("PORT").getText();
					utInterfaces.add(new WiFi(name, ipAddress, port));
				}
			}
			return utInterfaces;
	
		}
		return utInterfaces;
	}

	private static List getUnSolicitedCmdListObject(){
		List commandList = null;
		if(m_Document.getRootElement() != null){
			Element terminal = m_Document.getRootElement();
			Element unsolic = terminal.getChild("UNSOLIC-COMMAND");
			
			String commands = unsolic.getChild("NAMELIST").getText();
			// StringTokenizer drops empty tokens and keeps spaces, so "a,,b" yields [a, b] and "a,
			// b" yields [a, " b"]; an empty NAMELIST yields an empty list.
			StringTokenizer tokenizer = new StringTokenizer(commands, ",");
			commandList = new Vector();

			while(tokenizer.hasMoreTokens()){
				commandList.add(tokenizer.nextToken());
			}
			return commandList;
		}
		return commandList;
	}

	private static SIMInfo getSIMInfoObject(){
		SIMInfo sim = null;
		if(m_Document.getRootElement() != null){
			Element terminal = m_Document.getRootElement();
			Element simInfo = terminal.getChild("SIM-INFO");
			String providerName = simInfo.getChild("PROVIDER-NAME").getText();
			String providerLogo = simInfo.getChild("PROVIDER-LOGO").getText();
			String contactDB = simInfo.getChild("CONTACT-DB").getText();
			String apn = simInfo.getChild("APN").getText();
			String telephone = simInfo.getChild("TELEPHONE-SUPPORT").getText();
			String email =  simInfo.getChild("EMAIL").getText();
			String msisdn = simInfo.getChild("MSISDN").getText();
			String billURL = simInfo.getChild("BILLURL").getText();
			String serviceURL = simInfo.getChild("SERVICEURL").getText();
			String dpName = simInfo.getChild("DP-NAME").getText();
			String supportLogo = simInfo.getChild("SUPPORT-LOGO").getText();
			String supportURL = simInfo.getChild("SUPPORT-URL").getText();

			sim = new SIMInfo(providerName, providerLogo, contactDB, apn, telephone, email, msisdn, billURL, serviceURL, dpName, supportLogo, supportURL);

		}
		return sim;
	}

	private static List getQoSClassesObject(){
		List classList = null;
		if(m_Document.getRootElement() != null){
			Element terminal = m_Document.getRootElement();
			Element qosSupport = terminal.getChild("QOS-SUPPORT");
			String classes = qosSupport.getChild("CLASSES").getText();
			classList = new Vector();

			// Same splitting as the unsolicited command list: "1,2,,3" gives three entries.
			StringTokenizer tokenizer = new StringTokenizer(classes, ",");
			while(tokenizer.hasMoreTokens()){
				classList.add(tokenizer.nextToken());				
			}

			return classList;
		}
		return classList;
	}

	private static UTGeneral getUTGeneralObject() throws ProfileNotFoundException{
		boolean isTelephonyInCallSupported =false;
		boolean telSupport = false;
		boolean tcpSupport = false;
		UTGeneral utGeneral = null;
		List noTagList = new ArrayList();
		String noTagString;
		if(m_Document.getRootElement() != null){
			Element terminal = m_Document.getRootElement();
			String maxSignal;
			String minSignal;
		
			// Unlike the other sections, every tag read below is optional: a missing one gets a
			// default and its name is added to noTagList, which later decides whether the user is
			// asked. A present SIGNAL-STRENGTH or BATTERY-STRENGTH still needs both MAX and MIN
			// children.
			if(terminal.getChild("SIGNAL-STRENGTH") != null){		
				Element signalStrength = terminal.getChild("SIGNAL-STRENGTH");
				
				maxSignal = signalStrength.getChild("MAX").getText();
				minSignal = signalStrength.getChild("MIN").getText();
			}else{
				maxSignal ="100";
				minSignal = "0";	
				noTagList.add("SIGNAL-STRENGTH");
			}
			String maxBattery;
			String minBattery;
			
			if(terminal.getChild("BATTERY-STRENGTH") != null){
				Element batteryStrength = terminal.getChild("BATTERY-STRENGTH");
				
				maxBattery = batteryStrength.getChild("MAX").getText();
				minBattery = batteryStrength.getChild("MIN").getText();
			}else{
				maxBattery ="100";
				minBattery = "0";	
				noTagList.add("BATTERY-STRENGTH");
			}
			String smsMode;
			if(terminal.getChild("SMS-MODE") != null){
				
				smsMode = terminal.getChild("SMS-MODE").getText();
			}else{
				smsMode = "PDU" ;
				noTagList.add("SMS-MODE");
			}
			String telephonySupport;
			if(terminal.getChild("TELEPHONY-SUPPORT") != null){
				
				telephonySupport = terminal.getChild("TELEPHONY-SUPPORT").getText();
			}else{
				telephonySupport = "no" ;
				noTagList.add("TELEPHONY-SUPPORT");
			}
			String telephonyInCallSupplimentarySupport;
			if(terminal.getChild("INCALL-SUPPLIMENTARY-SUPPORT") != null){
				
				telephonyInCallSupplimentarySupport = terminal.getChild("INCALL-SUPPLIMENTARY-SUPPORT").getText();
			}else{
				telephonyInCallSupplimentarySupport = "no" ;
				noTagList.add("INCALL-SUPPLIMENTARY-SUPPORT");
			}
			// Anything but "yes", ignoring case, counts as unsupported, including the "no"
			// default.
			if(telephonyInCallSupplimentarySupport.equalsIgnoreCase("yes")){
				isTelephonyInCallSupported= true;
			}else{
				isTelephonyInCallSupported=false;
			}
			
			if(telephonySupport.equalsIgnoreCase("yes")){
				telSupport= true;
			}else{
				telSupport=false;
			}
			String cnmi;
			
			if(terminal.getChild("CNMI") != null){
				
				cnmi = terminal.getChild("CNMI").getText();
			}else{
				cnmi = "1,1,0,0,0" ;
				noTagList.add("CNMI");
			}
			String wakeupattempts;
			
			if(terminal.getChild("WAKEUPATTEMPTS") != null){
				
				wakeupattempts = terminal.getChild("WAKEUPATTEMPTS").getText();
			}else{
				 wakeupattempts = "1" ;
				 noTagList.add("WAKEUPATTEMPTS");
			}
			String baudrate;
			
			if(terminal.getChild("BAUD-RATE") != null){
				
				baudrate = terminal.getChild("BAUD-RATE").getText();
			}else{
				 baudrate = "115200" ;
				 noTagList.add("BAUD-RATE");
			}
			
			String tcppepSupport;
			
			if(terminal.getChild("TCP-PEP-SUPPORT") != null){
				
				tcppepSupport = terminal.getChild("TCP-PEP-SUPPORT").getText();
			}else{
				 tcppepSupport = "no" ;
				 noTagList.add("TCP-PEP-SUPPORT");
			}
			if(tcppepSupport.equalsIgnoreCase("yes")){
				tcpSupport = true;
			}else{
				tcpSupport = false;
			}
			String smsService;
					
			if(terminal.getChild("SMS-SERVICE") != null){
				
				smsService = terminal.getChild("SMS-SERVICE").getText();
			}else{
				smsService = "1" ;
				noTagList.add("SMS-SERVICE");
			}
			String securityCode;
			
			if(terminal.getChild("SECURITY-CODE") != null){
				
				securityCode= terminal.getChild("SECURITY-CODE").getText();
			}else{
				securityCode = "2" ;
				noTagList.add("SECURITY-CODE");
			}
			String brand;
			
			if(terminal.getChild("BRAND-NAME") != null){
				
				brand = terminal.getChild("BRAND-NAME").getText();
			}else{
				brand = "" ;
				noTagList.add("BRAND-NAME");
			}
						
			String natMode;
			
			if(terminal.getChild("NAT-MODE") != null){
				
				natMode = terminal.getChild("NAT-MODE").getText();
			}else{
				natMode = "no" ;
				noTagList.add("NAT-MODE");
			}
		
			// The message names at most three missing tags. Tracing the loop: one tag [SMS-MODE]
			// gives "SMS-MODE"; two tags [CNMI, BAUD-RATE] give "CNMI and BAUD-RATE", rebuilt on
			// each pass; three give "A,B and C". With four or more the loop condition fails at
			// once, noTagString stays empty and the dialog names no tags.
			if (noTagList.size()>0){
				noTagString = "";	
				for (int i=0; i<noTagList.size() && noTagList.size()<=3; i++){
					if (noTagList.size()<=1){
						noTagString = noTagString + (String) noTagList.get(i);
					}else if (noTagList.size()<=2){
						noTagString = (String) noTagList.get(0) + " and " + (String) noTagList.get(1);
					}else{
						noTagString = (String) noTagList.get(0) + "," + (String) noTagList.get(1) + " and " + (String) noTagList.get(2);
					}
				}
				
				// The icon path is relative to the working directory, like the profile path.
				Icon icon = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
				noTagString = "Following terminal profile tag(s) "+ noTagString+" might have been corrupted. Do you still want to continue?";
				// The dialog is shown over the launch pad frame and blocks until answered.
				// Choosing No throws, init rewraps that as a corrupted-profile error, and no
				// UTGeneral is built for this load.
				if (!checkNoTagFlag) {
					int j=JOptionPane.showConfirmDialog(LaunchPad.getLaunchPadFrame(), 
						noTagString,"Terminal profile corrupted",JOptionPane.YES_NO_OPTION,
						JOptionPane.ERROR_MESSAGE,icon);
					// Closing the dialog returns -1, which is treated
					// as acceptance and lets loading continue.
					if (j==JOptionPane.NO_OPTION) {
						throw new ProfileNotFoundException("");
					}
					checkNoTagFlag=true;
				}
			}
			

			// Defaulted values reach UTGeneral exactly as read values do; the object is not told
			// which tags were missing.
			utGeneral = new UTGeneral(maxSignal, minSignal, maxBattery, minBattery, smsMode,  telSupport ,wakeupattempts, cnmi, baudrate, tcpSupport, smsService, securityCode, brand, natMode, isTelephonyInCallSupported);
		}
		return utGeneral;
	}

	private static List getSupportedMenuListObject(){
		List menus = null;
		if(m_Document.getRootElement() != null){
			Element terminal = m_Document.getRootElement();
			Element supportedMenuItems = terminal.getChild("SUPPORTED-MENUITEMS");
			menus = new Vector();
			// Each child's text becomes one entry in document order, and the child element names
			// are ignored. A missing SUPPORTED-MENUITEMS makes getChildren throw
			// NullPointerException.
			List menuList = supportedMenuItems.getChildren();

			for(int i=0; i<menuList.size(); i++){
				menus.add(((Element)menuList.get(i)).getText());
			}
			return menus;

		}
		return menus;
	}

}
