package com.weldazo.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.resourcemgt.ProfileConfigHandler;
import com.weldazo.security.service.SecurityHandler;
import com.weldazo.startup.service.CorporateLoginHandler;
import com.weldazo.util.CoreStandIn;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/** Jobs 8, 10 and 11: the user and admin passwords changed; the SIM PIN changed (the old one then refused) and the PIN lock turned off and on. */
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
	void refusedFacilityPasswordLeavesTheLockOff()
	{
		// PIN2 is not locked, so the change turns the lock on for a moment; the terminal refuses
		// the too short new password, and the lock must be off again afterwards
		SecurityHandler securityHandler = new SecurityHandler();
		assertEquals("0", securityHandler.getPINLockStatus("P2"));
		String strPin2 = s_ut.get("pin.P2");

		assertFalse(securityHandler.changeFacilityPassword("P2", strPin2, "123"));
		assertEquals(strPin2, s_ut.get("pin.P2"));
		assertEquals("0", s_ut.get("lock.P2"));
		CoreStandIn.takeMessages();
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

	@Test
	void changeUserAndAdminPasswords() throws Exception
	{
		// what the OK button of the Change Password / Change Admin Password screens runs
		Path profile = Paths.get("com/mmi/userprofiles/admin.xml");
		byte[] original = Files.readAllBytes(profile);
		ProfileConfigHandler profileConfigHandler = new ProfileConfigHandler();
		CoreStandIn.takeMessages();
		try
		{
			assertTrue(profileConfigHandler.changeUserPassword("admin", "secret1"));
			assertFalse(profileConfigHandler.changeUserPassword("admin", "secret2"));
			// the admin password may not be the user's
			assertFalse(profileConfigHandler.changeUserAdminPassword("corporate", "secret1"));
			assertTrue(profileConfigHandler.changeUserAdminPassword("corporate", "secret2"));
			assertEquals(2, CoreStandIn.takeMessages().size());

			CorporateLoginHandler login = new CorporateLoginHandler();
			assertTrue(login.authenticate("admin", "secret1", true));
			assertFalse(login.authenticate("admin", "admin", true));
		}
		finally
		{
			Files.write(profile, original);
		}
	}
}
