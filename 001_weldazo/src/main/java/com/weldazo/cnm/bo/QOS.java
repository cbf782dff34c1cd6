/*
 * Holds a PDP context's QoS parameters as strings: traffic class, bit rates, delivery order, SDU
 * size, error ratios and their CGEQMIN counterparts, delivery of erroneous SDUs, THP, compression,
 * and transfer-delay settings. The three constructors differ only in how many strings they take
 * (13, 14 or 18), and that count is how Java picks one. Because every parameter is a String,
 * adding or dropping an argument can silently bind a call to a different overload with shifted
 * meanings. Nothing changes the fields after construction. Getters return whatever was passed,
 * null included, and a field that no constructor received reads as null.
 */
package com.weldazo.cnm.bo;

public class QOS 
{
    private String m_strTrafficClass;
    
    /**
     * Only the eighteen-argument constructor fills the four max and min bit-rate fields; the other
     * two constructors leave them null.
     */
    private String m_strMaxBitRateDL;
    private String m_strMaxBitRateUL;
    private String m_strMinBitRateUL;
    private String m_strMinBitRateDL;
    private String m_strGuranteedBitRateUL;
    private String m_strGuranteedBitRateDL;
    
    private String m_strDeliveryOrder;
    
    private String m_strMaxSDUSize;
    
    private String m_strSDUErrorRatio;
    
    private String m_strResidualBitErrorRatio;
    
    private String m_strDeliveryOfErrorneousSDUs;
    
    private String m_strTransferDelay;
    
    private String m_strTHP;
    
    private String m_strHeaderCompression;
    /**
     * Set by the fourteen- and eighteen-argument constructors; the thirteen-argument form leaves
     * it null.
     */
    private String m_strHCNotRequired;
    
    private String m_strDataCompression;
    
    /**
     * The required and not-required transfer-delay values are stored independently; nothing here
     * checks that they are consistent.
     */
    private String m_strTransferDelayRequired;
    private String m_strTransferDelayNotRequired;
    
    /**
     * The CGEQMIN error ratios are kept apart from the plain SDU and residual bit error ratios,
     * and every constructor takes both pairs as separate arguments.
     */
    private String m_strCGEQMINSDUErrorRatio;
    private String m_strCGEQMINResidualBitErrorRatio;
    
    /**
     * Thirteen arguments: no bit rates and no HC-not-required value, which both stay null.
     */
    public QOS( String strTrafficClass, String strDeliveryOrder, String strMaxSDUSize,
                String strSDUErrorRatio, String strResidualBitErrorRatio,
                String strCGEQMINSDUErrorRatio, String strCGEQMINResidualBitErrorRatio,
                String strDeliveryOfErrorneousSDUs, String strTHP, String strHeaderCompression,
                String strDataCompression, String strTransferDelayRequired,
                String strTransferDelayNotRequired )
    {
        m_strTrafficClass = strTrafficClass;
        m_strDeliveryOrder = strDeliveryOrder;
        m_strMaxSDUSize = strMaxSDUSize;
        m_strSDUErrorRatio = strSDUErrorRatio;
        m_strResidualBitErrorRatio = strResidualBitErrorRatio;
        m_strCGEQMINSDUErrorRatio = strCGEQMINSDUErrorRatio;
        m_strCGEQMINResidualBitErrorRatio = strCGEQMINResidualBitErrorRatio;
        m_strDeliveryOfErrorneousSDUs = strDeliveryOfErrorneousSDUs;
        m_strTHP = strTHP;
        m_strHeaderCompression = strHeaderCompression;
        m_strDataCompression = strDataCompression;
        m_strTransferDelayRequired = strTransferDelayRequired;
        m_strTransferDelayNotRequired = strTransferDelayNotRequired;
    }
    
    /**
     * The bit rates arrive in the order max UL, max DL, min UL, min DL, which differs from the
     * field declaration order. For example, passing "64", "384", "32", "128" in those slots stores
     * 64 as the max uplink, 384 as the max downlink, 32 as the min uplink and 128 as the min
     * downlink.
     */
    public QOS( String strTrafficClass, String strDeliveryOrder, String strMaxSDUSize,
                String strSDUErrorRatio, String strResidualBitErrorRatio, 
                String strCGEQMINSDUErrorRatio, String strCGEQMINResidualBitErrorRatio,
                String strDeliveryOfErrorneousSDUs, String strTHP,
                String strMaxBitRateUL, String strMaxBitRateDL, String strMinBitRateUL,
                String strMinBitRateDL, String strHeaderCompression, String strHCNotRequired,
                String strDataCompression, String strTransferDelayRequired,
                String strTransferDelayNotRequired )
    {
        m_strTrafficClass = strTrafficClass;
        m_strDeliveryOrder = strDeliveryOrder;
        m_strMaxSDUSize = strMaxSDUSize;
        m_strSDUErrorRatio = strSDUErrorRatio;
        m_strResidualBitErrorRatio = strResidualBitErrorRatio;
        m_strCGEQMINSDUErrorRatio = strCGEQMINSDUErrorRatio;
        m_strCGEQMINResidualBitErrorRatio = strCGEQMINResidualBitErrorRatio;
        m_strDeliveryOfErrorneousSDUs = strDeliveryOfErrorneousSDUs;
        m_strTHP = strTHP;
        m_strMaxBitRateDL = strMaxBitRateDL;
        m_strMaxBitRateUL = strMaxBitRateUL;
        m_strMinBitRateUL = strMinBitRateUL;
        m_strMinBitRateDL = strMinBitRateDL;
        m_strHeaderCompression = strHeaderCompression;
        m_strHCNotRequired = strHCNotRequired;
        m_strDataCompression = strDataCompression;
        m_strTransferDelayRequired = strTransferDelayRequired;
        m_strTransferDelayNotRequired = strTransferDelayNotRequired;
    }

    /**
     * Fourteen arguments: the thirteen-argument set plus HC-not-required, placed right after
     * header compression, and still without bit rates.
     */
    public QOS( String strTrafficClass, String strDeliveryOrder, String strMaxSDUSize,
                String strSDUErrorRatio, String strResidualBitErrorRatio,
                String strCGEQMINSDUErrorRatio, String strCGEQMINResidualBitErrorRatio,
                String strDeliveryOfErrorneousSDUs, String strTHP, String strHeaderCompression, 
                String strHCNotRequired, String strDataCompression, String strTransferDelayRequired,
                String strTransferDelayNotRequired )
    {
        m_strTrafficClass = strTrafficClass;
        m_strDeliveryOrder = strDeliveryOrder;
        m_strMaxSDUSize = strMaxSDUSize;
        m_strSDUErrorRatio = strSDUErrorRatio;
        m_strResidualBitErrorRatio = strResidualBitErrorRatio;
        m_strCGEQMINSDUErrorRatio = strCGEQMINSDUErrorRatio;
        m_strCGEQMINResidualBitErrorRatio = strCGEQMINResidualBitErrorRatio;
        m_strDeliveryOfErrorneousSDUs = strDeliveryOfErrorneousSDUs;
        m_strTHP = strTHP;
        m_strHeaderCompression = strHeaderCompression;
        m_strHCNotRequired = strHCNotRequired;
        m_strDataCompression = strDataCompression;
        m_strTransferDelayRequired = strTransferDelayRequired;
        m_strTransferDelayNotRequired = strTransferDelayNotRequired;
    }

    public String getTrafficClass()				
    {
        return m_strTrafficClass;
    }
    /**
     * Null unless the object was built with the eighteen-argument constructor; the same holds for
     * the other three max and min bit-rate getters.
     */
    public String getMaxBitRateDL()				
    {
        return m_strMaxBitRateDL;
    }
    
    public String getMaxBitRateUL()				
    {
        return m_strMaxBitRateUL;
    }
    
    public String getMinBitRateUL()				
    {
        return m_strMinBitRateUL;
    }
    
    public String getMinBitRateDL()				
    {
        return m_strMinBitRateDL;
    }

    public String getGuranteedBitRateUL()				
    {
        return m_strGuranteedBitRateUL;
    }
    
    public String getGuranteedBitRateDL()				
    {
        return m_strGuranteedBitRateDL;
    }

    public String getDeliveryOrder()				
    {
        return m_strDeliveryOrder;
    }
    
    public String getMaxSDUSize()				
    {
        return m_strMaxSDUSize;
    }

    public String getSDUErrorRatio()				
    {
        return m_strSDUErrorRatio;
    }
    
    public String getResidualBitErrorRatio()				
    {
        return m_strResidualBitErrorRatio;
    }

    public String getCGEQMINSDUErrorRatio()				
    {
        return m_strCGEQMINSDUErrorRatio;
    }

    public String getCGEQMINResidualBitErrorRatio()				
    {
        return m_strCGEQMINResidualBitErrorRatio;
    }

    public String getDeliveryOfErrorneousSDUs()				
    {
        return m_strDeliveryOfErrorneousSDUs;
    }
    
    public String getTransferDelay()				
    {
        return m_strTransferDelay;
    }

    public String getTHP()				
    {
        return m_strTHP;
    }
    
    public String getHeaderCompression()				
    {
        return m_strHeaderCompression;
    }
    
    /**
     * Null for objects built with the thirteen-argument constructor.
     */
    public String getHCNotRequired()				
    {
        return m_strHCNotRequired;
    }

    public String getDataCompression()				
    {
        return m_strDataCompression;
    }

    public String getTransferDelayRequired()				
    {
        return m_strTransferDelayRequired;
    }

    public String getTransferDelayNotRequired()				
    {
        return m_strTransferDelayNotRequired;
    }
}
