package com.weldazo.nativeresource;

import com.weldazo.exception.NomailerFoundException;

/**
 * Description : Provides contract for the system's web browser.
 */
public interface MMIBrowser {

	/**
	 * Opens the page in the system's browser.
	 * @throws NomailerFoundException if the browser can not be started
	 */
	public void openBrowser(String url) throws NomailerFoundException;
}
