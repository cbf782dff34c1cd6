package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.TelephonyServiceProcessor;

/**
 * A thin wrapper that sends requests through CINDFunctionHandler; each call replaces the stored
 * response with the newest one.
 */
public class CINDServiceHandler {

	private UTResponse m_utResponse;
	private TelephonyServiceProcessor m_serviceProcessor = new TelephonyServiceProcessor();
	
	/**
	 * Default Constructor
	 */
	public CINDServiceHandler()
	{
		
	}
	
	/**
	 * @return Response object thrown by the UT
	 * @exception UTStateFatalException,TimeOutException,ConnectionException,BusinessException
	 */
	public UTResponse processService() 
	throws UTStateFatalException,TimeOutException,ConnectionException,BusinessException
	{
		// A null request is passed as is; the function handler decides what to send for it.
		m_utResponse = m_serviceProcessor.processService(null,"CINDFunctionHandler");
		return m_utResponse;
	}
	
	/**
	 * @param info The request to be sent to UT
	 * @return Response object thrown by the UT
	 * @exception UTStateFatalException,TimeOutException,ConnectionException,BusinessException
	 */
	public UTResponse processService(Object info)
	throws UTStateFatalException,TimeOutException,ConnectionException,BusinessException
	{
		m_utResponse = m_serviceProcessor.processService(info,"CINDFunctionHandler");
		return m_utResponse;
	}
	
}
