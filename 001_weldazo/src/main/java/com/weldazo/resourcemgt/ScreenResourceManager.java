package com.weldazo.resourcemgt;

import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**This class will get the screen elements (menu, lables, groups etc) from the corresponding
 * resource bundle depending on the locale.
 * Hash map of the screen elements will be returned.
 */
public class ScreenResourceManager {
    private static String m_locale ;

    /**
     * Builds the bundle name from the security manager's locale. For example, "profileUI" with
     * locale "en" gives com/weldazo/resourcemgt/screen/profileUI_en.
     */
    public static Map getScreenElements(String uiName) throws java.io.FileNotFoundException{
        com.weldazo.security.service.SecurityManager m_security = com.weldazo.security.service.SecurityManager.getSecurityManager();
        m_locale = m_security.getLocale();
        Map map = new HashMap();
        try {
            // Resource bundle names always use "/" as the separator, whatever the platform.
            String pathSeperator = "/"; //resource path separator, independent of the OS under use.
            String path = "com" + pathSeperator + "mmi" + pathSeperator + "resourcemgt" + pathSeperator + "screen" + pathSeperator;
            String resourceName = path + uiName + "_" + m_locale;
            ResourceBundle resourceBundle = ResourceBundle.getBundle(resourceName); //getting the bundle for specified locale
            Enumeration enumeration = resourceBundle.getKeys();
            // Reading the first key before the loop throws NoSuchElementException when the bundle
            // has no keys.
            String item = enumeration.nextElement().toString();//get the first element
            map.put(item,resourceBundle.getString(item));//put the element in the Hash Map
            while(enumeration.hasMoreElements()){
                item = enumeration.nextElement().toString();
                map.put(item,resourceBundle.getString(item));
            }
        }
        catch(MissingResourceException me) {
            // A missing bundle is reported as a FileNotFoundException carrying the code
            // "MMI_9001".
            throw new FileNotFoundException("MMI_9001");
		}
        return map;
    }
}
