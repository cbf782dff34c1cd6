package com.weldazo.gps.service;

import com.weldazo.gps.bo.CityInfo;
import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.gps.bo.TimeBO;
import com.weldazo.gps.resource.MapResourceManager;
import com.weldazo.gps.resource.NearestPosition;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * This class fetches the mapped data from the data source and does calculations
 * also.
 */
public class MapManager
{
	/**
	 * All four fields are set per instance, so each MapManager has its own lookup helpers and its
	 * own last cityInfo.
	 */
	NearestPosition np;
	MapResourceManager mapResourceManager;
	AzimElevCalculation azimElevCalculation;
	CityInfo cityInfo;

	{
		np = new NearestPosition();
		mapResourceManager = new MapResourceManager();
		azimElevCalculation = new AzimElevCalculation();
		cityInfo = null;
	}

	/**
	 * Gets the city:info from the source given the latitude and longitude..
	 * 
	 * @param latitude
	 *            The latitude
	 * @param longitude
	 *            The longitude
	 * @return CityInfo The fetched city information.
	 * @exception FileNotFoundException
	 *                , IOException If in case the resources could not be
	 *                located.
	 */
	public CityInfo getCityInfo(String latitude, String longitude)
			throws FileNotFoundException, IOException
	{
		List exactOrNearestLoc;
		String exactOrNstLat;
		String exactOrNstLon;
		String cityName;

		// The lookup result is read positionally: index 0 is the latitude, index 1 the longitude
		// of the exact or nearest known point.
		exactOrNearestLoc = np.nearestLocation(latitude, longitude);
		exactOrNstLat = (String) exactOrNearestLoc.get(0);
		exactOrNstLon = (String) exactOrNearestLoc.get(1);
		// The city name comes from the matched point, but the returned CityInfo keeps the caller's
		// original coordinates.
		cityName = mapResourceManager.getCity(exactOrNstLat, exactOrNstLon);
		cityInfo = new CityInfo(latitude, longitude, cityName);
		return cityInfo;
	}

	/**
	 * Gets the Country name from the source given the city name.
	 * 
	 * @param city
	 *            The name of the city.
	 * @return String The fetched Country name, or a single space if it could
	 *         not be found.
	 */
	public String getCountry(String city)
	{
		TimeBO time;
		String country;

		// A single space, not null, is returned when the country is missing or the lookup fails,
		// so callers can use the result directly.
		country = " ";

		try
		{
			time = getCountryAndOffset(city);
			if (time != null)
				country = time.getCountry();
		}
		catch (FileNotFoundException fs)
		{
		}
		catch (IOException io)
		{
		}
		return country;
	}

	/**
	 * Gets the Country name and offset from the source given the city name.
	 * 
	 * @param key
	 *            The name of the city.
	 * @return TimeBO The fetched Country and offset Information.
	 * @throws FileNotFoundException
	 *             : if the resources could not be found.
	 * @throws IOException
	 *             : if there is a problem in the IO handling.
	 */
	public TimeBO getCountryAndOffset(String key) throws FileNotFoundException,
			IOException
	{
		TimeBO time;
		time = mapResourceManager.getCountryaAndOffset(key);
		return time;
	}

	/**
	 * Gets the pointing details from the source given the city name.
	 * 
	 * @param cityName
	 *            The name of the city.
	 * @return GPSInfo The information fetched.
	 */
	public GPSInfo getPointingDetails(String cityName)
	{
		GPSInfo gpsInfo;
		String latitude;
		String longitude;

		try
		{
			// If the lookup throws, no pointing details are returned.
			cityInfo = mapResourceManager.getGPS(cityName);
		}
		catch (FileNotFoundException e)
		{
			return null;
		}
		catch (IOException io)
		{
			return null;
		}
		// The azimuth and elevation are computed from the coordinates stored for the city, not
		// from any coordinates the caller passed.
		latitude = cityInfo.getLatitude();
		longitude = cityInfo.getLongitude();
		gpsInfo = azimElevCalculation.getAzimElevCalculation(latitude,
				longitude, cityName);
		return gpsInfo;
	}
}
