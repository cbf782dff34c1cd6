package com.weldazo.startup.service;

import com.weldazo.cif.bo.Ethernet;
import com.weldazo.cif.bo.UTGeneral;
import com.weldazo.cif.bo.UTInterface;
import com.weldazo.cif.bo.WiFi;
import com.weldazo.cif.exception.InvalidConnectionTypeException;
import com.weldazo.cif.exception.ProfileNotFoundException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.NeutralProfileScreen;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * <p>
 * <code>ConnnectionController</code> finds and connects to the terminal.
 * </p>
 * A search first tries the connection of the last session (its terminal profile, interface and
 * address), then every interface of every terminal profile. A search started from the
 * NeutralProfileScreen tries only the brand and interface chosen there. When no terminal answers,
 * the NeutralProfileScreen is shown so that the user can search again or connect manually.
 */
public class ConnnectionController {

	/* Serial port on which the terminal last answered */
	private static String s_strPortNumber = "";

	/* true while a search runs, so the status zone shows the search text */
	private static boolean s_bSearchStatusFlag = false;

	/* true when the search was started from the NeutralProfileScreen */
	public static boolean isNeutralFlag = false;

	com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();

	SessionInfo sessionInfo = securityManager.getSessionInfo();

	InterfaceManager s_InterfaceManager = InterfaceManager.getInstance();

	ConnectionHelper conHelper = ConnectionHelper.getInstance();

	String m_strOSName = System.getProperty("os.name");

	/**
	 * Searches for the terminal and connects to it.
	 * @param brandName brand chosen by the user, or "" to search every brand
	 * @param interfaceName interface chosen by the user, or "" for every interface of the brand
	 * @return true when a terminal answered and its profile was matched
	 */
	public boolean startConnection(String brandName, String interfaceName) {
		boolean bConnected = false;
		setSearchStatusFlag(true);
		if (LaunchPad.getStatusZone() != null) {
			LaunchPad.getStatusZone().setStatusInfo(new ImageIcon(
					"com/weldazo/startup/resource/images/Searching_term.gif"), "Searching for BGAN Terminal");
		}
		// Null and "" both mean search everything; the last session's connection is tried first.
		if (brandName == null || brandName.equals("")) {
			bConnected = connectLast(new TerminalConnector());
			List brandList = conHelper.getBrandNames();
			// Stops at the first brand that connects or when Cancel is clicked. Brands are tried
			// in the order getBrandNames gives.
			for (int i = 0; !bConnected && i < brandList.size() && !CancelclickTracer.isCancelClicked(); i++) {
				bConnected = connectBrand(new TerminalConnector(), (String) brandList.get(i), "");
			}
		} else {
			bConnected = connectBrand(new TerminalConnector(), brandName, interfaceName);
		}
		// Cleared after every search, however it ended.
		isNeutralFlag = false;
		// A cancelled search, or one run without the LaunchPad window, shows no screen.
		if (!bConnected && !CancelclickTracer.isCancelClicked() && LaunchPad.getLaunchPadFrame() != null) {
			new NeutralProfileScreen().displayUI(true);
		}
		return bConnected;
	}

	/**
	 * Shows the manual connection screen and connects to the address given there.
	 */
	public boolean tryManualConnection() {
		ThraneModemConnectionHandler handler = new ThraneModemConnectionHandler();
		return handler.tryManualConnection();
	}

	/**
	 * Connects again to the terminal of the last session, without any screen.
	 */
	public boolean connectTransparently() {
		return connectLast(new TerminalConnector());
	}

	/**
	 * Tries the profile, interface and address saved in the session.
	 */
	private boolean connectLast(TerminalConnector connector) {
		// Used both when searching and for the transparent reconnect.
		String strProfile = sessionInfo.getUTProfileName();
		String strInterface = sessionInfo.getInterfaceType();
		// With no saved profile or interface, or a profile that fails to load, no attempt is made.
		if (strProfile == null || strProfile.equals("") || strInterface == null || !loadProfile(strProfile))
			return false;
		boolean bConnected = false;
		try {
			// These three names all use the Ethernet connection with the saved IP and port.
			if (strInterface.equalsIgnoreCase("Ethernet") || strInterface.equalsIgnoreCase("LAN")
					|| strInterface.equalsIgnoreCase("all Interfaces")) {
				bConnected = connector.checkConnection(m_strOSName,
						new Ethernet("Ethernet", sessionInfo.getLastIP(), sessionInfo.getLastIPPort()));
			} else if (strInterface.equalsIgnoreCase("WiFi")) {
				bConnected = connector.checkConnection(m_strOSName,
						new WiFi("WiFi", sessionInfo.getLastIP(), sessionInfo.getLastIPPort()));
			} else {
				// Other names are looked up, ignoring case, among the loaded profile's interfaces
				// and use the saved serial port.
				UTInterface utInterface = findInterface(s_InterfaceManager.getUTInterfaces(), strInterface);
				if (utInterface != null)
					bConnected = connector.checkLastConnection(utInterface, sessionInfo.getLastSerialPort());
			}
		} catch (InvalidConnectionTypeException e) {
			bConnected = false;
		}
		if (bConnected)
			saveSession();
		return bConnected;
	}

	/**
	 * Tries the interfaces of one brand's profile: all of them, or only the one named.
	 */
	private boolean connectBrand(TerminalConnector connector, String brandName, String interfaceName) {
		Map brandProfileMap = conHelper.getBrandtoProfileMap();
		// A brand with no mapped profile tries nothing.
		String strProfile = (String) brandProfileMap.get(brandName);
		if (strProfile == null || !loadProfile(strProfile))
			return false;
		List interfaceList = s_InterfaceManager.getUTInterfaces();
		// A null interface list tries nothing. Cancel is checked before each interface.
		for (int i = 0; interfaceList != null && i < interfaceList.size(); i++) {
			if (CancelclickTracer.isCancelClicked())
				return false;
			UTInterface utInterface = (UTInterface) interfaceList.get(i);
			// A null or empty name tries every interface; otherwise only the one with that name,
			// ignoring case.
			if (interfaceName != null && !interfaceName.equals("")
					&& !interfaceName.equalsIgnoreCase(utInterface.getName()))
				continue;
			String strLastProfile = sessionInfo.getUTProfileName();
			// The brand's profile is in the session during the attempt, and the earlier name is
			// put back if the attempt fails.
			sessionInfo.setUTProfileName(strProfile);
			try {
				if (connector.checkConnection(m_strOSName, utInterface)) {
					saveSession();
					return true;
				}
			} catch (InvalidConnectionTypeException e) {
				// the next interface is tried
			}
			sessionInfo.setUTProfileName(strLastProfile);
			// the profile may have been replaced while matching the terminal's identity
			loadProfile(strProfile);
		}
		return false;
	}

	private UTInterface findInterface(List interfaceList, String interfaceName) {
		for (int i = 0; interfaceList != null && i < interfaceList.size(); i++) {
			UTInterface utInterface = (UTInterface) interfaceList.get(i);
			if (utInterface.getName().equalsIgnoreCase(interfaceName))
				return utInterface;
		}
		return null;
	}

	/**
	 * Loads the profile into the shared InterfaceManager, replacing the one loaded before. Returns
	 * false only when the profile is not found.
	 */
	private boolean loadProfile(String strProfile) {
		try {
			s_InterfaceManager.init(strProfile);
			return true;
		} catch (ProfileNotFoundException e) {
			return false;
		}
	}

	/**
	 * Keeps the brand of the connected terminal in the session. Its profile name is set before
	 * each attempt; matching the identity replies may replace it with the mapped profile.
	 */
	private void saveSession() {
		// Without UTGeneral, the saved brand stays as it was.
		UTGeneral utGeneral = s_InterfaceManager.getUTGeneral();
		if (utGeneral != null)
			sessionInfo.setBrandName(utGeneral.getBrandName());
		try {
			securityManager.saveSessionInfo();
		} catch (IOException ioe) {
			// A failed save is shown to the user, but the connection still counts as made.
			MessageHandler.displayMessage(ioe.getMessage());
		}
	}

	public static void setPortNumber(String strPortNumber) {
		s_strPortNumber = strPortNumber;
	}

	public static String getPortNumber() {
		return s_strPortNumber;
	}

	public static void setSearchStatusFlag(boolean bSearchStatus) {
		s_bSearchStatusFlag = bSearchStatus;
	}

	public static boolean getSearchStatusFlag() {
		return s_bSearchStatusFlag;
	}
}
