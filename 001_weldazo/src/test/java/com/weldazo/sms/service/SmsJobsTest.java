package com.weldazo.sms.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.commonlib.UTResponse;
import com.weldazo.sms.SmsTerminal;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.bo.SCA;
import com.weldazo.sms.bo.SMSSettings;
import com.weldazo.sms.event.ExitHandler;
import com.weldazo.sms.exception.LongMessageException;
import com.weldazo.sms.ui.InmarsatSMSDraft;
import com.weldazo.sms.ui.InmarsatSMSInbox;
import com.weldazo.sms.ui.InmarsatSMSOutbox;
import com.weldazo.startup.service.StartupManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.Timeout.ThreadMode;
import org.junit.jupiter.api.io.TempDir;

import terminalstandin.TerminalStandIn;

/**
 * The SMS jobs against a TT terminal stand-in, through the program's message handlers.
 */
@Timeout(value = 120, threadMode = ThreadMode.SEPARATE_THREAD) // a message dialog left open fails the test
class SmsJobsTest {

    private static TerminalStandIn s_ut;

    @BeforeAll
    static void connect() throws Exception {
        s_ut = SmsTerminal.connect("TT");
        // as the SMS window starts: the message list (it sets the program's text mode)
        SMSRequestProcessor.getInstance().processRequest("TT", "GetMessageList", null);
    }

    @AfterAll
    static void disconnect() throws Exception {
        SmsTerminal.disconnect(s_ut);
    }

    @BeforeEach
    void emptyStorage() {
        s_ut.execute("AT+CMGD=1,4");
        InboxList.getInstance().getList().clear();
        OutboxList.getInstance().getList().clear();
        DraftList.getInstance().getList().clear();
    }

    /** A message arrives on the terminal (stored as the stand-in lists it). */
    private static void arrive(String from, String text) {
        s_ut.set("SMS_DELIVER", "\"" + from + "\",\"" + text + "\"");
        s_ut.execute("AT+CMGL=\"ALL\"");
    }

    /** The terminal's storage, as text-mode listing lines. */
    private static String storage() {
        return s_ut.execute("AT+CMGL=\"ALL\"");
    }

    private static List texts(List messages) {
        List texts = new ArrayList();
        for (Object m : messages) texts.add(((Message) m).getText());
        Collections.sort(texts);
        return texts;
    }

    /** The message list is read from the terminal. */
    @Test
    void readMessageList() throws Exception {
        arrive("+4711111111", "First");
        arrive("+4722222222", "Second");
        UTResponse response = SMSRequestProcessor.getInstance().processRequest("TT", "GetMessageList", null);
        List messages = (List) ((List) response.getResponse()).get(1);
        assertEquals(List.of("First", "Second"), texts(messages));
        assertTrue(((Message) messages.get(0)).inInbox());
    }

    /** A message whose text holds the word ERROR is listed like the others. */
    @Test
    void messageTextWithErrorListed() throws Exception {
        arrive("+4711111111", "ERROR in the bill");
        UTResponse response = SMSRequestProcessor.getInstance().processRequest("TT", "GetMessageList", null);
        List messages = (List) ((List) response.getResponse()).get(1);
        assertEquals(List.of("ERROR in the bill"), texts(messages));
    }

    /** In PDU mode the list comes as PDUs, which the program decodes (7-bit and UCS2 text). */
    @Test
    void readMessageListInPduMode() throws Exception {
        arrive("+4711111111", "Plain");
        arrive("+4722222222", "Gr\u00fc\u00dfe \u20ac");
        s_ut.set("+CMGF", "0");
        try {
            UTResponse response = SMSRequestProcessor.getInstance().processRequest("TT", "GetMessageList", null);
            List messages = (List) ((List) response.getResponse()).get(1);
            assertEquals(List.of("Gr\u00fc\u00dfe \u20ac", "Plain"), texts(messages));
            assertTrue(s_ut.getReceived().contains("+CMGL=4"));
        } finally {
            s_ut.set("+CMGF", "1");
            SMSRequestProcessor.getInstance().processRequest("TT", "GetMessageList", null);
        }
    }

    /** An unsolicited +CMTI brings the new message into the Inbox. */
    @Test
    void receiveNewMessage() throws Exception {
        s_ut.set("SMS_DELIVER", "\"+4733333333\",\"Hello\"");
        s_ut.push("+CMTI: \"SM\",5");
        assertTrue(SmsTerminal.within(() -> texts(InboxList.getInstance().getList()).contains("Hello")));
        assertTrue(s_ut.getReceived().contains("+CMGR=5"));
    }

    /** A new message whose text holds the word ERROR reaches the Inbox. */
    @Test
    void receiveMessageWithError() throws Exception {
        s_ut.set("SMS_DELIVER", "\"+4733333333\",\"ERROR in the bill\"");
        s_ut.push("+CMTI: \"SM\",6");
        assertTrue(SmsTerminal.within(() -> texts(InboxList.getInstance().getList()).contains("ERROR in the bill")));
    }

    /** A reference or storage place the Inbox does not hold finds no message. */
    @Test
    void inboxLookupOfMissingMessage() {
        Message held = new Message(1, "REC READ", "+4711111111", "", "", "SM", "inbox", "Held");
        held.setReference("7");
        InboxList.getInstance().add(held);
        assertSame(held, InboxList.getInstance().getMessage("7"));
        assertNull(InboxList.getInstance().getMessage("8"));
        assertSame(held, InboxList.getInstance().getMessage("SM", 1));
        assertNull(InboxList.getInstance().getMessage("SM", 2));
    }

    /** An address and text with no unsent Outbox message finds none, not a sent one. */
    @Test
    void outboxLookupOfMissingUnsent() {
        Message sent = new Message(2, "STO SENT", "+4722222222", "", "", "SM", "outbox", "Went");
        OutboxList.getInstance().add(sent);
        assertNull(OutboxList.getInstance().getMessageUnsent("+4722222222", "Went"));
    }

    /** A number not in the service centre list finds no centre. */
    @Test
    void serviceCentreLookupOfMissingNumber() {
        assertEquals("+870776999999", SCAList.getInstance().getSCA("+870776999999").getNumber());
        assertNull(SCAList.getInstance().getSCA("+4790000000"));
    }

    /** Message lists built while the terminal was away show the chosen message once it is back. */
    @Test
    void listsBuiltOfflineShowChosenMessage() throws Exception {
        StartupManager.s_stbConnectionAvailable = false;
        InmarsatSMSInbox inbox;
        InmarsatSMSOutbox outbox;
        InmarsatSMSDraft drafts;
        try {
            inbox = new InmarsatSMSInbox();
            outbox = new InmarsatSMSOutbox();
            drafts = new InmarsatSMSDraft();
        } finally {
            StartupManager.s_stbConnectionAvailable = true;
        }
        InboxList.getInstance().add(new Message(1, "REC READ", "+4711111111", "", "", "SM", "inbox", "Came"));
        OutboxList.getInstance().add(new Message(2, "STO SENT", "+4722222222", "", "", "SM", "outbox", "Went"));
        DraftList.getInstance().add(new Message(3, "STO UNSENT", "+4733333333", "", "", "SM", "draft", "Waits"));
        inbox.refreshList();
        outbox.refreshList();
        drafts.refreshList();
        InmarsatSMSInbox.getList().setSelectedIndex(0);
        InmarsatSMSOutbox.getJList().setSelectedIndex(0);
        InmarsatSMSDraft.getJList().setSelectedIndex(0);
        assertEquals("Came", inbox.m_msgBody.getText());
        assertEquals("Went", InmarsatSMSOutbox.m_msgBody.getText());
        assertEquals("Waits", InmarsatSMSDraft.m_msgBody.getText());
    }

    /** One text sent to two numbers. */
    @Test
    void sendToTwoNumbers() throws Exception {
        Vector sent = new MessageServiceHandler().sendMessage("+4711111111;+4722222222", "Hi both");
        assertEquals(2, sent.size());
        assertNotNull(sent.get(1));
        String stored = storage();
        assertTrue(stored.contains("\"STO SENT\",\"+4711111111\"") && stored.contains("\"STO SENT\",\"+4722222222\""), stored);
    }

    /** A draft is written to the terminal and shows in Drafts. */
    @Test
    void saveDraft() throws Exception {
        new MessageServiceHandler().saveMessage("+4711111111", "Later", "draft");
        assertTrue(storage().contains("\"STO UNSENT\",\"+4711111111\""));
        assertEquals(List.of("Later"), texts(DraftList.getInstance().getList()));
    }

    /** A draft sent again leaves Drafts for the Outbox. */
    @Test
    void resendDraft() throws Exception {
        new MessageServiceHandler().saveMessage("+4711111111", "Again", "draft");
        Message draft = (Message) DraftList.getInstance().getList().get(0);
        assertNotNull(new MessageServiceHandler().sendMessage(draft));
        assertEquals(0, DraftList.getInstance().getCount());
        assertEquals(List.of("Again"), texts(OutboxList.getInstance().getList()));
    }

    /** In PDU mode a text with brackets goes out whole. */
    @Test
    void sendBracketsInPduMode() throws Exception {
        s_ut.set("+CMGF", "0");
        try {
            SMSRequestProcessor.getInstance().processRequest("TT", "GetMessageList", null);
            assertNotNull(new MessageServiceHandler().sendMessage("+4711111111", "Hi [all]").get(0));
        } finally {
            s_ut.set("+CMGF", "1");
            SMSRequestProcessor.getInstance().processRequest("TT", "GetMessageList", null);
        }
        assertTrue(storage().contains("all"), storage());
    }

    /** SMS started again (the SIM ready again) lists each draft once. */
    @Test
    void restartListsDraftOnce() throws Exception {
        new MessageServiceHandler().saveMessage("+4711111111", "Later", "draft");
        SmsTerminal.message(() -> new SMSManager().start()); // its status bar update fails here, with a message
        assertEquals(List.of("Later"), texts(DraftList.getInstance().getList()));
    }

    /** A deleted message is gone from the terminal and the Inbox. */
    @Test
    void deleteMessage() throws Exception {
        arrive("+4711111111", "Keep");
        arrive("+4722222222", "Drop");
        new SMSManager().readMessagesAgainFromUT();
        Message drop = null;
        for (Object m : InboxList.getInstance().getList()) if (((Message) m).getText().equals("Drop")) drop = (Message) m;
        assertNotNull(new MessageServiceHandler().deleteMessages(new ArrayList(List.of(drop))));
        assertFalse(storage().contains("Drop"));
        assertEquals(List.of("Keep"), texts(InboxList.getInstance().getList()));
    }

    /** A reply goes to the sender of the message (by name or number). */
    @Test
    void replyToSender() throws Exception {
        arrive("+4744444444", "Question");
        new SMSManager().readMessagesAgainFromUT();
        Message question = (Message) InboxList.getInstance().getList().get(0);
        assertEquals("+4744444444", new GetAddressHelper().getSenderAddress(question.getName()));
    }

    /** The service centre, class and validity go to the terminal and come back. */
    @Test
    void settingsSavedAndReadBack() throws Exception {
        SMSResourceManager.getDefaultSCAFromUT();
        SMSResourceManager.readMsgClassAndVP();
        SMSSettings settings = new SMSSettings(SettingsManager.getCurrentSetting());
        settings.setSCA("+870776999999"); // the second centre of the shipped list
        settings.setVP("1");
        settings.setClass("1");
        new SettingsServiceHandler().saveSettings(settings);
        assertEquals("+CSCA: \"+870776999999\",145", s_ut.execute("AT+CSCA?"));
        assertEquals("+CSMP: 17,71,0,17", s_ut.execute("AT+CSMP?"));
        assertEquals("1", SettingsManager.settingsFromFile().getVP());
    }

    /** A first octet with no validity period reads back in the four places the settings take. */
    @Test
    void textModeWithoutValidityPeriod() throws Exception {
        s_ut.set("+CSMP", "1,0,0,0");
        try {
            for (String brand : List.of("TT", "Nera", "HNS", "AddValue")) {
                List read = (List) SMSRequestProcessor.getInstance().processRequest(brand, "TextMode", null).getResponse();
                assertEquals(List.of(-1, (short) -1, -1, false), read, brand);
            }
            assertEquals("-1", SettingsManager.getCurrentSetting().getVP());
        } finally {
            s_ut.set("+CSMP", "17,167,0,0");
        }
    }

    /** A service centre added to the list is written to the list file, once. */
    @Test
    void serviceCentreList() throws Exception {
        SCA added = new SCA("+4791111111", "Test centre");
        SCAListHelper helper = new SCAListHelper();
        helper.writeToFile(added);
        assertTrue(SCAListHelper.duplicateCheck);
        new SettingsServiceHandler().addSCA(added);
        assertTrue(helper.readFromFile().stream().anyMatch(s -> ((SCA) s).getNumber().equals("+4791111111")));
        helper.writeToFile(new SCA("+4791111111", "Again"));
        assertFalse(SCAListHelper.duplicateCheck);
    }

    /** Messages exported to a file and imported back. */
    @Test
    void exportThenImport(@TempDir File dir) throws Exception {
        arrive("+4711111111", "One");
        arrive("+4722222222", "Two");
        new SMSManager().readMessagesAgainFromUT();
        String file = new File(dir, "inbox.sms").getPath();
        assertTrue(new MessageServiceHandler().exportToFile(InboxList.getInstance().getList(), file));
        InboxList.getInstance().getList().clear();
        new MessageServiceHandler().importMsgsFromFile(file);
        assertEquals(List.of("One", "Two"), texts(InboxList.getInstance().getList()));
    }

    /** Leaving SMS saves the unsent text as a draft on the terminal. */
    @Test
    void exitSavesDraft() throws Exception {
        DraftList.getInstance().add(new Message(0, "STO UNSENT", "+4711111111", "", "", "", "draft", "Unfinished"));
        new ExitHandler("sim", "draft");
        assertTrue(storage().contains("Unfinished"));
    }

    /** A text over 160 characters is refused before anything is sent. */
    @Test
    void longMessageRefused() {
        Message msg = new Message(0, "STO UNSENT", "+4711111111", "", "", "", "outbox", "x".repeat(161));
        int before = s_ut.getReceived().size();
        assertThrows(LongMessageException.class,
                () -> SMSRequestProcessor.getInstance().processRequest("TT", "SendMessage", new ArrayList(List.of(msg))));
        assertEquals(before, s_ut.getReceived().size());
    }
}
