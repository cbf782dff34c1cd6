package com.weldazo.gps;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Component;
import java.awt.Window;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import terminalstandin.TerminalStandIn;

/**
 * Starts a terminal stand-in of one brand on a free loopback port and connects the program to it
 * as the program does: session from the configuration files, the brand's terminal profile, then
 * InterfaceManager over the LAN connection.
 */
final class GpsTerminal {

    private GpsTerminal() {
    }

    /**
     * Starts the terminal, fills the session for the brand and opens the LAN connection. The
     * terminal returned must be handed to disconnect once the tests are done.
     */
    static TerminalStandIn connect(String brand) throws Exception {
        TerminalStandIn ut = new TerminalStandIn(brand);
        // Port 0 lets the system choose a free port; the port actually bound is returned and used
        // for the connection below.
        int port = ut.start(0, -1);
        SecurityManager securityManager = SecurityManager.getSecurityManager();
        // once per run: the screens keep the session they were built with
        if (securityManager.getSessionInfo() == null) {
            securityManager.initMMISysInfo();
            securityManager.initSessionInfo();
        }
        SessionInfo session = securityManager.getSessionInfo();
        // UT, brand and profile names are all set to the brand, so the profile that init loads
        // matches the terminal started above.
        session.setUTName(brand);
        session.setBrandName(brand);
        session.setUTProfileName(brand);
        InterfaceManager.getInstance().init(brand);
        // Fails here if the connection cannot be opened, instead of letting later steps fail
        // against an unconnected terminal.
        assertTrue(InterfaceManager.getInstance().startConnection("127.0.0.1", String.valueOf(port)));
        return ut;
    }

    /** Opens the LaunchPad as the program does once connected; its home panel is the pointing map. */
    static void openLaunchPad() throws Exception {
        // The flag is set before any LaunchPad is built. An existing frame is reused, so test
        // classes in one run share one LaunchPad.
        StartupManager.s_stbConnectionAvailable = true;
        if (LaunchPad.getLaunchPadFrame() == null) new LaunchPad();
    }

    static void disconnect(TerminalStandIn ut) throws Exception {
        // Undoes connect in reverse order: clear the flag, close the connection, then stop the
        // terminal.
        StartupManager.s_stbConnectionAvailable = false;
        InterfaceManager.getInstance().closeConnection();
        ut.stop();
    }

    /** Waits up to ten seconds for a condition. */
    static boolean within(BooleanSupplier condition) throws InterruptedException {
        // 100 tries of 100 ms give the ten-second limit. The condition is checked before each
        // sleep, so a true result returns at once.
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        return false;
    }

    /** The first showing window of a type, or null. */
    static <T extends Window> T showing(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) return type.cast(w);
        }
        return null;
    }

    /** The message pane of a showing dialog, or null. */
    static JOptionPane message() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                // An option dialog holds its pane as the first content component. An empty content
                // pane gives null here, not an exception.
                Component c = ((JDialog) w).getContentPane().getComponentCount() > 0
                        ? ((JDialog) w).getContentPane().getComponent(0) : null;
                if (c instanceof JOptionPane) return (JOptionPane) c;
            }
        }
        return null;
    }
}
