/*
 * Converts SMS settings between SMSSettings objects and a properties file reached through
 * SCAListHelper, and loads the lists of message classes and validity periods from a named
 * properties file. readSMSSettings and writeeSMSSettings use the same eight keys. Booleans are
 * stored as the strings "true" and "false", so a written file reads back unchanged. The class and
 * validity lists are static, so every instance shares the result of the latest readMsgClassAndVP
 * call, and the getters return null until it has run.
 */
package com.weldazo.sms.service;

import com.weldazo.sms.bo.SMSSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

public class SCAListHelperManager {
	/**
	 * Order matters: writeeSMSSettings stores each value by index, so index 0 must stay Validity
	 * and index 7 VPFormat, while readSMSSettings spells the same names out literally.
	 */
	private String[] m_arrStrKeys = {"Validity", "Class", "ReplyCentre", "StatusReport" ,"UnicodeMsg" ,"AddSign", "Signature", "VPFormat"};
	/**
	 * Indices 0 to 3 are read as message classes and 4 to 8 as validities.
	 */
	private String[] m_arrStrKeys1 = { "class1", "class2", "class3", "class4", "validity1", "validity2", "validity3",
			"validity4", "validity5" };
	private static ArrayList m_arlMsgClasses = null;
	private static ArrayList m_arlMsgValidities = null;

	/**
	 * The SCA comes from SMSResourceManager's static state, which stays null until
	 * getDefaultSCAFromUT has stored one. VPFormat must be present and numeric: " 3 " is trimmed
	 * to 3, while a missing key or non-numeric text throws instead of returning settings.
	 */
	public SMSSettings readSMSSettings() throws IOException {
		SCAListHelper secResHelper = new SCAListHelper(); // to read the template properties
		Properties properties = secResHelper.readPropFile(); // get property values
		SMSSettings smsSettings = null;
		String strSCA = SMSResourceManager.getSCA();
		String strValidity = properties.getProperty("Validity");
		String strClass = properties.getProperty("Class");
		String strSignature = properties.getProperty("Signature");
		String strVPFormat = properties.getProperty("VPFormat");
		String strReplyCentre = properties.getProperty("ReplyCentre");
		String strStatusReport = properties.getProperty("StatusReport");
		String strUnicodeMsg = properties.getProperty("UnicodeMsg");
		String strAddSign = properties.getProperty("AddSign");
		boolean ReplyCentre = changeToBoolean(strReplyCentre);
		boolean StatusReport = changeToBoolean(strStatusReport);
		boolean UnicodeMsg = changeToBoolean(strUnicodeMsg);
		boolean AddSign = changeToBoolean(strAddSign);

		smsSettings = new SMSSettings(strSCA, strValidity, strClass, ReplyCentre, StatusReport,UnicodeMsg, AddSign, strSignature);
		smsSettings.setVPFormat(Short.parseShort(strVPFormat.trim()));
		return smsSettings;
	}

		/**
		 * Builds a fresh Properties holding only the eight keys and hands it whole to
		 * writePropFile. Properties is a Hashtable, so a null getter result, such as no signature,
		 * throws NullPointerException before anything is written.
		 */
		public void writeeSMSSettings(SMSSettings newSettings)throws IOException {
		
			SCAListHelper secResHelper = new SCAListHelper(); // to write the template properties
		Properties properties = new Properties();

		String strValidity = newSettings.getVP();
		String strClass = newSettings.getMsgClass();
		String strSignature = newSettings.getSignature();
		short VPFormat= newSettings.getVPFormat();
		String strVPFormat = Short.toString(VPFormat);
		
		String ReplyCentre = changeToString(newSettings.isUseSameCentreForReply());
		String StatusReport = changeToString(newSettings.isRequestStatusReport());
		String UnicodeMsg = changeToString(newSettings.isSendUnicodeMessage());
		String AddSign = changeToString(newSettings.isAddSignature());
		
		properties.put(m_arrStrKeys[0], strValidity);
		properties.put(m_arrStrKeys[1], strClass);
		properties.put(m_arrStrKeys[2], ReplyCentre);
		properties.put(m_arrStrKeys[3],StatusReport);
		properties.put(m_arrStrKeys[4],UnicodeMsg);
		properties.put(m_arrStrKeys[5], AddSign);
		properties.put(m_arrStrKeys[6], strSignature);
		properties.put(m_arrStrKeys[7],strVPFormat);
		secResHelper.writePropFile(properties);
	}

	/**
	 * Only the exact, case-sensitive "true" gives true, so "TRUE" or "yes" gives false. The value
	 * is dereferenced, so it must not be null.
	 */
	public boolean changeToBoolean(String value){
		boolean result = false;
		if(value.equals("true"))
		result = true;
		else if(value.equals("false"))
			result = false;
		return result;
	}
	/**
	 * Produces exactly the two strings changeToBoolean recognises, so a flag survives a write and
	 * read unchanged.
	 */
	public String changeToString(boolean flag){

		String result = "";
		if(flag)
			result ="true";
		else
			result ="false";
		return result;
	}
	

	/**
	 * This method reads Message Classes and Validities from configuration files
	 * 
	 * @throws IOException
	 */
	public void readMsgClassAndVP(String fileName) throws IOException {
		SCAListHelper secResHelper = new SCAListHelper(); // to read the properties
		Properties properties = secResHelper.readPropFile(fileName); // get property values

		// Each call replaces the shared lists with new ones. A missing key adds a null entry, so
		// the lists still hold four and five entries.
		m_arlMsgClasses = new ArrayList();
		m_arlMsgValidities = new ArrayList();
		m_arlMsgClasses.add(properties.getProperty(m_arrStrKeys1[0]));
		m_arlMsgClasses.add(properties.getProperty(m_arrStrKeys1[1]));
		m_arlMsgClasses.add(properties.getProperty(m_arrStrKeys1[2]));
		m_arlMsgClasses.add(properties.getProperty(m_arrStrKeys1[3]));

		m_arlMsgValidities.add(properties.getProperty(m_arrStrKeys1[4]));
		m_arlMsgValidities.add(properties.getProperty(m_arrStrKeys1[5]));
		m_arlMsgValidities.add(properties.getProperty(m_arrStrKeys1[6]));
		m_arlMsgValidities.add(properties.getProperty(m_arrStrKeys1[7]));
		m_arlMsgValidities.add(properties.getProperty(m_arrStrKeys1[8]));
	}

	public ArrayList getMsgClasses() {
		return m_arlMsgClasses;
	}

	public ArrayList getMsgValidities() {
		return m_arlMsgValidities;
	}
}
