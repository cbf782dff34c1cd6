/*
 * Holds the values supported for each quality-of-service parameter. Traffic class, delivery order,
 * SDU size, the two error ratios, erroneous-SDU delivery and transfer delay are lists of allowed
 * values. The minimum and maximum bit rates for uplink and downlink are strings. The constructor
 * fills every stored field, the getters hand them back, and there are no setters.
 */
package com.weldazo.cnm.bo;

import java.util.List;

public class CGEQREQInfo {

    /**
     * These are raw List fields, so the element type is not fixed here. Callers must know what
     * kind of object each list holds and cast when reading.
     */
    private List m_trafficClassSupportedValuesList;
    /**
     * Bit rate limits are strings, not numbers, and no parsing or range check is done on them
     * here.
     */
    private String m_strSupportedMaximumBitRateUL;
    private String m_strSupportedMaximumBitRateDL;
    private String m_strSupportedMinimumBitRateUL;
    private String m_strSupportedMinimumBitRateDL;
    private List m_deliveryOrderSupportedValuesList;
    private List m_maxSDUSizeSupportedValuesList;
    private List m_SDUErrorRatioSupportedValesList;
    private List m_residualBitErrorRatioSupportedValesList;
    private List m_deliveryOfErrSDUSupportedValuesList;
    private List m_transferDelaySupportedValuesList;

    /**
     * Several list parameters sit next to each other and share the raw List type. Swapping two of
     * them compiles without error and silently puts values in the wrong field.
     */
    public CGEQREQInfo(String cgeqreq, List trafficClassSupportedValuesList,
            String SupportedMaxBitRateUL, String SupportedMaxBitRateDL, String SupportedMinBitRateUL,
            String SupportedMinBitRateDL, List deliveryOrderSupportedValuesList,
            List maxSDUSizeSupportedValuesList, List sDUErrorRatioSupportedValesList,
            List residualBitErrorRatioSupportedValesList, List deliveryOfErrSDUSupportedValuesList,
            List THPSupportedValuesList, List transferDelaySupportedValuesList) {
        // Lists are stored by reference, not copied. Later changes the caller makes to a passed
        // list appear through the matching getter, and a null argument is returned as null.
        this.m_trafficClassSupportedValuesList = trafficClassSupportedValuesList;
        this.m_strSupportedMaximumBitRateUL = SupportedMaxBitRateUL;
        this.m_strSupportedMaximumBitRateDL = SupportedMaxBitRateDL;
        this.m_strSupportedMinimumBitRateUL = SupportedMinBitRateUL;
        this.m_strSupportedMinimumBitRateDL = SupportedMinBitRateDL;
        this.m_deliveryOrderSupportedValuesList = deliveryOrderSupportedValuesList;
        this.m_maxSDUSizeSupportedValuesList = maxSDUSizeSupportedValuesList;
        this.m_SDUErrorRatioSupportedValesList = sDUErrorRatioSupportedValesList;
        this.m_residualBitErrorRatioSupportedValesList = residualBitErrorRatioSupportedValesList;
        this.m_deliveryOfErrSDUSupportedValuesList = deliveryOfErrSDUSupportedValuesList;
        this.m_transferDelaySupportedValuesList = transferDelaySupportedValuesList;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes what every other
     * holder of this object sees.
     */
    public List getSupportedTrafficClasses() {
        return m_trafficClassSupportedValuesList;
    }

    public String getSupportedMaximumBitRateUL() {
        return m_strSupportedMaximumBitRateUL;
    }

    public String getSupportedMaximumBitRateDL() {
        return m_strSupportedMaximumBitRateDL;
    }

    public String getSupportedMinimumBitRateUL() {
        return m_strSupportedMinimumBitRateUL;
    }

    public String getSupportedMinimumBitRateDL() {
        return m_strSupportedMinimumBitRateDL;
    }

    public List getDeliveryOrderSupportedValues() {
        return m_deliveryOrderSupportedValuesList;
    }

    public List getMaxSDUSizeSupportedValuesList() {
        return m_maxSDUSizeSupportedValuesList;
    }

    public List getSDUErrorRatioSupportedValesList() {
        return m_SDUErrorRatioSupportedValesList;
    }

    public List getResidualBitErrorRatioSupportedValesList() {
        return m_residualBitErrorRatioSupportedValesList;
    }

    public List getDeliveryOfErrSDUSupportedValuesList() {
        return m_deliveryOfErrSDUSupportedValuesList;
    }

    public List getTransferDelaySupportedValuesList() {
        return m_transferDelaySupportedValuesList;
    }
}
