/*
 * Business exception whose getMessage returns the error code passed at construction, which also
 * goes to the BusinessException constructor.
 */
package com.weldazo.cnm.exception;

import com.weldazo.exception.BusinessException;

public class PrimaryPDPRequiredException extends BusinessException
{
	
	private String m_strErrorCode;
	
	public PrimaryPDPRequiredException(String strExceptionCode)
	{
		super(strExceptionCode);
		this.m_strErrorCode=strExceptionCode;
	}
		
	public String getMessage()
	{
		return this.m_strErrorCode;
	}	
	
}
