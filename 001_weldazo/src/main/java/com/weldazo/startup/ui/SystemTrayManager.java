package com.weldazo.startup.ui;

import com.weldazo.nativeresource.SystemIcon;

/**
 * Keeps the LaunchPad's system tray icon up to date. The tray icon is a native resource: the
 * system's SystemIcon class is loaded by name, and where the system has none the calls do
 * nothing.
 */
public class SystemTrayManager {

	/* The tray icon of the system; null where there is none */
	private static SystemIcon s_systemIcon = null;

	private static boolean s_bInitialised = false;

	/**
	 * Synchronized so two first callers cannot both load the class.
	 */
	private static synchronized SystemIcon getSystemIcon() {
		if (!s_bInitialised) {
			// Set before the lookup so a failed load is tried only once; later calls just get
			// null.
			s_bInitialised = true;
			String osName = System.getProperty("os.name").toLowerCase();
			// Only Windows gets a tray icon; elsewhere s_systemIcon stays null and every update
			// does nothing.
			if (osName.indexOf("win") != -1) {
				try {
					s_systemIcon = (SystemIcon) Class.forName(
							"com.weldazo.nativeresource.win.SystemTrayAccess").newInstance();
				} catch (Exception e) {
					// Any failure to load or create the class is printed, not thrown; the
					// application runs without an icon.
					System.out.println("No system tray icon: " + e);
				}
			}
		}
		return s_systemIcon;
	}

	/**
	 * @param nState 0 - no connection open, 1 - connection(s) open (all background class),
	 *               2 - connection(s) open (one or more streaming class)
	 */
	public static void updateSystemTrayIcon(int nState) {
		SystemIcon systemIcon = getSystemIcon();
		if (systemIcon != null)
			systemIcon.updateSystemTrayIcon(nState);
	}

	public static void updateSystemTrayLabel(String strLabel) {
		SystemIcon systemIcon = getSystemIcon();
		if (systemIcon != null)
			systemIcon.updateSystemTrayLabel(strLabel);
	}
}
