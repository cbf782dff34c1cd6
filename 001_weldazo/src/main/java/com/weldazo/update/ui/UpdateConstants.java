/*
 * Holds constants shared by the update code: relative file paths built with the platform
 * separator, property key names, numeric result codes and element or attribute names. Interface
 * fields are implicitly public static final, so code reads them directly through the interface
 * name or by implementing it.
 */
package com.weldazo.update.ui;

public interface UpdateConstants {
    /**
     * Read once when the interface is initialised; it is a backslash on Windows and a slash on
     * most other systems.
     */
    String FILE_SEPARATOR = System.getProperty("file.separator");
    
    int FTP_SEND_ERROR = -1;
    
    /**
     * These paths are relative, so file streams opened with them resolve against the process's
     * working directory.
     */
    String ROLBACKSTATUS = "com"+FILE_SEPARATOR+"RollbackStatus.properties";
    String LPROLLBACKSTATUSFLAG = "LPROLLBACKSTATUS";
    String TSROLLBACKSTATUSFLAG = "TSROLLBACKSTATUS";

    /**
     * Ends with a separator, so a file name can be appended directly.
     */
    String OTHERS = "software"+FILE_SEPARATOR;
    String HNS_FOLDER = "software"+FILE_SEPARATOR+"HNS";
    String AV_FOLDER = "software"+FILE_SEPARATOR+"ADDVALUE";
    String SERVER_XML = "com"+FILE_SEPARATOR+"mmi"+FILE_SEPARATOR
    					 +"update"+FILE_SEPARATOR+"resource"+FILE_SEPARATOR+"config"+FILE_SEPARATOR+"Server.xml";
    String MMI_VERSIONS_XML = "com"+FILE_SEPARATOR+"mmi"+FILE_SEPARATOR
    						   +"update"+FILE_SEPARATOR+"resource"+FILE_SEPARATOR+"config"+FILE_SEPARATOR+"MMIVersions.xml";
    String FTP_DETAILS = "com"+FILE_SEPARATOR+"mmi"+FILE_SEPARATOR
		  				  +"update"+FILE_SEPARATOR+"resource"+FILE_SEPARATOR+"config"+FILE_SEPARATOR+"HNSFTPDetails.properties";
    String FTP_IP = "IP";
    String FTP_PORT = "PORT";
    String FTP_USER = "USER";
    String FTP_PWD = "PWD";
    String FTP_SERVERPATH = "FTPSERVERPATH";
    String FIRSTRUN_DETAILS = "com"+FILE_SEPARATOR+"mmi"+FILE_SEPARATOR 
    						   +"update"+FILE_SEPARATOR+"resource"+FILE_SEPARATOR+"config"+FILE_SEPARATOR+"FirstrunStatus.properties";
    String FIRSTRUNSTATUS = "FIRSTRUNSTATUS";
    String SERVERURL_DETAILS = "com"+FILE_SEPARATOR+"mmi"+FILE_SEPARATOR 
								+"update"+FILE_SEPARATOR+"resource"+FILE_SEPARATOR+"config"+FILE_SEPARATOR+"ServerURL.properties";
    /**
     * The update dialog's close handler reads and rewrites this file to store its Status key.
     */
    String UPDATE_CONFIG = "com"+FILE_SEPARATOR+"mmi"+FILE_SEPARATOR
    						+"update"+FILE_SEPARATOR+"resource"+FILE_SEPARATOR+"config"+FILE_SEPARATOR+"UpdateConfig.properties";
    String SERVER_URL = "UpdateServerURL";
    
    String TERMINAL_SOFTWARE_PATH = "software"+FILE_SEPARATOR+"LaunchPad"+FILE_SEPARATOR;
    /**
     * These begin with a separator and have none at the end, so they join a folder path that lacks
     * a trailing one: HNS_FOLDER + CURRENT gives software/HNS/current where the separator is a
     * slash.
     */
    String NEXT = FILE_SEPARATOR+"next";
    String CURRENT = FILE_SEPARATOR+"current";
    String PREVIOUS = FILE_SEPARATOR+"previous";
    String OLDPREVIOUS = FILE_SEPARATOR+"oldprevious";
    
    /**
     * GREATER, LESS and EQUAL follow compareTo's sign convention; ERROR (-2) and
     * NERA_MODEL_MISMATCH (2) lie outside -1 to 1, so they cannot be mistaken for an ordinary
     * comparison result.
     */
    int GREATER = 1;
    int LESS = -1;
    int EQUAL = 0;
    int ERROR = -2;
    int NERA_MODEL_MISMATCH = 2;
    
    String NONE = "none";
    String FILE_MISSING = "filemissing";
    String STR_ERROR = "error";
    
    String COMPONENTS = "components";
    String COMPONENT_NAME = "component-name";
    String COMPONENT = "component";
    String PARENT = "parent";
    String VERSION_NO = "version-number";
    String SOFTWARE_NAME = "software-name";
    String RELEASE_DESC = "release-desc";
    String RELEASE_SIZE = "release-size";
    String PRE_VER = "prerequisite-version";
    String REQ_REBOOT = "require-reboot";
    String NA = "NA";
    String PATCH = "patch";
    String NAME = "name";
    String FALSE = "false";
    String WIN_NAME = "winname";
    String OS_NAME = "os.name";
    String VERSION_INFO = "version-info";
    String OS = "os";
    String PART_OF = "part-of";
    String CURRENT_INSTALL = "current-install";
    String OLDPREVIOUS_INSTALL = "oldprevious-install";
    String PREVIOUS_INSTALL = "previous-install";
    String NEXT_INSTALL = "next-install";
    String INSTALLER_PATH = "installer-path";
    String IS_INSTALLED = "is-installed";
    String IS_DOWNLOADED = "is-downloaded";
        
    String UPM =  "UPM";
    String LAUNCHPAD =  "LaunchPad";
    String STR_OTHERS =  "Others";
 
    String TCP_PEP = "TCP-PEP";
    String TERMINAL_SW = "terminalsoftware";
    String NERA = "Nera";
    String TT = "TT";
    String HNS = "HNS";
    String ADDVALUE = "AddValue";
    
    String strXMLHeader = "<?xml version=\"1.0\" encoding=\"utf-8 \"?>";
}
