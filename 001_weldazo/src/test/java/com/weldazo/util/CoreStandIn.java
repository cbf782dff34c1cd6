package com.weldazo.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.commonlib.MessageHandlerUI;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.security.service.SecurityManager;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import terminalstandin.TerminalStandIn;

/**
 * For the core part's tests: connects the program, through its own InterfaceManager and LAN
 * connection, to a terminal stand-in playing a brand, and closes the message dialogs the program
 * shows, keeping their texts.
 */
public final class CoreStandIn
{
	private static TerminalStandIn s_ut;
	private static final List<String> s_messages = new ArrayList<>();
	/**
	 * Set on the first connect, so only one dialog-closing thread ever runs. It is read and set
	 * only under connect's class lock.
	 */
	private static boolean s_closing;
	/**
	 * Volatile because the test thread sets it and the closing thread reads it.
	 */
	private static volatile Integer s_answer;

	private CoreStandIn()
	{
	}

	public static synchronized TerminalStandIn connect(String brand) throws Exception
	{
		// Started before any connection work, so dialogs the program shows while connecting are
		// closed too.
		closeDialogs();
		SecurityManager securityManager = SecurityManager.getSecurityManager();
		securityManager.initMMISysInfo();
		securityManager.initSessionInfo();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		sessionInfo.setBrandName(brand);
		sessionInfo.setUTName(brand);
		sessionInfo.setUTProfileName(brand);
		InterfaceManager interfaceManager = InterfaceManager.getInstance();
		if (s_ut != null)
		{
			interfaceManager.closeConnection();
			s_ut.stop();
		}
		s_ut = new TerminalStandIn(brand);
		int port = s_ut.start(0, -1);
		interfaceManager.init(brand);
		// A failed connection fails the calling test here rather than later.
		assertTrue(interfaceManager.startConnection("127.0.0.1", String.valueOf(port)));
		return s_ut;
	}

	/** Option dialogs are answered with this option (JOptionPane.YES_OPTION ...); null just closes them. */
	public static void answer(Integer option)
	{
		s_answer = option;
	}

	/** The texts of the message dialogs shown since the last call. */
	public static List<String> takeMessages()
	{
		synchronized (s_messages)
		{
			List<String> messages = new ArrayList<>(s_messages);
			s_messages.clear();
			return messages;
		}
	}

	private static void closeDialogs()
	{
		if (s_closing) return;
		s_closing = true;
		Thread thread = new Thread(() -> {
			// Weakly held, so disposed dialogs are not kept alive by this set.
			Set<Window> seen = Collections.newSetFromMap(new WeakHashMap<>());
			while (true)
			{
				for (Window window : Window.getWindows()) try
				{
					if (!(window instanceof JDialog) || !window.isShowing())
					{
						// Forgotten when hidden, so a dialog shown again waits one more pass
						// before it is closed.
						seen.remove(window);
						continue;
					}
					// a dialog shown off the event thread counts as showing before its modal loop has begun
					// (closed then, the loop never ends) and before its shown event is queued, which resets
					// an option pane's value: a dialog is closed on the pass after it is first seen
					if (seen.add(window)) continue;
					String text;
					if (window instanceof MessageHandlerUI)
					{
						text = MessageHandlerUI.s_errorCode == null ? "" : MessageHandlerUI.s_errorCode.getText();
					}
					else
					{
						JOptionPane pane = find(((JDialog) window).getContentPane());
						// A dialog without an option pane is left open, such as the
						// open-connections dialog that UtilJobsTest cancels itself.
						if (pane == null) continue;
						text = String.valueOf(pane.getMessage());
						if (s_answer != null)
						{
							// the value closes the dialog (a second dispose here could lose its own); it is set on the
							// event thread
							synchronized (s_messages)
							{
								s_messages.add(text);
							}
							// Read once into a local, so the value recorded and the value set are
							// the same even if answer() is called meanwhile.
							Integer answer = s_answer;
							SwingUtilities.invokeAndWait(() -> pane.setValue(answer));
							continue;
						}
					}
					synchronized (s_messages)
					{
						s_messages.add(text);
					}
					window.dispose();
				}
				catch (Exception e)
				{
					// a dialog still being built: looked at again next time
				}
				try
				{
					// Passes are 100 ms apart, so a dialog is closed roughly 100 to 200 ms after
					// it starts showing.
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		}, "close-message-dialogs");
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Searches depth-first and returns the first JOptionPane found, or null when there is none.
	 */
	private static JOptionPane find(Container container)
	{
		for (java.awt.Component component : container.getComponents())
		{
			if (component instanceof JOptionPane) return (JOptionPane) component;
			if (component instanceof Container)
			{
				JOptionPane pane = find((Container) component);
				if (pane != null) return pane;
			}
		}
		return null;
	}
}
