/*
 * Stand-in for the JDUN dial-up networking library (Windows dial-up networking):
 * DialUpEntryProperties, the settings of a dial-up entry: the number, the device, and the IP,
 * name server and security choices.
 */
package JDUN;

public class DialUpEntryProperties
{
	private String m_phoneNumber;
	private DialUpDevice m_device;
	private String m_ipAddress;
	private String m_dnsAddress;
	private String m_secondaryDnsAddress;
	private boolean m_useSpecificIPAddress;
	private boolean m_useSpecificNameServers;
	private boolean m_useDefaultGatewayOnRemoteNetwork;
	private boolean m_useIPHeaderCompression;
	private boolean m_requireEncryptedPassword;
	private boolean m_requireMicrosoftEncryptedPassword;
	private boolean m_requireDataEncryption;

	public DialUpEntryProperties(String phoneNumber, DialUpDevice device)
	{
		m_phoneNumber = phoneNumber;
		m_device = device;
	}

	public void setIPAddress(String address)
	{
		m_ipAddress = address;
	}

	public void setIPAddressForDNS(String address)
	{
		m_dnsAddress = address;
	}

	public void setIPAddressForSecondaryDNS(String address)
	{
		m_secondaryDnsAddress = address;
	}

	public void setUseSpecificIPAddress(boolean use)
	{
		m_useSpecificIPAddress = use;
	}

	public void setUseSpecificNameServers(boolean use)
	{
		m_useSpecificNameServers = use;
	}

	public void setUseDefaultGatewayOnRemoteNetwork(boolean use)
	{
		m_useDefaultGatewayOnRemoteNetwork = use;
	}

	public void setUseIPHeaderCompression(boolean use)
	{
		m_useIPHeaderCompression = use;
	}

	public void setRequireEncryptedPassword(boolean require)
	{
		m_requireEncryptedPassword = require;
	}

	public void setRequireMicrosoftEncryptedPassword(boolean require)
	{
		m_requireMicrosoftEncryptedPassword = require;
	}

	public void setRequireDataEncryption(boolean require)
	{
		m_requireDataEncryption = require;
	}
}
