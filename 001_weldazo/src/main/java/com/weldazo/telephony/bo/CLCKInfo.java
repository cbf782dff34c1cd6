/*
 * Carries one facility lock request or one reply line as plain strings; which fields are set
 * depends on the constructor used.
 */
package com.weldazo.telephony.bo;

/**
 * Facility lock (AT+CLCK): the request (facility, mode, password, class) or one status line of a
 * query reply (status, class).
 */
public class CLCKInfo
{
    private String m_strFacility;
    private String m_strMode;
    private String m_strPassword;
    private String m_strClassX;
    private String m_strStatus;

    /**
     * Reply form: facility, mode and password stay null, so a caller must know which form it
     * holds.
     */
    public CLCKInfo(String status, String classX)
    {
        m_strStatus = status;
        m_strClassX = classX;
    }

    /**
     * Request form: the status stays null.
     */
    public CLCKInfo(String facility, String mode, String pwd, String classX)
    {
        m_strFacility = facility;
        m_strMode = mode;
        m_strPassword = pwd;
        m_strClassX = classX;
    }

    public String getFacility()
    {
        return m_strFacility;
    }

    /**
     * The facility is the only field that can be changed after construction.
     */
    public void setFacility(String facility)
    {
        m_strFacility = facility;
    }

    public String getMode()
    {
        return m_strMode;
    }

    public String getPassword()
    {
        return m_strPassword;
    }

    public String getClassX()
    {
        return m_strClassX;
    }

    public String getStatus()
    {
        return m_strStatus;
    }
}
