package com.weldazo.cif.bo;

/**
 * Holds the name of a WLAN region in the user's language and in English.
 */
public class RegionNames {

	/**
	 * Name in the language of the user
	 */
	private String m_strLocaleName;

	/**
	 * English name
	 */
	private String m_strEnglishName;

	/**
	 * The locale name comes first; swapping the two strings still compiles.
	 */
	public RegionNames(String strLocaleName, String strEnglishName)
	{
		m_strLocaleName = strLocaleName;
		m_strEnglishName = strEnglishName;
	}

	public String getLocaleName()
	{
		return m_strLocaleName;
	}

	public String getEnglishName()
	{
		return m_strEnglishName;
	}

}
