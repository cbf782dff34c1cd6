package com.weldazo.cif.resource;

import com.weldazo.security.service.SecurityManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * This class fetches countrycode and value from resource bundle.
 * 
 */

public class CountryCodeFetcher 
{
    /**
     * Shared by all instances; holds whichever map the last call to getCountryCode built, or null
     * before any call.
     */
    private static Map m_hmCountryKey;
    
       public CountryCodeFetcher() 
    {

    }
       
       /** 
        * Retrieves country code(key) and country name(value) from 
        * .properties file.
        * @param String profile Name
        * @return Map   retrieves country key and country value in a map
        */
      public Map getCountryCode(String profileName) 
    {
        // The session locale picks the bundle, so the same profile yields different maps per
        // locale.
        SecurityManager m_security = SecurityManager.getSecurityManager();

        String m_locale = m_security.getLocale();
        Map map = new HashMap();
        try 
        {
            /* Parametrize profile name */
            String pathSeperator = "/";
            // Builds "com/resource/..." style base names with a forward slash separator, e.g.
            // "com/weldazo/cif/resource/" on every platform.
            String path = new StringBuffer("com").append(pathSeperator).append(
                    "mmi").append(pathSeperator).append("cif").append(
                    pathSeperator).append("resource").append(pathSeperator)
                    .toString();

            // Example: profile "countries" and locale "en" give base name
            // "com/weldazo/cif/resource/countries_en".
            String resourceName = new StringBuffer(path).append(profileName)
                    .append("_").append(m_locale).toString();

            ResourceBundle resourceBundle = ResourceBundle
                    .getBundle(resourceName);
            Enumeration enumeration = resourceBundle.getKeys();
            // The first key is read before hasMoreElements is checked, so a bundle with no keys
            // throws NoSuchElementException here, which is not caught.
            String item = (enumeration.nextElement()).toString();
            map.put(item, resourceBundle.getString(item));
            while (enumeration.hasMoreElements()) 
            {
                item = (enumeration.nextElement()).toString();
                map.put(item, resourceBundle.getString(item));
            }
        } 
        catch(MissingResourceException mre)
        {
        }
        // A missing bundle is swallowed, so an empty map is stored and returned rather than an
        // error.
        setCountryCodeMap(map);
        return map;
    }
     
      
      /**
       * To get country name from country code list
       * @param countryMap
       * @param codeList
       * @return list of country names in the order of the codes
       */
     public List getCountryName(Map countryMap, List codeList) 
     {
        List countryList = new ArrayList();
        // The cast requires the caller to pass a HashMap; any other Map type throws
        // ClassCastException.
        HashMap countryHashMap = (HashMap)countryMap;
        for (int i = 0; i < codeList.size(); i++) 
        {
            String countryName = (String) codeList.get(i);
    
           
            // A code with no entry adds null, so the result always has the same size and order as
            // codeList.
            countryName = (String)countryHashMap.get(countryName); 

             countryList.add(countryName);
        }
        return countryList;
    }
    
    /**
     * To get corresponding code from the name passed
     * @param countryName
     * @return
     */
    public static String getKeyFromValue(Map countryCodeMap, String countryName)
    {
        // If no name matches, or the map is empty, "" is returned.
        String code ="";
        HashMap codeHash = (HashMap)countryCodeMap;
        Set   keySet  =  codeHash.keySet();
        Iterator iterator = keySet.iterator();
        
        while(iterator.hasNext())
        {
            code = (String)iterator.next();
            String tempCountryName = (String)codeHash.get(code);
                  
            // Matching ignores case, and a null value in the map throws NullPointerException here.
            if((tempCountryName).equalsIgnoreCase(countryName))
                return code;
        }
        return "";
    }
    
    /**
     * To get corresponding name from code passed
     * @param countryCodeMap
     * @param key
     * @return
     */
    public static String getValueFromkey(Map countryCodeMap, String key)
    {
        // Keys are compared ignoring case, so this scans every entry instead of calling get
        // directly.
        String code ="";
        String tempCountryName = "";
        HashMap codeHash = (HashMap)countryCodeMap;
        Set   keySet  =  codeHash.keySet();
        Iterator iterator = keySet.iterator();
        
        while(iterator.hasNext())
        {
            code = (String)iterator.next();
            if(code.equalsIgnoreCase(key))
            {
                tempCountryName = (String)codeHash.get(code);
                break;
            }
           
        }
        // Returns "" when no key matches.
        return tempCountryName;
    }
    
    
    
    private void setCountryCodeMap(Map map) 
    {
        m_hmCountryKey = map;
    }
    
    /**
     * Returns null until getCountryCode has run once.
     */
    public static Map getCodeMap() 
    {
        return m_hmCountryKey;
    }
}
