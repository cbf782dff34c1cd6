package com.weldazo.update.bo;

import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.update.ui.UpdateCheckScreen;

import java.io.FileNotFoundException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TimeZone;

/**
 * UpdateCheckInfo.java
 *
 * This class contains all the Update Check Information Read from XML
 *
 */
public class UpdateCheckInfo
{
	/**
	 * The date-time strings must follow the pattern yy/MM/dd HH:mm:ss for the date methods below
	 * to parse them.
	 */
	private String m_strLastDateTime;
	private String m_strNextDateTime;
	private String m_strSchedule;
	private String m_strStatus;
	private boolean m_bChkLaunchPad;
	private boolean m_bChkBGAN;
	private boolean m_bChkTCPAcc;
	private boolean m_bChk3rdParty;
	private boolean m_bTerrCon;
	private boolean m_bSatCon;
	
	/**
	 * constructor
	 * 
	 * @param	None
	 */
	
	public UpdateCheckInfo() 
	{
		// All strings start null, so the date methods and getScheduleTime throw until the last
		// date-time and the schedule are set.
		m_strLastDateTime = null;
		m_strNextDateTime = null;
		m_strSchedule = null;
		m_strStatus = null;	
		m_bChkLaunchPad = false;
		m_bChkBGAN = false;
		m_bChkTCPAcc = false;
		m_bChk3rdParty = false;	
		m_bTerrCon = false;
		m_bSatCon = false;
	}
	
	/**
	 * constructor
	 * 
	 * @param	strLastDateTime : Last Checked Date Time
	 * @param 	strNextDateTime : Next Scheduled Update Check Date Time
	 * @param	strSchedule : Update Schedule
	 * @param	strStatus : Update Status
	 * @param 	bChkLaunchPad : Flag for checking LaunchPad updates
	 * @param	bChkBGAN : Flag for checking BGAN updates
	 * @param 	bChkTCPAcc : Flag for checking TCP Accelerator updates
	 * @param	bChk3rdParty :Flag for checking 3rd Party updates
	 * @param   bTerrCon : Flag for allowing updates over Terrestrial connections
	 * @param   bSatCon : Flag for allowing updates over Satellite connections
	 */
	
	public UpdateCheckInfo ( String strLastDateTime, String strNextDateTime, String strSchedule, 
			String strStatus, boolean bChkLaunchPad, boolean bChkBGAN, boolean bChkTCPAcc, 
			boolean bChk3rdParty, boolean bTerrCon, boolean bSatCon ) 
	{
		m_strLastDateTime = strLastDateTime;
		m_strNextDateTime = strNextDateTime;
		m_strSchedule = strSchedule;
		m_strStatus = strStatus;	
		m_bChkLaunchPad = bChkLaunchPad;
		m_bChkBGAN = bChkBGAN;
		m_bChkTCPAcc = bChkTCPAcc;
		m_bChk3rdParty = bChk3rdParty;	
		m_bTerrCon = bTerrCon;
		m_bSatCon = bSatCon;
	}
	
	/**
	 * method to get last checked date and time
	 * 
	 * @param	None
	 * 
	 * @return	String : Last Checked Date Time
	 */
	
	public String getLastDateTime()
	{
		return m_strLastDateTime;
	}
	
	/**
	 * method to get last checked date for update
	 * 
	 * @param	None
	 * 
	 * @return	String : checked date 
	 */
	
	public String getLastDate()
	{
		// Parsing with a ParsePosition returns null instead of throwing on a bad string. format
		// then fails on that null. A null m_strLastDateTime also throws.
		SimpleDateFormat objSimpleDate = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
		
		Date objLastDateTime = objSimpleDate.parse(m_strLastDateTime, new ParsePosition(0));
		
		// Turns "09/03/15 10:00:00" into "15 Mar 09"; the month text follows the default locale.
		SimpleDateFormat objGUIFormat = new SimpleDateFormat("dd MMM yy");
		
		String strGUIDate = objGUIFormat.format(objLastDateTime);
		
		System.out.println(strGUIDate);
		
		return ( strGUIDate );
	}
	
	/**
	 * method to set last checked date and time
	 * 
	 * @param	strLastDateTime : Last Checked Date Time
	 * 
	 * @return	None
	 */
	
	public void setLastDateTime(String strLastDateTime)
	{
		m_strLastDateTime = strLastDateTime;
	}
	
	/**
	 * method to get next checked date and time
	 * 
	 * @param	None
	 * 
	 * @return	String : Next Checked Date Time
	 */
	
	public String getNextDateTime()
	{
		return m_strNextDateTime;
	}
	
	/**
	 * method to calculate next checked date for update
	 * 
	 * @param	None
	 * 
	 * @return	String : checked date 
	 */
	
	public String getNextDate()
	{
		// Next date = last check + schedule length, in the default time zone. Daily from "09/03/15
		// 10:00:00" gives "09/03/16 10:00:00", returned as "16 Mar 09".
		SimpleDateFormat objSimpleDate = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
		
		Date objLastDateTime = objSimpleDate.parse(m_strLastDateTime, new ParsePosition(0) );

		System.out.println(m_strSchedule+":"+getScheduleTime());
		// An unmatched schedule gives 0, so the next date equals the last check date.
		Date objNextDate = new Date(objLastDateTime.getTime() + getScheduleTime() );
		
		SimpleDateFormat objGUIFormat = new SimpleDateFormat("dd MMM yy");
		
		String strGUIDate = objGUIFormat.format(objNextDate);
		
		System.out.println(objNextDate+":"+strGUIDate);
		// This getter also overwrites m_strNextDateTime with the computed value, replacing
		// anything set through setNextDateTime.
		m_strNextDateTime = objSimpleDate.format(objNextDate);
		
		return ( strGUIDate );
	}
	
	/**
	 * method to set next check date and time 
	 * 
	 * @param	strNextDateTime : Next Checked Date Time
	 * 
	 * @return	None
	 */
	
	public void setNextDateTime(String strNextDateTime)
	{
		m_strNextDateTime = strNextDateTime;
	}
	
	/**
	 * method to calculate elapsed time between next scheduled update
	 * and current date-time
	 * 
	 * @param	None
	 * 
	 * @return	long : Elapsed time in milliseconds
	 */
	
	public long getElapsedTime()
	{
		// Compares the current time with last check + schedule length. A positive result means the
		// next check is overdue by that many milliseconds.
		TimeZone objTimeZone = TimeZone.getDefault();
		
		GregorianCalendar objGregorianCalendar = new GregorianCalendar(objTimeZone);
		
		Date objToday = objGregorianCalendar.getTime();
	
		SimpleDateFormat objSimpleDate = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
		
		Date objLastDateTime = objSimpleDate.parse(m_strLastDateTime, new ParsePosition(0) );

		System.out.println(m_strSchedule+":"+getScheduleTime());
		Date objNextDate = new Date(objLastDateTime.getTime() + getScheduleTime() );
		
		// Example: the last check was 2 days ago and the schedule is daily. The result is about
		// 86400000, one day overdue.
		return objToday.getTime() - objNextDate.getTime();
	}
	
	/**
	 * method to get update schedule
	 * 
	 * @param	None
	 * 
	 * @return	String : Update Schedule
	 */
	
	public String getSchedule()
	{
		return m_strSchedule;
	}
	
	/**
	 * method to set update schedule
	 * 
	 * @param	strSchedule : Update Schedule
	 * 
	 * @return	None
	 */
	
	public void setSchedule(String strSchedule)
	{
		m_strSchedule = strSchedule;
	}
	
	/**
	 * method to get update status
	 * 
	 * @param	None
	 * 
	 * @return	String : Update status
	 */
	
	public String getStatus()
	{
		return m_strStatus;
	}
	
	/**
	 * method to set update status
	 * 
	 * @param	strStatus : Update status
	 * 
	 * @return	None
	 */
	
	public void setStatus(String strStatus)
	{
		m_strStatus = strStatus;
	}
	
	/**
	 * Returns "" for a null map or a missing key, so the schedule labels below are never null. A
	 * non-String value would throw ClassCastException at the cast.
	 */
	private String getMapValue(Map updatesMap , String key ){
		if (updatesMap == null) {
			return "";
		}
		String value = (String) updatesMap.get( key );
		if (value != null) {
			return value;
		}
		return "";	
	}
	/**
	 * method to get the value in milliseconds for Schedule
	 * 
	 * @param	None
	 * 
	 * @return	long : Time value in milliseconds
	 */
	
	public long getScheduleTime()
	{	
		// If the screen resources file is missing, the exception is only printed and the map stays
		// null. Every label then becomes "".
		Map m_CheckUpdatesMap = null;
		try {
			new ScreenResourceManager();
			m_CheckUpdatesMap = 
				ScreenResourceManager.getScreenElements("CheckForUpdates");
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
		}
		// Each call rewrites these static fields on UpdateCheckScreen, so every reader of them
		// sees the labels last loaded here.
		UpdateCheckScreen.m_strDaily = getMapValue(m_CheckUpdatesMap,"cbDaily");
		UpdateCheckScreen.m_strWeekly = getMapValue(m_CheckUpdatesMap,"cbWeekly");
		UpdateCheckScreen.m_strMonthly = getMapValue(m_CheckUpdatesMap,"cbMonthly");
		
		long lTime = 0;
		
		// The match is case-insensitive and checked in the order daily, weekly, monthly. When
		// several labels are equal, for example all "" with no resources, daily wins. A null
		// m_strSchedule throws NullPointerException.
		if(m_strSchedule.compareToIgnoreCase(	UpdateCheckScreen.m_strDaily ) == 0)
			
			lTime = 86400000;
		else if(m_strSchedule.compareToIgnoreCase(	UpdateCheckScreen.m_strWeekly ) == 0)
			lTime = 604800000; 
		else if(m_strSchedule.compareToIgnoreCase(	UpdateCheckScreen.m_strMonthly ) == 0)
			lTime = 2592000000L; 
			
		// 0 when the schedule matches none of the labels.
		return (lTime);
	}
	
	/**
	 * method to get Launch Pad update check flag
	 * 
	 * @param	None
	 * 
	 * @return	boolean : Launch Pad update check flag
	 */
	
	public boolean isLaunchPadChecked()
	{
		return m_bChkLaunchPad;
	}
	
	/**
	 * method to set Launch Pad update check flag
	 * 
	 * @param	bChkLaunchPad : Launch Pad update check flag
	 * 
	 * @return	None
	 */
	
	public void setLaunchPadUpdate(boolean bChkLaunchPad)
	{
		m_bChkLaunchPad = bChkLaunchPad;
	}
	
	/**
	 * method to get BGAN update check flag
	 * 
	 * @param	None
	 * 
	 * @return	boolean : BGAN update check flag
	 */
	
	public boolean isBGANChecked()
	{
		return m_bChkBGAN;
	}
	
	/**
	 * method to set BGAN update check flag
	 * 
	 * @param	bChkBGAN : BGAN update check flag
	 * 
	 * @return	None
	 */
	
	public void setBGANUpdate(boolean bChkBGAN)
	{
		m_bChkBGAN = bChkBGAN;
	}
	
	/**
	 * method to get TCP Accelerator update check flag
	 * 
	 * @param	None
	 * 
	 * @return	boolean : TCP Accelerator update check flag
	 */
	
	public  boolean isTCPAcceleratorChecked()
	{
		return m_bChkTCPAcc;
	}
	
	/**
	 * method to set TCP Accelerator update check flag
	 * 
	 * @param	bChkTCPAcc : TCP Accelerator update check flag
	 * 
	 * @return	None
	 */
	
	
	public void setTCPAcceleratorUpdate(boolean bChkTCPAcc)
	{
		m_bChkTCPAcc = bChkTCPAcc;
	}
	
	/**
	 * method to get 3rd party update check flag
	 * 
	 * @param	None
	 * 
	 * @return	boolean : 3rd party update check flag
	 */
	
	public boolean is3rdPartyChecked()
	{
		return m_bChk3rdParty;
	}
	
	/**
	 * method to set 3rd party update flag
	 * 
	 * @param	bChk3rdParty : 3rd party update flag
	 * 
	 * @return	None
	 */
	
	public void set3rdPartyUpdate(boolean bChk3rdParty)
	{
		m_bChk3rdParty = bChk3rdParty;
	}
	
	/**
	 * method to get terrestrial connection allowance flag
	 * 
	 * @param	None
	 * 
	 * @return	boolean : terrestrial connection allowance flag
	 */
	
	public boolean isTerrestrialConnection()
	{
		return m_bTerrCon;
	}
	
	/**
	 * method to set terrestrial connection allowance flag
	 * 
	 * @param	bTerrCon : terrestrial connection allowance flag
	 * 
	 * @return	None
	 */
	
	public void setTerrestrialConnection(boolean bTerrCon)
	{
		m_bTerrCon = bTerrCon;
	}
	
	/**
	 * method to get satellite connection allowance flag
	 * 
	 * @param	None
	 * 
	 * @return	boolean : satellite connection allowance flag
	 */
	
	public boolean isSatelliteConnection()
	{
		return m_bSatCon;
	}
	
	/**
	 * method to set satellite connection allowance flag
	 * 
	 * @param	bSatCon : satellite connection allowance flag
	 * 
	 * @return	None
	 */
	
	public void setSatelliteConnection(boolean bSatCon)
	{
		m_bSatCon = bSatCon;
	}
}
