/*
 * Stand-in for the Mac OS runtime utilities (MRJ): MRJQuitHandler, asked when the system wants
 * the application to quit.
 */
package com.apple.mrj;

public interface MRJQuitHandler
{
	/**
	 * @throws IllegalStateException to refuse the quit
	 */
	public void handleQuit() throws IllegalStateException;
}
