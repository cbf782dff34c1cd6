package com.weldazo.commonlib;

import com.weldazo.startup.ui.LaunchPad;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
* The MessageHandler is responsible to parse the error code and display respective message to user.
* @see com.weldazo.commonlib.ErrorMessageParser
* @see com.weldazo.commonlib.MMIErrorInfo
*/

public class MessageHandler
{
	/**
	 * Maps error code to notification pattern; stays empty when the mapping file can't be read, so
	 * every code then falls back to pattern 18.
	 */
	private static Properties m_patternMappingProperties = new Properties();
	static
	{
		try
		{
			FileInputStream is;
			is = new FileInputStream("com/weldazo/messaging/resource/MMIErrorMapping.properties");
			m_patternMappingProperties.load(is);
			is.close();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Invoked to retrieve the details about the error code given.
	 * Calls the ErrorMessageParser to get the details about the error code and then invokes one of the appropriate
	 * handler, depending upon the notification pattern.
	 * @see com.weldazo.commonlib.ErrorMessageParser
	 * @param errorCode -- The error code for which the description is required.
	 */

	public static void displayMessage(String errorCode)
	{
		MMIErrorInfo errInfo = ErrorMessageParser.getErrorInfo(errorCode);
		
		if (errInfo != null)
		{
			int	pattern = getNotificationPattern(errInfo.getErrorCode());
			String fileName = errInfo.getFileName();
			BGANErrorHandler eventHandler;
			try
			{
				// Creates an instance of an appropriate handler.
				eventHandler = (BGANErrorHandler) Class.forName ("com.weldazo.commonlib."+fileName+"Handler").newInstance ();
				eventHandler.displayMessage(errInfo, pattern);
			}
			catch (InstantiationException ie)
			{
				// A failed handler lookup is only printed; the user sees no message in that case.
				ie.printStackTrace();
			}
			catch (ClassNotFoundException ce)
			{
				ce.printStackTrace();
			}
			catch (IllegalAccessException iae)
			{
				iae.printStackTrace();
			}

		}
		else
		{
			// Unknown error codes still produce a dialog, owned by the launch pad frame.
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),"Error/Warning message not found for ERROR CODE :"+errorCode);
		}
	}
	
	/**
	 * Invoked to retrieve the details about the error code given.
	 * Calls the ErrorMessageParser to get the details about the error code and then invokes one of the appropriate
	 * handler, depending upon the notification pattern.
	 * @see com.weldazo.commonlib.ErrorMessageParser
	 * @param errorCode -- The error code for which the description is required.
	 * @param errorMessage -- Additional message passed on to the handler.
	 */


	public static void displayMessage(String errorCode,String errorMessage)
	{
		MMIErrorInfo errInfo = ErrorMessageParser.getErrorInfo(errorCode);
		
		if (errInfo != null)
		{
			int	pattern = getNotificationPattern(errInfo.getErrorCode());
			String fileName = errInfo.getFileName();
			BGANErrorHandler eventHandler;
			try
			{
				// Creates an instance of an appropriate handler.
				eventHandler = (BGANErrorHandler) Class.forName ("com.weldazo.commonlib."+fileName+"Handler").newInstance ();
				eventHandler.displayMessage(errInfo, pattern,errorMessage);
			}
			catch (InstantiationException ie)
			{
				ie.printStackTrace();
			}
			catch (ClassNotFoundException ce)
			{
				ce.printStackTrace();
			}
			catch (IllegalAccessException iae)
			{
				iae.printStackTrace();
			}

		}
		else
		{
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),"Error/Warning message not found for ERROR CODE :"+errorCode);
		}
	}
	
	/**
	 * Calculates the Notification Pattern for an Error Code.
	 * Depending upon the Notification Pattern, appropriate handler's displayMessage method would be invoked
	 * @param errCode -- The error code for which the notification pattern to be retrieved.
	 * @return nNotiPatern -- The notification pattern for the given error code.
	 */

	public static int getNotificationPattern (String errCode)
	{
		int nNotiPatern;
		// Keys are looked up using the code stored in the error info, not the raw argument.
		String code = (String) m_patternMappingProperties.get(errCode);

		// If no notification pattern is mapped for the error code, 18 is taken as the default.
		if(code == null)
		{
			code = "18";
		}

		code = code.trim();
		nNotiPatern = 0;

		try
		{
			// A mapped value that is not an integer, such as "abc", also yields 18, so the result
			// is never left at 0.
			nNotiPatern = Integer.parseInt(code);
		}
		catch (NumberFormatException nfEx)
		{
			nNotiPatern = 18;
		}
		return nNotiPatern;
	}
}
