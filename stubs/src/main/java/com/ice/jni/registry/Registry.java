/*
 * Stand-in for the Windows registry library (package com.ice.jni.registry): Registry, the root
 * keys. This host has no Windows registry, so a root key holds no sub keys and no values.
 */
package com.ice.jni.registry;

public class Registry
{
	public static final RegistryKey HKEY_LOCAL_MACHINE = new RegistryKey("HKEY_LOCAL_MACHINE");
}
