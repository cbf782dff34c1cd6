package com.weldazo.gps.resource;

import com.weldazo.gps.bo.CityInfo;
import com.weldazo.gps.bo.CityList;
import com.weldazo.gps.bo.TimeBO;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Maps screen points to city rectangles and city names to coordinates, using the CityList and
 * CityInfo files for the session locale.
 */
public class MapResourceManager {
	
	private String m_strLatitude;
	private String m_strLongitude;
	private int m_nX1;
	private int m_nY1;
	private int m_nX2;
	private int m_nY2;
	private String m_strCities;
	private boolean m_bFlag = false;	
	MapResourceHelper mrh =new MapResourceHelper() ;
	CityList cityList = null;
	CityInfo cityInfo = null;
	StringTokenizer st = null;
	com.weldazo.security.service.SecurityManager securityManager=com.weldazo.security.service.SecurityManager.getSecurityManager();
	/**
	 * The locale and both file paths are fixed when the manager is created.
	 */
	private String strLocale=com.weldazo.security.service.SecurityManager.getSecurityManager().getLocale();
	private String file1= "com/weldazo/gps/resource/CityList_"+strLocale+".properties";
	private String file2 = "com/weldazo/resourcemgt/screen/CityInfo_"+strLocale+".properties";
 	/**
	 * This function returns the cities which lie inside the rectangle containing the given point.
	 * 
	 * @param m_nX 
	 * 		int
	 * @param m_nY 
	 * 		int
	 * @throws NullPointerException
	 * @throws FileNotFoundException
	 * @throws Exception 
	 */
	public CityList getAllCities(int m_nX, int m_nY) throws NullPointerException, FileNotFoundException, Exception
	{
		//CityList file contains rectangle's coordinates and string of cities which lie inside that rectangle.
		//we are using getValues from MapResourceHelper.
		Properties prop = mrh.getValues(file1);
		// Only rectangles 1 to 3 are checked; every key "1x1" to "3y2" must exist and be an
		// integer, or parseInt throws.
		for(int ni=0;ni < 3;ni++){
			int m_nIndex = ni + 1;//index is i+1
			m_bFlag= false;
			// getting x1,y1,x2,y2 from properties file using index and x1,y1,x2,y2 
			m_nX1 = Integer.parseInt(prop.getProperty(m_nIndex+""+"x1"));
			m_nY1 = Integer.parseInt(prop.getProperty(m_nIndex+""+"y1"));
			m_nX2 = Integer.parseInt(prop.getProperty(m_nIndex+""+"x2"));
			m_nY2 = Integer.parseInt(prop.getProperty(m_nIndex+""+"y2"));

			String strX1 = null;
			String strY1 = null;
			String strX2 = null;
			String strY2 = null;
			//checking x,y coordinate lie in that rectangle or not.
			if(m_nX >= m_nX1 && m_nY >= m_nY1 && m_nX <= m_nX2 && m_nY <= m_nY2)
			{
				// constructing key using x1,y1,x2,y2
				if(m_nX1 < 100)
				{
					if(m_nX1 < 10)
					{
						strX1 = "00" + m_nX1;
					}
					else
					{
						strX1 = "0" + m_nX1;
					}
				}
				else
				{
					strX1 = "" + m_nX1;
				}

				if(m_nY1 < 100)
				{
					if(m_nY1 < 10)
					{
						strY1 = "00" + m_nY1;
					}
					else
					{
						strY1 = "0" + m_nY1;
					}
				}
				else
				{
					strY1 = "" + m_nY1;
				}

				if(m_nX2 < 100)
				{
					if(m_nX2 < 10)
					{
						strX2 = "00" + m_nX2;
					}
					else
					{
						strX2 = "0" + m_nX2;
					}
				}
				else
				{
					strX2 = "" + m_nX2;
				}

				if(m_nY2 < 100)
				{
					if(m_nY2 < 10)
					{
						strY2 = "00" + m_nY2;
					}
					else
					{
						strY2 = "0" + m_nY2;
					}
				}
				else
				{
					strY2 = m_nY2+"";
				}
				
				// getting values i.e cities which lie in that rectangle using getValues from MapResourceHelper.
				m_strCities = mrh.getValues((strX1+""+strY1+""+strX2+""+strY2+"").trim(),file1);
				m_bFlag = true;// for breaking from for loop.
				List l1 = getList(m_strCities);
				cityList = new CityList(m_nX1, m_nY1, m_nX2, m_nY2, l1);
				return cityList;
			}

			if(m_bFlag)
			{
				break;
			}
		}
		// Reached when no rectangle holds the point; this returns null to signal no match.
		return null;
	}	
	/**
	 * 
	 * This function accepts string as a parameter and returns CityInfo object.
	 * 
	 * @param m_strCityName 
	 * 		String
	 * @throws NullPointerException
	 * @throws FileNotFoundException
	 * @throws Exception
	 */
	public CityInfo getGPS(String m_strCityName) throws NullPointerException, FileNotFoundException, Exception
	{

		System.out.println("In MapResourceManager.getGPS--- CityInfofile name is: "+file2);
		
		//m_strGPS contains latitude and longitude which come from CityInfo file.
		//using CityInfo files having city-latitude,longitude.
		//getValues returns latitude and longitude for that city.
		//The above method is from MapResourceHelper.
		
		String m_strGPS = mrh.getValues(m_strCityName,file2);
		//getting latitude from m_strGPS before ',' 
		m_strLatitude = m_strGPS.substring(0, m_strGPS.indexOf(','));
		//getting longitude from m_strGPS after ',' 
		m_strLongitude = m_strGPS.substring(m_strGPS.indexOf(',') + 1);
		// The rectangle fields are set to zero because this object carries only the city and its
		// coordinates.
		cityInfo = new CityInfo(0, 0, 0, 0, m_strLatitude, m_strLongitude, m_strCityName);
		
		return cityInfo;
		
	}
	/**
	 * 	This function accepts string,which will be contain cities separted by comma (,). 
	 * 	This function returns List.
	 * 
	 * @param m_strCities 
	 * 		String
	 * @throws NullPointerException
	 * @throws FileNotFoundException
	 * @throws Exception
	 */
	private List getList(String m_strCities) throws NullPointerException, FileNotFoundException, Exception
	{
		//Declaring and initialising List object.
		List list = new Vector();
		// using StringTokenizer to get cities separated by comma (,).
		st = new StringTokenizer(m_strCities,",");
		// one by one reading all cities and adding to list object.
		while(st.hasMoreTokens())
		{
			list.add(st.nextToken());
		}
		return list;
		
	}
	/**
	 * 
	 * This function returns List containing all cities.
	 * 
	 * @throws NullPointerException
	 * @throws FileNotFoundException
	 * @throws Exception
	 */
	public List getCityList() throws NullPointerException, FileNotFoundException, Exception
	{
		return mrh.getAllCities();
	}
	/**
	 * 
	 * This function returns city assocaited with that key which contains latitude and longitude as given arguments.
	 *  
	 * @param lat
	 * 		String
	 * @param lon
	 * 		String
	 * @throws NullPointerException
	 * @throws FileNotFoundException
	 * @throws Exception
	 */
	public String getCity(String lat,String lon) throws NullPointerException, FileNotFoundException, Exception
	{
		System.out.println("In MapResourceManager.getCity--- CityInfofile name is: "+file2);
		
		// Gives a single space when no city has these exact coordinates.
		return mrh.getKey(lat,lon,file2);		
	}
	
	/**
	 * 
	 * This function accepts city as a parameter this function returns TimeBO object contains country and offset of that city.
	 * 
	 * @param key
	 * 		String
	 * @throws Exception
	 * @throws FileNotFoundException
	 */	
	public TimeBO getCountryaAndOffset(String key) throws Exception,FileNotFoundException 
	{		
		TimeBO time=null;
		// The single space is the not-found sentinel of getCity; a null key would throw here.
		if(!key.equals(" "))
		{
			time=mrh.getTimeBO(key);
		}
		return time;
	}
}
