package com.weldazo.cif.bo;

/**
 * Holds the connection entered on the manual connection screen: the type
 * (LAN or Serial), the address (IP address or COM port) and the port number.
 * A LAN connection also becomes the address the connection factory uses.
 */
public class ConnectionConfig {

	/**
	 * IP address entered for a LAN connection, read by the ConnectionFactory
	 */
	public static String m_portAddress = null;

	/**
	 * Port number entered for a LAN connection, read by the ConnectionFactory
	 */
	public static String m_portID = null;

	/**
	 * Type of the connection
	 */
	private String m_strConnectionType;

	/**
	 * IP address or COM port
	 */
	private String m_strConnectionAddress;

	/**
	 * Port number
	 */
	private String m_strPortID;

	/**
	 * Leaves the static m_portAddress and m_portID untouched.
	 */
	public ConnectionConfig(String connectionType, String connectionAddress)
	{
		m_strConnectionType = connectionType;
		m_strConnectionAddress = connectionAddress;
	}

	public ConnectionConfig(String connectionType, String connectionAddress, String portID)
	{
		this(connectionType, connectionAddress);
		m_strPortID = portID;
		// Every three-argument construction overwrites the shared values, so the most recent one
		// is what the ConnectionFactory sees, for all instances.
		m_portAddress = connectionAddress;
		m_portID = portID;
	}

	public String getConnectionType()
	{
		return m_strConnectionType;
	}

	public String getConnectionAddress()
	{
		return m_strConnectionAddress;
	}

	/**
	 * Null for objects built with the two-argument constructor.
	 */
	public String getPortID()
	{
		return m_strPortID;
	}

}
