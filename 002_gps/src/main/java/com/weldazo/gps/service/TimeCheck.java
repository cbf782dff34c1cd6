package com.weldazo.gps.service;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeCheck {

	String timeAndDate = " ";

	private boolean isDifference = false;

	/**
	 * Checks whether the GPS fix time is more than 60 minutes old.
	 * 
	 * @param dateTimeFromUT
	 *            the fix time in the format yy/MM/dd HH:mm:ss
	 * @return true if the fix is old
	 */

	public boolean isGPSFixOld(final String dateTimeFromUT) {

		timeAndDate = dateTimeFromUT;
		isDifference = false;

		/* Get the default Zone Id. */
		final String id = Calendar.getInstance().getTimeZone().getID();

		/* Get the default time zone */
		final TimeZone tz = TimeZone.getDefault();

		/* set the id for the default calendar */
		tz.setID(id);

		/* Get the calendar instance */
		final Calendar gmtCal = Calendar.getInstance(tz);

		/* Get the data from the calendar */
		final Date gmtDate = gmtCal.getTime();

		/* Get the milli seconds of the calendar */
		final long gmtMilliSecs = gmtDate.getTime();

		final SimpleDateFormat simpleDate = new SimpleDateFormat(
				"yy/MM/dd HH:mm:ss");

		// The parse uses the current default time zone and starts at position 0. If the text
		// cannot be parsed, the result is null and the UT time stays at 0.
		final Date timefromUT = simpleDate.parse(timeAndDate,
				new ParsePosition(0));

		long utTimeInMilli = 0;
		if (timefromUT != null) {

			/* Gets the milli seconds of the UT Time */
			utTimeInMilli = timefromUT.getTime();
		}
		// The division is done in long arithmetic before conversion to float, so the minutes are
		// whole. For example, 3,659,999 ms gives 60, which is not old, and 3,660,000 ms gives 61,
		// which is old. An unparseable time counts from the epoch, so it always reports old.
		final float timeDiff = (gmtMilliSecs - utTimeInMilli)
				/ (1000 * 60);

		/*
		 * The fix is old if it is more than 60 minutes behind the current
		 * time.
		 */
		if (timeDiff > 60) {

			isDifference = true;
		}
		return isDifference;

	}
}
