package com.weldazo.telephony.bo;

/**
 * Supplementary service notifications (AT+CSSN): the CSSI and CSSU presentation flags.
 */
public class CSSNInfo
{
    private String m_strCSSIStatus;
    private String m_strCSSUStatus;

    /**
     * Both flags are kept as the strings given, with no parsing or range check.
     */
    public CSSNInfo(String cssiStatus, String cssuStatus)
    {
        m_strCSSIStatus = cssiStatus;
        m_strCSSUStatus = cssuStatus;
    }

    public String getCSSIStatus()
    {
        return m_strCSSIStatus;
    }

    public String getCSSUStatus()
    {
        return m_strCSSUStatus;
    }
}
