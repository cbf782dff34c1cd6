package com.weldazo.cif.bo;

import java.util.List;

/**
 * Holds the ISDN settings: interface status, dual mode, power mode and the MSN list.
 */
public class ISDNSettings {

	/**
	 * Interface enabled
	 */
	private boolean m_bStatus;

	/**
	 * Dual mode
	 */
	private boolean m_bDualMode;

	/**
	 * Power mode
	 */
	private boolean m_bPowerMode;

	/**
	 * List of MSN numbers
	 */
	private List m_msnList;

	/**
	 * The MSN list is kept by reference, so caller changes show through getMSNList; it may be
	 * null.
	 */
	public ISDNSettings(boolean bStatus, boolean bDualMode, boolean bPowerMode, List msnList)
	{
		m_bStatus = bStatus;
		m_bDualMode = bDualMode;
		m_bPowerMode = bPowerMode;
		m_msnList = msnList;
	}

	/**
	 * True means the interface is enabled.
	 */
	public boolean getStatus()
	{
		return m_bStatus;
	}

	public boolean isDualMode()
	{
		return m_bDualMode;
	}

	public boolean isPowerMode()
	{
		return m_bPowerMode;
	}

	public List getMSNList()
	{
		return m_msnList;
	}

}
