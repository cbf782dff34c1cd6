/*
 * Sends an IGPSInfo request for the unit of the current session and reports success as a boolean.
 * processRequest builds an IGPSInfoSolic from the mode. getUTResponse looks up the unit name
 * through the SecurityManager session and passes the request to a GPSRequestProcessor. Each
 * exception it catches is turned into a null response.
 */
package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.gps.bo.IGPSInfoSolic;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;

/**
* This class manages Gps operations.
* It sends the IGPSInfo request for the current UT session.
*/
public class IGPSInfoManager
{


	private static LogController m_logController = getLogger();

	private static LogController getLogger()
	{
		LogController logCont = null;
		try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
		return logCont;
	}

	/**
     	* This method sends the IGPSInfo request with the given mode
     	* and returns true if the UT answered without errors
     	*/

	public boolean processRequest(int mode)
	{
		// Stays false when getUTResponse returned null after an exception or when the reply
		// carries errors.
		boolean isEnabled = false;
		IGPSInfoSolic igpsInfoSolic = createIGPSInfoSolic(mode);
		UTResponse utResponse = getUTResponse(igpsInfoSolic);
		if (utResponse != null && !utResponse.hasErrors())
		{
			isEnabled = true;
		}
		
		return isEnabled;
	}


	private IGPSInfoSolic createIGPSInfoSolic(int mode)
	{
		// Only the mode varies; the other two constructor arguments are always zero here.
		return new IGPSInfoSolic(mode, 0, 0);
	}

	private UTResponse getUTResponse(IGPSInfoSolic igpsInfoSolicObj)
	{
		UTResponse utResponse = null;
		try
		{
			com.weldazo.security.service.SecurityManager secMgr = com.weldazo.security.service.SecurityManager.getSecurityManager();
			SessionInfo sessionInfo = secMgr.getSessionInfo();
			String UTName = sessionInfo.getUTName();
			// A new processor is made for each request, bound to the session's unit name and the
			// IGPSInfo request name.
			GPSRequestProcessor gpsReqProcessor = new GPSRequestProcessor(UTName,
			                                                                  "IGPSInfo");
			utResponse = gpsReqProcessor.gpsRequest(igpsInfoSolicObj);
		}
		catch (UTStateFatalException ufe)
		{
			// Each caught exception is logged and its message shown to the user through
			// MessageHandler; utResponse stays null, so processRequest returns false.
			m_logController.addLogMsg("event",
			                          "error",
			                          ufe.getMessage());
			MessageHandler.displayMessage(ufe.getMessage());
		}
		catch (TimeOutException toe)
		{
			m_logController.addLogMsg("event",
			                          "error",
			                          toe.getMessage());
			MessageHandler.displayMessage(toe.getMessage());
		}
		catch (ConnectionException ce)
		{
			m_logController.addLogMsg("event",
			                          "error",
			                          ce.getMessage());
			MessageHandler.displayMessage(ce.getMessage());
		}
		catch (BusinessException be)
		{
			m_logController.addLogMsg("event",
			                          "error",
			                          be.getMessage());
			MessageHandler.displayMessage(be.getMessage());
		}
		return utResponse;
	}
}
