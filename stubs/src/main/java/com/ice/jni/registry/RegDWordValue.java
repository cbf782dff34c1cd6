/*
 * Stand-in for the Windows registry library (package com.ice.jni.registry): RegDWordValue, a
 * registry value holding one 32-bit number (REG_DWORD).
 */
package com.ice.jni.registry;

public class RegDWordValue extends RegistryValue
{
	private int m_data;

	public RegDWordValue(int data)
	{
		m_data = data;
	}

	public int getData()
	{
		return m_data;
	}
}
