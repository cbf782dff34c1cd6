package com.weldazo.resourcemgt;

/**
 * The class represents corporate tag in the menu profile xml. The class
 * encapsulates information related to support like telephone number, website to
 * be shown as part of the help.
 * 
 * 
 */
public class Corporate
{
	private String m_strWebURL;
	private String m_strTelephone;
	private String m_strEmailID;
	private boolean m_bTelephone;
	private boolean m_bEmailID;
	private boolean m_bWebURL;
        
        /**
         * All three strings stay null here, and every availability flag is false.
         */
        public Corporate(){
            
        }

	/**
	 * Public constructor
	 * 
	 * @param tel -
	 *            Telephone number is represented using this
	 * @param email -
	 *            email address is provided using this
	 * @param wURL -
	 *            WebURL is represented using this
	 */
	public Corporate(String tel, String email, String wURL)
	{
                this.m_strTelephone = tel;
                this.m_strEmailID = email;
                this.m_strWebURL = wURL;
                // A flag is true only for a non-null, non-empty value, so "" counts as
                // unavailable. The flags are fixed at construction because no setters exist.
                this.m_bTelephone = tel != null && tel.length() > 0;
                this.m_bEmailID = email != null && email.length() > 0;
                this.m_bWebURL = wURL != null && wURL.length() > 0;
	}

	/**
	 * This method returns the web URL where related information about the
	 * provisioned service can be found
	 * 
	 * @return web URL
	 */
	public String getWebURL()
	{
		return m_strWebURL;
	}

	/**
	 * Returns the telephone number for provided service
	 * 
	 * @return telephone number for provided service
	 */
	public String getTelnum()
	{
		return m_strTelephone;
	}

	/**
	 * Returns the E-mail address
	 * 
	 * @return - E-mail address is returned
	 */
	public String getEmailID()
	{
		return m_strEmailID;
	}

	public boolean isTelephoneAvailable()
	{
		return m_bTelephone;
	}

	public boolean isWebURLAvailable()
	{
		return m_bWebURL;
	}

	public boolean isEmailIDAvailable()
	{
		return m_bEmailID;
	}
}
