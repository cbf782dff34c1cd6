package com.weldazo.telephony.bo;

/**
 * An incoming or waiting call as reported by +CLIP or +CCWA: number, number type and speed.
 */
public class CallEventBO
{
    private String m_strNumber;
    private String m_strNumberType;
    private String m_strSpeed;

    /**
     * This form leaves number, type and speed null.
     */
    public CallEventBO()
    {
    }

    public CallEventBO(String number, String type, String speed)
    {
        m_strNumber = number;
        m_strNumberType = type;
        m_strSpeed = speed;
    }

    public String getNumber()
    {
        return m_strNumber;
    }

    public String getNumberType()
    {
        return m_strNumberType;
    }
}
