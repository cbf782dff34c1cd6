package com.weldazo.telephony;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;

import terminalstandin.TerminalStandIn;

/**
 * Starts a terminal stand-in of one brand on a free loopback port and connects the program to it
 * the way the program does: session from the configuration files, the brand's terminal profile,
 * then InterfaceManager over the LAN connection.
 */
final class TelephonyTerminal {

    private TelephonyTerminal() {
    }

    static TerminalStandIn connect(String brand, String profile) throws Exception {
        TerminalStandIn ut = new TerminalStandIn(brand);
        int port = ut.start(0, -1);
        SecurityManager securityManager = SecurityManager.getSecurityManager();
        securityManager.initMMISysInfo();
        securityManager.initSessionInfo();
        SessionInfo session = securityManager.getSessionInfo();
        session.setUTName(brand);
        session.setBrandName(brand);
        session.setUTProfileName(profile);
        InterfaceManager.getInstance().init(profile);
        assertTrue(InterfaceManager.getInstance().startConnection("127.0.0.1", String.valueOf(port)));
        return ut;
    }

    static void disconnect(TerminalStandIn ut) throws Exception {
        InterfaceManager.getInstance().closeConnection();
        ut.stop();
    }
}
