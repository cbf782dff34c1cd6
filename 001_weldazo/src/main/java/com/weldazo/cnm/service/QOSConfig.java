/*
 * Holds the QoS parameters reported for one context id, every value kept as the String it was
 * built with. All fields are set once in the constructor and there are no setters, so an instance
 * does not change after construction. PredefinedPDPContextManager matches getPrimaryPDPContextID
 * against a PDP id to attach this QoS to a predefined context.
 */
package com.weldazo.cnm.service;

public class QOSConfig
{
	private String m_strCid;
	private String m_strTrafficClass;
	private String m_strMaxBitRateUL;
	private String m_strMaxBitRateDL;
	private String m_strGuranteedBitRateUL;
	private String m_strGuranteedBitRateDL;
	private String m_strDeliveryOrder;
	private String m_strMaxSDUSize;
	private String m_strSDUErrorRatio;
	private String m_strResidualBitErrorRatio;
	private String m_strDeliveryOfErrorneousSDUs;
	private String m_strTransferDelay;
	private String m_strTHP;

	/**
	 * Callers must pass arguments in this order, uplink before downlink for both bit-rate pairs,
	 * because all parameters are Strings and a swap would not fail to compile.
	 */
	public QOSConfig(String m_strCid,String m_strTrafficClass,String m_strMaxBitRateUL,String m_strMaxBitRateDL,
	String m_strGuranteedBitRateUL, String m_strGuranteedBitRateDL, 
	String m_strDeliveryOrder,String m_strMaxSDUSize,String m_strSDUErrorRatio,
	String m_strResidualBitErrorRatio,String m_strDeliveryOfErrorneousSDUs, 
	String m_strTransferDelay, String m_strTHP)
	{
		this.m_strCid=m_strCid;
		this.m_strTrafficClass=m_strTrafficClass;
		// Downlink is assigned before uplink, but each goes to its own field, so the order of
		// these lines has no effect.
		this.m_strMaxBitRateDL=m_strMaxBitRateDL;
		this.m_strMaxBitRateUL=m_strMaxBitRateUL;
		this.m_strGuranteedBitRateUL=m_strGuranteedBitRateUL;
		this.m_strGuranteedBitRateDL=m_strGuranteedBitRateDL;
		this.m_strDeliveryOrder=m_strDeliveryOrder;
		this.m_strMaxSDUSize=m_strMaxSDUSize;
		this.m_strSDUErrorRatio=m_strSDUErrorRatio;
		this.m_strResidualBitErrorRatio=m_strResidualBitErrorRatio;
		this.m_strDeliveryOfErrorneousSDUs=m_strDeliveryOfErrorneousSDUs;
		this.m_strTransferDelay=m_strTransferDelay;
		this.m_strTHP=m_strTHP;	
	}
	
	/**
	 * Returns the first constructor argument, the context id this QoS belongs to.
	 */
	public String getPrimaryPDPContextID()
	{
		return m_strCid;
	}
	/**
	 * Values come back unparsed, so callers compare them as strings and must allow for null if
	 * null was passed in.
	 */
	public String getTrafficClass()
	{
		return m_strTrafficClass;
	}
	public String getMaxBitRateUL()
	{
		return m_strMaxBitRateUL;
	}
	public String getMaxBitRateDL()
	{
		return m_strMaxBitRateDL;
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
}
