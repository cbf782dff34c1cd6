package com.weldazo.cif.bo;

import java.util.List;

/**
 * Holds the reply of the Bluetooth inquiry test: the duration range and the inquiry modes.
 */
public class BTINQResponse {

	/**
	 * Duration range
	 */
	private String m_strDuration;

	/**
	 * List of inquiry modes, null when none is given
	 */
	private List m_inquiryModeList;

	/**
	 * The list is kept by reference, so later changes by the caller show through
	 * getInquiryModeList.
	 */
	public BTINQResponse(String strDuration, List inquiryModeList)
	{
		m_strDuration = strDuration;
		m_inquiryModeList = inquiryModeList;
	}

	public String getDuration()
	{
		return m_strDuration;
	}

	public List getInquiryModeList()
	{
		return m_inquiryModeList;
	}

}
