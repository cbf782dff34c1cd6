/*
 * Holds one patch or release record as plain mutable fields: its identity (name, parent, software
 * name), release details kept as text, and three yes/no states. The constructor takes every value
 * as a string and turns the reboot, installed and downloaded values into booleans. After that,
 * getters and setters read and write the fields directly with no checks. InstallInfo and
 * UpdateVersionInfo each hold a reference to a PatchInfo, so a change made through its setters is
 * seen by every holder of that same object.
 */
package com.weldazo.update.bo;

/**
 * PatchInfo.java
 *
 * This class contains all the Patch Information
 *
 */

public class PatchInfo {

	  
		private String m_strName;
		private String m_strParent;
		private String m_strVersionNumber;
		private String m_strURL;
		private String m_strReleaseId;
		private String m_strReleaseDate;
		private String m_strReleaseDesc;
		private String m_strFileName;
		private String m_strReleaseSize;
		/**
		 * Kept as text; nothing in this class compares or checks versions.
		 */
		private String m_strPrerequisiteVersion;
		/**
		 * Set from the constructor's string argument, or later by setRequireReboot.
		 */
		private boolean m_bRequireReboot;
		private String m_strReleaseType;
		private boolean m_bInstalled;
		private boolean m_bDownloaded;
		private String m_strSoftwareName;
		/**
		 * constructor
		 * 
		 * @param	String : name
		 * @param	String : parent
		 * @param	String : Version Number
		 * @param	String : URL
		 * @param 	String : release ID
		 * @param	String: release date
		 * @param	String: release Desc
		 * @param	String : file name
		 * @param	String: release size
		 * @param	String:prerequisite version
		 * @param	String: require reboot
		 * @param	String:Release Type
		 * @param 	String : Installed
		 * @param	String: Downloaded
		 * @param	String: Software Name
		 */

		public PatchInfo ( String strName, String strParent, String strVersionNumber, String strURL,
                           String strReleaseId, String strReleaseDate, String strReleaseDesc, String strFileName,
                           String strReleaseSize, String strPrerequisiteVersion, String strRequireReboot, 
                           String strReleaseType, String strInstalled, String strDownloaded, String strSoftwareName)
		{
			m_strName   = strName;
			m_strParent = strParent;
			m_strVersionNumber = strVersionNumber;
			m_strURL        = strURL;
			m_strReleaseId  = strReleaseId;
			m_strReleaseDate= strReleaseDate;
			m_strReleaseDesc   = strReleaseDesc;
			m_strFileName         = strFileName;
			m_strReleaseSize= strReleaseSize;
			m_strPrerequisiteVersion = strPrerequisiteVersion;
			// Only a case-insensitive match of "true" sets the flag, so "TRUE" or "True" give
			// true, while "yes", "1" or an empty string give false. The argument must not be null,
			// because equalsIgnoreCase is called on it and would throw NullPointerException.
			if (strRequireReboot.equalsIgnoreCase("true"))
				m_bRequireReboot = true;
			else
				m_bRequireReboot = false;
			// Same rule for the installed state, so strInstalled must also be non-null.
			if(strInstalled.equalsIgnoreCase("true"))
				m_bInstalled = true ;
			else
				m_bInstalled = false ;
			// Same rule again for the downloaded state, so strDownloaded must be non-null.
			if(strDownloaded.equalsIgnoreCase("true"))
				m_bDownloaded = true ;
			else
				m_bDownloaded = false ;
			// Release type and software name are stored as given with no parsing, unlike the three
			// flags above.
			m_strReleaseType = strReleaseType;
			m_strSoftwareName = strSoftwareName;
		}

		public boolean isRequireReboot() {
			return m_bRequireReboot;
		}
		
		/**
		 * Takes a boolean directly, so the string parsing in the constructor does not apply to
		 * later changes.
		 */
		public void setRequireReboot(boolean requireReboot)
		{
			m_bRequireReboot = requireReboot;
		}
		public String getFileName() {
			return m_strFileName;
		}
		public void setFileName(String fileName) {
			m_strFileName= fileName;
		}
		public String getName() {
			return m_strName;
		}
		public void setName(String name) {
			m_strName = name;
		}
		public String getParent() {
			return m_strParent;
		}
		public void setParent(String parent) {
			m_strParent = parent;
		}
		public String getPrerequisiteVersion() {
			return m_strPrerequisiteVersion;
		}
		public void setPrerequisiteVersion(String prerequisiteVersion) {
			m_strPrerequisiteVersion = prerequisiteVersion;
		}
		public String getReleaseDate() {
			return m_strReleaseDate;
		}
		public void setReleaseDate(String releaseDate) {
			m_strReleaseDate = releaseDate;
		}
		public String getReleaseDesc() {
			return m_strReleaseDesc;
		}
		public void setReleaseDesc(String releaseDesc) {
			m_strReleaseDesc = releaseDesc;
		}
		public String getReleaseId() {
			return m_strReleaseId;
		}
		public void setReleaseId(String releaseId) {
			m_strReleaseId = releaseId;
		}
		/**
		 * Size is returned exactly as it was supplied; no unit or numeric conversion happens here.
		 */
		public String getReleaseSize() {
			return m_strReleaseSize;
		}
		public void setReleaseSize(String releaseSize) {
			m_strReleaseSize = releaseSize;
		}
		public String getReleaseType() {
			return m_strReleaseType;
		}
		public void setReleaseType(String releaseType) {
			m_strReleaseType = releaseType;
		}
		public String getURL() {
			return m_strURL;
		}
		public void setURL(String m_strurl) {
			m_strURL = m_strurl;
		}
		public String getVersionNumber() {
			return m_strVersionNumber;
		}
		public void setVersionNumber(String versionNumber) {
			m_strVersionNumber = versionNumber;
		}
		
		public boolean isDownloaded() {
			return m_bDownloaded;
		}
		/**
		 * Like setRequireReboot, this bypasses the constructor's string rule and stores the
		 * boolean as passed.
		 */
		public void setDownloaded(boolean downloaded) {
			m_bDownloaded = downloaded;
		}
		public boolean isInstalled() {
			return m_bInstalled;
		}
		public void setInstalled(boolean installed) {
			m_bInstalled = installed;
		}
	
	public String getSoftwareName() {
			return m_strSoftwareName;
		}

	public void setSoftwareName(String softwareName) {
			m_strSoftwareName = softwareName;
		}
}
