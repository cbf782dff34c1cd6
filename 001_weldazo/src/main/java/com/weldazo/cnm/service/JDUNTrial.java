package com.weldazo.cnm.service;

import JDUN.DialUpDevice;
import JDUN.DialUpEntryProperties;
import JDUN.DialUpManager;
import JDUN.LibraryLoadFailedException;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.startup.bo.UTInfoObject;
import com.weldazo.startup.service.InfoHandler;

import java.io.IOException;
import java.util.Vector;

/**
 * Sets up and dials a dial-up networking entry through the JDUN library, and tears it down again
 * through the shared static manager.
 */
public class JDUNTrial {
	static {
		// Product key required to use JDUN library
		DialUpManager.setRegistrationKey("XXXX-XXXX-XXXX-XXXX-XXXX-XXXX");
	}

	/**
	 * Name of the entry created by the last activateDUN call; closeJDUN hangs up and deletes
	 * whatever entry this names.
	 */
	public static String entryName = "";

	/**
	 * Only set by activateDUN; while it is null, closeJDUN does nothing.
	 */
	public static DialUpManager dialUpManager = null;

	private boolean dunActivated = false;

	public JDUNTrial() {
	}

	public boolean activateDUN(String dunName,
			String userName, String userPassword, String ipAddress,
			String primDNSServer, String secDNSServer, String primPDPID) {
		LogController m_LogController = null;
		UTInfoObject uio = null;
		String modemName = "";;
		ModemFinder locator = null;
		String cgsnID = "";
		try {
			m_LogController = LogController.getLogController();
		} catch (IOException ioe) {
			MessageHandler.displayMessage("MMI_9005");
		}

		// The passed entry name is always overwritten, so every activation creates and dials the
		// same entry.
		dunName = "BGAN LaunchPad Connection";
		entryName = dunName;
		uio = InfoHandler.getCurrentUTInfo();
		cgsnID = uio.getSINo();

		locator = new ModemFinder();
		// A modem name cached from an earlier search is reused without probing it again; only an
		// empty cache triggers a new search.
		modemName = ModemHolder.getModemName();
		System.out
				.println("LLLLLLLLLLLLLLLast time used modem name "
						+ modemName);

		if (modemName.equals("")) {
			// Skipped if the logger could not be obtained.
			if (m_LogController != null) {
				m_LogController
						.addLogMsg("event", "info",
								"Last connected modem name is not available ");
			}
			// The search probes each filtered device over serial and keeps the first one whose
			// serial-number response contains cgsnID. An empty result means no device matched.
			modemName = locator.searchModem(getDialDevices(), cgsnID);
			ModemHolder.setModemName(modemName);
		}
		else if (m_LogController != null) {
			m_LogController.addLogMsg("event", "info",
					"The last connected modem name is " + modemName);
		}

		System.out.println(modemName + " is being used for PPP connection");
		// Checked after the search, so an empty name here means both the cache and the search
		// found nothing.
		if (modemName.equals("")) {
			MessageHandler.displayMessage("JDUN_0001");
			return false;
		}

		try {
			DialUpDevice device = null;
			DialUpEntryProperties dialUpEntyProperties = null;
			// The dialing-state object is passed to the library, which reports dialing progress
			// through it.
			dialUpManager = new DialUpManager(new DUNDialingState());
			DialUpDevice[] devices = dialUpManager.getDialUpDevices();
			/*
			 * Pick the dial-up device whose name matches the selected modem.
			 * If no device matches, the device stays null.
			 */
			for (int i = 0; i < devices.length; i++)
				if (devices[i].getName().equalsIgnoreCase(modemName)) {
					// Names are compared ignoring case. If nothing matches, the entry is built
					// with a null device.
					device = devices[i];
					break;
				}
			/*
			 * entry properties require phone number to call. It is set in
			 * format *98*ACTIVATION-CODE#. If the code is 1 then in the string
			 * we will have *98*1#.
			 */

			// Prepared the phone number for the DUN
			String number = "*98*" + primPDPID + "#";

			// With primPDPID "1" the number dialled is "*98*1#".
			dialUpEntyProperties = new DialUpEntryProperties(number, device);

			// if IP address was not provided
			if (ipAddress == null || ipAddress.equals("")) {

				dialUpEntyProperties.setUseSpecificIPAddress(false);
			} else // if IP address was provided
			{

				dialUpEntyProperties.setIPAddress(ipAddress);
				dialUpEntyProperties.setUseSpecificIPAddress(true);
			}
			// if primary DNS server address was provided
			if (primDNSServer == null || primDNSServer.equals(""))
				;
			else {
				dialUpEntyProperties.setIPAddressForDNS(primDNSServer);
				dialUpEntyProperties.setUseSpecificNameServers(true);
			}
			// if secondary DNS server address was provided
			if (secDNSServer == null || secDNSServer.equals(""))
				;
			else {
				dialUpEntyProperties.setIPAddressForSecondaryDNS(secDNSServer);
				dialUpEntyProperties.setUseSpecificNameServers(true);
			}

			// If any of the three addresses is missing or empty, the settings made above are
			// overridden. Automatic IP and DNS are then used, even for addresses that were given.
			if (ipAddress == null || primDNSServer == null
					|| secDNSServer == null
					|| ((ipAddress != null && ipAddress.equals(""))
							|| (primDNSServer != null && primDNSServer
									.equals("")) || (secDNSServer != null && secDNSServer
							.equals("")))) {
				dialUpEntyProperties
						.setUseDefaultGatewayOnRemoteNetwork(true);
				dialUpEntyProperties.setUseIPHeaderCompression(true);
				dialUpEntyProperties.setUseSpecificIPAddress(false);
				dialUpEntyProperties.setUseSpecificNameServers(false);
			}

			/*
			 * No encrypted password and no data encryption are required for
			 * this entry.
			 */
			dialUpEntyProperties.setRequireEncryptedPassword(false);
			dialUpEntyProperties.setRequireMicrosoftEncryptedPassword(false);
			dialUpEntyProperties.setRequireDataEncryption(false);
			// Properties are applied before the entry is created, and the same object is passed to
			// both calls.
			dialUpManager.setDialUpEntryProperties(dunName, dialUpEntyProperties);
			dialUpManager.createEntry(dunName, dialUpEntyProperties);
			// after the entry, i.e., access point has been added, the
			// connection attempt can be invoked.
			if (m_LogController != null) {
				m_LogController.addLogMsg("event", "info",
						"The DUN name to activated is: " + dunName);
			}
			System.out.println("The dun to be activated is:" + dunName);
			System.out.println("The username is : " + userName);
			System.out.println("The password is: ********");
			// Blocks the calling thread until the dial attempt ends. A status of 0 means the
			// connection succeeded.
			int status = dialUpManager.dialEntrySynchronous(dunName, userName,
					userPassword);

			System.out.println("DUN CONNECTION STATUS " + status);
			String errMsgFromDUN = dialUpManager.getErrorMessageForCode(status);
			System.out.println("ERROR MESSAGE FROM DUN " + errMsgFromDUN);

			/*
			 * To dial synchronously means that the program stops the thread
			 * calling this method till the method ends.
			 */
			if (status == 0)
				dunActivated = true;
			else
				dunActivated = false;

			if (m_LogController != null) {
				m_LogController
						.addLogMsg(
								"event",
								"info",
								"The activation status of DUN client is: "
										+ dialUpManager
												.getErrorMessageForCode(status));
				if (status != 0) {
					// The message key is built from the status, e.g. status 7 gives "JDUN_07". The
					// user only sees it when a logger is available.
					String errorCode = "JDUN_0" + status;
					MessageHandler.displayMessage(errorCode, dialUpManager
							.getErrorMessageForCode(status));
				}
			}
		} catch (LibraryLoadFailedException llfe) {
			// A library load failure yields false. Other runtime exceptions propagate to the
			// caller.
			dunActivated = false;
			if (m_LogController != null) {
				m_LogController.addLogMsg("event", "error",
						"Cannot load JDUN library. Failed to activate DUN client");
			}
		}
		return dunActivated;
	}

	/**
	 * Hangs up first if the entry is still connected, then deletes it, so the entry never stays
	 * registered after shutdown.
	 */
	public static void closeJDUN() {
		/*
		 * If we have dialed earlier, then it is a good practice to hang up the
		 * modem before program exits or unloading JDUN library. Just to be on
		 * the safe side
		 */
		if (dialUpManager != null) {
			if (dialUpManager.isEntryConnected(entryName))
				dialUpManager.hangUpEntry(entryName);

			/*
			 * after hangup operation is finished, the entry can be deleted
			 * physically
			 */
			dialUpManager.deleteEntry(entryName);
		}
	}

	/**
	 * Returns device names with duplicates removed and with the names listed in compare() left
	 * out. These are the candidates for the modem search. Returns an empty Vector if the library
	 * cannot load.
	 */
	public static Vector getDialDevices() {
		Vector dialDevices = new Vector();
		try
		{
			DialUpManager dialManager = new DialUpManager();
			DialUpDevice[] devices = dialManager.getDialUpDevices();
			for (int i=0; i<devices.length; i++) {
				System.out.println("The device type is: " + devices[i].getType() +
				" and the device name is: " + devices[i].getName());
				// Devices named in compare()'s list are excluded from the candidates.
				if (compare(devices[i].getName()) == false){
					if (! dialDevices.contains(devices[i].getName()))
						dialDevices.add(devices[i].getName());
				}
			}
		}catch (LibraryLoadFailedException e)
		{
			System.out.println("Failed to load JDUN library");
		}
		return dialDevices;
	}
	
	// Gets all dialup devices regardless of their type serial, null or parallel
		public static Vector getAllDialDevices() {
			Vector dialDevices = new Vector();
			try
			{
				DialUpManager dialManager = new DialUpManager();
				DialUpDevice[] devices = dialManager.getDialUpDevices();
				for (int i=0; i<devices.length; i++) {
					System.out.println("The device type is: " + devices[i].getType() +
					" and the device name is: " + devices[i].getName());
					dialDevices.add(devices[i].getName());
				}
				
			}catch (LibraryLoadFailedException e)
			{
				System.out.println("Failed to load JDUN library");
			}
			return dialDevices;
		}

	/**
	 * True when the name equals one of the listed names, ignoring case. A null name throws
	 * NullPointerException.
	 */
	private static boolean compare  (String modem)
	{
		  String modems[] = { "Nera dual port 1", "Thrane & Thrane EXPLORER port 1","Explorer 500 Multiplex Modem 1", "Explorer 500 Multiplex Modem #2",
				              "Explorer 500 Multiplex Modem #3"  };
		  boolean isPresent = false;
		  for (int j=0; j<modems.length; j++)
		  {
			  if(modem.equalsIgnoreCase(modems[j]))
			  {
				  isPresent = true;
				  break;
			  }
		  }
		  return isPresent;
	}
	public static void main (String args[])
	{
		
		getDialDevices();
	}

}
