package com.weldazo.util.service;

import com.weldazo.cif.bo.SIMInfo;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.commonlib.UTResponse;

/**
 * Reads the service provider's data from the SIM with AT+CRSM READ BINARY (command 176), at the
 * file locations the terminal profile's SIM-INFO gives as hex. When the profile has no SIM info or
 * the read fails (UtilHandler has shown the message then), each method returns null, but
 * getSPLogo "".
 */
public class CRSMHandler
{
	private static final String COMMAND_READ = "176";

	/** SIM file of the position indicator ("01" GPS-free, "00" not); the profile does not name it. */
	private static final String POSIND_LOCATION = "6FD0";

	/**
	 * @return the service provider's e-mail address
	 */
	public String getSPEmail()
	{
		SIMInfo simInfo = InterfaceManager.getInstance().getSIMInfo();
		if (simInfo == null) return null;
		return decode(readSIM(simInfo.getEmail()));
	}

	/**
	 * @return the APN stored on the SIM
	 */
	public String getAPN()
	{
		SIMInfo simInfo = InterfaceManager.getInstance().getSIMInfo();
		if (simInfo == null) return null;
		return decode(readSIM(simInfo.getAPN()));
	}

	/**
	 * @return the file name of the service provider's logo, e.g. "GEN.GIF"; "" when it can't be
	 *         read, so that the generic icons are used
	 */
	public String getSPLogo()
	{
		SIMInfo simInfo = InterfaceManager.getInstance().getSIMInfo();
		String strLogo = null;
		// Without SIM info, or when the read fails, strLogo stays null.
		if (simInfo != null) strLogo = decode(readSIM(simInfo.getSupportLogo()));
		// Always a String, never null, so callers can fall back to the generic icons.
		return strLogo == null ? "" : strLogo;
	}

	/**
	 * @return the position indicator as the SIM holds it, "01" or "00"
	 */
	public String getPOSIND()
	{
		// This needs no SIM info from the profile. The data is trimmed but not decoded, so the hex
		// digits come back as stored.
		String strData = readSIM(POSIND_LOCATION);
		if (strData == null) return null;
		return strData.trim();
	}

	/*
	 * Reads the SIM file at the hex location and returns its data as hex digits.
	 */
	private String readSIM(String hexLocation)
	{
		if (hexLocation == null) return null;
		int location;
		try
		{
			// The location is hex, e.g. "6FD0" parses to 28624; a non-hex value returns null
			// without sending anything.
			location = Integer.parseInt(hexLocation.trim(), 16);
		}
		catch (NumberFormatException nfe)
		{
			return null;
		}
		UTResponse response = new UtilHandler().getUTResponse(location, COMMAND_READ, 0, 0, 0);
		// A null or error response gives null, which each getter passes on.
		if (response == null || response.hasErrors()) return null;
		return (String) response.getResponse();
	}

	private String decode(String hexData)
	{
		if (hexData == null) return null;
		// The data is trimmed before decoding.
		return new HexToString().hexToString(hexData.trim());
	}
}
