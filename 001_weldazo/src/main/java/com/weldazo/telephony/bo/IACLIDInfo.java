package com.weldazo.telephony.bo;

/**
 * The caller line protocol choice of the AddValue interface tab (AT_IACLID): US line, EU line, or
 * all interfaces disabled.
 */
public class IACLIDInfo
{
    private boolean m_bUSLine;
    private boolean m_bEULine;
    private boolean m_bDisableAll;

    /**
     * The three flags are independent: nothing stops both lines being true, or disableAll being
     * true with a line enabled.
     */
    public IACLIDInfo(boolean usLine, boolean euLine, boolean disableAll)
    {
        m_bUSLine = usLine;
        m_bEULine = euLine;
        m_bDisableAll = disableAll;
    }

    public boolean isUSLineEnabled()
    {
        return m_bUSLine;
    }

    public boolean isEULineEnabled()
    {
        return m_bEULine;
    }

    public boolean isDisableAllInterfaces()
    {
        return m_bDisableAll;
    }
}
