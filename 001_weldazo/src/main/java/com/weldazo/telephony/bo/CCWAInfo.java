package com.weldazo.telephony.bo;

/**
 * Call waiting (AT+CCWA): the request (result code presentation, mode, class) or one status line
 * of a query reply (status, class).
 */
public class CCWAInfo
{
    private String m_strShow;
    private String m_strMode;
    private String m_strClassX;
    private String m_strStatus;

    /**
     * Request form: the status stays null.
     */
    public CCWAInfo(String show, String mode, String classX)
    {
        m_strShow = show;
        m_strMode = mode;
        m_strClassX = classX;
    }

    /**
     * Reply form: show and mode stay null; each getter returns null for fields its constructor did
     * not set.
     */
    public CCWAInfo(String status, String classX)
    {
        m_strStatus = status;
        m_strClassX = classX;
    }

    public String getShow()
    {
        return m_strShow;
    }

    public String getMode()
    {
        return m_strMode;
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
