/*
 * Business exception that stores the constructor's code string and returns it as the message
 * instead of any superclass text.
 */
package com.weldazo.cnm.exception;

import com.weldazo.exception.BusinessException;

public class StreamingPDPRequestException extends BusinessException
{
	
	private String m_strErrorCode;
	
	public StreamingPDPRequestException(String strExceptionCode)
	{
		super(strExceptionCode);
		this.m_strErrorCode=strExceptionCode;
	}
		
	public String getMessage()
	{
		return this.m_strErrorCode;
	}	
	
}
