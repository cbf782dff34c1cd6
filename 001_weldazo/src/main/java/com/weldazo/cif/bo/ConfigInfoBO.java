package com.weldazo.cif.bo;

/**
 * An InfoBO for the AddValue Ethernet commands that also carries the local IP
 * address, the interface status and the auto context value.
 */
public class ConfigInfoBO extends InfoBO {

	/**
	 * Local IP address of the UT
	 */
	private String m_strIPAddress;

	/**
	 * Status (mode) of the interface
	 */
	private int m_nStatus;

	/**
	 * Auto context value
	 */
	private int m_nAutoContext;

	/**
	 * The interface config becomes the payload; the auto context stays 0.
	 */
	public ConfigInfoBO(String ipAddress, int status, String type, String name, InterfaceConfig interfaceConfig)
	{
		super(interfaceConfig, name, type);
		m_strIPAddress = ipAddress;
		m_nStatus = status;
	}

	/**
	 * Carries no payload, so the command is handed this object itself.
	 */
	public ConfigInfoBO(String ipAddress, int status, String type, String name, int autoContext)
	{
		super(null, name, type);
		m_strIPAddress = ipAddress;
		m_nStatus = status;
		m_nAutoContext = autoContext;
	}

	public String getIPAddress()
	{
		return m_strIPAddress;
	}

	/**
	 * The status is an int here, unlike the text statuses of InterfaceConfig.
	 */
	public int getStatus()
	{
		return m_nStatus;
	}

	/**
	 * Returns 0 for objects built with the InterfaceConfig constructor, which never sets it.
	 */
	public int autoContextValue()
	{
		return m_nAutoContext;
	}

}
