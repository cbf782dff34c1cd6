/*
 * Picks, builds and caches one platform-specific NativeResourceFactory per JVM.
 * getNativeResourceFactory reads the lowercased, trimmed "os.name" property, asks getOSTag to map
 * it to a tag through the osconfig resource bundle, and instantiates
 * "com.weldazo.nativeresource.<tag>NativeResourceFactory" by reflection. Errors are printed rather
 * than thrown, so callers may receive null.
 */
package com.weldazo.nativeresource;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class NativeResourceManager
{
    private static NativeResourceFactory m_NativeResourceFactory = null;

    public static NativeResourceFactory getNativeResourceFactory()
    {
        // The lookup runs only while nothing is cached; if loading fails the field stays null and
        // the next call tries again.
        if(null == m_NativeResourceFactory)
        {
            String strOSName = System.getProperty("os.name").toLowerCase().trim();
            System.out.println(new StringBuffer(" OS Name =============================================== ").append(strOSName).toString());
            String strOSTag  = getOSTag(strOSName);

            try
            {
                 // With OS tag "MacX", this loads
                 // com.weldazo.nativeresource.MacXNativeResourceFactory.
                 String m_strClassName = new StringBuffer("com.weldazo.nativeresource.").append(strOSTag).append("NativeResourceFactory").toString();
                 // The class needs an accessible no-argument constructor and must implement
                 // NativeResourceFactory; otherwise the exception is caught below and null is
                 // returned.
                 m_NativeResourceFactory = (NativeResourceFactory)Class.forName(m_strClassName).newInstance();
            }
            catch (Exception ex)
            {
                 ex.printStackTrace();
            }
        }

        return m_NativeResourceFactory;
    }


    private static String getOSTag(String strOSName)
    {
        /* Set MacX as the default OSTag */
        String strOSTag = "MacX";
        String strOSConfig = "com/weldazo/nativeresource/osconfig";

        try
        {
            ResourceBundle resourceBundle = ResourceBundle.getBundle(strOSConfig);

            for (Enumeration enumeration = resourceBundle.getKeys(); enumeration.hasMoreElements();)
            {
                String key   = (String)enumeration.nextElement();
                String value = resourceBundle.getString(key);

                // A key wins when its value contains the OS name as a substring, so a value
                // listing several names matches any of them; if several keys match, the last one
                // enumerated is kept.
                if(value.indexOf(strOSName) != -1)
                {
                    strOSTag = key;
                }
            }

            return strOSTag;
        }
        catch(MissingResourceException mREx)
        {
            mREx.printStackTrace();
        }

        // Reached when the osconfig bundle is missing, leaving the default tag.
        return strOSTag;
    }

    public static void main(String[] args)
    {
        NativeResourceManager.getNativeResourceFactory();
    }
}
