package com.weldazo.cnm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cnm.bo.APNInfo;
import com.weldazo.cnm.bo.IHDEFCNTInfo;
import com.weldazo.cnm.bo.PreDefinedPDPContextInfo;
import com.weldazo.cnm.resource.APNHelper;
import com.weldazo.cnm.service.APNValidationHandler;
import com.weldazo.cnm.service.ActivateSecondaryPDPHandler;
import com.weldazo.cnm.service.ConnectionConfigurationManager;
import com.weldazo.cnm.service.ConnectionHandlerHelper;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.cnm.service.PDPConfig;
import com.weldazo.cnm.service.PDPRequestProcessor;
import com.weldazo.cnm.service.PredefinedPDPContextManager;
import com.weldazo.cnm.service.QOSManager;
import com.weldazo.cnm.service.utility.HNSSoftwareVersionUtility;
import com.weldazo.cnm.ui.APNConfiguration;
import com.weldazo.cnm.ui.LaunchTab;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.startup.bo.UTInfoObject;
import com.weldazo.startup.service.InfoHandler;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.util.service.CRSMHandler;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/**
 * The data connection jobs, run through the program's own connection manager and handlers over
 * its LAN connection to the terminal stand-in playing a TT terminal that reports +CGEV events.
 */
class DataConnectionJobsTest {

    private static TerminalStandIn ut;

    @BeforeAll
    static void connect() throws Exception {
        ut = new TerminalStandIn("TT");
        int port = ut.start(0, -1);
        // the start-up sequence turns on the +CGEV reports
        ut.execute("AT_IBNOTIFY=\"+CGEV\",1");
        SecurityManager security = SecurityManager.getSecurityManager();
        security.initMMISysInfo();
        security.initSessionInfo();
        SessionInfo session = security.getSessionInfo();
        session.setBrandName("TT");
        session.setUTName("TT");
        session.setUTProfileName("TT");
        session.setConnectionName("LAN");
        InterfaceManager.getInstance().init("TT");
        assertTrue(InterfaceManager.getInstance().startConnection("127.0.0.1", String.valueOf(port)));
        StartupManager.setConnectionAvailable(true);
        // the LaunchPad window that the connection dialogs hang on
        new LaunchPad();
    }

    @AfterAll
    static void disconnect() throws Exception {
        InterfaceManager.getInstance().closeConnection();
        ut.stop();
    }

    /** Leaves the terminal with no active context, as the program's close-all does. */
    @AfterEach
    void closeAll() throws Exception {
        ConnectionManager.newInstance().closeAllConnections();
        assertTrue(waitFor(() -> !ut.execute("AT+CGACT?").contains(",1")));
        assertTrue(waitFor(() -> ConnectionManager.newInstance().getPrimaryPDPId() == null));
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        return condition.getAsBoolean();
    }

    private static ConnectionInfo connection(int id, String qos, String rate, String tft) {
        return new ConnectionInfo("Connection", qos, id, id, "img/sat_avail.gif", qos, rate, rate,
                false, "Default", "dynamic", "dynamic", "", "", "", false, true, tft);
    }

    private static boolean openStandard() throws Exception {
        return ConnectionManager.newInstance().openConnection(connection(1, "Standard", "0", ""));
    }

    /** A Standard connection opens context 11 on the default APN and closes. */
    @Test
    void openAndCloseStandardConnection() throws Exception {
        assertTrue(openStandard());
        assertTrue(ut.execute("AT+CGACT?").contains("+CGACT: 11,1"));
        assertTrue(ut.getReceived().contains("+CGDCONT=11,\"IP\",\"bgan.inmarsat.com\",,0,0"));

        assertTrue(ConnectionManager.newInstance().closeConnection(1));
        // the terminal reports the deactivation (+CGEV: ME DEACT) and the program undefines it
        assertTrue(waitFor(() -> !ut.execute("AT+CGDCONT?").contains("+CGDCONT: 11,")));
    }

    /** For a restricted (PMAX) user the Advanced button stays disabled after a VPN closes. */
    @Test
    void advancedStaysDisabledForRestrictedUserAfterVpn() throws Exception {
        LaunchTab tab = LaunchTab.getLaunchTab();
        java.nio.file.Path profile = java.nio.file.Paths.get("com/mmi/userprofiles/"
                + SecurityManager.getSecurityManager().getSessionInfo().getUserID() + ".xml");
        byte[] original = java.nio.file.Files.readAllBytes(profile);
        javax.swing.JButton advanced = null;
        for (var k : tab.m_bottomPanel.getComponents())
            if (k instanceof javax.swing.JButton b && "Advanced...".equals(b.getText())) advanced = b;
        try {
            java.nio.file.Files.writeString(profile, new String(original, "UTF-8")
                    .replaceAll("<RESTRICTION-LEVEL>[^<]*<", "<RESTRICTION-LEVEL>PMAX<"));
            tab.notifyVPNActivated();
            tab.notifyVPNDeactivated();
            assertFalse(advanced.isEnabled());
        } finally {
            java.nio.file.Files.write(profile, original);
            tab.notifyVPNDeactivated();
        }
    }

    /** A connection id that has no icon finds no connection. */
    @Test
    void unknownConnectionIdFindsNoIcon() throws Exception {
        LaunchTab.getLaunchTab();
        assertEquals(1, LaunchTab.getUIInfo(1).getConnectionId());
        assertNull(LaunchTab.getUIInfo(99));
    }

    /** Clicks on an icon while the terminal is pointing only log, and each leaves the icons ready for the next. */
    @Test
    void iconClicksWhilePointingLeaveIconsReady() throws Exception {
        boolean pointingDone = MapHandler.getIsExitPointingFlag();
        MapHandler.setIsExitPointingFlag(true);
        LaunchTab tab = LaunchTab.getLaunchTab();
        tab.refreshIcons();
        javax.swing.JButton icon = tab.getConnectionIconButton(1);
        com.weldazo.cnm.ui.LaunchTabListener listener = tab.getLaunchTabListener();
        MapHandler.setIsExitPointingFlag(false);
        try {
            for (int i = 0; i < 300; i++) {
                SwingUtilities.invokeAndWait(() -> icon.doClick(0));
                for (int j = 0; j < 2000 && listener.m_bDenyMultipleClicksOnConnIcon; j++) Thread.sleep(1);
                assertFalse(listener.m_bDenyMultipleClicksOnConnIcon);
            }
        } finally {
            MapHandler.setIsExitPointingFlag(pointingDone);
        }
    }

    /** A Streaming connection asks its rate as minimum QoS and reads the negotiated one. */
    @Test
    void openStreamingConnection() throws Exception {
        // the user has already agreed to a streaming connection: the question is skipped once
        ConnectionManager.s_bPDPExitStreamingRequestFlag = true;
        assertTrue(ConnectionManager.newInstance().openConnection(connection(2, "Streaming", "64", "")));
        assertFalse(ConnectionManager.s_bPDPExitStreamingRequestFlag);
        List<String> received = ut.getReceived();
        assertTrue(received.stream().anyMatch(c -> c.startsWith("+CGEQMIN=11,1,64,64,64,64,")));
        assertTrue(received.contains("+CGEQNEG=11"));
    }

    /**
     * Once registered, the automatic connection opens the first icon's Standard
     * connection, and that icon shows it open.
     */
    @Test
    void automaticConnectionOnRegistration() throws Exception {
        SessionInfo session = SecurityManager.getSecurityManager().getSessionInfo();
        session.setAutoConnectionStatus(true);
        MapHandler.setIsExitPointingFlag(true);
        try {
            ConnectionManager.newInstance().startAutoBackground();
        } finally {
            session.setAutoConnectionStatus(false);
        }
        assertTrue(ut.execute("AT+CGACT?").contains("+CGACT: 11,1"));
        assertEquals("active", LaunchTab.getLaunchTab().getConnectionIconButton(1).getIconState());
    }

    /** A dedicated connection on top of the primary one, with the template's filters. */
    @Test
    void openDedicatedConnection() throws Exception {
        assertTrue(openStandard());
        ConnectionInfo video = connection(5, "Dedicated", "64", "RealMedia");
        assertTrue(new ActivateSecondaryPDPHandler().activateSecondaryPDP(new QOSManager().getQOS("Streaming"), video));
        // the secondary context on primary 11 carries the template's downlink filter and is active
        String cid = ut.execute("AT+CGDSCONT?").replaceAll("(?s)\\+CGDSCONT: (\\d+),11,.*", "$1");
        assertTrue(ut.execute("AT+CGTFT?").contains("+CGTFT: " + cid + ",1,1,\"0.0.0.0.0.0.0.0\",17,\"6970.7170\""));
        assertTrue(ut.execute("AT+CGACT?").contains("+CGACT: " + cid + ",1"));
    }

    /** Closing the dedicated connection question by its window frame opens nothing. */
    @Test
    void closingDedicatedQuestionOpensNothing() throws Exception {
        assertTrue(openStandard());
        List<Window> before = Arrays.asList(Window.getWindows());
        Thread user = new Thread(() -> {
            JDialog question = newDialog(before);
            if (question != null)
                SwingUtilities.invokeLater(() -> question.dispatchEvent(new WindowEvent(question, WindowEvent.WINDOW_CLOSING)));
        });
        user.start();
        assertFalse(ConnectionManager.newInstance().openConnection(connection(5, "Dedicated", "64", "RealMedia")));
        assertFalse(ut.execute("AT+CGDSCONT?").contains(",11,"));
    }

    private static JDialog newDialog(List<Window> before) {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && !before.contains(w)) return (JDialog) w;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    /** The open contexts are listed; close all leaves none active. */
    @Test
    void listOpenContextsAndCloseAll() throws Exception {
        assertTrue(openStandard());
        Map open = new ConnectionHandlerHelper().getOpenPDPContextsMap();
        assertTrue(open.containsKey("11"));
        assertTrue(ConnectionManager.newInstance().closeAllConnections());
        assertTrue(waitFor(() -> !ut.execute("AT+CGDCONT?").contains("+CGDCONT: 11,")));
        assertTrue(new ConnectionHandlerHelper().getOpenPDPContextsMap().isEmpty());
    }

    /** With three dedicated contexts defined, each is read whole, the middle one too. */
    @Test
    void readSeveralDedicatedContexts() throws Exception {
        ut.execute("AT+CGDCONT=11,\"IP\",\"bgan.inmarsat.com\",,0,0");
        String[] cids = { "2", "3", "10" };
        try {
            for (String cid : cids) ut.execute("AT+CGDSCONT=" + cid + ",11,0,1");
            List read = (List) ((List) new PDPRequestProcessor().processRequest("TT", "ShowOpenContext").getResponse()).get(1);
            assertEquals(3, read.size());
            for (Object config : read) assertEquals("1", ((PDPConfig) config).getHComp());
        } finally {
            for (String cid : cids) ut.execute("AT+CGDSCONT=" + cid);
            ut.execute("AT+CGDCONT=11");
        }
    }

    /** The HNS terminal's automatic context is set and read back. */
    @Test
    void terminalAutoContext() throws Exception {
        PDPRequestProcessor processor = new PDPRequestProcessor();
        UTResponse set = processor.processRequest("HNS", "UTAutoContext",
                new IHDEFCNTInfo("\"IP\"", "\"stream.inmarsat.com\""));
        assertFalse(set.hasErrors());
        IHDEFCNTInfo read = (IHDEFCNTInfo) processor.processRequest("HNS", "UTAutoContext").getResponse();
        assertEquals("\"stream.inmarsat.com\"", read.getAPNName());
    }

    /** A connection icon added, moved and removed is kept in the user's profile. */
    @Test
    void editConnectionIcons() throws Exception {
        ConnectionConfigurationManager icons = new ConnectionConfigurationManager();
        icons.save(new ConnectionInfo("VPN", "Standard", 9, 6, "img/vpn_avail.gif", "Office", "0", "0",
                false, "corp.example", "dynamic", "dynamic", "", "", "", false, true, ""));
        icons.changeOrder(9, 1);
        assertEquals(1, icon(icons.readConnectionList(), 9).getConnectionOrder());
        icons.delete(9);
        assertNull(icon(icons.readConnectionList(), 9));
    }

    /** A hidden connection icon moved keeps its traffic flow template and stays hidden. */
    @Test
    void movedIconKeepsItsSettings() throws Exception {
        ConnectionConfigurationManager icons = new ConnectionConfigurationManager();
        icons.save(new ConnectionInfo("VPN", "Standard", 9, 6, "img/vpn_avail.gif", "Office", "0", "0",
                false, "corp.example", "dynamic", "dynamic", "", "", "", false, false, "Office TFT"));
        try {
            icons.changeOrder(9, 1);
            ConnectionInfo moved = icon(icons.readConnectionList(), 9);
            assertEquals("Office TFT", moved.getTFTName());
            assertFalse(moved.isIconVisible());
        } finally {
            icons.delete(9);
        }
    }

    private static ConnectionInfo icon(List list, int id) {
        for (Object o : list)
            if (((ConnectionInfo) o).getConnectionId() == id) return (ConnectionInfo) o;
        return null;
    }

    /** With no default APN configured, the APN is read from the SIM and made the default. */
    @Test
    void defaultApnFromSim() throws Exception {
        APNHelper apns = new APNHelper();
        List configured = apns.getAPNList();
        try {
            apns.update(List.of(new APNInfo("stream.inmarsat.com", "", "", false, false)));
            ConnectionInfo standard = connection(1, "Standard", "0", "");
            assertTrue(new APNValidationHandler().validateAPN(standard));
            String simApn = new CRSMHandler().getAPN();
            assertEquals(simApn, standard.getActualAPNName());
            assertEquals(simApn, apns.getDefaultAPN().getAPNName());
        } finally {
            apns.update(configured);
        }
    }

    /** A default APN chosen after Apply is saved by OK. */
    @Test
    void defaultApnChosenAfterApplyIsSaved() throws Exception {
        APNHelper apns = new APNHelper();
        List configured = apns.getAPNList();
        try {
            apns.update(List.of(new APNInfo("bgan.inmarsat.com", "", "", false, true),
                    new APNInfo("stream.inmarsat.com", "", "", false, false)));
            Thread screen = new Thread(APNConfiguration::new);
            screen.start();
            assertTrue(waitFor(() -> apnScreen() != null));
            APNConfiguration apn = apnScreen();
            for (String step : new String[] { "apply", "stream.inmarsat.com", "default", "ok" })
                assertTrue(use(apn, step));
            screen.join(10000);
            assertEquals("stream.inmarsat.com", apns.getDefaultAPN().getAPNName());
        } finally {
            apns.update(configured);
        }
    }

    private static APNConfiguration apnScreen() {
        for (var w : LaunchPad.getLaunchPadFrame().getOwnedWindows())
            if (w instanceof APNConfiguration && w.isShowing()) return (APNConfiguration) w;
        return null;
    }

    /** Presses the button of that action command, or picks the list item of that name, as the user does. */
    private static boolean use(java.awt.Container c, String name) throws Exception {
        for (var k : c.getComponents()) {
            if (k instanceof javax.swing.AbstractButton b && name.equals(b.getActionCommand())) {
                javax.swing.SwingUtilities.invokeAndWait(b::doClick);
                return true;
            }
            if (k instanceof javax.swing.JComboBox box)
                for (int i = 0; i < box.getItemCount(); i++)
                    if (name.equals(String.valueOf(box.getItemAt(i)))) {
                        int item = i;
                        javax.swing.SwingUtilities.invokeAndWait(() -> box.setSelectedIndex(item));
                        return true;
                    }
            if (k instanceof java.awt.Container inner && use(inner, name)) return true;
        }
        return false;
    }

    /** The contexts the provider defined on the terminal (1 to 3) are read with their QoS. */
    @Test
    void predefinedContexts() throws Exception {
        for (int cid = 1; cid <= 3; cid++) {
            ut.execute("AT+CGDCONT=" + cid + ",\"IP\",\"corp" + cid + ".example\",,0,0");
            ut.execute("AT+CGEQREQ=" + cid + ",3,0,0,0,0,0,1500,\"1E4\",\"1E5\",2,0,0");
        }
        List list = new PredefinedPDPContextManager().getPredefinedPDPInfo();
        assertEquals(3, list.size());
        assertEquals("corp2.example", ((PreDefinedPDPContextInfo) list.get(1)).getAPNName());
    }

    /** For a terminal of unknown make, which has no context handlers, the read reports the lookup failure. */
    @Test
    void predefinedContextsOfUnknownMakeReportTheLookupFailure() throws Exception {
        SessionInfo session = SecurityManager.getSecurityManager().getSessionInfo();
        session.setUTName("Default");
        try {
            BusinessException e = assertThrows(BusinessException.class,
                    () -> new PredefinedPDPContextManager().getPredefinedPDPInfo());
            assertEquals("MMI_9002", e.getMessage());
        } finally {
            session.setUTName("TT");
        }
    }

    /** The HNS software version is the part of the revision's first line after "Software:", its dots dropped. */
    @Test
    void hnsSoftwareVersionFromRevision() {
        UTInfoObject current = InfoHandler.getCurrentUTInfo();
        InfoHandler.setCurrentUTInfo(new UTInfoObject("HNS", "HNS-UT", "Software: 5.8.0, Hardware: 2\r\nBoot: 1.0", "", ""));
        try {
            assertEquals("580", new HNSSoftwareVersionUtility().getSoftwareVersion());
        } finally {
            InfoHandler.setCurrentUTInfo(current);
        }
    }

    /** The network deactivates the open context; the program undefines it and forgets it. */
    @Test
    void networkDeactivation() throws Exception {
        assertTrue(openStandard());
        // without its context id the event names no context of this PC: nothing is closed
        ut.push("+CGEV: NW DEACT \"IP\",\"\"");
        Thread.sleep(1000);
        assertEquals("11", ConnectionManager.newInstance().getPrimaryPDPId());
        ut.push("+CGEV: NW DEACT \"IP\",\"\",11");
        assertTrue(waitFor(() -> !ut.execute("AT+CGDCONT?").contains("+CGDCONT: 11,")));
        assertTrue(waitFor(() -> ConnectionManager.newInstance().getPrimaryPDPId() == null));
    }

    /** A connection edited through the connection handler replaces the stored one. */
    @Test
    void handlerUpdateReplacesTheConnection() throws Exception {
        java.nio.file.Path profile = java.nio.file.Paths.get("com/mmi/userprofiles/admin.xml");
        byte[] original = java.nio.file.Files.readAllBytes(profile);
        try {
            ConnectionConfigurationManager icons = new ConnectionConfigurationManager();
            icons.save(new ConnectionInfo("VPN", "Standard", 9, 6, "img/vpn_avail.gif", "Office", "0", "0",
                    false, "corp.example", "dynamic", "dynamic", "", "", "", false, true, ""));
            new com.weldazo.cnm.service.ConnectionConfigHandler().update(new ConnectionInfo("VPN", "Standard", 9, 6,
                    "img/vpn_avail.gif", "Home", "0", "0", false, "corp.example", "dynamic", "dynamic", "", "", "",
                    false, true, ""));
            assertEquals(1, icons.readConnectionList().stream().filter(c -> ((ConnectionInfo) c).getConnectionId() == 9).count());
            assertEquals("Home", icon(icons.readConnectionList(), 9).getIconLabel());
        } finally {
            java.nio.file.Files.write(profile, original);
        }
    }

    /**
     * A label changed after Apply is kept by OK, in the one stored connection, for a Standard, a
     * VPN and a dedicated connection opened from the launch pad.
     */
    @Test
    void labelChangedAfterApplyIsSavedByOk() throws Exception {
        java.nio.file.Path profile = java.nio.file.Paths.get("com/mmi/userprofiles/admin.xml");
        byte[] original = java.nio.file.Files.readAllBytes(profile);
        List shown = new java.util.ArrayList(LaunchTab.getLaunchTab().getAllUIInfo());
        ConnectionConfigurationManager icons = new ConnectionConfigurationManager();
        ConnectionInfo standard = icon(icons.readConnectionList(), 1);
        ConnectionInfo video = icon(icons.readConnectionList(), 5);
        ConnectionInfo vpn = new ConnectionInfo("VPN", "Standard", 9, 6, "img/vpn_avail.gif", "Office", "0", "0",
                false, "corp.example", "dynamic", "dynamic", "", "", "", false, true, "");
        Thread closer = new Thread(DataConnectionJobsTest::closeMessages);
        closer.setDaemon(true);
        closer.start();
        try {
            applyThenOk(() -> new com.weldazo.cnm.ui.PrimaryConnectionTab(standard), "Standard IP");
            icons.save(vpn);
            applyThenOk(() -> new com.weldazo.cnm.ui.VPNConnectionTab(vpn), "Office");
            applyThenOk(() -> new com.weldazo.cnm.ui.DedicatedConnectionTab(video), "Video 64");
            for (int id : new int[] { 1, 9, 5 }) {
                List list = icons.readConnectionList();
                assertEquals(1, list.stream().filter(c -> ((ConnectionInfo) c).getConnectionId() == id).count());
                assertTrue(icon(list, id).getIconLabel().endsWith(" after"));
            }
        } finally {
            closer.interrupt();
            java.nio.file.Files.write(profile, original);
            LaunchTab.getLaunchTab().getAllUIInfo().clear();
            LaunchTab.getLaunchTab().getAllUIInfo().addAll(shown);
            LaunchTab.getLaunchTab().refreshIcons();
        }
    }

    /** Opens the settings, sets the label, presses Apply, changes the label and presses OK. */
    private static void applyThenOk(Runnable open, String label) throws Exception {
        List<Window> before = Arrays.asList(Window.getWindows());
        Thread screen = new Thread(open);
        screen.start();
        JDialog settings = newDialog(before);
        javax.swing.JTextField field = labelField(settings, label);
        SwingUtilities.invokeAndWait(() -> field.setText(label + " before"));
        assertTrue(use(settings, "apply"));
        SwingUtilities.invokeAndWait(() -> field.setText(label + " after"));
        assertTrue(use(settings, "ok"));
        screen.join(10000);
        assertFalse(screen.isAlive());
    }

    private static javax.swing.JTextField labelField(java.awt.Container c, String text) {
        for (var k : c.getComponents()) {
            if (k instanceof javax.swing.JTextField f && text.equals(f.getText())) return f;
            if (k instanceof java.awt.Container inner) {
                javax.swing.JTextField f = labelField(inner, text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Closes the "created" and "edited" messages, the pass after each is first seen showing. */
    private static void closeMessages() {
        java.util.Set<Window> seen = new java.util.HashSet<>();
        while (!Thread.currentThread().isInterrupted()) {
            for (Window w : Window.getWindows()) {
                if (!(w instanceof JDialog d) || !w.isShowing() || !(d.getContentPane().getComponentCount() > 0
                        && d.getContentPane().getComponent(0) instanceof javax.swing.JOptionPane pane)) continue;
                if (seen.add(w)) continue;
                SwingUtilities.invokeLater(() -> pane.setValue(javax.swing.JOptionPane.OK_OPTION));
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
