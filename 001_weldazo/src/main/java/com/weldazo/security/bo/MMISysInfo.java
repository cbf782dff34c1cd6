/*
 * Holds read-only system information: name, edition, version and its date, install date, locale, a
 * system tray flag and an attached ServiceCenterInfo. The single constructor sets every field, and
 * getters expose them with no setters, so the values stay as built. The dates are kept as plain
 * strings and are never parsed.
 */
package com.weldazo.security.bo;

public class MMISysInfo
{
	private String  m_strName;
  	private String  m_strEdition;
  	private String  m_strVersion;
  	private String  m_strVersionDate;
  	private String  m_strInstallDate;
	private String  m_strLocale;
	/**
	 * This is a reference to the caller's object, so a later setEmailAddress on it is also seen
	 * through getServiceCenterInfo.
	 */
	private ServiceCenterInfo m_serviceCenterInfo;
	/**
	 * The false initializer never survives, because the only constructor assigns this field from
	 * bSystemTrayStatus.
	 */
	private boolean m_bSystemTrayStatus = false;    
    
    public MMISysInfo( String name,  String edition, 
                       String version, String versionDate,
                       String installDate, String locale,
                       boolean bSystemTrayStatus, ServiceCenterInfo serviceCenterInfo)
    {
    	m_strName = name;
     	m_strEdition  = edition;
        m_strVersion  = version;
	    m_strVersionDate  = versionDate;
        m_strInstallDate  = installDate;
        m_strLocale = locale;
        m_bSystemTrayStatus = bSystemTrayStatus;
        m_serviceCenterInfo = serviceCenterInfo;
    }    
    
    public String getName()
    {
        return m_strName;
    }
    
    public String getEdition()
    {
        return m_strEdition;
    }    
    
    public String getVersion()
    {
        return m_strVersion;    
    }
    
    public String getVersionDate()
    {
        return m_strVersionDate;    
    }
    
    public String getInstallDate()
    {
        return m_strInstallDate;
    }
    
    public String getLocale()
    {
        return m_strLocale;
    }
  
    public ServiceCenterInfo getServiceCenterInfo()
    {
        return m_serviceCenterInfo;
    }

    public boolean getSystemTrayStatus()
    {
        return m_bSystemTrayStatus;
    }
}
