package com.weldazo.cif.bo;

import java.util.List;

/**
 * Carries one of four separate shapes of wifi data; which fields are filled depends on the
 * constructor used.
 */
public class WIFISettings {
	/**
	 * The list fields default to null and the string fields to empty, so getters for an unused
	 * shape return null or "".
	 */
	private List m_readWIFIInfo=null;
	private List m_modeList=null;
	private List m_channelList=null;
	private List m_encryptionList=null;
	
	private String m_strMode="";
	private String m_strChannel="";
	private String m_strSSID="";
	private String m_strBroadcast="";
	private String m_strEncryption="";
	private String m_strKeyType="";	
	private String m_strKey="";	
	private String m_strCountryName="";
	
	/**
	 * Only the current-settings list is set; every other getter returns its default.
	 */
	public WIFISettings(List readWIFIInfo) {
		this.m_readWIFIInfo = readWIFIInfo;	
	}
	
	/**
	 * Only the mode, channel and encryption option lists are set, and they are kept by reference.
	 */
	public WIFISettings(List mode,List channel,List encryption ) {
		this.m_modeList = mode;	
		this.m_channelList =channel;
		this.m_encryptionList =encryption;
	}
	
	/**
	 * Sets the single chosen values; the country name stays empty and all lists stay null.
	 */
	public WIFISettings(String wifiMode, String wifiChannel,String wifiSSID,
						String wifiBroadcast, String wifiEncryption,
						String wifiKeyType, String wifiKey) {
		this.m_strBroadcast= wifiBroadcast;
		this.m_strMode =wifiMode;
		this.m_strSSID =wifiSSID;
		this.m_strChannel=wifiChannel;
		this.m_strKey=wifiKey;
		this.m_strKeyType=wifiKeyType;
		this.m_strEncryption=wifiEncryption;
	
	}
	
	/**
	 * Only the country name is set; used where just the country is needed.
	 */
	public WIFISettings(String countryName)
	{
		m_strCountryName=countryName;
	}
	
	/**
     * public String getCountryName() <br>
     *   <In this method we are getting the Country Name >
     * @param 
     * @return m_strCountryName
     */
	public String getCountryName()
	{
		return m_strCountryName;
	}
	
	/**
     * public List getCurrentWIFISettings() <br>
     *   <In this method we are getting current wifi settings>
     * @param 
     * @return m_readWIFIInfo
     */
	public List getCurrentWIFISettings()
	{
		return m_readWIFIInfo;
	}
	/**
     * public List getModeList() <br>
     *   <In this method we are getting the wifi mode settings>
     * @param 
     * @return modelist
     */
	public List getModeList()
	{
		return m_modeList;
	}
	/**
     * public List getChannelList() <br>
     *   <In this method we are getting the wifi channel settings>
     * @param 
     * @return ChannelList
     */
	public List getChannelList()
	{
		return m_channelList;
	}
	/**
     * public List getEncryptionList() <br>
     *   <In this method we are getting the wifi encryption settings>
     * @param 
     * @return EncryptionList
     */
	public List getEncryptionList()
	{
		return m_encryptionList;
	}
	/**
     * public String getMode() <br>
     *   <In this method we are getting wifi mode>
     * @param 
     * @return m_strMode
     */
	public String getMode()
	{
		return m_strMode;
	}
	/**
     * public String getChannel() <br>
     *   <In this method we are getting wifi channel>
     * @param 
     * @return m_strChannel
     */
	public String getChannel()
	{
		return m_strChannel;
	}
	/**
     * public String getSSID() <br>
     *   <In this method we are getting wifi SSID>
     * @param 
     * @return m_strSSID
     */
	public String getSSID()
	{
		return m_strSSID;
	}
	/**
     * public String getBroadcast() <br>
     *   <In this method we are getting wifi broadcast>
     * @param 
     * @return m_strBroadcast
     */
	public String getBroadcast()
	{
		return m_strBroadcast;
	}
	/**
     * public String getKey() <br>
     *   <In this method we are getting wifi key>
     * @param 
     * @return m_strKey
     */
	public String getKey()
	{
		return m_strKey;
	}
	/**
     * public String getKeyType() <br>
     *   <In this method we are getting wifi keytype>
     * @param 
     * @return m_strKeyType
     */
	public String getKeyType()
	{
		return m_strKeyType;
	}
	/**
     * public String getEncryption() <br>
     *   <In this method we are getting wifi Encryption>
     * @param 
     * @return m_strEncryption
     */
	public String getEncryption()
	{
		return m_strEncryption;
	}
	
}
