/*
 * Business exception carrying one error code string, which is passed to the superclass and also
 * returned unchanged by getMessage.
 */
package com.weldazo.cnm.exception;

import com.weldazo.exception.BusinessException;

public class NoPDPContextAvailableException extends BusinessException
{
	private String m_strErrorCode;
	
	public NoPDPContextAvailableException(String strExceptionCode)
	{
		super(strExceptionCode);
		this.m_strErrorCode=strExceptionCode;
	}
	
	public String getMessage()
	{
		return this.m_strErrorCode;
	}
	
}
