package com.weldazo.gps.service;

import com.weldazo.gps.bo.CityInfo;
import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.gps.bo.TimeBO;
import com.weldazo.gps.resource.MapResourceManager;
import com.weldazo.gps.resource.NearestPosition;
import com.weldazo.log.service.LogController;

import java.io.FileNotFoundException;
import java.util.List;

/**
* MapManager sub system.
*/
public class MapManager {
    /**
     * Shared per instance; getCityInfo and getPointingDetails both overwrite cityInfo, so a later
     * call sees the last value stored by either method.
     */
    NearestPosition np = new NearestPosition();
    MapResourceManager mapResourceManager = new MapResourceManager();
    AzimElevCalculation azimElevCalculation = new AzimElevCalculation();
    CityInfo cityInfo = null;
    private static LogController m_logController = getLogger();

    private static LogController getLogger() {
        LogController logCont = null;
        try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
        return logCont;
    }
/**
* This function is used to give the city information,based on the Latitude and Longitude
* @param latitude(entered latitude value based on the destination)
* @param longitude(entered longitude value based on the destination)
* @return cityInfo (city information based on the entered values)
*/

    public CityInfo getCityInfo(String latitude, String longitude) throws FileNotFoundException, Exception {
        try {
            // The first two list entries are taken as the latitude and longitude strings of the
            // exact or nearest known location.
            List exactOrNearestLoc = np.nearestLocation(latitude,longitude);
            String exactOrNstLat = (String)exactOrNearestLoc.get(0);
            String exactOrNstLon =(String) exactOrNearestLoc.get(1);
            String cityName = mapResourceManager.getCity(exactOrNstLat,exactOrNstLon);
            // The returned CityInfo keeps the caller's latitude and longitude, not the matched
            // ones; only the city name comes from the nearest match.
            cityInfo = new CityInfo(latitude,longitude,cityName);
        } catch (Exception e) {
            // On failure the exception is printed and passed on to the caller.
            e.printStackTrace();
            throw e;
        }
        return cityInfo;
    }

    /**
      * This function gives Country of the selected values
      * @param city(entered city values based on the destination)
      * @return country
      */

    public String getCountry(String city) {
        // A single space, not null, is returned when the lookup fails or finds no entry.
        String country = " ";
        try {
            TimeBO time = getCountryAndOffset(city);
            if(time != null)
            country = time.getCountry();
        } catch (FileNotFoundException fne) {
        	m_logController.addLogMsg("event","error", fne.getMessage());
        } catch (Exception ioe) {
        	m_logController.addLogMsg("event","error", ioe.getMessage());
        }
        return country;
    }

    public TimeBO getCountryAndOffset(String key) throws FileNotFoundException,
            Exception {
        return mapResourceManager.getCountryaAndOffset(key);
    }

    /**
      * This function gives GPS Information of the selected city
      * @param cityName(selected City)
      * @return gpsInfo
      */

    public GPSInfo getPointingDetails(String cityName) {
        try {
            cityInfo = mapResourceManager.getGPS(cityName);
        } catch (FileNotFoundException fnfe) {
            m_logController.addLogMsg("event","error", fnfe.getMessage());
            return null;
        } catch (Exception ioe) {
            m_logController.addLogMsg("event","error", ioe.getMessage());
            return null;
        }
        // Reached only when getGPS returned without throwing; on failure null is returned above.
        String latitude = cityInfo.getLatitude();
        String longitude = cityInfo.getLongitude();
        return azimElevCalculation.getAzimElevCalculation(latitude,longitude,cityName);
    }
}
