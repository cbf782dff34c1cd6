/*
 * Starts a program with Runtime.exec and returns its Process, or null if it cannot be started.
 */
package com.weldazo.nativeresource.linux;

import com.weldazo.nativeresource.RunApp;

import java.io.IOException;

/**
 * This class will execute the given application
 */
public class LinuxRunApp implements RunApp {
    
	public Process execute(String strApp){
	    
	    Process process		= null;
		
		try {
			Runtime runtimeObj = Runtime.getRuntime();
			// The whole string is passed as one argument, so "ls -l" is not split into a command
			// and its options.
			process = runtimeObj.exec(
				new String[] {
					strApp
				});
		
		}
		catch(IOException ioe) {
			ioe.printStackTrace();
		}
		return process;
	}
    public static void main(String[] argv){
	new LinuxRunApp().execute(argv[0]);
	
    }
}
