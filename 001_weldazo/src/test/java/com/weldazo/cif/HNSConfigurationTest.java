package com.weldazo.cif;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.cif.bo.IPConfig;
import com.weldazo.cif.bo.InitConfig;
import com.weldazo.cif.bo.WiFiConfig;
import com.weldazo.cif.event.AutoConnectOKListener;
import com.weldazo.cif.service.AntennaAudioConfigHandler;
import com.weldazo.cif.service.AutoConnectConfigHandler;
import com.weldazo.cif.service.IHSETConfigHandler;
import com.weldazo.cif.service.IPConfigHandler;
import com.weldazo.cif.service.IndicatorLightsConfigHandler;
import com.weldazo.cif.service.WiFiConfigHandler;
import com.weldazo.cif.ui.AutoConnectScreen;
import com.weldazo.cnm.bo.APN;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.resourcemgt.MenuItem;
import com.weldazo.resourcemgt.MenuResourceManager;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/**
 * The HNS terminal settings through the handlers their screens call.
 */
class HNSConfigurationTest {

    private static TerminalStandIn s_ut;

    @BeforeAll
    static void connect() throws Exception {
        s_ut = CifTerminal.connect("HNS");
    }

    @AfterAll
    static void disconnect() throws Exception {
        CifTerminal.disconnect(s_ut);
    }

    /** The DNS servers of the LAN. */
    @Test
    void lanDNS() throws Exception {
        // Setting names are passed quoted, as the command takes them. The read-back gives one line
        // per setting, joined by \n.
        new IPConfigHandler().handleConfiguration("IP", Arrays.asList(new IPConfig("\"DNS\"", "10.0.0.1"), new IPConfig("\"DNS2\"", "10.0.0.2")));
        assertEquals("_IHIP: \"DNS\",\"10.0.0.1\"\n_IHIP: \"DNS2\",\"10.0.0.2\"", s_ut.execute("AT_IHIP?"));
    }

    /** The start-up switches, antenna audio and indicator lights. */
    @Test
    void startupSwitches() throws Exception {
        new AntennaAudioConfigHandler().handleConfiguration("AUDIO", new InitConfig("APA", "0"));
        new IndicatorLightsConfigHandler().handleConfiguration("LIGHTS", new InitConfig("OBL", "0"));
        String read = s_ut.execute("AT_IHINIT?");
        // contains is used because the read lists the other start-up switches too.
        assertTrue(read.contains("\"APA\",0") && read.contains("\"OBL\",0"), read);
    }

    /**
     * The Terminal Auto Connect item's screen; OK with the box ticked sets ACA and the default APN,
     * then the screen opens again with the box ticked, and OK without a change keeps ACA on.
     */
    @Test
    void autoConnectWithTheDefaultAPN() throws Exception {
        openAutoConnect();
        // The first item is the default APN with "(Default)" appended.
        assertEquals("bgan.inmarsat.com(Default)", AutoConnectScreen.s_JComboBox.getItemAt(0));
        // This runs on the event thread because it touches Swing controls. The OK listener is
        // called directly with a null event.
        SwingUtilities.invokeAndWait(() -> {
            AutoConnectScreen.s_JCheckBox.setSelected(true);
            new AutoConnectOKListener().actionPerformed(null);
        });
        assertTrue(s_ut.execute("AT_IHINIT?").contains("\"ACA\",1"));
        // The default APN is checked on the command received, with the name quoted.
        assertTrue(s_ut.getReceived().contains("_IHDEFAPN=\"bgan.inmarsat.com\""));
        // The reopened screen must read ACA and the APN back from the terminal, and OK with no
        // change must not switch ACA off.
        openAutoConnect();
        assertEquals("bgan.inmarsat.com(Default)", AutoConnectScreen.s_JComboBox.getItemAt(0));
        assertTrue(AutoConnectScreen.s_JCheckBox.isSelected());
        SwingUtilities.invokeAndWait(() -> new AutoConnectOKListener().actionPerformed(null));
        assertTrue(s_ut.execute("AT_IHINIT?").contains("\"ACA\",1"));
    }

    /** A default APN with a password and no user name; the password is not taken for the user name. */
    @Test
    void autoConnectAPNWithPasswordOnly() throws Exception {
        new AutoConnectConfigHandler().handleConfiguration("AutoStart", new Vector(Arrays.asList(
                new InitConfig("ACA", "1"), new APN("bgan.inmarsat.com", "", "secret", false))));
        // The read-back has an empty user name and no password field.
        assertEquals("_IHDEFAPN: \"bgan.inmarsat.com\",\"\"", s_ut.execute("AT_IHDEFAPN?"));
    }

    /** Opens the screen through its menu item and waits until it shows. */
    private static void openAutoConnect() throws Exception {
        // The screen's dialog is static, so the old reference is kept to tell a new dialog from
        // one left by an earlier call.
        JDialog before = AutoConnectScreen.s_JDialog;
        for (Object o : new MenuResourceManager().getMenuList()) {
            MenuItem item = (MenuItem) o;
            if (item.getMenuName().equals("Terminal Auto Connect")) {
                MenuItemListener screen = (MenuItemListener) Class.forName(item.getMenuClass()).getDeclaredConstructor().newInstance();
                // init runs on its own thread so the test can go on while the screen is up.
                new Thread(() -> screen.init(null)).start();
            }
        }
        // The wait is up to 100 × 100 ms = 10 s.
        for (int i = 0; i < 100 && (AutoConnectScreen.s_JDialog == before || !AutoConnectScreen.s_JDialog.isShowing()); i++) Thread.sleep(100);
        assertTrue(AutoConnectScreen.s_JDialog != before && AutoConnectScreen.s_JDialog.isShowing());
    }

    /** The WiFi interface and its network name. */
    @Test
    void wifi() throws Exception {
        new WiFiConfigHandler().handleConfiguration("WiFi", Arrays.asList(new WiFiConfig("\"IF\"", "\"0\""), new WiFiConfig("\"SSID\"", "\"Deck\"")));
        String read = s_ut.execute("AT_IHWLAN?");
        assertTrue(read.contains("\"IF\",\"0\"") && read.contains("\"SSID\",\"Deck\""), read);
    }

    /** The MSN numbers of the ISDN interface. */
    @Test
    void isdnNumbers() throws Exception {
        // The numbers are passed bare and read back quoted.
        new IHSETConfigHandler().handleConfiguration("IHSET", Arrays.asList(new InitConfig("MSN_SPEECH", "5551"), new InitConfig("MSN_AUDIO", "5552")));
        String read = s_ut.execute("AT_IHSET?");
        assertTrue(read.contains("\"MSN_SPEECH\",\"5551\"") && read.contains("\"MSN_AUDIO\",\"5552\""), read);
    }
}
