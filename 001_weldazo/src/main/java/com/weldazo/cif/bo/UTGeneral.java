package com.weldazo.cif.bo;

/**
 * Holds general UT limits and options as text or flags; nothing is validated or parsed here.
 */
public class UTGeneral {
    //Max signal reading
    private String m_strMaxSignalValue;
    private String m_strMinSignalValue;
    private String m_strMaxBatteryValue;
    private String m_strMinBatteryValue;
    private String m_strSmsMode;
    private boolean m_bTelephonySupport;
    private String m_strWakeUpAttempts;
    private String m_strCNMI;
    /**
     * This empty default is overwritten by both constructors, so only getBaudRate decides what an
     * empty value means.
     */
    private String m_strBaudRate="";
    private boolean m_bIsTCPPEPSupported;
    private String m_strSMSService;
    private String m_strSecurityCode;
    private String m_strBrandName;
    private String m_strNATMode;
    /**
     * Left false when the fourteen-argument constructor is used, since only the longer constructor
     * sets it.
     */
    private boolean m_bTelephonyInCallSupport;
    
    /**
     * Same as the longer constructor except that in-call supplementary support is not taken and
     * stays false.
     */
    public UTGeneral(String maxSignalValue, String minSignalValue,String maxBatteryValue,String minBatteryValue,String smsMode,boolean telephonySupport,String wakeUpAttempts,String cnmi,String baudrate,boolean TCPPEPSupport, String smsService, String SecCode, String brand, String natMode)
    {
    	m_strMaxSignalValue=maxSignalValue;
    	m_strMinSignalValue=minSignalValue; //Min signal reading
    	m_strMaxBatteryValue=maxBatteryValue;
    	m_strMinBatteryValue=minBatteryValue;
    	m_strSmsMode=smsMode;
    	m_bTelephonySupport=telephonySupport;
    	m_strWakeUpAttempts=wakeUpAttempts;
    	m_strCNMI=cnmi;
    	m_strBaudRate=baudrate;
    	m_bIsTCPPEPSupported=TCPPEPSupport;
    	m_strSMSService=smsService;
    	m_strSecurityCode=SecCode;
    	m_strBrandName = brand;
    	m_strNATMode = natMode;
    }
    /**
     * Adds in-call supplementary support as the last argument; all other fields are assigned
     * exactly as in the shorter constructor.
     */
    public UTGeneral(String maxSignalValue, String minSignalValue,String maxBatteryValue,String minBatteryValue,String smsMode,boolean telephonySupport,String wakeUpAttempts,String cnmi,String baudrate,boolean TCPPEPSupport, String smsService, String SecCode, String brand, String natMode,boolean telephontIncallSupport)
    {
    	m_strMaxSignalValue=maxSignalValue;
    	m_strMinSignalValue=minSignalValue; //Min signal reading
    	m_strMaxBatteryValue=maxBatteryValue;
    	m_strMinBatteryValue=minBatteryValue;
    	m_strSmsMode=smsMode;
    	m_bTelephonySupport=telephonySupport;
    	m_strWakeUpAttempts=wakeUpAttempts;
    	m_strCNMI=cnmi;
    	m_strBaudRate=baudrate;
    	m_bIsTCPPEPSupported=TCPPEPSupport;
    	m_strSMSService=smsService;
    	m_strSecurityCode=SecCode;
    	m_strBrandName = brand;
    	m_strNATMode = natMode;
    	m_bTelephonyInCallSupport=telephontIncallSupport;
    }
    /**
     * 
     * public String getMaxSignal() <br>
     *   <In this method we are getting Max Signal Reading>
     * @param 
     * @return m_strMaxSignalValue.
     */
	public String getMaxSignal()
	{
		return m_strMaxSignalValue;
	}
	/**
	 *  
     * public String getMinSignal() <br>
     *   <In this method we are getting Min Signal Reading>
     * @param
     * @return m_strMinSignalValue.
     */
	public String getMinSignal()
	{
		return m_strMinSignalValue;
	}
	/**  
     * public String getMaxBattery() <br>
     *   <In this method we are getting Max Battery Reading>
     * @param 
     * @return m_strMaxBatteryValue.
     */
	public String getMaxBattery()
	{
		return m_strMaxBatteryValue;
	}
	/**  
     * public String getMinBattery() <br>
     *   <In this method we are getting Min Battery Reading>
     * @param 
     * @return m_strMinBatteryValue.
     */
	public String getMinBattery()
	{
		return m_strMinBatteryValue;
	}
	/**  
     * public String getSMSMode() <br>
     *   <In this method we are getting SMS Mode>
     * @param
     * @return m_strSmsMode.
     */	
	public String getSMSMode()
	{
		return m_strSmsMode;
	}
	/**  
     * public boolean isTelephonySupported() <br>
     *   <In this method we are getting Telephony Supported value>
     * @param
     * @return m_bTelephonySupport.
     */	
	public boolean isTelephonySupported()
	{
		return m_bTelephonySupport;
	}
	/**  
     * public String getWakeUpAttempts() <br>
     *   <In this method we are getting Wakeup Attempts value>
     * @param
     * @return m_strWakeUpAttempts.
     */	
	public String getWakeUpAttempts()
	{
		return m_strWakeUpAttempts;
	}
	/**
     * public String getCNMI() <br>
     *   <In this method we are getting CNMI value>
     * @param
     * @return m_strCNMI.
     */	
	public String getCNMI()
	{
		return m_strCNMI;
	}
	/**
     * public String getBaudRate() <br>
     *   <In this method we are getting BaudRate value>
     * @param
     * @return m_strBaudRate.
     */	
	public String getBaudRate()
	{
		// A null or empty baud rate falls back to 115200, and that value is written back into the
		// field, so later calls return the fallback without testing again.
		if(m_strBaudRate==null || m_strBaudRate.equalsIgnoreCase(""))
		{
			// After this, getBaudRate never returns null or an empty string.
			m_strBaudRate="115200";
		}
		return m_strBaudRate;
	}
	/**
     * public boolean isTCPPEPSupported() <br>
     *   <In this method we are getting TCPPEPSupported value>
     * @param
     * @return m_bIsTCPPEPSupported.
     */	
	public boolean isTCPPEPSupported()
	{
		return m_bIsTCPPEPSupported;
	}
	/**
     * public String getSMSService() <br>
     *   <In this method we are getting SMS Service value>
     * @param
     * @return m_strSMSService.
     */
	public String getSMSService()
	{
		return m_strSMSService;
	}
	/**
     * public String getSecurityCode() <br>
     *   <In this method we are getting Security Code value>
     * @param
     * @return m_strSecurityCode.
     */
	public String getSecurityCode()
	{
		return m_strSecurityCode;
	}
	/**
     * public String getBrandName() <br>
     *   <In this method we are getting Brand Name value>
     * @param
     * @return m_strBrandName.
     */
	public String getBrandName()
	{
		return m_strBrandName;
	}
	/**
     * public String getNATMode() <br>
     *   <In this method we are getting NAT Mode value>
     * @param
     * @return m_strNATMode.
     */
	public String getNATMode()
	{
		return m_strNATMode;
	}
	/**
     * public boolean IsTelephonyInCallSupplimentarySupported() <br>
     *   <In this method we are getting Telephony in-call supplementary support value>
     * @param
     * @return m_bTelephonyInCallSupport.
     */
	public boolean IsTelephonyInCallSupplimentarySupported()
	{
		// Returns false for objects built with the fourteen-argument constructor.
		return m_bTelephonyInCallSupport;
	}
}
