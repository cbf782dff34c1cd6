package com.weldazo.gps.service;

import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;

import java.util.ArrayList;
import java.util.List;

/*
 * Purpose: This class saves the GPS information in the session, so that if the GPS fails later,
 * this information can be used to do the alignment. 
 */
public class GPSSaveList
{
	private List gpsInfoList = new ArrayList();
	private static GPSInfo gpsInfo;

	SessionInfo session = SecurityManager.getSecurityManager()
			.getSessionInfo();
	SecurityManager secManager = SecurityManager.getSecurityManager();
	
	private static LogController m_logController = getLogger();
    
    /**
     * Purpose : Method to get the LogController instance.
     */
    private  static LogController getLogger()
    {
        LogController logCont = null;

        try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
        return logCont;
    }

	public GPSSaveList(GPSInfo gpsInfo)
	{
		// The reading is kept in a static field, so a later construction replaces it for every
		// instance.
		GPSSaveList.gpsInfo = gpsInfo;
		saveSessionInfo(gpsInfoList);
	}

	private void saveSessionInfo(List gpsList)
	{
		// The order fixes the list indexes read from the session: 0 latitude, 1 longitude, 2 city,
		// then azimuth and elevation 1, azimuth and elevation 2, satellite 1 and 2.
		gpsList.add(gpsInfo.getLatitude() + "");
		gpsList.add(gpsInfo.getLongitude() + "");
		gpsList.add(gpsInfo.getCityName() + "");
		gpsList.add(gpsInfo.getAzimuth1() + "");
		gpsList.add(gpsInfo.getElevation1() + "");
		gpsList.add(gpsInfo.getAzimuth2() + "");
		gpsList.add(gpsInfo.getElevation2() + "");
		gpsList.add(gpsInfo.getSat1() + "");
		gpsList.add(gpsInfo.getSat2() + "");
		// The session list is replaced before saving, so a failed save still leaves the new list
		// in memory and only logs the error.
		session.setGPSInfoList(gpsList);
		try
		{
			secManager.saveSessionInfo();
		}
		catch (Exception ioe)
		{
		    m_logController.addLogMsg("event",
		            "error", ioe.getMessage());
		}
	}
}
