package com.weldazo.gps;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.weldazo.gps.service.MapHandler;
import com.weldazo.gps.ui.AddValueImageParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import terminalstandin.TerminalStandIn;

/** On the brands whose pointing tests do not cover it: the home panel's exit pointing, as the button runs it, and the pointing images. */
class ExitPointingTest {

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
            GpsTerminal.disconnect(ut);
        }
    }

    /** An AddValue heading outside -5..90 gets the first direction image, as on the other brands. */
    @Test
    void addValueHeadingOutOfRangeGetsTheFirstDirectionImage() {
        AddValueImageParser parser = new AddValueImageParser();
        assertEquals("2_22.6_37.5", parser.getAntennaImagePath(30));
        assertEquals("3_-5_7.5", parser.getDirectionImagePath(120));
    }
}
