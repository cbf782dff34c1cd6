/*
 * Carries one response string from a LanSocket to its receiver; data returns it unchanged.
 */
package com.weldazo.cif.service.connection;

import java.util.EventObject;

public class LanEvent extends EventObject 
{
	
	private String m_strResponse;
	
	public LanEvent(Object source, String response) 
	{
		super(source);
		m_strResponse=response;
	}
	
	public String data()
	{
		return m_strResponse;
	}

	
}
