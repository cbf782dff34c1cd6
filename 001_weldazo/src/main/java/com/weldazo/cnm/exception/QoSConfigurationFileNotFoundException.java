/*
 * Business exception holding an error code; QOSResourceManager throws it with CNM_0558 when a QoS
 * properties file cannot be read.
 */
package com.weldazo.cnm.exception;

import com.weldazo.exception.BusinessException;

public class QoSConfigurationFileNotFoundException extends BusinessException
{

	private String m_strErrorCode;
	
	public QoSConfigurationFileNotFoundException(String strExceptionCode)
	{
		super(strExceptionCode);
		this.m_strErrorCode=strExceptionCode;
	}
	
	public String getMessage()
	{
		return this.m_strErrorCode;
	}	
	
}
