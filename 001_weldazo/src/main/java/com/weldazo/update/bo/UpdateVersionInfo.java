/*
 * Carries one component's update entry: OS, component, parent, release details, download location
 * and reboot need, plus a reference to the PatchInfo it came from. The full constructor copies its
 * arguments into fields and converts only the reboot value. The no-argument constructor leaves
 * every field null or false. The fields have no access modifier, so any class in this package can
 * read or write them directly as well as through the getters.
 */
package com.weldazo.update.bo;

/**
 * UpdateVersionInfo.java
 *
 * This class contains the information of all the
 * Version information for all the components.
 *
 */
public class UpdateVersionInfo {

	/**
	 * This is a shared reference, not a copy, so edits made through the PatchInfo's setters show
	 * up here.
	 */
	PatchInfo m_objPatchInfo;
    String m_strComponentName;
    String m_strOSName;
    String m_strCurrentVersion;
    String m_strAvailableVersion;
    String m_strReleaseType;
    String m_strParent;
    String m_strReleaseDate;
    String m_strReleaseID;
    String m_strReleaseDesc;
    String m_strDownloadFileName;
    String m_strReleaseSize;
    String m_strPrerequisiteVersion;
    boolean m_bRequireReboot;
    String m_strSoftwareURL;
    String m_strSoftwareName;
    
    public UpdateVersionInfo()
    {
    	
    }
    public UpdateVersionInfo( PatchInfo objPatchInfo , String strOSName, String strComponentName, String strReleaseType, String strSubcomponentName, String strReleaseDate,
    		String strReleaseID, String strReleaseDesc, String strFileName, String strVersionNum, String strReleaseSize,
    		String strPrerequisiteVersion, String strRequireReboot, String strURL, String strSoftwareName)
    {
    	m_objPatchInfo = objPatchInfo;
    	m_strOSName = strOSName;
    	m_strComponentName = strComponentName;
    	// The version argument becomes the current version, and strSubcomponentName on the next
    	// line is what getParent returns.
    	m_strCurrentVersion = strVersionNum;    	
    	m_strParent = strSubcomponentName;
    	m_strReleaseDate = strReleaseDate;
    	m_strReleaseID = strReleaseID;
    	m_strReleaseDesc = strReleaseDesc;
    	m_strDownloadFileName = strFileName;
    	m_strReleaseSize = strReleaseSize;
    	m_strPrerequisiteVersion = strPrerequisiteVersion;
    	// Boolean.valueOf gives true only for a case-insensitive "true" and false for anything
    	// else, including null. So "TRUE" yields true, and "yes" or null yield false without
    	// throwing.
    	m_bRequireReboot = Boolean.valueOf(strRequireReboot);
    	m_strSoftwareURL = strURL;
    	m_strReleaseType = strReleaseType;
    	m_strSoftwareName = strSoftwareName;
    }
    
    public String getComponentName() 
    {
		return m_strComponentName;
	}

	public void setComponentName( String strComponentName ) 
	{
		m_strComponentName = strComponentName;
	}
	
	public String getOSName() 
	{
		return m_strOSName;
	}
	
	public String getCurrentVersion()
	{
		return m_strCurrentVersion;
	}
	
	public String getAvailableVersion()
	{
		return m_strAvailableVersion;
	}
		
	public String getParent()
	{
		return m_strParent;
	}
	
	public String getReleaseDate()
	{
		return m_strReleaseDate;
	}
	
	public String getReleaseID()
	{
		return m_strReleaseID;
	}
	
	public String getReleaseDesc()
	{
		return m_strReleaseDesc;
	}
	
	public String getDownloadFileName()
	{
		return m_strDownloadFileName;
	}
	
	public String getReleaseSize()
	{
		return m_strReleaseSize;
	}
	
	public String getPrerequisiteVersion()
	{
		return m_strPrerequisiteVersion;
	}
	
	public boolean isRebootRequire()
	{
		return m_bRequireReboot;
	}
	
	public String getURL()
	{
		return m_strSoftwareURL;
	}
	
	public String getReleaseType()
	{
		return m_strReleaseType;
	}
	
	/**
	 * method to get PatchInfo object
	 * 
	 * @param	None
	 * @return	PatchInfo : PatchInfo object
	 */
	
	
	public PatchInfo getPatchInfo()
	{
		return m_objPatchInfo;
	}

	/**
	 * method to set PatchInfo object
	 * 
	 * @param	PatchInfo : PatchInfo object
	 * @return	None
	 */
	
	public void setPatchInfo(PatchInfo patchInfo)
	{
		this.m_objPatchInfo = patchInfo;
	}
	/**
	 * Returns the value set by the full constructor. It stays null after the no-argument
	 * constructor, since the class has no setter for it.
	 */
	public String getSoftwarename(){
		return this.m_strSoftwareName ;
	}
}
