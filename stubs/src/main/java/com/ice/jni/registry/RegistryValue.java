/*
 * Stand-in for the Windows registry library (package com.ice.jni.registry): RegistryValue, the
 * data of a registry value; a subclass for each value type holds it.
 */
package com.ice.jni.registry;

public abstract class RegistryValue
{
}
