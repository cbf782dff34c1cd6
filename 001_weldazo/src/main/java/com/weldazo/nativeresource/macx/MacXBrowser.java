package com.weldazo.nativeresource.macx;

import com.weldazo.exception.NomailerFoundException;
import com.weldazo.nativeresource.MMIBrowser;

import java.io.IOException;

/**
 * MacXBrowser : opens the given URL with the system "open" command.
 **/
public class MacXBrowser implements MMIBrowser
{

	/**
	 * Hands the URL to the system "open" command as a separate argument, so no shell parses it;
	 * the process is not awaited, so only a failure to start is reported.
	 */
	public void openBrowser( String url)throws NomailerFoundException
	{
		try
		{
			Runtime r = Runtime.getRuntime();
			String arg[]={"open",url};
			r.exec(arg);
		}
		catch (IOException e)
		{
			throw(new NomailerFoundException());
		}
	}

}
