package com.weldazo.cnm.bo;

/**
 * The APN class contains methods and data sructure to store APN,
 * User Name, User Password and whether the APN is the default one
 *
 */
public class APN {

    /**
     * Plain holder with no validation: each field keeps exactly what the constructor received,
     * null included.
     */
    private String m_strApnName;
    private String m_strUserName;
    private String m_strPassword;
    /**
     * Only set through the constructor, so the default flag of an instance never changes after
     * creation.
     */
    private boolean m_bDefault;


    /**
     * Constructor
     *
     * @param strApnName      - APN name
     * @param strUserName     - User Name
     * @param strPassword     - User Password
     *
     * @param bDefault        - APN is a default one or not
     */
    public APN(String strApnName, String strUserName, String strPassword, boolean bDefault) {
        m_strApnName = strApnName;
        m_strUserName = strUserName;
        m_strPassword = strPassword;
        this.m_bDefault = bDefault;
    }

    /**
     * Getter method of APN
     * @return .
     */
    public String getApnName() {
        return m_strApnName;
    }

    /**
     * Getter method of User Name
     * @return .
     */
    public String getUserName() {
        return m_strUserName;
    }

    /**
     * Getter method of User Password
     * @return .
     */
    public String getUserPassword() {
        return m_strPassword;
    }

    /**
     * true if default APN
     */
    public boolean isDefault() {
        // Returns the flag as given to the constructor; nothing here checks that only one APN is
        // marked default.
        return m_bDefault;
    }
}
