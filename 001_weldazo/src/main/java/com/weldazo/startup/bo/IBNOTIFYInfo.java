/*
 * Immutable pair of a code string and a status string; the constructor always replaces the
 * single-space field defaults with its arguments.
 */
package com.weldazo.startup.bo;

public class IBNOTIFYInfo
{
	private   String m_strCode                    = " ";
	private   String m_strStatus                    = " ";
	
	
	/**
	 * @param strCode
	 * @param strStatus
	 */
	public IBNOTIFYInfo(String strCode ,String strStatus)
	{
		super();
		 m_strCode =        strCode;
		 m_strStatus =   strStatus;
	}
	
	
	public String getCode(){
		return m_strCode;
	}

	
	public String getStatus(){
		return m_strStatus;
	}
	
}
