/*
 * Runs the util jobs of the program against a TerminalStandIn that CoreStandIn connects: the usage
 * counters and their reset, the call time on the usage screen, the provider data read from the
 * SIM, the support panel after a VPN drop, the services panel and shutdown. Several tests set the
 * static StartupManager connection flag and CoreStandIn's automatic dialog answer, and set both
 * back in finally, so one test's state does not reach the next. Screens are built first and then
 * checked through their static fields. The showsTelephone and texts helpers poll a panel's labels
 * because some data arrives on other threads.
 */
package com.weldazo.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.cnm.ui.BganOpenConnectionsPanel;
import com.weldazo.cnm.ui.LaunchTab;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.sht.service.ShutdownManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.util.bo.UsageCounterBO;
import com.weldazo.util.service.CRSMHandler;
import com.weldazo.util.service.UsageCounterHandler;
import com.weldazo.util.service.UsageResetHandler;
import com.weldazo.util.ui.ServiceUI;
import com.weldazo.util.ui.SupportUI;
import com.weldazo.util.ui.SupportUIHandler;
import com.weldazo.util.ui.UsageCounterUI;

import java.awt.Component;
import java.awt.Container;

import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/** The usage counters read and reset and the provider's data read from the SIM (both on AddValue); the services panel; exit. */
class UtilJobsTest
{
	@Test
	void usageCountersReadAndReset() throws Exception
	{
		TerminalStandIn ut = CoreStandIn.connect("AddValue");
		UsageCounterHandler usageCounterHandler = new UsageCounterHandler();

		// The counters the handlers return must equal the terminal's own meters: "meter.PS" for
		// data and "meter.CS" for calls.
		Object data = usageCounterHandler.getDataCounter().getResponse();
		assertEquals(ut.get("meter.PS"), data);
		assertEquals(ut.get("meter.CS"), usageCounterHandler.getCallCounter().getResponse());

		// After the reset, the same handler is queried again, and the data counter must then read
		// "0".
		UTResponse reset = new UsageResetHandler().getResetData();
		assertEquals(false, reset.hasErrors());
		assertEquals("0", usageCounterHandler.getDataCounter().getResponse());
	}

	@Test
	void callTimeShownIsZeroAfterAReset() throws Exception
	{
		TerminalStandIn ut = CoreStandIn.connect("AddValue");
		// The screens act on the terminal only while this static flag is true, so it is cleared in
		// finally even if an assertion fails.
		StartupManager.setConnectionAvailable(true);
		try
		{
			// 754 seconds is 12 × 60 + 34, so with the stored call usage at "0" the first reading
			// shows 00:12:34.
			ut.set("meter.CS", "754");
			UsageCounterBO.setCallUsage("0");
			UsageCounterUI usage = new UsageCounterUI();
			usage.createUI();
			usage.sendCommand();
			assertEquals("00:12:34", UsageCounterUI.actualCall.getText());
			// The screen's own reset button is clicked, and the next sendCommand must then show
			// zero call time.
			UsageCounterUI.resetTelephone.doClick();
			usage.sendCommand();
			assertEquals("00:00:00", UsageCounterUI.actualCall.getText());
		}
		finally
		{
			StartupManager.setConnectionAvailable(false);
		}
	}

	@Test
	void providerDataReadFromTheSim() throws Exception
	{
		TerminalStandIn ut = CoreStandIn.connect("AddValue");
		CRSMHandler crsmHandler = new CRSMHandler();

		assertEquals("support@standin.example", crsmHandler.getSPEmail());
		assertEquals("bgan.standin.example", crsmHandler.getAPN());
		assertEquals("GEN.GIF", crsmHandler.getSPLogo());
		// The value is set on the terminal first, so the expected result does not depend on its
		// starting state.
		ut.set("posind", "01");
		assertEquals("01", crsmHandler.getPOSIND());
	}

	@Test
	void supportPanelRebuiltAfterVPNDeactivationShowsTheSIMDataOnce() throws Exception
	{
		CoreStandIn.connect("AddValue");
		StartupManager.setConnectionAvailable(true);
		try
		{
			SupportUIHandler handler = new SupportUIHandler();
			JPanel controlPanel = new JPanel();
			// The panel is filled in the background, so showsTelephone waits for the SIM number
			// before anything is asserted.
			handler.createCompUI(controlPanel, true);
			assertTrue(showsTelephone(controlPanel));
			handler.notifyVPNDeactivated();
			handler.notifyUTConnect();
			assertTrue(showsTelephone(controlPanel));
			// After the rebuild, the icon panel holds a single component, so the SIM data is not
			// added twice.
			assertEquals(1, SupportUI.iconPanel.getComponentCount());
		}
		finally
		{
			StartupManager.setConnectionAvailable(false);
		}
	}

	@Test
	void servicesPanelOpensADataConnectionThenShowsTheEBillingLink() throws Exception
	{
		TerminalStandIn ut = CoreStandIn.connect("TT");
		StartupManager.setConnectionAvailable(true);
		new LaunchPad();
		MapHandler.setIsExitPointingFlag(true);
		// Any messages still held are taken here, so the count at the end covers only this test;
		// every confirm dialog is then answered Yes.
		CoreStandIn.takeMessages();
		CoreStandIn.answer(JOptionPane.YES_OPTION);
		try
		{
			new ServiceUI().createUI();
			// the connection is opened on a thread of its own, then the link is added
			for (int i = 0; i < 100 && !ut.execute("AT+CGACT?").contains("+CGACT: 11,1"); i++) Thread.sleep(100);
			assertTrue(ut.execute("AT+CGACT?").contains("+CGACT: 11,1"));
			// urlLable stays null until the link is added, so the test waits up to 5 s for it.
			for (int i = 0; i < 50 && ServiceUI.urlLable == null; i++) Thread.sleep(100);
			assertEquals("http://www.standin.example/billing", ServiceUI.urlLable.getText());
			assertEquals(1, CoreStandIn.takeMessages().size());
		}
		finally
		{
			CoreStandIn.answer(null);
			ConnectionManager.newInstance().closeAllConnections();
			StartupManager.setConnectionAvailable(false);
		}
	}

	@Test
	void exitWithAnOpenConnectionShowsItAndSavesTheSession() throws Exception
	{
		TerminalStandIn ut = CoreStandIn.connect("TT");
		StartupManager.setConnectionAvailable(true);
		new LaunchPad();
		ConnectionManager.newInstance().getOpenPDPContexts(); // this stand-in has none open yet
		LaunchTab.getLaunchTab(); // the connection icons are read as the program reads them, not left to another test
		assertTrue(ConnectionManager.newInstance().openConnection(LaunchTab.getUIInfo(1)));
		// The timestamp is set to 0 so that a later timestamp after shutDown proves the session
		// was written.
		File session = new File("com/mmi/configfiles/UserSession.conf");
		session.setLastModified(0);
		// the open-connections dialog is left with Cancel (it is no message dialog)
		List<JDialog> shown = new ArrayList<>();
		// (on the pass after it is first seen, once its modal loop has begun, as CoreStandIn does)
		Thread cancel = new Thread(() -> {
			JDialog seen = null;
			while (shown.isEmpty()) {
				JDialog dialog = BganOpenConnectionsPanel.frame;
				// A dialog is disposed only when it is the same showing dialog as on the previous
				// pass, that is, at least 100 ms after it first appeared.
				if (dialog != null && dialog.isShowing() && dialog == seen) {
					shown.add(dialog);
					dialog.dispose();
				}
				seen = dialog != null && dialog.isShowing() ? dialog : null;
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		});
		// As a daemon, the watcher does not keep the JVM running if the dialog never appears.
		cancel.setDaemon(true);
		cancel.start();
		CoreStandIn.answer(JOptionPane.YES_OPTION);
		try
		{
			new ShutdownManager().shutDown();
			// The dialog appeared exactly once, and after Cancel the session is saved, the frame
			// is iconified and context 11 is still active.
			assertEquals(1, shown.size());
			assertTrue(session.lastModified() > 0);
			assertEquals(Frame.ICONIFIED, LaunchPad.getLaunchPadFrame().getState());
			assertTrue(ut.execute("AT+CGACT?").contains("+CGACT: 11,1"));
		}
		finally
		{
			CoreStandIn.answer(null);
			// The flag is cleared so that this test's shutdown does not carry into other tests.
			ShutdownManager.shutDownInitiated = false;
			ConnectionManager.newInstance().closeAllConnections();
			StartupManager.setConnectionAvailable(false);
		}
	}

	/** Waits for the SIM's telephone number, the last thing a data collection reads. */
	private static boolean showsTelephone(Container container) throws InterruptedException
	{
		// Waits up to 10 s; texts is walked again on each pass because labels may be added in
		// between.
		for (int i = 0; i < 100 && !texts(container).contains("+870772000099"); i++) Thread.sleep(100);
		return texts(container).contains("+870772000099");
	}

	/**
	 * Collects label texts depth-first. A JLabel is also a Container, so its children are searched
	 * too.
	 */
	private static List<String> texts(Container container)
	{
		List<String> texts = new ArrayList<>();
		for (Component component : container.getComponents())
		{
			if (component instanceof JLabel) texts.add(((JLabel) component).getText());
			if (component instanceof Container) texts.addAll(texts((Container) component));
		}
		return texts;
	}
}
