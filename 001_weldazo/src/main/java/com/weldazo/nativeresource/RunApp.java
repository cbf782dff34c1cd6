package com.weldazo.nativeresource;

/**
 * Description : Provides contract to start a program of the system.
 */
public interface RunApp {

	/**
	 * Starts the program; returns its process, or null when it could not be started.
	 */
	public Process execute(String strApp);
}
