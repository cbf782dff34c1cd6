package com.weldazo.telephony.ui;

import javax.swing.JTabbedPane;

/**
 * The tabs of the supplementary-services window for one brand; TelephonyWindow loads the class
 * named &lt;Brand&gt;TelSupplementaryServices.
 */
public interface TelSupplementaryServices
{
	/**
	 * Adds this brand's tabs to tabbedPane; the order added is the tab order.
	 */
	public void addTelSupplementaryServices(JTabbedPane tabbedPane, TelephonyWindow telWindow);
}
