/*
 * Holds one closed user group setting as three unparsed strings, set once in the constructor and
 * read through getters.
 */
package com.weldazo.telephony.bo;

/**
 * Closed user group (AT+CCUG): status, CUG index and info.
 */
public class CUGInfo
{
    private String m_strStatus;
    private String m_strCUGIndex;
    private String m_strInfo;

    public CUGInfo(String status, String cugIndex, String info)
    {
        m_strStatus = status;
        m_strCUGIndex = cugIndex;
        m_strInfo = info;
    }

    public String getStatus()
    {
        return m_strStatus;
    }

    public String getCUGIndex()
    {
        return m_strCUGIndex;
    }

    public String getInfo()
    {
        return m_strInfo;
    }
}
