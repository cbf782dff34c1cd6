package com.weldazo.gps.bo;

/**
 * 
 * This class utilised to set the values.
 *
 */
public class IGPSInfoSolic {
	private int m_nAcqPeriod = 0;
	/**
	 * Defaults are overwritten by the only constructor, so they never reach a caller.
	 */
	private int m_nMode = 10;
	private int m_TrackPeriod = 0;
	/**
	 * Values are stored as given; no range check is made on mode or the periods.
	 */
	public IGPSInfoSolic(int mode, int acqPd, int trackPd)
	{
		m_nMode = mode;
		m_nAcqPeriod =acqPd;
		m_TrackPeriod=trackPd;
	}
	/** To get the Value of the m_Mode*/
	public int getMode()
	{
		return m_nMode;
	}
	/** To get the Value of the m_AcqPeriod*/
	public int getAcqPeriod()
	{
		return m_nAcqPeriod;
	}
	/** To get the Value of the m_TrackPeriod*/
	public int getTrackPeriod()
	{
		return m_TrackPeriod;
	}
	
}
