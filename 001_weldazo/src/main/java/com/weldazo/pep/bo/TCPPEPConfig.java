package com.weldazo.pep.bo;

/**
 * The TCP PEP spoofing state last asked of the driver, shared by the screens that turn it on or
 * off. PEPResponseUpdate sets it back to disabled when enabling fails.
 */
public class TCPPEPConfig
{
	/**
	 * Created when the class loads, so getInstance needs no lock.
	 */
	private static TCPPEPConfig s_tcpPEPConfig = new TCPPEPConfig();

	/**
	 * Starts disabled until a screen applies a state.
	 */
	private boolean m_bEnabled = false;

	private TCPPEPConfig()
	{
	}

	public static TCPPEPConfig getInstance()
	{
		return s_tcpPEPConfig;
	}

	public boolean getEnabled()
	{
		return m_bEnabled;
	}

	public void setEnabled(boolean enabled)
	{
		m_bEnabled = enabled;
	}
}
