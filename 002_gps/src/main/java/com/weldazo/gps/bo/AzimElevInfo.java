/*
 * Holds a fixed azimuth text and elevation pair that sorts by elevation first, then by azimuth.
 */
package com.weldazo.gps.bo;

public class AzimElevInfo implements Comparable<AzimElevInfo>
{	
	private final String m_strAzimuth;
	private final int m_nElevation;
	
	public AzimElevInfo(String azimuth, int elevation)
	{
		 m_strAzimuth=azimuth;
		 m_nElevation = elevation;
	}


	public String getAzimuth()
	{
		return m_strAzimuth;
	}

	public int getElevation()
	{
		return m_nElevation;
	}
	
	public int compareTo(AzimElevInfo e)
	{
	    // A lower elevation sorts first; on equal elevations the azimuth is compared as text, so
	    // "100" sorts before "90".
	    int h = m_nElevation-e.getElevation();
	    if(h==0)
	        h =m_strAzimuth .compareTo(e.getAzimuth());
	    return h;
	}
	
	
}
