package com.weldazo.sms;

import com.weldazo.cif.CifTerminal;
import com.weldazo.startup.service.StartupManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import terminalstandin.TerminalStandIn;

/**
 * Starts a terminal stand-in of one brand on a free loopback port and connects the program to it
 * the way the program does (session from the configuration files, the brand's terminal profile,
 * InterfaceManager over the LAN connection); closes the message dialogs a job shows.
 */
public final class SmsTerminal {

    private SmsTerminal() {
    }

    public static TerminalStandIn connect(String brand) throws Exception {
        TerminalStandIn ut = CifTerminal.connect(brand);
        // Marked available only once connected, and cleared in disconnect before the connection
        // closes.
        StartupManager.s_stbConnectionAvailable = true;
        return ut;
    }

    public static void disconnect(TerminalStandIn ut) throws Exception {
        StartupManager.s_stbConnectionAvailable = false;
        CifTerminal.disconnect(ut);
    }

    /** Waits up to 20 s for a condition. */
    public static boolean within(BooleanSupplier condition) throws InterruptedException {
        // 200 tries of 100 ms; the condition is checked once more after the loop, so success at
        // the last moment still counts.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        return condition.getAsBoolean();
    }

    /** Runs an action that shows a modal message; closes the message and returns its text (null if none came). */
    public static String message(Runnable action) throws Exception {
        // A modal message blocks its caller until closed, so the action runs on its own thread.
        Thread t = new Thread(action);
        t.start();
        // Stops early when the action ends without showing anything.
        for (int i = 0; i < 200 && t.isAlive(); i++) {
            for (Window w : Window.getWindows()) {
                JOptionPane pane = w instanceof JDialog && w.isShowing() ? find((JDialog) w) : null;
                if (pane != null) {
                    // Disposed before joining, or the modal dialog would keep the action's thread
                    // blocked.
                    w.dispose();
                    t.join(10000);
                    // A null message gives "null" here, not null.
                    return String.valueOf(pane.getMessage());
                }
            }
            Thread.sleep(100);
        }
        // Nothing shown within 20 s, or the action ended first: null.
        t.join(10000);
        return null;
    }

    private static JOptionPane find(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JOptionPane) return (JOptionPane) k;
            if (k instanceof Container) {
                JOptionPane p = find((Container) k);
                if (p != null) return p;
            }
        }
        return null;
    }
}
