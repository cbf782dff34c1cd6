/*
 * Each call delegates to the one TelephonyServiceProcessor created with this handler, always
 * naming the same target handler, and returns its response; exceptions from the processor pass
 * through unchanged.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Thin wrapper that routes caller line protocol (IACLID) requests to the handler named "InterfaceFunctionHandler"
 * through TelephonyServiceProcessor.
 */
public class AVInterfaceServiceHandler 
{
	/**
	 * Holds the response of the latest call only; each call overwrites it.
	 */
	private UTResponse 							m_utResponse;
 	private TelephonyServiceProcessor     	  	m_serviceProcessor = new TelephonyServiceProcessor();       

    public AVInterfaceServiceHandler ()
    {
	}
        
	/**
	 * Sends no request object, only the handler name.
	 */
	public UTResponse processService() throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException
	{	m_utResponse = m_serviceProcessor.processService("InterfaceFunctionHandler");
		return m_utResponse;
	}
	public UTResponse processService(Object info) throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException
	{	m_utResponse =  m_serviceProcessor.processService(info,"InterfaceFunctionHandler");
		return m_utResponse;	  
	}
}
