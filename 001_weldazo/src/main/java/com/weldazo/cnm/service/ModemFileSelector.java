/*
 * Accepts only names beginning with "cu.", so MACDial lists just those /dev entries.
 */
package com.weldazo.cnm.service;

import java.io.File;
import java.io.FilenameFilter;

public class ModemFileSelector implements FilenameFilter {
	public boolean accept(File dir, String name) {
		boolean fileFound = false;
		if (name.startsWith("cu.")) {
			fileFound = true;
		} else {
			fileFound = false;
		}
		return fileFound;
	}

}
