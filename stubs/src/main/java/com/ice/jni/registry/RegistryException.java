/*
 * Stand-in for the Windows registry library (package com.ice.jni.registry): RegistryException,
 * thrown when a key or value cannot be opened or read.
 */
package com.ice.jni.registry;

public class RegistryException extends Exception
{
	public RegistryException(String message)
	{
		super(message);
	}
}
