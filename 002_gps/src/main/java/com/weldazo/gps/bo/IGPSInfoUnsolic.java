package com.weldazo.gps.bo;

/**
 * This class performed the operation related to the GPS based on the Unsolic message .
 *
 */
public class IGPSInfoUnsolic {
	/**
	 * Placeholder defaults; the constructor always replaces all three.
	 */
	private int m_nGPSRunStatus = 100;
	private int m_nSatId = 100;
	private int m_nSignalStrength = 1000;
	/**
	 * Arguments are stored unchanged, without validation.
	 */
	public IGPSInfoUnsolic(int GPSRunStatus, int satId, int sigStrength)
	{
		m_nGPSRunStatus= GPSRunStatus;
		m_nSatId =satId;
		m_nSignalStrength=sigStrength;
	}
	
	/** To get the Value of the m_GPSRunStatus*/
	public int getGPSRunStatus()
	{
		return m_nGPSRunStatus;
	}
	/** To get the Value of the m_SatId*/
	public int getSatId()
	{
		return m_nSatId;
	}
	/** To get the Value of the m_SignalStrength*/
	public int getSignalStrength()
	{
		return m_nSignalStrength;
	}

}
