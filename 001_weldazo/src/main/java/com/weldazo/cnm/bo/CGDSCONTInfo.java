package com.weldazo.cnm.bo;

public class CGDSCONTInfo {

    /**
     * Same layout as CGDCONTInfo; true flags the PDP id as undefined while the id is still kept.
     */
    private boolean m_bUndefinePDP;
    private String m_strPDPId;

    public CGDSCONTInfo(boolean undefinePDP, String pdpId) {
        m_bUndefinePDP = undefinePDP;
        m_strPDPId = pdpId;
    }

    /**
     * This method is to check the whether the PDP Id is defined Or Undefined
     * @return .
     */
    public boolean isUndefinePDP() {
        return m_bUndefinePDP;
    }

    public String getPDPId() {
        return m_strPDPId;
    }
}
