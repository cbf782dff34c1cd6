package com.weldazo.pep.service;

import javax.swing.UIManager;

/**
 * Switches to the system's native look and feel for the dialogs that use it; SetOSLookandFeel puts
 * the launch pad look and feel back.
 */
public class PepLookAndFeel
{
	/**
	 * Only components created after this take the new look; existing windows keep theirs until
	 * they are updated.
	 */
	public void setNativeLookAndFeel()
	{
		try
		{
			// Any failure to set the look and feel is ignored and the current one stays in place.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
		}
	}
}
