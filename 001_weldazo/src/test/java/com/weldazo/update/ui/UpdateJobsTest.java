/*
 * Exercises the update features end to end: the version check, scheduling, response parsing,
 * downloads, installer runs and terminal upgrades. Before each test, a 10000-byte seeded image and
 * a two-component catalogue are written to a fresh temporary folder, which a server on port 5457
 * serves; after each test the server stops. Tests that change the shipped MMIVersions.xml save its
 * bytes first and write them back in finally. The message helper runs actions that open modal
 * dialogs on another thread, reads the dialog's text and closes the dialog. Static UI fields are
 * assigned before the code under test uses them.
 */
package com.weldazo.update.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.update.bo.MMIVersionInfo;
import com.weldazo.update.bo.UpdateCheckInfo;
import com.weldazo.update.bo.UpdateVersionInfo;
import com.weldazo.update.event.UpdateCheckListener;
import com.weldazo.update.resource.UpdateResourceManager;
import com.weldazo.update.service.Downloader;
import com.weldazo.update.service.HNSUpgradeSoftwareHandler;
import com.weldazo.update.service.HttpPost;
import com.weldazo.update.service.ResponseParser;
import com.weldazo.update.service.UpdateConnectionHandler;
import com.weldazo.update.service.UpdateLaunchpadSoftware;
import com.weldazo.update.service.UpdateManager;
import com.weldazo.update.service.UpdateTimer;
import com.weldazo.update.service.UpdateUtils;
import com.weldazo.update.service.connection.Connection;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import terminalstandin.TerminalStandIn;
import terminalstandin.UpdateCommands;
import updateserverstandin.UpdateServerStandIn;

/**
 * The software update jobs, through the program's own classes, against the update server
 * stand-in (on the port of ServerURL.properties) and the terminal stand-in.
 */
class UpdateJobsTest {

    /** The versions request the program sends for the shipped MMIVersions.xml (LaunchPad, TT). */
    private static final UpdateCheckInfo CHECK = new UpdateCheckInfo("26/12/01 09:00:00",
            "26/12/08 09:00:00", "Weekly", "", true, true, false, false, true, false);

    /**
     * JUnit makes a new directory for each test; it is the server's root folder and holds the
     * download targets and marker files.
     */
    @TempDir
    Path folder;
    private UpdateServerStandIn server;
    /**
     * The random bytes served and uploaded; downloads and uploads are compared with them.
     */
    private byte[] image;

    @BeforeAll
    static void session() throws Exception {
        // Session data is set up once for the class, before any handler reads it.
        SecurityManager.getSecurityManager().initMMISysInfo();
        SecurityManager.getSecurityManager().initSessionInfo();
        // This static name is read by the update code; the neutral-screen test changes it and then
        // sets it back to "TT".
        UpdateUtils.strCurrentUTName = "TT";
        // A bare label is assigned so that status text written during the check has a target
        // without building the screen.
        UpdateCheckScreen.m_lblStatusValue = new JLabel();
    }

    @BeforeEach
    void startServer() throws Exception {
        image = new byte[10000];
        // Seed 1 gives the same 10000 bytes on every run.
        new Random(1).nextBytes(image);
        Files.createDirectories(folder.resolve("TT"));
        // Stored as TT/tt-2.0.dl, matching the TT\\tt-2.0.dl software name in the catalogue.
        Files.write(folder.resolve("TT/tt-2.0.dl"), image);
        // Versions 9.0.0 and 2.0 are newer than the installed ones, so
        // checkListsTheNewerComponents expects both components.
        catalogue("9.0.0", "2.0");
        server = new UpdateServerStandIn(folder.toFile());
        server.start(5457);
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    @Test
    void checkListsTheNewerComponents() throws Exception {
        List names = new ArrayList();
        // getUpdateInfo returns a raw list of UpdateVersionInfo in the order the catalogue lists
        // them.
        for (Object o : new UpdateConnectionHandler().getUpdateInfo(CHECK)) {
            names.add(((UpdateVersionInfo) o).getComponentName());
        }
        assertEquals(List.of("LaunchPad-TT", "TT"), names);
    }

    @Test
    void checkFindsNoneWhenNothingIsNewer() throws Exception {
        // Versions 1.0.0 and 0.0.0 are not newer than the installed ones, so the check finds
        // nothing and shows the no-updates message.
        catalogue("1.0.0", "0.0.0");
        // A one-element array lets the lambda store the result for the assertion after message
        // returns.
        List[] found = new List[1];
        String text = message(() -> found[0] = new UpdateConnectionHandler().getUpdateInfo(CHECK));
        assertEquals(MessageConstants.getInstance().getMapValue("msgNoUpdates"), text);
        assertTrue(found[0].isEmpty());
    }

    @Test
    void checkWithTheServerStoppedShowsItsError() throws Exception {
        // Stopping the server makes the connection fail; it is started again at the end so that
        // the @AfterEach stop has a running server.
        server.stop();
        List[] found = new List[1];
        String text = message(() -> found[0] = new UpdateConnectionHandler().getUpdateInfo(CHECK));
        assertEquals(MessageConstants.getInstance().getMapValue("msgConnectionFailed"), text);
        assertTrue(found[0].isEmpty());
        server.start(5457);
    }

    @Test
    void savedScheduleIsReadBackAndTheDueCheckComes() throws Exception {
        UpdateResourceManager resources = new UpdateResourceManager();
        UpdateCheckInfo info = resources.getUpdateCheckInfo();
        // A daily schedule is expected to read back as 24 × 60 × 60 × 1000 = 86400000 ms.
        info.setSchedule(MessageConstants.getInstance().getMapValue("cbDaily"));
        info.setNextDateTime(UpdateCheckListener.getNextTime(1000));
        resources.setUpdateCheckInfo(info);
        UpdateCheckInfo saved = resources.getUpdateCheckInfo();
        assertEquals(86400000L, saved.getScheduleTime());
        // The loop gives the timer up to 30 × 100 ms = 3 s to report that the saved next time has
        // passed.
        UpdateTimer timer = new UpdateTimer(new UpdateManager(false));
        boolean due = false;
        for (int i = 0; i < 30 && !due; i++) {
            due = timer.isTimeToCheckUpdate();
            Thread.sleep(100);
        }
        assertTrue(due);
    }

    @Test
    void releaseNotesComeWithTheCheck() throws Exception {
        // The helper builds the versions request, and Connection returns the server's reply
        // unparsed.
        String reply = new Connection().getUpdates(
                new com.weldazo.update.service.UpdateConnectionHandlerHelper().getCurrentVersions(CHECK));
        // Index 1 is TT because the catalogue lists LaunchPad-TT first.
        UpdateVersionInfo tt = (UpdateVersionInfo) new ResponseParser().parseResponse(reply).get(1);
        assertEquals("Terminal software 2.0: better pointing.", tt.getReleaseDesc());
    }

    @Test
    void aComponentWithoutSoftwareNameDoesNotTakeThePreviousOne() throws Exception {
        // The software-name element is removed from TT only, so the parser must give it an empty
        // name rather than keep LaunchPad's value.
        String tt = component("TT", "TerminalSoftware", "2.0", "TT\\tt-2.0.dl", "notes")
                .replace("<software-name>TT\\tt-2.0.dl</software-name>", "");
        List found = new ResponseParser().parseResponse("<version-info><components>"
                + component("LaunchPad-TT", "LaunchPad-TT", "9.0.0", "LaunchPad\\lp.sh", "notes") + tt
                + "</components></version-info>");
        assertEquals("", ((UpdateVersionInfo) found.get(1)).getSoftwarename());
    }

    @Test
    void aVersionFileThatCannotBeReadIsNotOverwritten() throws Exception {
        UpdateResourceManager resources = new UpdateResourceManager();
        // The path is relative, so the file is the one in the working directory.
        Path file = Path.of(UpdateConstants.MMI_VERSIONS_XML);
        byte[] saved = Files.readAllBytes(file);
        MMIVersionInfo launchPad = (MMIVersionInfo) resources.ReadMMIVersionInfoXML(file.toString()).get(0);
        try {
            // The truncated XML cannot be parsed; setMMIVersionInfo must leave it unchanged, and
            // finally writes back the saved bytes.
            Files.writeString(file, "<version-info><components>");
            resources.setMMIVersionInfo(launchPad);
            assertEquals("<version-info><components>", Files.readString(file));
        } finally {
            Files.write(file, saved);
        }
    }

    @Test
    void aTerminalChosenOnTheNeutralScreenIsNotTakenAsCancelled() throws Exception {
        // The screen is built on its own thread while the loop below finds its showing dialog,
        // waiting up to 10 s.
        Thread t = new Thread(UpdateNeutralScreen::new);
        t.start();
        JDialog[] dialog = new JDialog[1];
        for (int i = 0; i < 100 && dialog[0] == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) dialog[0] = (JDialog) w;
            }
        }
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox) first(dialog[0], k -> k instanceof JComboBox)).setSelectedIndex(1);
            ((JButton) first(dialog[0], k -> k instanceof JButton && "Check".equals(((JButton) k).getText()))).doClick();
        });
        // Waits up to 5 s for the screen's thread; a dialog still showing after that is disposed.
        t.join(5000);
        if (dialog[0].isShowing()) dialog[0].dispose();
        SwingUtilities.invokeAndWait(() -> { });
        // Choosing on the screen changed the static name, so it is set back for the other tests.
        UpdateUtils.strCurrentUTName = "TT";
        assertFalse(CheckForUpdatesListener.bisCanceled);
    }

    @Test
    void downloadWritesTheFileWhole() throws Exception {
        JButton done = new JButton();
        // The static done button is given a plain button so the downloader has one to update.
        UpdateSoftwareUI.objDoneButton = done;
        String into = folder.resolve("next").toString() + File.separator;
        new File(into).mkdirs();
        // Downloading twice into the same folder checks that the second run still leaves exactly
        // the 10000 image bytes.
        for (int i = 0; i < 2; i++) {
            assertTrue(new Downloader(null).downloadSoftware("TT\\tt-2.0.dl", into,
                    new ProgressBar(null), new DownloadButton(null, "Download", "TT", "2.0", true)));
        }
        assertArrayEquals(image, Files.readAllBytes(folder.resolve("next/tt-2.0.dl")));
    }

    @Test
    void launchPadUpdateRunsItsInstaller() throws Exception {
        UpdateResourceManager resources = new UpdateResourceManager();
        MMIVersionInfo launchPad = (MMIVersionInfo) resources
                .ReadMMIVersionInfoXML(UpdateConstants.MMI_VERSIONS_XML).get(0);
        Path ran = folder.resolve("installer-ran");
        // The directory name contains a space, so the marker appears only if the install path
        // reaches the script intact.
        Files.createDirectories(Path.of("software/Launch Pad/next"));
        // The script only creates the marker file, which proves that it was run.
        Files.writeString(Path.of("software/Launch Pad/next/lp.sh"), "#!/bin/sh\ntouch " + ran + "\n");
        launchPad.getNextInfo().setInstallPath("software/Launch Pad/next");
        // The part after the backslash, lp.sh, names the script placed in the install path.
        launchPad.getNextInfo().setsoftwareName("LaunchPad\\lp.sh");
        resources.setMMIVersionInfo(launchPad);
        new UpdateLaunchpadSoftware().updateSoftware(launchPad.getComponentName(), launchPad.getComponentName(), "9.0.0");
        assertTrue(Files.exists(ran));
    }

    @Test
    void aFailingLaunchPadInstallerIsReported() throws Exception {
        UpdateResourceManager resources = new UpdateResourceManager();
        Path file = Path.of(UpdateConstants.MMI_VERSIONS_XML);
        byte[] saved = Files.readAllBytes(file);
        MMIVersionInfo launchPad = (MMIVersionInfo) resources.ReadMMIVersionInfoXML(file.toString()).get(0);
        Files.createDirectories(Path.of("software/LaunchPad/next"));
        // The script writes "disk full" to standard error and exits with 1; the expected message
        // is msgInstallFailed followed by a space and that text.
        Files.writeString(Path.of("software/LaunchPad/next/fails.sh"), "#!/bin/sh\necho disk full >&2\nexit 1\n");
        launchPad.getNextInfo().setInstallPath("software/LaunchPad/next");
        launchPad.getNextInfo().setsoftwareName("LaunchPad\\fails.sh");
        String text;
        try {
            resources.setMMIVersionInfo(launchPad);
            // The failure is shown in a modal message, so the update runs through the helper,
            // which returns the text.
            text = message(() -> {
                new UpdateLaunchpadSoftware().updateSoftware(launchPad.getComponentName(), launchPad.getComponentName(), "9.0.0");
                return null;
            });
        } finally {
            Files.write(file, saved);
        }
        assertEquals(MessageConstants.getInstance().getMapValue("msgInstallFailed") + " disk full", text);
    }

    @Test
    void launchPadUpdateRunsItsOwnInstallerWhenAnotherComponentIsListedFirst() throws Exception {
        UpdateResourceManager resources = new UpdateResourceManager();
        Path file = Path.of(UpdateConstants.MMI_VERSIONS_XML);
        byte[] saved = Files.readAllBytes(file);
        List list = resources.ReadMMIVersionInfoXML(file.toString());
        MMIVersionInfo launchPad = (MMIVersionInfo) list.get(0);
        MMIVersionInfo tt = (MMIVersionInfo) list.get(1);
        Path ran = folder.resolve("installer-ran");
        Path wrong = folder.resolve("wrong-installer-ran");
        Files.createDirectories(Path.of("software/LaunchPad/next"));
        Files.createDirectories(Path.of("software/LaunchPad/TT/next"));
        Files.writeString(Path.of("software/LaunchPad/next/lp.sh"), "#!/bin/sh\ntouch " + ran + "\n");
        Files.writeString(Path.of("software/LaunchPad/TT/next/tt.sh"), "#!/bin/sh\ntouch " + wrong + "\n");
        launchPad.getNextInfo().setInstallPath("software/LaunchPad/next");
        launchPad.getNextInfo().setsoftwareName("LaunchPad\\lp.sh");
        tt.getNextInfo().setInstallPath("software/LaunchPad/TT/next");
        tt.getNextInfo().setsoftwareName("TT\\tt.sh");
        try {
            resources.setMMIVersionInfo(launchPad);
            resources.setMMIVersionInfo(tt);
            String xml = Files.readString(file);
            // first is the start of the first component, ttStart is the last <component> before
            // TT's name, and ttEnd is just after TT's closing tag.
            int first = xml.indexOf("<component>");
            int ttStart = xml.lastIndexOf("<component>", xml.indexOf("<component-name>TT</component-name>"));
            int ttEnd = xml.indexOf("</component>", ttStart) + "</component>".length();
            // Rebuilds the file as the prefix, then TT's block, then the blocks that were before
            // TT, then the rest, so TT becomes the first component.
            Files.writeString(file, xml.substring(0, first) + xml.substring(ttStart, ttEnd)
                    + xml.substring(first, ttStart) + xml.substring(ttEnd));
            new UpdateLaunchpadSoftware().updateSoftware(launchPad.getComponentName(), launchPad.getComponentName(), "9.0.0");
        } finally {
            Files.write(file, saved);
        }
        // Only the LaunchPad script may run: its marker must exist and TT's must not.
        assertTrue(Files.exists(ran));
        assertFalse(Files.exists(wrong));
    }

    @Test
    void installOfAComponentNotListedRunsNoOtherInstaller() throws Exception {
        UpdateResourceManager resources = new UpdateResourceManager();
        Path file = Path.of(UpdateConstants.MMI_VERSIONS_XML);
        byte[] saved = Files.readAllBytes(file);
        List list = resources.ReadMMIVersionInfoXML(file.toString());
        // The last listed component gets a script that would leave a marker if the update ran it.
        MMIVersionInfo last = (MMIVersionInfo) list.get(list.size() - 1);
        Path wrong = folder.resolve("wrong-installer-ran");
        Files.createDirectories(Path.of("software/Others/next"));
        Files.writeString(Path.of("software/Others/next/other.sh"), "#!/bin/sh\ntouch " + wrong + "\n");
        last.getNextInfo().setInstallPath("software/Others/next");
        last.getNextInfo().setsoftwareName("Others\\other.sh");
        try {
            resources.setMMIVersionInfo(last);
            // "LaunchPad-HNS" is the component the test name treats as not listed, so no script
            // may run.
            new UpdateLaunchpadSoftware().updateSoftware("LaunchPad-HNS", "LaunchPad-HNS", "9.9.9");
        } finally {
            Files.write(file, saved);
        }
        assertFalse(Files.exists(wrong));
    }

    @Test
    void macInstallerIsNotLeftWritableByOthers() throws Exception {
        UpdateResourceManager resources = new UpdateResourceManager();
        Path file = Path.of(UpdateConstants.MMI_VERSIONS_XML);
        byte[] saved = Files.readAllBytes(file);
        MMIVersionInfo launchPad = (MMIVersionInfo) resources.ReadMMIVersionInfoXML(file.toString()).get(0);
        Path ran = folder.resolve("installer-ran");
        Files.createDirectories(Path.of("software/LaunchPad/next"));
        // The archive holds one entry, the executable inside the app bundle, with a script that
        // creates the marker.
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(Path.of("software/LaunchPad/next/lp.zip")))) {
            zip.putNextEntry(new ZipEntry("lp.app/Contents/MacOS/lp"));
            zip.write(("#!/bin/sh\ntouch " + ran + "\n").getBytes());
        }
        // With OS name "mac", the test expects the zip to be unpacked into the install path and
        // its inner script run.
        launchPad.setOSName("mac");
        launchPad.getNextInfo().setInstallPath("software/LaunchPad/next");
        launchPad.getNextInfo().setsoftwareName("LaunchPad\\lp.zip");
        try {
            resources.setMMIVersionInfo(launchPad);
            new UpdateLaunchpadSoftware().updateSoftware(launchPad.getComponentName(), launchPad.getComponentName(), "9.0.0");
        } finally {
            Files.write(file, saved);
        }
        assertTrue(Files.exists(ran));
        Set<PosixFilePermission> permissions = Files.getPosixFilePermissions(
                Path.of("software/LaunchPad/next/lp.app/Contents/MacOS/lp"));
        // The permission set is the failure message, so a failure shows which bits were set.
        assertFalse(permissions.contains(PosixFilePermission.OTHERS_WRITE), permissions.toString());
    }

    @Test
    void ttUpgradeOverLanReachesTheTerminal() throws Exception {
        new TerminalStandIn("TT");
        // The session's last IP gives the address the upload goes to.
        SecurityManager.getSecurityManager().getSessionInfo().setLastIP("127.0.0.1");
        // The static progress bar is assigned before upload, which updates it.
        DownloadListener.m_TTProgressBar = new JProgressBar();
        String file = folder.resolve("TT/tt-2.0.dl").toString();
        assertTrue(HttpPost.getHttpPost().upload(file));
        // Uploads are keyed here by the local file path that was sent.
        assertArrayEquals(image, UpdateCommands.getUploads().get(file));
    }

    @Test
    void hnsUpgradeSendsCfunAndTheFtpUpload() throws Exception {
        TerminalStandIn ut = new TerminalStandIn("HNS");
        // Port 0 lets the system pick a free port; the port returned is the one used to connect.
        int port = ut.start(0, -1);
        SessionInfo session = SecurityManager.getSecurityManager().getSessionInfo();
        session.setUTName("HNS");
        session.setBrandName("HNS");
        session.setUTProfileName("HNS");
        // The interface manager is set up for HNS before the connection is opened.
        InterfaceManager.getInstance().init("HNS");
        assertTrue(InterfaceManager.getInstance().startConnection("127.0.0.1", String.valueOf(port)));
        // The checksum file lists bgan.bin with its version, next to the image in the same folder.
        Files.writeString(folder.resolve("checksum.txt"), "bgan.bin 2.0.0\n");
        Files.write(folder.resolve("bgan.bin"), image);
        DownloadListener.m_HNSProgressBar = new JProgressBar();
        try {
            assertTrue(new HNSUpgradeSoftwareHandler().upgradeTerminalSoftware(folder.toString()));
        } finally {
            // The connection is closed and the terminal stopped even if the upgrade throws.
            InterfaceManager.getInstance().closeConnection();
            ut.stop();
        }
        // containsAll checks that both commands were received but not their order; the received
        // list is the failure message.
        assertTrue(ut.getReceived().containsAll(List.of("+CFUN=4,0", "+CFUN=0,1")), ut.getReceived().toString());
        // The upload is keyed by the path on the terminal.
        assertArrayEquals(image, UpdateCommands.getUploads().get("/tffs0/bin/bgan.bin"));
    }

    /**
     * Writes a catalogue with LaunchPad-TT first and TT second; only the two version numbers
     * change between calls.
     */
    private void catalogue(String launchPad, String tt) throws Exception {
        Files.writeString(folder.resolve("catalogue.xml"), "<version-info><components>"
                + component("LaunchPad-TT", "LaunchPad-TT", launchPad, "LaunchPad\\lp.sh", "LaunchPad " + launchPad)
                + component("TT", "TerminalSoftware", tt, "TT\\tt-2.0.dl", "Terminal software 2.0: better pointing.")
                + "</components></version-info>");
    }

    /**
     * Builds one component element with release size 10, prerequisite NA and reboot false fixed;
     * the arguments are inserted as given.
     */
    private static String component(String name, String parent, String version, String file, String notes) {
        return "<component><component-name>" + name + "</component-name><parent>" + parent
                + "</parent><version-number>" + version + "</version-number><software-name>" + file
                + "</software-name><release-size>10</release-size><prerequisite-version>NA"
                + "</prerequisite-version><require-reboot>false</require-reboot><release-desc>" + notes
                + "</release-desc></component>";
    }

    /** Runs an action that shows a modal message; closes the message and returns its text. */
    private static String message(Callable<?> action) throws Exception {
        // A checked exception from the action ends only this thread; the caller then sees a null
        // text or a later assertion failure.
        Thread t = new Thread(() -> {
            try {
                action.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        t.start();
        String text = null;
        // Polls up to 200 × 100 ms = 20 s; each showing dialog that holds a JOptionPane has its
        // message read and is then disposed, which lets the action continue.
        for (int i = 0; i < 200 && text == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                JOptionPane pane = w instanceof JDialog && w.isShowing() ? (JOptionPane) first((JDialog) w, k -> k instanceof JOptionPane) : null;
                if (pane != null) {
                    // String.valueOf also handles a message that is not a String.
                    text = String.valueOf(pane.getMessage());
                    w.dispose();
                }
            }
        }
        // Waits up to 20 s for the action to finish after the dialog is closed, so values it
        // stores are set before the caller reads them.
        t.join(20000);
        return text;
    }

    /**
     * Depth-first search in child order that tests each child before its descendants; returns the
     * first match or null.
     */
    private static java.awt.Component first(Container c, Predicate<java.awt.Component> wanted) {
        for (java.awt.Component k : c.getComponents()) {
            if (wanted.test(k)) return k;
            java.awt.Component found = k instanceof Container ? first((Container) k, wanted) : null;
            if (found != null) return found;
        }
        return null;
    }
}
