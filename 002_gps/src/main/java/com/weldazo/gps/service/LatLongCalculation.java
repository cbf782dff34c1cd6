/*
 * Turns a pixel position on the map into latitude and longitude, looks up a city there, gets
 * azimuth, elevation and satellite values from AzimElevCalculation, and pushes them to
 * PointingMainUI. All the work happens in the constructor, which reads the map size and offset
 * from PointingMainUI statics. The computed GPSInfo is kept in a static field shared by all
 * instances, which setGPSInfo and getGPSInfo also read and write, so each new instance replaces
 * it.
 */
package com.weldazo.gps.service;

import com.weldazo.gps.bo.CityInfo;
import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.log.service.LogController;

import java.io.FileNotFoundException;

/**
 * This class calculates latitude and longitude on the map for the given coordinates(x,y).
 * The latitude and Longitude values are used to look up the city.
 * From the (latitude, longitude) coordinates azimuth and elevation are calculated
 * and passed to the pointing UI.
 **/
public class LatLongCalculation
{
	private double m_nXCoord = 0;
	private double m_nYCoord = 0;
	private double m_nLatitude = 0;
	private double m_nLongitude = 0;


	private String m_strLatitude = "";
	private String m_strLongitude = "";
	private String m_strCityName = "";

	private String elevation = "";
	private String elevation1 = "";
	private String azimuth = "";
	private String azimuth1 = "";

	MapManager mapManager = new MapManager();
	AzimElevCalculation  azimElevaClaculation = new AzimElevCalculation();
	CityInfo cityInfo;

	private static GPSInfo gpsInfo;

	private static LogController m_logController = getLogger();


	private static LogController getLogger()
	{
		LogController logCont = null;
		try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
		return logCont;
	}


	public LatLongCalculation(int xCoord, int yCoord)
	{
		// Width and height must be non-zero, since the divisions below use them as the full 360
		// and 180 degree spans.
		int width = PointingMainUI.m_nMapWidth;
		int height = PointingMainUI.m_nMapHeight;

		m_nXCoord = xCoord;
		// The vertical position is shifted by the UI's m_nDeltaX before conversion.
		m_nYCoord = yCoord + PointingMainUI.m_nDeltaX;

		// Latitude
		m_nLatitude = (m_nYCoord * 180 / height);
		// The top row maps to +90 and the bottom to -90. Example: height 180 and y 45 with offset
		// 0 give 45*180/180 = 45, then 45-90 = -45, negated to 45.
		m_nLatitude -= 90;
		m_nLatitude *= -1;

		//Longitude
		m_nLongitude = (m_nXCoord * 360 / width);
		// The left edge maps to -180, and the double coordinate keeps the division fractional.
		// Example: width 360 and x 90 give 90*360/360 = 90, minus 180 = -90.
		m_nLongitude -= 180;

		// The degrees are passed on as strings from String.valueOf, for example "45.0" and
		// "-90.0".
		m_strLatitude = String.valueOf(m_nLatitude);
		m_strLongitude = String.valueOf(m_nLongitude);

		try
		{
			cityInfo = mapManager.getCityInfo(m_strLatitude,
			                    m_strLongitude);
		}
		catch(FileNotFoundException fnfe)
		{
			m_logController.addLogMsg("event", "error", fnfe.getMessage());
		}
		catch(Exception io)
		{
			m_logController.addLogMsg("event", "error", io.getMessage());
		}

		// cityInfo remains null when the lookup above threw, and the city name then stays
		// empty.
		if (cityInfo != null)
		{
			m_strCityName = cityInfo.getCity();
		}
		// Runs even when the city lookup failed, passing the empty city name.
		gpsInfo = azimElevaClaculation.getAzimElevCalculation(m_strLatitude,
		                                                          m_strLongitude,
		                                                          m_strCityName);


		azimuth = gpsInfo.getAzimuth1();
		azimuth1 = gpsInfo.getAzimuth2();
		elevation = gpsInfo.getElevation1();
		elevation1 = gpsInfo.getElevation2();
		String sat1 = gpsInfo.getSat1();
		String sat2 = gpsInfo.getSat2();

		PointingMainUI.setAlignmentDetails(azimuth,
		                                    elevation,
		                                    azimuth1,
		                                    elevation1,
		                                    m_strCityName,
		                                    sat1,
		                                    sat2);
	}


	public static void setGPSInfo(GPSInfo info)
	{
		gpsInfo = info;
	}

	public static GPSInfo getGPSInfo()
	{
		return gpsInfo;
	}

}
