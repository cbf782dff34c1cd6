package com.weldazo.update.bo;

/**
 * InstallInfo.java
 *
 * This class contains all the Install Information Read from XML
 *
 */

public class InstallInfo
{
	/**
	 * Holds one release entry of a component; the flags and strings are set from the constructor
	 * and setters only and are never checked here.
	 */
	private String m_strInstallPath;
	private String m_strReleaseDate;
	private String m_strReleaseId;
	private String m_strFName;
	private String m_strVersionNo;
	private boolean m_bIsInstalled;
	private boolean m_bIsDownloaded;
	private String m_strReleaseType;
	private String m_strSize;
	private String m_strPreVersion;
	private boolean m_bRebootRequired;
	private String m_strURL;
	private String m_strSoftwareName;
	private String m_strReleaseDesc; 
	/**
	 * The PatchInfo this entry was built from; it is kept by reference and may be null.
	 */
	private PatchInfo m_objPatchInfo;
	/**
	 * constructor
	 * 
	 * @param	String : install Path
	 * @param	String : release date
	 * @param	String : release id
	 * @param	String : file name
	 * @param 	String : version number
	 * @param	boolean: component installed flag
	 * @param	boolean: component downloaded flag
	 */

	public InstallInfo ( PatchInfo objPatchInfo, String strInstallPath, String strReleaseDate, String strReleaseId, String strFName,
                         String strVersionNo, boolean bIsInstalled, boolean bIsDownloaded, String strSize, String strReleaseType, String strPreVersion,
                         boolean bReboot, String strURL, String strSoftwareName,String strReleaseDesc )
	{
		// All arguments are stored as given, with no null or format checks. The constructor's
		// parameter comment lists only the first seven arguments.
		m_objPatchInfo   = objPatchInfo;
		m_strInstallPath = strInstallPath;
		m_strReleaseDate = strReleaseDate;
		m_strReleaseId   = strReleaseId;
		m_strFName       = strFName;
		m_strVersionNo   = strVersionNo;
		m_bIsInstalled   = bIsInstalled;
		m_bIsDownloaded  = bIsDownloaded; 
		m_strReleaseType = strReleaseType;
		// strSize comes before strReleaseType in the parameter list, the reverse of the field
		// order. Two adjacent String arguments swapped at a call site would still compile.
		m_strSize        = strSize;
		m_strPreVersion  = strPreVersion;
		// The bReboot argument fills the flag read back through isRebootRequired.
		m_bRebootRequired= bReboot;
		m_strURL         = strURL;
		m_strSoftwareName = strSoftwareName;
		m_strReleaseDesc = strReleaseDesc;
	}

	/**
	 * method to get release type(Normal, Security, etc)
	 * 
	 * @param	None
	 * @return	String : Release Type
	 */

	public String getReleaseType()
	{
		return m_strReleaseType;
	}
	
	/**
	 * method to get size of the release
	 * 
	 * @param	None
	 * @return	String : Release Size
	 */

	public String getSize()
	{
		// The size is kept as text exactly as given; nothing here parses it as a number.
		return m_strSize;
	}
	
	/**
	 * method to get previous release version number
	 * 
	 * @param	None
	 * @return	String : Previous release version number
	 */

	public String getPrerequisiteVersion()
	{
		// The version returned here is the one passed as strPreVersion; it is not compared with
		// getVersionNo anywhere in this class.
		return m_strPreVersion;
	}
	
	/**
	 * method to get the reboot required flag
	 * 
	 * @param	None
	 * @return	boolean : reboot required flag
	 */

	public boolean isRebootRequired()
	{
		return m_bRebootRequired;
	}
	
	/**
	 * method to get URL for downloading the release
	 * 
	 * @param	None
	 * @return	String : URL for downloading the release
	 */

	public String getURL()
	{
		return m_strURL;
	}
	
	/**
	 * method to get the install path
	 * 
	 * @param	None
	 * @return	String : install path
	 */

	public String getInstallPath()
	{
		return m_strInstallPath;
	}

	/**
	 * method to get the release date
	 * 
	 * @param	None
	 * @return	String : release date
	 */

	public String getReleaseDate()
	{
		return m_strReleaseDate;
	}

	/**
	 * method to get the release id
	 * 
	 * @param	None
	 * @return	String : release id 
	 */

	public String getReleaseId()
	{
		return m_strReleaseId;
	}

	/**
	 * method to get the file name
	 * 
	 * @param	None
	 * @return	String : file name 
	 */

	public String getFName()
	{
		return m_strFName;
	}

	/**
	 * method to get the version number
	 * 
	 * @param	None
	 * @return	String : version number
	 */

	public String getVersionNo()
	{
		return m_strVersionNo;
	}

	/**
	 * method to get the installed flag
	 * 
	 * @param	None
	 * @return	boolean : component install flag
	 */

	public boolean isInstalled()
	{
		return m_bIsInstalled;
	}

	/**
	 * method to get the downloaded flag
	 * 
	 * @param	None
	 * @return	boolean : component downloaded flag
	 */

	public boolean isDownloaded()
	{
		return m_bIsDownloaded;
	}

	/**
	 * method to set install path
	 * 
	 * @param	strInstallPath : install path
	 */

	public void setInstallPath(String strInstallPath)
	{
		// Setters replace fields in place. Any holder of this object, such as an MMIVersionInfo
		// slot, sees the change.
		m_strInstallPath = strInstallPath;
	}

	/**
	 * method to set the release date
	 * 
	 * @param	strReleaseDate : release date
	 */

	public void setReleaseDate(String strReleaseDate)
	{
		m_strReleaseDate = strReleaseDate;
	}

	/**
	 * method to set the release id
	 * 
	 * @param	strReleaseId : releae id
	 */

	public void setReleaseId(String strReleaseId)
	{
		m_strReleaseId = strReleaseId;
	}

	/**
	 * method to set the file name
	 * 
	 * @param	strFName : file name
	 */

	public void setFName(String strFName)
	{
		m_strFName = strFName;
	}

	/**
	 * method to set the version number
	 * 
	 * @param	strVersionNo : version number
	 */

	public void setVersionNo(String strVersionNo)
	{
		m_strVersionNo = strVersionNo;
	}

	/**
	 * method to set the component install flag
	 * 
	 * @param	boolean : component install flag
	 */

	public void setInstalled(boolean bIsInstalled)
	{
		m_bIsInstalled = bIsInstalled;
	}

	/**
	 * method to set the component download flag
	 * 
	 * @param	boolean : component download flag
	 */

	public void setDownloaded(boolean bIsDownloaded)
	{
		m_bIsDownloaded = bIsDownloaded;
	}

	/**
	 * method to get PatchInfo object
	 * 
	 * @param	None
	 * @return	PatchInfo : PatchInfo object
	 */
	
	public PatchInfo getobjPatchInfo()
	{
		// May return null when the entry was built without a PatchInfo.
		return m_objPatchInfo;
	}

	/**
	 * method to set PatchInfo object
	 * 
	 * @param	PatchInfo : PatchInfo object
	 * @return	None
	 */
	
	public void setobjPatchInfo(PatchInfo info)
	{
		m_objPatchInfo = info;
	}
	/**
	 * The getter and setter use the lower-case "software" spelling; callers must match it exactly.
	 */
	public String getsoftwareName(){
		return m_strSoftwareName;
	}
	public void setsoftwareName(String name){
		m_strSoftwareName = name;
	}
	/**
	 * method to get Release Description
	 * 
	 * @param	None
	 * @return	String : Release Description
	 */
	
	public String getReleaseDesc()
	{
		return m_strReleaseDesc;
	}

	/**
	 * method to set Release Description
	 * 
	 * @param	String : Release Description
	 * @return	None
	 */
	
	public void setReleaseDesc(String strDesc)
	{
		m_strReleaseDesc = strDesc;
	}
}
