package com.weldazo.log.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.Mailer;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.NomailerFoundException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.log.bo.LogRequest;
import com.weldazo.log.ui.BGANLogDialog;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * Menu handler for the terminal's own log files (AT_ILOG): lists them, brings one back into a
 * local file, clears it, and saves or e-mails the local copy. Like LPadLogHandler, but the files
 * come from the terminal through LogRequestProcessor.
 */
public class BGANLogHandler implements MenuItemListener
{
	/** Folder the files read from the terminal are written to before they are shown. */
	private static File s_logFolder = null;

	private LogManager m_logManager = new LogManager();

	public static Map getScreenMap(String uiName)
	{
		Map map = null;
		try
		{
			// The instance is discarded; only the result of the static lookup is used.
			new ScreenResourceManager();
			map = ScreenResourceManager.getScreenElements(uiName);
		}
		catch (FileNotFoundException e)
		{
			// When the screen file is missing, the message is shown and null is returned.
			MessageHandler.displayMessage("MMI_9001", uiName);
		}
		return map;
	}

	/**
	 * Returns the names of the terminal's log files, or null after a message when they can't be
	 * read.
	 */
	public List getLogFileNameList()
	{
		LogRequest logRequest = new LogRequest("Get All Log Files", null, true, -1);
		return (List) sendRequest(logRequest);
	}

	/**
	 * Returns the LogInfo of each log file by its lower-case name, or null when it can't be read.
	 */
	public Map getLogInfoMap()
	{
		// The "test" request type is the one whose reply is the LogInfo map.
		LogRequest logRequest = new LogRequest("test", null, true, -1);
		return (Map) sendRequest(logRequest);
	}

	public File getLogFile(String fileName)
	{
		return getLogFile(fileName, true, -1);
	}

	/**
	 * Reads the named log file from the terminal, all of it or its last lines, into a local file of
	 * the same name; returns null after a message when it can't be read or written.
	 */
	public File getLogFile(String fileName, boolean allLines, int linesToRetrieve)
	{
		// A null name returns null without sending a request or showing a message.
		if (fileName == null) return null;
		LogRequest logRequest = new LogRequest("Get Log File", fileName, allLines, linesToRetrieve);
		Object logText = sendRequest(logRequest);
		// null means sendRequest has already shown the failure message.
		if (logText == null) return null;

		// The local file is named as on the terminal, so reading the same file again overwrites
		// the local copy.
		File logFile = new File(getLogFolder(), fileName);
		try
		{
			FileWriter fileWriter = new FileWriter(logFile);
			// Trimmed and ended with exactly one platform line separator: "a\nb\n\n" is written as
			// "a\nb" followed by line.separator.
			fileWriter.write(logText.toString().trim());
			fileWriter.write(System.getProperty("line.separator"));
			fileWriter.close();
		}
		catch (IOException ioe)
		{
			MessageHandler.displayMessage("MMI_9007", fileName);
			return null;
		}
		return logFile;
	}

	public void clear(String fileName)
	{
		LogRequest logRequest = new LogRequest("Clear Log File", fileName, true, -1);
		// The reply is discarded; a failure is reported only by the message that sendRequest
		// shows.
		sendRequest(logRequest);
	}

	public void save(File logFile, File newFile)
	{
		try
		{
			m_logManager.save(logFile, newFile);
		}
		catch (FileNotFoundException fnfEx)
		{
			// FileNotFoundException comes before IOException, its superclass: a target that can't
			// be opened gets MMI_9001, and other I/O failures get LOG_0102.
			MessageHandler.displayMessage("MMI_9001", newFile.getName());
		}
		catch (IOException ie)
		{
			MessageHandler.displayMessage("LOG_0102", logFile.getName());
		}
	}

	public void email(File logFile)
	{
		Set set = new HashSet();
		// The absolute path is used, so the file is found whatever the working directory is.
		set.add(logFile.getAbsolutePath());
		try
		{
			Mailer.sendMail("Emailing Log File", null, set);
		}
		catch (NomailerFoundException nmfe)
		{
			// The message of this exception is its code, MMI_9015.
			MessageHandler.displayMessage(nmfe.getMessage());
		}
	}

	/*
	 * Sends the request and returns the reply's data; on any failure it shows the message and
	 * returns null.
	 */
	private Object sendRequest(LogRequest logRequest)
	{
		UTResponse utResponse = null;
		try
		{
			// TimeOutException and ConnectionException get fixed codes; any other
			// BusinessException shows its own code.
			utResponse = new LogRequestProcessor().process(logRequest);
		}
		catch (TimeOutException te)
		{
			MessageHandler.displayMessage("MMI_9012");
		}
		catch (ConnectionException ce)
		{
			MessageHandler.displayMessage("MMI_9004");
		}
		catch (BusinessException be)
		{
			MessageHandler.displayMessage(be.getMessage());
		}
		// After a caught exception utResponse is still null, so null is returned with the message
		// already shown.
		if (utResponse == null) return null;
		// Errors reported by the terminal in the reply are shown and give null in the same way.
		if (utResponse.hasErrors())
		{
			MessageHandler.displayMessage((String) utResponse.getError());
			return null;
		}
		return utResponse.getResponse();
	}

	private static File getLogFolder()
	{
		// Created on the first call and reused for the rest of the run.
		if (s_logFolder == null)
		{
			// One folder per user under the temp directory, named "BGANLogs" followed by the user
			// name, so users of one machine don't share files.
			s_logFolder = new File(System.getProperty("java.io.tmpdir"), "BGANLogs" + System.getProperty("user.name"));
			s_logFolder.mkdirs();
		}
		return s_logFolder;
	}

	/* (non-Javadoc)
	 * @see com.weldazo.commonlib.MenuItemListener#init(java.awt.event.ActionEvent)
	 */
	public void init(ActionEvent actionEvent)
	{
		// The dialog is built under the system look and feel; the LaunchPad look and feel is set
		// back after it closes.
		setNativeLookAndFeel();
		// The dialog is modal and shows itself from its constructor.
		new BGANLogDialog();
		setLookAndFeel(StartupManager.LAUNCHPAD_LOOKANDFEEL);
	}

	public void setLookAndFeel(LookAndFeel lookAndFeel)
	{
		try
		{
			// A failure is ignored and leaves the current look and feel in place.
			UIManager.setLookAndFeel(lookAndFeel);
		}
		catch (Exception e)
		{
		}
	}

	public void setNativeLookAndFeel()
	{
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
		}
	}
}
