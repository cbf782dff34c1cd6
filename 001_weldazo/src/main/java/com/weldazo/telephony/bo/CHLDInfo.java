package com.weldazo.telephony.bo;

import java.util.List;

/**
 * Call hold and multiparty (AT+CHLD): the number to send, or the list of supported values of a
 * test reply.
 */
public class CHLDInfo
{
    private String m_strNumber;
    private List m_supportedList;

    public CHLDInfo(String number)
    {
        m_strNumber = number;
    }

    /**
     * Built from a test reply, the number stays null.
     */
    public CHLDInfo(List supportedList)
    {
        m_supportedList = supportedList;
    }

    public String getNumber()
    {
        return m_strNumber;
    }
}
