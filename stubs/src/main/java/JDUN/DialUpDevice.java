/*
 * Stand-in for the JDUN dial-up networking library (Windows dial-up networking): DialUpDevice, a
 * device a dial-up entry can dial through.
 */
package JDUN;

public class DialUpDevice
{
	private String m_name;
	private String m_type;

	DialUpDevice(String name, String type)
	{
		m_name = name;
		m_type = type;
	}

	public String getName()
	{
		return m_name;
	}

	public String getType()
	{
		return m_type;
	}
}
