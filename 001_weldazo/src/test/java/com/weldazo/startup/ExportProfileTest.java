package com.weldazo.startup;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.weldazo.startup.service.ExportProfileHandler;
import com.weldazo.util.CoreStandIn;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** A user's profile exported into a folder; an unknown profile is told, not written. */
class ExportProfileTest
{
	@Test
	void profileCopiedIntoTheFolder() throws Exception
	{
		CoreStandIn.connect("TT");
		// Each run exports into a new temporary folder.
		File folder = Files.createTempDirectory("export").toFile();
		ExportProfileHandler exportProfileHandler = new ExportProfileHandler();

		exportProfileHandler.exportProfile("admin", folder.getPath());
		// A byte-for-byte copy named after the user.
		assertArrayEquals(Files.readAllBytes(new File("com/mmi/userprofiles/admin.xml").toPath()),
				Files.readAllBytes(new File(folder, "admin.xml").toPath()));

		// Drains earlier messages, so the check below sees the one for the unknown profile.
		CoreStandIn.takeMessages();
		exportProfileHandler.exportProfile("nobody", folder.getPath());
		assertFalse(new File(folder, "nobody.xml").exists());
		assertFalse(CoreStandIn.takeMessages().isEmpty());
	}
}
