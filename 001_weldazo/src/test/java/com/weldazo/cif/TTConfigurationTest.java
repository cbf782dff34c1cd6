package com.weldazo.cif;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.cif.bo.BTConfig;
import com.weldazo.cif.bo.FirstPIN;
import com.weldazo.cif.bo.InterfaceConfig;
import com.weldazo.cif.bo.NATMode;
import com.weldazo.cif.bo.Pairing;
import com.weldazo.cif.bo.SleepMode;
import com.weldazo.cif.bo.WIFISettings;
import com.weldazo.cif.bo.WhiteListSetting;
import com.weldazo.cif.configuration.BluetoothDevice;
import com.weldazo.cif.configuration.BluetoothDeviceHolder;
import com.weldazo.cif.configuration.DynamicModel;
import com.weldazo.cif.event.ConfigureISDNOKListener;
import com.weldazo.cif.event.WhitelistListener;
import com.weldazo.cif.service.AccessPINConfigHandler;
import com.weldazo.cif.service.AutoConfigHandler;
import com.weldazo.cif.service.BluetoothConfigHandler;
import com.weldazo.cif.service.ConfigProcessor;
import com.weldazo.cif.service.DataFetcher;
import com.weldazo.cif.service.DeviceDiscoveryConfigHandler;
import com.weldazo.cif.service.DeviceDiscoveryMonitor;
import com.weldazo.cif.service.ISDNConfigHandler;
import com.weldazo.cif.service.ISDNConfigurationHandler;
import com.weldazo.cif.service.NATConfigHandler;
import com.weldazo.cif.service.SleepModeConfigHandler;
import com.weldazo.cif.service.WIFIHandler;
import com.weldazo.cif.service.WhiteListHandler;
import com.weldazo.cif.ui.ConfigureSleepModeScreen;
import com.weldazo.cif.ui.tt.ConfigureISDNScreen;
import com.weldazo.cif.ui.tt.WhiteListScreen;
import com.weldazo.command.inmarsat.IBLTH;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/**
 * The TT terminal settings through the handlers their screens call.
 */
class TTConfigurationTest {

    /**
     * Shared by every test and never reset between them, so settings such as the whitelist state
     * or the Bluetooth name carry over from one test to the next.
     */
    private static TerminalStandIn s_ut;

    @BeforeAll
    static void connect() throws Exception {
        // Connected once before any test runs; the matching disconnect after all tests closes it.
        s_ut = CifTerminal.connect("TT");
    }

    @AfterAll
    static void disconnect() throws Exception {
        CifTerminal.disconnect(s_ut);
    }

    /** The access PIN mode changes with the right PIN; a wrong PIN is refused and shown. */
    @Test
    void accessPIN() throws Exception {
        AccessPINConfigHandler handler = new AccessPINConfigHandler();
        // The captured message text is what the assertion reads; the wrong PIN "9999" must be
        // refused with CME ERROR 16.
        String message = CifTerminal.message(() -> handler.handleConfiguration("PIN", new FirstPIN("2", "9999", "")));
        assertTrue(message.contains("CME ERROR: 16"), message);
        // A refused PIN leaves the mode at "0"; the accepted PIN "1234" then sets it to "2".
        assertEquals("0", s_ut.get("_ITPIN"));
        handler.handleConfiguration("PIN", new FirstPIN("2", "1234", ""));
        assertEquals("2", s_ut.get("_ITPIN"));
    }

    /** The sleep mode set is what the screen then reads. */
    @Test
    void sleepMode() throws Exception {
        SleepModeConfigHandler handler = new SleepModeConfigHandler();
        handler.handleConfiguration("SLEEP", new SleepMode("1", "20", "2"));
        // The three SleepMode values are stored in order, joined by commas.
        assertEquals("1,20,2", s_ut.get("_ISLEEP"));
        // The screen's fields are static, so they must exist before the read below, which writes
        // the terminal's values into them.
        ConfigureSleepModeScreen.s_IdleTextField = new JTextField();
        ConfigureSleepModeScreen.s_PowerComboBox = new JComboBox(new String[] { "Battery only", "Never sleep" });
        // With null settings, the handler reads the terminal instead of writing; the power value
        // "2" comes back as the text "Never sleep".
        handler.handleConfiguration("SLEEP", null);
        assertEquals("20", ConfigureSleepModeScreen.s_IdleTextField.getText());
        assertEquals("Never sleep", ConfigureSleepModeScreen.s_PowerComboBox.getSelectedItem());
    }

    /** The sleep condition a text of the list stands for; a text no condition has gives none. */
    @Test
    void sleepConditionOfAText() throws Exception {
        String file = "com/weldazo/cif/resource/sleepConditions.properties";
        // The lookup goes from text to key: "Never sleep" maps to "2", the same key the sleep test
        // stores.
        assertEquals("2", DataFetcher.getKey(file, "Never sleep"));
        // A text with no entry in the file gives null rather than an exception.
        assertNull(DataFetcher.getKey(file, "Mains only"));
    }

    /** The Ethernet NAT mode. */
    @Test
    void natMode() throws Exception {
        new NATConfigHandler().handleConfiguration("NAT", Arrays.asList(new NATMode("eth", "0")));
        assertEquals("_ITNAT: \"eth\",0", s_ut.execute("AT_ITNAT?"));
    }

    /** Automatic pointing and the power-on setup. */
    @Test
    void autoAntennaPointing() throws Exception {
        AutoConfigHandler handler = new AutoConfigHandler();
        handler.registerMode("1");
        // The argument is passed already quoted, as two comma-separated fields; the setup
        // read-back ends with the second of them.
        handler.switchOnPowerMode("\"Auto_Start_With_External_Power\",\"charge_only\"");
        assertEquals("1", s_ut.get("_INANTP"));
        assertTrue(s_ut.execute("AT_INSETUP?").endsWith("\"charge_only\""));
    }

    /** The WLAN settings set are read back. */
    @Test
    void wlanSettings() throws Exception {
        WIFIHandler handler = new WIFIHandler();
        // The six settings are a positional list; the read-back must return the same list in the
        // same order.
        assertTrue(handler.setNewSettings(new WIFISettings(Arrays.asList("b", "6", "SeaNet", "0", "none", "0"))));
        WIFISettings read = handler.getCurrentSettings();
        assertEquals(Arrays.asList("b", "6", "SeaNet", "0", "none", "0"), read.getCurrentWIFISettings());
        assertTrue(handler.getModeChannelList().getEncryptionList().contains("wep40"));
    }

    /** The WLAN whitelist. */
    @Test
    void whitelist() throws Exception {
        WhiteListHandler handler = new WhiteListHandler();
        // The first element "1" turns the whitelist on, and the second is the address listed.
        assertTrue(handler.setNewSetting(new WhiteListSetting(Arrays.asList("1", "00:16:CB:12:34:56"))));
        assertEquals(Arrays.asList("1", "00:16:CB:12:34:56"), handler.getCurrentSetting().getWiteListSetting());
    }

    /** An address with a letter past F is refused with the screen's message and not listed. */
    @Test
    void whitelistNonHexAddress() throws Exception {
        WhiteListScreen screen = new WhiteListScreen();
        // init runs off the test thread so the test can go on while the dialog is up; the loop
        // waits at most 100 × 100 ms.
        new Thread(() -> screen.init(null)).start();
        for (int i = 0; i < 100 && (screen.getDialog() == null || !screen.getDialog().isShowing()); i++) Thread.sleep(100);
        // The row count before the attempt; a refused address must leave it unchanged.
        int listed = screen.getPanelList().size();
        String message = CifTerminal.message(() -> {
            try {
                // The clicks, field edits and listener run on the Swing event thread. The checked
                // exceptions of invokeAndWait are rethrown unchecked.
                SwingUtilities.invokeAndWait(() -> {
                    screen.m_enableRadio.doClick();
                    screen.m_txt1.setText("00");
                    screen.m_txt2.setText("16");
                    screen.m_txt3.setText("CB");
                    screen.m_txt4.setText("12");
                    screen.m_txt5.setText("34");
                    // Only this sixth octet is non-hex; the other five are valid.
                    screen.m_txt6.setText("ZZ");
                    new WhitelistListener(screen, "add").actionPerformed(null);
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Disposed before the assertions, so a failed check leaves no dialog open for later tests.
        SwingUtilities.invokeAndWait(() -> screen.getDialog().dispose());
        // The null check makes a missing message fail the assertion instead of throwing.
        assertTrue(message != null && message.contains(screen.m_message2), message);
        assertEquals(listed, screen.getPanelList().size());
    }

    /** A whitelist switched off opens with its editing controls off. */
    @Test
    void whitelistOffLocksTheScreen() throws Exception {
        assertTrue(new WhiteListHandler().setNewSetting(new WhiteListSetting(Arrays.asList("0", "00:16:CB:12:34:56"))));
        WhiteListScreen screen = new WhiteListScreen();
        new Thread(() -> screen.init(null)).start();
        for (int i = 0; i < 100 && (screen.getDialog() == null || !screen.getDialog().isShowing()); i++) Thread.sleep(100);
        assertTrue(screen.m_disableRadio.isSelected());
        assertFalse(screen.m_txt1.isEditable());
        SwingUtilities.invokeAndWait(() -> screen.getDialog().dispose());
    }

    /** The Bluetooth interface; empty fields keep the terminal's values. */
    @Test
    void bluetoothInterface() throws Exception {
        new BluetoothConfigHandler().handleConfiguration("BLUETOOTH", new BTConfig("1", "0", "2", "Ship", "4321"));
        // The second call gives only the enable flag "0"; the read-back keeps "2" and "Ship" from
        // the first call, and the passkey does not appear in it.
        new BluetoothConfigHandler().handleConfiguration("BLUETOOTH", new BTConfig("0", "", "", "", ""));
        assertEquals("_IBTIF: 0,0,2,\"Ship\"", s_ut.execute("AT_IBTIF?"));
    }

    /** A passkey set with no name given keeps the terminal's name. */
    @Test
    void bluetoothPasskeyWithoutName() throws Exception {
        new BluetoothConfigHandler().handleConfiguration("BLUETOOTH", new BTConfig("1", "1", "", "Ship", ""));
        // A passkey with an empty name field must leave "Ship" from the previous call as the name.
        new BluetoothConfigHandler().handleConfiguration("BLUETOOTH", new BTConfig("1", "1", "", "", "5678"));
        assertTrue(s_ut.execute("AT_IBTIF?").endsWith(",\"Ship\""));
    }

    /** A paired list where an unpaired device follows a paired one, the last of a class the table lacks. */
    @Test
    void pairedListReadBack() {
        // Parses the response text directly, with no terminal involved: two device lines and then
        // OK. The second field is the paired flag, and the fourth is the device class.
        List devices = (List) new IBLTH().processResponse("_IBLTH: \"0016CB123456\",1,\"Headset\",4,1\r\n"
                + "_IBLTH: \"001B63ABCDEF\",0,\"Laptop\",9,0\r\nOK").getResponse();
        assertEquals("Paired", ((BluetoothDevice) devices.get(0)).getStatus());
        // Paired flag 0 gives an empty status rather than a word.
        assertEquals("", ((BluetoothDevice) devices.get(1)).getStatus());
        // Class 9 has no entry in the type table, so the type falls back to "Not determined".
        assertEquals("Not determined", ((BluetoothDevice) devices.get(1)).getType());
    }

    /** The inquiry lists the devices in range; pairing one is what the terminal holds. */
    @Test
    void bluetoothDiscoveryAndPairing() throws Exception {
        // The flag is static; it is cleared so the wait below is not ended by an earlier inquiry.
        DeviceDiscoveryMonitor.s_bHasDiscoveryEnded = false;
        new DeviceDiscoveryConfigHandler().handleConfiguration("Discovery", null);
        List devices = null;
        // Polls the holder every 100 ms, up to 5 s, until two devices have arrived.
        for (int i = 0; i < 50 && (devices == null || devices.size() < 2); i++) {
            Thread.sleep(100);
            devices = BluetoothDeviceHolder.getAllBTDevices();
        }
        // each _IBLTH line is handled on a thread of its own, so the devices come in either order
        assertEquals(new HashSet<>(Arrays.asList("Headset", "Laptop")), new HashSet<>(Arrays.asList(
                ((BluetoothDevice) devices.get(0)).getName(), ((BluetoothDevice) devices.get(1)).getName())));
        // The pairing values are passed in their quoted command form; the check below needs paired
        // flag 1 for that address.
        new ConfigProcessor("TT", "PairConfiguration").processConfiguration(new Pairing("\"0016CB123456\"", "1", "\"0000\"", ""));
        assertTrue(s_ut.execute("AT_IBLTH?").contains("_IBLTH: \"0016CB123456\",1"));
    }

    /** A device with no type makes the list three columns, the third showing each device's status. */
    @Test
    void bluetoothListStatus() {
        // The holder's static lists are saved here and restored in the finally block, so later
        // tests see the devices they had.
        List inRange = BluetoothDeviceHolder.getAllBTDevices();
        List outOfRange = BluetoothDeviceHolder.getOutOfRangeDevices();
        BluetoothDeviceHolder.setAllBTDevices(new ArrayList(Arrays.asList(
                new BluetoothDevice("001122334455", "In-Range - Not Paired", "Laptop", "Laptop", null, ""),
                new BluetoothDevice("0016CB123456", "In-Range - Paired", "Headset", "", null, ""))));
        BluetoothDeviceHolder.setOutOfRangeDevices(new ArrayList());
        try {
            DynamicModel model = new DynamicModel();
            assertEquals(3, model.getColumnCount());
            // Column 2 is the status column, row by row in list order.
            assertEquals("In-Range - Not Paired", model.getValueAt(0, 2));
            assertEquals("In-Range - Paired", model.getValueAt(1, 2));
        } finally {
            BluetoothDeviceHolder.setAllBTDevices(inRange);
            BluetoothDeviceHolder.setOutOfRangeDevices(outOfRange);
        }
    }

    /** The ISDN interface switched off. */
    @Test
    void isdnInterface() throws Exception {
        ISDNConfigurationHandler handler = new ISDNConfigurationHandler();
        assertTrue(handler.setInterfaceStatus("isdn", false));
        // After the interface is switched off, the query must no longer list isdn as on.
        assertFalse(s_ut.execute("AT_INIS?").contains("\"isdn\",1"));
    }

    /** MSNs left unset are read as empty, four numbers in all; the ISDN screen shows them blank and OK keeps them unset. */
    @Test
    void isdnUnsetMsn() throws Exception {
        // Four MSN fields; the last two are left empty, that is, unset.
        s_ut.execute("AT_ITMSN=\"Isdn1\",1234,1234,,");
        // Unset MSNs read back as empty strings, so the list still has four entries.
        assertEquals(Arrays.asList("1234", "1234", "", ""), new ISDNConfigurationHandler().getCurrentMSNList("Isdn1"));
        ConfigureISDNScreen screen = new ConfigureISDNScreen();
        new Thread(screen::init).start();
        // Waits up to 10 s for the ISDN dialog, which init shows on its own thread.
        for (int i = 0; i < 100 && (screen.m_JDialog == null || !screen.m_JDialog.isShowing()); i++) Thread.sleep(100);
        // The unset MSNs are shown as a blank combo selection.
        assertEquals("", screen.m_udiCombo.getSelectedItem());
        assertEquals("", screen.m_rdiCombo.getSelectedItem());
        SwingUtilities.invokeAndWait(() -> {
            // Only the speech MSN changes; OK then sends all four values.
            screen.m_speechCombo.setSelectedItem("5678");
            new ConfigureISDNOKListener(screen).actionPerformed(null);
        });
        // The sent command has Isdn1 unquoted, and the unset MSNs stay empty between the trailing
        // commas.
        assertTrue(s_ut.getReceived().contains("_ITMSN=Isdn1,5678,1234,,"), s_ut.getReceived().toString());
    }

    /** A pairing request from the terminal, accepted on its screen. */
    @Test
    void pairingRequest() throws Exception {
        // An unsolicited pairing request from the terminal, which makes the program show its
        // screen.
        s_ut.push("_IBTPAIR: 1,0,\"Phone\",\"001122334455\",2");
        assertTrue(CifTerminal.press("OK"));
        // The reply is sent asynchronously after OK, so the test polls up to 5 s for it.
        for (int i = 0; i < 50 && !s_ut.getReceived().contains("_IBLTH=1,1"); i++) Thread.sleep(100);
        assertTrue(s_ut.getReceived().contains("_IBLTH=1,1"), s_ut.getReceived().toString());
    }

    /** The Ethernet interface switched off. */
    @Test
    void ethernetOnOff() throws Exception {
        new ISDNConfigHandler().handleConfiguration("eth", new InterfaceConfig("eth", "0"));
        // The eth entry must now report state 0.
        assertTrue(s_ut.execute("AT_INIS?").contains("\"eth\",0"));
    }
}
