/*
 * Pairs a memory name with an index, both set at construction; the no-argument constructor gives
 * an empty name and index 0.
 */
package com.weldazo.sms.bo;

public class NewMessageData {
    private String m_strMemory = "";
    private int m_nIndex = 0;

    public NewMessageData() {
    }

    public NewMessageData( String strMemory, int nIndex) {
        m_strMemory = strMemory;
        m_nIndex = nIndex;
    }

    public String getMemory() {
        return m_strMemory;
    }

    public int getIndex()  {
        return m_nIndex;
    }
}
