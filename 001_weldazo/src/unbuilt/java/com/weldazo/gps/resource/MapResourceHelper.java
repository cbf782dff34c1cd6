/*
 * Looks up entries in property files: loading a whole file, a value by key, a key by a coordinate
 * pair or by a comma token in its value, and every key or value of CityInfo.ini. Each method loads
 * its file into the one shared prop field, which is never cleared, so entries from earlier calls
 * stay and a later file with the same keys overwrites them. The key searches return a single
 * space, not null, when nothing matches, and MapResourceManager.getCountryaAndOffset tests for
 * that marker. getTimeBO takes its country and offset from DaylightSetting through
 * DayLightSettingData getters.
 */
package com.weldazo.gps.resource;

import com.weldazo.gps.bo.DayLightSettingData;
import com.weldazo.gps.bo.TimeBO;
import com.weldazo.gps.service.DaylightSetting;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class MapResourceHelper {
	private String m_strValue;
	private Enumeration inf;
	/**
	 * Holds the last key visited by getKey or getCoordinates; because their loops break on a hit,
	 * it is the matching key when a flag is set.
	 */
	private String key;
	private boolean m_bFlag = false;
	private boolean m_bFlag1 = false;

	Properties prop = new Properties();

	FileInputStream fis = null;

	List list;

	//Coverting all the properties in a file to a properties type
	public Properties getValues(File file) throws NullPointerException,
			FileNotFoundException, IOException {
		fis = new FileInputStream(file);

		prop.load(fis);

		return prop;

	}

	/* 
	 * Getting the Value for a corresponding key 
	 */
	public String getValues(String key, File file) throws NullPointerException,
			FileNotFoundException, IOException {


		fis = new FileInputStream(file);

		prop.load(fis);

		m_strValue = prop.getProperty(key);

		return m_strValue;
	}

	/*
	 * Getting the Key for the corresponding lat and lon 
	 */
	public String getKey(String lat, String lon, File file)
			throws NullPointerException, FileNotFoundException, IOException {
		m_bFlag = false;
		System.out.println("The lat lon in the " + lat + ":" + lon);

		fis = new FileInputStream(file);

		prop.load(fis);

		Enumeration inf = prop.propertyNames();

		while (inf.hasMoreElements()) {
			key = (String) inf.nextElement();
			m_strValue = (prop.getProperty(key));

			// Each value must be "lat,lon"; with no comma, indexOf returns -1 and substring
			// throws. Parsing to float and back rewrites the stored text, so " 19.0760" becomes
			// "19.076", but the caller's lat and lon are only trimmed, so an input of "19.0760"
			// does not match it.
			String storedLat = m_strValue.substring(0, m_strValue.indexOf(","));

			storedLat = storedLat.trim();

			float latFloatVal = Float.parseFloat(storedLat);

			storedLat = latFloatVal + "";

			String storedLon = m_strValue.substring(m_strValue.indexOf(",") + 1);

			storedLon = storedLon.trim();

			float lonFloatVal = Float.parseFloat(storedLon);

			storedLon = lonFloatVal + "";
			lat = lat.trim();

			lon = lon.trim();

			if (storedLat.equals(lat) && storedLon.equals(lon)) {
				m_bFlag = true;

				break;
			}

		}

		// After a miss, key still holds the last enumerated key, so the flag decides the result
		// and " " marks no match.
		if (m_bFlag)
			return key;

		else
			return " ";

	}

	/*
	 * Getting the key for the corresponding city name
	 */
	public String getCoordinates(String value, File file)
			throws NullPointerException, FileNotFoundException, IOException {
		m_bFlag1 = false;
		fis = new FileInputStream(file);

		prop.load(fis);

		Enumeration inf = prop.propertyNames();

		while (inf.hasMoreElements()) {
			key = (String) inf.nextElement();
			m_strValue = (prop.getProperty(key));

			// Tokens are compared without trimming: the value "x, Pune" yields the token " Pune",
			// which does not equal "Pune". The first key with any equal token is returned.
			StringTokenizer st = new StringTokenizer(m_strValue, ",");
			while (st.hasMoreTokens()) {
				String str = st.nextToken();
				if (str.equals(value)) {
					m_bFlag1 = true;
					break;
				}

			}

			if (m_bFlag1)

				break;

		}

		if (m_bFlag1)
			return key;
		else
			return " ";

	}

	/*
	 * THis function basically gets the list of lat and lng's mentioned in the file 
	 */
	public List getAllValues() throws NullPointerException,
			FileNotFoundException, IOException {
		String keys = "";
		String values = "";

		list = new Vector();
		// Relative path, resolved against the process working directory. Values come back in
		// propertyNames order, which Properties does not define.
		File file = new File("com/weldazo/gps/resource/CityInfo.ini");

		fis = new FileInputStream(file);

		prop.load(fis);

		Enumeration inf = prop.propertyNames();

		while (inf.hasMoreElements()) {
			keys = (String) inf.nextElement();
			values = (prop.getProperty(keys));
			list.add(values);

		}

		return list;
	}

	/*
	 * This function returns the list of all the cities mentioned in the Cityinfo.ini  
	 */
	public List getAllCities() throws NullPointerException,
			FileNotFoundException, IOException {
		String keys = "";
		String values = "";
		list = new Vector();
		File file = new File("com/weldazo/gps/resource/CityInfo.ini");

		fis = new FileInputStream(file);

		prop.load(fis);

		Enumeration inf = prop.propertyNames();

		while (inf.hasMoreElements()) {
			keys = (String) inf.nextElement();
			list.add(keys);

		}

		// Keys are city names here, so they are sorted by String natural order, unlike the
		// unordered list from getAllValues.
		Collections.sort(list);
		return list;
	}

	/*
	 * THis method gets the time using the daylightsettings service and prepares a TimeBo.
	 */
	public TimeBO getTimeBO(String key) throws IOException,
			FileNotFoundException {
		String country = "";
		String offset = "";

		File file = new File("com/weldazo/gps/resource/Offset.ini");

		fis = new FileInputStream(file);

		// Offset.ini is loaded into prop, but the TimeBO below is built only from
		// DayLightSettingData.
		prop.load(fis);
		TimeBO timeBO = null;

		// A null key throws NullPointerException at this trim.
		key = key.trim();

		if (!key.equals("") || key != null) {
			DaylightSetting daylightSetting = new DaylightSetting();

			// getParamters must run before the two getters: they are called on the class, so they
			// return whatever the latest getParamters call left there.
			daylightSetting.getParamters(key);
			country = DayLightSettingData.getCountry();
			offset = DayLightSettingData.getOffset();
			timeBO = new TimeBO(country, offset);
		}

		return timeBO;
	}

	public static void main(String args[]) throws IOException,
			FileNotFoundException {

		MapResourceHelper m = new MapResourceHelper();

		// Manual run that builds a TimeBO for "London" and discards it.
		m.getTimeBO("London");

	}

}
