package com.weldazo.cnm.bo;

/**
 * The CGATTInfo class contains data structure to stor.
 * Mobile status.
 */
public class CGATTInfo {

    /**
     * Stays null when the no-argument constructor is used, so callers of getStatus must handle
     * null.
     */
    private String m_strStatus;

    /**
     * Default Constructor
     */
    public CGATTInfo() {

    }

    /**
     * Constructor
     * @param status .
     */ 	
    public CGATTInfo(String status) {
        m_strStatus = status;
    }

    /**
     * Getter method of Status
     * @return .
     */
    public String getStatus() {
        return m_strStatus;
    }
}
