package com.weldazo.nativeresource;

/**
 * Description : Gives the native resources of one system (mailer, browser).
 * NativeResourceManager loads the factory of the running system by name:
 * com.weldazo.nativeresource.&lt;OSTag&gt;NativeResourceFactory, the tag coming from osconfig.
 */
public abstract class NativeResourceFactory {

	/**
	 * Each subclass pairs these with the mailer and browser classes of its own system.
	 */
	public abstract MMIMailer initializeMailing();

	public abstract MMIBrowser initializeBrowser();
}
