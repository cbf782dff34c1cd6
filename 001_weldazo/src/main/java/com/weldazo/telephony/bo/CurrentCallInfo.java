/*
 * Keeps one current-call line, with the numeric fields as ints and the number, alpha and priority
 * as strings, set once in the constructor.
 */
package com.weldazo.telephony.bo;

/**
 * One call of the AT+CLCC reply: index, direction, state, mode, multiparty, number, type, alpha and
 * priority.
 */
public class CurrentCallInfo
{
    private int m_nIndex;
    private int m_nDirection;
    private int m_nState;
    private int m_nMode;
    private int m_nMultiparty;
    private String m_strNumber;
    private int m_nType;
    private String m_strAlpha;
    private String m_strPriority;

    public CurrentCallInfo(int index, int direction, int state, int mode, int multiparty,
            String number, int type, String alpha, String priority)
    {
        m_nIndex = index;
        m_nDirection = direction;
        m_nState = state;
        m_nMode = mode;
        m_nMultiparty = multiparty;
        m_strNumber = number;
        m_nType = type;
        m_strAlpha = alpha;
        m_strPriority = priority;
    }

    /**
     * Anything that shows this object through toString displays only the number, or null when none
     * was given.
     */
    public String toString()
    {
        return m_strNumber;
    }
}
