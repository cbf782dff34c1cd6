/*
 * Tests pointing on a Nera terminal by sending clicks to the LaunchPad map's listener, with one
 * connection and LaunchPad shared by every test in the class. After each click, the position held
 * by LatLongCalculation must match the _IGPS latitude and longitude the terminal now holds.
 */
package com.weldazo.gps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.gps.service.LatLongCalculation;
import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.MouseEvent;


import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/**
 * Pointing on a Nera terminal: a position chosen on the map is sent to the terminal (_IGPS set).
 */
class NeraPointingTest {

    private static TerminalStandIn s_ut;

    @BeforeAll
    static void connect() throws Exception {
        s_ut = GpsTerminal.connect("Nera");
        GpsTerminal.openLaunchPad();
    }

    @AfterAll
    static void disconnect() throws Exception {
        GpsTerminal.disconnect(s_ut);
    }

    /** Each click on the map gives a position, which the terminal then holds. */
    @Test
    void mapClicksSendThePositionToTheTerminal() {
        GPSInfo first = click(195, 50);
        assertEquals(first.getLatitude(), s_ut.get("_IGPS.LAT"));
        assertEquals(first.getLongitude(), s_ut.get("_IGPS.LON"));
        GPSInfo second = click(330, 140);
        // The two clicks give different latitudes, so the second match proves that the terminal's
        // value was updated rather than left from the first click.
        assertNotEquals(first.getLatitude(), second.getLatitude());
        assertEquals(second.getLatitude(), s_ut.get("_IGPS.LAT"));
        assertEquals(second.getLongitude(), s_ut.get("_IGPS.LON"));
    }

    /**
     * Calls the listener directly, not through the event queue: one click with no popup trigger,
     * at x, y on the control panel.
     */
    private static GPSInfo click(int x, int y) {
        PointingMainUI.mapListener.mouseClicked(
                new MouseEvent(LaunchPad.getControlPanel(), MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
        return LatLongCalculation.getGPSInfo();
    }
}
