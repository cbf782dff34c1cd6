/*
 * Business exception that keeps the code given to its constructor and hands that same code back
 * from getMessage.
 */
package com.weldazo.cnm.exception;

import com.weldazo.exception.BusinessException;

public class BackgroundPDPRequestException extends BusinessException
{
	
	private String m_strErrorCode;
	
	public BackgroundPDPRequestException(String strExceptionCode)
	{
		super(strExceptionCode);
		this.m_strErrorCode=strExceptionCode;
	}
		
	public String getMessage()
	{
		return this.m_strErrorCode;
	}	
}
