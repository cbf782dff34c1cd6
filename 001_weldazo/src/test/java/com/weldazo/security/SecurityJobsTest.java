package com.weldazo.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.security.service.SecurityHandler;
import com.weldazo.util.CoreStandIn;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/** Jobs 10 and 11: the SIM PIN changed (the old one then refused) and the PIN lock turned off and on. */
class SecurityJobsTest
{
	private static TerminalStandIn s_ut;

	@BeforeAll
	static void connect() throws Exception
	{
		s_ut = CoreStandIn.connect("TT");
	}

	@Test
	void changeSimPinThenTheOldOneIsRefused()
	{
		SecurityHandler securityHandler = new SecurityHandler();
		String strOld = "1234";
		CoreStandIn.takeMessages();

		assertTrue(securityHandler.changePin(strOld, "4321"));
		assertEquals("4321", s_ut.get("pin.SC"));

		assertFalse(securityHandler.changePin(strOld, "5678"));
		assertEquals("4321", s_ut.get("pin.SC"));
		assertFalse(CoreStandIn.takeMessages().isEmpty());
	}

	@Test
	void requirePinOffAndOn()
	{
		SecurityHandler securityHandler = new SecurityHandler();
		securityHandler.getPINLockStatus("SC");
		String strPin = s_ut.get("pin.SC");

		assertEquals("OK", securityHandler.setPINLockStatus("SC", "0", strPin));
		assertEquals("0", securityHandler.getPINLockStatus("SC"));
		assertEquals("OK", securityHandler.setPINLockStatus("SC", "1", strPin));
		assertEquals("1", securityHandler.getPINLockStatus("SC"));

		// a wrong PIN changes nothing and is told
		CoreStandIn.takeMessages();
		assertEquals("", securityHandler.setPINLockStatus("SC", "0", strPin + "9"));
		assertEquals("1", s_ut.get("lock.SC"));
		assertFalse(CoreStandIn.takeMessages().isEmpty());
	}
}
