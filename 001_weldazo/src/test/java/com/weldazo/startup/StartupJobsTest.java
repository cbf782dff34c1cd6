/*
 * Runs program-start jobs through the program's own connection, login, menu, help and mapping
 * code, mostly against a TerminalStandIn listening on the local machine. connectLast is the shared
 * entry point: it starts a TerminalStandIn, writes its address into the session held by the
 * SecurityManager singleton, and asks ConnnectionController to connect. Because the session,
 * InterfaceManager and UTContext connection are static and shared across tests, each test ends by
 * closing any open connection and stopping its TerminalStandIn. Work done on reader or Swing
 * threads is checked by polling in 100 ms steps for up to 5 s. One test also runs a background
 * thread that answers the program's dialogs in place of a user.
 */
package com.weldazo.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.connection.LanConnection;
import com.weldazo.commonlib.FileFinder;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.MenuItem;
import com.weldazo.resourcemgt.MenuResourceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.startup.bo.UTInfoObject;
import com.weldazo.startup.service.ConnnectionController;
import com.weldazo.startup.service.ConnectionHelper;
import com.weldazo.startup.service.CorporateLoginHandler;
import com.weldazo.startup.service.InfoHandler;
import com.weldazo.startup.service.StartupHandler;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.service.ProfileFetcher;
import com.weldazo.startup.service.StartupServiceProcessor;
import com.weldazo.startup.service.UTMappingUpdater;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.LoginDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.net.BindException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import terminalstandin.TerminalStandIn;

/**
 * The program-start jobs, through the program's own connection code (ConnnectionController,
 * TerminalConnector, InterfaceManager and its LAN connection) against the terminal stand-in.
 */
class StartupJobsTest {

    /**
     * Stays null in tests that start no terminal; stopStandIn allows for that.
     */
    private TerminalStandIn ut;

    @BeforeAll
    static void readConfiguration() {
        // Runs once before every test, so the configuration and connection data are loaded before
        // any controller, handler or dialog is built.
        new StartupHandler().initMMIConfigInfo();
        ConnectionHelper.getInstance().loadData();
    }

    @AfterEach
    void stopStandIn() throws Exception {
        // the reader clears the connection itself when the terminal has gone
        if (UTContext.getConnection() != null) InterfaceManager.getInstance().closeConnection();
        // Runs after the connection is closed; the null check covers tests that started no
        // terminal.
        if (ut != null) ut.stop();
    }

    /** Connects the way the program starts: the session's last address, then its profile match. */
    private SessionInfo connectLast(String brand, String sessionProfile) throws Exception {
        ut = new TerminalStandIn(brand);
        // Port 0 lets the system pick a free port, so tests never clash over a fixed one; the
        // returned port is what the session records.
        int port = ut.start(0, -1);
        SessionInfo session = SecurityManager.getSecurityManager().getSessionInfo();
        session.setUTProfileName(sessionProfile);
        session.setInterfaceType("Ethernet");
        session.setLastIP("127.0.0.1");
        session.setLastIPPort(String.valueOf(port));
        // Passes no brand or interface, leaving the controller only the session's last address and
        // profile name set above; a false result fails whichever test called this.
        assertTrue(new ConnnectionController().startConnection("", ""));
        return session;
    }

    @Test
    void startConnectsToTheLastTerminalAndMatchesItsIdentity() throws Exception {
        // the session remembers a TT terminal; a Nera one answers: UTMapping.xml picks its profile
        SessionInfo session = connectLast("Nera", "TT");
        // The connect sequence must have turned echo off and sent the standard maker, model and
        // revision queries.
        assertTrue(ut.getReceived().containsAll(Arrays.asList("", "E0", "+CGMI", "+CGMM", "+CGMR")));
        UTInfoObject identity = InfoHandler.getCurrentUTInfo();
        assertEquals("Nera", identity.getManuName());
        assertEquals("Nera-UT", identity.getModel());
        // The session's name and profile change from the remembered brand to the one the answering
        // terminal reported.
        assertEquals("Nera", session.getUTName());
        assertEquals("Nera", session.getUTProfileName());
        assertEquals("Nera", InterfaceManager.getInstance().getUTGeneral().getBrandName());
        assertEquals("Ethernet", session.getInterfaceType());
        assertEquals("Ethernet", session.getConnectionName());
    }

    @Test
    void searchFindsNoTerminalUntilItAnswers() throws Exception {
        // the profiles name the terminal's usual address, 127.0.0.1:5454 here
        assertFalse(new ConnnectionController().startConnection("TT", "Ethernet"));
        ut = new TerminalStandIn("TT");
        ut.start(TerminalStandIn.DEFAULT_PORT, -1);
        assertTrue(new ConnnectionController().startConnection("TT", "Ethernet"));
        assertEquals("TT", SecurityManager.getSecurityManager().getSessionInfo().getUTName());
    }

    @Test
    void simPinIsAskedForAndAWrongOneRefused() throws Exception {
        connectLast("TT", "TT");
        // Makes the terminal demand a SIM PIN. CPinLogin with null asks for the PIN state, and
        // with a list it sends the PIN.
        ut.set("cpin.require", "1");
        StartupServiceProcessor processor = new StartupServiceProcessor();
        assertEquals("SIM PIN", processor.process("CPinLogin", null).getResponse());
        UTResponse wrong = processor.process("CPinLogin", Arrays.asList("1111"));
        assertTrue(wrong.hasErrors());
        // Code 16 is the standard mobile-equipment error for an incorrect password, passed through
        // unchanged as the response's error.
        assertEquals("+CME ERROR: 16", wrong.getError());
        assertFalse(processor.process("CPinLogin", Arrays.asList("1234")).hasErrors());
        assertEquals("READY", processor.process("CPinLogin", null).getResponse());
    }

    @Test
    void statusLinesFromTheTerminalShowInTheStatusZone() throws Exception {
        connectLast("TT", "TT");
        new LaunchPad();
        StartupManager.setConnectionAvailable(true);
        ut.push("_ISIG: 35");
        // Unsolicited lines are handled on the connection's reader thread, so the signal value is
        // polled for up to 50 × 100 ms.
        for (int i = 0; i < 50 && LaunchPad.getStatusZone().getSignalValue() != 35; i++) Thread.sleep(100);
        assertEquals(35, LaunchPad.getStatusZone().getSignalValue());
        // a line with its bearer shows its signal too
        ut.push("_ISIG: 42,1");
        for (int i = 0; i < 50 && LaunchPad.getStatusZone().getSignalValue() != 42; i++) Thread.sleep(100);
        assertEquals(42, LaunchPad.getStatusZone().getSignalValue());
        // a line whose quality is empty is reported in a dialog the user closes; later lines still show
        ut.push("_ISIG: 35,1,");
        ut.push("_ISIG: 44");
        for (int i = 0; i < 50 && LaunchPad.getStatusZone().getSignalValue() != 44; i++) {
            // Each round disposes any showing dialog on the Swing thread, so the error dialog
            // raised by the empty-quality line cannot block the later line.
            for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) SwingUtilities.invokeLater(w::dispose);
            Thread.sleep(100);
        }
        assertEquals(44, LaunchPad.getStatusZone().getSignalValue());
        // the menu profile gives every part's items; the ones the code looks up by name are there
        assertNotNull(LaunchPad.getMenuZone().getMenuItem("Close all satellite connections"));
        assertNotNull(LaunchPad.getMenuZone().getMenuItem("TCP Accelerator"));
    }

    /** A terminal error line with a code and no text resolves to its brand's error file and code. */
    @Test
    void terminalErrorWithoutTextResolvesToItsCode() {
        // getErrorCode returns the code found by the preceding getFileName call, so each pair must
        // run in this order; the form with a space and the form without one both parse.
        assertEquals("TTErrorFile", FileFinder.getFileName("_ITERROR: 5"));
        assertEquals("ITERROR_5", FileFinder.getErrorCode());
        assertEquals("InmarsatErrorFile", FileFinder.getFileName("_IERROR:7"));
        assertEquals("IERROR_7", FileFinder.getErrorCode());
    }

    /** The terminal closing its end of the connection ends the program's reader of it. */
    @Test
    void terminalClosingTheConnectionEndsTheReader() throws Exception {
        connectLast("TT", "TT");
        StartupManager.setConnectionAvailable(false);
        // getLanSocket returns the thread that reads from the terminal; its ending is the outcome
        // the test watches for.
        Thread reader = ((LanConnection) UTContext.getConnection()).getLanSocket();
        ut.stop();
        // Waits at most 5 s, so a reader that never ends fails the assertion instead of hanging
        // the test.
        reader.join(5000);
        assertFalse(reader.isAlive());
    }

    /** The menu offers a brand the items whose handlers it has. */
    @Test
    void menuOffersTheItemsTheBrandHasHandlersFor() throws Exception {
        connectLast("HNS", "HNS");
        StartupManager.setConnectionAvailable(true);
        new LaunchPad();
        // Rebuilds the menu for the connected brand. The items this brand lacks handlers for must
        // come back null, while the others are present.
        LaunchPad.updateForUTConnection();
        assertNotNull(LaunchPad.getMenuZone().getMenuItem("Terminal Logs"));
        assertNotNull(LaunchPad.getMenuZone().getMenuItem("Terminal Auto Connect"));
        assertNull(LaunchPad.getMenuZone().getMenuItem("Audio Control"));
        assertNull(LaunchPad.getMenuZone().getMenuItem("Bluetooth"));
        assertNull(LaunchPad.getMenuZone().getMenuItem("GPS Status Info"));
    }

    @Test
    void aProfileChosenForAnUnknownTerminalIsMappedToItsIdentity(@TempDir Path folder) throws Exception {
        // There is no mapping for this identity until updateUTMapping records one; afterwards the
        // same lookup finds the profile.
        assertEquals("", new ProfileFetcher().getUTProfileFile("Thrane & Thrane", "TT-9", "2.0"));
        new UTMappingUpdater().updateUTMapping("Thrane & Thrane", "TT-9", "2.0");
        assertEquals("TT", new ProfileFetcher().getUTProfileFile("Thrane & Thrane", "TT-9", "2.0"));
        // a terminal of maker Foo, which no profile names: the user picks a copy of the AddValue profile
        File chosen = Files.copy(Path.of("com/weldazo/utprofiles/AddValue.xml"), folder.resolve("Chosen.xml")).toFile();
        File saved = new File("com/weldazo/utprofiles/Foo.xml");
        // The user thread adds to this list while the test thread reads its size, hence a
        // copy-on-write list.
        List<Window> asked = new CopyOnWriteArrayList<>();
        // Every 100 ms it scans the showing dialogs, clicks "Select Profile" or approves the
        // chosen file in a file chooser, and records the dialog so each one is answered only once.
        // Dialogs with neither control are skipped and not recorded. An interrupt during the sleep
        // ends the loop.
        Thread user = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    if (!(w instanceof JDialog) || !w.isShowing() || asked.contains(w)) continue;
                    JButton select = find(w, JButton.class, b -> "Select Profile".equals(b.getText()));
                    JFileChooser files = find(w, JFileChooser.class, f -> true);
                    if (select != null) SwingUtilities.invokeLater(select::doClick);
                    else if (files != null) SwingUtilities.invokeLater(() -> {
                        files.setSelectedFile(chosen);
                        files.approveSelection();
                    });
                    else continue;
                    asked.add(w);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // As a daemon thread, it cannot keep the JVM running if the finally block is never
        // reached.
        user.setDaemon(true);
        user.start();
        try {
            SessionInfo session = connectLast("Foo", "AddValue");
            // Two dialogs must have been answered: the profile-selection prompt and then the file
            // chooser.
            assertEquals(2, asked.size());
            // kept under the maker the terminal reports, so the next start finds it without asking
            assertEquals("Foo", session.getUTProfileName());
            InterfaceManager.getInstance().closeConnection();
            assertTrue(new ConnnectionController().startConnection("", ""));
            // The count stays at 2, showing that the second start found the saved profile without
            // asking again.
            assertEquals(2, asked.size());
            assertEquals("Foo", session.getUTProfileName());
        } finally {
            user.interrupt();
            saved.delete();
        }
    }

    @Test
    void aThraneTerminalWithNoRevisionGetsItsModelsProfile() throws Exception {
        Path mapping = Path.of("com/weldazo/utprofiles/mapping/UTMapping.xml");
        // updateUTMapping writes this file, so its bytes are kept and written back whatever the
        // outcome.
        byte[] kept = Files.readAllBytes(mapping);
        try {
            new UTMappingUpdater().updateUTMapping("Thrane & Thrane", "TT-8", "0.8-1");
            new UTMappingUpdater().updateUTMapping("Thrane & Thrane", "TT-8", "1.0-2");
            // Two revisions of the same model are recorded, and a lookup with an empty or null
            // revision must still give that model's profile.
            assertEquals("TT", new ProfileFetcher().getUTProfileFile("Thrane & Thrane", "TT-8", ""));
            assertEquals("TT", new ProfileFetcher().getUTProfileFile("Thrane & Thrane", "TT-8", null));
        } finally {
            Files.write(mapping, kept);
        }
    }

    /**
     * Searches depth first in component order, testing each child before descending into it, and
     * returns the first match or null when none is found.
     */
    private static <T extends Component> T find(Container c, Class<T> type, Predicate<T> which) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && which.test(type.cast(k))) return type.cast(k);
            if (k instanceof Container) {
                T found = find((Container) k, type, which);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    void everyMenuItemNamesAClassOfTheProgram() throws Exception {
        List items = new MenuResourceManager().getMenuList();
        for (Object o : items) {
            MenuItem item = (MenuItem) o;
            // Only leaf items name a class. A name that does not resolve throws
            // ClassNotFoundException, which fails the test.
            if (item.isLeaf()) Class.forName(item.getMenuClass());
        }
    }

    @Test
    void helpShowsTheTopicOfTheScreen() {
        IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, "NeutralProfileScreen_connect");
        // The help window is found by its title among all showing frames.
        assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> f.isShowing() && "LaunchPad Help".equals(f.getTitle())));
        // an alias the help set does not know shows the home topic rather than failing
        IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null, "NoSuchTopic");
    }

    @Test
    void secondStartFindsTheInstancePortTaken() {
        StartupManager.preventMultipleInstance();
        // Once the instance guard holds this port, binding it again must throw BindException.
        assertThrows(BindException.class, () -> new ServerSocket(21942).close());
    }

    @Test
    void corporateLoginChecksThePasswordOfTheUserProfile() {
        CorporateLoginHandler login = new CorporateLoginHandler();
        assertTrue(login.getAllUserNames().contains("admin"));
        // With true the typed password is checked as plain text; with false the stored, encrypted
        // value from getPassword is what gets checked.
        assertTrue(login.authenticate("admin", "admin", true));
        assertFalse(login.authenticate("admin", "wrong", true));
        // a remembered password is kept encrypted and is checked as such
        login.savePassword("admin", "admin");
        assertTrue(login.authenticate("admin", login.getPassword("admin"), false));
        login.removePassword("admin");
        // Once removed, no remembered password remains and getPassword returns null.
        assertEquals(null, login.getPassword("admin"));
    }

    @Test
    void aPasswordTypedOverARememberedOneIsCheckedAsTyped() throws Exception {
        CorporateLoginHandler login = new CorporateLoginHandler();
        // Remembers a different password first, so the typed one must override it.
        login.savePassword("admin", "old");
        try {
            LoginDialog dialog = new LoginDialog(login);
            dialog.getUserComboBox().setSelectedItem("admin");
            dialog.getPasswardField().setText("admin");
            // The click runs on the Swing thread, and its result is polled for up to 5 s.
            SwingUtilities.invokeLater(dialog.getOKButton()::doClick);
            // the typed password logs in and becomes the remembered one
            for (int i = 0; i < 50 && !login.authenticate("admin", login.getPassword("admin"), false); i++) Thread.sleep(100);
            assertTrue(login.authenticate("admin", login.getPassword("admin"), false));
        } finally {
            // Removes the remembered password so later tests start with none.
            login.removePassword("admin");
        }
    }
}
