package com.weldazo.gps;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.weldazo.gps.service.MapHandler;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import terminalstandin.TerminalStandIn;

/** On the brands whose pointing tests do not cover it: the home panel's exit pointing, as the button runs it. */
class ExitPointingTest {

    /**
     * Runs once per brand, each time on a newly connected terminal.
     */
    @ParameterizedTest
    @ValueSource(strings = {"AddValue", "HNS"})
    void exitPointingSendsIPOINT(String brand) throws Exception {
        TerminalStandIn ut = GpsTerminal.connect(brand);
        try {
            GpsTerminal.openLaunchPad();
            MapHandler.setUTExitPointingMode(false);
            new MapHandler().getPointingMode();
            assertEquals("1", ut.get("_IPOINT"));
        } finally {
            // Disconnecting in finally keeps a failed assertion from leaving the terminal
            // connected.
            GpsTerminal.disconnect(ut);
        }
    }
}
