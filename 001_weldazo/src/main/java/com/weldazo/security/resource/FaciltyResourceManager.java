/*
 * Loads a locale-specific facility table from the classpath and narrows it to the keys a caller
 * supports. getUTSupportedFaciltyMap calls getFacilityMap, then drops every key absent from the
 * given set. Load failures are reported through MessageHandler and yield null.
 */
package com.weldazo.security.resource;

import com.weldazo.commonlib.MessageHandler;

import java.io.InputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class FaciltyResourceManager  {  

        /**
         * This will return all facilties from the locale-specific FacilityMapper properties file. 
         */
        private static Map getFacilityMap() throws java.io.IOException{

            /*Taking the locale-specific FacilityMapper properties as a Map of all facilities*/
            String strFaciltyFilePath = "com/weldazo/security/resource/FacilityMapper";
            String strSMLocale;

            com.weldazo.security.service.SecurityManager manager = com.weldazo.security.service.SecurityManager.getSecurityManager();
            strSMLocale = manager.getLocale(); 
            // With locale "en" the path ends in FacilityMapper_en.properties; no file without the
            // locale suffix is tried.
            strFaciltyFilePath = strFaciltyFilePath + "_" + strSMLocale + ".properties";

            InputStream fileInputStream = FaciltyResourceManager.class.getClassLoader().getResourceAsStream(strFaciltyFilePath);
            if (fileInputStream == null) {
                throw new FileNotFoundException(strFaciltyFilePath);
            }
            Properties properties = new Properties();
            // Properties is a Map, so the loaded table is returned directly.
            properties.load(fileInputStream);
            return properties;
        }


        public static Map getUTSupportedFaciltyMap(java.util.Set entrySet) 
        {
            Map map =null;
            try{
            
                map = getFacilityMap();
                Set newSet= new HashSet(map.keySet());
                // Keys in the file but not in entrySet are gathered into a copy first and removed
                // from map afterwards, leaving only keys found in both; entrySet must not be null.
                newSet.removeAll(entrySet);
                Iterator it = newSet.iterator();
                while(it.hasNext()){
                    Object key=it.next();
                    map.remove(key);
                }
            }catch(FileNotFoundException e){
                MessageHandler.displayMessage("MMI_9001", "FacilityMapper.properties");
            }catch(IOException e){
                MessageHandler.displayMessage("MMI_9003");
            }
            // Null when either exception was caught, since map is assigned only after a successful
            // load.
            return map;
        }
}
