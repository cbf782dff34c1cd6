package com.weldazo.telephony.bo;

/**
 * The caller ID settings of the caller ID tab: CLIP and CLIR together.
 */
public class CallerIDInfo
{
    private CLIPInfo m_clipInfo;
    private CLIRInfo m_clirInfo;

    /**
     * Neither part is checked for null.
     */
    public CallerIDInfo(CLIPInfo clipInfo, CLIRInfo clirInfo)
    {
        m_clipInfo = clipInfo;
        m_clirInfo = clirInfo;
    }

    public CLIPInfo getCLIPInfo()
    {
        return m_clipInfo;
    }

    public CLIRInfo getCLIRInfo()
    {
        return m_clirInfo;
    }
}
