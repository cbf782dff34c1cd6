package com.weldazo.pep.service;

import com.weldazo.nativeresource.TCPPEP;
import com.weldazo.nativeresource.macx.MacTEPEPHandler;
import com.weldazo.nativeresource.win.PEPIOWrapper;
import com.weldazo.pep.exception.TCPPEPConnectionException;

/**
 * The one way in to the TCP PEP driver: picks the driver interface of the system (the JNI wrapper
 * on Windows, the helper program elsewhere), forwards the requests to it and hands the driver's
 * answers to PEPResponseUpdate. A reply to any request marks the PEP as installed.
 */
public class PEPInterfaceManager
{
	/** -1 once the driver could not be reached; 0 before and after a good initialize. */
	public static int initResult = 0;

	private static PEPInterfaceManager s_pepInterfaceManager = null;

	/**
	 * Null until a connect succeeds; requests are ignored while it is null.
	 */
	private TCPPEP m_tcpPEP = null;
	private PEPResponseUpdate m_responseUpdate = null;

	private PEPInterfaceManager()
	{
	}

	/**
	 * Created on first use, under the class lock.
	 */
	public static synchronized PEPInterfaceManager getInstance()
	{
		if (s_pepInterfaceManager == null)
		{
			s_pepInterfaceManager = new PEPInterfaceManager();
		}
		return s_pepInterfaceManager;
	}

	/**
	 * True only when the last connect attempt failed.
	 */
	public boolean hasError()
	{
		return initResult == PEPIOWrapper.INIT_FAILED;
	}

	/**
	 * Connects to the driver once, then asks it its version: its answer marks the PEP as installed.
	 * A failure to connect sets initResult to -1, which disables the TCP Accelerator menu item.
	 */
	public void initialize()
	{
		// Connects only while no driver interface is held, so each call after a failure tries
		// again.
		if (m_tcpPEP == null) connect();
		// The answer is not returned here; it comes back through the update methods.
		if (m_tcpPEP != null) m_tcpPEP.getMajorVersion();
	}

	private void connect()
	{
		// Matches any name that contains "windows" in any case.
		String strOSName = System.getProperty("os.name").toLowerCase().trim();
		if (strOSName.indexOf("windows") != -1)
		{
			// A set dllstatusflag counts as a failed initialize, and no wrapper is created.
			if (PEPIOWrapper.dllstatusflag)
			{
				initResult = PEPIOWrapper.INIT_FAILED;
				return;
			}
			m_tcpPEP = new PEPIOWrapper();
		}
		else
		{
			try
			{
				MacTEPEPRequestSender.connect();
			}
			catch (TCPPEPConnectionException e)
			{
				initResult = PEPIOWrapper.INIT_FAILED;
				return;
			}
			m_tcpPEP = MacTEPEPHandler.getMacTEPEPHandler();
		}
		// Reached only once a driver interface is set, so this clears an earlier failure.
		initResult = 0;
	}

	/**
	 * This request and those below are dropped silently while no driver interface is held.
	 */
	public void spoofing(int flag)
	{
		if (m_tcpPEP != null) m_tcpPEP.spoofing(flag);
	}

	public void configureMemory(int memory)
	{
		if (m_tcpPEP != null) m_tcpPEP.configureMemory(memory);
	}

	public void configureQoS(byte cid, byte trafficClass, short upLinkMaxRate, short downLinkMaxRate)
	{
		if (m_tcpPEP != null) m_tcpPEP.configureQoS(cid, trafficClass, upLinkMaxRate, downLinkMaxRate);
	}

	public void getActiveConnections()
	{
		if (m_tcpPEP != null) m_tcpPEP.getActiveConnections();
	}

	public void getTimeActive()
	{
		if (m_tcpPEP != null) m_tcpPEP.getTimeActive();
	}

	public void getMajorVersion()
	{
		if (m_tcpPEP != null) m_tcpPEP.getMajorVersion();
	}

	public void getMinorVersion()
	{
		if (m_tcpPEP != null) m_tcpPEP.getMinorVersion();
	}

	public void updateSpoofing(int result)
	{
		getResponseUpdate().updateSpoofing(result);
	}

	public void updateConfigureMemory(int result)
	{
		getResponseUpdate().updateConfigureMemory(result);
	}

	public void updateConfigureQoS(int result)
	{
		getResponseUpdate().updateConfigureQoS(result);
	}

	public void updateAlarms(long alarmId)
	{
		getResponseUpdate().updateAlarms(alarmId);
	}

	public void updateActiveConnections(int connectionCount)
	{
		getResponseUpdate().updateActiveConnections(connectionCount);
	}

	public void updateTimeActive(long timeActive)
	{
		getResponseUpdate().updateTimeActive(timeActive);
	}

	public void updateMajorVersion(int version)
	{
		getResponseUpdate().updateMajorVersion(version);
	}

	public void updateMinorVersion(int version)
	{
		getResponseUpdate().updateMinorVersion(version);
	}

	/*
	 * Every answer of the driver goes through here, so it also marks the PEP as installed.
	 */
	private synchronized PEPResponseUpdate getResponseUpdate()
	{
		PEPResponseUpdate.PEPInstalled = 1;
		// Created on the first answer and reused after that; the method lock keeps it to one
		// instance.
		if (m_responseUpdate == null)
		{
			m_responseUpdate = new PEPResponseUpdate();
		}
		return m_responseUpdate;
	}
}
