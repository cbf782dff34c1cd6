package com.weldazo.cif;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import terminalstandin.TerminalStandIn;

/**
 * Starts a terminal stand-in of one brand on a free loopback port and connects the program to it
 * as the program does (session brand, the brand's terminal profile, then InterfaceManager over
 * the LAN connection); closes the message dialogs a screen shows, handing back their text, and
 * presses the buttons of the dialogs the terminal's requests open.
 */
public final class CifTerminal {

    /** The port of the last stand-in started. */
    static int s_port;

    private CifTerminal() {
    }

    public static TerminalStandIn connect(String brand) throws Exception {
        TerminalStandIn ut = new TerminalStandIn(brand);
        int port = ut.start(0, -1);
        // This is kept for tests that build their own connection settings, such as
        // manualConnection.
        s_port = port;
        SecurityManager securityManager = SecurityManager.getSecurityManager();
        securityManager.initMMISysInfo();
        // The session must exist before its fields are set. The brand set here is what
        // FunctionHandlerFactory reads to pick handlers.
        securityManager.initSessionInfo();
        SessionInfo session = securityManager.getSessionInfo();
        session.setUTName(brand);
        session.setBrandName(brand);
        session.setUTProfileName(brand);
        InterfaceManager.getInstance().init(brand);
        // A refused connection fails the whole class in @BeforeAll.
        assertTrue(InterfaceManager.getInstance().startConnection("127.0.0.1", String.valueOf(port)));
        return ut;
    }

    public static void disconnect(TerminalStandIn ut) throws Exception {
        InterfaceManager.getInstance().closeConnection();
        ut.stop();
    }

    /** Runs an action that shows a modal message; closes the message and returns its text. */
    static String message(Runnable action) throws Exception {
        // Windows already open are skipped, so only a dialog the action opens is taken.
        List<Window> before = Arrays.asList(Window.getWindows());
        Thread t = new Thread(action);
        t.start();
        // The wait is 200 × 100 ms = 20 s. If no dialog with text shows in that time, the result
        // is null after waiting up to 10 s more for the action.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !before.contains(w)) {
                    StringBuilder text = new StringBuilder();
                    collect((JDialog) w, text);
                    // A dialog with no text yet, such as a screen still being built, is checked
                    // again on the next pass.
                    if (text.toString().trim().isEmpty()) continue;
                    // Closing the modal dialog lets the blocked action return.
                    w.dispose();
                    t.join(10000);
                    return text.toString();
                }
            }
            Thread.sleep(100);
        }
        t.join(10000);
        return null;
    }

    private static void collect(Container c, StringBuilder text) {
        for (Component k : c.getComponents()) {
            if (k instanceof JOptionPane) text.append(((JOptionPane) k).getMessage()).append('\n');
            else if (k instanceof JLabel) text.append(((JLabel) k).getText()).append('\n');
            else if (k instanceof JTextComponent) text.append(((JTextComponent) k).getText()).append('\n');
            // Recursion continues into every container, including an option pane already appended,
            // so its text can appear twice; callers only test with contains.
            if (k instanceof Container) collect((Container) k, text);
        }
    }

    /** Waits for a dialog with a button of that text, as the terminal's request opens it, and presses it. */
    static boolean press(String button) throws Exception {
        // The wait is up to 100 × 100 ms = 10 s, and false comes back on timeout. The click is
        // queued, so this returns before it runs and before any dialog the click opens.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JButton b = find((JDialog) w, button);
                    if (b != null) {
                        SwingUtilities.invokeLater(b::doClick);
                        return true;
                    }
                }
            }
            Thread.sleep(100);
        }
        return false;
    }

    private static JButton find(Container c, String text) {
        for (Component k : c.getComponents()) {
            // The match is exact and case-sensitive, and the first button found depth-first wins.
            if (k instanceof JButton && text.equals(((JButton) k).getText())) return (JButton) k;
            if (k instanceof Container) {
                JButton b = find((Container) k, text);
                if (b != null) return b;
            }
        }
        return null;
    }
}
