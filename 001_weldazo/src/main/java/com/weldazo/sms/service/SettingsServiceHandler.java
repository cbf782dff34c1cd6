/*
 * Applies settings chosen by the user to the terminal and then stores them. saveSettings and
 * restoreSettings compare a new settings object against an old one, and for each value that
 * differs they call a helper that sends the matching request through SMSRequestProcessor. Each
 * helper writes the old value back into the object it was given when the terminal refuses the
 * change or an SMSSystemException occurs, and returns that same object, which is then stored.
 */
package com.weldazo.sms.service;

import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.sms.bo.SCA;
import com.weldazo.sms.bo.SMSSettings;
import com.weldazo.sms.exception.SMSSystemException;
import com.weldazo.startup.service.StartupManager;

import java.util.ArrayList;

/********************************************************************
 * @className      : SettingsServiceHandler
 * @description    : interface in between the SettingsManager and SCAList
 ********************************************************************/
public class SettingsServiceHandler {

	/**
	 * Read when each handler is created; every request sent from here identifies the terminal by
	 * this name.
	 */
	private String m_strUtName = com.weldazo.security.service.SecurityManager
			.getSecurityManager().getSessionInfo().getUTName();

	/*************************************************************************
	 * @function              :	saveSettings
	 * @description    		:	sets different settings
	 * @input                 : SMSSettings
	 * @param                 : updatedSettings
	 * @return              : NIL
	 * @throws               : NIL
	 *************************************************************************/
	public void saveSettings(SMSSettings updatedSettings) {

		// getCurrentSetting rebuilds the settings from file and terminal, so the comparison is
		// made against what the terminal reports now.
		SMSSettings defaultSettings = SettingsManager.getCurrentSetting();

		// This is the caller's own object, so the helpers below write reverted values straight
		// into updatedSettings.
		SMSSettings currentSettings = updatedSettings;
                             
		
		if (null != defaultSettings && null != currentSettings
				&& null != updatedSettings) {

			currentSettings = setServiceCentreAddress(currentSettings.getSCA(),
					defaultSettings.getSCA(), currentSettings);
			
			currentSettings = requestStatusReport(currentSettings
					.isRequestStatusReport(), defaultSettings
					.isRequestStatusReport(), currentSettings);
			
			// Class, validity and Unicode changes are sent only when getSMSMode() is true;
			// otherwise those values are stored as given, with no terminal request.
			if (SMSManager.getSMSMode()) {
				
				currentSettings = setMsgClassAndValidity(currentSettings
						.getMsgClass(), defaultSettings.getMsgClass(),
						currentSettings.getVP(), defaultSettings.getVP(),
						currentSettings);
				
				currentSettings = setSendUnicodeMessage(currentSettings
						.isSendUnicodeMessage(), defaultSettings
						.isSendUnicodeMessage(), currentSettings);

			} 
			
			// Stores a field-by-field copy and writes it to the settings file, even when no value
			// changed.
			SettingsManager.updateCurrentSetting(currentSettings);
		}
	}

	
	/*************************************************************************
	 * @function              :	setSendUnicodeMessage
	 * @description    		:	Toggles sending of unicode message option
	 * @input                 :  boolean, boolean, SMSSettings
	 * @param                 : a) bNewSendUnicode  b)bOldSendUnicode c)smsSettings
	 * @return              : SMSSettings
	 * @throws               : NIL
	 *************************************************************************/	
	private SMSSettings setSendUnicodeMessage(boolean bNewSendUnicode,
			boolean bOldSendUnicode, SMSSettings smsSettings) {

		final String SMS_0022 = "SMS_0022";

		// Without a connection the new value is kept and no request is sent. A BusinessException
		// also leaves the new value in place, while a terminal error or SMSSystemException
		// restores the old one.
		if (bOldSendUnicode != bNewSendUnicode) {
			try {
				if (StartupManager.isConnectionAvailable()) {
					SMSRequestProcessor srp = SMSRequestProcessor.getInstance();
					UTResponse utResponse = srp.processRequest(m_strUtName,
							"SetSendUnicodeMsg", new Boolean(
									bNewSendUnicode));

					// On a refused change the old Unicode flag goes back into smsSettings before
					// the error is reported, so the stored settings match the terminal.
					if (utResponse.hasErrors()) {
						
						smsSettings.setSendUnicodeMessage(bOldSendUnicode);
						new SMSErrorHandler().handleUTError((String) utResponse
								.getError(), SMS_0022);
					}
				} 
			} catch (SMSSystemException sse) {

				smsSettings.setSendUnicodeMessage(bOldSendUnicode);
				new SMSErrorHandler().handleSystemException(sse.getMessage(),
						SMS_0022);
			} catch (BusinessException e) {

			}
		}
		return smsSettings;

	}

	
	/*************************************************************************
	 * @function              :	setServiceCentreAddress
	 * @description    		:	sets the SCA in the UT
	 * @input                 : String, String, SMSSettings
	 * @param                 : a)strNewSCA b)strOldSCA c)SMSSettings
	 * @return              : SMSSettings
	 * @throws               : NIL
	 *************************************************************************/
	private SMSSettings setServiceCentreAddress(String strNewSCA,
			String strOldSCA, SMSSettings smsSettings) {

		final String SMS_0004 = "SMS_0004";

		// Set the SCA in the UT only if SCA is changed
		if (!strNewSCA.equals(strOldSCA)) {
			try {
				if (StartupManager.isConnectionAvailable()) {

					SMSRequestProcessor srp = SMSRequestProcessor.getInstance();
					// The new SCA string is looked up in SCAList to get the object the request
					// needs; strNewSCA must not be null, since equals is called on it.
					SCA newSCA = SCAList.getInstance().getSCA(strNewSCA);
					UTResponse utResponse = srp.processRequest(m_strUtName,
							"SetSCA", newSCA);

					if (utResponse.hasErrors()) {
						smsSettings.setSCA(strOldSCA);
						// On failure the SCAList default is also reset to the old SCA, so later
						// readers of that default, restoreDefaultSetting among them, see the old
						// value.
						SCAList.getInstance().setDefaultSCA(strOldSCA);
						new SMSErrorHandler().handleUTError((String) utResponse
								.getError(), SMS_0004);
					}
				} 
			} catch (SMSSystemException sse) {
				smsSettings.setSCA(strOldSCA);
				SCAList.getInstance().setDefaultSCA(strOldSCA);
				new SMSErrorHandler().handleSystemException(sse.getMessage(),
						SMS_0004);
			} catch (BusinessException e) {

			}
		}
		return smsSettings;

	}

	
	/*************************************************************************
	 * @function              :	requestStatusReport
	 * @description    		:	Toggles the status report option
	 * @input                 : boolean, boolean, SMSSettings
	 * @param                 : a)bNewRequest b)bOldRequest c)smsSettings
	 * @return                 : SMSSettings
	 * @throws               : NIL
	 *************************************************************************/	
	private SMSSettings requestStatusReport(boolean bNewRequest,
			boolean bOldRequest, SMSSettings smsSettings) {
		final String SMS_0005 = "SMS_0005";

		if (bOldRequest != bNewRequest) {
			try {
				if (StartupManager.isConnectionAvailable()) {

					SMSRequestProcessor srp = SMSRequestProcessor.getInstance();
					// For example, old false and new true sends RequestSR with true; if the
					// terminal refuses, the object is set back to false and saved.
					UTResponse utResponse = srp.processRequest(m_strUtName,
							"RequestSR", new Boolean(bNewRequest));
					
					if (utResponse.hasErrors()) {
						// Unlike the other helpers, a failure here also stores the reverted
						// settings at once through updateCurrentSetting, before the remaining
						// values have been checked.
						smsSettings.setRequestStatusReport(bOldRequest);
						SettingsManager.updateCurrentSetting(smsSettings);
						new SMSErrorHandler().handleUTError((String) utResponse
								.getError(), SMS_0005);
					}
				} 
			} catch (SMSSystemException sse) {
				smsSettings.setRequestStatusReport(bOldRequest);
				SettingsManager.updateCurrentSetting(smsSettings);
				new SMSErrorHandler().handleSystemException(sse.getMessage(),
						SMS_0005);
			} catch (BusinessException e) {

			}
		}

		return smsSettings;

	}

	
	/*************************************************************************
	 * @function              :	setMsgClassAndValidity
	 * @description    		: enables different message classes
	 * @input                 : String, String, String, String, SMSSettings
	 * @param                 :  a)strNewMsgClass	b)strOldMsgClass c)strNewMsgValidity d)strOldMsgValidity
	 *                        e)smsSettings
	 * @return                 : SMSSettings
	 * @throws               : NIL
	 *************************************************************************/		
	private SMSSettings setMsgClassAndValidity(String strNewMsgClass,
			String strOldMsgClass, String strNewMsgValidity,
			String strOldMsgValidity, SMSSettings smsSettings) {

		// Slot 0 carries the class and slot 1 the validity, each null when unchanged; old class
		// "-1", new class "1" and validity "4" on both sides give ["1", null].
		ArrayList arlParamList = new ArrayList();
		final String SMS_0006 = "SMS_0006";
		if (!strOldMsgClass.equals(strNewMsgClass)) {
			arlParamList.add(strNewMsgClass);
		} else {
			arlParamList.add(null);
		}

		if (!strOldMsgValidity.equals(strNewMsgValidity)) {
			arlParamList.add(strNewMsgValidity);
		} else {
			arlParamList.add(null);
		}

		// No request is sent when both slots are null. A failure reverts both class and validity,
		// even if only one of them had changed.
		if ((arlParamList.get(0) != null) || (arlParamList.get(1) != null)) {
			try {
				if (StartupManager.isConnectionAvailable()) {

					SMSRequestProcessor srp = SMSRequestProcessor.getInstance();
					UTResponse utResponse = srp.processRequest(m_strUtName,
							"SetClassAndValidity", arlParamList);

					if (utResponse.hasErrors()) {
						smsSettings.setClass(strOldMsgClass);
						smsSettings.setVP(strOldMsgValidity);
						new SMSErrorHandler().handleUTError((String) utResponse
								.getError(), SMS_0006);
					}
				} 
			} catch (SMSSystemException sse) {
				smsSettings.setClass(strOldMsgClass);
				smsSettings.setVP(strOldMsgValidity);
				new SMSErrorHandler().handleSystemException(sse.getMessage(),
						SMS_0006);
			} catch (BusinessException e) {
			}
		}

		return smsSettings;

	}

	
	/*************************************************************************
	 * @function              :	addSCA
	 * @description    		: adds the new SCA
	 * @input                 : SCA
	 * @param                 : newSCA
	 * @return                 : NIL
	 * @throws               : NIL
	 *************************************************************************/		
	public void addSCA(SCA newSCA) {
		// Delegates to the shared SCAList instance, as deleteSCA and updateSCA do.
		SCAList.getInstance().add(newSCA);
	}

	/*************************************************************************
	 * @function              :	deleteSCA
	 * @description    		: deletes the SCA
	 * @input                 : SCA
	 * @param                 : sca
	 * @return                 : NIL
	 * @throws               : NIL
	 *************************************************************************/	
	public void deleteSCA(SCA sca) {
		SCAList.getInstance().delete(sca);
	}


	/*************************************************************************
	 * @function              :	updateSCA
	 * @description    		: updates the SCA
	 * @input                 : SCA, SCA
	 * @param                 : oldSCA, newSCA
	 * @return                 : NIL
	 * @throws               : NIL
	 *************************************************************************/
	public void updateSCA(SCA oldSCA, SCA newSCA) {
		SCAList.getInstance().update(oldSCA, newSCA);
	}

	/*************************************************************************
	 * @function              :	restoreSettings
	 * @description    		: restores the settings
	 * @input                 : No Input
	 * @param                 : NIL
	 * @return                 : NIL
	 * @throws               : NIL
	 *************************************************************************/	
	public void restoreSettings() {
		
		// getCurrentSetting runs first and also rebuilds the defaults, so getDefaultSetting below
		// returns freshly built defaults.
		SMSSettings currentSettings = SettingsManager.getCurrentSetting();
		SMSSettings defaultSettings = SettingsManager.getDefaultSetting();

		if (null != defaultSettings && null != currentSettings) {

			// The roles are swapped from saveSettings: the defaults are the new values and the
			// current settings the old ones, so the terminal is moved back to the defaults
			// wherever they differ.
			defaultSettings = setServiceCentreAddress(defaultSettings.getSCA(),
					currentSettings.getSCA(), defaultSettings);

			defaultSettings = requestStatusReport(defaultSettings
					.isRequestStatusReport(), currentSettings
					.isRequestStatusReport(), defaultSettings);

			if (SMSManager.getSMSMode()) {
				defaultSettings = setMsgClassAndValidity(defaultSettings
						.getMsgClass(), currentSettings.getMsgClass(),
						defaultSettings.getVP(), currentSettings.getVP(),
						defaultSettings);

				defaultSettings = setSendUnicodeMessage(defaultSettings
						.isSendUnicodeMessage(), currentSettings
						.isSendUnicodeMessage(), defaultSettings);

			} 
			// restoreDefaultSetting builds and stores a fresh default object, so reverts the
			// helpers wrote into defaultSettings are not what gets saved; only the SCAList
			// default, reset by a failed SCA change, carries into it.
			SettingsManager.restoreDefaultSetting();
		}

	}
	
	/*************************************************************************
	 * @function              :	getDefaultSCA
	 * @description    		: gets the default SCA
	 * @input                 : NIL
	 * @param                 : NIL
	 * @return                 : default SCA
	 * @throws               : NIL
	 *************************************************************************/
	public static String getDefaultSCA() {
	   // Static, so it can be read without a handler; it returns whatever SCAList holds as its
	   // default.
	   return SCAList.getInstance().getDefaultSCA();

	}
}
