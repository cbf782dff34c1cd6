/*
 * Stand-in for the Windows registry library (package com.ice.jni.registry): RegMultiStringValue,
 * a registry value holding a list of strings (REG_MULTI_SZ).
 */
package com.ice.jni.registry;

public class RegMultiStringValue extends RegistryValue
{
	private String[] m_data;

	public RegMultiStringValue(String[] data)
	{
		m_data = data;
	}

	/**
	 * @return the strings as the registry stores them: each one ended by a NUL, then one more
	 *         NUL, so an empty list is one byte
	 */
	public byte[] getByteData()
	{
		StringBuffer data = new StringBuffer();
		for (int i = 0; i < m_data.length; i++)
		{
			data.append(m_data[i]).append('\0');
		}
		return data.append('\0').toString().getBytes();
	}
}
