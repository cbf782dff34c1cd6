/*
 * A plain holder for the three call logs, each filled separately through its own setter.
 */
package com.weldazo.telephony.bo;

import java.util.List;

/**
 * Holds the three call logs of the terminal: missed, dialled and received calls.
 */
public class CallHistory
{
    private List m_missedCallsList;
    private List m_dialledCallsList;
    private List m_receivedCallsList;

    /**
     * All three lists start null, so each getter returns null until its setter has been called.
     */
    public CallHistory()
    {
    }

    public List getMissedCallsList()
    {
        return m_missedCallsList;
    }

    /**
     * The setters keep the given list itself, so later changes to that list show through the
     * getters.
     */
    public void setMissedCallsList(List missedCallsList)
    {
        m_missedCallsList = missedCallsList;
    }

    public List getDialledCallsList()
    {
        return m_dialledCallsList;
    }

    public void setDialledCallsList(List dialledCallsList)
    {
        m_dialledCallsList = dialledCallsList;
    }

    public List getReceivedCallsList()
    {
        return m_receivedCallsList;
    }

    public void setReceivedCallsList(List receivedCallsList)
    {
        m_receivedCallsList = receivedCallsList;
    }
}
