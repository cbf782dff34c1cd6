/*
 * Holds a service center's contact details as strings: name, company, two address lines, city,
 * zip, country, email, website, SMS, telephone and fax numbers. The constructor sets all twelve
 * fields, and getters return them unchanged. The email address is the only field that can change
 * afterwards, through setEmailAddress. No value is checked for format or null.
 */
package com.weldazo.security.bo;

public class ServiceCenterInfo
{
	private String  m_strName;
  	private String  m_strCompany;
  	private String  m_strAddress1;
  	private String  m_strAddress2;
	private String  m_strCity;
	private String  m_strZip;
	private String  m_strCountry;
	private String  m_strEmailAddress;    
	private String  m_strWebsite;
	private String  m_strSMSNumber;
	private String  m_strTelephoneNumber;
	private String  m_strFaxNumber;
	
    /**
     * All twelve parameters are Strings, so two arguments given in the wrong order still compile
     * and end up stored in the wrong fields.
     */
    public ServiceCenterInfo( String name,  String company, 
								String add1, String add2, String city, String zip,
	                            String country, String emailAddress,
								String website, String smsNumber,
								String telephoneNumber, String faxNumber)
	{
    	m_strName = name;
     	m_strCompany  = company;
        m_strAddress1  = add1;
	    m_strAddress2  = add2;
        m_strCity = city;
        m_strZip  = zip;
		m_strCountry = country;	  
		m_strEmailAddress =  emailAddress;	
		m_strWebsite = website;
		m_strSMSNumber = smsNumber;
		m_strTelephoneNumber = telephoneNumber ;
		m_strFaxNumber = faxNumber;
	}
	    
    public String getName()
    {
        return m_strName;
    }
    
    public String getCompany()
    {
        return m_strCompany;
    }    
    
    public String getAddress1()
    {
        return m_strAddress1;    
    }

	public String getAddress2()
	{
		return m_strAddress2;    
	}
    
    public String getCity()
    {
        return m_strCity;    
    }
    
    public String getZip()
    {
        return m_strZip;
    }
    
    public String getCountry()
    {
        return m_strCountry;
    }
    
    public String getEmailAddress()
    {
        return m_strEmailAddress;
    }
    
    public String getWebsite()
    {
        return m_strWebsite;
    }
    
    public String getSMSNumber()
    {
        return m_strSMSNumber;
    }

    public String getTelephoneNumber()
    {
        return m_strTelephoneNumber;
    }

    public String getFaxNumber()
    {
        return m_strFaxNumber;
    }
	
	/**
	 * This is the only mutator; it replaces the stored address with no validation.
	 */
	public void setEmailAddress(String strEmailAddress)
    {
        m_strEmailAddress = strEmailAddress;
    }
}
