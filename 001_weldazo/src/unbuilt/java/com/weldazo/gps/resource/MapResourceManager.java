/*
 * Maps screen points and city names to stored data through MapResourceHelper, using CityList.ini
 * for rectangles and the cities inside each, and CityInfo.ini for city name to "lat,lon".
 * getAllCities finds which configured rectangle holds a point and returns its cities. getGPS and
 * getCity convert between a name and its coordinates, and getCountryaAndOffset builds a TimeBO for
 * a city key. Results are also stored in instance fields, which change with each call.
 */
package com.weldazo.gps.resource;

import com.weldazo.gps.bo.CityInfo;
import com.weldazo.gps.bo.CityList;
import com.weldazo.gps.bo.TimeBO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class MapResourceManager {
	private String m_strLatitude;

	private String m_strLongitude;

	private int m_nX1;

	private int m_nY1;

	private int m_nX2;

	private int m_nY2;

	private String m_strCities;

	private boolean m_bFlag = false;

	MapResourceHelper mrh = new MapResourceHelper();

	CityList cityList = null;

	CityInfo cityInfo = null;

	StringTokenizer st = null;

	/**
	 * Both paths are relative to the working directory.
	 */
	File file1 = new File("com/weldazo/gps/resource/CityList.ini");

	File file2 = new File("com/weldazo/gps/resource/CityInfo.ini");

	
	/*
	 * This method returns the list 
	 */
	public CityList getAllCities(int m_nX, int m_nY)
	throws NullPointerException, FileNotFoundException, IOException {
Properties prop = mrh.getValues(file1);
cityList = null;

// Only rectangles 1 to 3 are read. Keys such as "1x1", "1y1", "1x2" and "1y2" must exist and hold
// integers, or parseInt throws NumberFormatException.
for (int ni = 0; ni < 3; ni++) {

int m_nIndex = ni + 1;

m_bFlag = false;

m_nX1 = Integer.parseInt(prop.getProperty(m_nIndex + "x1"));
m_nY1 = Integer.parseInt(prop.getProperty(m_nIndex + "y1"));
m_nX2 = Integer.parseInt(prop.getProperty(m_nIndex + "x2"));
m_nY2 = Integer.parseInt(prop.getProperty(m_nIndex + "y2"));	

String strX1 = null;
String strY1 = null;
String strX2 = null;
String strY2 = null;

// Bounds are inclusive. Each corner is zero-padded to three digits and the four are joined into
// the city-list key: x1=5, y1=45, x2=120, y2=300 gives "005045120300".
if (m_nX >= m_nX1 && m_nY >= m_nY1 && m_nX <= m_nX2
		&& m_nY <= m_nY2) {
	// An x1 of 100 or more gets a leading space instead, which the trim at the lookup removes
	// because it starts the key.
	if (m_nX1 < 100) {
		if (m_nX1 < 10) {
			strX1 = "00" + m_nX1;
		} else
			strX1 = "0" + m_nX1;
	}

	else 
		strX1 = " " + m_nX1;
	
	if (m_nY1 < 100) {

		if (m_nY1 < 10)
			strY1 = "00" + m_nY1;
		else
			strY1 = "0" + m_nY1;

	}

	else
		strY1 = "" + m_nY1;

	if (m_nX2 < 100) {
		if (m_nX2 < 10)
			strX2 = "00" + m_nX2;
		
		else 
			strX2 = "0" + m_nX2;
		
	}

	else
		strX2 = "" + m_nX2;

	if (m_nY2 < 100) {

		if (m_nY2 < 10)
			strY2 = "00" + m_nY2;
		
		else
			strY2 = "0" + m_nY2;
	}

	else
		strY2 = "" + m_nY2;

	m_strCities = mrh.getValues((strX1 + strY1 + strX2 + strY2)
			.trim(), file1);

	m_bFlag = true;

	List l2 = getList(m_strCities);

	cityList = new CityList(m_nX1, m_nY1, m_nX2, m_nY2, l2);

}

// The first rectangle holding the point wins; if none does, null is returned.
if (m_bFlag)

	break;

}

return cityList;

}
		/*
		 * this gives the gps details of the corresponding name
		 * 
		 */

		public CityInfo getGPS(String m_strCityName)
		throws NullPointerException, FileNotFoundException, IOException {

String m_strGPS = mrh.getValues(m_strCityName, file2);

// The value is split at its first comma without trimming; an unknown city gives null, and indexOf
// throws NullPointerException.
m_strLatitude = m_strGPS.substring(0, m_strGPS.indexOf(','));

m_strLongitude = m_strGPS.substring(m_strGPS.indexOf(',') + 1);

// The rectangle bounds are passed as zeros; only the coordinates and the name are filled.
cityInfo = new CityInfo(0, 0, 0, 0, m_strLatitude, m_strLongitude,
		m_strCityName);

return cityInfo;

}

		/*This gives the list of the cities
		 * 
		 */

private List getList(String m_strCities) throws NullPointerException,
		FileNotFoundException, IOException {

List list = new Vector();

// StringTokenizer skips empty tokens, so "Pune,,Goa" yields two cities.
st = new StringTokenizer(m_strCities, ",");

while (st.hasMoreTokens()) {

	list.add(st.nextToken());

}

return list;

}

		/**
		 * This tells us the list of all cites 
		 * 
		 * */

public List getCityList() throws NullPointerException,
		FileNotFoundException, IOException {
List cityList = mrh.getAllCities();
return cityList;
}

		/**
		 * this gives us the required city 
		 * 
		 * */

public String getCity(String lat, String lon) throws NullPointerException,
		FileNotFoundException, IOException {
// Returns " " when no stored coordinates match.
String m_strCity = mrh.getKey(lat, lon, file2);
return m_strCity;
}

		/**
		 * Country and offset of the corresponding city
		 * 
		 *  */

public TimeBO getCountryaAndOffset(String key) throws IOException,
		FileNotFoundException {

TimeBO time = null;

// The single-space miss marker from getCity yields null without a lookup.
if (!key.equals(" ")) {
	time = mrh.getTimeBO(key);

}
return time;
}

		/**
		 * for test cases
		 * 	 */

public static void main(String args[]) throws IOException,
		FileNotFoundException {

MapResourceManager m = new MapResourceManager();

m.getCountryaAndOffset("Mumbai");

}

}
