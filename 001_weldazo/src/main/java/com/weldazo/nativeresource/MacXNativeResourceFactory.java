package com.weldazo.nativeresource;

import com.weldazo.nativeresource.macx.MacXBrowser;
import com.weldazo.nativeresource.macx.MacXMailer;

/**
 * Description : The native resources of Mac OS X.
 */
public class MacXNativeResourceFactory extends NativeResourceFactory {

	/**
	 * Each call returns a new mailer; nothing is shared between calls.
	 */
	public MMIMailer initializeMailing() {
		return new MacXMailer();
	}

	public MMIBrowser initializeBrowser() {
		return new MacXBrowser();
	}
}
