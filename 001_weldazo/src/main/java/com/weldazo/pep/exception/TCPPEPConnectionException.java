package com.weldazo.pep.exception;

/**
 * Thrown when a request can't be handed to the TCP PEP helper; the message is a message code.
 */
public class TCPPEPConnectionException extends Exception
{
	/**
	 * code is a message code such as "TCP_PEP_101", not display text.
	 */
	public TCPPEPConnectionException(String code)
	{
		super(code);
	}
}
