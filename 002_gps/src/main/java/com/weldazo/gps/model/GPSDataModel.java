package com.weldazo.gps.model;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.StringUtilities;
import com.weldazo.gps.service.GPSManager;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

/**
 * This class holds the data for GPS in terms of model.
 * */
public class GPSDataModel {
	
	/**
	 * This enum represents GPS Type.
	 * */
	public enum GpsType {
		_2D,
		_3D,
		ACQUIRING,
		STORED,
	};
	
	/**
	 * This enum represents GPS Status.
	 * */
	public enum GpsStatus {
		ALLOWED,
		BARRED,
		UNDETERMINED
	};
	
	/**
	 * This enum represents Satellite Visibility.
	 * */
	public enum SatelliteVisible {
		INFO_UNAVAILABLE,
		NOT_VISIBLE,
		VISIBLE,
	};
	
	private static GPSDataModel dataModel = null;
	
	// HashMap for the screen elements.
	private Map m_screenLabelsHashMap=null;
	
	/**
	 * Method to get single instance of GPS Data Model.
	 * */
	public static GPSDataModel getGPSDataModel() {
		// If no instance of GPS Data Model exists create a new instance.
		if(dataModel == null) {
			// The instance is created lazily on first call and kept for the life of the class; the
			// check and the assignment are not synchronized.
			dataModel = new GPSDataModel();
		}
		return dataModel;
	}
	
	// Current registration status of GPS.
	private int m_nCREGStatus = -1;
	
	// Registration status response from GPS.
	private int m_nCREGSetStatus = -1;
    
	// Exit pointing status for GPS.
	private int m_nExitPointingStatus = -1;
	
	// GPS Status of the current satellite.
	private GpsStatus m_objGpsStatus = null;
	
	// GPS type for the current satellite.
	private GpsType m_objGpsType = null;
	
	// String representing GPS date.
	private String m_strGpsDate = null;
	
	// String representing GPS time.
	private String m_strGpsTime = null;
	
	// String representing Latitude of the current Position.
	private String m_strLatitude = null;
	
	// String representing Longitude of the current Position.
	private String m_strLongitude = null;
	
	private String m_strDiagnosticDt=null;
	
	/**
	 * Private Constructor.
	 * */
	private GPSDataModel(){
		super();
		
		try {
			// The month names used by setGpsInformation come from this map; if loading fails the
			// map stays null and only a message is shown.
			m_screenLabelsHashMap=ScreenResourceManager.getScreenElements("GPSStatus");
		} catch (FileNotFoundException e) {
			MessageHandler.getMessageHandler().displayMessage(e.getMessage());
		} catch (MissingResourceException e) {
			MessageHandler.getMessageHandler().displayMessage(e.getMessage());
		}
	}

	/**
	 * Method to get GPS Registration status.
	 * */
	public int getCREGStatus() {
		return m_nCREGStatus;
	}

	// Ordinal suffix for a day of the month.
	private String getDateSuffix(int date){
		String suffix = null;
		// Days outside 1..31 match no case, so the result is "null " rather than a suffix.
		switch(date) {
			case 1:
			case 21:
			case 31:
				suffix = "st";
				break;
			case 2:
			case 22:
				suffix = "nd";
				break;
			case 3:
			case 23:
				suffix = "rd";
				break;
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
				suffix = "th";
				break;
		}
		return suffix+" ";
	}
	/**
	 * Method to get Exit Pointing status.
	 * */
	public int getExitPointingStatus() {
		return m_nExitPointingStatus;
	}
	
	/**
	 * Method for getting GPS Date.
	 * */
	public String getGpsDate() {
		return m_strGpsDate;
	}
	
	/**
	 * Method for getting Diagnostic Date.
	 * */
	public String getDiagnosticDate() {
		return m_strDiagnosticDt;
	}
	
	/**
	 * Method for getting GPS Status.
	 * */
	public GpsStatus getGpsStatus() {
		return m_objGpsStatus;
	}
	
	/**
	 * Method for getting GPS Time.
	 * */
	public String getGpsTime() {
		return m_strGpsTime;
	}
	
	/**
	 * Method for getting GPS Type.
	 * */
	public GpsType getGpsType() {
		return m_objGpsType;
	}
	
	/**
	 * Method for getting Latitude for current position.
	 * */
	public String getLatitude() {
		return m_strLatitude;
	}
	
	/**
	 * Method for getting Longitude for current position.
	 * */
	public String getLongitude() {
		return m_strLongitude;
	}
	
	/**
	 * Method to set Registration status of GPS.
	 * */
	public void setCREGStatus(int status) {
		m_nCREGStatus = status;
		// Codes 1 and 5 mark the manager registered and 0, 2, 3 and 4 unregistered; any other code
		// is stored here but leaves the manager's flag unchanged.
		switch(status)
		{
			case 0:
			case 2:
			case 3:
			case 4:
				GPSManager.getManager().setRegistered(false);
				break;
			case 1:
			case 5:
				GPSManager.getManager().setRegistered(true);
				break;	
	   }
	}
	
	/**
	 * Method to set Exit Pointing status for GPS.
	 * */
	public void setExitPointingStatus(int nExitPointingStatus) {
		m_nExitPointingStatus = nExitPointingStatus;
	}
	
	/**
	 * Method to set GPS Information.
	 * */
	public void setGpsInformation(String igpsResponse) {
		
		// The response is comma separated: latitude, longitude, type, status, then an optional
		// date and time; at least four fields are needed or indexing fails.
		String []info = igpsResponse.split(",");
		System.out.println("GPSDataModel.setGpsInformation()"+info[0]+"--"+info[1]);
		// UK symbols force a dot as the decimal separator whatever the default locale, so 12.3456
		// becomes "12.35" and 5 becomes "5.00".
		DecimalFormat twoPlaces = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.UK));
		m_strLatitude=twoPlaces.format(new Double(info[0]));
		m_strLongitude=twoPlaces.format(new Double(info[1]));

		String gpsType = StringUtilities.removeDoubleQuotes(info[2].trim());
		// Enum constants cannot start with a digit, so "2D" and "3D" are mapped to _2D and _3D
		// before the lookup.
		if(gpsType.equalsIgnoreCase("2D") || gpsType.equalsIgnoreCase("3D")) {
			gpsType = "_"+gpsType;
		}
		// valueOf throws IllegalArgumentException for any type or status text that is not one of
		// the enum names.
		m_objGpsType = GpsType.valueOf(StringUtilities.removeDoubleQuotes(
				gpsType.toUpperCase().trim()));
		m_objGpsStatus = GpsStatus.valueOf(StringUtilities.removeDoubleQuotes(
				info[3].toUpperCase().trim()));
		// A date field of two quote characters counts as absent; with a date present, a time field
		// at index 5 is also required.
		if(info.length>4 && !info[4].equalsIgnoreCase("\"\"")){
			String dateLongFormat=StringUtilities.oldReplace(info[4],"\"","");
			SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM/dd");
			SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd MMM yyyy, HH:mm:ss");
		    try {
		        Date date = dateFormat.parse(dateLongFormat);
		        // Formatting back with the same pattern normalises the date, e.g. "24/1/5" becomes
		        // "24/01/05".
		        m_strDiagnosticDt=dateFormat.format(date);
		        m_strGpsDate = date.getDate() + "";
		        // Gives e.g. "21<sup>st </sup>" for the 21st, followed by the month label.
		        m_strGpsDate+="<sup>"+getDateSuffix(date.getDate())+"</sup>";
		 		// getMonth is zero based, so 0 is January and 11 is December; December is written
		 		// directly rather than taken from the label map.
		 		switch(date.getMonth()) {
				case 0 :
					m_strGpsDate+=(String) m_screenLabelsHashMap.get("jan");
					break;
				case 1 :
					m_strGpsDate+=(String) m_screenLabelsHashMap.get("feb");
					break;
				case 2 :
					m_strGpsDate+=(String) m_screenLabelsHashMap.get("mar");
					break;
				case 3 : 
					m_strGpsDate+=(String) m_screenLabelsHashMap.get("apr");
					break;
				case 4 :
					m_strGpsDate+=(String) m_screenLabelsHashMap.get("may");
					break;
				case 5 :
					m_strGpsDate+=(String) m_screenLabelsHashMap.get("jun");
					break;
				case 6 :
					m_strGpsDate+=(String) m_screenLabelsHashMap.get("jul");
					break;
				case 7 :
					m_strGpsDate+=(String) m_screenLabelsHashMap.get("aug");
					break;
				case 8 :
					m_strGpsDate+=(String) m_screenLabelsHashMap.get("sep");
					break;
				case 9 :
					m_strGpsDate+=(String) m_screenLabelsHashMap.get("oct");
					break;
				case 10:
					m_strGpsDate+=(String) m_screenLabelsHashMap.get("nov");
					break;
				case 11:
					m_strGpsDate+="December";
					break;
				}
		     } 
		    catch (ParseException e)
		     {
		         e.printStackTrace();
			 }
		    // If the date failed to parse, the diagnostic date keeps its previous value and the
		    // time is still appended to it.
		    String timeLongFormat=StringUtilities.oldReplace(info[5], "\"", "");
			dateFormat = new SimpleDateFormat("HH:mm");
		    try {
		        Date date = dateFormat.parse(timeLongFormat);
		        m_strGpsTime=dateFormat.format(date);
		        // The diagnostic date ends up as "yy/MM/dd HH:mm", e.g. "24/01/05 14:30".
		        m_strDiagnosticDt+=" "+m_strGpsTime;
		      } 
		    catch (ParseException e)
		     {
		         e.printStackTrace();
			 }
		    
		}
		else {
			// With no date all three strings are cleared to empty, not null, so callers can
			// display them directly.
			m_strGpsDate = "";
			m_strGpsTime="";
			m_strDiagnosticDt="";
		}
		
	}
	
	/**
	 * Method to get CREG set status.
	 * */
	public int getCREGSetStatus() {
		return m_nCREGSetStatus;
	}
	
	/**
	 * Method to set CREG set status.
	 * */
	public void setCREGSetStatus(int iCREGSetSt) {
		m_nCREGSetStatus = iCREGSetSt;	
	}
}
