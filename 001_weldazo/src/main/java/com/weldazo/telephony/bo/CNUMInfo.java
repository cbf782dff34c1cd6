/*
 * Keeps the six fields of one subscriber number line as strings, exactly as they are passed.
 */
package com.weldazo.telephony.bo;

/**
 * One subscriber number of the AT+CNUM reply.
 */
public class CNUMInfo
{
    private String m_strName;
    private String m_strTelNum;
    private String m_strType;
    private String m_strSpeed;
    private String m_strService;
    private String m_strITC;

    public CNUMInfo(String alpha, String number, String type, String speed, String service, String itc)
    {
        // The alpha tag of the reply is stored as the name, which getName returns.
        m_strName = alpha;
        m_strTelNum = number;
        m_strType = type;
        m_strSpeed = speed;
        m_strService = service;
        m_strITC = itc;
    }

    public String getName()
    {
        return m_strName;
    }

    public String getTelNum()
    {
        return m_strTelNum;
    }
}
