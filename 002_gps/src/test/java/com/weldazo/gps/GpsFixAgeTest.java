package com.weldazo.gps;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.gps.service.TimeCheck;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

/** A stored GPS fix counts as old once it is more than 60 minutes behind the PC's clock. */
class GpsFixAgeTest {

    @Test
    void fixOlderThanAnHourIsOld() {
        // 59 and 62 minutes sit on either side of the 60-minute limit, with room for the clock
        // moving during the test.
        assertFalse(new TimeCheck().isGPSFixOld(minutesAgo(59)));
        assertTrue(new TimeCheck().isGPSFixOld(minutesAgo(62)));
        assertTrue(new TimeCheck().isGPSFixOld("not a time"));
    }

    private static String minutesAgo(int minutes) {
        // The L suffix keeps minutes * 60000 in long arithmetic.
        return new SimpleDateFormat("yy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutes * 60000L));
    }
}
