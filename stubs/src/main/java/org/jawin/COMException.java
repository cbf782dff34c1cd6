/*
 * Stand-in for the Jawin Java/COM bridge: COMException, a failed COM call with its HRESULT.
 */
package org.jawin;

public class COMException extends Exception
{
	public COMException(String message, int hresult)
	{
		super(message + " (HRESULT 0x" + Integer.toHexString(hresult).toUpperCase() + ")");
	}
}
