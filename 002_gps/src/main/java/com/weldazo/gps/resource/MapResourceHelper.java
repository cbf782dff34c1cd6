package com.weldazo.gps.resource;

import com.weldazo.gps.bo.DayLightSettingData;
import com.weldazo.gps.bo.TimeBO;
import com.weldazo.gps.service.DaylightSetting;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Loads locale-specific properties files from the classpath and answers lookups on them. All
 * methods load into the one shared Properties object, so entries from earlier loads stay and later
 * files overwrite equal keys.
 */
public class MapResourceHelper {
	
	private String m_strValue;
	private boolean m_bLatLonFound = false;
	private boolean m_bValueFound = false;
	private String key;
	Properties prop= new Properties();
	InputStream fis = null;
	List list;
	private String m_strLocale ;
	private String cityInfoPath;
	private String OffsetPath;
	

	/**
	 * The locale is fixed here from the current session's language code; a helper built under one
	 * session keeps that session's file paths.
	 */
	public MapResourceHelper() {
		m_strLocale=com.weldazo.security.service.SecurityManager.getSecurityManager().getLocale();
		 cityInfoPath ="com/weldazo/resourcemgt/screen/CityInfo_"+m_strLocale+".properties";
		 OffsetPath ="com/weldazo/resourcemgt/screen/Offset_"+m_strLocale+".properties";
	}

	/**
	 * 
	 * This function accepts a string.The string will be a file path for a properties file.
	 * This function returns Properties object.
	 * 
	 * @param file
	 * 		String
	 * @return properties
	 * 		Properties
	 * @throws NullPointerException
	 * @throws FileNotFoundException
	 * @throws Exception
	 */
	public Properties getValues(String file) throws NullPointerException,	FileNotFoundException, Exception
	{		
		ClassLoader classLoader =  getClass().getClassLoader();		
		fis =classLoader.getResourceAsStream(file);  
		// If the resource is not on the classpath, the path is opened on the file system; a
		// missing file fails with FileNotFoundException.
		if (fis == null)
			fis = new FileInputStream(file);		
		// Properties.load adds to the shared object without clearing it, so keys from earlier
		// calls remain in the returned object.
		prop.load(fis);		

		return prop;
	}

	/**
	 * 
	 * This function accepts  parameters. The string will be a file key 
	 * and properties file. This function returns String
	 * 
	 * @param key
	 * 		String
	 * @param file
	 * 		String
	 * @return properties
	 * 		String
	 * @throws NullPointerException
	 * @throws FileNotFoundException
	 * @throws Exception
	 */
	
	public String getValues(String key,String file)	throws NullPointerException, FileNotFoundException, Exception{		
		ClassLoader classLoader =  getClass().getClassLoader();		
		// If the resource is not on the classpath, getResourceAsStream returns null and load
		// throws NullPointerException.
		fis =classLoader.getResourceAsStream(file);		
		prop.load(fis);
		// Returns null when the key is absent from this file and from anything loaded earlier.
		m_strValue=prop.getProperty(key);
		return m_strValue;
	}
	
	
	/**
	 * 
	 * This function accepts latitude,longitude and file as parameters.
	 * This function returns city key if city key contains with same latitude and longitude as given arguments.
	 * 
	 * @param lat
	 * 		String
	 * @param lon
	 * 		String
	 * @param file
	 * 		String
	 * @return String
	 * @throws NullPointerException
	 * @throws FileNotFoundException
	 * @throws Exception
	 */
	public String getKey(String lat,String lon,String file) throws NullPointerException, FileNotFoundException, Exception
	{
		// Each value must be "lat,lon"; a value without a comma makes substring throw, and a
		// non-numeric part makes parseFloat throw.
		float charFloatVal;
		String charValue;
		
		ClassLoader classLoader =  getClass().getClassLoader();
		fis =classLoader.getResourceAsStream(file);  		
		m_bLatLonFound=false;
		prop.load(fis);
		Enumeration inf=prop.propertyNames();
		/*One by One reads all keys of city list and compare the key containing latitude and longitude with users data.
		 * If user and files data is equal, returns that key.*/
		while(inf.hasMoreElements())
		{
			key = (String)inf.nextElement();
			m_strValue = prop.getProperty(key);
			// latitude value is before comma(,). Finding charpostion of comma(,)
			int comma = m_strValue.indexOf(",");
			// latitude value is before comma.
			String value = m_strValue.substring(0, comma);
			value = value.trim();
			// Parsing and reprinting normalises the file's form, so "12.50" becomes "12.5". The
			// given lat and lon are only trimmed, not reprinted, so they must already be in
			// Float.toString form to match.
			charFloatVal = Float.parseFloat(value);// covert string to float
			value = charFloatVal+"";// convert float to string
			
			// longitude should be added after comma.
			String value1 = m_strValue.substring(comma+1);
			value1 = value1.trim();
			charFloatVal = Float.parseFloat(value1);// covert string to float
			value1 = charFloatVal+"";// convert float to string
			
			lat = lat.trim();
			lon = lon.trim();
			// The first matching key in enumeration order wins; Properties order is not defined,
			// so duplicate coordinates give no fixed result.
			if(value.equals(lat) && value1.equals(lon))
			{					  
				m_bLatLonFound=true;
				break;
			}
		}
		// A single space, not null or empty, signals "not found";
		// MapResourceManager.getCountryaAndOffset tests for exactly this value.
		if(m_bLatLonFound)
			return key;
		else
			return " ";
	}

	public String getCoordinates(String value,String file) throws NullPointerException, FileNotFoundException, Exception
	{
	
		ClassLoader classLoader =  getClass().getClassLoader();		
		fis =classLoader.getResourceAsStream(file);  
		m_bValueFound=false;
		prop.load(fis);
		StringTokenizer st;
		String str;
		Enumeration inf=prop.propertyNames();
		
		while(inf.hasMoreElements())
		{
			key = (String)inf.nextElement();		
			m_strValue = prop.getProperty(key);
			// Matches any comma-separated token exactly, with no trimming, so " 12.5" does not
			// match "12.5".
			st = new StringTokenizer(m_strValue,",");
			
			while(st.hasMoreTokens())
			{
				str = st.nextToken();
				if(str.equals(value))
				{
					m_bValueFound = true;
					break;
				}
			}
			if(m_bValueFound)
				break;
			
		}
		// Returns a single space when no token matches, the same sentinel as getKey.
		if(m_bValueFound)
			return key;
		else
			return " ";
	}

	
	/**
	 * Returns the values of the CityInfo file in unspecified order, plus any keys left from
	 * earlier loads on this helper.
	 */
	public List getAllValues() throws NullPointerException, FileNotFoundException, Exception 
	{
		String value="";
		String keys="";
		list=new Vector();
		ClassLoader classLoader =  getClass().getClassLoader();		
		fis =classLoader.getResourceAsStream(cityInfoPath);  
		prop.load(fis);
		Enumeration inf=prop.propertyNames();
		while(inf.hasMoreElements())
		{
			keys = (String)inf.nextElement();
			value = prop.getProperty(keys);
			list.add(value);
		}
		return list;
	}

	/**
	 * Returns the keys sorted in natural String order, which is case-sensitive, so uppercase names
	 * sort before lowercase ones.
	 */
	public List getAllCities() throws NullPointerException,	FileNotFoundException, Exception 
	{
		String keys="";
		list=new Vector();
		ClassLoader classLoader =  getClass().getClassLoader();		
		fis =classLoader.getResourceAsStream(cityInfoPath);  
		prop.load(fis);
		Enumeration inf=prop.propertyNames();
		while(inf.hasMoreElements())
		{
			keys = (String)inf.nextElement();
			list.add(keys);
		}
		Collections.sort(list);
		return list;
	}
	
	/**
	 * 
	 * This function accepts city as a parameter and returns TimeBO object.
	 * TimeBO contains country and Offset of that city.
	 * @param key
	 * 		String
	 * @return TimeBO
	 * 				city's country and offset
	 * @throws FileNotFoundException
	 * @throws Exception
	 */
	
	public TimeBO getTimeBO(String key) throws Exception,FileNotFoundException 
	{	
		String country="";
		String offset ="";
		ClassLoader classLoader =  getClass().getClassLoader();			
			fis =classLoader.getResourceAsStream(OffsetPath);
			prop.load(fis);
			TimeBO timeBO=null;
			// A null key throws here, before the null check below is reached.
			key =key.trim();
			// An empty key after trimming returns null, not a TimeBO.
			if(!key.equals("") && key !=null)
			{
		  		// using Daylightsetting.getParameters(key) method to get GMT offset, DAYLIGHT SAVING FLAG and COUNTRY
				// using getOffset and getCountry methods of DayLightSettingData.
		  		DaylightSetting daylightSetting = new DaylightSetting();
		  		daylightSetting.getParamters(key);
		  		// Country and offset are read through static getters after getParamters, so they
		  		// reflect the last lookup done by any caller.
		  		country=DayLightSettingData.getCountry();
		  		offset = DayLightSettingData.getOffset();
		  		timeBO = new TimeBO(country,offset);
			}
		return timeBO;
	}
}
