package com.weldazo.nativeresource;

/**
 * Description : Provides contract for the LaunchPad's icon in the system tray.
 */
public interface SystemIcon {

	/**
	 * @param state 0 - no connection open, 1 - connection(s) open (all background class),
	 *              2 - connection(s) open (one or more streaming class)
	 */
	public void updateSystemTrayIcon(int state);

	/** Sets the tool tip of the icon. */
	public void updateSystemTrayLabel(String label);
}
