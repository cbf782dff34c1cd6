/*
 * Sends a CGCLASS request to the UT by passing the fixed handler name "CGCLASSFunctionHandler" to
 * a TelephonyServiceProcessor and returning its response.
 */
package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.telephony.service.TelephonyServiceProcessor;

public class CGCLASSServiceHandler {

	/**
	 * Holds the most recent response; each processService call overwrites it before returning it.
	 */
	private UTResponse m_utResponse;

	private TelephonyServiceProcessor m_serviceProcessor = new TelephonyServiceProcessor();

	public CGCLASSServiceHandler() {

	}

	/**
	 * Passes null as the request, and any exception from the processor goes straight to the
	 * caller.
	 */
	public UTResponse processService() throws UTStateFatalException,
			TimeOutException, ConnectionException, BusinessException {
		m_utResponse = m_serviceProcessor.processService(null,
		"CGCLASSFunctionHandler");
		return m_utResponse;
	}

	public UTResponse processService(Object info)
			throws UTStateFatalException, TimeOutException, ConnectionException,
			BusinessException {
		m_utResponse = m_serviceProcessor.processService(info,
				"CGCLASSFunctionHandler");
		return m_utResponse;
	}

}
