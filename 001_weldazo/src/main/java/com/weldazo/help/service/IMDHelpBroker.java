package com.weldazo.help.service;

import java.awt.Component;
import java.awt.Window;
import java.net.URL;

import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.help.SecondaryWindow;
import javax.swing.SwingUtilities;

/**
 * The LaunchPad's help: a JavaHelp help set (com/weldazo/help/LaunchPad.hs on the class path)
 * whose map gives a page for each help alias the screens pass. The main help window shows
 * one topic at a time with the contents; a secondary window is a small window of its own.
 */
public class IMDHelpBroker {

	private static final String HELPSET = "com/weldazo/help/LaunchPad.hs";

	/* The topic shown for an alias the map does not hold */
	private static final String HOME_ID = "launchpad";

	private static IMDHelpBroker s_helpBroker = null;

	private HelpSet m_helpSet = null;

	private HelpBroker m_mainBroker = null;

	private IMDHelpBroker() {
		try {
			URL url = HelpSet.findHelpSet(getClass().getClassLoader(), HELPSET);
			m_helpSet = new HelpSet(getClass().getClassLoader(), url);
			m_mainBroker = m_helpSet.createHelpBroker();
		} catch (HelpSetException e) {
			// On failure the fields stay null, and both display methods then return without
			// showing anything.
			System.out.println("The help set " + HELPSET + " could not be read: " + e.getMessage());
		}
	}

	/**
	 * Synchronized, so only one instance is created and the help set is read only once.
	 */
	public static synchronized IMDHelpBroker getIMDHelpBroker() {
		if (s_helpBroker == null)
			s_helpBroker = new IMDHelpBroker();
		return s_helpBroker;
	}

	/**
	 * Shows the topic of the alias in the main help window.
	 * @param parent the screen asking for help, or null
	 */
	public void displayHelpInMainWindow(Component parent, String strAlias) {
		if (m_mainBroker == null)
			return;
		if (strAlias == null)
			strAlias = HOME_ID;
		try {
			m_mainBroker.setCurrentID(strAlias);
		} catch (BadIDException e) {
			System.out.println("No help topic for " + strAlias);
			// An alias the map does not hold shows the home topic.
			m_mainBroker.setCurrentID(HOME_ID);
		}
		// getWindowAncestor of a Window gives the window that holds it, not the window itself, so
		// the check below sets a Window parent directly.
		Window window = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
		if (parent instanceof Window)
			window = (Window) parent;
		if (window != null && m_mainBroker instanceof DefaultHelpBroker)
			((DefaultHelpBroker) m_mainBroker).setActivationWindow(window);
		m_mainBroker.setDisplayed(true);
	}

	/**
	 * Shows the topic of the alias in a small window of its own, beside the screen.
	 * @param parent the screen asking for help, or null
	 */
	public void displayHelpInSecondaryWindow(Component parent, String strAlias) {
		// Only the help set is checked, since this window does not use m_mainBroker.
		if (m_helpSet == null)
			return;
		SecondaryWindow secondaryWindow = (SecondaryWindow) SecondaryWindow.getPresentation(m_helpSet, null);
		if (strAlias == null)
			strAlias = HOME_ID;
		try {
			secondaryWindow.setCurrentID(strAlias);
		} catch (BadIDException e) {
			System.out.println("No help topic for " + strAlias);
			// An alias the map does not hold shows the home topic.
			secondaryWindow.setCurrentID(HOME_ID);
		}
		secondaryWindow.setDisplayed(true);
	}
}
