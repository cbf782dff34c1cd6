/*
 * Forwards each request to a TelephonyServiceProcessor that it creates itself, keyed by one fixed
 * handler name, and keeps the latest result in a field before returning it.
 */
package com.weldazo.telephony.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Thin wrapper that routes call waiting (CCWA) requests to the handler named "CallWaitingFunctionHandler"
 * through TelephonyServiceProcessor.
 */
public class CallWaitingServiceHandler 
{
	/**
	 * Overwritten by every call, so it only ever holds the most recent result.
	 */
	private UTResponse 							m_utResponse;
 	/**
 	 * Each wrapper instance owns its own processor.
 	 */
 	private TelephonyServiceProcessor     	  	m_serviceProcessor = new TelephonyServiceProcessor();       

    public CallWaitingServiceHandler ()
    {
	}
        
	/**
	 * Form without request data, for handlers that need no input.
	 */
	public UTResponse processService() throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException
	{	m_utResponse = m_serviceProcessor.processService("CallWaitingFunctionHandler");
		return m_utResponse;
	}
	/**
	 * info is handed on unchanged together with the fixed handler name.
	 */
	public UTResponse processService(Object info) throws UTStateFatalException, TimeOutException, ConnectionException, BusinessException
	{	m_utResponse =  m_serviceProcessor.processService(info,"CallWaitingFunctionHandler");
		return m_utResponse;	  
	}
}
