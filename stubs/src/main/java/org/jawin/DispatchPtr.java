/*
 * Stand-in for the Jawin Java/COM bridge: DispatchPtr, a pointer to a COM automation object.
 * This host has no COM and so no registered COM classes: creating an object fails as COM fails
 * for a program id that is not registered (CO_E_CLASSSTRING), for example "Outlook.Application"
 * where there is no Outlook.
 */
package org.jawin;

public class DispatchPtr
{
	/** HRESULT of COM for a program id that is not registered. */
	private static final int CO_E_CLASSSTRING = 0x800401F3;

	/**
	 * @throws COMException always, as no COM class is registered on this host
	 */
	public DispatchPtr(String progId) throws COMException
	{
		throw new COMException("Invalid class string " + progId, CO_E_CLASSSTRING);
	}

	/*
	 * No DispatchPtr can be created, so the calls below are never reached.
	 */

	public Object invoke(String name, Object... args) throws COMException
	{
		throw new COMException("No COM object behind " + name, CO_E_CLASSSTRING);
	}

	public Object get(String name) throws COMException
	{
		throw new COMException("No COM object behind " + name, CO_E_CLASSSTRING);
	}

	public void put(String name, Object value) throws COMException
	{
		throw new COMException("No COM object behind " + name, CO_E_CLASSSTRING);
	}
}
