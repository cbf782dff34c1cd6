package com.weldazo.telephony.ui;

/**
 * A tab of the supplementary-services window (TelephonyWindow).
 */
public interface TelSupplementaryServicesUI
{
	/**
	 * Builds the tab's contents; the tab keeps telWindow to close it.
	 */
	public void createGUI(TelephonyWindow telWindow);

	/**
	 * Returns the window given to createGUI.
	 */
	public TelephonyWindow getTelephonyWindow();
}
