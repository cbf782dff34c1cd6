package com.weldazo.cif;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.cif.bo.ActiveAlarm;
import com.weldazo.cif.bo.INDHCPADDRBO;
import com.weldazo.cif.bo.INDHCPBO;
import com.weldazo.cif.bo.INIPBO;
import com.weldazo.cif.bo.INNATBO;
import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.cif.bo.USBConfig;
import com.weldazo.cif.service.ActiveScreenHandler;
import com.weldazo.cif.service.DHCPHelper;
import com.weldazo.cif.service.EthernetHelper;
import com.weldazo.cif.service.PUTIndicatorHandler;
import com.weldazo.cif.service.USBConfigHandler;
import com.weldazo.cif.ui.PUTIndicator;
import com.weldazo.cif.ui.nera.ConfigureEthernetScreen;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/**
 * The Nera terminal settings through the handlers their screens call.
 */
class NeraConfigurationTest {

    /**
     * Set once before any test and stopped after all of them.
     */
    private static TerminalStandIn s_ut;

    @BeforeAll
    static void connect() throws Exception {
        s_ut = CifTerminal.connect("Nera");
    }

    @AfterAll
    static void disconnect() throws Exception {
        CifTerminal.disconnect(s_ut);
    }

    /** The USB mode. */
    @Test
    void usbMode() throws Exception {
        new USBConfigHandler().handleConfiguration("USB", new USBConfig("3"));
        assertEquals("3", s_ut.get("_INUSB"));
    }

    /** The Ethernet IP settings, then the restart the screen offers (declined); Off, shown on the screen. */
    @Test
    void ethernetIPSettings() throws Exception {
        // The helper comes from a static accessor, so its state carries across tests. The screen
        // is loaded and the features are read before any value is set.
        EthernetHelper helper = EthernetHelper.getEthernetHelperObject();
        helper.loadEthernetHelperScreen();
        helper.getAvaialableFeatures();
        // The set shows a modal restart question. message runs it on another thread, disposes the
        // first new dialog that has text, and returns that text, which declines the restart.
        String message = CifTerminal.message(() -> helper.setConfigurationValues(Arrays.asList(
                new InterfaceConfig("eth", "1"), new INIPBO("10.1.1.1", "255.255.0.0", "10.1.1.254"))));
        assertTrue(message.contains("restart"), message);
        assertEquals("10.1.1.1,255.255.0.0,10.1.1.254", s_ut.get("_INIP"));
        // read On at start-up, then switched Off: the screen opened after shows Off
        helper.getInterfaceStatus();
        helper.setConfigurationValues(Arrays.asList(new InterfaceConfig("eth", "0")));
        ConfigureEthernetScreen screen = new ConfigureEthernetScreen();
        // init blocks while the dialog is open, so it runs on its own thread.
        Thread open = new Thread(() -> screen.init(null));
        open.start();
        // Polls up to 200 times at 100 ms, about 20 s, until the dialog exists and shows.
        for (int i = 0; i < 200 && (screen.m_JDialog == null || !screen.m_JDialog.isShowing()); i++) Thread.sleep(100);
        assertTrue(screen.m_jrOffButton.isSelected());
        // Disposing the dialog on the event thread lets init return, so the join below ends.
        SwingUtilities.invokeAndWait(screen.m_JDialog::dispose);
        open.join(10000);
    }

    /** DHCP, its address range and NAT. */
    @Test
    void dhcpAndNat() throws Exception {
        EthernetHelper.getEthernetHelperObject().getAvaialableFeatures();
        // The list is positional: DHCP switch, NAT switch, an empty string, then the range. The
        // range's blank last field shows up as the trailing comma in _INDHCPADDR.
        new DHCPHelper().setConfigurationValues(Arrays.asList(new INDHCPBO("0"), new INNATBO("0"), "",
                new INDHCPADDRBO("192.168.0.10", "50", "255.255.255.0", "")));
        assertEquals("0", s_ut.get("_INDHCP"));
        assertEquals("0", s_ut.get("_INNAT"));
        assertEquals("192.168.0.10,50,255.255.255.0,", s_ut.get("_INDHCPADDR"));
    }

    /** Buzzer volume and the indicators, as the screen then reads them. */
    @Test
    void indicators() throws Exception {
        // The screen's static controls are filled with fresh ones, so the handler's read-back has
        // components to set without opening the screen.
        PUTIndicator.m_volumeSlider = new JSlider(0, 3);
        PUTIndicator.m_indoorEnable = new JRadioButton();
        PUTIndicator.m_indoorDisable = new JRadioButton();
        PUTIndicator.m_outdoorEnable = new JRadioButton();
        PUTIndicator.m_outdoorDisable = new JRadioButton();
        new PUTIndicatorHandler().handleConfiguration("Indicator", new Vector(Arrays.asList("3", "0", "1")));
        assertEquals("3,0,1", s_ut.get("+CIND"));
        // Null data makes the handler read the terminal and set the controls. Volume 3 goes onto
        // the slider and the two switches onto their radio buttons.
        new PUTIndicatorHandler().handleConfiguration("Indicator", null);
        assertEquals(3, PUTIndicator.m_volumeSlider.getValue());
        assertTrue(PUTIndicator.m_outdoorDisable.isSelected() && PUTIndicator.m_indoorEnable.isSelected());
    }

    /** An alarm the terminal raises is listed; the same alarm cleared leaves the list. */
    @Test
    void activeAlarms() throws Exception {
        // The trailing 1 raises alarm 101; the same code with 2 clears it, as the asserts show.
        s_ut.push("_INERROR: 101,\"2008.01.01 12:00:00 +00.00 Antenna cable fault\", 1");
        Vector alarms = waitForAlarms(1);
        assertEquals("101", ((ActiveAlarm) alarms.get(0)).getErrorCode());
        assertTrue(((ActiveAlarm) alarms.get(0)).getAlarmMessage().startsWith("Antenna cable fault"));
        s_ut.push("_INERROR: 101,\"2008.01.01 12:05:00 +00.00 Antenna cable fault\", 2");
        assertEquals(0, waitForAlarms(0).size());
    }

    /**
     * Polls the handler's vector up to 50 times at 100 ms, about 5 s, until its size matches. It
     * returns the last vector either way, so the caller's assert reports a mismatch.
     */
    private static Vector waitForAlarms(int count) throws InterruptedException {
        Vector alarms = ActiveScreenHandler.getInstance().getDataVector();
        for (int i = 0; i < 50 && alarms.size() != count; i++) {
            Thread.sleep(100);
            alarms = ActiveScreenHandler.getInstance().getDataVector();
        }
        return alarms;
    }
}
