package com.weldazo.cif.bo;

/**
 * Holds the duration and inquiry mode of a Bluetooth device discovery.
 */
public class BTInquiry {

	/**
	 * Duration of the inquiry
	 */
	private String m_strDuration;

	/**
	 * Inquiry mode
	 */
	private String m_strInquiryMode;

	/**
	 * Both values stay text exactly as given; the duration is not converted to a number.
	 */
	public BTInquiry(String strDuration, String strInquiryMode)
	{
		m_strDuration = strDuration;
		m_strInquiryMode = strInquiryMode;
	}

	public String getDuration()
	{
		return m_strDuration;
	}

	public String getInquiryMode()
	{
		return m_strInquiryMode;
	}

}
