package com.weldazo.sms.resource;

import com.weldazo.resourcemgt.SAXHandler;

import java.util.List;

/**
 * Reads the menu bar of the SMS window from its own menu profile,
 * com/mmi/sms/resource/SMSMenuProfile_<locale>.xml, which has the format of the
 * LaunchPad's menu profile (see resourcemgt.MenuResourceManager)
 */
public class MenuResourceManager
{
    SAXHandler m_saxHandler;

    public MenuResourceManager()
    {
        String pathSeperator = System.getProperty("file.separator");
        // A relative path. For example, locale "en" gives
        // com/mmi/sms/resource/SMSMenuProfile_en.xml where the separator is "/".
        String m_strPath = "com" + pathSeperator + "mmi" + pathSeperator + "sms" + pathSeperator + "resource" + pathSeperator;
        // The locale is read once, so it stays fixed for the life of this manager.
        String m_strLocale = com.weldazo.security.service.SecurityManager.getSecurityManager().getLocale();
        String m_strfileName = m_strPath + "SMSMenuProfile" + "_" + m_strLocale + ".xml";
        m_saxHandler = new SAXHandler(m_strfileName);
    }

    /**
     * @return the menu items (resourcemgt.MenuItem) of the SMS menu bar, or null if the file could not be read
     */
    public List getMenuList()
    {
        return m_saxHandler.getMenuList();
    }
}
