/*
 * Backs the LaunchPad log screen for one log type, event or network. The one-argument constructor
 * resolves that type's folder from the session's LogInfo and creates a LogManager. Each file
 * operation then uses that LogManager to turn a file name into a File in the folder. Failures are
 * shown through MessageHandler rather than thrown.
 */
package com.weldazo.log.service;

import com.weldazo.commonlib.Mailer;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.exception.NomailerFoundException;
import com.weldazo.log.ui.LPadLogDialog;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.bo.LogInfo;
import com.weldazo.startup.service.StartupManager;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class LPadLogHandler implements MenuItemListener
{
	private String m_strLogFileType = "event";
    private String m_strParentFolder;
    private LogManager m_logManager;
    /**
     * This field is static, so the most recently opened dialog is shared by all instances and
     * replaced on each init.
     */
    private static LPadLogDialog m_lpadLogDialog;
    
    /**
     * Leaves the folder and the LogManager unset, so the file operations need the one-argument
     * constructor.
     */
    public LPadLogHandler()
    {}
    
    public LPadLogHandler(String logFileType)
    {
    	m_strLogFileType = logFileType;
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		LogInfo logInfo = securityManager.getLogInfo();
		
		// A type other than event or network leaves the folder null, and java.io.File then
		// resolves names with no parent.
		if(logFileType.equals("event"))
		{
			m_strParentFolder = logInfo.getEventFilePath();
		}
		else if(logFileType.equals("network"))
		{
			m_strParentFolder = logInfo.getNetworkFilePath();
		}
		m_logManager = new LogManager();
    }
    
    public boolean delete(String fileName)
    {
	    File fileToDelete = m_logManager.getLogFile(fileName, m_strParentFolder);
	    // LogManager retries through LogController when a plain delete fails, so LOG_0101 is shown
	    // only if both attempts fail.
	    boolean bDeleted = m_logManager.delete(fileToDelete, m_strLogFileType);
	    if(!bDeleted)
	    {
			MessageHandler.displayMessage("LOG_0101", fileName);
	    }
	    return bDeleted;
    }
    
    public void save(String fileName, File newFile)
    {
		File fileToSave = m_logManager.getLogFile(fileName, m_strParentFolder);
		if ( !fileToSave.exists() )
		{
			MessageHandler.displayMessage("MMI_9001", fileName);
			return ;
		}
		
		try
		{
    		m_logManager.save(fileToSave, newFile);
		}
		catch(FileNotFoundException fnfEx)
		{
			String strNewFileName = newFile.getName();
			MessageHandler.displayMessage("MMI_9001", strNewFileName);
		}
		catch(IOException ie)
    	{
    		MessageHandler.displayMessage("LOG_0102", fileName);
    	}
   }
  
    public void email(String fileName)
    {
	    File logFile = getLogFile(fileName);
	    // Mailer receives the file as a one-element set holding its absolute path.
	    Set set = new HashSet();
	    set.add(logFile.getAbsolutePath());
	    try
	    {
		    Mailer.sendMail("Emailing Log File", null, set);
	    }
	    catch (NomailerFoundException nmfe)
	    {
		    MessageHandler.displayMessage(nmfe.getMessage());
	    }
    }
  	
    public File getLogFile(String fileName)
	{
		return m_logManager.getLogFile(fileName, m_strParentFolder);
	}
    
    public List getLogFileNameList()
    {
   		return m_logManager.getLogFileNameList(m_strParentFolder);
    }
	
    public static Map getScreenMap(String uiName)
    {
    	Map map = null;
    	try
    	{
	    	new ScreenResourceManager();
	    	// Returns null after showing MMI_9001 when the screen resource file is missing.
	    	map = ScreenResourceManager.getScreenElements(uiName);
    	}
		catch ( FileNotFoundException e)
		{
			MessageHandler.displayMessage("MMI_9001", uiName);
    		
		}

		return map;
     }
    
    /* (non-Javadoc)
	 * @see com.weldazo.commonlib.MenuItemListener#init(java.awt.event.ActionEvent)
	 */
    public void init(ActionEvent actionEvent)
	{
    	// The system look and feel is set before the dialog is built, so its components pick it
    	// up; LAUNCHPAD_LOOKANDFEEL is restored afterwards for the rest of the UI.
    	setNativeLookAndFeel();
    	String strType = "event";
    	// Only the "LaunchPad Network Log" command, matched ignoring case, opens the network view;
    	// any other command opens the event view.
    	if(actionEvent.getActionCommand().equalsIgnoreCase("LaunchPad Network Log"))
    	{
    		strType = "network";
    	}
        m_lpadLogDialog = new LPadLogDialog(strType);
        m_lpadLogDialog.setVisible(true);
        setLookAndFeel(StartupManager.LAUNCHPAD_LOOKANDFEEL);

	}
	
	public void setLookAndFeel(LookAndFeel lookAndFeel)
	{
		try
		{
			// Failures are ignored, and the current look and feel stays in place.
			UIManager.setLookAndFeel(lookAndFeel);
		}
		catch(Exception e)
		{
		}
	}
	
	public void setNativeLookAndFeel()
	{
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch(Exception e)
		{
		}
	}

}
