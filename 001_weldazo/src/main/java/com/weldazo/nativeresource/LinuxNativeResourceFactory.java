/*
 * Supplies the Linux mailer and browser; each call builds a new object, so callers keep the result
 * to share it.
 */
package com.weldazo.nativeresource;

import com.weldazo.nativeresource.linux.LinuxBrowser;
import com.weldazo.nativeresource.linux.LinuxMailer;

/**
 * Description : The native resources of Linux.
 */
public class LinuxNativeResourceFactory extends NativeResourceFactory {

	public MMIMailer initializeMailing() {
		return new LinuxMailer();
	}

	public MMIBrowser initializeBrowser() {
		return new LinuxBrowser();
	}
}
