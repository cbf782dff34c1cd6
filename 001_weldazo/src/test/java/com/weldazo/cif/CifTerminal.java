package com.weldazo.cif;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import terminalstandin.TerminalStandIn;

/**
 * Starts a terminal stand-in of one brand on a free loopback port and connects the program to it
 * as the program does (session brand, the brand's terminal profile, then InterfaceManager over
 * the LAN connection); and closes the message dialogs a screen shows, handing back their text.
 */
final class CifTerminal {

    private CifTerminal() {
    }

    static TerminalStandIn connect(String brand) throws Exception {
        TerminalStandIn ut = new TerminalStandIn(brand);
        int port = ut.start(0, -1);
        SecurityManager securityManager = SecurityManager.getSecurityManager();
        securityManager.initMMISysInfo();
        securityManager.initSessionInfo();
        SessionInfo session = securityManager.getSessionInfo();
        session.setUTName(brand);
        session.setBrandName(brand);
        session.setUTProfileName(brand);
        InterfaceManager.getInstance().init(brand);
        assertTrue(InterfaceManager.getInstance().startConnection("127.0.0.1", String.valueOf(port)));
        return ut;
    }

    static void disconnect(TerminalStandIn ut) throws Exception {
        InterfaceManager.getInstance().closeConnection();
        ut.stop();
    }

    /** Runs an action that shows a modal message; closes the message and returns its text. */
    static String message(Runnable action) throws Exception {
        Thread t = new Thread(action);
        t.start();
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = find((JDialog) w);
                    if (pane != null) {
                        String text = String.valueOf(pane.getMessage());
                        w.dispose();
                        t.join(10000);
                        return text;
                    }
                }
            }
            Thread.sleep(100);
        }
        t.join(10000);
        return null;
    }

    private static JOptionPane find(java.awt.Container c) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof JOptionPane) return (JOptionPane) k;
            if (k instanceof java.awt.Container) {
                JOptionPane p = find((java.awt.Container) k);
                if (p != null) return p;
            }
        }
        return null;
    }
}
