/*
 * Holds process-wide security state in one lazily created instance: system info and session info
 * read through SecurityResourceManager, plus password digest and check helpers. initMMISysInfo
 * must run before the system-info getters and updateSPEmail. initSessionInfo must run before
 * getSessionInfo, getLogInfo and saveSessionInfo; otherwise these calls hit a null field. Each
 * method creates a fresh SecurityResourceManager, so no resource object is kept between calls.
 */
package com.weldazo.security.service;

import com.weldazo.security.bo.LogInfo;
import com.weldazo.security.bo.MMISysInfo;
import com.weldazo.security.bo.ServiceCenterInfo;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.resource.SecurityResourceManager;

import java.io.IOException;
import java.util.Map;

public class SecurityManager
{
	/**
	 * The instance is created on the first getSecurityManager call and returned on every later
	 * one. The private constructor prevents other classes from creating more.
	 */
	private static SecurityManager m_securityManager;

	private MMISysInfo m_mmiSysInfo;
	private SessionInfo m_sessionInfo;

	private SecurityManager()
	{
	}

	public static SecurityManager getSecurityManager()
	{
		if (m_securityManager == null)
		{
			m_securityManager = new SecurityManager();
		}

		return m_securityManager;
	}

	/**
	 * When isUserEnterd is true, the typed password is digested and compared with storedPassword.
	 * Otherwise, SecurityResourceManager.authenticate does the whole comparison.
	 */
	public boolean authenticate(String userPassword, String storedPassword, boolean isUserEnterd)
	{
		SecurityResourceManager secResManager = new SecurityResourceManager();
		String strMsgDigest = "";
		if (isUserEnterd)
		{
			strMsgDigest = secResManager.getMessageDigest(userPassword);
			return strMsgDigest.equals(storedPassword);
		}
		else
		{
			return secResManager.authenticate(userPassword, storedPassword);
		}

	}

	public String getMessageDigest(String userPassword)
	{
		SecurityResourceManager secResManager = new SecurityResourceManager();
		return secResManager.getMessageDigest(userPassword);
	}

	public void initMMISysInfo() throws IOException
	{
		SecurityResourceManager secResManager = new SecurityResourceManager();
		m_mmiSysInfo = secResManager.readMMISysInfo();
	}

	public void initSessionInfo() throws IOException
	{
		SecurityResourceManager secResManager = new SecurityResourceManager();
		m_sessionInfo = secResManager.readSessionInfo();
	}

	public void updateSysConfigFile(Map map) throws IOException
	{
		SecurityResourceManager secResManager = new SecurityResourceManager();
		secResManager.updateSysConfigFile(map);
	}

	public void saveSessionInfo() throws IOException
	{
		SecurityResourceManager secResManager = new SecurityResourceManager();
		secResManager.writeSessionInfo(m_sessionInfo);
	}

	public String getSoftwareName()
	{
		return m_mmiSysInfo.getName();
	}

	public String getEdition()
	{
		return m_mmiSysInfo.getEdition();
	}

	public String getVersion()
	{
		return m_mmiSysInfo.getVersion();
	}

	public String getVersionDate()
	{
		return m_mmiSysInfo.getVersionDate();
	}

	public String getInstallDate()
	{
		return m_mmiSysInfo.getInstallDate();
	}

	public String getLocale()
	{
		return m_mmiSysInfo.getLocale();
	}

	public ServiceCenterInfo getServiceCenterInfo()
	{
		return m_mmiSysInfo.getServiceCenterInfo();
	}

	public SessionInfo getSessionInfo()
	{
		return m_sessionInfo;
	}

	public LogInfo getLogInfo()
	{
		return m_sessionInfo.getLogInfo();
	}

	/**
	 * Returns the result of SecurityResourceManager.encrypt for the given password; it does not
	 * look up a stored value.
	 */
	public String getStoredPassword(String strPassword)
	{
		SecurityResourceManager secResManager = new SecurityResourceManager();
		return secResManager.encrypt(strPassword);
	}

	/* method for returning system tray status */
	public boolean getSystemTrayStatus()
	{
		return m_mmiSysInfo.getSystemTrayStatus();
	}

	// This method updates the Email ID of the Service Provider and stores it
	// in the system config file.
	public void updateSPEmail(String strValue)
	{
		String strKey = "Email";

		try
		{
			// The in-memory address is set first. Any exception, including one from the file
			// write, is swallowed, so memory and the config file can differ afterwards.
			m_mmiSysInfo.getServiceCenterInfo().setEmailAddress(strValue);

			// Update the value in the system config file
			SecurityResourceManager secResManager = new SecurityResourceManager();
			secResManager.updateSysConfigFile(strKey, strValue);
		}
		catch (Exception e)
		{

		}
	}
}
