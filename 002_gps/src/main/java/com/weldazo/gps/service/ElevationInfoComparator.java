package com.weldazo.gps.service;

import java.util.Comparator;

/**
 *  This is a comparator class for sorting the satellite info from higher to lower values.
 */

public class ElevationInfoComparator implements Comparator
{
    /**
     * Sorts high to low; plain subtraction is fine for elevations in degrees.
     */
    public int compare(ElevationInfo o1, ElevationInfo o2)
    {
        return o2.elevation - o1.elevation;
    }
	public int compare(Object arg0, Object arg1) {
		
		return compare((ElevationInfo) arg0, (ElevationInfo) arg1);
	}

}
