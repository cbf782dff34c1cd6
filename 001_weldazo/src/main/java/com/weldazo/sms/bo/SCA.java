/*
 * Holds a number, a numeric type and a name. The one- and two-argument constructors derive the
 * type from the number, and equality compares the number alone.
 */
package com.weldazo.sms.bo;

public class SCA {
    private String m_strNumber;
    private int m_nType;
    private String m_strName = "";

    public SCA(String strNumber, int nType) {
        m_strNumber = strNumber;
        m_nType = nType;
    }

    /**
     * Type is 145 when the number starts with "+" and 129 otherwise: "+4412" gives 145, "4412"
     * gives 129. A null number throws.
     */
    public SCA(String strNumber) {

        if (strNumber.startsWith( "+" )) {
            m_nType = 145;
            m_strNumber = strNumber;
        } else {
            m_strNumber = strNumber;
            m_nType = 129;
        }
    }

    public SCA(String strNumber, String strName) {

        if (strNumber.startsWith( "+" )) {
            m_nType = 145;
            m_strNumber = strNumber;
        } else {
            m_strNumber = strNumber;
            m_nType = 129;
        }

        m_strName = strName;
    }

    public String getName() {
        return m_strName;
    }

    public void setName( String name ) {
        m_strName = name;
    }

    public String getNumber() {
        return m_strNumber;
    }

    public int getType() {
        return m_nType;
    }

    /**
     * String.valueOf prints a null name as "null"; the default empty name gives a leading space,
     * for example " +4412".
     */
    public String toString() {
        return (new StringBuffer(String.valueOf(m_strName))).append(" ").append(m_strNumber).toString();
    }

    /**
     * Name and type are ignored, so SCA("4412", 145) equals SCA("4412"), whose type is 129. A null
     * argument throws.
     */
    public boolean equals(SCA sca)
    {
        if(m_strNumber.equals(sca.m_strNumber))
            return true;
        else
            return false;
    }
}
