package com.weldazo.log.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.security.bo.LogInfo;
import com.weldazo.startup.ui.LaunchPad;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.JOptionPane;

import org.apache.log4j.Layout;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

/**
 * Single shared writer for the event and network CSV logs; each entry opens a file appender,
 * writes and closes it again.
 */
public class LogController
{

	// Log types
	public static final String EVENT = "event";

	public static final String NETWORK = "network";

	// Log levels
	public static final String INFO = "info";

	public static final String DEBUG = "debug";

	public static final String WARNING = "warning";

	public static final String ERROR = "error";

	public static final String FATAL = "fatal";

	private static LogController logController = null;

	private Logger m_eventLogger, m_networkLogger;

	/**
	 * These flags are static and package-visible, so they are shared across the process and reset
	 * to true at class load until enable...Logging is called.
	 */
	static boolean s_stbEnableEventLogging = true;
	
	static boolean s_stbEnableNetworkLogging = true;
		
	private String m_strEventFile, m_strNetworkFile;
	
	private RollingFileAppender m_EventFileAppender, m_NetworkFileAppender;

	private LogController()
	{
	}

	/**
	 * This method is used to get an instance of LogController.
	 * 
	 * @return the LogController instance.
	 */
	public static synchronized LogController getLogController()
			throws IOException
	{
		if (logController == null)
		{
			logController = new LogController();
		}
		return logController;
	}

	/*
	 * This method is used to construct/append messages to log file with
	 * following parameters. @param type indicates whether the message has to be
	 * logged to Event file or Network file. @param category indicates whether
	 * it is Information/Error/Warning/Fatal/Debug. @param logMsg Message to be
	 * logged.
	 */
	public synchronized void addLogMsg(String type, String category,
			String logMsg)
	{
		try
		{
			Logger logger = null;
			//Check whether the appropriate logging is enabled
			//If yes, construct the appropriate logger
			if( type.equals(NETWORK))
			{
				if(s_stbEnableNetworkLogging==false)
					return;
				initNetworkLogger();				
				logger = m_networkLogger;				
			}						
			else
			{
				if(s_stbEnableEventLogging==false)
					return;
				initEventLogger();
				logger = m_eventLogger;
			}
			//Get the system time and prepend
			String strMsg = new StringBuffer(String.valueOf(getSystemTime())).append(",")
			.append(logMsg).toString();
			
			//Now make the appropriate logger entry
			if (category.equals(INFO))
			{			
				logger.info(strMsg);
			}
			else if (category.equals(EVENT))
			{
				logger.error(strMsg);				
			}
			else if (category.equals(FATAL))
			{
				logger.fatal(strMsg);				
			}
			else if (category.equals(ERROR))
			{
				logger.error(strMsg);				
			}
			else if (category.equals(WARNING))
			{
				logger.warn(strMsg);				
			}
			else
			//Unknown level - so default to ERROR level
			{
				logger.error(strMsg);				
			}
			// The appender is closed and removed after each entry, so the file is not held open
			// and repeated init calls do not stack duplicate appenders.
			if(type.equals(NETWORK))
			{
				m_NetworkFileAppender.close();
				m_networkLogger.removeAppender(m_NetworkFileAppender);
			}
			else
			{
				m_EventFileAppender.close();
				m_eventLogger.removeAppender(m_EventFileAppender);
			}
		}
		catch (IOException ioEx)
		{
			// Every IOException, including LOG_0108 from init, is reported as a read-only file.
			String strMsg = 
			"Error occured while adding entry to log file.\n" +
			"The Log file is read-only/write-protected.\n" +			
			"Remove the read-only/write-protected attribute.";
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),strMsg,"",
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public void enableEventLogging(boolean isEnabled)
	{
		s_stbEnableEventLogging = isEnabled	;
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		LogInfo logInfo = securityManager.getLogInfo();
		// The flag is also saved in the session info so the setting outlasts this run.
		logInfo.setEventLogEnabled(isEnabled);
		try
		{
			securityManager.saveSessionInfo();
		}
		catch (IOException ioEx)
		{
			MessageHandler.displayMessage(ioEx.getMessage());
		}
	}
	
	public void enableNetworkLogging(boolean isEnabled)
	{
		s_stbEnableNetworkLogging = isEnabled;
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		LogInfo logInfo = securityManager.getLogInfo();
		logInfo.setNetworkLogEnabled(isEnabled);
		try
		{
			securityManager.saveSessionInfo();
		}
		catch (IOException ioEx)
		{
			MessageHandler.displayMessage(ioEx.getMessage());
		}
	}
	
	/*
	 * This method calculates the offset and returns UTC time
	 */
	private String getSystemTime()
	{

		//Get default TimeZone
		TimeZone timeZone = TimeZone.getDefault();
		// setID renames the shared default TimeZone object, but its offsets stay local, which is
		// why the offset is subtracted below.
		timeZone.setID("UTC");
		GregorianCalendar gregorianCalendar = new GregorianCalendar(timeZone);		
		Date date = gregorianCalendar.getTime();
		long time = date.getTime(); //Get the default time in milliseconds
		
		// getRawOffset -  Gets the TimeZone's raw GMT offset (i.e., the offset to GMT not
		//                 taking DST into account) in milliseconds. This is the offset to add to UTC to
		//				   get local time, not taking into account any possible adjustment for Daylight Savings
		//                 Time.(=UTCoffset*3600*1000)
		//								
		// get(Calendar.DST_OFFSET) - Get the Daylight Savings offset in milliseconds.
		//                            (=dstoffset*60*60*1000)
		//
		// gettime -        Return time  of this object in milliseconds
		//
		long lRawOffset = timeZone.getRawOffset()
				+ gregorianCalendar.get(Calendar.DST_OFFSET);
		time = time - lRawOffset; //The local offset is subtracted so that
									// formatting in the local timezone shows UTC
		date.setTime(time);
		// "kk" is hour 1-24, so midnight prints as 24.
		SimpleDateFormat df = new SimpleDateFormat("yy/MM/dd kk:mm:ss");		
		return new StringBuffer(String.valueOf(df.format(date))).append(" UTC").toString();
	}
	
	private void initEventLogger() throws IOException
	{		
		//Get the log file name from the Security manager.
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		LogInfo logInfo = securityManager.getLogInfo();
		String parentPath = logInfo.getEventFilePath();
		String strLogFileName = new StringBuffer(String.valueOf(logInfo.getEventFileName()))
							.append(".csv").toString();
		m_strEventFile = new StringBuffer(String.valueOf(parentPath)).append(System.getProperty("file.separator"))
							 .append(strLogFileName).toString();
		// Log4j returns the same named logger each time; only the appender is rebuilt per call.
		m_eventLogger = Logger.getLogger(EVENT);

		try
		{
			File parentFile = new File(parentPath);			
			if(!parentFile.exists())
			{
				parentFile.mkdirs();
			}
			// Each line is "LEVEL,timestamp UTC,message", which the file's .csv extension relies
			// on.
			Layout layout = new PatternLayout("%p,%m\n");
			m_EventFileAppender = new RollingFileAppender(layout,
					m_strEventFile);
			m_EventFileAppender.setMaxBackupIndex(logInfo.getLogBackupFileSize());
			//Convert bytes to KB
			long lsize = logInfo.getLogSize()/1024;
			m_EventFileAppender.setMaxFileSize(new StringBuffer(String.valueOf(lsize)).append("KB").toString());
			m_eventLogger.addAppender(m_EventFileAppender);
		}catch(IOException ioe)
		{
			// The cause is replaced by the code LOG_0108.
			throw new IOException("LOG_0108");
		}
	}
	
	private void initNetworkLogger() throws IOException
	{		
		//Get the log file name from the Security manager.
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		LogInfo logInfo = securityManager.getLogInfo();
		String parentPath = logInfo.getNetworkFilePath();
		String strLogFileName = new StringBuffer(String.valueOf(logInfo.getNetworkFileName()))
							.append(".csv").toString();
		m_strNetworkFile = new StringBuffer(String.valueOf(parentPath))
							.append(System.getProperty("file.separator"))
							.append(strLogFileName).toString();
		m_networkLogger = Logger.getLogger(NETWORK);
		
		try
		{
			File parentFile = new File(parentPath);			
			if(!parentFile.exists())
			{
				parentFile.mkdirs();
			}
			
			Layout layout = new PatternLayout("%p,%m\n");
			m_NetworkFileAppender = new RollingFileAppender(layout,
					m_strNetworkFile);
			m_NetworkFileAppender.setMaxBackupIndex(logInfo.getLogBackupFileSize());
			//Convert bytes to KB
			long lsize = logInfo.getLogSize()/1024;
			m_NetworkFileAppender.setMaxFileSize(new StringBuffer(String.valueOf(lsize)).append("KB").toString());
			m_networkLogger.addAppender(m_NetworkFileAppender);
		}catch(IOException ioe)
		{
			throw new IOException("LOG_0108");
		}
	}
	
	/**
	 * Releases the logger's hold on the file, if it has one, before deleting.
	 */
	public boolean deleteEventLogFile(File logFile)
	{
		if (m_EventFileAppender != null)
		{
			m_EventFileAppender.close();
			m_eventLogger.removeAppender(m_EventFileAppender);
		}
		return logFile.delete();
	}
	
	public boolean deleteNetworkLogFile(File logFile)
	{
		if (m_NetworkFileAppender != null)
		{
			m_NetworkFileAppender.close();
			m_networkLogger.removeAppender(m_NetworkFileAppender);
		}
		return logFile.delete();
	}

	/*
	 * Logs the message together with the throwable to the event log file.
	 */
	public synchronized void addLogMsg(String logMsg, Throwable t)
	{
		try
		{
			initEventLogger();
			String strMsg = new StringBuffer(String.valueOf(getSystemTime())).append(",")
			.append(logMsg).toString();
			// Always at info level, and always to the event log, whatever the event-logging flag
			// says.
			m_eventLogger.info(strMsg, t);
			m_EventFileAppender.close();
			m_eventLogger.removeAppender(m_EventFileAppender);
		}
		catch (IOException ioEx)
		{
			String strMsg = 
			"Error occured while adding entry to log file.\n" +
			"The Log file is read-only/write-protected.\n" +			
			"Remove the read-only/write-protected attribute.";
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),strMsg,"",
					JOptionPane.ERROR_MESSAGE);
		}
	}

}
