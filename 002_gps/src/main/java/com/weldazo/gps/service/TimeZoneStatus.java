package com.weldazo.gps.service;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * @description : Computes the time of day at a given time zone offset.
 */
public class TimeZoneStatus {
    /**
     * Gets the current time at the given offset.
     * 
     * @param offset the offset from GMT in hours
     * @return string the time as HH:mm
     */
    public static String getSystemTime(String offset) {
        TimeZone timeZone = TimeZone.getDefault();
        Calendar rightNow = Calendar.getInstance();
        GregorianCalendar gregorianCalendar = new GregorianCalendar(timeZone);
        SimpleDateFormat simple = new SimpleDateFormat("HH:mm");
        float destinationOffset = 0;
        destinationOffset = Float.parseFloat(offset);
        String strTime = simple.format(gregorianCalendar.getTime());
        // ZONE_OFFSET is the standard offset only, not including DST, so DST_OFFSET is added
        // to get the current local offset.
        float OffsetCurrent = rightNow.get(Calendar.ZONE_OFFSET) + rightNow.get(Calendar.DST_OFFSET);
        float OffsetInHour = OffsetCurrent / (3600 * 1000);
        float diffOffset = (destinationOffset - (OffsetInHour));
        // The offset difference is converted to minutes. For example, a target of 5.5 with a local
        // offset of 1 gives 4.5 hours, which is 270 minutes. A value that cannot be parsed throws
        // NumberFormatException.
        diffOffset = (diffOffset) * 60;
        int diff = Math.round(diffOffset);

        rightNow.add(Calendar.MINUTE, diff);

        strTime = simple.format(rightNow.getTime());
        return strTime;
    }
}
