package com.weldazo.cif;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.cif.bo.ConnectionConfig;
import com.weldazo.cif.bo.EthernetDHCPConfigBO;
import com.weldazo.cif.bo.LAN;
import com.weldazo.cif.bo.UTProperties;
import com.weldazo.cif.service.EthernetConfigHelper;
import com.weldazo.cif.service.EthernetDHCPConfigHelper;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.LanguageHandler;
import com.weldazo.cif.service.ResetUTConfigHandler;
import com.weldazo.cif.service.UTPropertiesHelper;
import com.weldazo.cif.ui.addvalue.EthernetDHCPConfigScreen;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import terminalstandin.TerminalStandIn;

/**
 * The AddValue terminal settings and the settings of every brand
 * through the handlers their screens call. The reset closes the connection, so it runs last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AddValueConfigurationTest {

    private static TerminalStandIn s_ut;

    @BeforeAll
    static void connect() throws Exception {
        s_ut = CifTerminal.connect("AddValue");
    }

    @AfterAll
    static void disconnect() throws Exception {
        CifTerminal.disconnect(s_ut);
    }

    /** The Ethernet mode and local address, then the DHCP pool. */
    @Test
    void ethernetAndDHCP() throws Exception {
        // The address is passed as four octets, and the terminal reports it back quoted.
        EthernetConfigHelper.getEthernetConfigHelperObject().setConfigurationValues(new int[] { 192, 168, 1, 40 }, 1);
        assertEquals("\"192.168.1.40\"", s_ut.get("_IALOCALIPADDR"));
        EthernetDHCPConfigHelper.getEthernetDHCPConfigHelperObject().setConfigurationValues(Arrays.asList(
                new EthernetDHCPConfigBO("1", "192.168.1.50", "192.168.1.60", "192.168.1.40", "0.0.0.0")));
        // Only the start is compared because more fields may follow the four addresses.
        assertTrue(s_ut.get("_IADHCPPOOL").startsWith("\"192.168.1.50\",\"192.168.1.60\",\"192.168.1.40\",\"0.0.0.0\""));
    }

    /** OK with an address octet left empty shows the message and keeps the DHCP dialog open. */
    @Test
    void dhcpEmptyOctet() throws Exception {
        // The constructor doesn't return while the dialog is up, so it runs on its own thread. The
        // loop waits up to 100 × 100 ms = 10 s for the screen to show.
        new Thread(() -> new EthernetDHCPConfigScreen((JDialog) null)).start();
        EthernetDHCPConfigScreen screen = null;
        for (int i = 0; i < 100 && screen == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof EthernetDHCPConfigScreen && w.isShowing()) screen = (EthernetDHCPConfigScreen) w;
            }
        }
        // This copy exists because the lambda needs an effectively final variable.
        EthernetDHCPConfigScreen shown = screen;
        // The click runs on the event thread and blocks while the message is up, so it goes
        // through message(), which closes that message.
        String message = CifTerminal.message(() -> {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    shown.m_IpAddrFrom4.setText("");
                    shown.m_OkButton.doClick();
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // This is read before the dispose, since the dispose hides the dialog.
        boolean open = shown.isShowing();
        SwingUtilities.invokeAndWait(shown::dispose);
        assertTrue(message != null && open);
    }

    /** The terminal language. */
    @Test
    void language() throws Exception {
        LanguageHandler handler = new LanguageHandler();
        handler.setLanguage(Arrays.asList("fr"));
        assertEquals("fr", handler.getCurrentLanguage());
    }

    /** The terminal's identity on the properties screen. */
    @Test
    void properties() throws Exception {
        UTProperties properties = new UTPropertiesHelper().getUTProperties();
        assertTrue(properties.getIMEI().length() > 0);
    }

    /** The address of the manual connection screen is where a LAN connection goes. */
    @Test
    void manualConnection() throws Exception {
        new ConnectionConfig("LAN", "127.0.0.1", String.valueOf(CifTerminal.s_port));
        try {
            assertTrue(InterfaceManager.getInstance().startConnection(new LAN("LAN", "192.0.2.1", "1")));
        } finally {
            ConnectionConfig.m_portAddress = null;
            ConnectionConfig.m_portID = null;
        }
    }

    /** The reset is refused with a wrong lock code; with the right one the terminal resets. */
    @Test
    @Order(Integer.MAX_VALUE)
    void resetTerminal() throws Exception {
        ResetUTConfigHandler handler = new ResetUTConfigHandler();
        // A wrong code shows a modal error, which message() closes and returns.
        String message = CifTerminal.message(() -> handler.handleConfiguration("ResetUT", "0000"));
        assertTrue(message.contains("CME ERROR: 16"), message);
        CifTerminal.message(() -> handler.handleConfiguration("ResetUT", "1234"));
        assertTrue(s_ut.getReceived().contains("+CMAR=\"1234\""), s_ut.getReceived().toString());
    }
}
