package com.weldazo.gps.service;

import com.weldazo.gps.bo.XYCoordinates;
import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.log.service.LogController;

/**
 * @description The class converts the latitude and longitudes in to the XY co-ordinates relative to the Map loaded.
 */
public class XandYCoordinates {

    private String m_strLatitude = "";

    private String m_strLongitude = "";

    private double m_nLatitude = 0;

    private double m_nLongitude = 0;

    int m_nXCoord = 0;

    int m_nYCoord = 0;

    XYCoordinates xyCoordinates = null;

    /**
     * Converts the latitude and longitude cordinates to the XY co-ordinates relative to the map.
     * 
     * @param latitude String
     * @param longitude String
     * @return the XY co-ordinates on the map
     */
    public XYCoordinates getXYCoordinates(String latitude, String longitude) {
        int width = PointingMainUI.m_nMapWidth;
        int height = PointingMainUI.m_nMapHeight;

        m_strLatitude = latitude;
        m_strLongitude = longitude;
        // Input that is not numeric throws NumberFormatException, and null input throws
        // NullPointerException, before anything is logged.
        m_nLatitude = Double.parseDouble(m_strLatitude);
        m_nLongitude = Double.parseDouble(m_strLongitude);

        try {
        LogController.getLogController()
                .addLogMsg("debug", "info", getClass().getName() + ":" + "In the XandYCoordinates " + m_nLatitude + "Longi " + m_nLongitude); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }

        // Compute y
        m_nLatitude -= 90;
        m_nLatitude *= -1;
        // The vertical shift uses the field named m_nDeltaX. The int cast truncates toward zero.
        m_nYCoord = ((int)(m_nLatitude * height / 180)) - PointingMainUI.m_nDeltaX;

        // Longitude
        m_nLongitude += 180;
        m_nXCoord = (int)(m_nLongitude * width / 360);

        xyCoordinates = new XYCoordinates(m_nXCoord, m_nYCoord);

        return xyCoordinates;
    }
}
