/*
 * Stand-in for the Windows registry library (package com.ice.jni.registry): RegistryKey, a key
 * of a registry that this host does not have. It lists no sub keys and no values, and opening or
 * reading one fails as for a key or value that does not exist.
 */
package com.ice.jni.registry;

import java.util.Collections;
import java.util.Enumeration;

public class RegistryKey
{
	private String m_name;

	RegistryKey(String name)
	{
		m_name = name;
	}

	/**
	 * @throws RegistryException always, as the key has no sub keys
	 */
	public RegistryKey openSubKey(String subKey) throws RegistryException
	{
		throw new RegistryException("No such key: " + m_name + "\\" + subKey);
	}

	/**
	 * @return the names of the sub keys: none
	 */
	public Enumeration keyElements()
	{
		return Collections.enumeration(Collections.EMPTY_LIST);
	}

	/**
	 * @return the names of the values: none
	 */
	public Enumeration valueElements()
	{
		return Collections.enumeration(Collections.EMPTY_LIST);
	}

	/**
	 * @throws RegistryException always, as the key has no values
	 */
	public String getStringValue(String valueName) throws RegistryException
	{
		throw new RegistryException("No such value: " + m_name + "\\" + valueName);
	}

	/**
	 * @throws RegistryException always, as the key has no values
	 */
	public RegistryValue getValue(String valueName) throws RegistryException
	{
		throw new RegistryException("No such value: " + m_name + "\\" + valueName);
	}
}
