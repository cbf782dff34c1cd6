package com.weldazo.gps.service;

import com.weldazo.log.service.LogController;

/**
 * This class is used to record the registration status of the 'Satellite' into
 * the 'NetworkLog' file.
 * 
 * 
 */
public class RegistrationStatusRecorder
{

	private static LogController m_logController = getLogger();

	private static LogController getLogger()
	{
		LogController logCont = null;
		logCont = LogController.getLogController();
		return logCont;
	}

	/**
	 * This method is used to record the 'Registration Status' into the
	 * 'NetworkLog' file.
	 * 
	 * @param strRegCode
	 *            registration code
	 * @param strRegStatus
	 *            registration status
	 * 
	 * */
	public static void recordStatus(String strRegCode, String strRegStatus)
	{

		// record the registration status to Network log file.
		recordInNetworkLog(strRegStatus);
	}

	/**
	 * This method is used to record the 'Registration Status' into the
	 * 'NetworkLog' file.
	 * 
	 * @param strRegStatus
	 *            registration status
	 * 
	 */
	private static void recordInNetworkLog(String strRegStatus)
	{
		// A logging failure is caught and written to the event log, so recording a status never
		// throws to the caller.
		try
		{
			// Get the Log Controller.
			LogController logController = LogController.getLogController();
			// record the registration status into the 'NetworkLog' file.
			logController.addLogMsg("network", "info",
					strRegStatus);
		}
		catch (Exception e)
		{
			// Error during saving the Log file.
			m_logController.addLogMsg("event", "error",
					e.getMessage());
		}
	}
}
