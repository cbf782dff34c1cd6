package com.weldazo.sms.exception;

import com.weldazo.exception.BusinessException;

/**
 * Carries the message code of a failed SMS request, e.g. "MMI_9999" or a terminal error.
 */
public class SMSSystemException extends BusinessException
{
	/**
	 * The code becomes the exception message unchanged.
	 */
	public SMSSystemException(String strExceptionCode)
	{
		super(strExceptionCode);
	}
}
