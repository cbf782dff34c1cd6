package com.weldazo.nativeresource.win;

import com.weldazo.exception.NomailerFoundException;
import com.weldazo.nativeresource.MMIBrowser;

import java.io.IOException;

public class WinBrowser implements MMIBrowser 
{
		private final static String WIN_ID = "Windows";
		private final static String WIN_PATH = "rundll32";
		private final static String WIN_FLAG = "url.dll,FileProtocolHandler";
		
		/**
		*   @param String url - open this url
		*            
		*   @exception NomailerFoundException  if starting the command fails with an I/O error.
		*   Use JVM via rundll32 to open the specified url in browser
		*/
		public void openBrowser(String url) throws NomailerFoundException
		{
			boolean err = true;
			String cmd = null;
			try{
				// exec(String) splits on whitespace, so the url reaches rundll32 as one argument
				// only if it has no spaces.
				cmd = WIN_PATH + " " + WIN_FLAG + " " + url;    
				Runtime.getRuntime().exec(cmd);
				err = false;
			} 
			catch (IOException ex) 
			{  
      			// Any I/O failure starting rundll32 surfaces as NomailerFoundException.
      			throw new NomailerFoundException();
			}
		  		
		}
		
}
