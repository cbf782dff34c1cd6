/*
 * Sends the TT incoming-call routing and outgoing call quality through TelephonyServiceProcessor
 * to a TT terminal connected once for the class, then reads each back through the same handler
 * name. A call carrying an ITFAXInfo or a value after the handler name writes; a call with the
 * handler alone, or with a quoted interface to look up, reads.
 */
package com.weldazo.telephony;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.cif.CifTerminal;
import com.weldazo.telephony.bo.ITFAXInfo;
import com.weldazo.telephony.service.TelephonyServiceProcessor;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/**
 * The TT incoming-call routing and outgoing call quality, as the TT tabs send them.
 */
class TTTelephonyTest {

    private static TerminalStandIn s_ut;

    @BeforeAll
    static void connect() throws Exception {
        s_ut = CifTerminal.connect("TT");
    }

    @AfterAll
    static void disconnect() throws Exception {
        CifTerminal.disconnect(s_ut);
    }

    /** Codings set for a Bluetooth handset read back for that handset. */
    @Test
    void incomingCallRouting() throws Exception {
        TelephonyServiceProcessor processor = new TelephonyServiceProcessor();
        // Values go in quoted as the terminal takes them. The reply carries them unquoted, so
        // "\"bt0\"" reads back as "bt0".
        processor.processService(new ITFAXInfo("\"bt0\"", "\"isdn64\"", null, null, null), "ITCSIFunctionHandler");
        ITFAXInfo info = (ITFAXInfo) processor.processService("ITCSIFunctionHandler", "\"bt0\"").getResponse();
        assertEquals("bt0", info.getInterface());
        assertTrue(info.getSupportedCodings().contains("isdn64"));
    }

    /** The outgoing call quality. */
    @Test
    void outgoingCallQuality() throws Exception {
        TelephonyServiceProcessor processor = new TelephonyServiceProcessor();
        // Sets the quality to "isdn64"; the call on the next line, with no value, reads it back.
        processor.processService("ITCSOFunctionHandler", "\"isdn64\"");
        assertEquals("isdn64", processor.processService("ITCSOFunctionHandler").getResponse());
    }
}
