/*
 * A contact's name and number with an optional address-type string. The two-argument constructor
 * leaves that type null, so getAddrType can return null for such contacts.
 */
package com.weldazo.sms.bo;

public class SMSContact {
    private String m_strName;
    private String m_strNumber;
    private String m_strAddType;

    public SMSContact(String strName, String strNumber, String strAddType) {
        m_strName = strName;
        m_strNumber = strNumber;
        m_strAddType = strAddType;
    }

    public SMSContact(String strName, String strNumber) {
        m_strName = strName;
        m_strNumber = strNumber;
    }

    public String getName() {
        return m_strName;
    }

    public String getNumber() {
        return m_strNumber;
    }

    public String getAddrType() {
        return m_strAddType;
    }
}
