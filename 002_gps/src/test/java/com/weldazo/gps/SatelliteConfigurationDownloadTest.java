/*
 * Serves a changed copy of the satellite configuration from an UpdateServerStandIn and checks that
 * SatelliteConfigurationDownloader writes it over the file the pointing screen reads. Setup saves
 * that file's bytes, copies them with NumberofTabs changed from 2 to 1, and lists the copy under
 * component Reclocking in catalogue.xml. Teardown stops the server, writes the saved bytes back
 * and disconnects.
 */
package com.weldazo.gps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.update.service.SatelliteConfigurationDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;
import updateserverstandin.UpdateServerStandIn;

/**
 * The pointing screen's download fetches the satellite configuration (component
 * "Reclocking") from the update server stand-in into the file the pointing screen reads.
 */
class SatelliteConfigurationDownloadTest {

    private static final File DOWNLOADED = new File("com/weldazo/configfiles/SatelliteConfiguration_en.properties");

    private static TerminalStandIn s_ut;
    private static UpdateServerStandIn s_server;
    private static byte[] s_before;

    @BeforeAll
    static void connect() throws Exception {
        s_ut = GpsTerminal.connect("TT");
        GpsTerminal.openLaunchPad();
        // The original bytes are kept so teardown can restore the file; the test overwrites it.
        s_before = Files.readAllBytes(DOWNLOADED.toPath());
        Path folder = Files.createTempDirectory("updateserver");
        Files.createDirectories(folder.resolve("Reclocking"));
        // Properties files are read as ISO-8859-1, so the copy keeps that encoding. If the file
        // has no "NumberofTabs=2", the copy is unchanged and the check at the end fails.
        Files.writeString(folder.resolve("Reclocking/SatelliteConfiguration.properties"),
                new String(s_before, "ISO-8859-1").replace("NumberofTabs=2", "NumberofTabs=1"));
        // The catalogue names the one file to fetch, version 2.0, by a Windows-style path under
        // the Reclocking folder that holds it.
        Files.writeString(folder.resolve("catalogue.xml"), "<version-info><components><component>"
                + "<component-name>Reclocking</component-name><parent>Reclocking</parent>"
                + "<version-number>2.0</version-number>"
                + "<software-name>Reclocking\\SatelliteConfiguration.properties</software-name>"
                + "</component></components></version-info>");
        s_server = new UpdateServerStandIn(folder.toFile());
        s_server.start(UpdateServerStandIn.DEFAULT_PORT);
    }

    @AfterAll
    static void disconnect() throws Exception {
        s_server.stop();
        Files.write(DOWNLOADED.toPath(), s_before);
        GpsTerminal.disconnect(s_ut);
    }

    @Test
    void newConfigurationIsDownloadedForThePointingScreen() throws Exception {
        new SatelliteConfigurationDownloader();
        // The download runs in the background, so the test waits up to 10 s for its message
        // dialog.
        assertTrue(GpsTerminal.within(() -> GpsTerminal.message() != null));
        JOptionPane message = GpsTerminal.message();
        assertEquals("The new satellite configuration has been downloaded.", message.getMessage());
        // The dialog is closed here so it does not stay open during the later tests.
        SwingUtilities.getWindowAncestor(message).dispose();
        Properties configuration = new Properties();
        try (InputStream in = new FileInputStream(DOWNLOADED)) {
            configuration.load(in);
        }
        // The downloaded file must show a value of 1, the value written into the served copy.
        assertEquals("1", configuration.getProperty("NumberofTabs"));
    }
}
