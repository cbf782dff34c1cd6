package com.weldazo.contacts.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.event.SaveListener;
import com.weldazo.contacts.resource.ContactListReader;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.sms.SmsTerminal;
import com.weldazo.sms.event.TransferButtonsHandler;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.Timeout.ThreadMode;
import org.junit.jupiter.api.io.TempDir;

import terminalstandin.TerminalStandIn;

/**
 * The contacts jobs against a TT terminal stand-in: the contacts screen reads the SIM
 * and terminal phone books, and the program's contact handlers write them.
 */
@Timeout(value = 120, threadMode = ThreadMode.SEPARATE_THREAD) // a message dialog left open fails the test
class ContactJobsTest {

    private static TerminalStandIn s_ut;
    private NewContactsUI m_ui;

    @BeforeAll
    static void connect() throws Exception {
        s_ut = SmsTerminal.connect("TT");
    }

    @AfterAll
    static void disconnect() throws Exception {
        SmsTerminal.disconnect(s_ut);
    }

    /** Two SIM contacts and one terminal contact, shown on a fresh contacts screen. */
    @BeforeEach
    void openContacts() {
        // Only places 1 to 5 are cleared. Tests writing further out clear their own place.
        for (String book : new String[] { "SM", "ME" }) {
            s_ut.execute("AT+CPBS=\"" + book + "\"");
            for (int i = 1; i <= 5; i++) s_ut.execute("AT+CPBW=" + i);
        }
        // The selected book is shared terminal state, so every write and read selects its book
        // first.
        s_ut.execute("AT+CPBS=\"SM\"");
        s_ut.execute("AT+CPBW=1,\"+4711111111\",145,\"Anna\"");
        s_ut.execute("AT+CPBW=2,\"22222222\",129,\"Bert\"");
        s_ut.execute("AT+CPBS=\"ME\"");
        s_ut.execute("AT+CPBW=1,\"+4733333333\",145,\"Cleo\"");
        // Forces the contact lists to be read again rather than kept from an earlier test.
        ContactListReader.resetDataFlag();
        m_ui = new NewContactsUI(0, 0);
        m_ui.start();
        m_ui.setData();
    }

    private static String book(String book) {
        s_ut.execute("AT+CPBS=\"" + book + "\"");
        // Only places 1 to 5 are read.
        return s_ut.execute("AT+CPBR=1,5");
    }

    private Contact shown(String name) {
        // The first contact with that name, or null.
        for (Object o : NewContactsUI.m_dataList) if (((Contact) o).getName().equals(name)) return (Contact) o;
        return null;
    }

    /** The All tab lists both books. */
    @Test
    void listContacts() {
        assertEquals(3, m_ui.getDataModel().getSize());
        assertEquals(2, SimList.getInstance().getCount());
        assertEquals(1, UTList.getInstance().getCount());
    }

    /** A search keeps the names that start with the text. */
    @Test
    void searchContacts() {
        // "be" finds a name starting "Be", so the match ignores case.
        new SearchContactHelper(m_ui).search(NewContactsUI.m_dataList, "be");
        assertEquals(1, m_ui.getDataModel().getSize());
        assertEquals("Bert", ((Contact) m_ui.getDataModel().get(0)).getName());
    }

    /** A new contact is written to the terminal's book. */
    @Test
    void addContact() {
        assertTrue(new ContactServiceHandler().addContact(new Contact("Dora", "+4744444444", "ME")));
        // Place 2 is the first free one, and a "+" number is stored with type 145.
        assertTrue(book("ME").contains("+CPBR: 2,\"+4744444444\",145,\"Dora\""));
    }

    /** A new contact without a number is refused before anything is written. */
    @Test
    void emptyNumberRefused() throws Exception {
        m_ui.m_nameField.setText("Nobody");
        m_ui.m_textPane.setText("");
        SaveListener save = new SaveListener(m_ui);
        assertEquals("Enter a number.", SmsTerminal.message(() -> save.actionPerformed(new ActionEvent(m_ui, 0, "add"))));
        assertFalse(book("SM").contains("Nobody") || book("ME").contains("Nobody"));
    }

    /** An edited contact keeps its place with the new number. */
    @Test
    void editContact() {
        Contact old = shown("Bert");
        // The old contact stays unchanged so its place can be found.
        Contact changed = new Contact(old);
        changed.setPhone1("55555555");
        assertTrue(new ContactServiceHandler().updateContact(old, changed));
        assertTrue(book("SM").contains("+CPBR: 2,\"55555555\",129,\"Bert\""));
    }

    /** A contact in the SIM's last place (250) is edited too. */
    @Test
    void editSimContactInLastPlace() {
        assertTrue(editInLastPlace("SM", 250));
        // The count includes the contact written at place 250.
        assertEquals(3, SimList.getInstance().getCount());
    }

    /** A contact in the last place of the terminal's book (500) is edited too. */
    @Test
    void editTerminalContactInLastPlace() {
        assertTrue(editInLastPlace("ME", 500));
        assertEquals(2, UTList.getInstance().getCount());
    }

    /** Writes "Last" at the index, shows it, changes its number and clears the place again. */
    private boolean editInLastPlace(String book, int index) {
        s_ut.execute("AT+CPBS=\"" + book + "\"");
        s_ut.execute("AT+CPBW=" + index + ",\"66666666\",129,\"Last\"");
        try {
            ContactListReader.resetDataFlag();
            m_ui.setData();
            Contact changed = new Contact(shown("Last"));
            changed.setPhone1("77777777");
            return new ContactServiceHandler().updateContact(shown("Last"), changed);
        } finally {
            s_ut.execute("AT+CPBS=\"" + book + "\"");
            s_ut.execute("AT+CPBW=" + index);
        }
    }

    /** A deleted contact is cleared from its book. */
    @Test
    void deleteContact() {
        // Contacts are deleted by their row in the screen's list.
        int row = m_ui.getDataModel().indexOf(shown("Anna"));
        assertTrue(new ContactServiceHandler().deleteContact(new int[] { row }));
        assertFalse(book("SM").contains("Anna"));
        assertEquals(1, SimList.getInstance().getCount());
    }

    /** A SIM contact copied to the terminal's book. */
    @Test
    void copySimToTerminal() {
        assertTrue(new ContactServiceHandler().exportContacts(new ArrayList(List.of(shown("Anna"))), "ME"));
        assertTrue(book("ME").contains("\"+4711111111\",145,\"Anna\""));
        // Copying leaves the contact in the SIM book.
        assertTrue(book("SM").contains("Anna"));
    }

    /** Contacts exported to a CSV file, one "name",number line each. */
    @Test
    void exportToCsv(@TempDir File dir) throws Exception {
        File file = new File(dir, "contacts.csv");
        assertTrue(new ContactServiceHandler().exportToFile(new ArrayList(List.of(shown("Anna"), shown("Bert"))), file.getPath()));
        // The name is quoted and the number is not.
        assertEquals(List.of("\"Anna\",+4711111111", "\"Bert\",22222222"), Files.readAllLines(file.toPath()));
    }

    /** Contacts imported from a CSV file keep "+", leading zeros, "*" and "#". */
    @Test
    void importFromCsv(@TempDir File dir) throws Exception {
        File file = new File(dir, "import.csv");
        // CRLF lines, with a zero after the country code.
        Files.writeString(file.toPath(), "\"Eva\",+4700012345\r\n\"Voicemail\",*0123#\r\n");
        List imported = new FileHelper(file.getPath()).readFromFile();
        assertEquals("+4700012345", ((Contact) imported.get(0)).getPhone1());
        assertEquals("*0123#", ((Contact) imported.get(1)).getPhone1());
        assertTrue(new ContactServiceHandler().updateContactListForImport(imported, "SM", 2, 250));
        String sim = book("SM");
        // The SIM book's contents are given as the failure message.
        assertTrue(sim.contains("\"+4700012345\",145,\"Eva\"") && sim.contains("\"*0123#\",129,\"Voicemail\""), sim);
    }

    /** A name with a comma comes back whole from the CSV file it was exported to. */
    @Test
    void csvNameWithComma(@TempDir File dir) throws Exception {
        File file = new File(dir, "contacts.csv");
        // The comma in the name is why it is written quoted.
        assertTrue(new ContactServiceHandler().exportToFile(new ArrayList(List.of(new Contact("Doe, John", "+4712345678"))), file.getPath()));
        List imported = new FileHelper(file.getPath()).readFromFile();
        assertEquals(1, imported.size());
        assertEquals("Doe, John", ((Contact) imported.get(0)).getName());
        assertEquals("+4712345678", ((Contact) imported.get(0)).getPhone1());
    }

    /** A number handed over with no name takes the name typed into the name field and is saved. */
    @Test
    void numberWithoutNameIsNamedAndSaved() throws Exception {
        new ContactManager().savePhoneNumber("", "0012025550143", m_ui);
        // what a key typed into the field does, then the key's release
        new DefaultEditorKit.DefaultKeyTypedAction().actionPerformed(new ActionEvent(m_ui.m_nameField, 0, "Eve"));
        for (KeyListener k : m_ui.m_nameField.getKeyListeners())
            k.keyReleased(new KeyEvent(m_ui.m_nameField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_E, 'e'));
        SmsTerminal.message(() -> new SaveListener(m_ui).actionPerformed(new ActionEvent(m_ui, 0, m_ui.m_saveButton.getActionCommand())));
        // Without a leading "+", the number is stored with type 129.
        assertTrue(book("SM").contains("\"0012025550143\",129,\"Eve\""), book("SM"));
    }

    /** A key released in the name field on the SIM tab, with no add or edit open, renames no contact. */
    @Test
    void typingWhileViewingRenamesNothing() throws Exception {
        // The tab is switched on the event thread.
        SwingUtilities.invokeAndWait(() -> m_ui.getTabbedPane().setSelectedIndex(m_ui.getTabbedPane().indexOfTab(NewContactsUI.strSim)));
        m_ui.m_nameField.setText("Zed");
        for (KeyListener k : m_ui.m_nameField.getKeyListeners())
            k.keyReleased(new KeyEvent(m_ui.m_nameField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_D, 'd'));
        for (int i = 0; i < m_ui.getDataModel().getSize(); i++)
            assertFalse(((Contact) m_ui.getDataModel().get(i)).getName().equals("Zed"));
    }

    /** Selected contacts go to the SMS address field as number(name), and a number to telephony. */
    @Test
    void contactsToSms() {
        m_ui.getList().setSelectedIndices(new int[] {
            m_ui.getDataModel().indexOf(shown("Anna")), m_ui.getDataModel().indexOf(shown("Cleo")) });
        JTextField to = new JTextField();
        new TransferButtonsHandler().getSelectedContacts(to, m_ui);
        // Each entry ends in ";", the last one too.
        assertEquals("+4711111111(Anna);+4733333333(Cleo);", to.getText());
        m_ui.getList().setSelectedIndex(m_ui.getDataModel().indexOf(shown("Cleo")));
        assertEquals("+4733333333", new ContactManager().getPhoneNumber());
    }
}
