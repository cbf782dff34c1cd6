package com.weldazo.gps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.commonlib.UTResponse;
import com.weldazo.gps.bo.GPSConfig;
import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.gps.service.AzimElevCalculation;
import com.weldazo.gps.service.GPSReadInfoHandler;
import com.weldazo.gps.service.GPSRequestProcessor;
import com.weldazo.gps.service.MapManager;
import com.weldazo.gps.ui.ExtendedGPSInfoScreen;
import com.weldazo.gps.ui.GPSDialog;
import com.weldazo.gps.ui.IGPSInfoUIHandler;
import com.weldazo.gps.ui.PTabbedPane;
import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.jfree.chart.ChartPanel;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/**
 * GPS and pointing jobs on a TT terminal: the home panel as the LaunchPad builds it, then the
 * request processor, the read handler, the event handlers and the chart screen, against the
 * terminal stand-in.
 */
class TTPointingTest {

    private static TerminalStandIn s_ut;

    @BeforeAll
    static void connect() throws Exception {
        s_ut = GpsTerminal.connect("TT");
        GpsTerminal.openLaunchPad();
    }

    @AfterAll
    static void disconnect() throws Exception {
        GpsTerminal.disconnect(s_ut);
    }

    /** The home panel shows one map tab per configuration period, the current one chosen. */
    @Test
    void homePanelShowsTheSatelliteConfigurationTabs() {
        // Searches the whole control panel tree, because the tabbed pane is nested inside the home
        // panel.
        PTabbedPane tabs = find(LaunchPad.getControlPanel(), PTabbedPane.class);
        assertNotNull(tabs);
        List<String> titles = new ArrayList<>();
        // Titles are read from every label inside the pane. containsAll lets other labels be
        // present as well.
        for (JLabel label : all(tabs, JLabel.class)) titles.add(label.getText());
        assertTrue(titles.containsAll(List.of("Until Feb 2015", "From Feb 2015")));
        assertEquals(1, PointingMainUI.selectedTab);
    }

    /** Two cities give their recommended satellites and angles. */
    @Test
    void citiesGiveTheirSatelliteAndAngles() {
        GPSInfo london = new MapManager().getPointingDetails("London");
        assertEquals("Alphasat", london.getSat1());
        // The third argument is a delta, so any elevation from 25 to 29 passes.
        assertEquals(27, Integer.parseInt(london.getElevation1()), 2);
        GPSInfo sydney = new MapManager().getPointingDetails("Sydney");
        assertEquals("I-4 Asia-Pacific", sydney.getSat1());
        assertEquals(50, Integer.parseInt(sydney.getElevation1()), 2);
    }

    /** A position on a city's own coordinates gives that city, though others lie within the radius. */
    @Test
    void positionOnACityGivesThatCity() throws Exception {
        // Coordinates are passed as strings, latitude first.
        assertEquals("London", new MapManager().getCityInfo("51.51", "-0.13").getCity());
    }

    /** On a satellite's longitude the antenna points due south to that satellite. */
    @Test
    void satelliteOnTheSameLongitudeIsDueSouth() {
        GPSInfo info = new AzimElevCalculation().getAzimElevCalculation("40", "25", "");
        assertEquals("Alphasat", info.getSat1());
        // 180 degrees is due south.
        assertEquals("180", info.getAzimuth1());
    }

    /** Pointing state (_IPOINT?) and registration (+CREG?) as read at startup. */
    @Test
    void pointingStateAndRegistrationAreRead() throws Exception {
        // Both values are set on the terminal first so the reads below have a known answer.
        s_ut.set("_IPOINT", "0");
        s_ut.set("+CREG.STAT", "0");
        UTResponse pointing = new GPSRequestProcessor("TT", "CheckPointingMode").gpsRequest(null);
        // CheckPointingMode returns a list with one reply per command it ran; element 0 is the
        // _IPOINT reply.
        assertEquals("0", ((List) pointing.getResponse()).get(0));
        UTResponse registration = new GPSRequestProcessor("TT", "GetRegStatus").gpsRequest(null);
        assertEquals("0", registration.getResponse());
    }

    /** Exit pointing sends _IPOINT=1; the terminal then registers. */
    @Test
    void exitPointingRegisters() throws Exception {
        UTResponse response = new GPSRequestProcessor("TT", "ExitPointingMode").gpsRequest("1");
        assertFalse(response.hasErrors());
        assertEquals("1", s_ut.get("_IPOINT"));
        // Registration follows on the terminal after the mode change, so it is polled rather than
        // checked at once.
        assertTrue(GpsTerminal.within(() -> "1".equals(s_ut.get("+CREG.STAT"))));
        assertEquals("1", new GPSRequestProcessor("TT", "GetRegStatus").gpsRequest(null).getResponse());
    }

    /** A pointing mode the terminal refuses comes back as an error, not as a change. */
    @Test
    void refusedPointingModeIsAnError() throws Exception {
        UTResponse response = new GPSRequestProcessor("TT", "ExitPointingMode").gpsRequest("2");
        assertTrue(response.hasErrors());
        // A refusal is returned inside the UTResponse with its code, not thrown.
        assertEquals("MMI_9999", response.getError());
    }

    /** The fix is read with _IGPS; a stale stored fix opens the GPS dialog. */
    @Test
    void gpsFixIsReadAndAStaleFixOpensTheDialog() throws Exception {
        GPSConfig fix = new GPSReadInfoHandler().getGPSConfig();
        assertEquals(s_ut.get("_IGPS.LAT"), fix.getLatitude());
        assertEquals(s_ut.get("_IGPS.LON"), fix.getLongitude());

        // A stored fix with an old timestamp is what makes getGPSStatus open the dialog.
        s_ut.set("_IGPS.TYPE", "Stored");
        s_ut.set("_IGPS.TIME", "01/01/01 00:00:00");
        // getGPSStatus runs on its own thread so this thread can find and close the dialog it
        // opens. The join waits up to ten seconds.
        Thread status = new Thread(() -> new GPSReadInfoHandler().getGPSStatus());
        try {
            status.start();
            assertTrue(GpsTerminal.within(() -> GpsTerminal.showing(GPSDialog.class) != null));
            GpsTerminal.showing(GPSDialog.class).dispose();
            status.join(10000);
        } finally {
            // Resets the fix type even when a check fails, so later tests read a normal fix.
            s_ut.set("_IGPS.TYPE", "3D");
        }
    }

    /** A stored fix shows the valid GPS icon while fresh and the invalid one once old. */
    @Test
    void storedFixIconFollowsItsAge() {
        GPSConfig stored = new GPSConfig("25/01/01,12:00:00", "Allowed", "Stored", "2.35", "48.86");
        // The static isGPSFixOld flag chooses the icon for the same stored fix, so it is set
        // before each call.
        GPSReadInfoHandler.isGPSFixOld = true;
        new GPSReadInfoHandler().updateMMIGpsStatus(stored);
        assertTrue(gpsIcon().endsWith("/GPS_invalid.gif"));
        GPSReadInfoHandler.isGPSFixOld = false;
        new GPSReadInfoHandler().updateMMIGpsStatus(stored);
        assertTrue(gpsIcon().endsWith("/GPS_valid.gif"));
    }

    /** An unsolicited _IGPS position becomes the session's position. */
    @Test
    void unsolicitedPositionIsTaken() throws Exception {
        // Sent unprompted, as the terminal would send it. It is handled on another thread, hence
        // the wait.
        s_ut.push("_IGPS: 48.86,2.35,\"3D\",\"Allowed\",\"25/01/01\",\"12:00:00\"");
        assertTrue(GpsTerminal.within(() -> "48.86".equals(gpsList().get(0))));
        // Entry 2 of the session list is the nearest city, worked out from the pushed position.
        assertEquals("Paris", gpsList().get(2));
    }

    /** The extended GPS chart shows the satellites the terminal reports (_IGPSINFO). */
    @Test
    void chartShowsTheReportedSatellites() throws Exception {
        s_ut.set("_IGPSINFO.SATS", "3,5,42,12,38");
        new IGPSInfoUIHandler().init();
        ExtendedGPSInfoScreen screen = GpsTerminal.showing(ExtendedGPSInfoScreen.class);
        assertNotNull(screen);
        ChartPanel chart = find(screen.getContentPane(), ChartPanel.class);
        // The chart fills in after the screen opens, so its columns are polled.
        assertTrue(GpsTerminal.within(() ->
                chart.getChart().getCategoryPlot().getDataset().getColumnKeys().contains("Sat 12")));
        // Opening the chart screen sets the terminal's _IGPSINFO mode to 1; the test sets it back
        // to 0 afterwards.
        assertEquals("1", s_ut.get("_IGPSINFO.MODE"));
        screen.dispose();
        s_ut.set("_IGPSINFO.MODE", "0");
    }

    private static List gpsList() {
        return SecurityManager.getSecurityManager().getSessionInfo().getGPSInfoList();
    }

    /**
     * Description of the first GPS icon in the frame, or an empty string, so callers can use
     * endsWith without a null check.
     */
    private static String gpsIcon() {
        for (JLabel label : all(LaunchPad.getLaunchPadFrame().getContentPane(), JLabel.class)) {
            String icon = label.getIcon() instanceof ImageIcon ? ((ImageIcon) label.getIcon()).getDescription() : null;
            if (icon != null && icon.contains("/GPS_")) return icon;
        }
        return "";
    }

    /**
     * First match in depth-first order, or null when there is none.
     */
    private static <T> T find(Container c, Class<T> type) {
        List<T> found = all(c, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Depth-first over the whole tree. A matching container is added and its children are searched
     * as well.
     */
    private static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }
}
