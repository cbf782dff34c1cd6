/*
 * Holds a user's name, a setting string, and whether the user is an admin and may close the
 * connection, all read back through getters.
 */
package com.weldazo.resourcemgt;

/**
 * Description: An User Value Bean class used for persisting user information
 **/
public class User {
    private String m_strUserName;
    private String m_strSetting;
    private boolean m_bAdmin;
    private boolean m_bcloseConn;

    /**
     * The close-connection flag comes before the admin flag in the parameter order.
     */
    public User(String userName, String setting, boolean m_bcloseConn, boolean m_bAdmin) {
        m_strUserName = userName;
        this.m_bAdmin = m_bAdmin;
        this.m_bcloseConn = m_bcloseConn;
        m_strSetting = setting;
    }

    /**
     * Leaves both strings null and both flags false.
     */
    public User() {
    }

    /**
     * Returns this same instance, not a copy.
     */
    public User getData() {
        return this;
    }

    public String getUserName() {
        return m_strUserName;
    }

    public String getSetting() {
        return m_strSetting;
    }

    public boolean isAdmin() {
        return m_bAdmin;
    }

    public boolean canCloseConn() {
        return m_bcloseConn;
    }
}
