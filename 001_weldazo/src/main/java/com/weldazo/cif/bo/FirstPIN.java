package com.weldazo.cif.bo;

/**
 * Holds the access PIN setting: status, the current PIN and the new PIN.
 */
public class FirstPIN {

	/**
	 * Status of the access PIN
	 */
	private String m_strStatus;

	/**
	 * Current PIN
	 */
	private String m_strOldPIN;

	/**
	 * New PIN
	 */
	private String m_strNewPIN;

	/**
	 * Both PINs are kept as the text given; no length or digit check is made here.
	 */
	public FirstPIN(String strStatus, String strOldPIN, String strNewPIN)
	{
		m_strStatus = strStatus;
		m_strOldPIN = strOldPIN;
		m_strNewPIN = strNewPIN;
	}

	public String getStatus()
	{
		return m_strStatus;
	}

	public String getOldPIN()
	{
		return m_strOldPIN;
	}

	public String getNewPIN()
	{
		return m_strNewPIN;
	}

}
