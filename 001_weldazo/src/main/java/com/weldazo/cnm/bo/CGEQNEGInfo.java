/*
 * Holds one context identifier and its quality-of-service values: bit rates, delivery order,
 * maximum SDU size, two error ratios, transfer delay and traffic handling priority. Values are
 * fixed by a constructor and only read afterwards, because the class has getters but no setters.
 * Changing a value therefore means building a new object.
 */
package com.weldazo.cnm.bo;

public class CGEQNEGInfo {

    private String m_strCID;
    private int m_nQoS;
    private int m_nMaxBitRateUpLink;
    private int m_nMaxBitRateDownLink;
    private int m_nGuaranteedBitRateUpLink;
    private int m_nGuaranteedBitRateDownLink;
    private int m_nDeliveryOrder;
    private int m_nMaxSDUSize;
    /**
     * The two error ratios are kept as text rather than numbers, so whatever string form the
     * caller passed is returned unchanged.
     */
    private String m_strSDUErrorRatio;
    private String m_strResidualBitErrorRatio;
    private int m_nDeliveryOfErroneousSDUs;
    private int m_nTransferDelay;
    private int m_nTrafficHandlingPriority;

    /**
     * Stores all thirteen arguments as given, with no range or null checks. Argument order must
     * match the field order, because several neighbouring parameters are plain ints that the
     * compiler cannot tell apart.
     */
    public CGEQNEGInfo(String cid, int qos, int mbupl, int mbdwnl, int gbupl,
            int gbdwnl, int deliOrder, int maxSDUSize, String SDUErrRatio, String resBitErrRatio,
            int deliErrSDUs, int transferDelay, int THP) {
        this.m_strCID = cid;
        this.m_nQoS = qos;
        this.m_nMaxBitRateUpLink = mbupl;
        this.m_nMaxBitRateDownLink = mbdwnl;
        this.m_nGuaranteedBitRateUpLink = gbupl;
        this.m_nGuaranteedBitRateDownLink = gbdwnl;
        this.m_nDeliveryOrder = deliOrder;
        this.m_nMaxSDUSize = maxSDUSize;
        this.m_strSDUErrorRatio = SDUErrRatio;
        this.m_strResidualBitErrorRatio = resBitErrRatio;
        this.m_nDeliveryOfErroneousSDUs = deliErrSDUs;
        this.m_nTransferDelay = transferDelay;
        this.m_nTrafficHandlingPriority = THP;
    }

    /**
     * Sets only the identifier, QoS and the two maximum bit rates. The other int fields stay 0 and
     * both ratio strings stay null, so a reader cannot tell a real 0 from a value that was never
     * set.
     */
    public CGEQNEGInfo(String cid, int qos, int mbupl, int mbdwnl) {
        this.m_strCID = cid;
        this.m_nQoS = qos;
        this.m_nMaxBitRateUpLink = mbupl;
        this.m_nMaxBitRateDownLink = mbdwnl;
    }

    public String getCID() {
        return m_strCID;
    }

    public int getQoS() {
        return m_nQoS;
    }

    public int getMaxBitRateUpLink() {
        return m_nMaxBitRateUpLink;
    }

    public int getMaxBitRateDownLink() {
        return m_nMaxBitRateDownLink;
    }

    public int getGuaranteedBitRateUpLink() {
        return m_nGuaranteedBitRateUpLink;
    }

    public int getGuaranteedBitRateDownLink() {
        return m_nGuaranteedBitRateDownLink;
    }

    public int getDeliveryOrder() {
        return m_nDeliveryOrder;
    }

    public int getMaxSDUSize() {
        return m_nMaxSDUSize;
    }

    public String getSDUErrorRatio() {
        return m_strSDUErrorRatio;
    }

    public String getResidualBitErrorRatio() {
        return m_strResidualBitErrorRatio;
    }

    public int getDeliveryOfErroneousSDUs() {
        return m_nDeliveryOfErroneousSDUs;
    }

    public int getTransferDelay() {
        return m_nTransferDelay;
    }

    public int getTrafficHandlingPriority() {
        return m_nTrafficHandlingPriority;
    }
}
