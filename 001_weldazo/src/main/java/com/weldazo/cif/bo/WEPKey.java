package com.weldazo.cif.bo;

/**
 * Holds one key string as passed, with no length or format check.
 */
public class WEPKey {

	
	/**
	 * Private String Variable to store WEP Key
	 */
	private String m_strKey;
	
	public WEPKey(String key)
	{
		m_strKey=key;
	}
	
	public String getKey()
	{
		return m_strKey;
	}
}
