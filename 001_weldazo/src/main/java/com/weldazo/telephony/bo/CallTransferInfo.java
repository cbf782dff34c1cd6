package com.weldazo.telephony.bo;

/**
 * Call deflection (AT+CTFR): number and type, with an optional subaddress and its type. A type of
 * 0 leaves the field out of the command.
 */
public class CallTransferInfo
{
    private String m_strNumber;
    private int m_nType;
    private String m_strSubAddr;
    private int m_nSubType;

    /**
     * Values are stored unchanged; nothing ties subType to whether subAddr is given.
     */
    public CallTransferInfo(String number, int type, String subAddr, int subType)
    {
        m_strNumber = number;
        m_nType = type;
        m_strSubAddr = subAddr;
        m_nSubType = subType;
    }

    public String getNumber()
    {
        return m_strNumber;
    }

    public int getType()
    {
        return m_nType;
    }

    public String getSubAddr()
    {
        return m_strSubAddr;
    }

    public int getSubType()
    {
        return m_nSubType;
    }
}
