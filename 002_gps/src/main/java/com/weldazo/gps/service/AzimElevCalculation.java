/*
 * Computes, for an observer's latitude and longitude, the azimuth and elevation of each satellite
 * configured for the currently selected tab, and returns the two highest in a GPSInfo. Satellite
 * counts, longitudes, names and the coverage threshold come from
 * PointingMainUI.satelliteConfiguration, keyed by the selected tab. Per-satellite results go into
 * elevationInfos, which each call clears first, then sorts highest elevation first and pads with
 * out-of-coverage entries so that indexes 0 and 1 always exist.
 */
package com.weldazo.gps.service;

import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.gps.ui.PointingMainUI;

import java.util.ArrayList;
import java.util.Collections;

/**
 *  This is class is used for calculation of azimuth and elevation of different 
 *  satellites with respect to Destination.
 */

public class AzimElevCalculation {

	/**
	 * Working angles for the current satellite; all but the first three are overwritten on each
	 * pass of the loop.
	 */
	private double eccentricitySquared = 0.007,
	degreesToRadians = 0.0174532925,
	orbitRadiusRatio = 6.61,
	longitudeDiff = 0.04f,
	geocentricLatitude = 0.04f,
	latitudeDiff = 0.04f,
	azimuthAngle = 0.04f,
	elevationCosine = 0.04f;            

	double azimuth = 0.04f,
	elevation = 0.04f,
	latitude = 0.04f,
	longitude = 0.04f,
	satelliteLongitude;                  	
	ArrayList elevationInfos = new ArrayList();
	double satLat =0.0;
	
	public GPSInfo getAzimElevCalculation(String lat, String lon, String cityName){
		elevationInfos.clear();

		latitude = Double.parseDouble(lat);		
        longitude = Double.parseDouble(lon);
        
		int selectedTab = PointingMainUI.selectedTab;
		
		int numberofSatellites = new Integer((PointingMainUI.satelliteConfiguration.get("Tab"+selectedTab+"Satellites").toString())).intValue();
		Float outofCoverage = new Float((PointingMainUI.satelliteConfiguration.get("OutofCoverage").toString()));
		
		
		
		for(int i = 0; i <numberofSatellites; i++) 
		{          
			
			// The longitude is read as a Float and truncated to whole degrees, so 19.7 becomes 19.
			satelliteLongitude = new Float((PointingMainUI.satelliteConfiguration.get("Tab"+selectedTab + "Satellite"+i).toString())).intValue();
						
	        longitudeDiff = degreesToRadians * (satelliteLongitude - longitude);
	        if(latitude == 0.0)
	        {
	            geocentricLatitude = 0.0;
	        } 
	        else 
	        {
	            // Converts geodetic latitude to geocentric with the eccentricity term; at latitude
	            // 0 the formula would also give 0, so the branch only skips the calculation.
	            geocentricLatitude = Math.atan((1 - eccentricitySquared)*Math.tan(latitude * degreesToRadians));
	        }
	        
	        satLat *= degreesToRadians;
	        
	        latitudeDiff = satLat - geocentricLatitude;
	        
	        if(latitudeDiff != 0.0)
	        {
	            // When longitudeDiff is 0 azimuthAngle is 0 and only its
	            // 180-degree flip is decided below.
	            if (longitudeDiff != 0.0)
	            {
	                azimuthAngle = Math.atan(Math.tan(longitudeDiff)/Math.sin(latitudeDiff))/degreesToRadians;
	            }
	            else
	            {
	                azimuthAngle = 0;
	            }
	            
	        }
	        else 
	        {
	            azimuthAngle = 0;
	        }
	        // On the observer's meridian the 180-degree flip follows the sign of latitudeDiff;
	        // otherwise it follows the observer's hemisphere.
	        if(longitudeDiff == 0.0)
	        {
	            if(latitudeDiff <0.0)
	                azimuth = azimuthAngle + 180;
	            else
	                azimuth = azimuthAngle;
	        } 
	        else 
	        {
	            if(geocentricLatitude >0)
	                azimuth = azimuthAngle + 180;
	            else
	                azimuth = azimuthAngle;
	        }
	        // The atan step below equals an arcsine of this value; e.g. observer at 0,0 and
	        // satellite at 30 gives 6.61*cos(30°)=5.724, then 4.724/5.766=0.819, and
	        // atan(0.819/0.574) is about 55 degrees.
	        elevationCosine = orbitRadiusRatio * Math.cos(latitudeDiff)* Math.cos(longitudeDiff);
	        elevationCosine = (elevationCosine - 1)/Math.pow((orbitRadiusRatio * orbitRadiusRatio +1 - 2*elevationCosine),.5);
	           
	       if(elevationCosine < 1)
	        {
	            elevation = Math.atan( elevationCosine / Math.pow((1-elevationCosine*elevationCosine),.5)) / degreesToRadians;
	            // Any elevation above 90 is reduced to 88.8.
	            if(elevation > 90.0)
	            {
	                double decElevation=elevation-90.0;
	                elevation=elevation-decElevation-1.2;
	            }
	        } 
	        else 
	        {
	            elevation = 90.0*degreesToRadians;
	            if(elevation > 90.0)
	            {
	                double decElevation=elevation-90.0;
	                elevation=elevation-decElevation-1.2;
	            }
	        }
	       
	        // Maps negative azimuths into the 0 to 360 range, e.g. -30 becomes 330.
	        if(azimuth < 0.0)  azimuth +=360;
	        
	        // Only satellites above the OutofCoverage threshold are kept, rounded to whole
	        // degrees.
	        if(elevation > outofCoverage.doubleValue()){
	        	
	        	ElevationInfo elevationInfo = new ElevationInfo((int)Math.round(elevation),(int)Math.round(azimuth), 
	        			(PointingMainUI.satelliteConfiguration.get("Sat"+(i)+"Tab"+selectedTab).toString()));
	        	elevationInfos.add(elevationInfo);
	        }
	        
		}
		
        // Highest elevation first, so index 0 is the best satellite.
        Collections.sort(elevationInfos, new ElevationInfoComparator());
	
		
		// With no visible satellite both checks run and two placeholder entries at elevation -20
		// are added; with one, only the second slot is padded.
		if(elevationInfos.size() == 0)
		{			
			elevationInfos.add(new ElevationInfo(-20,0,(String)PointingMainUI.m_hmScreenLabels.get("OutofCoverageMsg")));
		}
		
		if(elevationInfos.size() == 1)
		{
			elevationInfos.add(new ElevationInfo(-20,0,(String)PointingMainUI.m_hmScreenLabels.get("OutofCoverageMsg")));
		}
	
		return new GPSInfo(lat, lon, cityName,
				(new Integer(((ElevationInfo)elevationInfos.get(0)).azimuth)).toString(),
				(new Integer(((ElevationInfo)elevationInfos.get(1)).azimuth)).toString(),
				(new Integer(((ElevationInfo)elevationInfos.get(0)).elevation)).toString(),
				(new Integer(((ElevationInfo)elevationInfos.get(1)).elevation)).toString(),
				((ElevationInfo)elevationInfos.get(0)).satelliteName,
				((ElevationInfo)elevationInfos.get(1)).satelliteName);
	 
	}

}
