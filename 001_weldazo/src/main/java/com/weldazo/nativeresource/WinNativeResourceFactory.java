/*
 * Supplies the Windows mailer and browser, creating a new WinMailer or WinBrowser on every call
 * rather than caching one.
 */
package com.weldazo.nativeresource;

import com.weldazo.nativeresource.win.WinBrowser;
import com.weldazo.nativeresource.win.WinMailer;

/**
 * Description : The native resources of Windows.
 */
public class WinNativeResourceFactory extends NativeResourceFactory {

	public MMIMailer initializeMailing() {
		return new WinMailer();
	}

	public MMIBrowser initializeBrowser() {
		return new WinBrowser();
	}
}
