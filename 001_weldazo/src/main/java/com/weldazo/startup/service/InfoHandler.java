package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.bo.UTInfoObject;

/**
 * Handles the receiving of requests from clients to get the general UT information.
 */
public class InfoHandler {

	/*
	 * Object of SecurityManager
	 */
	com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
	
	/*
	 * Object of SessionInfo
	 */
	SessionInfo sessionInfo = securityManager.getSessionInfo();
	
	/**
	 * currentutinfo object
	 */
	private static UTInfoObject s_stutInfoObject;
	
	/**
	 * This method is responsible to execute CGMI command as 
	 * per the type of the UT connected 
	 * @return The UTInfoObject
	 */
	public UTInfoObject getUTInfo() {
		
		// Read the information about UT set in E0 command
		getUTInfo("E0");
		// The returned value is not used.
		sessionInfo.getUTName();
		
		// Read the information about CGMI AT+CGMI command
		String strManufacture = getUTInfo("CGMI");
		
		// An empty manufacturer means the query failed, so the remaining queries are skipped and
		// only the manufacturer field is filled.
		if (strManufacture.equalsIgnoreCase("")) {
			s_stutInfoObject =
				new UTInfoObject(strManufacture, "", "", "", "");
			return s_stutInfoObject;
		}
		
		// Read the information about CGMM command;
		String strModel = getUTInfo("CGMM");
		
		// Read the information about CGMR command	
		String strRevision = getUTInfo("CGMR");
		
		// Read the information about CGSN command
		String strSINo = getUTInfo("CGSN");
		
		// The subscriber id is always empty here.
		String strSubsId = "";
		
		
		// The shared static is overwritten, and getCurrentUTInfo returns it; it stays null until
		// the first call or setCurrentUTInfo.
		s_stutInfoObject =
			new UTInfoObject(strManufacture, strModel, strRevision, strSINo, strSubsId);
		return s_stutInfoObject;
	}
	
	/**
	 * This method is responsible to return current ut info.
	 * @return The UTInfoObject
	 */
	public static UTInfoObject getCurrentUTInfo() {
		return s_stutInfoObject;
	}
	
	/**
	 * This method is responsible to set current ut info.
	 * @param utInfoObject The UTInfoObject
	 */
	public static void setCurrentUTInfo(UTInfoObject utInfoObject) {
		s_stutInfoObject = utInfoObject;
	}
	
	/**
	 * This method is responsible to execute the getUTInfo command  
	 * @param serviceName The name of the service for which request come.
	 * @return The value of the ut information which was queried by the user
	 */
	public String getUTInfo(String serviceName) {
		// Create StartupServiceProcessor object
		StartupServiceProcessor startupServiceProcessor =
			new StartupServiceProcessor();

		// Create the object of UTResponse.
		UTResponse utResponse = null;

		// Stores the response received.
		String strResponse = "";

		// A non-null value here means an error was reported or an exception was caught.
		String strError = null;

		try {
			// Info queries take no parameters, so null is passed.
			utResponse = startupServiceProcessor.process(serviceName, null);

			if (utResponse != null) {
				if (utResponse.hasErrors()) {
					strError = (String) utResponse.getError();				
				}
				else 
				{
					// The response is returned only on success; on any error the caller gets an
					// empty string.
					strResponse = (String)utResponse.getResponse();
				}
				
			}

		} catch (UTStateFatalException utsfEx) {
			// For exceptions, the message is treated as a message code for MessageController.
			strError = utsfEx.getMessage();
		} catch (TimeOutException toEx) {
			strError = toEx.getMessage();
		} catch (ConnectionException cEx) {
			strError = cEx.getMessage();
		} catch (BusinessException e) {

		}

		if (strError != null) {
			try {
				// Example of a log entry: "CGMI: " followed by the text for the code. Any failure
				// while logging is ignored.
				String strErrorMessage =  new StringBuffer().append( serviceName ).append(": ").append(MessageController.getMessage(strError)).toString();				
				/* Call method of Log Controller to write error message in log file. */
				LogController logController = LogController.getLogController();
				logController.addLogMsg("event", "error", strErrorMessage);

			} catch (Exception e) {

			}
		}
		return strResponse;
	}
}
