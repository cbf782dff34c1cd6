/*
 * Holds logging settings for a network log and an event log: file names, directories, a log size,
 * a backup file size, last change times and enabled flags. The constructor fills every field.
 * Setters then update the backup size, the change times and the flags. changeNetworkFile and
 * changeEventFile replace a log's file name and directory together by splitting one path, while
 * the log size keeps its constructor value for the life of the object.
 */
package com.weldazo.security.bo;

public class  LogInfo
{
	private String  m_strNetworkFileName;
	private String  m_strEventFileName;
    /**
     * Only the constructor assigns this value; unlike the backup file size, no setter exists for
     * it.
     */
    private long    m_lLogSize;
    private int     m_nLogBackupFileSize;
    private String  m_strEventLogChangeTime;
    private String  m_strNetworkLogChangeTime;
    private boolean m_bIsEventLogEnabled;
	private boolean m_bIsNetworkLogEnabled;
	private String  m_strNetworkFilePath;
	private String  m_strEventFilePath;    
    
    public LogInfo( String networkfileName,  String eventFileName, 
                    long logSize, int  logBkupfileSize,
                    String eventLogChangeTime, String networkLogChangeTime,
                    boolean isEventLogEnabled, boolean isNetworkLogEnabled,
						  String networkFilePath, String eventFilePath)
    {
    	m_strNetworkFileName = networkfileName;
    	m_strEventFileName  = eventFileName;
        m_lLogSize  = logSize;
 	    m_nLogBackupFileSize  = logBkupfileSize;
        m_strEventLogChangeTime  = eventLogChangeTime;
        m_strNetworkLogChangeTime = networkLogChangeTime;
        m_bIsEventLogEnabled = isEventLogEnabled;
		m_bIsNetworkLogEnabled = isNetworkLogEnabled;
		m_strNetworkFilePath = networkFilePath;
		m_strEventFilePath = eventFilePath;
    }    
    
    public String getNetworkFileName()
    {
        return m_strNetworkFileName;
    }
    
    public String getEventFileName()
    {
        return m_strEventFileName;
    }    
    
    public long getLogSize()
    {
        return m_lLogSize;    
    }
    
    public int getLogBackupFileSize()
    {
        return m_nLogBackupFileSize;    
    }
    
    public String getEventLogChangeTime()
    {
        return m_strEventLogChangeTime;
    }
    
    public String getNetworkLogChangeTime()
    {
        return m_strNetworkLogChangeTime;
    }
	
	public boolean isEventLogEnabled()
	{
		return m_bIsEventLogEnabled;
	}
    
    public boolean isNetworkLogEnabled()
    {
        return m_bIsNetworkLogEnabled;
    }
	
	/**
	 * Returns a fixed relative directory string and does not read m_strNetworkFilePath;
	 * getEventFilePath works the same way for event logs.
	 */
	public String getNetworkFilePath()
	{
		return "LogFiles/NetworkLogFiles";
	}
	
	public String getEventFilePath()
	{
		return "LogFiles/EventLogFiles";
	}
    
    public void setLogBackupFileSize(int  logBkupfileSize)
    {
        m_nLogBackupFileSize = logBkupfileSize;
    }
    
    public void setEventLogChangeTime(String logChangeTime)
    {
        m_strEventLogChangeTime = logChangeTime;
    }
    
    public void setNetworkLogChangeTime(String logChangeTime)
    {
        m_strNetworkLogChangeTime = logChangeTime;
    }

  public void setEventLogEnabled(boolean isLogEnabled)
  {
    m_bIsEventLogEnabled = isLogEnabled;
  }

  public void setNetworkLogEnabled(boolean isNetworkLogEnabled)
   {
     m_bIsNetworkLogEnabled = isNetworkLogEnabled;
   }
    
	/**
	 * Splits the path at its last '/'. For "logs/net/a.log" the index is 8, so the name becomes
	 * "a.log" and the directory becomes "logs/net". A path with no '/' gives index -1, and
	 * substring(0, -1) then throws StringIndexOutOfBoundsException after the name has already been
	 * replaced. A null path throws NullPointerException.
	 */
	public void changeNetworkFile(String filePath)
	{
		int nLastIndexOfPathSeprator = filePath.lastIndexOf('/');
		
		m_strNetworkFileName = filePath.substring(nLastIndexOfPathSeprator + 1);
		m_strNetworkFilePath = filePath.substring(0, nLastIndexOfPathSeprator);
	}
	
	/**
	 * Uses the same split as changeNetworkFile, so it has the same results and exceptions, but it
	 * writes the event log name and directory.
	 */
	public void changeEventFile(String filePath)
	{
		int nLastIndexOfPathSeprator = filePath.lastIndexOf('/');
		
		m_strEventFileName = filePath.substring(nLastIndexOfPathSeprator + 1);
		m_strEventFilePath = filePath.substring(0, nLastIndexOfPathSeprator);
	}
}
