package com.weldazo.security.resource;

import com.weldazo.security.bo.LogInfo;
import com.weldazo.security.bo.MMISysInfo;
import com.weldazo.security.bo.ServiceCenterInfo;
import com.weldazo.security.bo.SessionInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * This class will deal with all the properties file.
 */

public class SecurityResourceManager
{	
	/**
	 * Paths are relative and built with the platform separator, e.g.
	 * com/mmi/configfiles/SysConfig.conf on Unix-like systems.
	 */
	private static final String FILE_SEPARATOR = System.getProperty("file.separator");
	
	// name of the System configuration file
	private static final String SYS_CONFIG_FILE_PATH = new StringBuffer("com")
													.append(FILE_SEPARATOR)
													.append("mmi")
													.append(FILE_SEPARATOR)
													.append("configfiles")
													.append(FILE_SEPARATOR)
													.append("SysConfig.conf").toString();
	// name of the session configuration file
	private static final String SESSION_CONFIG_FILE_PATH = new StringBuffer("com")
													.append(FILE_SEPARATOR)
													.append("mmi")
													.append(FILE_SEPARATOR)
													.append("configfiles")
													.append(FILE_SEPARATOR)
													.append("UserSession.conf").toString();

	// SysConfig.conf keys
	private String[] m_arrStrKeys = {"Edition", "Version", "LanguageOpted", "SystemTrayStatus"};
	
	
	/** This function will read the SysConfig file and will
	 * 	set the corresponding values
	 * 
	 * @param None
	 * @return MMISysInfo
	 * @throws IOException 
	 * ***************************************************************** */
	public MMISysInfo readMMISysInfo() throws IOException
	{
		// Creating Object of SecurityResourceHelper to read the file
		SecurityResourceHelper secResHelper = new SecurityResourceHelper();
		
		// Reading properties from file
		Properties properties = secResHelper.readPropFile(SYS_CONFIG_FILE_PATH);
		
		// get application name
		String strName = properties.getProperty("Name");
		
		// get version date
		String strVersionDate = properties.getProperty("VersionDate");
		
		// get install date
		String strInstallDate = properties.getProperty("InstallDate");
		
		// Retrieving the keys
		// Find the message digest of the key
		String strEditionKey = getMessageDigest(m_arrStrKeys[0]);	// Edition
		
		// Edition, Version and LanguageOpted are stored under digested names, and each of these
		// entries must exist, since decryptPass rejects null. Name, VersionDate and InstallDate
		// are read as plain entries and are null when missing.
		String strVersionKey = getMessageDigest(m_arrStrKeys[1]);	// Version

		String strLanguageOptedKey = getMessageDigest(m_arrStrKeys[2]); // LanguageOpted

		// get Edition, Version and LanguageOpted
		String strEdition = properties.getProperty(strEditionKey);
		
		String strVersion = properties.getProperty(strVersionKey);
		
		String strLanguageOpted = properties.getProperty(strLanguageOptedKey);
		
		// Decrypting the values
		strEdition = decryptPass(strEdition);
		strVersion = decryptPass(strVersion);
		strLanguageOpted = decryptPass(strLanguageOpted);
		
		// SystemTrayStatus is not read from the file, so the status passed on is always true.
		boolean bSystemTrayStatus = true;
		
		// Creating ServiceCenterInfo
		ServiceCenterInfo servCenterInfo = createServiceCenterInfo(properties);
		
		// Create a new MMISysInfo object
		MMISysInfo mmiSysInfo = new MMISysInfo(	strName,
				strEdition,
				strVersion,
				strVersionDate,
				strInstallDate,
				strLanguageOpted,
				bSystemTrayStatus,
				servCenterInfo);
		
		// Return the object
		return mmiSysInfo;
	}
	
	
	/** This function will create an object of ServiceCenterInfo
	 *  for the provided properties
	 * 
	 * @param properties
	 * @return ServiceCenterInfo
	 * ***************************************************************** */
	private ServiceCenterInfo createServiceCenterInfo(Properties properties)
	{
		// Get ServiceCenterInfo flags
		// contact person name
		String strContactPersonName = properties.getProperty("ContactPersonName");
		// company name
		String strCompanyName = properties.getProperty("CompanyName");
		// address line1
		String strAddress1 = properties.getProperty("Address1");
		// address line2
		String strAddress2 = properties.getProperty("Address2");
		// city
		String strCity = properties.getProperty("City");
		// zipcode
		String strZipcode = properties.getProperty("Zipcode");
		// country
		String strCountry = properties.getProperty("Country");
		// email
		String strEmail = properties.getProperty("Email");
		// fax number
		String strFaxNo = properties.getProperty("FaxNo");
		// website
		String strWebsite = properties.getProperty("Website");
		// sms  number
		String strSMSNumber = properties.getProperty("SMSNumber");
		// telephone number
		String strTelephoneNumber = properties.getProperty("TelephoneNumber");
		
		// Create ServiceCenterInfo object
		ServiceCenterInfo servCenterInfo = new ServiceCenterInfo(strContactPersonName,
											strCompanyName,
											strAddress1,
											strAddress2,
											strCity,
											strZipcode,
											strCountry,
											strEmail,
											strWebsite,
											strSMSNumber,
											strTelephoneNumber, 
											strFaxNo);
		// return the object
		return servCenterInfo;
	}
	
	
	/** This function will update the SysConfig file with the
	 * 	provided map of key-values
	 * 
	 * @param map
	 * @return void
	 * @throws IOException 
	 * ***************************************************************** */
	public void updateSysConfigFile(Map map) throws IOException
	{
		// Creating Object of SecurityResourceHelper
		SecurityResourceHelper secResHelper = new SecurityResourceHelper();
		
		// Read the original properties from file
		Properties properties = secResHelper.readPropFile(SYS_CONFIG_FILE_PATH);
		
		// Get an iterator over the Map
		Set keySet = map.keySet();
		// Map keys are the plain names, such as "Edition". Each one is digested, matching how
		// readMMISysInfo looks them up, and its value is encoded before storing. Values must be
		// Strings or the cast fails. The file is read first, so entries not in the map are kept.
		Iterator iterator = keySet.iterator();
		
		String strKey = null;
		String strValue = null;
		
		// Looping for each Key/Value
		while(iterator.hasNext())
		{
			// Get the key
			strKey = iterator.next().toString();
			
			// Get the corresponding value
			strValue = (String) map.get(strKey);
			
			// get the digested key
			strKey = getMessageDigest(strKey);
			
			// Encrypt the value
			strValue = encrypt(strValue);
			
			// Update the key-value
			properties.put(strKey, strValue);
			
		}	// while of Key/Value pairs
		
		// Save properties
		secResHelper.writePropFile(SYS_CONFIG_FILE_PATH, properties);

	}
	
	
	/** This function will read the session configuration
	 *  file and set the corresponding values.
	 * 
	 * @param None
	 * @return SessionInfo
	 * @throws IOException
	 * ***************************************************************** */
	public SessionInfo readSessionInfo() throws IOException
	{
		// Create object of SecurityResourceHelper
		SecurityResourceHelper secResHelper = new SecurityResourceHelper();
		
		// Read the properties from the file
		Properties properties = secResHelper.readPropFile(SESSION_CONFIG_FILE_PATH);
		
		// Get the message digest of the keys
		String strDispMsgStateKey = getMessageDigest("DisplayMessageState");
		// Keys are digested the same way writeSessionInfo digests them, so both must keep using
		// the same names. UTName must be present because it is lowercased without a null check. A
		// name starting with "nera" in any case becomes "Nera"; otherwise one starting with "tt"
		// becomes "TT"; other names are kept as read.
		String strTcpPepStatusKey = getMessageDigest("Tcp-PepStatus");
		
		// Reading flags
			
		// get user name
		String strUserName = properties.getProperty("userName");
		
		// UT name
		String strUTName = properties.getProperty("UTName");

                //Below check is for lowercase comparison incase ut name changed
                if (strUTName.toLowerCase().indexOf("nera") == 0)
                    strUTName = "Nera";
                else if (strUTName.toLowerCase().indexOf("tt") == 0)
                    strUTName = "TT";

		// UT profile name
		String strUTProfileName = properties.getProperty("UTProfileName");
		
		// Connection name
		String strConnName = properties.getProperty("ConnectionName");
		
		// Last launch date
		String strLaunchDate = properties.getProperty("lastLaunchDate");
		
		// Last IP address
		String strLastIP = properties.getProperty("lastIP");

		// Last IP Port
		String strLastIPPort = properties.getProperty("lastIPPort");
		
		// Last Serial Port
		String strLastSerialPort = properties.getProperty("lastSerialPort");
		
		// iInterfaceType
		String strInterfaceType = properties.getProperty("interfaceType");
		
		//strAutoConnectionStatus
		String strAutoConnectionStatus = properties.getProperty("AutoConnectionStatus");

        // Brand name
        String brand = properties.getProperty("brandName");
		
		//strDispMsgState
		String strDispMsgState = properties.getProperty(strDispMsgStateKey);
		
		//strTcpPepStatus
		String strTcpPepStatus = properties.getProperty(strTcpPepStatusKey);

        // A missing entry gives null, and writeSessionInfo then leaves the key out again.
        String strlastCGMIResponse= properties.getProperty("LastCGMIResponse");

        String strlastCGMMResponse= properties.getProperty("LastCGMMResponse");
		
		// Decrypting the values 
		strDispMsgState = decryptPass(strDispMsgState);
		strTcpPepStatus = decryptPass(strTcpPepStatus);
		
		// parsing the String values
		boolean bTcpPepStatus = new Boolean(strTcpPepStatus).booleanValue();
		// Boolean accepts only "true" in any case, so a missing or different value reads as false.
		boolean bDisplayMsgState = new Boolean(strDispMsgState).booleanValue();
		
		// reading the reset counter
		String strResetCounter = properties.getProperty("ResetCounter");
		
		// parsing autoConnect value
		boolean bAutoConnectionStatus = new Boolean(strAutoConnectionStatus).booleanValue();
		
		// create object of LogInfo
		LogInfo logInfo = createLogInfo(properties);
		
		// creating GPS info
		List gpsInfoList = createGPSInfoList(properties);

        // Creating GPS city info
        List gpsCityInfoList = createGPSCityInfoList(properties);

        // Creating SessionInfo object
			SessionInfo sessionInfo = new SessionInfo(strUserName, 
                                                  strUTName, 
                                                  strUTProfileName, 
                                                  strConnName, 
                                                  bDisplayMsgState,
                                                  strLaunchDate,
                                                  bTcpPepStatus,
                                                  0,
                                                  strResetCounter,
                                                  logInfo,
                                                  gpsInfoList,
                                                  strLastIP,
			                                      strLastIPPort,
                                                  strLastSerialPort,
                                                  strInterfaceType,
                                                  bAutoConnectionStatus,
                                                  gpsCityInfoList,
                                                  brand,strlastCGMIResponse,strlastCGMMResponse);
		
		// return SessionInfo object
		return sessionInfo;
	}
	
	/** This function will create an object of LogInfo 
	 *  for the provided properties 
	 * 
	 * @param properties
	 * @return LogInfo
	 * ***************************************************************** */
	private LogInfo createLogInfo(Properties properties)
	{
		// params of LogObject

		// Get the message digest for the keys
		String strNetLogPathKey = getMessageDigest("NetworkLogPath");
		// Paths and file names are stored under digested keys with encoded values, as
		// writeSessionInfo stores them. Sizes, dates and statuses use plain keys. Each digested
		// entry must exist, since decryptPass does not accept null.
		String strNetFileNameKey = getMessageDigest("NetworkLogFileName");
		String strEventLogPathKey = getMessageDigest("EventLogPath");
		String strEventFileNameKey = getMessageDigest("EventLogFileName");
		
		String strNetworkLogPath = properties.getProperty(strNetLogPathKey);
		String strNetworkFileName = properties.getProperty(strNetFileNameKey);
		String strEventLogPath = properties.getProperty(strEventLogPathKey);
		String strEventFileName = properties.getProperty(strEventFileNameKey);
		String strNetLogChangeDate = properties.getProperty("NetworkLogChangeDate");
		String strEventLogChangeDate = properties.getProperty("EventLogChangeDate");
		String strLogConfigSize = properties.getProperty("LogConfigSize");
		String strLogFileBkupSize = properties.getProperty("LogFileBackupSize");
		String strNetworkLogStatus = properties.getProperty("NetworkLogStatus");
		String strEventLogStatus = properties.getProperty("EventLogStatus");
		
		long lLogConfigSize = 0;
		int nLogfileBackupSize = 0;
		boolean bNetworkLogStatus = true;
		boolean bEventLogStatus = true;

		// decrypting the values
		strNetworkLogPath = decryptPass(strNetworkLogPath);
		strNetworkFileName = decryptPass(strNetworkFileName);
		strEventLogPath = decryptPass(strEventLogPath);
		strEventFileName = decryptPass(strEventFileName);
		
		try
		{
			// parseLong and parseInt also throw NumberFormatException on null, so a missing entry
			// uses the fallback. If either value fails, both take the fallback of 1048576 bytes
			// and 1, even the one that parsed.
			lLogConfigSize = Long.parseLong(strLogConfigSize);
			nLogfileBackupSize = Integer.parseInt(strLogFileBkupSize);
		}
		catch(NumberFormatException numberFormatException)
		{
			lLogConfigSize = 1024 * 1024;	/* 1 megabyte */
			nLogfileBackupSize = 1;
		}
		
		// parsing boolean values 
		bNetworkLogStatus = new Boolean(strNetworkLogStatus).booleanValue();
		// Only "true" in any case enables a log; a missing entry disables it.
		bEventLogStatus = new Boolean(strEventLogStatus).booleanValue();		
		
		// Creating LogInfo object
		LogInfo logInfo = new LogInfo(strNetworkFileName, 
						strEventFileName,
						lLogConfigSize, 
						nLogfileBackupSize,
						strEventLogChangeDate,
						strNetLogChangeDate,
						bEventLogStatus,
						bNetworkLogStatus,
						strNetworkLogPath,
						strEventLogPath);
		
		// Returning LogInfo object
		return logInfo;
	
	}
	
	/** This function will create an list of String of
	 *  GPS information from session configuration file. 
	 * 
	 * @param properties
	 * @return List
	 * ***************************************************************** */
	private List createGPSInfoList(Properties properties)
	{
		// Reading GPS information
		String strGPSInfo = properties.getProperty("GPSInformation");
		
		// Creating a StringTokenizer
		StringTokenizer strTokenizer = new StringTokenizer(strGPSInfo, ",");
		
		// Create a new list of string object
		List list = new ArrayList();
		
		// Empty tokens are skipped, so "a,,b" yields two items. A missing GPSInformation entry
		// makes the StringTokenizer constructor throw.
		while(strTokenizer.hasMoreTokens())
		{
			list.add(strTokenizer.nextToken());
		}
		
		// return list with GPS info strings
		return list;
	}

    
	/** This function will update the SessionInfo file
	 *  with the provided sessionInfo object
	 * 
	 * @param sessionInfo
	 * @return void
	 * @throws IOException 
	 * ***************************************************************** */
	public void writeSessionInfo(SessionInfo sessionInfo) throws IOException
	{
	    // Create a new Properties object
		Properties properties = new Properties();
	    
	    // Getting the message digest for the keys
	    String strDispMsgStateKey = getMessageDigest("DisplayMessageState");
        // A new Properties object is filled instead of the file's current contents, so any entry
        // not written below is dropped from UserSession.conf. Concatenating with "" writes the
        // text "null" for a null value, and readSessionInfo then gets the string "null" back, not
        // null.
        String strDispMsgStateValue = encrypt("" + sessionInfo.isDisplayMsgState());
        
        String strTcpPepStatusKey = getMessageDigest("Tcp-PepStatus");
        String strTcpPepStatusValue = encrypt("" + sessionInfo.isTcpPepStatus());
	    
        // Get the LogInfo object
        LogInfo logInfo = sessionInfo.getLogInfo();
        
        String strNetLogPathKey = getMessageDigest("NetworkLogPath");
        String strNetLogPathValue = encrypt("" + logInfo.getNetworkFilePath());
        
        String strNetFileNameKey = getMessageDigest("NetworkLogFileName");
        String strNetFileNameValue = encrypt("" + logInfo.getNetworkFileName());
        
        String strEventLogPathKey = getMessageDigest("EventLogPath");
        String strEventLogPathValue = encrypt("" + logInfo.getEventFilePath());
        
        String strEventFileNameKey = getMessageDigest("EventLogFileName");
        String strEventFileNameValue = encrypt("" + logInfo.getEventFileName());

	    
	    // setting properties flags
	    // user name
	    properties.put("userName", "" + sessionInfo.getUserID());
	    
	    // UT name
	    properties.put("UTName", "" + sessionInfo.getUTName());
	    
	    // UT profile name
	    properties.put("UTProfileName", "" + sessionInfo.getUTProfileName());
	    
	    // Connection name
	    properties.put("ConnectionName", "" + sessionInfo.getConnectionName());
	    
	    // Last launch date
	    properties.put("lastLaunchDate", "" + sessionInfo.getLastDate());
	    
	    // Audio status
	    properties.put("AudioStatus", "" +sessionInfo.getAudioStatus());
	    
	    // Reset counter
	    properties.put("ResetCounter", "" + sessionInfo.getResetCounter());

        // Display message state & tcp-pep status
	    properties.put(strDispMsgStateKey, strDispMsgStateValue);
	    properties.put(strTcpPepStatusKey, strTcpPepStatusValue);
	    
		System.out.println("Writing the lastIP to file: " + sessionInfo.getLastIP());

		// Last IP
		if( sessionInfo.getLastIP() != null){
		    properties.put("lastIP", sessionInfo.getLastIP());
		}
	
        // Last IP Port
		properties.put("lastIPPort", "" + sessionInfo.getLastIPPort());

        // Last Serial Port
		properties.put("lastSerialPort", "" + sessionInfo.getLastSerialPort());
		
		// Interface type
		properties.put("interfaceType", "" + sessionInfo.getInterfaceType());

		// property for autoConnectionStatus
		properties.put("AutoConnectionStatus", "" + sessionInfo.getAutoConnectionStatus());

        // Like lastIP, these are written only when non-null, because Properties rejects null
        // values. An omitted key reads back as null.
        if( sessionInfo.getBrandName() != null){
		    //Brand name
		    properties.put("brandName",sessionInfo.getBrandName());
        }
        if( sessionInfo.getLastCGMIResponse() != null){
		    //Last Response from CGMI
		    properties.put("LastCGMIResponse",sessionInfo.getLastCGMIResponse());
        }
        if( sessionInfo.getLastCGMMResponse() != null){
		    //Last Response from CGMM
		    properties.put("LastCGMMResponse",sessionInfo.getLastCGMMResponse());
        }

        // property for log mechanism
        properties.put(strNetLogPathKey, strNetLogPathValue);
        properties.put(strNetFileNameKey, strNetFileNameValue);
	    properties.put(strEventLogPathKey, strEventLogPathValue);
	    properties.put(strEventFileNameKey, strEventFileNameValue);
	    properties.put("NetworkLogChangeDate", "" + logInfo.getNetworkLogChangeTime());
	    properties.put("EventLogChangeDate", "" + logInfo.getEventLogChangeTime());
	    properties.put("LogConfigSize", "" + logInfo.getLogSize());
	    // Sizes are written as plain decimal text so that createLogInfo can parse them back.
	    properties.put("LogFileBackupSize", "" + logInfo.getLogBackupFileSize());
	    properties.put("NetworkLogStatus", "" + logInfo.isNetworkLogEnabled());
	    properties.put("EventLogStatus", "" + logInfo.isEventLogEnabled());
		
		// property for gpsInfo
		String strGPSInfo = createGPSInfoString(sessionInfo.getGPSInfoList());
		// Lists are joined with commas and split again with StringTokenizer, which skips empty
		// tokens. An item that is empty or contains a comma does not survive the round trip:
		// ["a","","b"] is written "a,,b" and read back as ["a","b"]. An empty list is written as
		// "" and reads back empty.
		properties.put("GPSInformation", strGPSInfo);
		
		// writing gps city list
		String strGPSCityInfo = createGPSCityInfoString(sessionInfo.getGPSCityInfoList());
		properties.put("cityList", strGPSCityInfo);
	    // Create the object of helper
	    SecurityResourceHelper secResHelper = new SecurityResourceHelper();
	    
	    // Writing the properties file 
	    secResHelper.writePropFile(SESSION_CONFIG_FILE_PATH, properties);
	
	}
	
	
	/** This function will return a concatenated string
	 *  from gpsInfoList elements giving , (comma) as 
	 *  identification.
	 * 
	 * @param gpsInfoList
	 * @return String
	 * ***************************************************************** */
	private String createGPSInfoString(List gpsInfoList)
	{
		// The list must not be null. Items are joined with commas, so ["x","y","z"] gives "x,y,z"
		// and an empty list gives "".
		String strGPSInfo = "";
		
		if( gpsInfoList.size() > 0 )
		{
			strGPSInfo = (String) gpsInfoList.get(0);
		}
		
		for(int i=1; i<gpsInfoList.size(); i++)
		{
			strGPSInfo = new StringBuffer(String.valueOf(strGPSInfo))
								.append(",")
								.append( (String)gpsInfoList.get(i))
								.toString();
		}
		
		// return the concatenated string
		return strGPSInfo;
	}
	
	
	/** This function will decrypt a String.
	 *  Input starting with '!' is base-62 decoded in groups of four
	 *  characters; any other input is returned unchanged.
	 * 
	 * @param pass
	 * @return String
	 * ***************************************************************** */
	private String decryptPass(String pass)
	{
		String input = null;
		String output = null;
		String pair = null;
		
		int i = 0;
		int length = 0;
		int code = 0;
		int j = 0;
		int digits = 0;
		
		long accumulator = 0;
		
		String padding = null;
		input=pass;
		// pass must be non-null and non-empty, because its first character is taken before any
		// check. Only values starting with "!" are decoded; any other value comes back unchanged,
		// so plain-text entries still read correctly.
		if (input.substring(0, 1).equals("!"))
			length = 1;
		else
			length = 0;
		if (length == 1)
		{
			input = input.substring(1);
			length = input.length();
			output = "";
			accumulator = 0;
			// First stage: every four base-62 characters (0-9 = 0..9, A-Z = 10..35, a-z = 36..61)
			// form one number, which is written as at least six decimal digits. A '$' adds nothing
			// to the number but still takes up a position. A group closes only at a position
			// divisible by four that is not a '$'. Characters after the last closed group are
			// dropped.
			for( i=1; i<= length; i++)
			{
				code = input.charAt(i-1);
				if( code != (int) '$')
				{
					if((code >= (int) '0') && (code <= (int) '9'))
					{
						code = code - (int) '0';
					}
					else if((code >= (int) 'A') && (code <= (int) 'Z'))
					{
						code = code - (int) 'A' + 10;
					}
					else if((code >= (int) 'a') && (code <= (int) 'z'))
					{
						code = code - (int) 'a' + 36;
					}
					// Example: "00G8" gives ((0*62+0)*62+16)*62+8 = 1000, which is appended as
					// "001000".
					accumulator = (accumulator * 62) + code;
					if(i % 4 == 0)
					{
						// Values above 999999 (up to 62^4 - 1 = 14776335) get no padding, so a
						// group can add seven or eight digits.
						digits = new Long(accumulator).toString().length();
						padding ="";
						// left-pad each decoded group to six digits
						for(j=0; j<6 - digits; j++)
						{
							padding = padding + "0";
						}
						output = output + padding + accumulator;
						accumulator = 0;
					}
				}
			}
			input = output;
			// Second stage: the digit string is split into two halves. The first half, read
			// backwards, is paired with the second half, read forwards. Each two-digit pair plus
			// 31 gives one character (codes 31..130). With an odd digit count the last digit is
			// ignored. Example: "1234" gives pairs "23" and "14", i.e. 54 and 45, which is "6-".
			length = input.length() / 2;
			output = "";
			for(i=1; i<= length; i++)
			{
				pair = new Character(input.charAt(length - i)).toString()
								+ new Character(input.charAt(length + i - 1)).toString();
				code = new Integer(pair).intValue() + 31;
				output = output + (char) code;
			}
			// Trimming also strips characters from pair 00 (code 31). After trimming, one leading
			// and one trailing character are removed, so at least two characters must remain or
			// substring throws.
			output = output.trim();
			output = output.substring(1);
			output = output.substring(0, output.length() - 1);
			return output;
		}
		else
		{
			return input;
		}
	}
	
	
	/** This function will find the message digest of the 
	 *  provided String.
	 * 
	 * @param text,<br>
	 * 				text for which the message digest has to be found
	 * @return String 
	 * */
	public String getMessageDigest(String text)
	{
		// Created object of PasswordEncryptor
			PasswordEncryptor passwordEncryptor = new PasswordEncryptor();
			
			// Find the message digest
			char[] arrEncrypted =passwordEncryptor.encrypt(text.toCharArray());
			
			// return the string
			return new String(arrEncrypted);
	}
	
	
	/** This function will be used to encrypt the password
	 * 
	 * @param text
	 * @return String
	 * */
	public String encrypt(String text)
	{
		// encrypt the password
		return Encrypt.encryptPass(text);
	}
	
	
	/** This function will be used to authenticate the Logged user name and
	 *  password stored in SysConfig file
	 * 
	 * @param userPass, <br>
	 * 			Logged in user password
	 * @param storedPass, <br>
	 * 			password stored in config file
	 * @return boolean, <br>
	 * 			returns true for successful authentication and
	 *         	false for failure.
	 * */
	public boolean authenticate(String userPass, String storedPass)
	{
		// Decrypt userPass
		String strDecryptedPass = decryptPass(userPass);
				
		// Find message digest of the password
		String strDigestedPass = getMessageDigest(strDecryptedPass);
		
		// check the digested and the stored password
		return (strDigestedPass.equals(storedPass));
	}
	
	
	/** This function will create an list of String of
	 *  GPS city info from session configuration file. 
	 * 
	 * @param properties
	 * @return List
	 * ***************************************************************** */
	private List createGPSCityInfoList(Properties properties)
	{
		// Reading GPS information
		String strCityInfo = properties.getProperty("cityList");
		
		// Creating a StringTokenizer
		StringTokenizer strTokenizer = new StringTokenizer(strCityInfo, ",");
		
		// Create a new list of string object
		List cityList = new ArrayList();
		
		// Same rules as the GPS list: empty tokens are skipped, and a missing cityList entry makes
		// the constructor throw.
		while(strTokenizer.hasMoreTokens())
		{
			cityList.add(strTokenizer.nextToken());
		}
		
		// return list with GPS info strings
		return cityList;
	}
	
	/** This function will return a concatenated string
	 *  from gpsCityInfoList elements giving , (comma) as 
	 *  identification.
	 * 
	 * @param gpsCityInfoList
	 * @return String
	 * ***************************************************************** */
	private String createGPSCityInfoString(List gpsCityInfoList)
	{
		// Same joining rule as createGPSInfoString. The result is stored under cityList.
		String strCityGPSInfo = "";
		
		if( gpsCityInfoList.size() > 0 )
		{
			strCityGPSInfo = (String) gpsCityInfoList.get(0);
		}
		
		for(int i=1; i<gpsCityInfoList.size(); i++)
		{
			strCityGPSInfo = new StringBuffer(String.valueOf(strCityGPSInfo))
								.append(",")
								.append( (String)gpsCityInfoList.get(i))
								.toString();
		}
		
		// return the concatenated string
		return strCityGPSInfo;
	}

	/** This function will update the SysConfig file with the
	 * 	provided key-value pair
	 *
	 * @param strKey
	 * @param strValue
	 * @return void
	 * @throws IOException
	 * ***************************************************************** */
	public void updateSysConfigFile(String strKey, String strValue) throws IOException
	{
		// Creating Object of SecurityResourceHelper
		SecurityResourceHelper secResHelper = new SecurityResourceHelper();

	   // Unlike the Map overload, the key and value are stored exactly as given, without digest or
	   // encoding. Neither may be null, because Properties rejects null keys and values.
	   Properties properties = secResHelper.readPropFile(SYS_CONFIG_FILE_PATH);
	   String strValueOld = (String)properties.put(strKey, strValue);
	   secResHelper.writePropFile(SYS_CONFIG_FILE_PATH, properties);
	}
}
