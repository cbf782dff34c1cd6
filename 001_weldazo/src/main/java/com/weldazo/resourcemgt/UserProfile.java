/*
 * Package-private holder of a user name plus the user and admin passwords, set once in the
 * constructor and read back through two getters; the name has no getter.
 */
package com.weldazo.resourcemgt;

/**
 * Description: A class used for persisting user information
 **/
class UserProfile {
    private String m_strUserName;
    private String m_strPassword;
    private String m_strAdminPassword;

    public UserProfile(String userName, String userPassword, String adminPassword) {
        m_strUserName = userName;
        m_strPassword = userPassword;
        m_strAdminPassword = adminPassword;
    }

    public String getUserPassword() {
        return m_strPassword;
    }

    public String getAdminPassword() {
        return m_strAdminPassword;
    }
}
