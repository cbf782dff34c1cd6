/*
 * Checks that exporting a user profile copies that user's XML file byte for byte into a chosen
 * folder, while an unknown user yields a reported message and no file. The second test checks that
 * adding a connection profile for a user keeps that user's stored password and grows their
 * connection list by one. It runs the add twice: once on a fresh ProfileResourceManager, and once
 * on a manager that has already read another user's profile. Both tests read and write the shared
 * profile folder, so the second one restores admin.xml and deletes its extra file in a finally
 * block.
 */
package com.weldazo.startup;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.Corporate;
import com.weldazo.resourcemgt.ProfileResourceManager;
import com.weldazo.resourcemgt.User;
import com.weldazo.startup.service.ExportProfileHandler;
import com.weldazo.util.CoreStandIn;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** A user's profile exported into a folder; an unknown profile is told, not written. */
class ExportProfileTest
{
	@Test
	void profileCopiedIntoTheFolder() throws Exception
	{
		// The core is connected as brand "TT" before the export handler runs.
		CoreStandIn.connect("TT");
		File folder = Files.createTempDirectory("export").toFile();
		ExportProfileHandler exportProfileHandler = new ExportProfileHandler();

		exportProfileHandler.exportProfile("admin", folder.getPath());
		assertArrayEquals(Files.readAllBytes(new File("com/mmi/userprofiles/admin.xml").toPath()),
				Files.readAllBytes(new File(folder, "admin.xml").toPath()));

		// Drains any messages already queued, so the later isEmpty check sees only what the
		// unknown-profile export reported.
		CoreStandIn.takeMessages();
		exportProfileHandler.exportProfile("nobody", folder.getPath());
		assertFalse(new File(folder, "nobody.xml").exists());
		assertFalse(CoreStandIn.takeMessages().isEmpty());
	}

	/** A profile added for a user keeps that user's own passwords and connections. */
	@Test
	void profileAddedKeepsTheUsersOwnPasswords() throws Exception
	{
		Path admin = Path.of("com/mmi/userprofiles/admin.xml");
		Path guest = Path.of("com/mmi/userprofiles/guest.xml");
		byte[] original = Files.readAllBytes(admin);
		String password = new ProfileResourceManager().getUserPassword("admin");
		int nConnections = new ProfileResourceManager().getConnList("admin").size();
		// The guest file is admin.xml with the username tag and admin's password text replaced, so
		// guest data differs from admin's wherever it matters for the check.
		Files.writeString(guest, new String(original).replace("<USERNAME>admin<", "<USERNAME>guest<")
				.replace(password, "guestpassword"));
		try
		{
			ConnectionInfo vpn = new ConnectionInfo("VPN", "Standard", 9, 6, "img/vpn_avail.gif", "Office", "0", "0",
					false, "corp.example", "dynamic", "dynamic", "", "", "", false, true, "");
			User user = new User("admin", "PMin", false, false);
			Corporate support = new Corporate("+440000000003", "support@localhost", "http://127.0.0.1/support");
			// on a new manager
			new ProfileResourceManager().addProfile(vpn, user, support);
			assertEquals(password, new ProfileResourceManager().getUserPassword("admin"));
			assertEquals(nConnections + 1, new ProfileResourceManager().getConnList("admin").size());
			// on one that has read another user's profile
			Files.write(admin, original);
			ProfileResourceManager profiles = new ProfileResourceManager();
			// Loads another user's profile into this manager before the add, which must still keep
			// admin's own password.
			profiles.getUser("guest");
			profiles.addProfile(vpn, user, support);
			assertEquals(password, new ProfileResourceManager().getUserPassword("admin"));
		}
		finally
		{
			// Runs even when an assertion fails, because other tests read admin.xml and expect no
			// guest.xml.
			Files.write(admin, original);
			Files.delete(guest);
		}
	}
}
