package com.weldazo.cif.bo;

/**
 * Holds a Bluetooth pairing request: device address, status, passkey and service.
 */
public class Pairing {

	/**
	 * Address of the device
	 */
	private String m_strAddress;

	/**
	 * Pair or unpair
	 */
	private String m_strStatus;

	/**
	 * Passkey
	 */
	private String m_strPasskey;

	/**
	 * Service of the device
	 */
	private String m_strService;

	/**
	 * Four strings in the order address, status, passkey, service; being one type, swapped
	 * arguments still compile.
	 */
	public Pairing(String strAddress, String strStatus, String strPasskey, String strService)
	{
		m_strAddress = strAddress;
		m_strStatus = strStatus;
		m_strPasskey = strPasskey;
		m_strService = strService;
	}

	/**
	 * The address is returned as given; its format is not checked.
	 */
	public String getAddress()
	{
		return m_strAddress;
	}

	public String getStatus()
	{
		return m_strStatus;
	}

	public String getPasskey()
	{
		return m_strPasskey;
	}

	public String getService()
	{
		return m_strService;
	}

}
