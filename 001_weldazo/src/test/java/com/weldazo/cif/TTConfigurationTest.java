package com.weldazo.cif;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.weldazo.cif.bo.SleepMode;
import com.weldazo.cif.service.SleepModeConfigHandler;
import com.weldazo.cif.ui.ConfigureSleepModeScreen;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/**
 * The TT terminal settings (jobs 21-23, 29, 30, 36) as their screens send and read them.
 */
class TTConfigurationTest {

    private static TerminalStandIn s_ut;

    @BeforeAll
    static void connect() throws Exception {
        s_ut = CifTerminal.connect("TT");
    }

    @AfterAll
    static void disconnect() throws Exception {
        CifTerminal.disconnect(s_ut);
    }

    /** Job 22: the sleep mode set is what the screen then reads. */
    @Test
    void sleepMode() throws Exception {
        SleepModeConfigHandler handler = new SleepModeConfigHandler();
        handler.handleConfiguration("SLEEP", new SleepMode("1", "20", "2"));
        assertEquals("1,20,2", s_ut.get("_ISLEEP"));
        ConfigureSleepModeScreen.s_IdleTextField = new JTextField();
        ConfigureSleepModeScreen.s_PowerComboBox = new JComboBox(new String[] { "Battery only", "Never sleep" });
        handler.handleConfiguration("SLEEP", null);
        assertEquals("20", ConfigureSleepModeScreen.s_IdleTextField.getText());
        assertEquals("Never sleep", ConfigureSleepModeScreen.s_PowerComboBox.getSelectedItem());
    }
}
