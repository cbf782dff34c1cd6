/*
 * Checks on an AddValue terminal that the SMS handlers list the messages and phone-book entries
 * the terminal holds, and that resending a draft moves it to the Outbox. Each test connects its
 * own terminal through SmsTerminal.connect and disconnects it in finally. Disconnecting also
 * clears StartupManager.s_stbConnectionAvailable for whatever runs next.
 */
package com.weldazo.sms.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.resource.ContactListReader;
import com.weldazo.contacts.service.UTList;
import com.weldazo.sms.SmsTerminal;
import com.weldazo.sms.bo.Message;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.Timeout.ThreadMode;

import terminalstandin.TerminalStandIn;

/**
 * An AddValue terminal lists its messages and phone books through the AddValue handlers.
 */
@Timeout(value = 120, threadMode = ThreadMode.SEPARATE_THREAD) // a message dialog left open fails the test
class AddValueSmsTest {

    @Test
    void listsMessagesAndContacts() throws Exception {
        TerminalStandIn ut = SmsTerminal.connect("AddValue");
        try {
            // The set value gives the sender and text of a delivered message. Listing it with
            // AT+CMGL stores it on the terminal, so GetMessageList then finds it.
            ut.set("SMS_DELIVER", "\"+4711111111\",\"Hi\"");
            ut.execute("AT+CMGL=\"ALL\"");
            ut.execute("AT+CPBS=\"ME\"");
            ut.execute("AT+CPBW=1,\"+4722222222\",145,\"Bob\"");
            // The response is a list whose element 1 holds the messages.
            List messages = (List) ((List) SMSRequestProcessor.getInstance()
                    .processRequest("AddValue", "GetMessageList", null).getResponse()).get(1);
            assertEquals("Hi", ((Message) messages.get(0)).getText());
            ContactListReader.resetDataFlag();
            assertTrue(new ContactListReader().getContactsFromUT());
            assertEquals("Bob", ((Contact) UTList.getInstance().getList().get(0)).getName());
        } finally {
            SmsTerminal.disconnect(ut);
        }
    }

    /** On a terminal other than TT: a draft sent again leaves Drafts for the Outbox. */
    @Test
    void resendDraft() throws Exception {
        TerminalStandIn ut = SmsTerminal.connect("AddValue");
        try {
            // The message list is read first, as the SMS window does when it starts.
            SMSRequestProcessor.getInstance().processRequest("AddValue", "GetMessageList", null);
            DraftList.getInstance().getList().clear();
            OutboxList.getInstance().getList().clear();
            new MessageServiceHandler().saveMessage("+4711111111", "Again", "draft");
            Message draft = (Message) DraftList.getInstance().getList().get(0);
            assertNotNull(new MessageServiceHandler().sendMessage(draft));
            assertEquals(0, DraftList.getInstance().getCount());
            // The Outbox then holds exactly the same draft object and nothing else.
            assertEquals(List.of(draft), OutboxList.getInstance().getList());
        } finally {
            SmsTerminal.disconnect(ut);
        }
    }
}
