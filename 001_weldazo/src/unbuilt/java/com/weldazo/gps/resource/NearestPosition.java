package com.weldazo.gps.resource;

import com.weldazo.gps.ui.PointingMainUI;

import java.awt.geom.Point2D;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

public class NearestPosition {

	MapResourceHelper mrh = new MapResourceHelper();

	// This method calculates the difference in the latitudes and longitudes of
	// the city passed and the
	// lat and longs stored in the file and the least difference one is
	// considered to be the nearest one

	public List nearestLocation(String recLat, String recLon)
			throws FileNotFoundException, IOException, NullPointerException {
		float latitude = (float) .02;
		float longitude = (float) .02;
		
		latitude = Float.parseFloat(recLat);
		longitude = Float.parseFloat(recLon);

		System.out.println("In the NearestPosition the lat is " + latitude
				+ "and lon is " + longitude);

		// The search radius comes from the satellite configuration and is raised to at least 1.
		float dMinLatDiff = new Float(PointingMainUI.satelliteConfiguration.get("NearestCityRadius")
				.toString());

		if (dMinLatDiff < 1)
			dMinLatDiff = 1;

		float dNearestLat = (float) .01;
		float dNearestLon = (float) .01;
		float dDiff = (float) .01;
		List list = new Vector();

		List latAndLongList = new Vector();

		String strLine = " ";

		List gps = mrh.getAllValues();

		// For all the values stored as a list (LAT,LON) do this operation
		for (int i = 0; i < gps.size(); i++) {
			strLine = (String) gps.get(i);
			float x = (float) .01;
			float y = (float) .01;

			if (strLine != null) {
				x = Float.parseFloat(strLine.substring(0, strLine.indexOf(',')));
				y = Float.parseFloat(strLine.substring(strLine.indexOf(',') + 1));

				// This is the plain Euclidean distance on the raw degrees, e.g. (19,72) to
				// (19.6,72.8) gives 1.0.
				dDiff = (float) Point2D.distance(latitude, longitude, x, y);

				// An exact position match, or a distance equal to the current minimum, takes the
				// point and sets the minimum to that distance.
				if ((dDiff != 0 && dDiff == dMinLatDiff) || (dDiff == 0)) {
					dMinLatDiff = dDiff;
					dNearestLat = x;
					dNearestLon = y;
				} else if (dDiff < dMinLatDiff) {
					// Change the min to the new one
					dMinLatDiff = dDiff;
					if (list.isEmpty()) {
						dNearestLat = x;
					}

					dNearestLon = y;
				}

			}
		}

		// If no stored point falls within the radius, both values stay at 0.01. The list is
		// returned as [lat, lon] strings.
		latAndLongList.add(dNearestLat + "");
		latAndLongList.add(dNearestLon + "");

		return latAndLongList;

	}

}
