/*
 * Keeps the SMS settings in two shared static objects, the current and the default, and rebuilds
 * them from the settings file and, when connected, from the terminal. The defaults must be built
 * before issueCNMI runs, since it takes its CNMI parameters from them; getCurrentSetting does this
 * by rebuilding first and then reading the status-report flag through a CNMI read. Updates and
 * restores replace the current settings and write them back to the file through
 * SCAListHelperManager.
 */
package com.weldazo.sms.service;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CNMICommand;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.sms.bo.SMSSettings;
import com.weldazo.sms.exception.LongMessageException;
import com.weldazo.sms.exception.SMSSystemException;
import com.weldazo.startup.service.StartupManager;

import java.io.IOException;
import java.util.List;

/**
 * @classname : SettingsManager
 * @description : This class provides the API to access and modify the default
 *              and current setting information.
 */
public class SettingsManager {

	private static SMSSettings m_defaultSettings = null;
	private static SMSSettings m_currentSettings = null;
	/**
	 * Read once when the class loads; every terminal request from this class names the terminal
	 * with it.
	 */
	private static String m_strUtName = com.weldazo.security.service.SecurityManager
			.getSecurityManager().getSessionInfo().getUTName();
	
	private static CNMICommand m_cnmi;
	private static UTResponse m_utResponse;
	private static boolean statusReport = false;

	public static SMSSettings getDefaultSetting() {
		
		
		return m_defaultSettings;
	}

	/**
	 * @methodname : getCurrentSetting
	 * @description : To get the current settings from memory or file
	 * @return : SMSSettings
	 */
	public static SMSSettings getCurrentSetting() {

		// Both static settings are rebuilt on every call, so the result reflects the file and
		// terminal as they are now.
		createDefaultSettings(SMSManager.getSMSMode());
		
        boolean reportCheck = false;
        if (StartupManager.isConnectionAvailable())
		{
			try
			{
				// Any failure leaves reportCheck false, and without a connection it also stays
				// false, so the returned settings then report status reports as off.
				reportCheck = issueCNMI();
			}
			catch(Exception e)
			{
				
			}
		}
		
		if (null != m_currentSettings) {
			
			m_currentSettings.setRequestStatusReport(reportCheck);
			
			
		} else {
			// Reached only if the rebuild above left no current settings, as when the file read
			// fails in the mode-false branch before any settings were ever set.
			createDefaultSettings(SMSManager.getSMSMode());
		}
		
		return m_currentSettings;
	}

	/**
	 * @methodname : createDefaultSettings
	 * @description : This method creates default settings for SMS usage
	 */
	public static void createDefaultSettings(boolean mode) {

		// The current settings come from the file, or from the terminal when mode is true and a
		// connection exists; the defaults are then reset to the SCAList default SCA, validity "4",
		// class "-1", format 0, all flags off and an empty signature.
		SCAListHelperManager SCAListMgr = new SCAListHelperManager();

		String strSCA = SCAList.getInstance().getDefaultSCA();
		SMSSettings newSettings = settingsFromFile();
		if (null == newSettings) {
			newSettings = new SMSSettings(strSCA, String.valueOf(4),
					String.valueOf(-1), false, false, false, false, "");
			newSettings.setVPFormat((short)0);
		}
		
		String strSignature = "";
		
		if(null != newSettings.getSignature()) {
			strSignature = newSettings.getSignature();
		}
		
		short shVPFormat = newSettings.getVPFormat();
		
		// When the file has no settings, newSettings holds the default values instead.
		int nMsgClass = new Integer(newSettings.getMsgClass()).intValue();
		int nMsgValidity = new Integer(newSettings.getVP()).intValue();
		boolean bEnableSR = newSettings.isRequestStatusReport();
		SMSRequestProcessor srp = null;
		UTResponse utResponse = null;
		List lstResponseList = null;

		String strErrorMessage = "";

		String strErrorDisplay = "";
		final String SMS_0002 = "SMS_0002";

		SMSSettings commandSettings = null;

		if (mode) {
			try {
				if (StartupManager.isConnectionAvailable()) {

					srp = SMSRequestProcessor.getInstance();
					utResponse = srp.processRequest(m_strUtName,
							"TextMode", null);
					if (utResponse.hasErrors()) {
						new SMSErrorHandler().handleUTError((String) utResponse.getError(), SMS_0002);
					} else {
						// The reply list holds, in order, the message class, validity period
						// format, validity period and status-report flag. If the reply has errors
						// or there is no connection, the values from the file or the built-in
						// defaults are kept.
						lstResponseList = (List) utResponse.getResponse();
						nMsgClass = ((Integer) lstResponseList.get(0))
								.intValue();
						shVPFormat = ((Short) lstResponseList.get(1))
								.shortValue();
						nMsgValidity = ((Integer) lstResponseList.get(2))
								.intValue();
						bEnableSR = ((Boolean) lstResponseList.get(3))
								.booleanValue();
					}
				} 
			} catch (SMSSystemException sse) {
				new SMSErrorHandler().handleSystemException(sse.getMessage(), SMS_0002);

			} catch (LongMessageException le) {
				new SMSErrorHandler().handleSystemException(le.getMessage(), SMS_0002);
			}

			
			// Apart from the status-report flag, the other three boolean settings are false here
			// whatever the file held; the signature is carried over.
			commandSettings = new SMSSettings(strSCA, String
					.valueOf(nMsgValidity), String.valueOf(nMsgClass), false,
					bEnableSR, false, false, strSignature);
			commandSettings.setVPFormat(shVPFormat);
			m_currentSettings = new SMSSettings(commandSettings);

		}else {
			try {
				newSettings = SCAListMgr.readSMSSettings();
				m_currentSettings = new SMSSettings(newSettings);
			} catch (IOException e) {

				IOException ioe = new IOException("SMS_0041");
				new SMSErrorHandler().handleSystemException(ioe.getMessage(), "");
			}
		}

		m_defaultSettings = new SMSSettings(strSCA, String.valueOf(4),
				String.valueOf(-1), false, false, false, false, "");
		
		m_defaultSettings.setVPFormat((short)0);
	}

	public static void restoreDefaultSetting() {
		m_defaultSettings = new SMSSettings(SCAList.getInstance()
				.getDefaultSCA(), String.valueOf(4), String.valueOf(-1), false,
				false, false, false, "");
		
		m_defaultSettings.setVPFormat((short)0);
		// Current and default now refer to the same object, so a change made through one is seen
		// through the other until either is replaced.
		m_currentSettings = m_defaultSettings;
		
		try {
			SCAListHelperManager SCAListMgr = new SCAListHelperManager();
			SCAListMgr.writeeSMSSettings(m_defaultSettings);
		} catch (IOException io) {
			new SMSErrorHandler().handleSystemException(io.getMessage(), "");
		}
		
	}

	public static void updateCurrentSetting(SMSSettings updatedSettings) {

		m_currentSettings = null;
		// A fresh object is filled field by field, so later changes to the caller's object do not
		// reach the stored settings.
		m_currentSettings = new SMSSettings();
		m_currentSettings.setSCA(updatedSettings.getSCA());
		m_currentSettings.setVP(updatedSettings.getVP());
		m_currentSettings.setClass(updatedSettings.getMsgClass());
		m_currentSettings.setUseSameCentreForReply(updatedSettings
				.isUseSameCentreForReply());
		m_currentSettings.setRequestStatusReport(updatedSettings.isRequestStatusReport());
		m_currentSettings.setSendUnicodeMessage(updatedSettings
				.isSendUnicodeMessage());
		m_currentSettings.setSignature(updatedSettings.getSignature());
		m_currentSettings.setVPFormat(updatedSettings.getVPFormat());
		m_currentSettings.setAddSignature(updatedSettings.isAddSignature());
		try {
			SCAListHelperManager SCAListMgr = new SCAListHelperManager();
			SCAListMgr.writeeSMSSettings(m_currentSettings);
		} catch (IOException io) {
			new SMSErrorHandler().handleSystemException(io.getMessage(), "");
		}

	}

	/**
	 * Returns the settings saved in the file, or null after reporting SMS_0041 when the read
	 * fails.
	 */
	public static SMSSettings settingsFromFile() {
		SMSSettings settings = null;
		SCAListHelperManager SCAListMgr = new SCAListHelperManager();
		try {
			settings = SCAListMgr.readSMSSettings();
		} catch (IOException e) {

			IOException ioe = new IOException("SMS_0041");
			new SMSErrorHandler().handleSystemException(ioe.getMessage(), "");
		}
		return settings;
	}
	
	public static boolean issueCNMI() throws UTStateErrorException, SMSSystemException
	{
			
		m_cnmi = new CNMICommand();
		boolean reportStatus = false;
		SMSRequestProcessor srp = null;
		UTResponse utResponse = null;
		List lstResponseList = null;
		String strErrorMessage = "";
		String strErrorDisplay = "";
		final String SMS_0005 = "SMS_0005";
		// getDefaultSetting returns null until createDefaultSettings has run, so that call must
		// come first; an empty CNMI there falls back to the terminal's general CNMI.
		String strParams = SettingsManager.getDefaultSetting().getCNMI();
		if(strParams.equals(""))
		{
			strParams = InterfaceManager.getInstance().getUTGeneral().getCNMI();
		}
		String strResponse = "";
		try {
				if (StartupManager.isConnectionAvailable())
				{
					// Any failure while sending or parsing is swallowed here, and m_utResponse
					// then keeps whatever an earlier call stored.
					strResponse = new FunctionHandlerHelper().sendCommand(m_cnmi,"read", strParams, "CNMI");
					
					Response cmdResponse = m_cnmi.processResponse(strResponse);
					
					if (cmdResponse.hasErrors())
					{
						String strErrorCode = (String)cmdResponse.getError();
						
						m_utResponse = new UTResponse(null, strErrorCode);
					}
					else
					{
						m_utResponse = new UTResponse(cmdResponse.getResponse(), null);
					}
				}
			} catch (Exception e) {
			} 
			try {
					if (m_utResponse.hasErrors())
					{
						new SMSErrorHandler().handleUTError((String) m_utResponse.getError(), SMS_0005);
						reportStatus = false;
					} else {
						lstResponseList = (List) m_utResponse.getResponse();
						// For a reply "2,1,0,1,0" the fourth field is "1", so the flag is true. A
						// reply with fewer than four fields, or no stored response, lands in the
						// catch and returns false.
						String str = (String)lstResponseList.get(0);
						String[] strResp = StringUtilities.split(str,",");
						// the fourth CNMI parameter is the status report setting
						if(strResp[3].equals("0"))
								{
									reportStatus = false;
								}
						else
								{
									reportStatus = true;
								}
							}
					
				} catch (Exception e) {

					new SMSErrorHandler().handleSystemException(e.getMessage(), SMS_0005);
				}
		return reportStatus;
		
	}
	
	/**
	 * Sends the test form of CNMI with no parameters and leaves the outcome only in m_utResponse;
	 * failures are ignored.
	 */
	public void testCNMI()
	{
		m_cnmi = new CNMICommand();
		SMSRequestProcessor srp = null;
		UTResponse utResponse = null;
		String strParams = "";
		String strResponse = "";
		try {
				if (StartupManager.isConnectionAvailable())
				{
					strResponse = new FunctionHandlerHelper().sendCommand(m_cnmi,"test", strParams, "CNMI");
					
					Response cmdResponse = m_cnmi.processResponse(strResponse);
					
					if (cmdResponse.hasErrors())
					{
						String strErrorCode = (String)cmdResponse.getError();
						
						m_utResponse = new UTResponse(null, strErrorCode);
					}
					else
					{
						m_utResponse = new UTResponse(cmdResponse.getResponse(), null);
					}
				}
			} catch (Exception e) {
			}
	}
	
	public static void setStatusReportFlag(boolean value)
	{
		statusReport = value;
	}
	public static boolean getStatusReportFlag()
	{
		return statusReport;
	}

}
