package com.weldazo.telephony.bo;

/**
 * Calling line identification restriction (AT+CLIR): the mode to set, or the mode and the
 * network status of a read.
 */
public class CLIRInfo
{
    private String m_strMode;
    private String m_strNetStatus;

    /**
     * Set form: the network status stays null.
     */
    public CLIRInfo(String mode)
    {
        m_strMode = mode;
    }

    public CLIRInfo(String mode, String netStatus)
    {
        m_strMode = mode;
        m_strNetStatus = netStatus;
    }

    public String getMode()
    {
        return m_strMode;
    }
}
