/*
 * Keeps one connection's PDP context and quality-of-service values as strings. Three constructors
 * fill different amounts: all twenty-one values, the seven PDP values, or only the PDP type and
 * APN. Fields a constructor leaves out keep their empty-string default. Traffic class and the four
 * bit rates can be updated later through setters, and everything else is fixed after construction.
 */
package com.weldazo.cnm.bo;

/*
 * This class stores the End Connection data (PDP context and QoS values)
 * so that the current values can be taken while
 * displaying the details to the user.
 */
public class IHDEFCNTInfo {

    /**
     * Each field starts as "" because field initializers run before any constructor body. A field
     * that a shorter constructor skips therefore reads as empty text, not null. A null argument
     * passed explicitly still overwrites the default with null.
     */
    private String m_strPDPType = "";
    private String m_strAPN = "";
    private String m_strPDPAddress = "";
    private String m_strDataCompression = "";
    private String m_strHeaderCompression = "";
    private String m_strPD1 = "";
    private String m_strPD2 = "";
    private String m_strPD3 = "";
    private String m_strPD4 = "";


    /**
     * The twelve QoS fields below are set only by the full constructor, or, for the first five, by
     * the setters at the end.
     */
    private String m_strTrafficClass = "";
    private String m_strMaxBitrateUplink = "";
    private String m_strMaxBitrateDownlink = "";
    private String m_strGuaranteedBitrateUplink = "";
    private String m_strGuaranteedBitrateDownlink = "";
    private String m_strDeliveryOrder = "";
    private String m_strMaxSDUSize = "";
    private String m_strSDURatio = "";
    private String m_strResidualBitRatio = "";
    private String m_strDeliveryOfErrSDUs = "";
    private String m_strTransferDelay = "";
    private String m_strTrafficHandlingPriority = "";

    /**
     * Arguments go in field order: nine PDP values first, then twelve QoS values. All of them are
     * strings, so swapping two compiles silently.
     */
    public IHDEFCNTInfo(String PDPType, String aPName, String pDPAddress,
            String dataCompression, String headerCompression, String PD1,
            String PD2, String PD3, String PD4, String trafficClass,
            String maxBitrateUplink, String maxBitrateDownlink, String guaranteedBitrateUplink,
            String guaranteedBitrateDownlink, String deliveryOrder, String maxSDUSize,
            String SDURatio, String residualBitRatio, String deliveryOfErrSDUs,
            String transferDelay, String trafficHandlingPriority) {

        this.m_strPDPType = PDPType;
        this.m_strAPN = aPName;
        this.m_strPDPAddress = pDPAddress;
        this.m_strDataCompression = dataCompression;
        this.m_strHeaderCompression = headerCompression;
        this.m_strPD1 = PD1;
        this.m_strPD2 = PD2;
        this.m_strPD3 = PD3;
        this.m_strPD4 = PD4;
        this.m_strTrafficClass = trafficClass;
        this.m_strMaxBitrateUplink = maxBitrateUplink;
        this.m_strMaxBitrateDownlink = maxBitrateDownlink;
        this.m_strGuaranteedBitrateUplink = guaranteedBitrateUplink;
        this.m_strGuaranteedBitrateDownlink = guaranteedBitrateDownlink;
        this.m_strDeliveryOrder = deliveryOrder;
        this.m_strMaxSDUSize = maxSDUSize;
        this.m_strSDURatio = SDURatio;
        this.m_strResidualBitRatio = residualBitRatio;
        this.m_strDeliveryOfErrSDUs = deliveryOfErrSDUs;
        this.m_strTransferDelay = transferDelay;
        this.m_strTrafficHandlingPriority = trafficHandlingPriority;
    }

    /**
     * Leaves PD3, PD4 and all twelve QoS fields at "". For example, getTrafficClass returns an
     * empty string until setTrafficClass is called.
     */
    public IHDEFCNTInfo(String PDPType, String aPName, String pDPAddress,
            String dataCompression, String headerCompression, String PD1,
            String PD2) {

        this.m_strPDPType = PDPType;
        this.m_strAPN = aPName;
        this.m_strPDPAddress = pDPAddress;
        this.m_strDataCompression = dataCompression;
        this.m_strHeaderCompression = headerCompression;
        this.m_strPD1 = PD1;
        this.m_strPD2 = PD2;
    }

    /**
     * Sets only the PDP type and APN, and the other nineteen fields stay "".
     */
    public IHDEFCNTInfo(String PDPType, String aPName) {

        this.m_strPDPType = PDPType;
        this.m_strAPN = aPName;

    }

    /**
     * Getters return the stored string as is. For fields that no constructor or setter filled,
     * that is "", so callers testing for a missing value should check for empty text as well as
     * null.
     */
    public String getPDPType() {
        return m_strPDPType;
    }

    public String getAPNName() {
        return m_strAPN;
    }

    public String getPDPAddress() {
        return m_strPDPAddress;
    }

    public String getDataCompression() {
        return m_strDataCompression;
    }

    public String getHeaderCompression() {
        return m_strHeaderCompression;
    }

    public String getPD1() {
        return m_strPD1;
    }

    public String getPD2() {
        return m_strPD2;
    }

    public String getPD3() {
        return m_strPD3;
    }

    public String getPD4() {
        return m_strPD4;
    }

    public String getTrafficClass() {
        return m_strTrafficClass;
    }

    public String getMaxBitrateUPLink() {
        return m_strMaxBitrateUplink;
    }

    public String getMaxBitrateDownLink() {
        return m_strMaxBitrateDownlink;
    }

    /**
     * Returns the guaranteed uplink bit rate field. The spelling of this getter differs from its
     * matching setter, setGuaranteedBitrateUPLink.
     */
    public String getGaurenteedBitrateUPLink() {
        return m_strGuaranteedBitrateUplink;
    }

    public String getGaurenteedBitrateDownLink() {
        return m_strGuaranteedBitrateDownlink;
    }

    public String getDelivaryOrder() {
        return m_strDeliveryOrder;
    }

    public String getMaxSDUSize() {
        return m_strMaxSDUSize;
    }

    public String getSDUErrorRatio() {
        return m_strSDURatio;
    }

    public String getResidualBitRatio() {
        return m_strResidualBitRatio;
    }

    public String getDeliveryOfErrSDUs() {
        return m_strDeliveryOfErrSDUs;
    }

    public String getTransferDelay() {
        return m_strTransferDelay;
    }

    public String getTrafficHandlingPriority() {
        return m_strTrafficHandlingPriority;
    }

    /**
     * Only traffic class and the four bit rates have setters, so these can be filled in after a
     * shorter constructor, for example new IHDEFCNTInfo(type, apn) followed by setTrafficClass.
     * The other QoS fields stay as constructed.
     */
    public void setTrafficClass(String trafficClass) {
        m_strTrafficClass = trafficClass;
    }

    public void setMaxBitrateUPLink(String maxBitrateUPLink) {
        m_strMaxBitrateUplink = maxBitrateUPLink;
    }

    public void setMaxBitrateDownLink(String maxBitrateDownLink) {
        m_strMaxBitrateDownlink = maxBitrateDownLink;
    }

    public void setGuaranteedBitrateUPLink(String guaranteedBitrateUPLink) {
        m_strGuaranteedBitrateUplink = guaranteedBitrateUPLink;
    }

    public void setGuaranteedBitrateDownLink(String guaranteedBitrateDownLink) {
        m_strGuaranteedBitrateDownlink = guaranteedBitrateDownLink;
    }
}
