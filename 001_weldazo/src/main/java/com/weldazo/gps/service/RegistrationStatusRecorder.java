package com.weldazo.gps.service;

import com.weldazo.log.service.LogController;

/**
 * Has only static methods and writes registration status text to the network log.
 */
public class RegistrationStatusRecorder
{

	public RegistrationStatusRecorder()
	{
	}

	/**
	 * This method records the status of UT.
	 * 
	 * @param regCode
	 *            The registration code (not used).
	 * @param regStatus
	 *            The status of UT
	 */
	public static void recordStatus(String regCode, String regStatus)
	{
		// regCode is ignored; only the status text is logged.
		RegistrationStatusRecorder.recordInNetworkLog(regStatus);
	}

	/**
	 * This method records the status of UT in the Network Log file.
	 * 
	 * @param regStatus
	 *            The status of UT to be recorded in the Network Log file.
	 */
	private static void recordInNetworkLog(String regStatus)
	{
		try
		{
			// Any failure while logging is caught here so that recording a status never throws to
			// the caller.
			LogController.getLogController().addLogMsg("network", "info",
																			regStatus);
		}
		catch (Exception e)
		{
			System.out
					.println("Error in the RegistrationStatusRecorder class line num 50");
		}
		// This message is printed even when the log write above has failed.
		System.out.println("Logging in network ");

	}
}
