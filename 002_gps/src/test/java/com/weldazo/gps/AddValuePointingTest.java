package com.weldazo.gps;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.weldazo.gps.service.MapHandler;

import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/** Job 100 on an AddValue terminal: the home panel's exit pointing, as the button runs it. */
class AddValuePointingTest {

    @Test
    void exitPointingSendsIPOINT() throws Exception {
        TerminalStandIn ut = GpsTerminal.connect("AddValue");
        try {
            GpsTerminal.openLaunchPad();
            MapHandler.setUTExitPointingMode(false);
            new MapHandler().getPointingMode();
            assertEquals("1", ut.get("_IPOINT"));
        } finally {
            GpsTerminal.disconnect(ut);
        }
    }
}
