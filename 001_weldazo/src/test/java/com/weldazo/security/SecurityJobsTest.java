/*
 * Checks SecurityHandler and ProfileConfigHandler against one TT terminal connected once through
 * CoreStandIn, reading the terminal's stored values through keys such as "pin.SC" and "lock.P2" to
 * see what the handlers sent. CoreStandIn closes the program's message dialogs and keeps their
 * texts. Tests call takeMessages first to drop leftover texts, then again to check that a refusal
 * was reported. All tests share the terminal, so a PIN changed in one test stays changed in the
 * others.
 */
package com.weldazo.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.resourcemgt.ProfileConfigHandler;
import com.weldazo.security.service.SecurityHandler;
import com.weldazo.security.ui.SimPinChangeDialog;
import com.weldazo.startup.service.CorporateLoginHandler;
import com.weldazo.util.CoreStandIn;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/** The user and admin passwords changed; the SIM PIN changed (the old one then refused) and the PIN lock turned off and on. */
class SecurityJobsTest
{
	/**
	 * Set once for the class. Tests read the current PIN from it rather than assuming one, because
	 * another test may have changed it.
	 */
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
		// The test requires the SIM PIN to be "1234" when it starts.
		String strOld = "1234";
		// Drops texts left by earlier tests, so the check below sees only this refusal.
		CoreStandIn.takeMessages();

		assertTrue(securityHandler.changePin(strOld, "4321"));
		assertEquals("4321", s_ut.get("pin.SC"));

		// The old PIN is now wrong: the change is refused, the stored PIN stays "4321", and a
		// message is shown.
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
		// Precondition: the PIN2 lock starts off ("0").
		assertEquals("0", securityHandler.getPINLockStatus("P2"));
		String strPin2 = s_ut.get("pin.P2");

		assertFalse(securityHandler.changeFacilityPassword("P2", strPin2, "123"));
		assertEquals(strPin2, s_ut.get("pin.P2"));
		assertEquals("0", s_ut.get("lock.P2"));
		CoreStandIn.takeMessages();
	}

	@Test
	void changeFacilityPasswordOnTheScreen() throws Exception
	{
		// the Change PIN screen of a TT terminal: "Change password" (SIM PIN2), old and new, OK
		new SecurityHandler().getPINLockStatus("P2");
		// Reads the old password from the terminal, so this test does not depend on the others.
		String strOld = s_ut.get("pin.P2");
		// The dialog is built on its own thread; the test later waits for that thread with join
		// after pressing OK.
		Thread screen = new Thread(SimPinChangeDialog::new);
		screen.start();
		SimPinChangeDialog dialog = null;
		// Polls at most 100 times at 100 ms, about 10 s. If no dialog shows, dialog stays null and
		// the next lines throw.
		for (int i = 0; i < 100 && dialog == null; i++)
		{
			Thread.sleep(100);
			for (Window window : Window.getWindows())
				if (window instanceof SimPinChangeDialog && window.isShowing()) dialog = (SimPinChangeDialog) window;
		}
		// Flattens the component tree so the radio button, password fields and OK button can be
		// found by type.
		List<Component> parts = new ArrayList<>();
		collect(dialog.getContentPane(), parts);
		try
		{
			// Runs on the event thread in order: choose "Change password", fill the fields, then
			// press OK. In tree order, the first password field gets the old value and every later
			// one gets "8765".
			SwingUtilities.invokeAndWait(() -> {
				for (Component part : parts)
					if (part instanceof JRadioButton && ((JRadioButton) part).getText().equals("Change password")) ((JRadioButton) part).doClick();
				int field = 0;
				for (Component part : parts)
					if (part instanceof JPasswordField) ((JPasswordField) part).setText(field++ == 0 ? strOld : "8765");
				for (Component part : parts)
					if (part instanceof JButton && ((JButton) part).getActionCommand().equals("Ok")) ((JButton) part).doClick();
			});
			// Waits up to 10 s for the dialog's thread to end before the stored password is read.
			screen.join(10000);
			assertEquals("8765", s_ut.get("pin.P2"));
		}
		finally
		{
			// Disposes the dialog even when the assertion fails, so no window is left for the
			// tests that follow.
			dialog.dispose();
			CoreStandIn.takeMessages();
		}
	}

	/**
	 * Adds each parent before its children (depth-first). This order decides which password field
	 * counts as the first.
	 */
	private static void collect(Container container, List<Component> parts)
	{
		for (Component part : container.getComponents())
		{
			parts.add(part);
			if (part instanceof Container) collect((Container) part, parts);
		}
	}

	@Test
	void requirePinOffAndOn()
	{
		SecurityHandler securityHandler = new SecurityHandler();
		securityHandler.getPINLockStatus("SC");
		// Read from the terminal because changeSimPinThenTheOldOneIsRefused may have set it to
		// "4321".
		String strPin = s_ut.get("pin.SC");

		assertEquals("OK", securityHandler.setPINLockStatus("SC", "0", strPin));
		assertEquals("0", securityHandler.getPINLockStatus("SC"));
		assertEquals("OK", securityHandler.setPINLockStatus("SC", "1", strPin));
		assertEquals("1", securityHandler.getPINLockStatus("SC"));

		// a wrong PIN changes nothing and is told
		CoreStandIn.takeMessages();
		// The wrong PIN is the right one with "9" appended. The call returns "" and the lock stays
		// on.
		assertEquals("", securityHandler.setPINLockStatus("SC", "0", strPin + "9"));
		assertEquals("1", s_ut.get("lock.SC"));
		assertFalse(CoreStandIn.takeMessages().isEmpty());
	}

	@Test
	void changeUserAndAdminPasswords() throws Exception
	{
		// what the OK button of the Change Password / Change Admin Password screens runs
		Path profile = Paths.get("com/mmi/userprofiles/admin.xml");
		// The profile's bytes are kept so the finally block can restore the file whatever the
		// assertions do.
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
			// The four calls above leave exactly two dialog texts.
			assertEquals(2, CoreStandIn.takeMessages().size());

			CorporateLoginHandler login = new CorporateLoginHandler();
			// Login now takes the new user password, and the former "admin" is refused.
			assertTrue(login.authenticate("admin", "secret1", true));
			assertFalse(login.authenticate("admin", "admin", true));
		}
		finally
		{
			Files.write(profile, original);
		}
	}
}
