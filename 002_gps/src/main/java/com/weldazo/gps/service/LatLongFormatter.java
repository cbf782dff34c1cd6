package com.weldazo.gps.service;

import javax.swing.JLabel;

/**
  * This class is used to change the format for the display of Latitude and Longitude on Map.
  * <br>
  */

public class LatLongFormatter
{

   /*                        Convert                N
     *                             |             W     E
     *						        S
	     */
	public static String convert(JLabel label,
									String strLocation,
									boolean isLat)
	{
		int dotPosition = 0;
		int roundMins = 0;
		float minutes = 0;
		String strDeg = "";
		String strMin = "";
		StringBuffer sb = new StringBuffer();
		boolean m_bNegative = false; // Is it west or south?

		strLocation = strLocation.trim();

		// Is it negative?
		if (m_bNegative = strLocation.startsWith("-"))
		{
			strLocation = strLocation.substring(1, strLocation.length());
		}

		// Split the string into the whole number (degrees) and the minutes
		// and seconds (everything after the decimal place)
		if ((dotPosition = strLocation.indexOf(".")) != -1)
		{
			// Get the whole number (degrees)
			strDeg = strLocation.substring(0, dotPosition);

			// Get everything after the decimal place
			strMin = strLocation.substring(dotPosition, strLocation.length());

			// Convert the fraction of a degree into float
			minutes = (Float.parseFloat(strMin));

			// Multiply by 60 and round to get minutes
			roundMins = Math.round(minutes * 60);
		}
		else
		{
			/*
			 * The number was a whole, so we didn't get any
			 * minutes.
			 */
			strDeg = strLocation;
		}

		// Put the degree value into the StringBuffer
		sb.append(strDeg);

		// Append the degree superscript
		sb.append("<sup>o</sup>");

		// Did we get any minutes?
		if (roundMins != 0)
		{

			// If yes, append those and a ' (apostrophe)
			sb.append(roundMins);
			sb.append("'");
		}


		/*            Convert      N
			 *               |        W  E
			 *				   S
			 */
		//Append Direction
		if (isLat)
		{
			if (m_bNegative)
			{
				sb.append("S");
			}
			else
			{
				sb.append("N");
			}
		}
		else if (m_bNegative)
		{
			sb.append("W");
		}
		else
		{
			sb.append("E");
		}



		// Set the text into the label if provided
		if (label != null)
		{
			label.setText(sb.toString());
		}

		return sb.toString();
	}
}
