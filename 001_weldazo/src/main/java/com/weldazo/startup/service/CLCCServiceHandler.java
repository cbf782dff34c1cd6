package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.TelephonyServiceProcessor;

/**
 * A thin wrapper that sends requests through CLCCFunctionHandler; each call overwrites
 * m_utResponse, so the object keeps no history of earlier responses.
 */
public class CLCCServiceHandler {

	private UTResponse m_utResponse;
	private TelephonyServiceProcessor m_serviceProcessor = new TelephonyServiceProcessor();
	
	/**
	 * Default Constructor
	 */
	public CLCCServiceHandler()
	{
		
	}
	
	/**
	 * @return Response object thrown by the UT
	 * @exception UTStateFatalException,TimeOutException,ConnectionException,BusinessException
	 */
	
	public UTResponse processService() 
	throws UTStateFatalException,TimeOutException,ConnectionException,BusinessException
	{
		m_utResponse = m_serviceProcessor.processService(null,"CLCCFunctionHandler");
		return m_utResponse;
	}
	
	/**
	 * Processes the process service.
	 * @param info info
	 * @exception UTStateFatalException
	 * @exception TimeOutException
	 * @exception ConnectionException
	 * @exception BusinessException
	 * @return m_utResponse
	 */
	public UTResponse processService(Object info)
	throws UTStateFatalException,TimeOutException,ConnectionException,BusinessException
	{
		m_utResponse = m_serviceProcessor.processService(info,"CLCCFunctionHandler");
		return m_utResponse;	
	}
}
