package com.weldazo.sms.exception;

import com.weldazo.exception.BusinessException;

/**
 * Thrown before sending when the text is longer than the settings allow; carries "SMS_0061".
 */
public class LongMessageException extends BusinessException
{
	/**
	 * The code passed in, e.g. "SMS_0061", becomes the message.
	 */
	public LongMessageException(String strExceptionCode)
	{
		super(strExceptionCode);
	}
}
