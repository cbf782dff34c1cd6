package com.weldazo.pep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.pep.bo.TCPPEPConfig;
import com.weldazo.pep.service.PEPInterfaceManager;
import com.weldazo.pep.service.PEPResponseUpdate;
import com.weldazo.pep.ui.TCPPEPScreen;
import com.weldazo.util.CoreStandIn;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

import tcppepstandin.TCPPEPStandIn;

/** The TCP accelerator turned on through its driver, which then reports its connections. */
class TCPPEPTest
{
	@Test
	void spoofingTurnedOnAndReported() throws Exception
	{
		CoreStandIn.connect("TT");
		// no driver at the port: the interface is in error
		int nFreePort;
		// Port 0 binds any free port; the socket closes at once, so nothing listens there when
		// initialize connects.
		try (ServerSocket socket = new ServerSocket(0))
		{
			nFreePort = socket.getLocalPort();
		}
		System.setProperty("tcppep.port", String.valueOf(nFreePort));
		PEPInterfaceManager pepInterfaceManager = PEPInterfaceManager.getInstance();
		pepInterfaceManager.initialize();
		assertTrue(pepInterfaceManager.hasError());

		TCPPEPStandIn driver = new TCPPEPStandIn();
		System.setProperty("tcppep.port", String.valueOf(driver.start(0)));
		// initResult is static and still holds the failed run's value; it is reset so this
		// initialize is judged on its own.
		PEPInterfaceManager.initResult = 0;
		pepInterfaceManager.initialize();
		assertFalse(pepInterfaceManager.hasError());

		// Enabled is set before spoofing is asked for; the assertions then check both the driver
		// and the stored setting.
		TCPPEPConfig.getInstance().setEnabled(true);
		pepInterfaceManager.spoofing(1);
		assertTrue(driver.isSpoofing());
		assertTrue(TCPPEPConfig.getInstance().getEnabled());

		pepInterfaceManager.getActiveConnections();
		assertEquals("3", TCPPEPScreen.s_LabelText);
		assertEquals(1, PEPResponseUpdate.PEPInstalled);
		driver.stop();
	}

	/** Asked again while connected, as the diagnostic report asks, the driver answers. */
	@Test
	void driverAnswersEachInitialize() throws Exception
	{
		CoreStandIn.connect("TT");
		TCPPEPStandIn driver = new TCPPEPStandIn();
		System.setProperty("tcppep.port", String.valueOf(driver.start(0)));
		PEPInterfaceManager.initResult = 0;
		// as at start-up, the program connects to the driver before the report is asked for
		PEPInterfaceManager.getInstance().initialize();
		// Cleared after the first initialize, so the assertion shows the second call set it again.
		PEPResponseUpdate.PEPInstalled = 0;
		PEPInterfaceManager.getInstance().initialize();
		driver.stop();
		assertEquals(1, PEPResponseUpdate.PEPInstalled);
	}
}
