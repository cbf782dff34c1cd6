/*
 * Stand-in for the Mac OS runtime utilities (MRJ): MRJApplicationUtils, registering the
 * application's quit handler, handing on to the desktop's quit handling (java.awt.Desktop) where
 * the host has one.
 */
package com.apple.mrj;

import java.awt.Desktop;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;

public class MRJApplicationUtils
{
	/**
	 * A quit request from the system asks the handler: the quit goes ahead unless the handler
	 * throws IllegalStateException. Does nothing where the host has no quit request.
	 */
	public static void registerQuitHandler(final MRJQuitHandler handler)
	{
		if (!Desktop.isDesktopSupported()
				|| !Desktop.getDesktop().isSupported(Desktop.Action.APP_QUIT_HANDLER))
		{
			return;
		}
		Desktop.getDesktop().setQuitHandler(new QuitHandler()
		{
			public void handleQuitRequestWith(QuitEvent event, QuitResponse response)
			{
				try
				{
					handler.handleQuit();
				}
				catch (IllegalStateException e)
				{
					response.cancelQuit();
					return;
				}
				response.performQuit();
			}
		});
	}
}
