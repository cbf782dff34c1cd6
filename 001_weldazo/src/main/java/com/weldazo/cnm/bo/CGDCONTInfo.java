package com.weldazo.cnm.bo;

public class CGDCONTInfo {

    /**
     * True means the PDP id is undefined; the id string is still stored as given in either case.
     */
    private boolean m_bUndefinePDP;
    private String m_strPDPId;

    public CGDCONTInfo(boolean undefinePDP, String pdpId) {
        m_bUndefinePDP = undefinePDP;
        m_strPDPId = pdpId;
    }

    /**
     * Method to check whether the PDP Id defined or Not
     * @return .
     */
    public boolean isUndefinePDP() {
        return m_bUndefinePDP;
    }

    public String getPDPId() {
        return m_strPDPId;
    }
}
