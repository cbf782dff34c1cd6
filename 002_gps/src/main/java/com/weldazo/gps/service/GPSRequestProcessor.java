/*
 * Dispatches a named function for a named terminal. gpsRequest asks FunctionHandlerFactory for the
 * handler that matches the terminal and function names set in the constructor, then passes its
 * argument to that handler's processRequest. A UTStateErrorException from either step is logged
 * and answered by running GeneralFunctionHandler with a null argument instead. Reflection failures
 * while creating the handler are logged and shown, after which null is returned to the caller.
 */
package com.weldazo.gps.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.GeneralFunctionHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.log.service.LogController;

/*
 * 
 * Purpose: This class is used to call respective functions depending on the types of GEOREG function.
 * 
 */
public class GPSRequestProcessor
{
	private String m_strUTName;

	private String m_strFunctionName;

	GPSInfo obj = null;
	
	 /**
     * Constructor
     * @param utName
     * @param functionName
     */
	public GPSRequestProcessor(String utName, String functionName)
	{
		m_strUTName = utName;
		m_strFunctionName = functionName;
	}
	
	 
	 	private static LogController m_logController = getLogger();
	    
	    /**
	     * Purpose : Method to get the LogController instance.
	     */
	    private  static LogController getLogger()
	    {
	        LogController logCont = null;

	        try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
	        return logCont;
	    }
	    

	public UTResponse gpsRequest(Object info)throws TimeOutException, UTStateErrorException, UTStateFatalException, ConnectionException,BusinessException
	{
		
		FunctionHandler functionHandler = null;
		UTResponse utResponse =null;

		FunctionHandlerFactory functionHandlerFactory = new FunctionHandlerFactory();

		try
		{
			functionHandler = functionHandlerFactory.getFunction(m_strUTName,m_strFunctionName);
			utResponse = functionHandler.processRequest(info);
		}
		catch (UTStateErrorException uee)
		{
		    m_logController.addLogMsg("event",
		            "error", uee.getMessage());
			// The general handler's reply stands in for the specific one; timeout, fatal-state,
			// connection and business exceptions are not caught here and reach the caller.
			utResponse = new GeneralFunctionHandler().processRequest(null);
		}
		catch (ClassNotFoundException cnfe)
		{
		    m_logController.addLogMsg("event",
		            "error", cnfe.getMessage());
		    MessageHandler.displayMessage(cnfe.getMessage());
		}
		catch (InstantiationException ie)
		{
		    m_logController.addLogMsg("event",
		            "error", ie.getMessage());
		    MessageHandler.displayMessage(ie.getMessage());
		}
		catch (IllegalAccessException iae)
		{
		    m_logController.addLogMsg("event",
		            "error", iae.getMessage());
		    MessageHandler.displayMessage(iae.getMessage());
		}
		return utResponse;
	}

}
