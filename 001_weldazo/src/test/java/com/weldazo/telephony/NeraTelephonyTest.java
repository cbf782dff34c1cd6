/*
 * Runs telephony operations on a Nera terminal and checks what they return. The terminal
 * connection is opened once before all tests and closed after them, so every test shares the
 * terminal's state. Most tests send a set command through a service handler or the
 * TelephonyManager singleton, then read the value back with the handler's query form. The UI tests
 * turn StartupManager's connection flag on while they run listeners or build screens, wait in
 * bounded polling loops for background work, and turn the flag off again before asserting.
 */
package com.weldazo.telephony;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.cif.CifTerminal;
import com.weldazo.cif.bo.InfoBO;
import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.telephony.bo.CCFCInfo;
import com.weldazo.telephony.bo.CCWAInfo;
import com.weldazo.telephony.bo.CLCKInfo;
import com.weldazo.telephony.bo.CLIPInfo;
import com.weldazo.telephony.bo.CLIRInfo;
import com.weldazo.telephony.bo.CNUMInfo;
import com.weldazo.telephony.bo.CUGInfo;
import com.weldazo.telephony.bo.CallHistory;
import com.weldazo.telephony.service.CLIPServiceHandler;
import com.weldazo.telephony.service.CLIRServiceHandler;
import com.weldazo.telephony.service.CUGServiceHandler;
import com.weldazo.telephony.service.CallBarringServiceHandler;
import com.weldazo.telephony.service.CallForwardServiceHandler;
import com.weldazo.telephony.service.CallWaitingServiceHandler;
import com.weldazo.telephony.service.NeraInterfaceServiceHandler;
import com.weldazo.telephony.service.TelCallServiceHandler;
import com.weldazo.telephony.service.TelNumServiceHandler;
import com.weldazo.telephony.service.TelephonyManager;
import com.weldazo.telephony.ui.AddContactListener;
import com.weldazo.telephony.ui.AddPhoneNumberListener;
import com.weldazo.telephony.ui.CallBarringTab;
import com.weldazo.telephony.ui.CallForwardingEventHandler;
import com.weldazo.telephony.ui.CallForwardingTab;
import com.weldazo.telephony.ui.PhoneNumbersUI;
import com.weldazo.telephony.ui.TelephonyTab;
import com.weldazo.telephony.ui.TelephonyWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/**
 * Telephony jobs on a Nera terminal, through the service handlers and TelephonyManager the screens
 * use, against the terminal stand-in.
 */
class NeraTelephonyTest {

    private static TerminalStandIn s_ut;

    @BeforeAll
    static void connect() throws Exception {
        // Runs once before any test, so the connection exists before any handler or the
        // TelephonyManager sends a command.
        s_ut = CifTerminal.connect("Nera");
    }

    @AfterAll
    static void disconnect() throws Exception {
        CifTerminal.disconnect(s_ut);
    }

    /** The call logs are read with CPBS/CPBR, one storage each. */
    @Test
    void callLogsAreReadFromTheTerminal() {
        CallHistory history = TelephonyManager.getInstance().getCallLogs();
        // The handler lists are raw, so each entry is cast to Contact; index 0 is the first entry
        // the terminal returned for that storage.
        assertEquals("0012025550143", ((Contact) history.getMissedCallsList().get(0)).getPhone1());
        assertEquals("0044207946000", ((Contact) history.getReceivedCallsList().get(0)).getPhone1());
    }

    /** A missed number saved as a contact by the tab's arrow, then put into the dial field by the other. */
    @Test
    void callLogNumberToContactAndDialField() {
        // The flag is switched off again before the assertion, so a later test does not inherit it
        // after this one passes.
        StartupManager.setConnectionAvailable(true);
        TelephonyTab tab = new TelephonyTab();
        tab.getContactsUI().start();
        tab.getContactsUI().setData();
        // refreshTable is static and fills the phone numbers table from the missed list, so row 0
        // holds 0012025550143, the number the first test expects.
        PhoneNumbersUI.refreshTable(TelephonyManager.getInstance().getCallLogs().getMissedCallsList(), "missed");
        // Selects row 0 only, with no toggle or extend; this is the row AddContactListener reads.
        tab.getPhoneNumbersUI().getTable().changeSelection(0, 0, false, false);
        // The listener is called directly rather than through a button, so only its action runs.
        new AddContactListener(tab).actionPerformed(null);
        // Selects the last entry in the model, at size minus 1, where the test expects the contact
        // just added; AddPhoneNumberListener then copies that contact's number into the dial
        // field.
        tab.getContactsUI().getList().setSelectedIndex(tab.getContactsUI().getDataModel().getSize() - 1);
        new AddPhoneNumberListener(tab).actionPerformed(null);
        StartupManager.setConnectionAvailable(false);
        assertEquals("0012025550143", tab.getTelephoneCallUI().getNumber());
    }

    /** A call from the call panel (an InfoBO in set mode) is dialled and logged. */
    @Test
    void dialledCallIsLogged() throws Exception {
        // The third argument "set" is the mode the call panel uses to place a call.
        UTResponse response = new TelCallServiceHandler().processService(new InfoBO("0012345678", "", "set"));
        assertFalse(response.hasErrors());
        CallHistory history = TelephonyManager.getInstance().getCallLogs();
        // Index 0 of the dialled list is expected to be this call.
        assertEquals("0012345678", ((Contact) history.getDialledCallsList().get(0)).getPhone1());
        // The hang-up also ends the call, so headsetCallControl starts with no current call.
        assertEquals("OK", TelephonyManager.getInstance().hangupCall());
    }

    /** A number the terminal cannot dial and a wrong barring password come back as its errors. */
    @Test
    void wrongNumberAndBarringPasswordAreRefused() throws Exception {
        // The terminal's error line comes back unchanged through getError.
        UTResponse response = new TelCallServiceHandler().processService(new InfoBO("12ab", "", "set"));
        assertTrue(response.hasErrors());
        assertEquals("+CME ERROR: 3", response.getError());
        // "9999" differs from the "0000" password that callBarring gets accepted, so the terminal
        // rejects the request.
        assertTrue(new CallBarringServiceHandler().processService(new CLCKInfo("AI", "1", "9999", "1")).hasErrors());
    }

    /** Headset dialling (a bare number), DTMF, the current calls, swap and hang-up. */
    @Test
    void headsetCallControl() throws Exception {
        TelephonyManager telephonyManager = TelephonyManager.getInstance();
        // makeCall takes the bare number, with no InfoBO and no mode.
        assertEquals("OK", telephonyManager.makeCall("0087077100"));
        // One call is listed after dialling, and the count must drop back to 0 after hangupCall.
        assertEquals(1, telephonyManager.getCurrentCalls().size());
        assertEquals("OK", telephonyManager.sendDTMFSounds("5"));
        assertEquals("OK", telephonyManager.swapCalls());
        assertEquals("OK", telephonyManager.hangupCall());
        assertEquals(0, telephonyManager.getCurrentCalls().size());
    }

    /** The own numbers (CNUM). */
    @Test
    void ownNumbers() throws Exception {
        // The no-argument processService is the query form; the response is a raw list of
        // CNUMInfo.
        List numbers = (List) new TelNumServiceHandler().processService().getResponse();
        assertEquals("870772000001", ((CNUMInfo) numbers.get(0)).getTelNum());
    }

    /** A forwarding registered is what the query returns. */
    @Test
    void callForwarding() throws Exception {
        CallForwardServiceHandler handler = new CallForwardServiceHandler();
        // The first request sets a forwarding to 0044123456, and the second, with an empty number,
        // reads it back; status "1" and the same number show the setting was kept.
        assertFalse(handler.processService(new CCFCInfo("1", "3", "0044123456", "129", "1", "")).hasErrors());
        List status = (List) handler.processService(new CCFCInfo("1", "2", "", "", "1", "")).getResponse();
        assertEquals("1", ((CCFCInfo) status.get(0)).getStatus());
        assertEquals("0044123456", ((CCFCInfo) status.get(0)).getNumber());
    }

    /** The read button's answers are put on the forwarding tab from the event dispatch thread. */
    @Test
    void callForwardingReadUpdatesTabOnEventThread() throws Exception {
        StartupManager.setConnectionAvailable(true);
        CallForwardingTab tab = new CallForwardingTab();
        // A CopyOnWriteArrayList is used because the listener adds from the event thread while the
        // test thread reads the list afterwards.
        List<Boolean> onEventThread = new CopyOnWriteArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            tab.createGUI(null);
            // The radio is selected before the listener is added, so this change is not recorded
            // and only changes caused by the read's answers are.
            CallForwardingTab.s_stDivertAllEnableRadioBtn.setSelected(true);
            CallForwardingTab.s_stDivertAllEnableRadioBtn.addChangeListener(e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
            // "CurrValues" is the action command of the read button; the handler is invoked on the
            // event thread, as a click would be.
            new CallForwardingEventHandler(tab).actionPerformed(new ActionEvent(tab, 0, "CurrValues"));
        });
        // Waits up to 100 × 100 ms = 10 s while the tab shows its busy cursor; a cleared cursor
        // means the read has finished.
        for (int i = 0; i < 100 && tab.isCursorSet(); i++) Thread.sleep(100);
        // The empty task runs only after the tasks already queued, so any updates the read posted
        // have run before the assertions.
        SwingUtilities.invokeAndWait(() -> { });
        StartupManager.setConnectionAvailable(false);
        assertFalse(tab.isCursorSet());
        // A non-empty list proves the answers changed the radio, and the absence of false proves
        // each change ran on the event dispatch thread.
        assertFalse(onEventThread.isEmpty());
        assertFalse(onEventThread.contains(false));
    }

    /** Barring set with the barring password, read back. */
    @Test
    void callBarring() throws Exception {
        CallBarringServiceHandler handler = new CallBarringServiceHandler();
        // "0000" is the barring password this terminal accepts.
        assertFalse(handler.processService(new CLCKInfo("OX", "1", "0000", "1")).hasErrors());
        List status = (List) handler.processService(new CLCKInfo("OX", "2", "", "1")).getResponse();
        assertEquals("1", ((CLCKInfo) status.get(0)).getStatus());
    }

    /** The barring tab's Cancel closes the window while no connection is available. */
    @Test
    void callBarringCancelWhileDisconnected() throws Exception {
        StartupManager.setConnectionAvailable(false);
        // The window is built on its own thread, and the loop finds it among the showing windows,
        // giving up after 10 s.
        new Thread(TelephonyWindow::new).start();
        TelephonyWindow window = null;
        for (int i = 0; i < 100 && window == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w instanceof TelephonyWindow && w.isShowing()) window = (TelephonyWindow) w;
        }
        // find looks only at the tabbed pane's direct children, and cancelButton then searches the
        // barring tab in depth.
        AbstractButton cancel = cancelButton(find(window.getTabbedPane()));
        // The click is queued on the event thread, where Swing handlers are meant to run.
        SwingUtilities.invokeLater(cancel::doClick);
        for (int i = 0; i < 50 && window.isDisplayable(); i++) Thread.sleep(100);
        // Read before the cleanup, because disposing every window would make isDisplayable false
        // whatever Cancel did.
        boolean open = window.isDisplayable();
        // Disposes any window still showing, on the event thread, so none is left over for later
        // tests.
        for (Window w : Window.getWindows()) if (w.isShowing()) SwingUtilities.invokeAndWait(w::dispose);
        assertFalse(open);
    }

    /**
     * Returns the first direct child that is a CallBarringTab, or null; it does not search deeper.
     */
    private static CallBarringTab find(Container c) {
        for (Component k : c.getComponents())
            if (k instanceof CallBarringTab) return (CallBarringTab) k;
        return null;
    }

    /**
     * Depth-first search that matches the action command "Cancel", not the label text; returns
     * null if no component in the tree matches.
     */
    private static AbstractButton cancelButton(Component c) {
        if (c instanceof AbstractButton && "Cancel".equals(((AbstractButton) c).getActionCommand())) return (AbstractButton) c;
        if (c instanceof Container)
            for (Component k : ((Container) c).getComponents()) {
                AbstractButton b = cancelButton(k);
                if (b != null) return b;
            }
        return null;
    }

    /** Caller ID presentation and restriction. */
    @Test
    void callerId() throws Exception {
        // A new handler instance is made for each set and query; the later queries must read back
        // mode "1".
        assertFalse(new CLIPServiceHandler().processService(new CLIPInfo("1")).hasErrors());
        assertFalse(new CLIRServiceHandler().processService(new CLIRInfo("1")).hasErrors());
        List clip = (List) new CLIPServiceHandler().processService().getResponse();
        List clir = (List) new CLIRServiceHandler().processService().getResponse();
        assertEquals("1", ((CLIPInfo) clip.get(0)).getMode());
        assertEquals("1", ((CLIRInfo) clir.get(0)).getMode());
    }

    /** Call waiting for voice. */
    @Test
    void callWaiting() throws Exception {
        CallWaitingServiceHandler handler = new CallWaitingServiceHandler();
        assertFalse(handler.processService(new CCWAInfo("1", "1", "1")).hasErrors());
        List status = (List) handler.processService(new CCWAInfo("1", "2", "1")).getResponse();
        assertEquals("1", ((CCWAInfo) status.get(0)).getStatus());
    }

    /** Closed user group. */
    @Test
    void closedUserGroup() throws Exception {
        CUGServiceHandler handler = new CUGServiceHandler();
        assertFalse(handler.processService(new CUGInfo("1", "5", "2")).hasErrors());
        // The CUG query returns a single CUGInfo, not a list like the other handlers.
        CUGInfo info = (CUGInfo) handler.processService().getResponse();
        assertEquals("5", info.getCUGIndex());
    }

    /** The Bluetooth interface switched off reads back off. */
    @Test
    void interfaces() throws Exception {
        NeraInterfaceServiceHandler handler = new NeraInterfaceServiceHandler();
        assertFalse(handler.processService(new InterfaceConfig("bt", "0")).hasErrors());
        List interfaces = (List) handler.processService().getResponse();
        String btStatus = null;
        // If "bt" appears more than once, the last entry wins; if it is absent, btStatus stays
        // null and the assertion fails.
        for (Object o : interfaces)
            if (((InterfaceConfig) o).getInterface().equals("bt")) btStatus = ((InterfaceConfig) o).getStatus();
        assertEquals("0", btStatus);
    }
}
