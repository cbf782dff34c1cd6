package com.weldazo.telephony;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.cif.CifTerminal;
import com.weldazo.telephony.bo.CallDataBO;
import com.weldazo.telephony.service.AVInterfaceServiceHandler;
import com.weldazo.telephony.service.TelCallServiceHandler;
import com.weldazo.telephony.ui.HeadsetCallListener;
import com.weldazo.telephony.ui.HeadsetDiallingPanel;
import com.weldazo.telephony.ui.TelephonyUIManager;

import java.awt.event.ActionEvent;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/**
 * AddValue: dialling with ATD, an incoming call reported by the terminal, and the caller line
 * protocol.
 */
class AddValueTelephonyTest {

    /**
     * One connection serves every test in the class, so getReceived holds the commands of earlier
     * tests too.
     */
    private static TerminalStandIn s_ut;

    @BeforeAll
    static void connect() throws Exception {
        s_ut = CifTerminal.connect("AddValue");
    }

    @AfterAll
    static void disconnect() throws Exception {
        CifTerminal.disconnect(s_ut);
    }

    /** On AddValue: the call panel sends the number with ";" (a voice call). */
    @Test
    void voiceCallIsDialled() throws Exception {
        assertFalse(new TelCallServiceHandler().processService("0012345;").hasErrors());
        // Only the last entry is checked, because the list still holds what earlier tests sent.
        assertEquals("D0012345;", s_ut.getReceived().get(s_ut.getReceived().size() - 1));
    }

    /** On AddValue: the headset panel hands on the bare number; it too goes out as a voice call. */
    @Test
    void headsetCallIsAVoiceCall() throws Exception {
        HeadsetDiallingPanel panel = new HeadsetDiallingPanel(250, 229);
        panel.m_txtCallNumber.setText("0044207946000");
        new HeadsetCallListener(panel).actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "call"));
        // Checked with contains, so other commands sent by the listener do not fail the test. The
        // whole list is the failure message.
        assertTrue(s_ut.getReceived().contains("D0044207946000;"), s_ut.getReceived().toString());
    }

    /** An incoming call (+CLIP from the terminal) becomes the current call. */
    @Test
    void incomingCallIsShown() throws Exception {
        s_ut.push("+CLIP: \"12025550100\",129");
        List calls = TelephonyUIManager.getInstance().getCurrentCalls();
        // The pushed line reaches the call list asynchronously. This polls up to 50 × 100 ms = 5
        // s, and if no call appears, get(0) throws.
        for (int i = 0; i < 50 && calls.isEmpty(); i++) {
            Thread.sleep(100);
            calls = TelephonyUIManager.getInstance().getCurrentCalls();
        }
        // The call's number is "00" put before the pushed digits: "12025550100" becomes
        // "0012025550100".
        assertEquals("0012025550100", ((CallDataBO) calls.get(0)).getNumber());
    }

    /** The EU caller line protocol set reads back. */
    @Test
    void callerLineProtocol() throws Exception {
        AVInterfaceServiceHandler handler = new AVInterfaceServiceHandler();
        // Set with the value in quotes; the read-back comes without them.
        assertFalse(handler.processService("\"EU\"").hasErrors());
        assertEquals("EU", handler.processService().getResponse());
    }
}
