/*
 * Finds the stored coordinate pair nearest to a given latitude and longitude. It parses both
 * inputs, reads a search radius from the satellite configuration, then scans each "x,y" line from
 * MapResourceHelper and keeps the closest one inside the radius, returning its two values as
 * strings.
 */
package com.weldazo.gps.resource;

import com.weldazo.gps.ui.PointingMainUI;

import java.awt.geom.Point2D;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Vector;

public class NearestPosition {
	
	MapResourceHelper mrh=new MapResourceHelper();
	
	
	public List nearestLocation(String recLat , String recLon)throws FileNotFoundException, Exception,NullPointerException 
	{		
		
			float latitude= 0.02f;
			float longitude=0.02f;
			
			latitude=Float.parseFloat(recLat); 
			longitude=Float.parseFloat(recLon); 						
			
			float m_dMinLatDiff = new Float(PointingMainUI.satelliteConfiguration.get(
					"NearestCityRadius").toString());							
				
			
			// Floors the radius at 1.0, so a configured 0.5 still searches within 1.0.
			if(m_dMinLatDiff < 1.0f){
				m_dMinLatDiff = 1.0f;
			}

			// These defaults are returned when no entry lies within the radius.
			float m_dNearestLat = 0.01f;
			float m_dNearestLon = 0.01f;
			float m_dDiff = 0.01f;
			
			List gps=new Vector();
			List latAndLongList=new Vector();
			
			String strLine=" ";
			gps = mrh.getAllValues();
			
			float x=0.01f;
			float y=0.01f;
			for(int i=0;i<gps.size();i++)
			{
				strLine=(String) gps.get(i);
				if(strLine!=null)
				{
					
				try
				{
					x=Float.parseFloat(strLine.substring(0,strLine.indexOf(',')));
				}
				catch (Exception e) {
				    System.out.println(strLine);
				    e.printStackTrace();
				}
				
				y=Float.parseFloat(strLine.substring(strLine.indexOf(',')+1));
				
					// Plain planar distance: (10,20) to (10,21) gives 1.0, which is not below a
					// 1.0 radius, so that entry is skipped.
					m_dDiff = (float) Point2D.distance(latitude, longitude, x, y);
					
					// An exact match is taken and shrinks the radius to zero, so no later entry
					// can replace it.
					if(m_dDiff == 0.0f) { 
						m_dMinLatDiff = 0.0f;
						m_dNearestLat = x;
						m_dNearestLon = y;
					}
					else if (m_dDiff < m_dMinLatDiff) { 
						m_dMinLatDiff = m_dDiff;
						m_dNearestLat = x;
						m_dNearestLon = y;
				    }
				}
			}
			
			// Float concatenation gives strings such as "51.5" for 51.5f.
			latAndLongList.add(m_dNearestLat+"");
			latAndLongList.add(m_dNearestLon+"");

			return latAndLongList;
			
	}
	
}// NearestPosition
