package com.weldazo.cif.bo;

/**
 * Holds the service provider details of the SIM read from the terminal profile.
 */
public class SIMInfo {

	/**
	 * Service provider name
	 */
	private String m_strProviderName;

	/**
	 * Service provider logo
	 */
	private String m_strProviderLogo;

	/**
	 * Contact database
	 */
	private String m_strContactDB;

	/**
	 * APN of the provider
	 */
	private String m_strAPN;

	/**
	 * Support telephone
	 */
	private String m_strTelephone;

	/**
	 * Support e-mail
	 */
	private String m_strEmail;

	/**
	 * MSISDN
	 */
	private String m_strMSISDN;

	/**
	 * E-billing URL
	 */
	private String m_strEbillingURL;

	/**
	 * Service URL
	 */
	private String m_strServiceURL;

	/**
	 * Distribution partner name
	 */
	private String m_strDPName;

	/**
	 * Support logo
	 */
	private String m_strSupportLogo;

	/**
	 * Support URL
	 */
	private String m_strSupportURL;

	/**
	 * Twelve strings in a fixed order; since all share one type, a swapped pair compiles without
	 * warning, so keep every call site in this order. None is checked, and any may be null.
	 */
	public SIMInfo(String strProviderName, String strProviderLogo, String strContactDB, String strAPN, String strTelephone, String strEmail, String strMSISDN, String strEbillingURL, String strServiceURL, String strDPName, String strSupportLogo, String strSupportURL)
	{
		m_strProviderName = strProviderName;
		m_strProviderLogo = strProviderLogo;
		m_strContactDB = strContactDB;
		m_strAPN = strAPN;
		m_strTelephone = strTelephone;
		m_strEmail = strEmail;
		m_strMSISDN = strMSISDN;
		m_strEbillingURL = strEbillingURL;
		m_strServiceURL = strServiceURL;
		m_strDPName = strDPName;
		m_strSupportLogo = strSupportLogo;
		m_strSupportURL = strSupportURL;
	}

	public String getProviderName()
	{
		return m_strProviderName;
	}

	public String getAPN()
	{
		// The APN is returned as the text given, not validated.
		return m_strAPN;
	}

	public String getTelephone()
	{
		return m_strTelephone;
	}

	public String getEmail()
	{
		return m_strEmail;
	}

	public String getEbillingURL()
	{
		return m_strEbillingURL;
	}

	public String getDPName()
	{
		return m_strDPName;
	}

	public String getSupportLogo()
	{
		return m_strSupportLogo;
	}

	public String getSupportURL()
	{
		// URLs are kept as plain text; no URL parsing takes place here.
		return m_strSupportURL;
	}

}
