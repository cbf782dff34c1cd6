/*
 * Passes an error code or message straight to MessageHandler, adding nothing.
 */
package com.weldazo.cif.service;

import com.weldazo.commonlib.MessageHandler;

public class ErrorMessageDisplayer
{
	public ErrorMessageDisplayer()
	{
	}

	public static void displayMessage(String error)
	{
		MessageHandler.displayMessage(error);
	}
}
