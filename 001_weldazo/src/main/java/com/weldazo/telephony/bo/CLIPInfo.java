package com.weldazo.telephony.bo;

/**
 * Calling line identification presentation (AT+CLIP): the mode to set, or the mode and the
 * network status of a read.
 */
public class CLIPInfo
{
    private String m_strMode;
    private String m_strNetStatus;

    /**
     * Set form: the network status stays null.
     */
    public CLIPInfo(String mode)
    {
        m_strMode = mode;
    }

    public CLIPInfo(String mode, String netStatus)
    {
        m_strMode = mode;
        m_strNetStatus = netStatus;
    }

    public String getMode()
    {
        return m_strMode;
    }
}
