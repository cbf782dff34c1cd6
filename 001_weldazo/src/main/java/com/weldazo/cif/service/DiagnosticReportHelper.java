/*
 * Builds a plain-text diagnostic report of the terminal and appends it, section by section, to the
 * text area of the current report screen. createReport is the entry point: it resets the PEP
 * install flag, may start the PEP interface, pauses briefly, binds m_reportArea, then calls the
 * display methods in a fixed order, choosing some of them by the session's UT name or brand. Each
 * section pulls its data from somewhere different: terminal commands sent through
 * FunctionHandlerHelper or StartupServiceProcessor, SIM reads through UtilHandler, the GPS
 * handler, the launch pad status zone, system properties or a uname process. Command exceptions
 * caught in a section are shown through MessageHandler, and that section still appends whatever
 * text it had built.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.SIMInfo;
import com.weldazo.cif.bo.UTProperties;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.ui.DiagnosticReportInterface;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CGCLASS;
import com.weldazo.command.at3gpp.CIND;
import com.weldazo.command.ut.hns.IHSTATUS;
import com.weldazo.command.ut.tt.ITWLANMAC;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.contacts.service.FunctionHandlerHelper;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.gps.bo.GPSConfig;
import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.gps.ui.ImageParser;
import com.weldazo.pep.service.PEPInterfaceManager;
import com.weldazo.pep.service.PEPResponseUpdate;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.sms.service.SimStatusHandler;
import com.weldazo.startup.bo.CBCInfo;
import com.weldazo.startup.service.StartupServiceProcessor;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.StatusZone;
import com.weldazo.util.service.HexToString;
import com.weldazo.util.service.StringUtilities;
import com.weldazo.util.service.UtilHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTextArea;

/**
 * The SIM and GPS fields are filled once when an instance is created, so a report shows the values
 * from that moment rather than from when createReport runs.
 */
public class DiagnosticReportHelper {
	/**
	 * Stays null until createReport assigns it, and every display method appends to it, including
	 * the public ones, so they must not run before createReport has bound the area.
	 */
	private JTextArea m_reportArea = null;

	/**
	 * Passed as the command argument to UtilHandler.getUTResponse for both SIM name reads.
	 */
	String commandRead = "176";

	String commandResponse = "192";

	/**
	 * Field initializers run in declaration order, so interFace is set before simInfo reads from
	 * it.
	 */
	InterfaceManager interFace = InterfaceManager.getInstance();

	SIMInfo simInfo = interFace.getSIMInfo();

	/**
	 * displayGPSData dereferences this without a null check, so the handler must return an object
	 * for the report to complete.
	 */
	GPSInfo gpsInfo = new GPSInfoDiagnosticHandler().getGPSInformation();
	
	public DiagnosticReportHelper(){}

	public void createReport() {

		// displayTCPPEPStatus reads this shared flag later; resetting it here stops a value left
		// by an earlier report from being reused, and 0 prints as "not installed" unless it
		// changes during the pause below.
		PEPResponseUpdate.PEPInstalled=0;	
		boolean isTcpPep=false;
		
		
		 // The PEP interface is initialized only when UTGeneral exists, reports TCP PEP support,
		 // and the PEP manager reports no error.
		 if ((InterfaceManager.getInstance().getUTGeneral()) != null) {
			 isTcpPep= InterfaceManager.getInstance().getUTGeneral().isTCPPEPSupported();
			 System.out.println("The PEP SUPPORT FROM UTGENERALLLLLLLLLLLLLLLL "+isTcpPep);
			 if(isTcpPep){
					PEPInterfaceManager pepIntf = PEPInterfaceManager.getInstance();
					if (!(pepIntf.hasError())) {
						pepIntf.initialize(); // Initializes the PEP interface
					}
				}		
		 }
		 
		 // A 200 ms pause before the report is written; an interruption is printed and the report
		 // carries on.
		 try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// The report screen comes from the holder, and its text area becomes the shared target for
		// every section below.
		DiagnosticReportInterface reportInterface = DiagnosticReportHolder
				.getCurrentReportScreen();
		m_reportArea = reportInterface.getTextArea();
		
		m_reportArea.append("\t\t----------- Diagnostic Report -----------"
				+ "\r\n\r\n");
		// The call order below is the order in which the sections appear in the report.
		displayUTProperties();

		displaySignalStrength();

		displayBatLevelAndStatus();

		displayGPSStatus();

		displayGPSData();

		displayDistPartnerName();

		displaySrvProviderName();

		displayTCPPEPStatus();

		// UT name comparisons ignore case. "AddValue" skips the indicator section and the
		// operation class entirely, "hns" gets the full CIND list, and any other name gets the SMS
		// full status.
		if (!SecurityManager.getSecurityManager().getSessionInfo().getUTName()
				.equalsIgnoreCase("AddValue")) {
			if (SecurityManager.getSecurityManager().getSessionInfo()
					.getUTName().equalsIgnoreCase("hns")) {
				displayCompleteCINDInfo();
			} else {
				displaySMSFullStatus();
			}
			displayOperationClass();
		}

		displayRegStatus();

		displayOSDetails();
		
		// Only "nera" terminals get the auto start parameters and the SIM readiness lines; INSETUP
		// output ends with a line break, so INSIMRDY starts with a single one.
		if (SecurityManager.getSecurityManager().getSessionInfo()
				.getUTName().equalsIgnoreCase("nera")) {
			displayINSETUPStatus();
			displayINSIMRDYStatus();
		}

		// An HNS terminal therefore gets both the full CIND list above and the IHSTATUS block.
		if (SecurityManager.getSecurityManager().getSessionInfo()
				.getUTName().equalsIgnoreCase("HNS")) {
			displayIHStatus();
		}

		if (SecurityManager.getSecurityManager().getSessionInfo()
				.getBrandName().equalsIgnoreCase("Explorer 700")) {
			displayITWLANMACStatus(); 
		}


		// Moves the caret to the start so the text area shows the top of the report rather than
		// its end.
		m_reportArea.setCaretPosition(0);
	}
	/**
	 * Displays OS details...
	 * 
	 */
	private void displayOSDetails() {
		// When getArch matches no line it returns null, and string concatenation then prints
		// "null" after the OS name.
		String osName = "";
		osName = "\r\n\r\nOperating System:\t"
				+ System.getProperty("os.name")+" "+getArch();
		
		m_reportArea.append(osName);
	}
	
	/**
	 * Runs "uname -m" and reads every output line, keeping the last one that equals "i386" or
	 * "power macintosh" after trimming, ignoring case. The line is returned untrimmed. Any other
	 * output, such as "x86_64", or an IOException gives null.
	 */
	public String getArch(){
		String s = null;
		String sarch=null;
		try {
		    Process p = Runtime.getRuntime().exec("uname -m");
		    BufferedReader stdInput = new BufferedReader(new 
		         InputStreamReader(p.getInputStream()));
		    while ((s = stdInput.readLine()) != null) {
		          System.out.println(s);
		          if(s.trim().equalsIgnoreCase("i386")){
		        	  sarch=s;
		          }	
		          if(s.trim().equalsIgnoreCase("power macintosh")){
		        	  sarch=s;
		          }	
		    }
		    return sarch;
		}
		catch (IOException e) {
		   
		}
		return sarch;
	}

	/**
	 * Displays UTProperties Information
	 * 
	 */
	private void displayUTProperties() {

		// UTPropertiesHelper supplies the manufacturer, versions, IMEI, IMSI, MSISDN list and MMI
		// version printed here.
		UTPropertiesHelper propertiesHelper = null;
		UTProperties properties = null;
		propertiesHelper = new UTPropertiesHelper();
		properties = propertiesHelper.getUTProperties();
		String number = "";
		String manufactureName = "Manufacture Name:\t"
				+ properties.getManufacturerName();

		m_reportArea.append(manufactureName);

		// An empty software version list shows "Not Available".
		// Later versions go on their own indented lines.
		List softwareVersionList = properties.getSoftwareVersion();
		String softwareVersion = "\r\n\r\nSoftware Version:\t"
				+ (softwareVersionList.size() > 0 ? (String) softwareVersionList.get(0) : "Not Available");

		m_reportArea.append(softwareVersion);
		if (softwareVersionList.size() > 0) {
			for (int i = 1; i < softwareVersionList.size(); i++) {
				softwareVersion = "\r\n\t\t"
						+ (String) softwareVersionList.get(i);

				m_reportArea.append(softwareVersion);
			}
		}

		String hardwareVersion = "\r\n\r\nHardware Model:\t"
				+ properties.getHardwareVersion();

		m_reportArea.append(hardwareVersion);

		String imeiNumber = "\r\n\r\nIMEI Number:\t\t" + properties.getIMEI();

		m_reportArea.append(imeiNumber);

		String imsiNumber = "\r\n\r\nIMSI Number:\t\t" + properties.getIMSI();
		m_reportArea.append(imsiNumber);

		// The first MSISDN goes on the label line and each later one on its own indented line;
		// with three numbers, the second and third each follow a "\r\n\t\t" break.
		List msisdnList = properties.getMSISDNList();
		
		if (msisdnList.size() == 0) {
			number = "Not Available" ;
		}else	number = (String) msisdnList.get(0);
		
		
		String msisdnNumber = "\r\n\r\nMSISDN Number(s):\t" +
							number;

		m_reportArea.append(msisdnNumber);

		if (msisdnList.size() > 1) {
			for (int j = 1; j < msisdnList.size(); j++) {
				msisdnNumber = "\r\n\t\t" + (String) msisdnList.get(j);

				m_reportArea.append(msisdnNumber);
			}
		}

		String mmiVersion = "\r\n\r\nMMI Version:\t\t"
				+ properties.getMMISoftwareVersion();

		m_reportArea.append(mmiVersion);

	}

	/*
	 * Displays Current Signal Strength ...
	 */
	private void displaySignalStrength() {

		// A null status zone prints "No Information"; otherwise the signal value is printed as a
		// plain integer.
		StatusZone statusZone = LaunchPad.getStatusZone();
		
		String SignalStrength = "\r\n\r\nSignal Strength:\t";
		m_reportArea.append(SignalStrength);
		if (LaunchPad.getStatusZone() != null) {

			int nSignalStrength = statusZone.getSignalValue();
			SignalStrength = nSignalStrength+"";
			m_reportArea.append(SignalStrength);
		}else {
			m_reportArea.append("No Information");
		}
	}
	
	/*
	 * Displays Battery Level and Status .....
	 */
	private void displayBatLevelAndStatus() {

		// Sends CBC through StartupServiceProcessor; an error response is shown as a message and
		// no battery lines are added.
		UTResponse utResponse = null;
		CBCInfo response;
		StartupServiceProcessor startupServiceProcessor = new StartupServiceProcessor();
		try {
			utResponse = startupServiceProcessor.process("CBC", null);
			if (utResponse.hasErrors()) {
				String strError = (String) utResponse.getError();
				MessageHandler.displayMessage(strError);
			} else {

				response = (CBCInfo) utResponse.getResponse();
				// Both values default to 0. If the first parse fails, the second is never reached,
				// so the section shows level 0 with the battery-powered text of case 0.
				int nStatus = 0, nLevel = 0;
				try {
					nLevel = Integer.parseInt(response.getStatus().trim());
					nStatus = Integer.parseInt(response.getLevel().trim());
				} catch (NumberFormatException nfex) {
					System.out.println(nfex.getMessage());
				}
				String strStatusInfo = "";
				// Only codes 0 to 3 have a text; any other value leaves the charging status blank
				// after its label.
				switch (nStatus) {
				case 0:
					strStatusInfo = "The UT is powered by the battery";
					break;
				case 1:
					strStatusInfo = "The UT has a battery connected, but is powered by mains";
					break;
				case 2:
					strStatusInfo = "The UT is powered by mains";
					break;
				case 3:
					strStatusInfo = "Recognized power fault, calls inhibited";
				}

				String strLevel = "\r\n\r\nBattery Level:\t\t" + nLevel;
				String strStatus = "\r\n\r\nCharging Status:\t" + strStatusInfo;

				m_reportArea.append(strLevel + strStatus);
			}

		} catch (UTStateErrorException utseEx) {
			MessageHandler.displayMessage(utseEx.getMessage());
		} catch (UTStateFatalException utsfEx) {
			MessageHandler.displayMessage(utsfEx.getMessage());
		} catch (TimeOutException toEx) {
			MessageHandler.displayMessage(toEx.getMessage());
		} catch (ConnectionException cEx) {
			MessageHandler.displayMessage(cEx.getMessage());
		} catch (BusinessException bEx) {
			MessageHandler.displayMessage(bEx.getMessage());
		}
	}

	/*
	 * Displays the GPS Status ....
	 */
	private void displayGPSStatus() {

		// An empty status string prints "Not Available"; the date and time line is added only when
		// a GPS config exists.
		String strGpsStatus = GPSInfoDiagnosticHandler.getGPSDisplayStatus();
		String strDate = "", strTime = "", strDateTime = "", strGPSStatusTxt = "\r\n\r\nGPS Status:\t\t";

		if (strGpsStatus.length() != 0) {
			strGPSStatusTxt += strGpsStatus;
		} else {
			strGPSStatusTxt += "Not Available";
		}
		// A non-empty time is split by position: characters 0-1 are the year, 3-4 the month and
		// 6-7 the day, and anything after index 9 is the time. It must hold at least 8 characters
		// or substring throws. A month code unknown to getMonth is left out, printing day, year
		// and time only.
		GPSConfig objGPSConfig = GPSInfoDiagnosticHandler.getGPSConfig();
		if (objGPSConfig != null) {
			strGPSStatusTxt += "\r\n\t\tDate & Time : ";
			strDateTime = objGPSConfig.getTime().trim();
			if (strDateTime.length() != 0) {
				strDate = strDateTime.substring(0, 8).trim();
				String year = strDate.substring(0, 2);
				String month = strDate.substring(3, 5);
				String day = strDate.substring(6);

				if (strDateTime.length() > 8)
					strTime = strDateTime.substring(9).trim();
				else
					strTime = "";

				if (getMonth(month) != null) {
					strGPSStatusTxt += day + " " + getMonth(month) + " "
							+ year + " " + strTime;
				} else {
					strGPSStatusTxt += day + " " + year + " " + strTime;
				}
			} else
				strGPSStatusTxt += "  Not Available";
		}
		m_reportArea.append(strGPSStatusTxt);
	}

	/*
	 * Displays GPS Data....
	 */
	private void displayGPSData() {

		// Azimuth and elevation strings must be integer text; parseInt throws
		// NumberFormatException otherwise, which nothing here or in createReport catches.
		String strGPSData = "\r\n\r\nGPS Data:";

		strGPSData += "\t\tLatitude: " + FormatLatitude(gpsInfo.getLatitude());
		strGPSData += "\r\n\t\tLongitude: "
				+ FormatLongitude(gpsInfo.getLongitude());
		strGPSData += "\r\n\t\tNearestCity: " + gpsInfo.getCityName();
		int nAltCompDirection = Integer.parseInt(gpsInfo.getAzimuth2());
		int nAltAntennaAngle = Integer.parseInt(gpsInfo.getElevation2());
		int nRecCompDirection = Integer.parseInt(gpsInfo.getAzimuth1());
		int nRecAntennaAngle = Integer.parseInt(gpsInfo.getElevation1());
		// Makes "recommended" the satellite with the higher elevation. With elevation1 10 and
		// elevation2 25, the values swap, so 25 and azimuth2 become recommended; equal elevations
		// keep satellite 1 as recommended.
		if (nRecAntennaAngle < nAltAntennaAngle) {
			int nTemp = 0;
			nTemp = nAltAntennaAngle;
			nAltAntennaAngle = nRecAntennaAngle;
			nRecAntennaAngle = nTemp;

			nTemp = nAltCompDirection;
			nAltCompDirection = nRecCompDirection;
			nRecCompDirection = nTemp;
		}

		// Only elevations below -5 count as out of range; -5 itself is still printed as an angle.
		if (nRecAntennaAngle < -5) {
			strGPSData += "\r\n\t\tRecommended Antenna angle: Satellite out of Range";
			strGPSData += "\r\n\t\tRecommended Compass direction: Satellite out of Range";
		} else {
			strGPSData += "\r\n\t\tRecommended Antenna angle: "
					+ FormatAntennaAngle(Integer.toString(nRecAntennaAngle));
			strGPSData += "\r\n\t\tRecommended Compass direction: "
					+ FormatstrCompassDirection(Integer
							.toString(nRecCompDirection));
		}

		if (nAltAntennaAngle < -5) {
			strGPSData += "\r\n\t\tAlternative Antenna angle: Satellite out of Range";
			strGPSData += "\r\n\t\tAlternative Compass direction: Satellite out of Range";
		} else {
			strGPSData += "\r\n\t\tAlternative Antenna angle: "
					+ FormatAntennaAngle(Integer.toString(nAltAntennaAngle));
			strGPSData += "\r\n\t\tAlternative Compass direction: "
					+ FormatstrCompassDirection(Integer
							.toString(nAltCompDirection));
		}

		m_reportArea.append(strGPSData);
	}

	/**
	 * Returns the longitude formatted as degrees, minutes and E/W
	 * 
	 * @param strLongitude
	 * @return String
	 */
	public String FormatLongitude(String strLongitude) {
		String strFormattedLongitude = null;
		int dotPosition = 0;
		int roundMins = 0;
		float minutes = 0;
		String strDeg = null, strMin = null;
		boolean bNegative = false;

		strLongitude = strLongitude.trim();
		if (bNegative = strLongitude.startsWith("-")) {
			strLongitude = strLongitude.substring(1, strLongitude.length());
		}

		if ((dotPosition = strLongitude.indexOf(".")) != -1) {
			strDeg = strLongitude.substring(0, dotPosition);
			strMin = strLongitude
					.substring(dotPosition, strLongitude.length());
			minutes = Float.parseFloat(strMin);
			roundMins = Math.round(minutes * 60);
		} else
			strDeg = strLongitude;

		strFormattedLongitude = strDeg + '\u00ba';
		if (roundMins != 0)
			strFormattedLongitude += roundMins + "'";
		if (bNegative)
			strFormattedLongitude += "W";
		else
			strFormattedLongitude += "E";
		return strFormattedLongitude;
	}

	/**
	 * Returns the latitude formatted as degrees, minutes and N/S
	 * 
	 * @param strLatitude
	 * @return String
	 */
	public String FormatLatitude(String strLatitude) {
		String strFormattedLatitude = null;
		int dotPosition = 0;
		int roundMins = 0;
		float minutes = 0;
		String strDeg = "", strMin = "";
		boolean m_bNegative = false;

		strLatitude = strLatitude.trim();

		if (m_bNegative = strLatitude.startsWith("-")) {
			strLatitude = strLatitude.substring(1, strLatitude.length());
		}

		if ((dotPosition = strLatitude.indexOf(".")) != -1) {
			strDeg = strLatitude.substring(0, dotPosition);
			strMin = strLatitude.substring(dotPosition, strLatitude.length());
			minutes = Float.parseFloat(strMin);
			roundMins = Math.round(minutes * 60);
		} else
			strDeg = strLatitude;

		strFormattedLatitude = strDeg + '\u00ba';
		if (roundMins != 0)
			strFormattedLatitude += roundMins + "'";
		if (m_bNegative)
			strFormattedLatitude += "S";
		else
			strFormattedLatitude += "N";

		return strFormattedLatitude;
	}

	/**
	 * Returns Formatted Antenna Angle
	 * 
	 * @param strAntenna
	 * @return the angle followed by the degree sign
	 */
	public String FormatAntennaAngle(String strAntenna) {
		String strFormattedAntenna = null;

		strFormattedAntenna = strAntenna + '\u00ba';

		return strFormattedAntenna;
	}

	/**
	 * Returns Formatted Compass Direction
	 * 
	 * @param strCompass
	 * @return the compass reading followed by the angle in brackets
	 */
	public String FormatstrCompassDirection(String strCompass) {
		String strFormattedCompass = null, strCompassDir = null;

		strCompassDir = ImageParser.getCompassReading(strCompass);

		strFormattedCompass = strCompassDir + "(" + strCompass + '\u00ba' + ")";

		return strFormattedCompass;
	}

	/*
	 * Displays the distribution partner name read from the SIM.
	 */
	private void displayDistPartnerName() {
		String decodeType = null;
		String dpNameLength = null;
		String resName = null;
		String strDistPartnerName = null;
		UTResponse spresponse = null;

		HexToString decode = new HexToString();

		strDistPartnerName = "\r\n\r\nDistribution Partner Name:\t";

		String strDPName = "";
		if (simInfo != null) {
			// The DP name held by SIMInfo is parsed as hexadecimal into a SIM location (for
			// example "1A" gives 26), so a non-hex value throws NumberFormatException here.
			strDPName = simInfo.getDPName();

			int splocation = Integer.parseInt(strDPName, 16);
			spresponse = new UtilHandler().getUTResponse(splocation,
					commandRead, 0, 0, 0);

			// A null or error response leaves only the label, with nothing after it; a good
			// response is hex text decoded by HexToString.
			if (spresponse != null) {
				if (!spresponse.hasErrors()) {

					resName = (String) spresponse.getResponse();
					resName = resName.trim();
					strDistPartnerName += decode.hexToString(resName);

				}
			}
		} else {
			strDistPartnerName += "Not Available";
		}

		m_reportArea.append(strDistPartnerName);
	}

	/*
	 * Displays the service provider name read from the SIM.
	 */
	private void displaySrvProviderName() {
		String decodeType = null;
		String spNameLength = null;
		String resName = null;
		String strSrvProviderName = null;
		UTResponse spresponse = null;

		HexToString decode = new HexToString();

		String serviceProviderName = "";

		if (simInfo != null) {
			serviceProviderName = simInfo.getProviderName();

			// Same hex-to-location read as the distribution partner name, through UtilHandler with
			// commandRead.
			int splocation = Integer.parseInt(serviceProviderName, 16);
			strSrvProviderName = "\r\n\r\nService Provider Name:\t";

			spresponse = new UtilHandler().getUTResponse(splocation,
					commandRead, 0, 0, 0);

			if (spresponse != null) {
				if (!spresponse.hasErrors()) {
					resName = (String) spresponse.getResponse();
					resName = resName.trim();
					strSrvProviderName += decode.hexToString(resName);
				}
			}
		} else {
			strSrvProviderName = "\r\n\r\nService Provider Name:\t";
			strSrvProviderName += "Not Available";
		}

		m_reportArea.append(strSrvProviderName);
	}

	/*
	 * Displays TCPPEP Status.....
	 */
	private void displayTCPPEPStatus() {
		boolean tcppepSupport=false;
		// Terminals without TCP PEP support get no line at all for this section.
		if ((InterfaceManager.getInstance().getUTGeneral()) != null) {
			tcppepSupport= InterfaceManager.getInstance().getUTGeneral().isTCPPEPSupported();
			
		}
		if(!tcppepSupport){
			return;
		}
		String strTCPPEPStatus = "\r\n\r\nTCP PEP Status : \t";

		// 1 prints On or Off from the session's TCP PEP status; -1 and 0 both print "not
		// installed"; any other value leaves only the label.
		if (PEPResponseUpdate.PEPInstalled == 1) {

			SessionInfo sessionInfo = SecurityManager.getSecurityManager()
					.getSessionInfo();
			if (sessionInfo.isTcpPepStatus()) {
				strTCPPEPStatus = strTCPPEPStatus + "On";
			} else {
				strTCPPEPStatus = strTCPPEPStatus + "Off";
			}
			m_reportArea.append(strTCPPEPStatus);
			return;
		}else if(PEPResponseUpdate.PEPInstalled == -1){		
			strTCPPEPStatus = strTCPPEPStatus + "TCP PEP is not installed";
		}
		else if(PEPResponseUpdate.PEPInstalled == 0){		
			strTCPPEPStatus = strTCPPEPStatus + "TCP PEP is not installed";
		}
		
		m_reportArea.append(strTCPPEPStatus);
	}

	/*
	 * Displays the MAC address of the WiFi interface.
	 */
	private void displayITWLANMACStatus() {

		String strITWLANMAC = "\r\n\r\nMAC address(WiFi Interface):\t";
		String strResponse = null, strTemp = null;
		Response cmdResponse = null;

		ITWLANMAC itwlanmacCMD = new ITWLANMAC();
		try {
			// Sends the ITWLANMAC read through FunctionHandlerHelper, then lets the command object
			// parse the raw reply.
			strResponse = new FunctionHandlerHelper().sendCommand(itwlanmacCMD,
					"read", null, "ITWLANMAC");
			// Reads ITWLANMAC
			cmdResponse = itwlanmacCMD.processResponse(strResponse);
			if (cmdResponse.hasErrors()) {
				strITWLANMAC += "Not Available";
			} else {
				strTemp = (String) cmdResponse.getResponse();
				if (strTemp == null) {
					strITWLANMAC += "Not Available";
				} else {
					// Keeps everything after the first 12 characters; a shorter response would
					// throw StringIndexOutOfBoundsException.
					strTemp = strTemp.substring(12, strTemp.length());
					strITWLANMAC += strTemp;
				}
			}

		} catch (UTStateErrorException utseEx) {
			MessageHandler.displayMessage(utseEx.getMessage());
		} catch (UTStateFatalException utsfEx) {
			MessageHandler.displayMessage(utsfEx.getMessage());
		} catch (TimeOutException toEx) {
			MessageHandler.displayMessage(toEx.getMessage());
		} catch (ConnectionException cEx) {
			MessageHandler.displayMessage(cEx.getMessage());
		}

		// After a caught exception only the label is appended, with no value after it.
		m_reportArea.append(strITWLANMAC);

	}

	
	/*
	 * Displays the INSETUP status : and Details
	 */
	public void displayINSETUPStatus(){
		System.out.println("INSETUP:Display INSETUP status called");
		
		String str1;
		String strIHStatus = "";

		// Each entry from AutoConfigHandler must contain a comma, or substring(0, -1) throws. The
		// first comma becomes a colon and all double quotes are removed, so "\"A\",\"B\"" becomes
		// "A:B".
		AutoConfigHandler handler = new AutoConfigHandler();
		Vector list = handler.getValueList();	
		
		// The first entry goes on the labelled line and the rest on tab-indented lines; an empty
		// list appends an empty string.
		if(list.size() > 0){
			str1 =(String)list.get(0);
			int index = str1.indexOf(",");
			str1 = str1.substring(0,index)+":"+str1.substring(index+1);
			str1 = StringUtilities.oldReplace(str1,"\"","").trim();
			strIHStatus = "\r\n\r\nAuto Start parameters:\t"+str1+"\r\n";	
		}
		
		for(int i = 1;i < list.size();i++){
			str1 =(String)list.get(i);
			int index = str1.indexOf(",");
			str1 = str1.substring(0,index)+":"+str1.substring(index+1);
			str1 = StringUtilities.oldReplace(str1,"\"","").trim();
			strIHStatus += "\t\t"+str1+"\r\n";	
		}
		
		m_reportArea.append(strIHStatus);
	}	
	
	/*
	 * Displays the SIM readiness status of phonebook and SMS
	 */
	public void displayINSIMRDYStatus(){
		System.out.println("INSIMRDY:Display INSETUP status called");		
		boolean pbStatus=false,smsStatus=false;
		
		// PB and SMS readiness come from SimStatusHandler; each prints "Ready" or "Not ready".
		pbStatus = SimStatusHandler.getPBStatus();
		smsStatus = SimStatusHandler.getSMSStatus();
		
		String strIHStatus = "";

		String pbString = "Not ready";
		String smsString = "Not ready";
		
		if(pbStatus) pbString = "Ready";
		if(smsStatus) smsString = "Ready";		
		
		
		strIHStatus = "\r\nSIM readiness status:\t"+"PB: "+pbString+"\r\n";		
		strIHStatus += "\t\t"+"SMS: "+smsString+"\r\n";
		m_reportArea.append(strIHStatus);
	}

	/*
	 * Displays the IHSTATUS entries as key and value lines.
	 */
	private void displayIHStatus() {
		
		String strIHStatus = "\r\n\r\n";
		String strResponse = null, strTemp = null;
		Response cmdResponse = null;
		IHSTATUS ihstatusCMD = new IHSTATUS();

		String strKey = ""; 
		String strCmd ; 
		String strValue = "";
		String strToken;
	
		try {
			// Sends the IHSTATUS read; an error or null response adds only the two leading line
			// breaks.
			strResponse = new FunctionHandlerHelper().sendCommand(ihstatusCMD,
					"read", null, "IHSTATUS");
			cmdResponse = ihstatusCMD.processResponse(strResponse);
			if (cmdResponse.hasErrors()) {
				strIHStatus += "";
			} else {
				strTemp = (String) cmdResponse.getResponse();
				if (strTemp == null) {
					strIHStatus += "";
				} else {
					HashMap hashMap = new HashMap();
					StringTokenizer stringTokenizer = new StringTokenizer(strTemp,
							 "\r\n");
					int count;
					while (stringTokenizer.hasMoreTokens()) {
						strToken = stringTokenizer.nextToken();
						System.out.println("1)"+strToken);
						if(!(strToken.trim().equalsIgnoreCase(""))){
							// Each non-blank line loses its first 11 characters before the rest is
							// split on commas.
							strToken = strToken.substring(11, strToken
									.length());
							// First token is the key, the rest form the value
							StringTokenizer stringTokenizer2 = new StringTokenizer(
									strToken, ",");
		
							// The first comma token is the key; later tokens join the value with
							// two spaces each, so "\"CONN\",\"up\"" gives key "\"CONN\"" and value
							// "\"up\"  ".
							count = 0;
							while (stringTokenizer2.hasMoreTokens()) {
								strCmd = stringTokenizer2.nextToken();
								System.out.println("3)"+ strCmd +" ----- " );
								
								if (count == 0) {
									strKey = strCmd;
								} else {
									strValue = strValue + strCmd +"  ";
								}
								count++;
							}
		
							hashMap.put(strKey, strValue);
							// Known quoted keys are replaced by readable labels; any other key
							// prints as it arrived, quotes included.
							if(strKey.equalsIgnoreCase("\"CIPH\"")){
								strKey = "Ciphering Status";
							}else
							if(strKey.equalsIgnoreCase("\"CONN\"")){
								strKey = "Connectivity";
							}else
							if(strKey.equalsIgnoreCase("\"TRAF\"")){
								strKey = "Traffic Monitor";
							}else
							if(strKey.equalsIgnoreCase("\"FLTS\"")){
								strKey = "Faults";
							}else
							if(strKey.equalsIgnoreCase("\"MAC\"")){
								strKey = "MAC address";
							}else
							if(strKey.equalsIgnoreCase("\"GPS\"")){
								strKey = "GPS Status";
							}else
							if(strKey.equalsIgnoreCase("\"WLAN\"")){
								strKey = "WLAN Status";
							}else
							if(strKey.equalsIgnoreCase("\"CSC\"")){
								strKey = "CSC Status";
							}
							strIHStatus += strKey.trim()+":"+"\t\t";
							strIHStatus += strValue.trim()+"\r\n"+"\r\n";
							// Resetting key and value here stops one line's tokens from carrying
							// over into the next line's output.
							strKey = "";
							strValue = "";
						}
					}
				}
			}
		} catch (UTStateErrorException utseEx) {
			MessageHandler.displayMessage(utseEx.getMessage());
		} catch (UTStateFatalException utsfEx) {
			MessageHandler.displayMessage(utsfEx.getMessage());
		} catch (TimeOutException toEx) {
			MessageHandler.displayMessage(toEx.getMessage());
		} catch (ConnectionException cEx) {
			MessageHandler.displayMessage(cEx.getMessage());
		}

		m_reportArea.append(strIHStatus);
	}

	/*
	 * Displays all CIND indicators by pairing the names from the test
	 * command with the values from the read command.
	 */
	private void displayCompleteCINDInfo() {
		int i;
		Vector cindNames = new Vector();
		Vector cindValues = new Vector();
		String strResponse = null;
		String strTemp = null;
		String strSubString = null;
		Response cmdResponse = null;
		CIND cindCMD = new CIND();
		int nIndex = 0;
		int beginIndex = 0;
		boolean continueLoop = false;
		String responseString = "";
		try {
			// The CIND test reply lists indicator names, such as
			// ("battchg",(0-5)),("signal",(0-5)).
			strResponse = new FunctionHandlerHelper().sendCommand(cindCMD,
					"test", null, "CIND");
			cmdResponse = cindCMD.processResponse(strResponse);
			if (cmdResponse.hasErrors()) {
				m_reportArea.append("");
			} else {
				strTemp = (String) cmdResponse.getResponse();
				if (strTemp == null) {
					m_reportArea.append("");
				} else {
					if (strTemp.length() > 0) {
						continueLoop = true;
						while (continueLoop) {
							// Each pass takes the name from index 2 up to the next quote after
							// index 3, then cuts past the next "),". In the example, battchg is
							// taken, leaving ("signal",(0-5)); signal is taken on the next pass
							// and, with no "),", the loop stops.
							beginIndex = strTemp.indexOf("),");
							if (beginIndex == -1)
								continueLoop = false;
							strSubString = strTemp.substring(2, strTemp
									.indexOf("\"", 3));
							System.out.println("strSubString=" + strSubString);
							cindNames.add(strSubString);
							strTemp = strTemp.substring(beginIndex + 2);
							System.out.println("strTemp=" + strTemp);
							nIndex++;
						}
					}
					strResponse = new FunctionHandlerHelper().sendCommand(
							cindCMD, "read", null, "CIND");
					cmdResponse = cindCMD.processResponse(strResponse);
					// The read reply is grouped into values and paired by position, so the i-th
					// name labels the i-th value; fewer values than names makes Vector.get throw.
					cindValues = StringUtilities
							.getGroupedList((String) cmdResponse.getResponse());
					for (i = 0; i < cindNames.size(); i++) {
						String str = (String) cindNames.get(i);
						// Only the nine names listed below are printed; any other indicator is
						// skipped.
						if (str.equalsIgnoreCase("battchg")) {
							responseString += "Battery charge level:\t"
									+ cindValues.get(i) + "\r\n\r\n";
						} else if (str.equalsIgnoreCase("signal")) {
							responseString += "Signal quality:\t\t"
									+ cindValues.get(i) + "\r\n\r\n";
						} else if (str.equalsIgnoreCase("service")) {
							responseString += "Service availability:\t"
									+ cindValues.get(i) + "\r\n\r\n";
						} else if (str.equalsIgnoreCase("sounder")) {
							responseString += "Sounder activity:\t"
									+ cindValues.get(i) + "\r\n\r\n";
						} else if (str.equalsIgnoreCase("message")) {
							responseString += "Message received:\t"
									+ cindValues.get(i) + "\r\n\r\n";
						} else if (str.equalsIgnoreCase("call")) {
							responseString += "Call in progress:\t"
									+ cindValues.get(i) + "\r\n\r\n";

						} else if (str.equalsIgnoreCase("vox")) {
							responseString += "Voice activity:\t\t"
									+ cindValues.get(i) + "\r\n\r\n";
						} else if (str.equalsIgnoreCase("roam")) {
							responseString += "Roaming indicator:\t"
									+ cindValues.get(i) + "\r\n\r\n";
						} else if (str.equalsIgnoreCase("leds")) {
							responseString += "Led indicator:\t\t"
									+ cindValues.get(i) + "\r\n\r\n";
						}
					}
				}
			}

		} catch (UTStateErrorException utseEx) {
			MessageHandler.displayMessage(utseEx.getMessage());
		} catch (UTStateFatalException utsfEx) {
			MessageHandler.displayMessage(utsfEx.getMessage());
		} catch (TimeOutException toEx) {
			MessageHandler.displayMessage(toEx.getMessage());
		} catch (ConnectionException cEx) {
			MessageHandler.displayMessage(cEx.getMessage());
		}

		m_reportArea.append("\r\n\r\n" + responseString);
	}

	/*
	 * 
	 * Displays SMS Full status ....
	 */
	private void displaySMSFullStatus() {

		String strSMSFullStatus = "\r\n\r\nSMS Full Status:\t";
		String strResponse = null;
		String strTemp = null;
		String strSubString = null;
		Response cmdResponse = null;
		CIND cindCMD = new CIND();
		int nIndex = 0;
		int beginIndex = 0;
		boolean bFound = false;
		try {
			// The same CIND test reply is scanned for the position of the smsfull indicator among
			// all indicators.
			strResponse = new FunctionHandlerHelper().sendCommand(cindCMD,
					"test", null, "CIND");
			cmdResponse = cindCMD.processResponse(strResponse);
			if (cmdResponse.hasErrors()) {
				strSMSFullStatus += "Not Available";
			} else {
				strTemp = (String) cmdResponse.getResponse();
				if (strTemp == null) {
					strSMSFullStatus += "Not Available";
				} else {

					// Each "(\"" found moves past it and counts one indicator until one starts
					// with smsfull. For ("battchg",(0-5)),("smsfull",(0-2)), battchg is counted
					// first, so nIndex is 1 when smsfull is found.
					while (true) {
						beginIndex = strTemp.indexOf("(\"");
						if (beginIndex == -1) {
							break;
						}
						strSubString = strTemp.substring(beginIndex + 2);
						if (strSubString.indexOf("smsfull") == 0) {
							bFound = true;
							break;
						}
						strTemp = strSubString;
						nIndex++;
					}

					if (bFound) {

						strResponse = new FunctionHandlerHelper()
								.sendCommand(cindCMD, "read", null, "CIND");
						cmdResponse = cindCMD.processResponse(strResponse);

						Vector vector = null;
						vector = StringUtilities
								.getGroupedList((String) cmdResponse
										.getResponse());

						// nIndex picks the matching value from the CIND read: 0 means free space,
						// 1 or 2 means full, anything else is Not Available. An index past the
						// value list leaves only the label.
						if (nIndex < vector.size()) {
							String[] strDataList = new String[vector.size()];
							strDataList = (String[]) vector
									.toArray(strDataList);
							if (strDataList[nIndex].equals("0")) {
								strSMSFullStatus += "The SMS storage has free memory space";
							} else if (strDataList[nIndex].equals("1")) {
								strSMSFullStatus += "The SMS storage memory is full";
							} else if (strDataList[nIndex].equals("2")) {
								strSMSFullStatus += "The SMS storage memory is full";
							} else {
								strSMSFullStatus += "Not Available";
							}
						}
					} else {
						strSMSFullStatus += "Not Available";
					}
				}
			}
		} catch (UTStateErrorException utseEx) {
			MessageHandler.displayMessage(utseEx.getMessage());
		} catch (UTStateFatalException utsfEx) {
			MessageHandler.displayMessage(utsfEx.getMessage());
		} catch (TimeOutException toEx) {
			MessageHandler.displayMessage(toEx.getMessage());
		} catch (ConnectionException cEx) {
			MessageHandler.displayMessage(cEx.getMessage());
		}
		m_reportArea.append(strSMSFullStatus);
	}

	/*
	 * Displays Operation Class. .....
	 */
	private void displayOperationClass() {
		String strOperationClass = "\r\n\r\nOperation class :\t"
				+ "The BGAN Terminal is operating in class ";
		String strClassNotAvailable = "\r\n\r\nOperation class :\t"
				+ "The operating class of the BGAN Terminal is not available";
		String strResponse = null;
		Response cmdResponse = null;
		CGCLASS cgclassCMD = new CGCLASS();
		try {
			// The CGCLASS read reply has its double quotes removed before it is compared with A,
			// B, CG and CC.
			strResponse = new FunctionHandlerHelper().sendCommand(cgclassCMD,
					"read", null, "CGCLASS");
			cmdResponse = cgclassCMD.processResponse(strResponse);
			if (cmdResponse.hasErrors()) {
				strOperationClass = strClassNotAvailable;
				m_reportArea.append(strOperationClass);
				return;
			}

			strResponse = StringUtilities
					.removeDoubleQuotes((String) cmdResponse.getResponse());
			if (strResponse == null) {
				strOperationClass = strClassNotAvailable;
				m_reportArea.append(strOperationClass);
				return;
			}
			strOperationClass = strOperationClass + strResponse + " mode - ";
			if (strResponse.equalsIgnoreCase("A")) {
				strOperationClass += "\t\t\tsimultaneous PS and CS service is possible";
			} else if (strResponse.equalsIgnoreCase("B")) {
				strOperationClass += "\t\t\teither PS or CS service is possible but not simultaneously";
			} else if (strResponse.equalsIgnoreCase("CG")) {
				strOperationClass += "\t\t\tonly PS service is possible";
			} else if (strResponse.equalsIgnoreCase("CC")) {
				strOperationClass += "\t\t\tonly CS service is possible";
			} else {
				// An unknown class replaces the whole line with the not-available text rather than
				// showing the raw class.
				strOperationClass = strClassNotAvailable;
				m_reportArea.append(strOperationClass);
				return;
			}
		} catch (UTStateErrorException utseEx) {
			MessageHandler.displayMessage(utseEx.getMessage());
		} catch (UTStateFatalException utsfEx) {
			MessageHandler.displayMessage(utsfEx.getMessage());
		} catch (TimeOutException toEx) {
			MessageHandler.displayMessage(toEx.getMessage());
		} catch (ConnectionException cEx) {
			MessageHandler.displayMessage(cEx.getMessage());
		}

		// After a caught exception the line still prints, ending at "operating in class " with no
		// class given.
		m_reportArea.append(strOperationClass);
	}

	/*
	 * Displays Registration Status
	 */
	private void displayRegStatus() {
		String strRegStatus = "\r\n\r\nRegistration Status:\t";
		UTResponse utResponse = null;
		// Exactly "unknown", ignoring case, means not registered. Otherwise the text is tested for
		// "phone" before "Inmarsat services", so a text holding both reports registered; anything
		// else is printed as received.
		String strResponse = MapHandler.getRegStatus();

		if (strResponse.compareToIgnoreCase("unknown") == 0) {
			strRegStatus += "Not Registered";
		} else if (strResponse.indexOf("phone") != -1) {
			strRegStatus += "Registered with the network";
		} else if (strResponse.indexOf("Inmarsat services") != -1) {
			strRegStatus += "In pointing mode. To use Inmarsat services please setup"
					+ "\r\n\t\tthe BGAN terminal";
		} else {
			strRegStatus += strResponse;
		}

		m_reportArea.append(strRegStatus);

	}

	/* for month field */
	private String getMonth(String mon) {
		Map numberToMonthMap = createNumberToMonthMap();
		return (String) numberToMonthMap.get(mon.trim());
	}

	/**
	 * A fresh map is built on every lookup, keyed by the codes "01" to "12".
	 */
	private Map createNumberToMonthMap() {

		Map numberToMonthMap = new HashMap();
		numberToMonthMap.put("01", "Jan");
		numberToMonthMap.put("02", "Feb");
		numberToMonthMap.put("03", "Mar");
		numberToMonthMap.put("04", "Apl");
		numberToMonthMap.put("05", "May");
		numberToMonthMap.put("06", "Jun");
		numberToMonthMap.put("07", "Jul");
		numberToMonthMap.put("08", "Aug");
		numberToMonthMap.put("09", "Sep");
		numberToMonthMap.put("10", "Oct");
		numberToMonthMap.put("11", "Nov");
		numberToMonthMap.put("12", "Dec");

		return numberToMonthMap;
	}
}
