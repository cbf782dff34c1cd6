/*
 * Turns a named resource bundle into a plain key-to-string map so device class codes can be looked
 * up as map entries. A bundle that cannot be found is reported as FileNotFoundException with a
 * fixed message code, not as MissingResourceException.
 */
package com.weldazo.cif.configuration;

import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class BTDeviceTypeManager {

    // load the resource bundle consisting of devices class - major/minor values.
    // put the key and value in a map
    public Map getDeviceTypes(String inBundleName) throws FileNotFoundException{

        String key;
        Map map = new HashMap();
        
        try{
            // getBundle resolves the base name for the default locale, so a locale-specific
            // variant wins over the base file when both exist.
            ResourceBundle btDeviceResourceBundle = ResourceBundle.getBundle(inBundleName);
            
            Enumeration keys = btDeviceResourceBundle.getKeys();
    
            while (keys.hasMoreElements()) {
                
                key = keys.nextElement().toString();
                map.put(key, btDeviceResourceBundle.getString(key));
            }
        }
        catch(MissingResourceException mre){
            throw(new FileNotFoundException("MMI_9001"));
        }
        return map;
    }
}
