/*
 * Sends WiFi configuration requests to the unit and turns their outcomes into return values and
 * on-screen messages. Every public method builds a function name and a payload, hands them to a
 * request processor, and then reads the response. When the response reports errors, it stores the
 * error code in m_errorCode and shows it through ErrorMessageDisplayer instead. Checked exceptions
 * from the processor are not rethrown: each is mapped to a fixed message code, and the method
 * returns its default of false or null. The same function name serves both reads and writes, told
 * apart only by the payload: null, the string "test", or a settings object.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.cif.bo.WIFISettings;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;

import java.util.ArrayList;
import java.util.List;

/**
 * This class will act as an interface b/w the clients and the
 * business logic implementation which is responsible for performing WiFi 
 * Configuration releated task.
 */

public class WIFIHandler {

	/**
	 * Written only by getCurrentSettings, which sets it to the response on success and to null on
	 * an error response. When an exception is caught, it keeps the value from the previous call,
	 * and that value is returned.
	 */
	public WIFISettings m_currentSetting = null;

	/**
	 * Replaced by a new WIFIRequestProcessor on each WiFi call. The interface status methods use
	 * their own local ITISDNRequestProcessor instead.
	 */
	public WIFIRequestProcessor m_configProcessor = null;

	/**
	 * Set only when a response reports errors and never cleared, so after a successful call it
	 * still holds the last error seen.
	 */
	public String m_errorCode;

	/**
	 * This method is used to retrieve whether the wlan interface is enabled
	 * 
	 * @returns boolean which indicates the status of the wlan interface
	 */

	public boolean getInterfaceStatus() {

		String functionName = "INIS";
		boolean bRet = false;
		ITISDNRequestProcessor configProcessor = new ITISDNRequestProcessor();
		UTResponse utResponse;

		try {
			// A null payload makes "INIS" a read, while setInterfaceStatus sends a list under the
			// same name to write.
			utResponse = configProcessor.process(functionName, null);

			if (utResponse.hasErrors()) {
				bRet = false;
				m_errorCode = (String) utResponse.getError();
				ErrorMessageDisplayer.displayMessage(m_errorCode);
			} else {
				List strResponse = (List) utResponse.getResponse();

				bRet = statusCheck(strResponse);
			}
		} catch (UTStateFatalException ut) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (TimeOutException toe) {
			MessageHandler.displayMessage("MMI_9012");
		} catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		} catch (ClassNotFoundException cnf) {
			MessageHandler.displayMessage("MMI_9002");
		} catch (BusinessException be) {
			MessageHandler.displayMessage("CIF_0018");
		}
		return bRet;
	}

	/**
	 * Scans the list in order and takes the status of the first entry named "wlan" in any letter
	 * case, so later duplicates are ignored. A null list or no match yields false. Elements must
	 * be InterfaceConfig, and a null name or status throws.
	 */
	private boolean statusCheck(List l_interfaceList) {

		boolean status = false;

		if (l_interfaceList != null) {
			for (int i = 0; i < l_interfaceList.size(); i++) {
				InterfaceConfig config = (InterfaceConfig) l_interfaceList
						.get(i);

				if (config.getInterface().equalsIgnoreCase("wlan")) {
					status = boolValue(config.getStatus());
					break;
				}
			}
		}

		return status;
	}

	/**
	 * This method is used to set the enabled status of the given interface
	 * 
	 * @returns boolean which indicates whether the status was set
	 */

	public boolean setInterfaceStatus(String _interface, boolean l_status) {
		String functionName = "INIS";
		boolean bRet = false;
		// The payload is a two-element list holding the interface name, then "1" or "0". For
		// example, ("wlan", true) sends ["wlan", "1"].
		List objectList = new ArrayList();
		objectList.add(_interface);
		objectList.add(strValue(l_status));

		ITISDNRequestProcessor configProcessor = new ITISDNRequestProcessor();
		UTResponse utResponse;
		try {
			utResponse = configProcessor.process(functionName, objectList);

			if (utResponse.hasErrors()) {
				bRet = false;
				m_errorCode = (String) utResponse.getError();
				ErrorMessageDisplayer.displayMessage(m_errorCode);
			} else {
				// Success here only means the response carried no errors; the response body is not
				// read.
				bRet = true;
			}
		} catch (UTStateFatalException ut) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (TimeOutException toe) {
			MessageHandler.displayMessage("MMI_9012");
		} catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		} catch (ClassNotFoundException cnf) {
			MessageHandler.displayMessage("MMI_9002");
		} catch (BusinessException be) {
			MessageHandler.displayMessage("CIF_0019");
		}

		return bRet;
	}

	/**
	 * This method is used to Retrieve the mode and channel list
	 * 
	 * @returns WIFISettings which holds the mode and channel list
	 */

	public WIFISettings getModeChannelList() {

		String functionName = "ITWLAN";
		WIFISettings setting = null;
		m_configProcessor = new WIFIRequestProcessor();

		try {
			// The payload "test" asks ITWLAN for the mode and channel lists. Under the same name,
			// getCurrentSettings sends null and setNewSettings sends a WIFISettings object.
			UTResponse utResponse = m_configProcessor.process(functionName,
					"test");

			if (utResponse.hasErrors()) {
				setting = null;
				m_errorCode = (String) utResponse.getError();
				ErrorMessageDisplayer.displayMessage(m_errorCode);
			} else {
				setting = (WIFISettings) utResponse.getResponse();
			}
		} catch (UTStateFatalException ut) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (TimeOutException toe) {
			MessageHandler.displayMessage("MMI_9012");
		} catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		} catch (ClassNotFoundException cnf) {
			MessageHandler.displayMessage("MMI_9002");
		} catch (BusinessException be) {
			MessageHandler.displayMessage("CIF_0024");
		}

		return setting;
	}

	/**
	 * This method is used to get the current WiFi settings
	 * 
	 * @returns WIFISettings which indicates the current mode and channel
	 *          settings
	 */

	public WIFISettings getCurrentSettings() {

		String functionName = "ITWLAN";
		m_configProcessor = new WIFIRequestProcessor();

		try {
			UTResponse utResponse = m_configProcessor.process(functionName,
					null);

			if (utResponse.hasErrors()) {
				m_currentSetting = null;
				m_errorCode = (String) utResponse.getError();
				ErrorMessageDisplayer.displayMessage(m_errorCode);

			} else {
				// The response is cast without a type check, so a response of another type throws
				// ClassCastException out of the method, since the catches do not cover it.
				m_currentSetting = (WIFISettings) utResponse.getResponse();
			}
		} catch (UTStateFatalException ut) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (TimeOutException toe) {
			MessageHandler.displayMessage("MMI_9012");
		} catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		} catch (ClassNotFoundException cnf) {
			MessageHandler.displayMessage("MMI_9002");
		} catch (BusinessException be) {
			MessageHandler.displayMessage("CIF_0025");
		}

		return m_currentSetting;
	}

	/**
	 * This method is used to get the list of countries.
	 * 
	 * @returns WIFISettings which holds the list of countries
	 */

	public WIFISettings getCountryList() {

		String functionName = "ITWLANCC";
		WIFISettings countryList = null;
		m_configProcessor = new WIFIRequestProcessor();

		try {
			// As with getModeChannelList, "test" selects the list form of ITWLANCC. getCountry
			// sends null for the current value, and setCountry sends the new WIFISettings.
			UTResponse utResponse = m_configProcessor.process(functionName,
					"test");
			
			if (utResponse.hasErrors()) {
				m_errorCode = (String) utResponse.getError();
				ErrorMessageDisplayer.displayMessage(m_errorCode);
			} else {
				countryList = (WIFISettings) utResponse.getResponse();
			}

		} catch (UTStateFatalException ut) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (TimeOutException toe) {
			MessageHandler.displayMessage("MMI_9012");
		} catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		} catch (ClassNotFoundException cnf) {
			MessageHandler.displayMessage("MMI_9002");
		} catch (BusinessException be) {
			MessageHandler.displayMessage("CIF_0026");
		}
		
		return countryList;
	}


	/**
	 * Reads the currently set country and returns null on an error response or a caught exception.
	 */
	public WIFISettings getCountry() {

		String functionName = "ITWLANCC";
		WIFISettings countrySetting = null;
		m_configProcessor = new WIFIRequestProcessor();

		try {
			UTResponse utResponse = m_configProcessor.process(functionName,
					null);
			
			if (utResponse.hasErrors()) {
				m_errorCode = (String) utResponse.getError();
				ErrorMessageDisplayer.displayMessage(m_errorCode);
			} else {
				countrySetting = (WIFISettings) utResponse.getResponse();
			}

		} catch (UTStateFatalException ut) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (TimeOutException toe) {
			MessageHandler.displayMessage("MMI_9012");
		} catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		} catch (ClassNotFoundException cnf) {
			MessageHandler.displayMessage("MMI_9002");
		} catch (BusinessException be) {
			// getCountryList, getCountry, setCountry and setNewSettings all report a
			// BusinessException with the same code, CIF_0026.
			MessageHandler.displayMessage("CIF_0026");
		}
		
		return countrySetting;
	}

	/**
	 * This method is used for setting the new country
	 * 
	 * @returns boolean which indicates the status of whether or not the new
	 *          country was set
	 */

	public boolean setCountry(WIFISettings _country) {

		String functionName = "ITWLANCC";
		boolean bRet = false;
		m_configProcessor = new WIFIRequestProcessor();
		
		
		try {
			UTResponse utResponse = m_configProcessor.process(functionName,
					_country);

			if (utResponse.hasErrors()) {
				bRet = false;
				m_errorCode = (String) utResponse.getError();
				ErrorMessageDisplayer.displayMessage(m_errorCode);
			} else {
				bRet = true;
			}
		} catch (UTStateFatalException ut) {
			bRet = false;
			MessageHandler.displayMessage("MMI_9011");
		} catch (TimeOutException toe) {
			bRet = false;
			MessageHandler.displayMessage("MMI_9012");
		} catch (ConnectionException ce) {
			bRet = false;
			MessageHandler.displayMessage("MMI_9004");
		} catch (ClassNotFoundException cnf) {
			bRet = false;
			MessageHandler.displayMessage("MMI_9002");
		} catch (BusinessException be) {
			bRet = false;
			MessageHandler.displayMessage("CIF_0026");
		}
		
		return bRet;
	}

	/**
	 * Writes mode and channel settings through ITWLAN. It returns true only when the response has
	 * no errors, and false after any error response or caught exception.
	 */
	public boolean setNewSettings(WIFISettings l_newSettings) {
		String functionName = "ITWLAN";
		boolean bret = false;

		m_configProcessor = new WIFIRequestProcessor();

		try {
			UTResponse utResponse = m_configProcessor.process(functionName,
					l_newSettings);

			if (utResponse.hasErrors()) {
				bret = false;
				m_errorCode = (String) utResponse.getError();
				ErrorMessageDisplayer.displayMessage(m_errorCode);
			} else {
				bret = true;
			}
		} catch (UTStateFatalException ut) {
			MessageHandler.displayMessage("MMI_9011");
		} catch (TimeOutException toe) {
			MessageHandler.displayMessage("MMI_9012");
		} catch (ConnectionException ce) {
			MessageHandler.displayMessage("MMI_9004");
		} catch (ClassNotFoundException cnf) {
			MessageHandler.displayMessage("MMI_9002");
		} catch (BusinessException be) {
			MessageHandler.displayMessage("CIF_0026");
		}

		return bret;
	}

	/**
	 * Only "0" maps to false. Any other text, such as "1" or "2", maps to true, and null throws
	 * NullPointerException.
	 */
	private boolean boolValue(String l_str) {

		if (l_str.equalsIgnoreCase("0")) {
			return false;
		}
		return true;
	}

	/**
	 * Inverse of boolValue for the two values it sends: true becomes "1" and false becomes "0".
	 */
	private String strValue(boolean b) {
		String str = "";
		if (!b) {
			str = "0";
		} else {
			str = "1";
		}

		return str;
	}
}
