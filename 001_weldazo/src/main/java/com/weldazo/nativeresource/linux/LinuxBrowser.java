package com.weldazo.nativeresource.linux;

import com.weldazo.exception.NomailerFoundException;
import com.weldazo.nativeresource.MMIBrowser;

import java.io.IOException;

/**
 * The LinuxBrowser is to open the KDE browser.
 */
public class LinuxBrowser implements MMIBrowser {
    /**
     * The method open in the web HTM page in the default browser of KDE. 
     * If the specified browser is not found it throws an exception
     * @param url is URL of the web page to be opened.
     */
    public void openBrowser(String url) throws NomailerFoundException{
        try {
            if(url.indexOf("http") == -1) {
                url = new StringBuffer("http://").append(url).toString();
            }

            Runtime r = Runtime.getRuntime();
            // Passing an argument array to exec avoids shell parsing of the URL. An IOException
            // from a missing kfmclient becomes NomailerFoundException.
            String[] arg ={"kfmclient", "openURL", url};
            r.exec(arg);
        }
        catch(IOException e) {
            throw new NomailerFoundException();
        }
    }


    public static void main(String[] argv){
    }
}
