package com.weldazo.resourcemgt;

import java.util.List;

/**
 * This is the main class for the menu profile xml parsing. This class provides
 * the methods to get data from the xml and stores it in variables. The getter
 * method are the only accessible methods from outside. This class acts as
 * interface for the menu profile xml. Other classes specific to the xml would
 * be hidden for the clients
 * 
 * 
 */
public class MenuResourceManager
{

    SAXHandler m_saxHandler;

    /**
     * Public constructor
     * 
     */
    public MenuResourceManager()
    {
        String pathSeperator = System.getProperty("file.separator");
        // The path is relative, so it resolves against the working directory. On Unix, a locale of
        // "en" gives com/mmi/menuprofile/MenuProfile_en.xml.
        String m_strPath = "com" + pathSeperator + "mmi" + pathSeperator + "menuprofile" + pathSeperator;
        com.weldazo.security.service.SecurityManager locale = com.weldazo.security.service.SecurityManager.getSecurityManager();
        String m_strLocale = locale.getLocale();
        String m_strfileName = m_strPath + "MenuProfile" + "_" + m_strLocale + ".xml";
        m_saxHandler = new SAXHandler(m_strfileName);
    }

    /**
     * This method returns the menu list associated with the xml file
     * 
     * @return the menu list associated with the file
     */
    public List getMenuList()
    {
        return m_saxHandler.getMenuList();
    }
}
