package com.weldazo.util.ui;

import com.weldazo.exception.NomailerFoundException;
import com.weldazo.nativeresource.MMIBrowser;
import com.weldazo.nativeresource.NativeResourceFactory;
import com.weldazo.nativeresource.NativeResourceManager;

/**
 * Opens a web address in the system's browser through the native resource factory.
 */
public class BrowserDisplay
{
	/**
	 * Does nothing; only the constructor that takes a URL opens a browser.
	 */
	public BrowserDisplay()
	{
	}

	/**
	 * The browser opens during construction, and the instance keeps nothing afterwards.
	 */
	public BrowserDisplay(String url) throws NomailerFoundException
	{
		NativeResourceFactory nativeResourceFactory = NativeResourceManager.getNativeResourceFactory();
		MMIBrowser browser = nativeResourceFactory.initializeBrowser();
		browser.openBrowser(url);
	}
}
