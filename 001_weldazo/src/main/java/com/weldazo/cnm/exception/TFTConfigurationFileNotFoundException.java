/*
 * Business exception carrying one error code string that is given to the superclass and returned
 * verbatim by getMessage.
 */
package com.weldazo.cnm.exception;

import com.weldazo.exception.BusinessException;

public class TFTConfigurationFileNotFoundException extends BusinessException
{
	private String m_strErrorCode;
	
	public TFTConfigurationFileNotFoundException(String strExceptionCode)
	{
		super(strExceptionCode);
		this.m_strErrorCode=strExceptionCode;
	}
		
	public String getMessage()
	{
		return this.m_strErrorCode;
	}	
	
}
