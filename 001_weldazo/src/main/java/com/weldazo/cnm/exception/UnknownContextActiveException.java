/*
 * Business exception that passes its code to BusinessException and keeps a copy, which getMessage
 * returns as the message.
 */
package com.weldazo.cnm.exception;

import com.weldazo.exception.BusinessException;

public class UnknownContextActiveException extends BusinessException
{
	private String m_strErrorCode;
	
	public UnknownContextActiveException(String strExceptionCode)
	{
		super(strExceptionCode);
		this.m_strErrorCode=strExceptionCode;
	}
	
	public String getMessage()
	{
		return this.m_strErrorCode;
	}	
	
}
